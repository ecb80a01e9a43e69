/*
 * Turns MIB module text files into stored MIB entities. Each file is read into a single
 * comment-free line, and ordered regular-expression passes remove or consume the module name,
 * macros, imports and sequences, then the typed definitions, old-style traps and textual
 * conventions. Each definition goes to a process method that fills a model entity and hands it to
 * persistElement. persistElement turns the "::= { ... }" clause into a parent element and a dotted
 * OID and stores the result through the JPA EntityManager. The fields module and moduleImports
 * hold per-file state that parseModule resets. Because processImports fails when a source module
 * is not stored yet, files must be parsed after the modules they import.
 */
package rs.zendenix.icmynet.manager.mib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

import rs.zendenix.icmynet.model.mib.MIBCapability;
import rs.zendenix.icmynet.model.mib.MIBCapabilitySupport;
import rs.zendenix.icmynet.model.mib.MIBCapabilitySupportVariation;
import rs.zendenix.icmynet.model.mib.MIBCompliance;
import rs.zendenix.icmynet.model.mib.MIBComplianceModule;
import rs.zendenix.icmynet.model.mib.MIBComplianceModuleGroup;
import rs.zendenix.icmynet.model.mib.MIBComplianceModuleObject;
import rs.zendenix.icmynet.model.mib.MIBElement;
import rs.zendenix.icmynet.model.mib.MIBIdentity;
import rs.zendenix.icmynet.model.mib.MIBIdentityRevision;
import rs.zendenix.icmynet.model.mib.MIBModule;
import rs.zendenix.icmynet.model.mib.MIBModuleImport;
import rs.zendenix.icmynet.model.mib.MIBNotificationGroup;
import rs.zendenix.icmynet.model.mib.MIBNotificationType;
import rs.zendenix.icmynet.model.mib.MIBObjectGroup;
import rs.zendenix.icmynet.model.mib.MIBObjectType;
import rs.zendenix.icmynet.model.mib.MIBTextualConvention;

/**
 * This class provides the parse manager functionality.
 */
@Deprecated
public class ParseManagerImpl implements ParseManager {

	// ====================================================================================
	// constants

	// RegEx for extracting module name
	private static final String NAME = "(\\S+)\\s+DEFINITIONS\\s+::=\\s+BEGIN";

	// RegEx to strip away macro definitions and other stuff
	private static final String MACRO = "\\S+\\s+MACRO\\s+::=\\s+BEGIN(.+?)END";
	// RegEx for extracting IMPORTS part
	private static final String IMPORT_SECTION = "IMPORTS(.+?);";
	// RegEx for extracting imports
	private static final String IMPORT = "(.+?)(FROM|from|From)\\s+(\\S+)";

	// RegEx for sequences to strip away
	private static final String SEQUENCE = "(\\S+)\\s+::=\\s+SEQUENCE\\s+\\{(.+?)\\}";

	// RegEx for traps
	private static final String TRAPS = "(\\S+)\\s+TRAP-TYPE(.+?)::=\\s+(\\S+)";

	// REGEX FOR ELEMENT SPLITTING - put together all types of elements
	private static final String SPLITTER = "(\\S+)\\s+(MODULE-IDENTITY|MODULE-COMPLIANCE|AGENT-CAPABILITIES|OBJECT-TYPE|NOTIFICATION-TYPE|OBJECT-GROUP|NOTIFICATION-GROUP|OBJECT-IDENTITY|OBJECT IDENTIFIER)(.+?)::=\\s+\\{(.+?)\\}";

	// REGEXes for extracting elements
	private static final String OBJECT_IDENTITY = "STATUS(.+?)\\s*DESCRIPTION\\s+\"(.*?)\"(\\s*REFERENCE\\s+\"(.*)\")?";
	/**
	 * Groups read by processNotificationGroup: 1 is the NOTIFICATIONS list, 2 the status, 3 the
	 * description and 5 the optional reference text.
	 */
	private static final String NOTIFICATION_GROUP = "NOTIFICATIONS\\s+\\{(.+?)\\}\\s*STATUS(.+?)\\s*DESCRIPTION\\s+\"(.*?)\"(\\s*REFERENCE\\s+\"(.*)\")?";
	/**
	 * Same group layout as NOTIFICATION_GROUP: 1 is the OBJECTS list, 2 the status, 3 the
	 * description and 5 the reference.
	 */
	private static final String OBJECT_GROUP = "OBJECTS\\s+\\{(.+?)\\}\\s*STATUS(.+?)\\s*DESCRIPTION\\s+\"(.*?)\"(\\s*REFERENCE\\s+\"(.*)\")?";
	/**
	 * Groups read by processTrapType: 1 is the enterprise name, 3 the optional VARIABLES list, 4
	 * the description and 6 the reference. There is no STATUS clause here, so the trap's status is
	 * set in code.
	 */
	private static final String TRAP_TYPE = "ENTERPRISE\\s+(\\S+)\\s*(VARIABLES\\s+\\{(.+?)\\})?\\s*DESCRIPTION\\s+\"(.*?)\"(\\s*REFERENCE\\s+\"(.*)\")?";
	/**
	 * OBJECTS is optional, so group 2 may be null. Group 3 is the status, 4 the description and 6
	 * the reference.
	 */
	private static final String NOTIFICATION_TYPE = "(OBJECTS\\s+\\{(.+?)\\})?\\s*STATUS(.+?)\\s*DESCRIPTION\\s+\"(.*?)\"(\\s*REFERENCE\\s+\"(.*)\")?";
	/**
	 * Groups read by processObjectType: 1 syntax, 3 units, 5 access text, 6 status, 7 description,
	 * 9 reference, 12 the INDEX or AUGMENTS list and 14 the DEFVAL body. The access keyword in
	 * group 4 lets both MAX-ACCESS and the older ACCESS form match.
	 */
	private static final String OBJECT_TYPE = "SYNTAX(.+?)(\\s*UNITS\\s+\"(.+?)\"\\s*)?(MAX-ACCESS|ACCESS)(.+?)STATUS(.+?)DESCRIPTION\\s+\"(.*?)\"(\\s+REFERENCE\\s+\"(.*?)\")?(\\s+(INDEX|AUGMENTS)\\s+\\{(.+?)\\})?(\\s+DEFVAL\\s+\\{(.+)\\}\\s+)?";
	/**
	 * Splits a syntax into a base type and the bracketed part. The lazy first group stops at the
	 * first whitespace followed by "(" or "{", and the greedy third group runs to the last closing
	 * bracket. For example, "OCTET STRING (SIZE (0..255))" gives group 1 "OCTET STRING" and group
	 * 3 "SIZE (0..255)".
	 */
	private static final String OBJECT_TYPE_SYNTAX = "^(\\S+(?:\\s+\\S+)*?)\\s+(\\(|\\{)(.+)(\\)|\\})";
	/**
	 * Groups 1 to 4 are LAST-UPDATED, ORGANIZATION, CONTACT-INFO and DESCRIPTION. Group 5 captures
	 * every following REVISION/DESCRIPTION pair as one string, which may be empty, and
	 * MODULE_IDENTITY_REVISION then splits it.
	 */
	private static final String MODULE_IDENTITY = "LAST-UPDATED\\s+\"(.+?)\"\\s*ORGANIZATION\\s+\"(.+?)\"\\s*CONTACT-INFO\\s+\"(.+?)\"\\s*DESCRIPTION\\s+\"(.*?)\"((\\s*REVISION\\s+\"(.+?)\"\\s*DESCRIPTION\\s+\"(.*?)\")*)";
	/**
	 * Applied repeatedly to group 5 of MODULE_IDENTITY: each find yields one revision date (group
	 * 1) and its description (group 2).
	 */
	private static final String MODULE_IDENTITY_REVISION = "\\s*REVISION\\s+\"(.+?)\"\\s+DESCRIPTION\\s+\"(.*?)\"";
	/**
	 * Groups 1 to 3 are product release, status and description, and 5 is the reference. Group 6
	 * starts at the first SUPPORTS and, because of the trailing greedy (.*), runs to the end of
	 * the body.
	 */
	private static final String AGENT_CAPABILITY = "PRODUCT-RELEASE\\s+\"(.+?)\"\\s*STATUS\\s+(.+?)\\s*DESCRIPTION\\s+\"(.*?)\"(\\s*REFERENCE\\s+\"(.*?)\")?\\s*((SUPPORTS\\s+(\\S+)\\s*INCLUDES\\s+\\{(.+?)\\}(.*))*)";
	/**
	 * One match per SUPPORTS clause: group 1 is the supported module, 2 the INCLUDES list and 3
	 * the run of VARIATION clauses. Each VARIATION clause must end with a quoted string to be
	 * included.
	 */
	private static final String AGENT_CAPABILITY_SUPPORT = "SUPPORTS\\s+(\\S+)\\s*INCLUDES\\s+\\{(.+?)\\}((\\s*VARIATION(.+?)\"(.+?)\")*)";
	/**
	 * Groups read per variation: 1 name, 3 syntax (word characters only), 5 write syntax, 7
	 * access, 9 CREATION-REQUIRES list, 11 DEFVAL body and 12 description. Every clause between
	 * the name and DESCRIPTION is optional.
	 */
	private static final String AGENT_CAPABILITY_VARIATION = "\\s*VARIATION\\s*(\\S+)(\\s*SYNTAX\\s*(\\w+))?(\\s*WRITE-SYNTAX\\s*(\\S+))?(\\s*ACCESS\\s*(\\S+))?(\\s*CREATION-REQUIRES\\s*\\{(.+?)\\})?(\\s*DEFVAL\\s*\\{(.+?)\\})?\\s*DESCRIPTION\\s*\"(.*?)\"\\s*";
	/**
	 * Groups 1, 2 and 4 are status, description and reference. Group 5 covers every MODULE clause
	 * that follows, and MODULE_COMPLIANCE_MODULE splits it.
	 */
	private static final String MODULE_COMPLIANCE = "STATUS\\s+(.+?)\\s*DESCRIPTION\\s+\"(.*?)\"(\\s*REFERENCE\\s+\"(.*?)\")?\\s*((MODULE(.+?)(MANDATORY-GROUPS\\s+\\{(.+?)\\})?(((.+?)\"(.+?)\")*)?)*)";
	/**
	 * One match per MODULE clause: group 1 is the module name, which is only whitespace when the
	 * clause refers to the module being parsed. Group 3 is the MANDATORY-GROUPS list and group 4
	 * the GROUP/OBJECT refinements, each ending in a quoted description.
	 */
	private static final String MODULE_COMPLIANCE_MODULE = "MODULE(.+?)(MANDATORY-GROUPS\\s+\\{(.+?)\\})?\\s*(((GROUP|OBJECT)(.+?)\"(.+?)\"\\s*)*)?";
	/**
	 * Group 1 is the group name and group 2 its description.
	 */
	private static final String MODULE_COMPLIANCE_GROUP = "GROUP\\s+(\\S+)\\s*DESCRIPTION\\s+\"(.*?)\"";
	/**
	 * Groups: 1 object name, 3 SYNTAX, 5 WRITE-SYNTAX, 7 MIN-ACCESS and 8 description. Each
	 * refinement before DESCRIPTION is optional.
	 */
	private static final String MODULE_COMPLIANCE_OBJECT = "OBJECT\\s+(\\S+)(\\s*SYNTAX\\s+(\\S+))?(\\s*WRITE-SYNTAX\\s+(\\S+))?(\\s*MIN-ACCESS\\s+(\\S+))?\\s*DESCRIPTION\\s+\"(.*?)\"";

	/**
	 * Groups read by parseModule: 1 name, 3 display hint, 4 status, 5 description, 7 reference and
	 * 8 syntax. The syntax is either a "Type { ... }" block or a lazy run of tokens that stops
	 * before the next "name ::=", a closing END or the end of text. For example, "SYNTAX OCTET
	 * STRING (SIZE (4)) Foo ::= ..." yields "OCTET STRING (SIZE (4)) ".
	 */
	private static final String TEXTUAL_CONVENTION = "(\\S+)\\s+::=\\s+TEXTUAL-CONVENTION\\s*(\\s*DISPLAY-HINT\\s+\"(.+?)\"\\s*)?STATUS\\s+(\\S+)\\s*DESCRIPTION\\s+\"(.*?)\"\\s*(REFERENCE\\s+\"(.*?)\")?\\s*SYNTAX\\s+((\\S+\\s+\\{(.+?)\\})|(\\S+\\s+)+?(?=\\S+\\s+::=|END\\s*$|$))";

	// RegEx for ending bracket problems
	private static final String FIX1 = "DESCRIPTION\\s+\"([^\"]+?)::=\\s+\\{(.+?)\\}([^\"]+?)\"";

	// RegExes for preparing file content
	private static final String COMMENTS = "(.*?)--(.*)";

	// RegData to handle with MIB numbers and structures
	private static final String MIB_NUMBERS = "(\\s+\\d+)(\\s+(\\d+))?";
	/**
	 * Matches each whitespace-free token, used to split a location into parent names once its
	 * plain numbers are removed.
	 */
	private static final String MIB_PARENTS = "\\S+";
	/**
	 * Matches a "name(number)" token, such as "dod(6)", giving the name in group 1 and the number
	 * in group 2.
	 */
	private static final String MIB_PARENT_ELEMENTS = "(\\S+)\\((\\d+)\\)";

	// ====================================================================================
	// pre-compiled patterns

	private static final Pattern patternImportSection = Pattern.compile(IMPORT_SECTION);
	/**
	 * The patterns are compiled once when the class loads. Every use creates its own Matcher, so
	 * no matcher state is shared between calls.
	 */
	private static final Pattern patternImport = Pattern.compile(IMPORT);
	private static final Pattern patternName = Pattern.compile(NAME);
	private static final Pattern patternMacro = Pattern.compile(MACRO);
	private static final Pattern patternSequence = Pattern.compile(SEQUENCE);
	private static final Pattern patternSplitter = Pattern.compile(SPLITTER);
	private static final Pattern patternModuleIdentity = Pattern.compile(MODULE_IDENTITY);
	private static final Pattern patternModuleIdentityRevision = Pattern.compile(MODULE_IDENTITY_REVISION);
	private static final Pattern patternModuleCompliance = Pattern.compile(MODULE_COMPLIANCE);
	private static final Pattern patternModuleComplianceModule = Pattern.compile(MODULE_COMPLIANCE_MODULE);
	private static final Pattern patternModuleComplianceGroup = Pattern.compile(MODULE_COMPLIANCE_GROUP);
	private static final Pattern patternModuleComplianceObject = Pattern.compile(MODULE_COMPLIANCE_OBJECT);
	private static final Pattern patternAgentCapability = Pattern.compile(AGENT_CAPABILITY);
	private static final Pattern patternAgentCapabilitySupport = Pattern.compile(AGENT_CAPABILITY_SUPPORT);
	private static final Pattern patternAgentCapabilityVariation = Pattern.compile(AGENT_CAPABILITY_VARIATION);
	private static final Pattern patternObjectType = Pattern.compile(OBJECT_TYPE);
	private static final Pattern patternObjectTypeSyntax = Pattern.compile(OBJECT_TYPE_SYNTAX);
	private static final Pattern patternObjectGroup = Pattern.compile(OBJECT_GROUP);
	private static final Pattern patternObjectIdentity = Pattern.compile(OBJECT_IDENTITY);
	private static final Pattern patternTraps = Pattern.compile(TRAPS);
	private static final Pattern patternTrapType = Pattern.compile(TRAP_TYPE);
	private static final Pattern patternNotificationType = Pattern.compile(NOTIFICATION_TYPE);
	private static final Pattern patternNotificationGroup = Pattern.compile(NOTIFICATION_GROUP);

	private static final Pattern patternTextualConvention = Pattern.compile(TEXTUAL_CONVENTION);

	private static final Pattern patternFix1 = Pattern.compile(FIX1);
	private static final Pattern patternComments = Pattern.compile(COMMENTS);
	private static final Pattern patternMibNumbers = Pattern.compile(MIB_NUMBERS);
	private static final Pattern patternMibParents = Pattern.compile(MIB_PARENTS);
	private static final Pattern patternMibParentElements = Pattern.compile(MIB_PARENT_ELEMENTS);

	// ====================================================================================
	// END OF CONSTANTS

	@PersistenceContext(unitName = "icmynet")
	private EntityManager em;

	/**
	 * Parsed field values go to trace level and removed or unparsed text to debug level.
	 */
	private static Logger logger = Logger.getLogger(ParseManagerImpl.class);

	/**
	 * Module currently being parsed. parseModule sets it, and every process and persist method
	 * reads it to attach new elements, imports and conventions.
	 */
	private MIBModule module;

	/**
	 * Maps a symbol name to the name of the module it comes from. processImports and
	 * checkAndPersist fill it, and findElement reads it to resolve parents defined in other
	 * modules. A repeated name overwrites the earlier entry.
	 */
	private Hashtable<String, String> moduleImports;

	@Override
	public void setEm(EntityManager em) {
		this.em = em;
	}

	/**
	 * Reads and prepares the whole file, then takes the first "IMPORTS ... ;" block and returns
	 * the module named after each FROM. For "IMPORTS a, b FROM M1 c FROM M2;" the result is [M1,
	 * M2]. A module named in two FROM clauses appears twice. An unreadable file or a file with no
	 * IMPORTS gives an empty list.
	 */
	@Override
	public List<String> getDependencies(String filename) {
		LinkedList<String> dependencies = new LinkedList<String>();
		String module_content = getFileContent(filename);
		if (module_content != null) {
			Matcher m = patternImportSection.matcher(module_content);
			if (m.find()) {
				Matcher mDep = patternImport.matcher(m.group(1).trim());
				while (mDep.find()) {
					String from = mDep.group(3).trim();
					dependencies.add(from);
				}
			}
		}
		return dependencies;
	}

	@Override
	public String getModuleName(String filename) {
		String module_content = getFileHeader(filename);
		if (module_content != null) {
			Matcher m = patternName.matcher(module_content);
			if (m.find()) {
				return m.group(1);
			} else {
				// module name not found, search entire module
				module_content = getFileContent(filename);
				if (module_content != null) {
					m = patternName.matcher(module_content);
					if (m.find()) {
						return m.group(1);
					}
				}
			}
		}
		return "";
	}

	@Override
	public boolean isModuleLoaded(String name) {
		try {
			@SuppressWarnings("unchecked")
			List<MIBModule> modules = em.createNamedQuery("MIBModule.findByName").setParameter("name", name).getResultList();
			if ((modules == null) || (modules.size() == 0)) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			logger.warn("Error while checking if module " + name + " is loaded", e);
			return false;
		}
	}

	/**
	 * Parses the files in array order and stops at the first one that fails. Entities from files
	 * before it have already been handed to em.persist. An unreadable file is reported as a
	 * ParseManagerException.
	 */
	@Override
	public void parse(String[] filenames) throws ParseManagerException {
		// Declared outside the try so the catch block can name the file that failed.
		String moduleFile = "";
		for (int i = 0; i < filenames.length; ++i) {
			try {
				moduleFile = filenames[i];
				String module_content = getFileContent(moduleFile);
				if (module_content != null) {
					parseModule(module_content);
				} else {
					throw new ParseManagerException("Null file content for module [" + filenames[i] + "]");
				}
			} catch (Exception e) {
				// ParseManagerException is rethrown unchanged. Any other exception, such as a
				// runtime error from the EntityManager, is logged and wrapped with its cause.
				if (e instanceof ParseManagerException) {
					logger.warn("Parse exception for module [" + moduleFile + "] - " + e.getMessage());
					throw (ParseManagerException) e;
				}
				logger.warn("Unexpected parsing exception - " + e.getMessage());
				throw new ParseManagerException("Unexpected parsing exception - " + e.getMessage(), e);
			}
		}
	}

	/**
	 * Reads a file and returns it as a string.
	 * 
	 * @param filename
	 *            Name of file to be read.
	 * @return Whole content of the file.
	 */
	private String getFileContent(String filename) {
		// Joins every prepared line with a single space, so the module becomes one line. The
		// patterns are compiled without DOTALL, so "." does not cross line breaks and every
		// multi-line pattern depends on this joining. Reads with the platform default charset and
		// returns null on an IOException.
		File aFile = new File(filename);
		StringBuilder contents = new StringBuilder();
		try {
			// use buffering, reading one line at a time
			// FileReader always assumes default encoding is OK!
			BufferedReader input = new BufferedReader(new FileReader(aFile));
			try {
				String line = null; // not declared within while loop
				/* readLine is a bit quirky : it returns the content of a line MINUS the newline. It returns null only for the END of the stream. It returns an empty String if two newlines appear in a row. */
				while ((line = input.readLine()) != null) {
					// The space keeps the last token of one line from fusing with the first token
					// of the next.
					contents.append(prepare(line));
					contents.append(" ");
				}
			} finally {
				input.close();
			}
		} catch (IOException ex) {
			logger.warn("Error reading file " + aFile, ex);
			return null;
		}

		return contents.toString();
	}

	/**
	 * Reads the first lines of a file and returns them as a string.
	 * 
	 * @param filename
	 *            Name of file to be read.
	 * @return First three lines of the file.
	 */
	private String getFileHeader(String filename) {
		// Same as getFileContent but stops after three lines, which is enough for getModuleName to
		// find a header at the top of the file cheaply.
		File aFile = new File(filename);
		StringBuilder contents = new StringBuilder();
		try {
			// use buffering, reading one line at a time
			// FileReader always assumes default encoding is OK!
			BufferedReader input = new BufferedReader(new FileReader(aFile));
			try {
				String line = null; // not declared within while loop
				// Counts down the lines still to append.
				int lineCnt = 3;
				/* readLine is a bit quirky : it returns the content of a line MINUS the newline. It returns null only for the END of the stream. It returns an empty String if two newlines appear in a row. */
				while (((line = input.readLine()) != null) && (lineCnt > 0)) {
					contents.append(prepare(line));
					contents.append(" ");
					lineCnt--;
				}
			} finally {
				input.close();
			}
		} catch (IOException ex) {
			logger.warn("Error reading file " + aFile, ex);
			return null;
		}

		return contents.toString();
	}

	/**
	 * Prepares line to be parsed. Strips away comments. Replaces multiple tabs/spaces with one space.
	 * 
	 * @param line
	 *            Line to be prepared
	 * @return Prepared line
	 */
	private String prepare(String line) {
		// COMMENTS splits the line at its first "--". If the remainder has a second "--", the text
		// after it is kept, since that marks the end of an inline comment. For example, "a -- note
		// -- b" gives "a " plus " b", which collapses to "a b". A line with one "--" keeps only
		// the text before it.
		String niceLine;
		Matcher m1 = patternComments.matcher(line);
		// has comment at least at one place
		if (m1.find()) {
			niceLine = m1.group(1);
			Matcher m2 = patternComments.matcher(m1.group(2));
			if (m2.find()) {
				// has comment at two places
				niceLine = niceLine + m2.group(2);
			}
		} else {
			niceLine = line;
		}

		// triming tabs and irregular spaces
		niceLine = niceLine.replaceAll("\\s+", " ");
		niceLine = niceLine.trim();
		return niceLine;
	}

	/**
	 * Parses the module
	 * 
	 * @param content_string
	 *            Complete content bo the module. Comments should be stripped out previously.
	 * @throws ParseManagerException
	 */
	private void parseModule(String content_string) throws ParseManagerException {

		// The passes run in a fixed order, and each removes the text it consumed so later passes
		// see less. The name comes first, then macros, so their bodies cannot match element
		// keywords. Imports come before elements, so findElement can resolve imported parents.
		// Sequences are dropped and descriptions patched, then elements, traps and textual
		// conventions follow. Whatever remains is only logged.
		String module_name = "";
		// Fresh map for each module, so symbols imported by an earlier file do not resolve names
		// in this one.
		moduleImports = new Hashtable<String, String>();

		// identify module name
		Matcher mName = patternName.matcher(content_string);
		if (mName.find()) {
			module_name = mName.group(1);
			logger.debug("MODULE: " + module_name);
			// remove module name from content string
			content_string = mName.replaceFirst("");
			module = new MIBModule();
			module.setName(module_name);
			// Starts at the epoch until a MODULE-IDENTITY supplies LAST-UPDATED.
			// persistTextualConvention compares these dates, so a module without an identity
			// counts as the oldest.
			module.setReleaseDate(new Date(0));
			// Persisted first so that imports and elements created below can refer to it as owner
			// or module.
			em.persist(module);
		} else {
			throw new ParseManagerException("no module name");
		}

		// remove macros so later it should be easier to parse
		Matcher mMacro = patternMacro.matcher(content_string);
		if (mMacro.find()) {
			// Removes every macro definition; the preceding find only avoids a rewrite when there
			// are none.
			content_string = mMacro.replaceAll("");
		}

		// identify imports
		String module_imports = "";
		// Only the first "IMPORTS ... ;" block is read. It ends at the first semicolon after
		// IMPORTS.
		Matcher mImports = patternImportSection.matcher(content_string);
		if (mImports.find()) {
			module_imports = mImports.group(1);
			// process imports
			processImports(module_imports);
			content_string = mImports.replaceFirst("");
		}

		// remove useless content
		// =====sequences
		Matcher mSeq = patternSequence.matcher(content_string);
		// This loop only logs each sequence. The replaceAll below resets the matcher and removes
		// all of them, since no later pass stores table-row SEQUENCE definitions.
		while (mSeq.find()) {
			logger.debug("SEQUENCE: " + mSeq.group(1).trim());
			logger.debug(mSeq.group(2).trim());
		}
		content_string = mSeq.replaceAll("");

		// ============ brackets
		Matcher mFix1 = patternFix1.matcher(content_string);
		// A description containing "::= { ... }" would let SPLITTER end an element at that brace.
		// The braces are turned into parentheses, so DESCRIPTION "x ::= { a 1 } y" becomes
		// DESCRIPTION "x ::= ( a 1 ) y". The matcher is rebuilt after each rewrite because the
		// content changed, and the loop ends once no description still holds a braced "::=".
		while (mFix1.find()) {
			String replacement = "DESCRIPTION \"" + mFix1.group(1) + "::= (" + mFix1.group(2) + ")" + mFix1.group(3) + "\"";
			content_string = mFix1.replaceFirst(replacement);
			mFix1 = patternFix1.matcher(content_string);
		}

		// =============parse all elements
		Matcher mSplit = patternSplitter.matcher(content_string);
		// Each match gives the name, the keyword, the body before "::=" and the text inside the
		// OID braces. For "ifNumber OBJECT-TYPE SYNTAX ... ::= { interfaces 1 }" the last group is
		// " interfaces 1 ". Matches are handled in text order, so a parent defined later in the
		// same file has not been stored yet when its child is processed.
		while (mSplit.find()) {
			String name = mSplit.group(1);
			String type = mSplit.group(2);
			String element_content = mSplit.group(3);
			String parent = mSplit.group(4);

			// The keyword picks the handler. For "OBJECT IDENTIFIER" the body is only the space
			// before "::=", and processObjectIdentifier ignores it.
			if (type.equals("MODULE-IDENTITY")) {
				processModuleIdentity(name, parent, element_content);
			} else if (type.equals("MODULE-COMPLIANCE")) {
				processModuleCompliance(name, parent, element_content);
			} else if (type.equals("AGENT-CAPABILITIES")) {
				processAgentCapability(name, parent, element_content);
			} else if (type.equals("OBJECT-TYPE")) {
				processObjectType(name, parent, element_content);
			} else if (type.equals("NOTIFICATION-TYPE")) {
				processNotificationType(name, parent, element_content);
			} else if (type.equals("OBJECT-GROUP")) {
				processObjectGroup(name, parent, element_content);
			} else if (type.equals("NOTIFICATION-GROUP")) {
				processNotificationGroup(name, parent, element_content);
			} else if (type.equals("OBJECT-IDENTITY")) {
				processObjectIdentity(name, parent, element_content);
			} else if (type.equals("OBJECT IDENTIFIER")) {
				processObjectIdentifier(name, parent, element_content);
			}
		}
		// Removes every definition the splitter matched, so the trap and convention passes see
		// only the rest.
		content_string = mSplit.replaceAll("");

		// =============parse traps
		Matcher mTrap = patternTraps.matcher(content_string);
		while (mTrap.find()) {
			// TRAPS groups: 1 is the trap name, 2 the body and 3 the number after "::=", which is
			// passed as the location argument.
			processTrapType(mTrap.group(1).trim(), mTrap.group(3).trim(), mTrap.group(2).trim());
		}
		content_string = mTrap.replaceAll("");

		// ============= persist textual conventions
		Matcher mConvention = patternTextualConvention.matcher(content_string);
		// MODULE-IDENTITY was handled in the splitter pass, so the module release date is already
		// final when conventions are compared. Display hint and reference may be null here.
		while (mConvention.find()) {
			String name = mConvention.group(1).trim();
			String displayHint = mConvention.group(3);
			String status = mConvention.group(4).trim();
			String description = mConvention.group(5).trim();
			String reference = mConvention.group(7);
			String syntax = mConvention.group(8).trim();
			syntax = syntax.replaceAll("\\s+", " ");
			persistTextualConvention(name, displayHint, status, description, reference, syntax);
		}
		content_string = mConvention.replaceAll("");

		content_string = content_string.trim();

		// Leftover text is only logged; it does not fail the parse.
		logger.debug("UNPARSED CONTENT:\n[" + content_string + "]");

	}

	/**
	 * For each "names FROM module" clause, the names are split on commas. Each name is mapped to
	 * its source module in moduleImports and stored as a MIBModuleImport owned by the current
	 * module. For example, "a, b FROM M" produces two import rows pointing at M. If M is not
	 * stored, the method throws, which halts the whole parse.
	 */
	private void processImports(String content) throws ParseManagerException {
		logger.trace("processing IMPORTS section");
		Matcher m = patternImport.matcher(content);
		while (m.find()) {
			String what = m.group(1).trim();
			String from = m.group(3).trim();
			String[] elements = what.split(",");
			for (String element : elements) {
				element = element.trim();
				moduleImports.put(element, from);
				MIBModule fromModule = findModule(from);
				if (fromModule != null) {
					MIBModuleImport oneImport = new MIBModuleImport();
					oneImport.setImports(element);
					oneImport.setOwner(module);
					oneImport.setFrom(fromModule);
					em.persist(oneImport);
				} else {
					logger.warn("cannot import, module " + from + " not loaded");
					throw new ParseManagerException("cannot import, module " + from + " not loaded");
				}
			}
		}
	}

	/**
	 * Fills a MIBIdentity from the body and copies LAST-UPDATED onto the current module's release
	 * date. It then places the identity in the tree through persistElement. Revisions are
	 * collected first and persisted only after the identity they reference. A body that does not
	 * match the pattern throws.
	 */
	private void processModuleIdentity(String name, String parent, String content) throws ParseManagerException {

		logger.trace("processing MODULE-IDENTITY " + name + ";");
		content = content.trim();

		MIBIdentity module_identity = new MIBIdentity();
		List<MIBIdentityRevision> module_identity_revisions = new ArrayList<MIBIdentityRevision>();

		module_identity.setName(name);
		module_identity.addModule(module);

		Matcher m = patternModuleIdentity.matcher(content);
		if (m.find()) {
			String lastupdated = m.group(1).trim();
			// parseDate never returns null; unknown formats become the epoch.
			Date last_upd = parseDate(lastupdated);
			logger.trace("LAST-UPDATED: " + last_upd.toString());
			module_identity.setLastUpdated(last_upd);
			// in module set last revision
			module.setReleaseDate(last_upd);
			// Saves the new release date on the module persisted in parseModule.
			em.merge(module);

			String organization = m.group(2).trim();
			logger.trace("ORGANIZATION: " + organization);
			module_identity.setOrganization(organization);

			String contact = m.group(3).trim();
			logger.trace("CONTACT-INFO: " + contact);
			module_identity.setContactInfo(contact);

			String description = m.group(4).trim();
			logger.trace("DESCRIPTION: " + description);
			module_identity.setDescription(description);

			// With no REVISION clauses this group is an empty string rather than null, and the
			// loop below finds nothing.
			String revisions = m.group(5);
			if (revisions != null) {
				revisions = revisions.trim();

				// get all revisions
				Matcher mRev = patternModuleIdentityRevision.matcher(revisions);
				while (mRev.find()) {
					MIBIdentityRevision module_identity_revision = new MIBIdentityRevision();
					module_identity_revision.setIdentity(module_identity);

					String revisionDate = mRev.group(1).trim();
					Date revDate = parseDate(revisionDate);
					logger.trace("REVISION DATE: " + revDate.toString());
					module_identity_revision.setRevision(revDate);

					String revisionDescription = mRev.group(2).trim();
					logger.trace("REVISION DESCRIPTION: " + revisionDescription);
					module_identity_revision.setDescription(revisionDescription);

					module_identity_revisions.add(module_identity_revision);
				}
			}

			// Stores the identity before the revisions that reference it.
			persistElement(module_identity, parent, "MODULE-IDENTIY", name);

			Iterator<MIBIdentityRevision> it1 = module_identity_revisions.iterator();
			while (it1.hasNext()) {
				em.persist(it1.next());
			}

		} else {
			throw new ParseManagerException("error parsing MODULE-IDENTITY " + name);
		}
	}

	/**
	 * Builds the compliance with its MODULE clauses, and each clause with its GROUP and OBJECT
	 * refinements. The children are only collected during matching. After persistElement stores
	 * the compliance, modules, then groups, then objects are persisted, so every parent is handled
	 * before the children that point to it. A body that does not match throws.
	 */
	private void processModuleCompliance(String name, String parent, String content) throws ParseManagerException {

		logger.trace("processing MODULE-COMPLIANCE " + name + ";");
		content = content.trim();

		MIBCompliance module_compliance = new MIBCompliance();
		List<MIBComplianceModule> module_compliance_modules = new ArrayList<MIBComplianceModule>();
		List<MIBComplianceModuleGroup> module_compliance_groups = new ArrayList<MIBComplianceModuleGroup>();
		List<MIBComplianceModuleObject> module_compliance_objects = new ArrayList<MIBComplianceModuleObject>();

		module_compliance.setName(name);

		module_compliance.addModule(module);

		Matcher m = patternModuleCompliance.matcher(content);
		if (m.find()) {

			String status = m.group(1).trim();
			logger.trace("STATUS: " + status);
			module_compliance.setStatus(status);

			String description = m.group(2).trim();
			logger.trace("DESCRIPTION: " + description);
			module_compliance.setDescription(description);

			String reference = m.group(4);
			if (reference != null) {
				reference = reference.trim();
				logger.trace("REFERENCE: " + reference);
				module_compliance.setReference(reference);
			}

			String modules = m.group(5);
			if (modules != null) {
				modules = modules.trim();

				// get all modules
				Matcher mMod = patternModuleComplianceModule.matcher(modules);
				while (mMod.find()) {
					MIBComplianceModule module_compliance_module = new MIBComplianceModule();
					module_compliance_module.setCompliance(module_compliance);

					String modname = mMod.group(1);
					// A blank MODULE name refers to the module being parsed and is stored as "this
					// module".
					if ((modname == null) || modname.replace(" ", "").equals("")) {
						logger.trace("MODULE NAME: THIS MODULE");
						module_compliance_module.setName("this module");
					} else {
						modname = modname.trim();
						logger.trace("MODULE NAME: " + modname);
						module_compliance_module.setName(modname);
					}

					String mandatory = mMod.group(3);
					if (mandatory != null) {
						mandatory = mandatory.trim();
						logger.trace("MANDATORY GROUPS: " + mandatory);
						module_compliance_module.setMandatoryGroups(mandatory);
					}

					String objsgrps = mMod.group(4);
					if (objsgrps != null) {
						objsgrps = objsgrps.trim();

						// get all groups
						Matcher mGrp = patternModuleComplianceGroup.matcher(objsgrps);
						while (mGrp.find()) {
							MIBComplianceModuleGroup module_compliance_group = new MIBComplianceModuleGroup();
							module_compliance_group.setModule(module_compliance_module);

							String grpName = mGrp.group(1).trim();
							logger.trace("GROUP NAME: " + grpName);
							module_compliance_group.setComplianceGroup(grpName);

							String grpDescription = mGrp.group(2).trim();
							logger.trace("DESCRIPTION: " + grpDescription);
							module_compliance_group.setDescription(grpDescription);

							module_compliance_groups.add(module_compliance_group);
						}

						// get all objects
						Matcher mObj = patternModuleComplianceObject.matcher(objsgrps);
						while (mObj.find()) {
							MIBComplianceModuleObject module_compliance_object = new MIBComplianceModuleObject();
							module_compliance_object.setModule(module_compliance_module);

							String objName = mObj.group(1).trim();
							logger.trace("OBJECT NAME: " + objName);
							module_compliance_object.setName(objName);

							String syntax = mObj.group(3);
							if (syntax != null) {
								syntax = syntax.trim();
								logger.trace("SYNTAX: " + syntax);
								module_compliance_object.setSyntax(syntax);
							}

							String wrsyntax = mObj.group(5);
							if (wrsyntax != null) {
								wrsyntax = wrsyntax.trim();
								logger.trace("WRITE SYNTAX: " + wrsyntax);
								module_compliance_object.setWriteSyntax(wrsyntax);
							}

							String minaccess = mObj.group(7);
							if (minaccess != null) {
								minaccess = minaccess.trim();
								logger.trace("MIN-ACCESS: " + minaccess);
								module_compliance_object.setMinimumAccess(minaccess);
							}

							String objDescription = mObj.group(8).trim();
							logger.trace("DESCRIPTION: " + objDescription);
							module_compliance_object.setDescription(objDescription);

							module_compliance_objects.add(module_compliance_object);
						}

					}

					module_compliance_modules.add(module_compliance_module);

				}
			}

			persistElement(module_compliance, parent, "MODULE-COMPLIANCE", name);

			Iterator<MIBComplianceModule> it1 = module_compliance_modules.iterator();
			while (it1.hasNext()) {
				em.persist(it1.next());
			}

			Iterator<MIBComplianceModuleGroup> it2 = module_compliance_groups.iterator();
			while (it2.hasNext()) {
				em.persist(it2.next());
			}

			Iterator<MIBComplianceModuleObject> it3 = module_compliance_objects.iterator();
			while (it3.hasNext()) {
				em.persist(it3.next());
			}

		} else {
			throw new ParseManagerException("error parsing MODULE-COMPLIANCE " + name);
		}
	}

	/**
	 * Builds the capability with its SUPPORTS clauses and their VARIATION clauses. After
	 * persistElement stores the capability, all supports are persisted and then all variations. A
	 * body that does not match throws.
	 */
	private void processAgentCapability(String name, String parent, String content) throws ParseManagerException {

		logger.trace("processing AGENT-CAPABILITIES " + name + ";");
		content = content.trim();

		MIBCapability agent_capability = new MIBCapability();
		List<MIBCapabilitySupport> agent_capability_supports = new ArrayList<MIBCapabilitySupport>();
		List<MIBCapabilitySupportVariation> agent_capability_variations = new ArrayList<MIBCapabilitySupportVariation>();

		agent_capability.setName(name);
		agent_capability.addModule(module);

		Matcher m = patternAgentCapability.matcher(content);
		if (m.find()) {
			String productRelease = m.group(1).trim();
			logger.trace("PRODUCT-RELEASE: " + productRelease);
			agent_capability.setProductRelease(productRelease);

			String status = m.group(2).trim();
			logger.trace("STATUS: " + status);
			agent_capability.setStatus(status);

			String description = m.group(3).trim();
			logger.trace("DESCRIPTION: " + description);
			agent_capability.setDescription(description);

			// Group 6 holds all SUPPORTS clauses; groups 4 and 5 are the optional REFERENCE.
			String supports = m.group(6);
			if (supports != null) {
				supports = supports.trim();
				Matcher mSupp = patternAgentCapabilitySupport.matcher(supports);
				while (mSupp.find()) {
					MIBCapabilitySupport agent_capability_support = new MIBCapabilitySupport();
					agent_capability_support.setCapability(agent_capability);

					String supportName = mSupp.group(1).trim();
					logger.trace("SUPPORT NAME: " + supportName);
					agent_capability_support.setName(supportName);

					String includes = mSupp.group(2).trim();
					logger.trace("SUPPORT INCLUDES: " + includes);
					agent_capability_support.setIncludes(includes);

					String variations = mSupp.group(3);
					if (variations != null) {
						variations = variations.trim();
						Matcher mVar = patternAgentCapabilityVariation.matcher(variations);
						while (mVar.find()) {
							MIBCapabilitySupportVariation agent_capability_variation = new MIBCapabilitySupportVariation();
							agent_capability_variation.setSupport(agent_capability_support);

							String variationName = mVar.group(1).trim();
							logger.trace("VARIATION NAME: " + variationName);
							agent_capability_variation.setName(variationName);

							String syntax = mVar.group(3);
							if (syntax != null) {
								syntax = syntax.trim();
								logger.trace("VARIATION SYNTAX: " + syntax);
								agent_capability_variation.setSyntax(syntax);
							}

							String wrSyntax = mVar.group(5);
							if (wrSyntax != null) {
								wrSyntax = wrSyntax.trim();
								logger.trace("VARIATION WRITE SYNTAX: " + wrSyntax);
								agent_capability_variation.setWriteSyntax(wrSyntax);
							}

							String access = mVar.group(7);
							if (access != null) {
								access = access.trim();
								logger.trace("VARIATION ACCESS: " + access);
								agent_capability_variation.setAccess(access);
							}

							String crReq = mVar.group(9);
							if (crReq != null) {
								crReq = crReq.trim();
								logger.trace("VARIATION CREATION-REQUIRES: " + crReq);
								agent_capability_variation.setCreationRequirement(crReq);
							}

							String defVal = mVar.group(11);
							if (defVal != null) {
								defVal = defVal.trim();
								logger.trace("VARIATION DEFVAL: " + defVal);
								agent_capability_variation.setDefaultValue(defVal);
							}

							String variationDescription = mVar.group(12).trim();
							logger.trace("VARIATION DESCRIPTION: " + variationDescription);
							agent_capability_variation.setDescription(variationDescription);

							agent_capability_variations.add(agent_capability_variation);
						}
					}
					agent_capability_supports.add(agent_capability_support);
				}
			}

			persistElement(agent_capability, parent, "AGENT-CAPABILITIES", name);

			Iterator<MIBCapabilitySupport> it1 = agent_capability_supports.iterator();
			while (it1.hasNext()) {
				em.persist(it1.next());
			}

			Iterator<MIBCapabilitySupportVariation> it2 = agent_capability_variations.iterator();
			while (it2.hasNext()) {
				em.persist(it2.next());
			}

		} else {
			throw new ParseManagerException("error parsing AGENT-CAPABILITIES " + name);
		}
	}

	/**
	 * Fills a MIBObjectType from the body and places it in the tree through persistElement. A body
	 * that does not match OBJECT_TYPE throws.
	 */
	private void processObjectType(String name, String parent, String content) throws ParseManagerException {

		logger.trace("processing OBJECT-TYPE " + name + ";");
		content = content.trim();

		MIBObjectType object_type = new MIBObjectType();

		object_type.setName(name);
		object_type.addModule(module);

		Matcher m = patternObjectType.matcher(content);
		if (m.find()) {
			String syntax = m.group(1).trim();
			// For "INTEGER { up(1), down(2) }" the syntax becomes "INTEGER" and the values "up(1),
			// down(2)". A syntax with no bracket part is stored whole, with empty values.
			Matcher mSyntax = patternObjectTypeSyntax.matcher(syntax);
			if (mSyntax.find()) {
				String syn = mSyntax.group(1).trim();
				logger.trace("SYNTAX: " + syn);
				object_type.setSyntax(syn);
				String values = mSyntax.group(3).trim();
				logger.trace("SYNTAX VALUES: " + values);
				object_type.setSyntaxValues(values);
			} else {
				logger.trace("SYNTAX: " + syntax);
				object_type.setSyntax(syntax);
				object_type.setSyntaxValues("");
			}

			String units = m.group(3);
			if (units != null) {
				units = units.trim();
				logger.trace("UNITS: " + units);
				object_type.setUnits(units);
			}

			String access = m.group(5).trim();
			logger.trace("ACCESS: " + access);
			object_type.setAccess(access);

			String status = m.group(6).trim();
			logger.trace("STATUS: " + status);
			object_type.setStatus(status);

			String description = m.group(7).trim();
			logger.trace("DESCRIPTION: " + description);
			object_type.setDescription(description);

			String reference = m.group(9);
			if (reference != null) {
				reference = reference.trim();
				logger.trace("REFERENCE: " + reference);
				object_type.setReference(reference);
			}

			// Both INDEX and AUGMENTS lists land here; the keyword that introduced the list is not
			// kept.
			String index = m.group(12);
			if (index != null) {
				index = index.trim();
				logger.trace("INDEX: " + index);
				object_type.setIndex(index);
			}

			String defval = m.group(14);
			if (defval != null) {
				defval = defval.trim();
				logger.trace("DEFVAL: " + defval);
				object_type.setDefaultValue(defval);
			}

			persistElement(object_type, parent, "OBJECT-TYPE", name);

		} else {
			throw new ParseManagerException("error parsing OBJECT-TYPE " + name);
		}

	}

	/**
	 * Fills a MIBNotificationType; the OBJECTS list is optional. A body that does not match
	 * throws.
	 */
	private void processNotificationType(String name, String parent, String content) throws ParseManagerException {

		logger.trace("processing NOTIFICATION-TYPE " + name + ";");
		content = content.trim();

		MIBNotificationType notification_type = new MIBNotificationType();

		notification_type.setName(name);
		notification_type.addModule(module);

		Matcher m = patternNotificationType.matcher(content);
		if (m.find()) {
			String objects = m.group(2);
			if (objects != null) {
				objects = objects.trim();
				logger.trace("OBJECTS: " + objects);
				notification_type.setObjects(objects);
			}

			String status = m.group(3).trim();
			logger.trace("STATUS: " + status);
			notification_type.setStatus(status);

			String description = m.group(4).trim();
			logger.trace("DESCRIPTION: " + description);
			notification_type.setDescription(description);

			String reference = m.group(6);
			if (reference != null) {
				reference = reference.trim();
				logger.trace("REFERENCE: " + reference);
				notification_type.setReference(reference);
			}

			persistElement(notification_type, parent, "NOTIFICATION-TYPE", name);

		} else {
			throw new ParseManagerException("error parsing NOTIFICATION-TYPE " + name);
		}
	}

	/**
	 * TRAP-TYPE has no braced parent, only a number after "::=". The trap is placed under an
	 * "<enterprise>Prefix" element at the enterprise OID plus ".0", which is created on first use
	 * and reused by later traps of the same enterprise. For an enterprise at ".1.2.3" and "::= 5",
	 * the prefix is ".1.2.3.0" and the trap ".1.2.3.0.5".
	 */
	private void processTrapType(String name, String location, String content) throws ParseManagerException {
		logger.trace("processing TRAP-TYPE " + name + ";");
		content = content.trim();

		MIBNotificationType trap_type = new MIBNotificationType();

		trap_type.setName(name);
		trap_type.addModule(module);

		MIBElement parent;
		MIBElement prefix;
		String enterprise = "";

		Matcher m = patternTrapType.matcher(content);
		if (m.find()) {
			enterprise = m.group(1).trim();
			logger.trace("ENTERPRISE: " + enterprise);

			String variables = m.group(3);
			if (variables != null) {
				variables = variables.trim();
				logger.trace("VARIABLES: " + variables);
				trap_type.setObjects(variables);
			}

			String description = m.group(4).trim();
			logger.trace("DESCRIPTION: " + description);
			trap_type.setDescription(description);

			// No status is read from a TRAP-TYPE, so it is always stored as "current".
			trap_type.setStatus("current");

			String reference = m.group(6);
			if (reference != null) {
				reference = reference.trim();
				logger.trace("REFERENCE: " + reference);
				trap_type.setReference(reference);
			}

			// The enterprise must resolve to an element in this module or in one recorded in
			// moduleImports.
			parent = findElement(enterprise);
			if (parent == null) {
				throw new ParseManagerException("cannot alocate trap prefix to parent");
			}

			// Looked up by both name and OID, so the prefix stays shared across traps.
			prefix = findByOid(enterprise + "Prefix", parent.getOid() + ".0");
			if (prefix == null) {
				prefix = new MIBElement();
				prefix.setName(enterprise + "Prefix");
				prefix.addModule(module);
				prefix.setDescription("Prefix for TRAP-TYPE objects");
				prefix.setParent(parent);
				prefix.setOid(parent.getOid() + ".0");
				em.persist(prefix);
			}

			int number = 0;
			try {
				// The location is the trimmed text after "::=" and must be a plain integer.
				number = Integer.parseInt(location);
			} catch (NumberFormatException nfe) {
				throw new ParseManagerException("cannot parse trap number for " + name);
			}

			trap_type.setOid(prefix.getOid() + "." + number);
			trap_type.setParent(prefix);

			// Persisted directly, because the OID has already been built here instead of by
			// persistElement.
			em.persist(trap_type);

		} else {
			throw new ParseManagerException("error parsing TRAP-TYPE " + name);
		}
	}

	/**
	 * Fills a MIBObjectGroup from OBJECTS, STATUS, DESCRIPTION and optional REFERENCE, then places
	 * it through persistElement; a body that does not match throws.
	 */
	private void processObjectGroup(String name, String parent, String content) throws ParseManagerException {

		logger.trace("processing OBJECT-GROUP " + name + ";");
		content = content.trim();

		MIBObjectGroup object_group = new MIBObjectGroup();

		object_group.setName(name);
		object_group.addModule(module);

		Matcher m = patternObjectGroup.matcher(content);
		if (m.find()) {
			String objects = m.group(1).trim();
			logger.trace("OBJECTS: " + objects);
			object_group.setObjects(objects);

			String status = m.group(2).trim();
			logger.trace("STATUS: " + status);
			object_group.setStatus(status);

			String description = m.group(3).trim();
			logger.trace("DESCRIPTION: " + description);
			object_group.setDescription(description);

			String reference = m.group(5);
			if (reference != null) {
				reference = reference.trim();
				logger.trace("REFERENCE: " + reference);
				object_group.setReference(reference.trim());
			}

			persistElement(object_group, parent, "OBJECT-GROUP", name);

		} else {
			throw new ParseManagerException("error parsing OBJECT-GROUP " + name);
		}
	}

	/**
	 * Same flow as processObjectGroup but with a NOTIFICATIONS list and a MIBNotificationGroup.
	 */
	private void processNotificationGroup(String name, String parent, String content) throws ParseManagerException {

		logger.trace("processing NOTIFICATION-GROUP " + name + ";");
		content = content.trim();

		MIBNotificationGroup notification_group = new MIBNotificationGroup();

		notification_group.setName(name);
		notification_group.addModule(module);

		Matcher m = patternNotificationGroup.matcher(content);
		if (m.find()) {
			String notifications = m.group(1).trim();
			logger.trace("NOTIFICATIONS: " + notifications);
			notification_group.setNotifications(notifications);

			String status = m.group(2).trim();
			logger.trace("STATUS: " + status);
			notification_group.setStatus(status);

			String description = m.group(3).trim();
			logger.trace("DESCRIPTION: " + description);
			notification_group.setDescription(description);

			String reference = m.group(5);
			if (reference != null) {
				reference = reference.trim();
				logger.trace("REFERENCE: " + reference);
				notification_group.setReference(reference.trim());
			}

			persistElement(notification_group, parent, "NOTIFICATION-GROUP", name);

		} else {
			throw new ParseManagerException("error parsing NOTIFICATION-GROUP " + name);
		}
	}

	/**
	 * Stores an OBJECT-IDENTITY as a plain MIBElement carrying status, description and optional
	 * reference.
	 */
	private void processObjectIdentity(String name, String parent, String content) throws ParseManagerException {

		logger.trace("processing OBJECT IDENTITY " + name + ";");
		content = content.trim();

		MIBElement object_identity = new MIBElement();

		object_identity.setName(name);
		object_identity.addModule(module);

		Matcher m = patternObjectIdentity.matcher(content);
		if (m.find()) {
			String status = m.group(1).trim();
			logger.trace("STATUS: " + status);
			object_identity.setStatus(status);

			String description = m.group(2).trim();
			logger.trace("DESCRIPTION: " + description);
			object_identity.setDescription(description);

			String reference = m.group(4);
			if (reference != null) {
				reference = reference.trim();
				logger.trace("REFERENCE: " + reference);
				object_identity.setReference(reference);
			}

			persistElement(object_identity, parent, "OBJECT-IDENTITY", name);

		} else {
			throw new ParseManagerException("error parsing OBJECT-IDENTITY " + name);
		}

	}

	/**
	 * An OBJECT IDENTIFIER has no body to read, so only the name and its place in the tree from
	 * the location are stored.
	 */
	private void processObjectIdentifier(String name, String parent, String content) throws ParseManagerException {

		logger.trace("processing OBJECT IDENTIFIER " + name + ";");

		MIBElement object_identifier = new MIBElement();

		object_identifier.setName(name);
		object_identifier.addModule(module);

		persistElement(object_identifier, parent, "OBJECT IDENTIFIER", name);
	}

	/**
	 * Keeps one stored convention per name. With no existing one, the new convention is persisted.
	 * An existing one is replaced only if it is deprecated or obsolete, or if its module's release
	 * date is earlier than the current module's. Otherwise the new one is dropped. Two modules
	 * with equal dates keep the first stored convention.
	 */
	private void persistTextualConvention(String name, String displayHint, String status, String description, String reference, String syntax) throws ParseManagerException {
		MIBTextualConvention textual_convention = new MIBTextualConvention();
		logger.trace("processing TEXTUAL-CONVENTION " + name);
		textual_convention.setName(name);
		textual_convention.setModule(module);
		if (displayHint != null) {
			displayHint = displayHint.trim();
			logger.trace("DISPLAY-HINT: " + displayHint);
			textual_convention.setDisplayHint(displayHint);
		}
		logger.trace("STATUS: " + status);
		textual_convention.setStatus(status);
		logger.trace("DESCRIPTION: " + description);
		textual_convention.setDescription(description);
		if (reference != null) {
			reference = reference.trim();
			logger.trace("REFERENCE: " + reference);
			textual_convention.setReference(reference);
		}
		logger.trace("SYNTAX: " + syntax);
		textual_convention.setSyntax(syntax);

		// checking if convention already exists
		MIBTextualConvention existing = findConvention(name);
		if (existing != null) {
			// The release dates compared are LAST-UPDATED values, or the epoch for a module
			// without MODULE-IDENTITY.
			if (existing.getStatus().equalsIgnoreCase("deprecated") || existing.getStatus().equalsIgnoreCase("obsolete") || existing.getModule().getReleaseDate().before(module.getReleaseDate())) {
				logger.trace("UPDATE OLDER CONVENTION");
				em.remove(existing);
				em.persist(textual_convention);
			}
		} else {
			em.persist(textual_convention);
		}
	}

	/**
	 * Resolves the location text into a parent and OID. For "{ iso org(3) dod(6) 1 }" the number 1
	 * is taken, and "iso" is found or created at ".1". Then "org(3)" and "dod(6)" are found or
	 * created at ".1.3" and ".1.3.6", and the element gets ".1.3.6.1". A second number puts a
	 * "<name>Prefix" element under the parent at that number, and the element goes under the
	 * prefix at the first number.
	 */
	private void persistElement(MIBElement element, String location, String type, String name) throws ParseManagerException {
		// -1 means no second number was given.
		int mib_number = -1;
		int mib_second_number = -1;

		Matcher m = patternMibNumbers.matcher(location);
		if (m.find()) {
			try {
				// The first match must be whitespace followed by digits, so digits inside "dod(6)"
				// or "mib-2" never count as the element number.
				mib_number = Integer.parseInt(m.group(1).trim());
				String additional = m.group(3);
				if (additional != null) {
					mib_second_number = Integer.parseInt(additional.trim());
				} else {
					mib_second_number = -1;
				}
				// Removes every such number, leaving only parent tokens.
				location = m.replaceAll("");
			} catch (NumberFormatException e) {
				throw new ParseManagerException("error parsing element number for " + type + " " + name);
			}

			LinkedList<String> parent_list = new LinkedList<String>();

			m = patternMibParents.matcher(location);
			while (m.find()) {
				parent_list.add(m.group().trim());
			}

			MIBElement mib_parent;

			// With no parent token the element hangs off the root (OID ""). With one token that
			// name is looked up. With more, the first is the root of a chain and the rest must be
			// "name(number)" tokens; tokens in any other form are skipped.
			if (parent_list.size() == 0) {
				mib_parent = findElement("");
			} else if (parent_list.size() == 1) {
				mib_parent = findElement(parent_list.getFirst());
			} else {
				MIBElement root_parent = findElement(parent_list.removeFirst());
				MIBElement structure_parent;
				MIBElement structure_element;
				if (root_parent != null) {
					structure_parent = root_parent;
					structure_element = null;
					Iterator<String> it = parent_list.iterator();
					while (it.hasNext()) {
						Matcher mElem = patternMibParentElements.matcher(it.next());
						if (mElem.find()) {
							String elem_name = mElem.group(1).trim();
							String elem_oid = structure_parent.getOid() + "." + mElem.group(2).trim();

							// Reuses an element with the same name and OID so repeated chains
							// across modules do not create duplicates.
							structure_element = findByOid(elem_name, elem_oid);

							if (structure_element == null) {
								structure_element = new MIBElement();
								structure_element.addModule(module);
								structure_element.setName(elem_name);
								structure_element.setParent(structure_parent);
								structure_element.setOid(elem_oid);
								em.persist(structure_element);
							}
							// up one level in hierarchy
							structure_parent = structure_element;
						}
					}
					// finaly from whole structure get last element
					mib_parent = structure_parent;
				} else {
					// The first token of a chain must resolve, or nothing can be numbered below
					// it.
					throw new ParseManagerException("cannot locate primary parent for " + type + " " + name);
				}
			}
			if (mib_parent != null) {
				if (mib_second_number >= 0) {
					MIBElement prefix_element = new MIBElement();
					prefix_element.setName(name + "Prefix");
					prefix_element.addModule(module);
					prefix_element.setDescription("Prefix for " + type + " " + name);
					prefix_element.setParent(mib_parent);
					prefix_element.setOid(mib_parent.getOid() + "." + mib_second_number);
					// Goes through checkAndPersist, so an existing prefix with the same name and
					// OID is reused.
					checkAndPersist(prefix_element);
					mib_parent = prefix_element;
				}
				element.setParent(mib_parent);
				// OIDs are built by appending "." and the number to the parent's OID.
				element.setOid(mib_parent.getOid() + "." + mib_number);
				checkAndPersist(element);
			} else {
				throw new ParseManagerException("no parent found for " + type + " " + name);
			}
		} else {
			throw new ParseManagerException("no number in location string for " + type + " " + name);
		}
	}

	// checks if this element with same oid exists
	// in that case sets import if imported in current module
	// otherwise persists element
	private void checkAndPersist(MIBElement element) {
		MIBElement existing = findByOid(element.getName(), element.getOid());
		// not found in existing
		if (existing == null) {
			em.persist(element);
		} else {
			// sets imports for all modules that this element is imported in
			for (MIBModule existingModule : existing.getModules()) {
				moduleImports.put(existing.getName(), existingModule.getName());
			}
			// modules existing plus current module
			existing.addModule(module);
			em.persist(existing);
		}
	}

	/**
	 * Returns the first convention with this name from any module, or null.
	 */
	private MIBTextualConvention findConvention(String name) {
		@SuppressWarnings("unchecked")
		List<MIBTextualConvention> tcList = em.createNamedQuery("MIBTextualConvention.findByName").setParameter("name", name).getResultList();
		if ((tcList != null) && (tcList.size() > 0)) {
			return tcList.get(0);
		}
		return null;
	}

	// returns element that is in current module or is in module that is imported
	// or null if element is not found or if all elements with the same name are not in module that is imported
	private MIBElement findElement(String name) {
		if ((name != null) && (!name.equals(""))) {
			// The leading dot comes from the root's empty OID, which every child OID is appended
			// to.
			if (name.equals("ccitt")) {
				@SuppressWarnings("unchecked")
				List<MIBElement> elementList = em.createNamedQuery("MIBElement.findByName").setParameter("name", name).getResultList();
				if ((elementList == null) || (elementList.size() == 0)) {
					MIBElement root = findElement("");
					MIBElement element = new MIBElement();
					element.setName("ccitt");
					element.setOid(".0");
					element.setModules(null);
					element.setParent(root);
					element.setDescription("");
					element.setStatus("current");
					element.setReference("");
					em.persist(element);

					return element;
				}
				return elementList.get(0);
			} else if (name.equals("iso")) {
				@SuppressWarnings("unchecked")
				List<MIBElement> elementList = em.createNamedQuery("MIBElement.findByName").setParameter("name", name).getResultList();
				if ((elementList == null) || (elementList.size() == 0)) {
					MIBElement root = findElement("");
					MIBElement element = new MIBElement();
					element.setName("iso");
					element.setOid(".1");
					element.setModules(null);
					element.setParent(root);
					element.setDescription("");
					element.setStatus("current");
					element.setReference("");
					em.persist(element);

					return element;
				}
				return elementList.get(0);
			} else if (name.equals("joint-iso-ccitt")) {
				@SuppressWarnings("unchecked")
				List<MIBElement> elementList = em.createNamedQuery("MIBElement.findByName").setParameter("name", name).getResultList();
				if ((elementList == null) || (elementList.size() == 0)) {
					MIBElement root = findElement("");
					MIBElement element = new MIBElement();
					element.setName("joint-iso-ccitt");
					element.setOid(".2");
					element.setModules(null);
					element.setParent(root);
					element.setDescription("");
					element.setStatus("current");
					element.setReference("");
					em.persist(element);

					return element;
				}
				return elementList.get(0);
			} else {
				// Same-named elements can exist in several modules, so module membership chooses
				// between them.
				MIBModule elementModule = module;
				@SuppressWarnings("unchecked")
				List<MIBElement> elementList = em.createNamedQuery("MIBElement.findByName").setParameter("name", name).getResultList();
				if ((elementList != null) && (elementList.size() != 0)) {
					// search in current module
					for (MIBElement element : elementList) {
						if (element.isInModule(elementModule)) {
							return element;
						}
					}
					// search in imported module
					String moduleName = moduleImports.get(name);
					if (moduleName != null) {
						elementModule = findModule(moduleName);
						if (elementModule == null) {
							return null;
						}
						for (MIBElement element : elementList) {
							if (element.isInModule(elementModule)) {
								return element;
							}
						}
					}
				}
				// element not found
				return null;
			}
		} else {
			// name is not defined - create and return root
			@SuppressWarnings("unchecked")
			List<MIBElement> elementList = em.createNamedQuery("MIBElement.findByName").setParameter("name", "root").getResultList();
			if ((elementList == null) || (elementList.size() == 0)) {
				MIBElement root = new MIBElement();
				root.setName("root");
				root.setOid("");
				root.setModules(null);
				root.setParent(null);
				root.setDescription("Root of the MIB structure");
				root.setStatus("current");
				root.setReference("");
				em.persist(root);

				return root;
			}
			return elementList.get(0);
		}
	}

	/**
	 * Returns the first element matching both name and OID, or null when either argument is null
	 * or empty.
	 */
	private MIBElement findByOid(String name, String oid) {
		if ((name != null) && (!name.equals("")) && (oid != null) && (!oid.equals(""))) {
			@SuppressWarnings("unchecked")
			List<MIBElement> elementList = em.createNamedQuery("MIBElement.findByOIDAndName").setParameter("oid", oid).setParameter("name", name).getResultList();
			if ((elementList == null) || (elementList.size() == 0)) {
				return null;
			} else {
				return elementList.get(0);
			}
		} else {
			return null;
		}
	}

	/**
	 * Returns the first stored module with this name, or null.
	 */
	private MIBModule findModule(String name) {
		@SuppressWarnings("unchecked")
		List<MIBModule> parentModuleList = em.createNamedQuery("MIBModule.findByName").setParameter("name", name).getResultList();
		if ((parentModuleList == null) || (parentModuleList.size() == 0)) {
			return null;
		} else {
			return parentModuleList.get(0);
		}
	}

	/**
	 * A trailing "Z" is removed, then the length picks the format. "199902100000Z" becomes 12
	 * digits and uses yyyyMMddHHmm, while "9902100000Z" becomes 10 digits and uses yyMMddHHmm. Any
	 * other length, or text that does not parse, gives the epoch. Parsing uses the JVM default
	 * time zone.
	 */
	private Date parseDate(String dateString) {
		try {
			// strip trailing zone designator
			if (dateString.endsWith("Z") || dateString.endsWith("z")) {
				dateString = dateString.substring(0, dateString.length() - 1);
			}
			SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmm");
			if (dateString.length() == 12) {
				// 4 digit year
				formater = new SimpleDateFormat("yyyyMMddHHmm");
			} else if (dateString.length() == 10) {
				// 2 digit year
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
