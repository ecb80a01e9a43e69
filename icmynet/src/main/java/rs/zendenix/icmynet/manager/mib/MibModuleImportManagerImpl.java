/*
 * Imports SNMP MIB module files into the database through a JPA EntityManager. Before a load, the
 * regex helpers scan the raw module text for IMPORTS dependencies and LAST-UPDATED dates,
 * comparing copies in a data folder with copies in a temp folder. loadModules hands the module
 * URLs to the jsmiparser SmiDefaultParser, then creates or updates one MIBModule per requested
 * module and records its import links. It next walks the parsed OID tree down from each module's
 * topmost owned nodes, persisting MIBElement subtypes under their parents, and finally stores
 * textual conventions. Storing elements relies on parents being written before children and on a
 * shared 'root' element that is created when first needed.
 */
package rs.zendenix.icmynet.manager.mib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;

import org.apache.commons.collections.map.MultiValueMap;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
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

import rs.zendenix.icmynet.model.common.Pair;
import rs.zendenix.icmynet.model.mib.MIBElement;
import rs.zendenix.icmynet.model.mib.MIBModule;
import rs.zendenix.icmynet.model.mib.MIBModuleImport;
import rs.zendenix.icmynet.model.mib.MIBNotificationType;
import rs.zendenix.icmynet.model.mib.MIBObjectType;
import rs.zendenix.icmynet.model.mib.MIBTextualConvention;
import rs.zendenix.icmynet.utility.DateFormat;
import rs.zendenix.icmynet.utility.server.DateFormatUtil;

/**
 * No method here opens or commits a transaction, so every persist and merge takes effect in
 * whatever transaction the injected EntityManager is part of.
 */
public class MibModuleImportManagerImpl implements MibModuleImportManager {

	private static Logger logger = LogManager.getLogger(MibModuleImportManagerImpl.class);

	/**
	 * Lazily matches from IMPORTS to the first semicolon, and group 1 is the symbol list. This can
	 * span what were separate lines only because getContent joins the whole file into one line.
	 */
	private static final String IMPORTS = "IMPORTS(.+?);";
	/**
	 * Each match takes symbols up to a FROM keyword in one of three casings, then the next
	 * whitespace-free token as group 3, which is the source module. For example, 'a, b FROM M1 c
	 * FROM M2' yields M1 and then M2.
	 */
	private static final String IMPORT = "(.+?)(FROM|from|From)\\s+(\\S+)";

	/**
	 * Group 1 is the LAST-UPDATED text used as the release date. The optional repeated
	 * REVISION/DESCRIPTION pairs are captured as one block in group 5 but are not read anywhere
	 * here.
	 */
	private static final String MODULE_IDENTITY = "LAST-UPDATED\\s+\"(.+?)\"\\s*ORGANIZATION\\s+\"(.+?)\"\\s*CONTACT-INFO\\s+\"(.+?)\"\\s*DESCRIPTION\\s+\"(.*?)\"((\\s*REVISION\\s+\"(.+?)\"\\s*DESCRIPTION\\s+\"(.*?)\")*)";

	private static final Pattern imports = Pattern.compile(IMPORTS);
	private static final Pattern oneImport = Pattern.compile(IMPORT);
	private static final Pattern patternModuleIdentity = Pattern.compile(MODULE_IDENTITY);

	/**
	 * Supplied once by the constructor and used by every query, persist and merge in the class.
	 */
	private EntityManager em;

	public MibModuleImportManagerImpl(EntityManager em) {
		super();
		this.em = em;
	}

	/**
	 * A file missing from one of the folders adds nothing, because getModuleDependencies swallows
	 * the missing-file exception. Since the result is a set, a module imported by several files
	 * appears only once.
	 */
	@Override
	public Set<String> getDependencyHierarchyForMultipleModules(String dataFolder, String tempFolder,
			Set<String> fileNames) {
		Set<String> toRet = new HashSet<String>();
		for (String module : fileNames) {
			// collect dependencies from both the data folder and the temp folder
			toRet.addAll(getDependencyHierarchy(dataFolder, module));
			toRet.addAll(getDependencyHierarchy(tempFolder, module));
		}
		return toRet;
	}

	/**
	 * Resolves each name as a file in the same folder and goes two levels deep. For A importing B,
	 * B importing C and C importing D, the result for A is {B, C}, and D is not reached.
	 */
	private Set<String> getDependencyHierarchy(final String folder, final String module) {
		Set<String> dependencies = new HashSet<String>();
		Set<String> singleModuleDependency = getModuleDependencies(new File(folder + File.separator + module).toURI());
		if (!singleModuleDependency.isEmpty()) {
			dependencies.addAll(singleModuleDependency);
			// find dependencies for each dependency module
			for (String dependency : singleModuleDependency) {
				dependencies
						.addAll(getModuleDependencies(new File(folder + File.separator + dependency).toURI()));
			}
		}
		return dependencies;
	}

	/**
	 * Returns the module names after FROM in the first IMPORTS clause. The set is empty when the
	 * file has no IMPORTS clause or cannot be read.
	 */
	private Set<String> getModuleDependencies(URI moduleFile) {
		Set<String> dependencies = new HashSet<String>();
		// getContent signals a missing file with IllegalArgumentException, which is caught here
		// and leaves the set empty.
		try {
			String content = getContent(moduleFile);
			if (content != null) {
				Matcher m1 = imports.matcher(content);
				if (m1.find()) {
					Matcher m2 = oneImport.matcher(m1.group(1).trim());
					while (m2.find()) {
						String from = m2.group(3).trim();
						dependencies.add(from);
					}
				}
			}
		} catch (IllegalArgumentException e) {
			// module file does not exist, so it has no known dependencies
		}
		return dependencies;
	}

	/**
	 * Returns the whole file as one line, or null on a read error, and throws
	 * IllegalArgumentException when the file is absent. Because of the joining, the patterns above
	 * can match clauses that were split across lines.
	 */
	private String getContent(URI filename) {
		File file = new File(filename);
		if (!file.exists()) {
			throw new IllegalArgumentException("Unable to find MIB module " + filename);
		}
		StringBuilder contents = new StringBuilder();
		try {
			BufferedReader input = new BufferedReader(new FileReader(file));
			try {
				String line = null;
				while ((line = input.readLine()) != null) {
					// ASN.1 comments run from '--' to the end of the line. Removing them keeps
					// commented-out IMPORTS or FROM text from matching the patterns.
					line = line.replaceFirst("--.*", "");
					line = line.replaceAll("\\s+", " ");
					contents.append(line);
					// The appended space keeps the last token of one line from fusing with the
					// first token of the next.
					contents.append(" ");
				}
			} finally {
				// Closing in finally releases the file handle even when readLine fails partway.
				input.close();
			}
		} catch (IOException ex) {
			logger.warn("Error reading file " + file, ex);
			return null;
		}
		return contents.toString();
	}

	/**
	 * A module counts as loaded only when exactly one row has that name. No row gives false, and
	 * any other failure, including several matching rows, is logged and also reported as false.
	 */
	@Override
	public boolean isModuleLoaded(String moduleName) {
		try {
			em.createNamedQuery("MIBModule.findByName", MIBModule.class)
					.setParameter("name", moduleName).getSingleResult();
			return true;
		} catch (NoResultException e) {
			return false;
		} catch (Exception e) {
			logger.warn("Error while checking if module " + moduleName + " is loaded", e);
			return false;
		}
	}

	/**
	 * Only modules that already have a file in the data folder are checked, and each entry pairs
	 * the old data-folder version with the new temp-folder version. A pair is recorded only when
	 * at least one of the two dates is unknown (epoch zero). When both dates parse, the module is
	 * skipped whatever their values. If the temp copy is missing, getContent throws
	 * IllegalArgumentException out of this method.
	 */
	@Override
	public Map<String, Pair<String, String>> getMibModuleVersionConflicts(Set<String> fileNames,
			String mibDataFolder, String mibDataTempFolder) {
		Map<String, Pair<String, String>> toRet = new HashMap<String, Pair<String, String>>();
		for (String module : fileNames) {
			File moduleInDatabase = new File(mibDataFolder + File.separator + module);
			if (moduleInDatabase.exists()) {
				Date oldDate = getReleaseDate(mibDataFolder, module);
				Date newDate = getReleaseDate(mibDataTempFolder, module);
				if (oldDate.getTime() != 0 && newDate.getTime() != 0) {
					continue;
				}
				toRet.put(module,
						new Pair<String, String>(getModuleVersion(oldDate), getModuleVersion(newDate)));
			}
		}
		return toRet;
	}

	private Date getReleaseDate(String folder, String module) {
		return getReleaseDate(new File(folder + File.separator + module).toURI());
	}

	/**
	 * Reads LAST-UPDATED and drops a trailing Z, so a 13-character value ending in Z becomes 12
	 * characters and uses the four-digit-year pattern, while 10 characters use the two-digit-year
	 * one. Parsing uses the default time zone and SimpleDateFormat's default lenient mode. Any
	 * other length, a parse failure, a read error or no MODULE-IDENTITY match yields new Date(0),
	 * which callers treat as unknown.
	 */
	private Date getReleaseDate(URI moduleURL) {
		String content = getContent(moduleURL);
		if (content != null) {
			Matcher m = patternModuleIdentity.matcher(content);
			if (m.find()) {
				String dateString = m.group(1).trim();
				try {
					// remove Z in the end of date
					if (dateString.endsWith("Z") || dateString.endsWith("z")) {
						dateString = dateString.substring(0, dateString.length() - 1);
					}
					SimpleDateFormat formater = null;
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
				}
			}
		}
		return new Date(0);
	}

	/**
	 * Epoch zero is the sentinel from getReleaseDate and is shown as 'unknown'. A date that really
	 * equals the epoch would print the same way.
	 */
	private String getModuleVersion(Date date) {
		if (date.getTime() == 0) {
			return "unknown";
		}
		return DateFormatUtil.formatDate(DateFormat.DD_MM_YYYY, date);
	}

	/**
	 * Parses all the given URLs together, so references between modules can resolve, but stores
	 * only modules named in modulesToImport. The URL of a stored module is looked up by its parsed
	 * id, so those keys must equal module ids or the later URI conversion gets null. Modules are
	 * stored first, so that import links, elements and conventions can reference them. Any
	 * exception stops the remaining steps and returns false, and writes already made are not
	 * undone here.
	 */
	@Override
	public boolean loadModules(Set<String> modulesToImport, Map<String, URL> modulesToParse) {
		boolean success = true;
		try {
			SmiDefaultParser parser = new SmiDefaultParser();
			// Modules outside modulesToImport are still parsed so their symbols resolve, but they
			// are never persisted.
			parser.getFileParserPhase().setInputUrls(new LinkedList<URL>(modulesToParse.values()));
			SmiMib mib = parser.parse();

			Map<String, MIBModule> importedModules = new HashMap<String, MIBModule>();
			for (SmiModule parsedModule : mib.getModules()) {
				String parsedModuleName = parsedModule.getId();
				if (modulesToImport.contains(parsedModuleName)) {
					importedModules.put(parsedModuleName, updateOrCreateMibModule(parsedModuleName,
							modulesToParse.get(parsedModuleName)));
				}
			}
			// Store and print MIB imports
			for (MIBModule imported : importedModules.values()) {
				// The stored module name equals the parsed id, so findModule locates the same
				// parsed module again.
				for (SmiImports imports : mib.findModule(imported.getName()).getImports()) {
					// The source module must already exist in the database. If the query finds
					// nothing, NoResultException leaves this loop and is caught by the outer
					// handler, which ends the load with false.
					MIBModule importsFrom = findModuleInSetOrDatabase(imports.getModule().getId());
					if (importsFrom != null) {
						// loop through symbols of imports
						for (IdToken it : imports.getSymbolTokens()) {
							MIBModuleImport element = new MIBModuleImport();
							element.setOwner(imported);
							element.setImports(it.getId());
							element.setFrom(importsFrom);

							// Deduplicates on owner, symbol and source, so importing a module
							// again adds no repeated links. Any lookup error other than no result
							// skips the symbol without logging.
							try {
								em.createNamedQuery("MIBModuleImport.findUniqueImport",
										MIBModuleImport.class)
										.setParameter("module", imported)
										.setParameter("import", it.getId())
										.setParameter("fmodule", importsFrom)
										.getSingleResult();
							} catch (NoResultException e) {
								// element is not in database, so persist it
								em.persist(element);
							} catch (Exception e) {
								// any other lookup error: the element is not persisted
							}
						}
					}
					printModuleImports(imported.getName(), imports);
				}
			}

			// roots contains elements that we will start storing tree from
			MultiValueMap allRoots = findAllRootsForModules(mib.getRootNode(), modulesToImport);
			for (MIBModule importedModule : importedModules.values()) {
				// we must check if the roots contain module that is not actually parsed yet
				if (allRoots.getCollection(importedModule.getName()) != null) {
					for (Object nodeObject : allRoots.getCollection(importedModule.getName())) {
						SmiOidNode rootNode = (SmiOidNode) nodeObject;
						storeElement(rootNode, importedModules);
					}
				}
			}

			// MIB Trap Types
			for (SmiTrapType smiTrap : mib.getTrapTypes().getAll()) {
				if (modulesToImport.contains(smiTrap.getModule().getId())) {
				}
			}
			// MIB textual conventions
			for (SmiTextualConvention smiTC : mib.getTextualConventions().getAll()) {
				if (modulesToImport.contains(smiTC.getModule().getId())) {
					MIBTextualConvention tc = new MIBTextualConvention();
					tc.setModule(importedModules.get(smiTC.getModule().getId()));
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

					// NoResultException marks a new convention. Several rows with the same name
					// throw another exception, which ends the whole load.
					try {
						MIBTextualConvention found = findTextualConvention(tc.getName());
						found.setDescription(tc.getDescription());
						found.setDisplayHint(tc.getDisplayHint());
						found.setModule(importedModules.get(smiTC.getModule().getId()));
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
		} catch (Exception e) {
			success = false;
			logger.error("Parsing problem", e);
		}
		return success;
	}

	/**
	 * Re-reads the release date from the module file through its URL for both an existing and a
	 * new module. Only a new module is passed to persist, and the info log says persisted in both
	 * cases.
	 */
	private MIBModule updateOrCreateMibModule(String parsedModuleName, URL moduleUrl) {
		MIBModule mibModule = null;
		try {
			mibModule = findModule(parsedModuleName);
			mibModule.setReleaseDate(getReleaseDate(URLtoURI(moduleUrl)));
		} catch (NoResultException e) {
			mibModule = new MIBModule();
			mibModule.setName(parsedModuleName);
			mibModule.setReleaseDate(getReleaseDate(URLtoURI(moduleUrl)));
			em.persist(mibModule);
		}
		logger.info("MIBModule " + parsedModuleName + " persisted.");
		return mibModule;
	}

	private MIBTextualConvention findTextualConvention(String name) {
		return em.createNamedQuery("MIBTextualConvention.findByName", MIBTextualConvention.class)
				.setParameter("name", name).getSingleResult();
	}

	private MIBModule findModule(String name) {
		return em.createNamedQuery("MIBModule.findByName", MIBModule.class).setParameter("name", name)
				.getSingleResult();
	}

	/**
	 * Uses the base type name, or else the element type's own name or its base name, then appends
	 * any enum values in braces with the list's own brackets cut. A list printing as [a, b]
	 * becomes '{a, b}' after the type name. The result is empty when no type or enum information
	 * exists.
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
		if (tc.getEnumValues() != null && ! tc.getEnumValues().isEmpty()) {
			buff.append("{");
			String listString = tc.getEnumValues().toString();
			buff.append(listString.substring(1, listString.length() - 1));
			buff.append("}");
		}
		return buff.toString();
	}


	/**
	 * Depth-first search in which a node whose first value belongs to a listed module is recorded
	 * under that module id, and its subtree is not searched further. Otherwise, the results from
	 * its children are merged. If module X owns node n and its child n.1, only n is returned; n.1
	 * is stored later when storeElement recurses from n. Only the first value is checked, so a
	 * node defined by several modules counts for whichever one the parser lists first.
	 */
	private MultiValueMap findAllRootsForModules(SmiOidNode node, Set<String> modules) {
		if (node.getValues() != null && !node.getValues().isEmpty()) {
			SmiOidValue firstValue = node.getValues().get(0);
			if (modules.contains(firstValue.getModule().getId())) {
				MultiValueMap singleNodeList = MultiValueMap.decorate(
						new HashMap(), HashSet.class);
				singleNodeList.put(firstValue.getModule().getId(), node);
				return singleNodeList;
			}
		}
		MultiValueMap multipleNodeMap = MultiValueMap.decorate(new HashMap(),
				HashSet.class);
		for (SmiOidNode child : node.getChildren()) {
			multipleNodeMap.putAll(findAllRootsForModules(child, modules));
		}
		return multipleNodeMap;
	}

	/**
	 * Queries the database only, and throws NoResultException instead of returning null when no
	 * module has the name.
	 */
	private MIBModule findModuleInSetOrDatabase(String moduleName) {
		return em.createNamedQuery("MIBModule.findByName", MIBModule.class).setParameter("name", moduleName)
				.getSingleResult();
	}

	/**
	 * Persists each of this node's values that belongs to an imported module under the already
	 * stored parent, then recurses into the children. A missing parent raises NoResultException,
	 * which skips this node. Because the recursion runs inside the try, that whole subtree is
	 * skipped as well.
	 */
	private void storeElement(SmiOidNode node, Map<String, MIBModule> importedModules) {
		try {
			MIBElement parent = null;
			// A node without a grandparent sits directly under the parser's top node, so it hangs
			// from the 'root' element. Other nodes look up the parent by its OID with a leading
			// dot, the same form convertToElement writes.
			if (node.getParent() != null && node.getParent().getParent() != null) {
				parent = findElement("." + node.getParent().getOidStr());
			} else {
				parent = findElement(null);
			}
			for (SmiOidValue smiElement : node.getValues()) {
				if (importedModules.containsKey(smiElement.getModule().getId())) {
					MIBElement element = convertToElement(smiElement);
					element.addModule(importedModules.get(smiElement.getModule().getId()));
					element.setParent(parent);
					persistElement(element);
					// The recursion runs inside the value loop, so children are visited once per
					// matching value. A repeated visit finds the rows by OID and updates them.
					for (SmiOidNode child : node.getChildren()) {
						storeElement(child, importedModules);
					}
				}
			}
		} catch (NoResultException e) {
			// if parent is not in database it's not imported, so we won't
			// store this element
			logger.warn("Ignoring " + node.getOidStr() + ", no parent found");
		}
	}

	/**
	 * Dispatches on the exact runtime simple class name, so a subclass of these jsmiparser types
	 * falls into the generic branch. Notifications, variables, tables and rows become typed
	 * entities with whitespace collapsed in their descriptions. Any other value becomes a bare
	 * MIBElement with only a name and an OID, and every OID gets a leading dot.
	 */
	private MIBElement convertToElement(SmiOidValue smiValue) {
		String smiClassName = smiValue.getClass().getSimpleName();
		if (SmiNotificationType.class.getSimpleName().equals(smiClassName)) {
			SmiNotificationType smi = (SmiNotificationType) smiValue;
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
			SmiVariable smi = (SmiVariable) smiValue;
			MIBObjectType object = new MIBObjectType();
			object.setName(smi.getId());
			object.setOid("." + smi.getOidStr());
			if (smi.getDescription() != null) {
				object.setDescription(smi.getDescription().replaceAll("\\s+", " "));
			}
			object.setStatus(smi.getStatus().toString());
			// The SMIv2 MAX-ACCESS value is preferred, and the SMIv1 ACCESS value is used when it
			// is absent.
			object.setAccess(smi.getMaxAccess() != null ? smi.getMaxAccess().toString() : smi
					.getAccessV1().toString());
			object.setDefaultValue(getObjectDefaultValue(smi.getDefaultValue()));
			object.setUnits(smi.getUnits());
			object.setSyntax(getObjectSyntax(smi.getType()));
			if (smi.getType().getEnumValues() != null && ! smi.getType().getEnumValues().isEmpty()) {
				String enumerated = smi.getType().getEnumValues().toString();
				// The brackets from the list's toString are stripped, so [a, b] is stored as 'a,
				// b'.
				object.setSyntaxValues(enumerated.substring(1, enumerated.length() - 1));
			} else {
				object.setSyntaxValues("");
			}
			return object;
		} else if (SmiTable.class.getSimpleName().equals(smiClassName)) {
			SmiTable smi = (SmiTable) smiValue;
			MIBObjectType object = new MIBObjectType();
			object.setName(smi.getId());
			object.setOid("." + smi.getOidStr());
			if (smi.getDescription() != null) {
				object.setDescription(smi.getDescription().replaceAll("\\s+", " "));
			}
			object.setStatus(smi.getStatus().toString());
			object.setAccess(smi.getMaxAccess() != null ? smi.getMaxAccess().toString() : smi
					.getAccessV1().toString());
			// The syntax names the first value on the table's first child node, which in an SMI
			// table is the row entry.
			object.setSyntax("SEQUENCE OF "
					+ smi.getNode().getChildren().iterator().next().getValues().get(0).getId());
			if (smi.getType().getEnumValues() != null && ! smi.getType().getEnumValues().isEmpty()) {
				String enumerated = smi.getType().getEnumValues().toString();
				object.setSyntaxValues(enumerated.substring(1, enumerated.length() - 1));
			} else {
				object.setSyntaxValues("");
			}
			return object;
		} else if (SmiRow.class.getSimpleName().equals(smiClassName)) {
			SmiRow smi = (SmiRow) smiValue;
			MIBObjectType object = new MIBObjectType();
			object.setName(smi.getId());
			object.setOid("." + smi.getOidStr());
			if (smi.getDescription() != null) {
				object.setDescription(smi.getDescription().replaceAll("\\s+", " "));
			}
			object.setStatus(smi.getStatus().toString());
			object.setAccess(smi.getMaxAccess() != null ? smi.getMaxAccess().toString() : smi
					.getAccessV1().toString());
			object.setIndex(getObjectIndex(smi.getIndexes()));
			object.setSyntax(getObjectSyntax(smi.getType()));
			if (smi.getType().getEnumValues() != null && ! smi.getType().getEnumValues().isEmpty()) {
				String enumerated = smi.getType().getEnumValues().toString();
				object.setSyntaxValues(enumerated.substring(1, enumerated.length() - 1));
			} else {
				object.setSyntaxValues("");
			}
			return object;
		} else {
			MIBElement identifier = new MIBElement();
			identifier.setName(smiValue.getId());
			identifier.setOid("." + smiValue.getOidStr());
			return identifier;
		}
	}

	/**
	 * Joins the index column names with ', ', so columns a and b give 'a, b'. Returns null when
	 * there are no indexes.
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
	 * Joins the object names in order with ', ', in the same way as getObjectIndex, and returns
	 * null when the notification lists no objects.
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
	 * Returns the first non-null form in a fixed order: binary string, C string, enum label, hex
	 * string, then integer. Any other kind of default, or none, yields null.
	 */
	private String getObjectDefaultValue(SmiDefaultValue value) {
		if (value != null) {
			if (value.getBinaryStringValue() != null) {
				return value.getBinaryStringValue();
			}
			if (value.getCStringValue() != null) {
				return value.getCStringValue();
			}
			if (value.getEnumValue() != null) {
				return value.getEnumValue().getId();
			}
			if (value.getHexStringValue() != null) {
				return value.getHexStringValue();
			}
			if (value.getIntegerValue() != null) {
				return value.getIntegerValue().toString();
			}
		}
		return null;
	}

	/**
	 * Prefers the type's own name token, such as a named textual convention, and otherwise uses
	 * its base type name. A type with neither gives an empty string.
	 */
	private String getObjectSyntax(SmiType type) {
		if (type == null) { 
			return "";
		} else if (type.getIdToken() != null) {
			return type.getIdToken().getValue();
		} else if (type.getBaseType() != null) {
			return type.getBaseType().getIdToken().getValue();
		} 
		return "";
	}

	/**
	 * Upserts by OID. A missing row is persisted, while an existing row takes the parsed values
	 * through updateElement, and either result is logged at debug level.
	 */
	private void persistElement(MIBElement element) {
		MIBElement found = null;
		try {
			found = findElement(element.getOid());
		} catch (NoResultException e) {
			// element is not in db
		}
		if (found == null) {
			em.persist(element);
		} else {
			// element is in db, must be updated
			element = updateElement(found, element);
		}
		printElement(element);
	}

	/**
	 * Adds the parsed modules to the stored ones instead of replacing them, so an element defined
	 * by several modules keeps all of them. Subtype fields are copied only when the stored and
	 * parsed rows share an entity class. A stored row of a different type keeps its class and its
	 * own subtype fields.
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
		// merge returns the managed instance, which persistElement then logs.
		return em.merge(found);
	}

	/**
	 * A null or empty OID selects the element named 'root', which is created the first time with
	 * an empty OID and no modules or parent. Any other OID must match exactly, including the
	 * leading dot, or NoResultException reaches the caller.
	 */
	private MIBElement findElement(String oid) {
		if (oid == null || oid.isEmpty()) {
			try {
				return em.createNamedQuery("MIBElement.findByName", MIBElement.class)
						.setParameter("name", "root").getSingleResult();
			} catch (NoResultException e) {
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
		} else {
			return em.createNamedQuery("MIBElement.findByOID", MIBElement.class)
					.setParameter("oid", oid).getSingleResult();
		}

	}

	/**
	 * The map is keyed by file name, while loadModules looks URLs up by parsed module id. The two
	 * line up only when files are named after their modules.
	 */
	@Override
	public Map<String, URL> getUrlsForModules(String folder, Iterable<String> fileNames) throws MalformedURLException {
		Map<String, URL> moduleURLs = new HashMap<String, URL>();
		for (String module : fileNames) {
			moduleURLs.put(module, getUrlForModule(folder, module));
		}
		return moduleURLs;
	}

	/**
	 * Builds a file URL from the folder and file name without checking that the file exists.
	 */
	@Override
	public URL getUrlForModule(String folder, String fileName) throws MalformedURLException {
		return new File(folder + File.separator + fileName).toURI().toURL();
	}

	/**
	 * Writes one debug line listing the imported symbol names and the source module id.
	 */
	private void printModuleImports(String module, SmiImports imports) {
		StringBuilder buff = new StringBuilder();
		buff.append(module);
		buff.append(" IMPORTS: ");
		for (SmiSymbol symbol : imports.getSymbols()) {
			buff.append(symbol.getId());
			buff.append(" ");
		}
		buff.append("FROM: ");
		buff.append(imports.getModule().getId());
		logger.debug(buff.toString());
	}

	/**
	 * Called for both new and updated rows. It adds access, default, index, syntax, values and
	 * units only for object types, and the object list only for notifications.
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
	 * Writes one debug line with every stored field of a textual convention, whether it was merged
	 * or newly persisted.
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

	/**
	 * A URL that is not valid URI syntax gives null after its stack trace is printed to standard
	 * error.
	 */
	private URI URLtoURI(URL url) {
		try {
			return url.toURI();
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return null;
		}
	}

}
