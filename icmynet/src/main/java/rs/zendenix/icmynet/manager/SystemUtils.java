package rs.zendenix.icmynet.manager;

import java.io.File;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.manager.common.SystemPropertiesManager;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManagerImpl;

/**
 * 
 * Utility class for system information retrieval.
 *
 */
public class SystemUtils {
	
	/**
	 * Whether the installation context has already been set
	 */
	private static boolean contextSet;

	/**
	 * Context for demo ElreRio installation
	 */
	private static boolean isDemoContext;
	
	
	/**
	 * Name of the property in the "misc" group that overrides the default Windows installation
	 * path.
	 */
	private static final String APP_INSTALL_PATH = "APP_INSTALL_PATH";
	
	/**
	 * Stays null on any OS that is neither Windows nor Linux. The path getters below then return
	 * null.
	 */
	private static String installPath;
	
	static {
		
		//try read installation path for Windows
		if(isWindows()) {
			
			// On Windows this class can only load if the database is reachable. An exception here
			// is not caught, so the class fails to initialize.
			EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
			
			try {
				final SystemPropertiesManager mngr = new SystemPropertiesManagerImpl();
				mngr.setEm(em);		
				installPath = mngr.getTextProperty("misc", APP_INSTALL_PATH);
				
				if(installPath == null)
					installPath = "C:\\Program Files\\ElreRio";
			}finally {
				if(em.isOpen())
					em.close();
			}
		}
		else if(isLinux()) {
			// Fixed Linux location, which resolves to /var/lib/elrerio.
			installPath = File.separator + "var" + File.separator + "lib" + File.separator + "elrerio";
		}
	}
	
	
	public static String getElrerioInstallationPath() {
		return installPath;
	}
	
	public static String getElreRioLicenseFolderPath() {
		
		String licensePath = getElrerioInstallationPath();
		
		if(licensePath == null)
			return null;
		
		// Only Windows appends a subfolder, for example C:\Program Files\NetVizura\license.
		if(isWindows()){
			licensePath += File.separator + "license";
		}
		else if(isLinux()) {
			//on Linux the installation path itself is used
		}
		
		return licensePath;
	}
	
	
	/**
	 * Gets folder name in installation home path, creating it if it doesn't exist.
	 * if home is C:\Program Files\NetVizura and baseDir is "test", full path would look like C:\Program Files\NetVizura\test
	 * 
	 * 
	 * @param baseDir - Folder name, cannot be null
	 * @param subDir - Optional sub folder name inside baseDir
	 * @return full folder path, or null if installation path is unknown
	 */
	public static String getFolderInElreRioHome(String baseDir, String subDir) throws IllegalArgumentException{

		if(baseDir == null)
			throw new IllegalArgumentException("baseDir can not be null");
		
		String elrerioFolder = getElrerioInstallationPath();
		
		if(elrerioFolder == null)
			return null;
		
		elrerioFolder += File.separator + baseDir;
		
		if(subDir != null)
				elrerioFolder += File.separator + subDir;
		
		//test if path exists
		File test = new File(elrerioFolder);
		
		//if it doesn't create it
		if(!test.exists()) {
			test.mkdirs();
		}
			
		return elrerioFolder;
	}
	
	public static String getFolderInElreRioHome(String baseDir) throws IllegalArgumentException{
		return getFolderInElreRioHome(baseDir, null);
	}
	
	
	public static boolean isWindows() {
		return isOS("Windows");
	}

	public static boolean isLinux() {
		return isOS("Linux");
	}

	private static boolean isOS(String OSIdentificator) {
		// Substring match, so any os.name that contains "Windows" counts as Windows.
		return System.getProperty("os.name").indexOf(OSIdentificator) != -1;
	}

	/**
	 * The first call wins, so once either setter has run this one does nothing. setRegularContext
	 * does not check the flag, and calling it after this one leaves the demo context in place.
	 */
	public static void setDemoContext() {
		if (contextSet) return;

		isDemoContext = true;
		contextSet = true;

	}

    public static void setRegularContext() {
        contextSet = true;
    }

	
	public static boolean isDemoContext() {
		return isDemoContext;
	}

    /**
     * Also true before any context is set, because isDemoContext starts out false.
     */
    public static boolean isRegularContext() {
        return !isDemoContext;
    }
}
