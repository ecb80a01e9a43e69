/*
 * Loads SNMP MIB module files from a folder into the JPA store. It reads each file's text with
 * regular expressions to find its IMPORTS and its LAST-UPDATED date, and works out which imported
 * modules exist as files in the same folder. It then hands the selected file and its dependency
 * files to the jsmiparser library. From the parsed tree it creates or updates the module record,
 * its import records, the module's OID elements (each linked to its parent element by OID) and its
 * textual conventions. The entity manager must be set with setEM before parse or isModuleLoaded,
 * and parseMessage and moduleFileName are reset at the start of each parse.
 */
package rs.zendenix.icmynet.manager.mib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;

import org.apache.log4j.Logger;
import org.jsmiparser.parser.SmiDefaultParser;
import org.jsmiparser.smi.SmiDefaultValue;
import org.jsmiparser.smi.SmiImports;
import org.jsmiparser.smi.SmiIndex;
import org.jsmiparser.smi.SmiMib;
import org.jsmiparser.smi.SmiModule;
import org.jsmiparser.smi.SmiNotificationType;
import org.jsmiparser.smi.SmiOidNode;
import org.jsmiparser.smi.SmiOidValue;
import org.jsmiparser.smi.SmiRow;
import org.jsmiparser.smi.SmiSymbol;
import org.jsmiparser.smi.SmiTable;
import org.jsmiparser.smi.SmiTextualConvention;
import org.jsmiparser.smi.SmiTrapType;
import org.jsmiparser.smi.SmiType;
import org.jsmiparser.smi.SmiVariable;
import org.jsmiparser.util.token.IdToken;

import rs.zendenix.icmynet.model.mib.MIBElement;
import rs.zendenix.icmynet.model.mib.MIBModule;
import rs.zendenix.icmynet.model.mib.MIBModuleImport;
import rs.zendenix.icmynet.model.mib.MIBNotificationType;
import rs.zendenix.icmynet.model.mib.MIBObjectType;
import rs.zendenix.icmynet.model.mib.MIBTextualConvention;
import rs.zendenix.icmynet.utility.DateFormat;
import rs.zendenix.icmynet.utility.DateUtil;

@Deprecated
public class NewParseManagerImpl implements NewParseManager {

	private static Logger logger = Logger.getLogger(NewParseManagerImpl.class);

	/**
	 * Lazily captures everything between the first IMPORTS keyword and the next semicolon. It can
	 * span several clauses only because getContent joins the file onto one line, since a dot does
	 * not match line breaks by default.
	 */
	private static final String IMPORTS = "IMPORTS(.+?);";
	/**
	 * Group 3 is the module name after FROM; each find consumes the symbols before one FROM, so
	 * repeated finds walk through the clause one source module at a time.
	 */
	private static final String IMPORT = "(.+?)(FROM|from|From)\\s+(\\S+)";
	/**
	 * Group 1 is the quoted LAST-UPDATED value; the other groups capture organization, contact,
	 * description and any REVISION clauses, but only group 1 is read here.
	 */
	private static final String MODULE_IDENTITY = "LAST-UPDATED\\s+\"(.+?)\"\\s*ORGANIZATION\\s+\"(.+?)\"\\s*CONTACT-INFO\\s+\"(.+?)\"\\s*DESCRIPTION\\s+\"(.*?)\"((\\s*REVISION\\s+\"(.+?)\"\\s*DESCRIPTION\\s+\"(.*?)\")*)";

	private static final Pattern imports = Pattern.compile(IMPORTS);
	private static final Pattern oneImport = Pattern.compile(IMPORT);
	private static final Pattern patternModuleIdentity = Pattern.compile(MODULE_IDENTITY);

	/**
	 * Set through setEM; every query, persist and merge goes through it.
	 */
	private EntityManager em;
	/**
	 * Reset to null at the start of parse and set only when parse returns false because stored and
	 * uploaded versions need confirmation or the upload is older.
	 */
	private String parseMessage;
	/**
	 * Holds the uploaded file name once the target module is found; the error handler in parse
	 * compares it with the current module name to tell whether the file was already renamed to the
	 * module ID.
	 */
	private String moduleFileName;

	@Override
	public void setEM(EntityManager em) {
		this.em = em;
	}

	/**
	 * Collects the module's direct imports plus the imports of each of those, two levels deep;
	 * imports further down are not followed. The set removes duplicates, so the order of the
	 * returned list is not defined. A dependency file that is not present makes getContent throw
	 * IllegalArgumentException.
	 */
	@Override
	public List<String> getDependencyHierarchy(String folder, String module) {
		HashSet<String> dependencies = new HashSet<String>();
		// find dependencies for this file
		List<String> singleModuleDependency = getModuleDependencies(folder, module);
		// if it's not empty
		if (!singleModuleDependency.isEmpty()) {
			// add it to the list
			dependencies.addAll(singleModuleDependency);
			for (String dependency : singleModuleDependency) {
				// add each module dependency to the list
				dependencies.addAll(getModuleDependencies(folder, dependency));
			}
		}
		return new ArrayList<String>(dependencies);
	}

	/**
	 * Concatenates each module's hierarchy in input order; a module shared by several inputs
	 * appears once per input, because no set is used here.
	 */
	public List<String> getDependencyHierarchyForMultipleModules(String folder, List<String> fileNames) {
		List<String> toRet = new LinkedList<String>();
		for (String module : fileNames) {
			toRet.addAll(getDependencyHierarchy(folder, module));
		}
		return toRet;
	}

	/**
	 * Returns the FROM module names of the first IMPORTS clause in file order, keeping only names
	 * that resolve to a path strictly inside the folder; others are logged and dropped. A file
	 * without IMPORTS gives an empty list, and a missing file throws from getContent.
	 */
	@Override
	public List<String> getModuleDependencies(String folder, String module) {
		List<String> dependencies = new ArrayList<String>();
		// get module content
		String content = getContent(folder + File.separator + module);
		if (content != null) {
			Matcher m1 = imports.matcher(content);
			// check if it has at least one import
			if (m1.find()) {
				// For the text "a, b FROM X-MIB c FROM Y-MIB", the first find stops at the first
				// FROM and yields X-MIB, and the second resumes after it and yields Y-MIB.
				Matcher m2 = oneImport.matcher(m1.group(1).trim());
				while (m2.find()) {
					// add it to the list
					String from = m2.group(3).trim();
					// The module name is used directly as a file name inside the folder, so the
					// dependency file must be named exactly like the imported module.
					if (isInFolder(folder, from)) {
						dependencies.add(from);
					} else {
						logger.warn("Ignoring import " + from + " of module " + module);
					}
				}
			}
		}
		return dependencies;
	}

	/**
	 * Both paths are made canonical, so dot-dot segments are resolved before comparing. The result
	 * is true only when the target is a proper descendant of the folder; it is false for the
	 * folder itself and when resolution fails.
	 */
	private static boolean isInFolder(String folder, String name) {
		try {
			File base = new File(folder + File.separator).getCanonicalFile();
			File target = new File(folder + File.separator + name).getCanonicalFile();
			return !target.equals(base) && target.toPath().startsWith(base.toPath());
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Reads LAST-UPDATED from MODULE-IDENTITY and returns time 0 when the file, the clause or a
	 * usable value is absent; callers treat time 0 as an unknown version.
	 */
	private Date getReleaseDate(String folder, String module) {
		String content = getContent(folder + File.separator + module);
		if (content != null) {
			Matcher m = patternModuleIdentity.matcher(content);
			// check if it has a module identity
			if (m.find()) {
				String dateString = m.group(1).trim();
				try {
					// A trailing Z or z is dropped first, so a 13-character value becomes 12
					// characters and uses the four-digit-year pattern. A 10-character value uses
					// the two-digit-year pattern, and any other length gives time 0.
					if (dateString.endsWith("Z") || dateString.endsWith("z")) {
						dateString = dateString.substring(0, dateString.length() - 1);
					}
					SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmm");
					if (dateString.length() == 12) {
						formater = new SimpleDateFormat("yyyyMMddHHmm");
					} else if (dateString.length() == 10) {
						formater = new SimpleDateFormat("yyMMddHHmm");
					} else {
						return new Date(0);
					}
					return formater.parse(dateString);
				} catch (ParseException e) {
					logger.warn("cannot convert " + dateString + " to date");
					logger.debug("Trace:", e);
					return new Date(0);
				}
			}
		}
		return new Date(0);
	}

	@Override
	public String getParseMessage() {
		return parseMessage;
	}

	/**
	 * Checks only the direct imports that passed the folder filter, reporting each one whose file
	 * does not exist; imports of those imports are not checked here.
	 */
	@Override
	public List<String> getMissingDependencies(String folder, String module) {
		// list to save missing dependencies
		List<String> missing = new ArrayList<String>();
		// find dependencies for this module
		List<String> dependencies = getModuleDependencies(folder, module);
		for (String dependency : dependencies) {
			// check if the file exists
			File file = new File(folder + File.separator + dependency);
			if (!file.exists()) {
				missing.add(dependency);
			}
		}
		return missing;
	}

	/**
	 * True only when the named query yields exactly one module. No match gives false, and any
	 * other failure, including several matches, is logged and also gives false.
	 */
	@Override
	public boolean isModuleLoaded(String moduleName) {
		try {
			em.createNamedQuery("MIBModule.findByName", MIBModule.class).setParameter("name", moduleName)
					.getSingleResult();
			return true;
		} catch (NoResultException e) {
			return false;
		} catch (Exception e) {
			logger.warn("Error while checking if module " + moduleName + " is loaded", e);
			return false;
		}
	}

	/**
	 * Returns true after storing the module, its elements and its textual conventions. It returns
	 * false when dependencies are missing, the file is not among the parsed modules, the version
	 * check stops it, or anything throws. A false result with parseMessage set asks for
	 * confirmation, which the caller can give by calling again with forceUpdate true.
	 */
	@Override
	public boolean parse(String folder, String module, boolean forceUpdate) {
		// Cleared first so a message or file name from an earlier call cannot leak into this
		// call's result or its error handling.
		parseMessage = null;
		moduleFileName = null;
		// find any missing dependencies
		List<String> missing = getMissingDependencies(folder, module);
		if (!missing.isEmpty()) {
			logger.warn("Missing dependencies for module " + module + ": " + missing);
			return false;
		}
		try {
			// find the hierarchy of dependencies
			List<URL> moduleURLs = new ArrayList<URL>();
			// add selected module in the list
			moduleURLs.add(new File(folder + File.separator + module).toURI().toURL());
			// get dependency hierarchy
			List<String> hierarchy = getDependencyHierarchy(folder, module);
			for (String dependency : hierarchy) {
				// add dependencies to the list
				moduleURLs.add(new File(folder + File.separator + dependency).toURI().toURL());
			}
			SmiDefaultParser parser = new SmiDefaultParser();
			// parse the module and its dependencies
			parser.getFileParserPhase().setInputUrls(moduleURLs);
			SmiMib mib = parser.parse();
			MIBModule mibModule = null;
			boolean foundModule = false;
			// Modules are matched by the last path segment of their source URL against the
			// uploaded file name, because the module ID declared inside the file may differ from
			// the file name.
			for (SmiModule smiModule : mib.getModules()) {				// find the selected module in parsed domain objects
				String smiModuleLocation = smiModule.getIdToken().getLocation().getSource();
				smiModuleLocation = smiModuleLocation.substring(smiModuleLocation.lastIndexOf('/') + 1);
				if (smiModuleLocation.equals(module)) {
					foundModule = true;
					File uploadedModuleFile = new File(folder + File.separator + module);
					// check if module already exist
					try {
						// No stored module leaves mibModule null, which selects the create branch
						// below.
						mibModule = findModule(smiModule.getId());
					} catch (NoResultException e) {
						// ignore
					}
					if (mibModule == null) {
						// if module does not exist create one and save it in
						// db
						mibModule = new MIBModule();
						mibModule.setName(smiModule.getId());
						mibModule.setReleaseDate(getReleaseDate(folder, module));
						em.persist(mibModule);
						// get imported modules and save self->import->parent
						// relations
						for (SmiImports imports : smiModule.getImports()) {
							// find imported module
							MIBModule importsFrom = findModule(imports.getModule().getId());
							if (importsFrom != null) {
								// for each imported element add it to the list
								for (IdToken it : imports.getSymbolTokens()) {
									MIBModuleImport element = new MIBModuleImport();
									element.setImports(it.getId());
									element.setFrom(importsFrom);
									element.setOwner(mibModule);
									em.persist(element);
								}
							}
							printModuleImports(imports);
						}
					} else if (forceUpdate) {
						mibModule.setReleaseDate(getReleaseDate(folder, module));
					} else {
						// check if existing module is older than uploaded
						// module
						Date oldDate = mibModule.getReleaseDate();
						Date newDate = getReleaseDate(folder, module);
						// if old or new module release date is 0 it means we
						// don't have that date, we need confirmation to
						// procede
						if (oldDate.getTime() == 0 || newDate.getTime() == 0) {
							parseMessage = "Stored module version is " + getModuleVersion(oldDate)
									+ ", uploaded version is " + getModuleVersion(newDate)
									+ ". Do you wish to proceed with the upload?";
							return false; // confirm to procede
						} else if (oldDate.after(newDate)) {
							// uploaded module version is older, do nothing
							parseMessage = "Uploaded module version is older than stored. Upload will not continue!";
							return false; // don't procede
						} else {
							mibModule.setReleaseDate(newDate);
						}
					}
					// Recorded before any rename so the error handler can detect a rename by
					// comparing it with module.
					moduleFileName = module;
					// When the ID declared in the file differs from the file name, the file is
					// renamed to the ID, replacing any file already there. From here on, module
					// holds the ID, which is what the element and textual convention filters below
					// compare against.
					if (!smiModule.getId().equals(module)) {
						// An ID that would resolve outside the folder aborts through the error
						// handler before any file is touched.
						if (!isInFolder(folder, smiModule.getId())) {
							throw new IllegalArgumentException("Invalid module name " + smiModule.getId());
						}
						// change file name to module ID
						module = smiModule.getId();
						File acceptableModuleNameFile = new File(folder + File.separator + module);
						// delete file if it already exists
						if (acceptableModuleNameFile.exists()) {
							acceptableModuleNameFile.delete();
						}
						uploadedModuleFile.renameTo(acceptableModuleNameFile);
					}
				}
			}
			if (!foundModule) {
				logger.warn("Cannot parse module " + module);
				return false;
			}
			// find top level elements for selected module
			List<SmiOidNode> moduleRoots = findTopLevelForModule(mib.getRootNode(), module);
			for (SmiOidNode root : moduleRoots) {
				// recursively store elements in ALL! imported modules,
				// filtering is done in method storeElement()
				storeElement(root, mibModule);
			}
			for (SmiTrapType smiTrap : mib.getTrapTypes().getAll()) {
				if (smiTrap.getModule().getId().equals(module)) {
				}
			}
			// Textual conventions are matched by name alone. An existing one is overwritten and
			// moved to this module; otherwise a new one is persisted.
			for (SmiTextualConvention smiTC : mib.getTextualConventions().getAll()) {
				if (smiTC.getModule().getId().equals(module)) {
					MIBTextualConvention tc = new MIBTextualConvention();
					tc.setModule(mibModule);
					tc.setName(smiTC.getId());
					if (smiTC.getDescription() != null) {
						tc.setDescription(smiTC.getDescription().replaceAll("\\s+", " "));
					}
					tc.setDisplayHint(smiTC.getDisplayHint());
					tc.setReference(smiTC.getReference());
					if (smiTC.getStatusV2() != null) {
						tc.setStatus(smiTC.getStatusV2().toString());
					}
					tc.setSyntax(getTextualConventionSyntax(smiTC));
					try {
						MIBTextualConvention found = findTextualConvention(tc.getName());
						found.setDescription(tc.getDescription());
						found.setDisplayHint(tc.getDisplayHint());
						found.setModule(mibModule);
						found.setReference(tc.getReference());
						found.setStatus(tc.getStatus());
						found.setSyntax(tc.getSyntax());
						tc = em.merge(found);
					} catch (NoResultException e) {
						em.persist(tc);
					}
					printTextualConvention(tc);
				}
			}
			return true;
		} catch (Exception e) {
			logger.warn("Cannot parse module " + module, e);
			// module differs from moduleFileName only after the rename above, so in that case the
			// renamed copy under the module ID is deleted. A failure before the rename leaves the
			// uploaded file alone.
			if (moduleFileName != null && !moduleFileName.equals(module)) {
				File file = new File(folder + File.separator + module);
				if (file.exists()) {
					file.delete();
				}
			}
			return false;
		}
	}

	/**
	 * Formats a date for parseMessage, printing unknown for the time-0 marker.
	 */
	private String getModuleVersion(Date date) {
		if (date.getTime() == 0) {
			return "unknown";
		}
		return DateUtil.formatDate(DateFormat.DD_MM_YYYY, date);
	}

	/**
	 * Traverses the module tree to find any top level elements for selected
	 * module.
	 */
	private List<SmiOidNode> findTopLevelForModule(SmiOidNode node, String module) {
		// check if this node's first value belongs to searched module
		if (node.getValues() != null && !node.getValues().isEmpty()) {
			// Only the node's first value decides ownership. Once a node matches, its subtree is
			// not searched further, since storeElement descends from it. A branch with no match
			// contributes an empty list.
			SmiOidValue firstValue = node.getValues().get(0);
			if (firstValue.getModule().getId().equals(module)) {
				// this is top level for module
				List<SmiOidNode> singleNodeList = new ArrayList<SmiOidNode>();
				singleNodeList.add(node);
				return singleNodeList;
			}
		}
		List<SmiOidNode> multipleNodeList = new ArrayList<SmiOidNode>();
		// if it isn't, check its children
		for (SmiOidNode child : node.getChildren()) {
			multipleNodeList.addAll(findTopLevelForModule(child, module));
		}
		return multipleNodeList;
	}

	/**
	 * Recursively traverses the module tree to store elements.
	 */
	private void storeElement(SmiOidNode node, MIBModule module) {
		try {
			MIBElement parent = null;
			// Children of the tree's root have no stored parent, so they hang under the root
			// element, which findElement(null) creates on first use. Deeper nodes look up their
			// parent by its OID with a leading dot; for example, a parent whose OID string is 1.3
			// is looked up as ".1.3".
			if (node.getParent() != null && node.getParent().getParent() != null) {
				parent = findElement("." + node.getParent().getOidStr());
			} else {
				parent = findElement(null);
			}
			// if element exists, just update it, else convert it to our element
			// filter elements that aren't in this module
			for (SmiOidValue smiElement : node.getValues()) {
				if (smiElement.getModule().getId().equals(module.getName())) {
					MIBElement element = convertToElement(smiElement);
					element.addModule(module);
					element.setParent(parent);
					persistElement(element);
					// traverse children
					for (SmiOidNode child : node.getChildren()) {
						storeElement(child, module);
					}
				}
			}
		} catch (NoResultException e) {
			logger.warn("Ignoring " + node.getOidStr() + ", no parent found");
		}
	}

	/**
	 * Chooses the entity type by exact simple class name, so a value of any other class,
	 * subclasses included, becomes a plain MIBElement with only a name and an OID. Descriptions
	 * are collapsed to single spaces, and OIDs get a leading dot to match the format that
	 * findElement looks up.
	 */
	private MIBElement convertToElement(SmiOidValue smiValue) {
		String smiClassName = smiValue.getClass().getSimpleName();
		// notification element
		if (SmiNotificationType.class.getSimpleName().equals(smiClassName)) {
			SmiNotificationType smi = (SmiNotificationType) smiValue;
			// create our element
			MIBNotificationType notification = new MIBNotificationType();
			notification.setName(smi.getId());
			notification.setOid("." + smi.getOidStr());
			if (smi.getDescription() != null) {
				notification.setDescription(smi.getDescription().replaceAll("\\s+", " "));
			}
			if (smi.getStatus() != null) {
				notification.setStatus(smi.getStatus().toString());
			}
			notification.setReference(smi.getReference());
			notification.setObjects(getNotificationObjects(smi));
			return notification;
		} else if (SmiVariable.class.getSimpleName().equals(smiClassName)) {
			// object element
			SmiVariable smi = (SmiVariable) smiValue;
			// create our element
			MIBObjectType object = new MIBObjectType();
			object.setName(smi.getId());
			object.setOid("." + smi.getOidStr());
			if (smi.getDescription() != null) {
				object.setDescription(smi.getDescription().replaceAll("\\s+", " "));
			}
			object.setStatus(smi.getStatus().toString());
			// SMIv2 MAX-ACCESS is preferred; otherwise the SMIv1 ACCESS value is used.
			object.setAccess(smi.getMaxAccess() != null ? smi.getMaxAccess().toString() : smi.getAccessV1().toString());
			object.setDefaultValue(getObjectDefaultValue(smi.getDefaultValue()));
			object.setUnits(smi.getUnits());
			object.setSyntax(getObjectSyntax(smi.getType()));
			if (smi.getType().getEnumValues() != null && !smi.getType().getEnumValues().isEmpty()) {
				// Drops the first and last characters of the collection's string form, so "[a, b]"
				// becomes "a, b"; a type without enum values stores an empty string.
				String enumerated = smi.getType().getEnumValues().toString();
				object.setSyntaxValues(enumerated.substring(1, enumerated.length() - 1));
			} else {
				object.setSyntaxValues("");
			}
			return object;
		} else if (SmiTable.class.getSimpleName().equals(smiClassName)) {
			// table element
			SmiTable smi = (SmiTable) smiValue;
			// create our element
			MIBObjectType object = new MIBObjectType();
			object.setName(smi.getId());
			object.setOid("." + smi.getOidStr());
			if (smi.getDescription() != null) {
				object.setDescription(smi.getDescription().replaceAll("\\s+", " "));
			}
			object.setStatus(smi.getStatus().toString());
			object.setAccess(smi.getMaxAccess() != null ? smi.getMaxAccess().toString() : smi.getAccessV1().toString());
			// The table's syntax names the first value on the table node's first child, which is
			// the row entry, giving for example "SEQUENCE OF xEntry".
			object.setSyntax("SEQUENCE OF "
					+ smi.getNode().getChildren().iterator().next().getValues().get(0).getId());
			if (smi.getType().getEnumValues() != null && !smi.getType().getEnumValues().isEmpty()) {
				String enumerated = smi.getType().getEnumValues().toString();
				object.setSyntaxValues(enumerated.substring(1, enumerated.length() - 1));
			} else {
				object.setSyntaxValues("");
			}
			return object;
		} else if (SmiRow.class.getSimpleName().equals(smiClassName)) {
			// row element
			SmiRow smi = (SmiRow) smiValue;
			// create our element
			MIBObjectType object = new MIBObjectType();
			object.setName(smi.getId());
			object.setOid("." + smi.getOidStr());
			if (smi.getDescription() != null) {
				object.setDescription(smi.getDescription().replaceAll("\\s+", " "));
			}
			object.setStatus(smi.getStatus().toString());
			object.setAccess(smi.getMaxAccess() != null ? smi.getMaxAccess().toString() : smi.getAccessV1().toString());
			object.setIndex(getObjectIndex(smi.getIndexes()));
			object.setSyntax(getObjectSyntax(smi.getType()));
			if (smi.getType().getEnumValues() != null && !smi.getType().getEnumValues().isEmpty()) {
				String enumerated = smi.getType().getEnumValues().toString();
				object.setSyntaxValues(enumerated.substring(1, enumerated.length() - 1));
			} else {
				object.setSyntaxValues("");
			}
			return object;
		} else {
			// any other element is stored as a plain identifier
			MIBElement identifier = new MIBElement();
			identifier.setName(smiValue.getId());
			identifier.setOid("." + smiValue.getOidStr());
			return identifier;
		}
	}

	/**
	 * Upserts by OID: an unknown OID is persisted as given, a known one is updated in place, and
	 * the managed copy is the one logged.
	 */
	private void persistElement(MIBElement element) {
		MIBElement found = null;
		try {
			found = findElement(element.getOid());
		} catch (NoResultException e) {
			// ignore
		}
		if (found == null) {
			em.persist(element);
		} else {
			element = updateElement(found, element);
		}
		printElement(element);
	}

	/**
	 * Copies the shared fields and adds the parsed modules to the stored collection, so an element
	 * keeps each module that defines it. Type-specific fields are copied only when both objects
	 * have the same simple class name, and a stored element keeps its original class. The merged
	 * managed instance is returned.
	 */
	private MIBElement updateElement(MIBElement found, MIBElement parsed) {
		found.setName(parsed.getName());
		found.setDescription(parsed.getDescription());
		found.getModules().addAll(parsed.getModules());
		found.setStatus(parsed.getStatus());
		found.setReference(parsed.getReference());
		found.setParent(parsed.getParent());
		if (MIBNotificationType.class.getSimpleName().equals(found.getClass().getSimpleName())
				&& MIBNotificationType.class.getSimpleName().equals(parsed.getClass().getSimpleName())) {
			((MIBNotificationType) found).setObjects(((MIBNotificationType) parsed).getObjects());
		} else if (MIBObjectType.class.getSimpleName().equals(found.getClass().getSimpleName())
				&& MIBObjectType.class.getSimpleName().equals(parsed.getClass().getSimpleName())) {
			((MIBObjectType) found).setAccess(((MIBObjectType) parsed).getAccess());
			((MIBObjectType) found).setDefaultValue(((MIBObjectType) parsed).getDefaultValue());
			((MIBObjectType) found).setIndex(((MIBObjectType) parsed).getIndex());
			((MIBObjectType) found).setSyntax(((MIBObjectType) parsed).getSyntax());
			((MIBObjectType) found).setSyntaxValues(((MIBObjectType) parsed).getSyntaxValues());
			((MIBObjectType) found).setUnits(((MIBObjectType) parsed).getUnits());
		}
		return em.merge(found);
	}

	/**
	 * Returns the file as one line: each line's runs of whitespace collapse to a single space, and
	 * lines are joined by a space. This lets the patterns above span clauses written over several
	 * lines. A missing file throws IllegalArgumentException, while a read error is logged and
	 * gives null.
	 */
	private String getContent(String filename) {
		File file = new File(filename);
		if (!file.exists()) {
			throw new IllegalArgumentException("Unable to find MIB module " + filename);
		}
		StringBuilder contents = new StringBuilder();

		try {
			// fill content soring with file content
			BufferedReader input = new BufferedReader(new FileReader(file));
			try {
				String line = null; // not declared within while loop
				while ((line = input.readLine()) != null) {
					contents.append(line.replaceAll("\\s+", " "));
					contents.append(" ");
				}
			} finally {
				// Closed in finally so the reader is released even when reading fails.
				input.close();
			}
		} catch (IOException ex) {
			logger.warn("Error reading file " + file, ex);
			return null;
		}

		return contents.toString();
	}

	/**
	 * Uses the base type's name, or for an element type its own name or its base's name. It then
	 * appends the enum values with the brackets of the list's string form replaced by braces, so
	 * "[a, b]" after INTEGER gives "INTEGER{a, b}".
	 */
	private String getTextualConventionSyntax(SmiTextualConvention tc) {
		StringBuffer buff = new StringBuffer();
		if (tc.getBaseType() != null) {
			buff.append(tc.getBaseType().getIdToken().getValue());
		} else if (tc.getElementType() != null) {
			if (tc.getElementType().getIdToken() != null) {
				buff.append(tc.getElementType().getIdToken().getValue());
			} else if (tc.getElementType().getBaseType() != null) {
				buff.append(tc.getElementType().getBaseType().getIdToken().getValue());
			}
		}
		if (tc.getEnumValues() != null && !tc.getEnumValues().isEmpty()) {
			buff.append("{");
			String listString = tc.getEnumValues().toString();
			buff.append(listString.substring(1, listString.length() - 1));
			buff.append("}");
		}
		return buff.toString();
	}

	/**
	 * Named types give their own name, and unnamed refinements fall back to the base type's name;
	 * no type or no name yields an empty string.
	 */
	private String getObjectSyntax(SmiType type) {
		if (type == null) {
			return "";
		} else if (type.getIdToken() != null) {
			return type.getIdToken().getValue();
		} else if (type.getBaseType() != null) {
			return type.getBaseType().getIdToken().getValue();
		} else {
			return "";
		}
	}

	/**
	 * Returns the first present form in this order: binary, C string, enum name, hex, integer. Any
	 * other form, or a null value, gives null.
	 */
	private String getObjectDefaultValue(SmiDefaultValue value) {
		if (value != null) {
			if (value.getBinaryStringValue() != null) {
				return value.getBinaryStringValue();
			} else if (value.getCStringValue() != null) {
				return value.getCStringValue();
			} else if (value.getEnumValue() != null) {
				return value.getEnumValue().getId();
			} else if (value.getHexStringValue() != null) {
				return value.getHexStringValue();
			} else if (value.getIntegerValue() != null) {
				return value.getIntegerValue().toString();
			}
		}
		return null;
	}

	/**
	 * Joins index column names with ", ", so columns a and b give "a, b"; null or empty input
	 * gives null.
	 */
	private String getObjectIndex(List<SmiIndex> indexes) {
		if (indexes != null && !indexes.isEmpty()) {
			StringBuffer buff = new StringBuffer();
			for (int i = 0; i < indexes.size(); i++) {
				buff.append(indexes.get(i).getColumn().getId());
				if (i < indexes.size() - 1) {
					buff.append(", ");
				}
			}
			return buff.toString();
		}
		return null;
	}

	/**
	 * Joins the notification's OBJECTS names the same way as getObjectIndex, giving null when
	 * there are none.
	 */
	private String getNotificationObjects(SmiNotificationType smi) {
		if (smi.getObjects() != null && !smi.getObjects().isEmpty()) {
			StringBuffer buff = new StringBuffer();
			for (int i = 0; i < smi.getObjects().size(); i++) {
				buff.append(smi.getObjects().get(i).getId());
				if (i < smi.getObjects().size() - 1) {
					buff.append(", ");
				}
			}
			return buff.toString();
		}
		return null;
	}

	/**
	 * A null or empty OID means the root element, found by the name root and created on first use
	 * with an empty OID, no modules and no parent. Any other OID must match exactly one stored
	 * element; otherwise the query's exception reaches the caller, and storeElement and
	 * persistElement rely on NoResultException for that.
	 */
	private MIBElement findElement(String oid) {
		if (oid == null || oid.isEmpty()) {
			try {
				return em.createNamedQuery("MIBElement.findByName", MIBElement.class).setParameter("name", "root")
						.getSingleResult();
			} catch (NoResultException e) {
				// create root
				MIBElement root = new MIBElement();
				root.setName("root");
				root.setOid("");
				root.setModules(null);
				root.setParent(null);
				root.setDescription("Root of the MIB structure");
				root.setStatus("current");
				em.persist(root);
				return root;
			}
		}
		return em.createNamedQuery("MIBElement.findByOID", MIBElement.class).setParameter("oid", oid).getSingleResult();
	}

	/**
	 * Throws NoResultException when absent, which parse uses to choose between merging and
	 * persisting.
	 */
	private MIBTextualConvention findTextualConvention(String name) {
		return em.createNamedQuery("MIBTextualConvention.findByName", MIBTextualConvention.class)
				.setParameter("name", name).getSingleResult();
	}

	/**
	 * Throws NoResultException when no module has the name, which callers catch to learn that the
	 * module is not stored.
	 */
	private MIBModule findModule(String name) {
		return em.createNamedQuery("MIBModule.findByName", MIBModule.class).setParameter("name", name)
				.getSingleResult();
	}

	/**
	 * Logs the imported symbols and their source module at debug level.
	 */
	private void printModuleImports(SmiImports imports) {
		StringBuffer buff = new StringBuffer();
		buff.append("IMPORTS: ");
		for (SmiSymbol symbol : imports.getSymbols()) {
			buff.append(symbol.getId());
			buff.append(" ");
		}
		buff.append("FROM: ");
		buff.append(imports.getModule().getId());
		logger.debug(buff.toString());
	}

	/**
	 * Logs every shared field at debug level, adding the type-specific fields for notifications
	 * and object types.
	 */
	private void printElement(MIBElement mib) {
		StringBuffer buff = new StringBuffer(mib.getClass().getSimpleName());
		buff.append(": NAME: ");
		buff.append(mib.getName());
		buff.append("; OID: ");
		buff.append(mib.getOid());
		buff.append("; DESC:");
		buff.append(mib.getDescription());
		buff.append("; REF:");
		buff.append(mib.getReference());
		buff.append("; STAT:");
		buff.append(mib.getStatus());
		if (mib instanceof MIBNotificationType) {
			MIBNotificationType not = (MIBNotificationType) mib;
			buff.append("; OBJ:");
			buff.append(not.getObjects());
		} else if (mib instanceof MIBObjectType) {
			MIBObjectType obj = (MIBObjectType) mib;
			buff.append("; ACC:");
			buff.append(obj.getAccess());
			buff.append("; DEF_VAL:");
			buff.append(obj.getDefaultValue());
			buff.append("; IDX:");
			buff.append(obj.getIndex());
			buff.append("; SYNTAX:");
			buff.append(obj.getSyntax());
			buff.append("; VALUES:");
			buff.append(obj.getSyntaxValues());
			buff.append("; UNITS:");
			buff.append(obj.getUnits());
		}
		logger.debug(buff.toString());
	}

	/**
	 * Logs the textual convention's stored fields at debug level.
	 */
	public void printTextualConvention(MIBTextualConvention tc) {
		StringBuffer buff = new StringBuffer(tc.getClass().getSimpleName());
		buff.append(": NAME:");
		buff.append(tc.getName());
		buff.append("; DESC:");
		buff.append(tc.getDescription());
		buff.append("; DISP_HINT:");
		buff.append(tc.getDisplayHint());
		buff.append("; REF:");
		buff.append(tc.getReference());
		buff.append("; STAT:");
		buff.append(tc.getStatus());
		buff.append("; SYNTAX:");
		buff.append(tc.getSyntax());
		logger.debug(buff.toString());
	}
}
