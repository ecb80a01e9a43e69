/*
 * Exercises the two older MIB parsers: NewParseManagerImpl uploads one module at a time and checks
 * its LAST-UPDATED date against the stored module, while ParseManagerImpl parses a list of files
 * with regular expressions. Results are read back through MibManagerImpl and JPQL. Each test
 * starts from a reset database with a transaction already open, and close rolls it back, so
 * nothing is committed. MIB files are copied into fresh temporary folders, so a test can edit them
 * freely.
 */
package rs.zendenix.icmynet.manager.mib;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.model.mib.MIBCapability;
import rs.zendenix.icmynet.model.mib.MIBIdentity;
import rs.zendenix.icmynet.model.mib.MIBIdentityRevision;
import rs.zendenix.icmynet.model.mib.MIBObjectGroup;
import rs.zendenix.icmynet.model.mib.MIBObjectType;

/** The deprecated parsers: one-module upload with a version check, and the regex parser. */
class MibLegacyParsersTest {

	EntityManager em;
	/**
	 * JUnit creates a new test instance per test method, so this reader is new each time and gets
	 * the current EntityManager in open().
	 */
	MibManagerImpl mib = new MibManagerImpl();

	@BeforeEach
	void open() {
		TestDatabase.reset();
		em = TestDatabase.em();
		mib.setEm(em);
		// The transaction opened here serves all writes in the test. Tests that hit a parse
		// failure roll it back and begin again themselves.
		em.getTransaction().begin();
	}

	@AfterEach
	void close() {
		if (em.getTransaction().isActive())
			em.getTransaction().rollback();
		em.close();
	}

	@Test
	void uploadStoresNewModulesAndRefusesOlderOrUnknownVersionsUnlessOverwriting() throws Exception {
		NewParseManagerImpl upload = new NewParseManagerImpl();
		upload.setEM(em);
		File dir = MibTestFiles.copy(MibTestFiles.ALL);
		// The modules are uploaded in ALL order, so each module's imports are already stored when
		// it arrives. The module name is passed as the assertion message.
		for (String module : MibTestFiles.ALL)
			assertTrue(upload.parse(dir.getPath(), module, false), module);
		assertTrue(upload.isModuleLoaded("IF-MIB"));
		assertEquals("SEQUENCE OF ifEntry", ((MIBObjectType) mib.getElement(".1.3.6.1.2.1.2.2")).getSyntax());
		assertEquals("IF-MIB", mib.getTextualConvention("InterfaceIndex").getModule().getName());
		assertFalse(mib.getImportsForModule(mib.getModule("IF-MIB")).isEmpty());

		File older = MibTestFiles.copy(MibTestFiles.ALL);
		// Replaces the stored date 200006140000Z with 199901010000Z, so the upload is older than
		// the stored module and is refused without the overwrite flag.
		setLastUpdated(new File(older, "IF-MIB"), "199901010000Z");
		assertFalse(upload.parse(older.getPath(), "IF-MIB", false));
		assertEquals("Uploaded module version is older than stored. Upload will not continue!", upload.getParseMessage());

		File unknown = MibTestFiles.copy(MibTestFiles.ALL);
		// The file is renamed to "upload" and given the unreadable date "2000". The stored date is
		// then reported as 14.06.2000 (from 200006140000Z), and the uploaded one as unknown.
		Files.move(new File(unknown, "IF-MIB").toPath(), new File(unknown, "upload").toPath());
		setLastUpdated(new File(unknown, "upload"), "2000");
		assertFalse(upload.parse(unknown.getPath(), "upload", false));
		assertEquals("Stored module version is 14.06.2000, uploaded version is unknown. Do you wish to proceed with the upload?", upload.getParseMessage());
		// With the overwrite flag the same upload succeeds and the question message is cleared.
		assertTrue(upload.parse(unknown.getPath(), "upload", true));
		assertNull(upload.getParseMessage());
		// An unknown release date is stored as time 0, the epoch.
		assertEquals(0, mib.getModule("IF-MIB").getReleaseDate().getTime());
		// The stored file takes the module's name IF-MIB, not the uploaded file name.
		assertTrue(new File(unknown, "IF-MIB").exists());
	}

	@Test
	void uploadRefusedWhenADependencyFileIsMissing() throws Exception {
		NewParseManagerImpl upload = new NewParseManagerImpl();
		upload.setEM(em);
		// Only IF-MIB and SNMPv2-SMI are copied, so its other imports have no file.
		File dir = MibTestFiles.copy("IF-MIB", "SNMPv2-SMI");
		assertTrue(upload.getMissingDependencies(dir.getPath(), "IF-MIB").contains("SNMPv2-TC"));
		// Upload is refused while a dependency file is missing, and no module row is written.
		assertFalse(upload.parse(dir.getPath(), "IF-MIB", false));
		assertFalse(upload.isModuleLoaded("IF-MIB"));
	}

	@Test
	void regexParserStoresModulesElementsIdentitiesCompliancesGroupsAndConventions() throws Exception {
		ParseManagerImpl parser = new ParseManagerImpl();
		parser.setEm(em);
		File dir = MibTestFiles.copy(MibTestFiles.ALL);
		// The dependencies are the modules IF-MIB imports from, in the order asserted here.
		assertEquals(List.of("SNMPv2-SMI", "SNMPv2-TC", "SNMPv2-CONF", "SNMPv2-MIB", "IANAifType-MIB"), parser.getDependencies(new File(dir, "IF-MIB").getPath()));
		assertEquals("IF-MIB", parser.getModuleName(new File(dir, "IF-MIB").getPath()));
		// All six paths go in one call, in ALL order.
		parser.parse(List.of(MibTestFiles.ALL).stream().map(m -> new File(dir, m).getPath()).toArray(String[]::new));
		assertTrue(parser.isModuleLoaded("IF-MIB"));
		// All six standard modules are stored as separate rows.
		assertEquals(6, mib.getModules().size());
		MIBObjectType ifAdminStatus = (MIBObjectType) mib.getElement(".1.3.6.1.2.1.2.2.1.7");
		assertEquals("INTEGER", ifAdminStatus.getSyntax());
		// Enumerated values are kept as text without their surrounding braces.
		assertEquals("up(1), down(2), testing(3)", ifAdminStatus.getSyntaxValues());
		// The two-argument form looks an element up by both name and OID.
		MIBIdentity ifMib = (MIBIdentity) mib.getElement("ifMIB", ".1.3.6.1.2.1.31");
		assertEquals("IETF Interfaces MIB Working Group", ifMib.getOrganization());
		assertTrue(em.createQuery("select r from MIBIdentityRevision r where r.identity = :i", MIBIdentityRevision.class).setParameter("i", ifMib).getResultList().size() >= 3);
		// Counts compliance groups by name within the named compliance; exactly one
		// ifFixedLengthGroup entry belongs to ifCompliance3.
		assertEquals(1L, em.createQuery("select count(g) from MIBComplianceModuleGroup g where g.compliance_group = 'ifFixedLengthGroup'"
				+ " and g.module.compliance.name = 'ifCompliance3'", Long.class).getSingleResult());
		assertTrue(mib.getElement("ifGeneralInformationGroup", ".1.3.6.1.2.1.31.2.1.10") instanceof MIBObjectGroup);
		assertEquals("255a", mib.getTextualConvention("DisplayString").getDisplayHint());
		assertTrue(mib.getTextualConvention("DisplayString").getDescription().startsWith("Represents textual information"));
		// TruthValue's stored syntax maps the value 2 to its label "false".
		assertEquals("false", mib.getTextConventionForIntegerValue(mib.getTextualConvention("TruthValue").getSyntax(), "2"));
	}

	@Test
	void regexParserFollowsNamedArcsAndStoresCapabilities() throws Exception {
		ParseManagerImpl parser = new ParseManagerImpl();
		parser.setEm(em);
		// Only the two modules the test file imports are copied; the module under test is written
		// inline below.
		File dir = MibTestFiles.copy("SNMPv2-SMI", "SNMPv2-CONF");
		File caps = new File(dir, "TEST-CAPS-MIB");
		// The module defines internet through named arcs, iso org(3) dod(6) 1, giving .1.3.6.1. It
		// also holds one capability with a variation and one with only an INCLUDES group list.
		Files.writeString(caps.toPath(), String.join("\n", "TEST-CAPS-MIB DEFINITIONS ::= BEGIN",
				"IMPORTS AGENT-CAPABILITIES FROM SNMPv2-CONF enterprises FROM SNMPv2-SMI;",
				"internet OBJECT IDENTIFIER ::= { iso org(3) dod(6) 1 }",
				"testCaps AGENT-CAPABILITIES",
				"    PRODUCT-RELEASE \"Test agent 1.0\"",
				"    STATUS current",
				"    DESCRIPTION \"Test agent capabilities\"",
				"    SUPPORTS IF-MIB",
				"    INCLUDES { ifGeneralInformationGroup }",
				"    VARIATION ifAdminStatus",
				"        ACCESS read-only",
				"        DESCRIPTION \"Cannot be set\"",
				"    ::= { enterprises 99999 }",
				"groupCaps AGENT-CAPABILITIES PRODUCT-RELEASE \"Test agent 2.0\" STATUS current DESCRIPTION \"Groups only\"",
				"    SUPPORTS IP-MIB INCLUDES { ipGroup }",
				"    ::= { enterprises 99998 }",
				"END", ""));
		// Parsing the file alone fails, because the module it imports from is not in the database.
		ParseManagerException refused = assertThrows(ParseManagerException.class, () -> parser.parse(new String[] { caps.getPath() }));
		assertEquals("cannot import, module SNMPv2-CONF not loaded", refused.getMessage());
		// After the exception the transaction is rolled back and a new one begun, so the next
		// parse starts clean.
		em.getTransaction().rollback();
		em.getTransaction().begin();
		// Listing the dependencies before the test module in the same call lets its imports
		// resolve.
		parser.parse(new String[] { new File(dir, "SNMPv2-SMI").getPath(), new File(dir, "SNMPv2-CONF").getPath(), caps.getPath() });
		// The locally defined internet node is recorded as part of TEST-CAPS-MIB.
		assertTrue(mib.getElement("internet", ".1.3.6.1").isInModule(mib.getModule("TEST-CAPS-MIB")));
		// enterprises is .1.3.6.1.4.1, so arc 99999 places testCaps at .1.3.6.1.4.1.99999.
		MIBCapability testCaps = (MIBCapability) mib.getElement("testCaps", ".1.3.6.1.4.1.99999");
		assertEquals("Test agent 1.0", testCaps.getProductRelease());
		// Exactly one variation row exists, linked through its support entry IF-MIB to testCaps.
		Object[] variation = em.createQuery("select v.name, v.access, v.support.name, v.support.capability from MIBCapabilitySupportVariation v",
				Object[].class).getSingleResult();
		assertArrayEquals(new Object[] { "ifAdminStatus", "read-only", "IF-MIB", testCaps }, variation);
		// The group-only capability stores its INCLUDES list as plain text.
		Object[] support = em.createQuery("select s.name, s.includes from MIBCapabilitySupport s where s.capability.name = 'groupCaps'",
				Object[].class).getSingleResult();
		assertArrayEquals(new Object[] { "IP-MIB", "ipGroup" }, support);
	}

	@Test
	void regexParserKeepsTwoWordSyntaxTrapNumbersAndConsecutiveConventions() throws Exception {
		ParseManagerImpl parser = new ParseManagerImpl();
		parser.setEm(em);
		File dir = MibTestFiles.copy("SNMPv2-SMI");
		File test = new File(dir, "TEST-SYNTAX-MIB");
		// The module covers a two-word syntax with a size constraint, an SMIv1 TRAP-TYPE numbered
		// under its enterprise, and two textual conventions written back to back.
		Files.writeString(test.toPath(), String.join("\n", "TEST-SYNTAX-MIB DEFINITIONS ::= BEGIN",
				"IMPORTS enterprises FROM SNMPv2-SMI;",
				"testRoot OBJECT IDENTIFIER ::= { enterprises 99990 }",
				"testName OBJECT-TYPE SYNTAX OCTET STRING (SIZE (0..32)) MAX-ACCESS read-only STATUS current DESCRIPTION \"Name\" ::= { testRoot 1 }",
				"testTrap TRAP-TYPE ENTERPRISE testRoot DESCRIPTION \"Test trap\" ::= 12",
				"TestFirst ::= TEXTUAL-CONVENTION STATUS current DESCRIPTION \"First\" SYNTAX OCTET STRING (SIZE (4))",
				"TestSecond ::= TEXTUAL-CONVENTION STATUS current DESCRIPTION \"Second\" SYNTAX Integer32 (0..10)",
				"END", ""));
		parser.parse(new String[] { new File(dir, "SNMPv2-SMI").getPath(), test.getPath() });
		MIBObjectType testName = (MIBObjectType) mib.getElement("testName", ".1.3.6.1.4.1.99990.1");
		assertEquals("OCTET STRING", testName.getSyntax());
		// The outer parentheses of the constraint are dropped: "(SIZE (0..32))" becomes "SIZE
		// (0..32)".
		assertEquals("SIZE (0..32)", testName.getSyntaxValues());
		// Trap 12 under the enterprise testRoot is stored at testRoot.0.12, which is
		// .1.3.6.1.4.1.99990.0.12.
		assertEquals("testTrap", mib.getElement(".1.3.6.1.4.1.99990.0.12").getName());
		assertEquals("OCTET STRING (SIZE (4))", mib.getTextualConvention("TestFirst").getSyntax());
		// The second convention keeps its own syntax, so it is not merged into the first one.
		assertEquals("Integer32 (0..10)", mib.getTextualConvention("TestSecond").getSyntax());
	}

	/**
	 * Replaces the quoted 200006140000Z date in the file with the given value. A file without that
	 * text is written back unchanged.
	 */
	private static void setLastUpdated(File file, String value) throws Exception {
		Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("\"200006140000Z\"", "\"" + value + "\""));
	}
}
