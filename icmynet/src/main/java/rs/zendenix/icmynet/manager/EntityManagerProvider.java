package rs.zendenix.icmynet.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides entity manager factories to manager beans
 */
public enum EntityManagerProvider {
    /**
     * The single instance is built on first access. If factory creation throws, the enum stays
     * unusable for the rest of the class loader's life.
     */
    empInstance;

    private static Log log = LogFactory.getLog(EntityManagerProvider.class);

    private EntityManagerFactory emf;
    private List<EntityManagerFactory> emFactories;

    EntityManagerProvider() {
        // make sure the OpenJPA implementation is loaded with the current class loader
        try {
            Class.forName("org.apache.openjpa.persistence.EntityManagerImpl");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }

        emf = Persistence.createEntityManagerFactory("elrerio");
        emFactories = new ArrayList<>();
        emFactories.add(emf);
    }

    public synchronized EntityManagerFactory getEmf() {
        return emf;
    }
    
    public List<EntityManagerFactory> getEmFactories() {
    	return emFactories;
    }

    /**
     * For test cases only ! 
     * Replaces the factory with one created from the given properties.
     * 
     * @param jpaProperties
     */
    public void setUpEmfForTesting(Properties jpaProperties) {
        // Only emf is replaced; emFactories still holds the old factory.
        emf = Persistence.createEntityManagerFactory("elrerio", jpaProperties);
    }

    public void clearCache() {
    }
    
    /**
     * Afterwards getEmf and getEmFactories return null, and the enum instance is never recreated.
     */
    public void shutdown() {
    	emf.close();
    	emf = null;
    	emFactories.clear();
    	emFactories = null;
    	log.info("Clearing EntityManagerProvider instance");
    }
}
