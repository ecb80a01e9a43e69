/*
 * Imports the six standard MIB modules once with MibModuleImportManagerImpl and commits them. The
 * tests then run the importer's queries, MibManagerImpl browsing and search, textual-convention
 * decoding, module removal, OIDTranslator trap translation, version-conflict detection and a
 * failing load against that data. Each test opens its own EntityManager, and close rolls back any
 * open transaction, so writes in one test never reach the shared imported data.
 */
package rs.zendenix.icmynet.manager.mib;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.multilog.OIDTranslator;
import rs.zendenix.icmynet.model.common.Pair;
import rs.zendenix.icmynet.model.mib.MIBElement;
import rs.zendenix.icmynet.model.mib.MIBModule;
import rs.zendenix.icmynet.model.mib.MIBNotificationType;
import rs.zendenix.icmynet.model.mib.MIBObjectType;
import rs.zendenix.icmynet.model.mib.MIBTextualConvention;
import rs.zendenix.icmynet.model.multilog.SnmpTrapMessage;
import rs.zendenix.icmynet.model.multilog.VarBinding;

/** Imports the six standard modules once, then browses, searches and removes against them. */
class MibModuleImportManagerTest {

	/**
	 * Folder the modules were imported from; later tests use it as the stored-module folder.
	 */
	static File dir;
	EntityManager em;

	@BeforeAll
	static void load() throws Exception {
		TestDatabase.reset();
		dir = MibTestFiles.copy(MibTestFiles.ALL);
		EntityManager em = TestDatabase.em();
		MibModuleImportManagerImpl importer = new MibModuleImportManagerImpl(em);
		em.getTransaction().begin();
		// The module names are mapped to file URLs in the folder, and all six are loaded in one
		// call.
		assertTrue(importer.loadModules(Set.of(MibTestFiles.ALL), importer.getUrlsForModules(dir.getPath(), List.of(MibTestFiles.ALL))));
		// Committing here makes the import visible to every test's separate EntityManager, and
		// their rollbacks cannot undo it.
		em.getTransaction().commit();
		em.close();
	}

	@BeforeEach
	void open() {
		// No transaction is begun here; tests that write begin their own.
		em = TestDatabase.em();
	}

	@AfterEach
	void close() {
		if (em.getTransaction().isActive())
			em.getTransaction().rollback();
		em.close();
	}

	@Test
	void importStoresModulesImportsElementsAndConventions() {
		MibModuleImportManagerImpl importer = new MibModuleImportManagerImpl(em);
		assertTrue(importer.isModuleLoaded("IF-MIB"));
		assertFalse(importer.isModuleLoaded("RFC1213-MIB"));
		// Every dependency is found in the first folder even though the second one does not exist.
		// The result names IF-MIB's dependencies but not IF-MIB itself.
		assertEquals(Set.of("SNMPv2-SMI", "SNMPv2-TC", "SNMPv2-MIB", "SNMPv2-CONF", "IANAifType-MIB"),
				importer.getDependencyHierarchyForMultipleModules(dir.getPath(), "/nonexistent", Set.of("IF-MIB")));
		MIBObjectType ifTable = (MIBObjectType) em.createNamedQuery("MIBElement.findByName", MIBElement.class).setParameter("name", "ifTable").getSingleResult();
		assertEquals(".1.3.6.1.2.1.2.2", ifTable.getOid());
		assertEquals("SEQUENCE OF ifEntry", ifTable.getSyntax());
		assertEquals("IF-MIB", ifTable.getModules().iterator().next().getName());
		MIBObjectType ifType = (MIBObjectType) em.createNamedQuery("MIBElement.findByOID", MIBElement.class).setParameter("oid", ".1.3.6.1.2.1.2.2.1.3").getSingleResult();
		assertEquals("IANAifType", ifType.getSyntax());
		assertTrue(ifType.getSyntaxValues().contains("ethernetCsmacd(6)"));
		MIBNotificationType linkDown = (MIBNotificationType) em.createNamedQuery("MIBElement.findByName", MIBElement.class).setParameter("name", "linkDown").getSingleResult();
		assertEquals("ifIndex, ifAdminStatus, ifOperStatus", linkDown.getObjects());
		MIBTextualConvention truthValue = em.createNamedQuery("MIBTextualConvention.findByName", MIBTextualConvention.class).setParameter("name", "TruthValue").getSingleResult();
		assertEquals("SNMPv2-TC", truthValue.getModule().getName());
		// The findAll query returns 182 rows in total.
		assertEquals(178, em.createNamedQuery("MIBElement.findAll").getResultList().size() - 4);
	}

	@Test
	void browseAndSearchTheTree() {
		MibManagerImpl mib = new MibManagerImpl();
		mib.setEm(em);
		assertEquals("ifIndex", mib.getElement(".1.3.6.1.2.1.2.2.1.1").getName());
		// Both name and OID must match, so ifIndex at .9.9 gives null.
		assertNull(mib.getElement("ifIndex", ".9.9"));
		assertEquals(2, mib.getElementChildCount("interfaces", ".1.3.6.1.2.1.2"));
		// interfaces has exactly two children, returned in the order ifNumber, ifTable.
		assertEquals(List.of("ifNumber", "ifTable"), mib.getElementChildren("interfaces", ".1.3.6.1.2.1.2").stream().map(MIBElement::getName).toList());
		// ifTable's single child, ifEntry, is counted as having 22 children.
		assertEquals(22L, mib.getElementChildrenWithChildCount("ifTable", ".1.3.6.1.2.1.2.2").values().iterator().next());
		List<MIBObjectType> columns = mib.getTableColumns("ifTable", ".1.3.6.1.2.1.2.2");
		assertEquals(22, columns.size());
		assertEquals("ifIndex", columns.get(0).getName());
		// ifTable has 22 columns and ifXTable 19. They are compared as a set because the map's
		// order is not fixed.
		Map<MIBElement, List<MIBElement>> tables = mib.findTableColumns(List.of(".1.3.6.1.2.1.2.2", ".1.3.6.1.2.1.31.1.1"));
		assertEquals(Set.of(22, 19), Set.copyOf(tables.values().stream().map(List::size).toList()));
		assertTrue(mib.getSearchResults("%IFTABLE%").stream().anyMatch(e -> e.getName().equals("ifTable")));
		// A partial name in another case still finds ifTable first, with at most 5 results.
		assertEquals(".1.3.6.1.2.1.2.2", mib.findByPartialOidOrName("IFTABLE", 5).get(0).getOid());
		// An instance OID below ifIndex resolves to ifIndex, and an OID outside the tree falls
		// back to the element named root.
		assertEquals("ifIndex", mib.findClosestParent(".1.3.6.1.2.1.2.2.1.1.7").getName());
		assertEquals("root", mib.findClosestParent(".9.9").getName());
		assertEquals("ifEntry", mib.findGrandparent(".1.3.6.1.2.1.2.2.1").getName());
		// For the same OID, the single-OID form returns ifEntry, while the list form maps it to
		// interfaces, two levels above ifEntry.
		assertEquals("interfaces", mib.findGrandparent(List.of(".1.3.6.1.2.1.2.2.1")).get(".1.3.6.1.2.1.2.2.1").getName());
		MIBElement mib2 = mib.findParentElementForOid(".1.3.6.1.2.1.2.2", ".1.3.6.1.2.1");
		assertEquals("mib-2", mib2.getName());
		// The children come back loaded with their own child counts; interfaces has 2.
		assertEquals(2L, mib2.getChildren().stream().filter(e -> e.getName().equals("interfaces")).findFirst().get().getChildCount());
		// Modules are listed in ascending name order.
		assertEquals(List.of("IANAifType-MIB", "IF-MIB", "SNMPv2-CONF", "SNMPv2-MIB", "SNMPv2-SMI", "SNMPv2-TC"), mib.getModules().stream().map(MIBModule::getName).toList());
		assertTrue(mib.getImportsForModule(mib.getModule("IF-MIB")).stream().anyMatch(i -> i.getImports().equals("TruthValue") && i.getFrom().getName().equals("SNMPv2-TC")));
		assertEquals(21, mib.getTextualConventions().size());
	}

	@Test
	void integerConventionsStoredByTheImporterDecode() {
		MibManagerImpl mib = new MibManagerImpl();
		mib.setEm(em);
		// The name with a trailing space still resolves to TruthValue.
		String syntax = mib.getTextualConvention("TruthValue ").getSyntax();
		// The importer stores the enumeration with no space before the brace, and both decoders
		// below accept that form.
		assertEquals("INTEGER{true(1), false(2)}", syntax);
		assertEquals("false", mib.getTextConventionForIntegerValue(syntax, "2"));
		assertEquals("true(1), false(2)", mib.getTextConventionInteger(syntax));
		// A non-INTEGER syntax has no labels, so null is returned.
		assertNull(mib.getTextConventionForIntegerValue("OCTET STRING", "2"));
	}

	@Test
	void removeModuleRefusedWhileImportedOtherwiseRemovesModuleElementsAndFile() throws Exception {
		MibManagerImpl mib = new MibManagerImpl();
		mib.setEm(em);
		// This copy of IF-MIB acts as the stored-module folder, whose file the removal deletes.
		File removeDir = MibTestFiles.copy("IF-MIB");
		em.getTransaction().begin();
		// Removing a module that others import is refused, and the importing modules are returned
		// in name order. The open transaction is rolled back in close().
		assertEquals(List.of("IANAifType-MIB", "IF-MIB", "SNMPv2-MIB"), mib.removeModule(mib.getModule("SNMPv2-TC").getId(), removeDir.getPath()));
		MIBModule ifMib = mib.getModule("IF-MIB");
		// null means the removal went ahead.
		assertNull(mib.removeModule(ifMib.getId(), removeDir.getPath()));
		em.flush();
		// After the flush, deferred foreign-key checks are forced to run now, so a removal that
		// left dangling references fails inside the test instead of at rollback.
		em.createNativeQuery("SET CONSTRAINTS ALL IMMEDIATE").executeUpdate();
		assertFalse(new MibModuleImportManagerImpl(em).isModuleLoaded("IF-MIB"));
		assertNull(mib.getElement(".1.3.6.1.2.1.2.2"));
		// A parent shared with other modules stays after IF-MIB's elements are gone.
		assertEquals("mib-2", mib.getElement(".1.3.6.1.2.1").getName());
		assertFalse(new File(removeDir, "IF-MIB").exists());
	}

	@Test
	void trapOidsAndVarBindingsTranslated() {
		MibManagerImpl mib = new MibManagerImpl();
		mib.setEm(em);
		em.getTransaction().begin();
		((MIBObjectType) mib.getElement(".1.3.6.1.2.1.2.2.1.5")).setUnits(" bits/s");
		SnmpTrapMessage linkDown = new SnmpTrapMessage(), unknown = new SnmpTrapMessage();
		OIDTranslator translator = new OIDTranslator(em);
		translator.insertOIDName(".1.3.6.1.6.3.1.1.5.3", linkDown);
		translator.insertOIDName(".1.3.6.1.4.1.99999.1", unknown);
		// The bindings cover a plain value, an enumerated value (ifOperStatus 2 becomes down), a
		// value with units, a trap OID given without its leading dot, and a null value that leaves
		// only the name.
		translator.insertVarBindingNames(List.of(binding(".1.3.6.1.2.1.2.2.1.1.2", "2"), binding(".1.3.6.1.2.1.2.2.1.8.2", "2"),
				binding(".1.3.6.1.2.1.2.2.1.5.2", "1000"), binding(".1.3.6.1.6.3.1.1.4.1.0", "1.3.6.1.6.3.1.1.5.3"),
				binding(".1.3.6.1.6.3.1.1.4.1.0", null)), linkDown);
		// Names and descriptions are filled in only when translate() runs, after all insert calls.
		translator.translate();
		assertEquals("linkDown", linkDown.getOidName());
		assertTrue(linkDown.getOidNameDescription().startsWith("A linkDown trap signifies"));
		assertEquals(Set.of("ifIndex.2 = 2", "ifOperStatus.2 = down", "ifSpeed.2 = 1000 bits/s", "snmpTrapOID.0 = linkDown", "snmpTrapOID.0"),
				Set.copyOf(linkDown.getVarBindingsAndDescription().stream().map(Pair::getFirstValue).toList()));
		assertTrue(linkDown.getVarBindingsAndDescription().stream().allMatch(p -> !p.getSecondValue().equals("No description available")));
		// An OID not in the tree is kept as given, and the placeholder text is used as its
		// description.
		assertEquals(".1.3.6.1.4.1.99999.1", unknown.getOidName());
		assertEquals("No description available", unknown.getOidNameDescription());
	}

	private static VarBinding binding(String oid, String value) {
		VarBinding vb = new VarBinding();
		vb.setOid(oid);
		vb.setValue(value);
		return vb;
	}

	@Test
	void versionConflictReportedOnlyWhenAReleaseDateIsUnknown() throws Exception {
		MibModuleImportManagerImpl importer = new MibModuleImportManagerImpl(em);
		File upload = MibTestFiles.copy("IF-MIB", "SNMPv2-MIB");
		File ifMib = new File(upload, "IF-MIB");
		// Only the uploaded IF-MIB gets the unreadable date "2000"; SNMPv2-MIB keeps the same date
		// as the stored copy and so raises no conflict.
		Files.writeString(ifMib.toPath(), Files.readString(ifMib.toPath()).replace("LAST-UPDATED \"200006140000Z\"", "LAST-UPDATED \"2000\""));
		Map<String, Pair<String, String>> conflicts = importer.getMibModuleVersionConflicts(Set.of("IF-MIB", "SNMPv2-MIB"), dir.getPath(), upload.getPath());
		assertEquals(Set.of("IF-MIB"), conflicts.keySet());
		// The stored date is formatted as day.month.year, and the unreadable one is reported as
		// "unknown".
		assertEquals("14.06.2000", conflicts.get("IF-MIB").getFirstValue());
		assertEquals("unknown", conflicts.get("IF-MIB").getSecondValue());
	}

	@Test
	void loadFailsWhenAnImportedModuleIsNotStored() throws Exception {
		MibModuleImportManagerImpl importer = new MibModuleImportManagerImpl(em);
		// Called with no modules, copy() gives an empty temporary folder.
		File upload = MibTestFiles.copy();
		Files.writeString(new File(upload, "TEST-BASE-MIB").toPath(), "TEST-BASE-MIB DEFINITIONS ::= BEGIN\ntestBase OBJECT IDENTIFIER ::= { iso 99 }\nEND\n");
		Files.writeString(new File(upload, "TEST-MIB").toPath(), "TEST-MIB DEFINITIONS ::= BEGIN\nIMPORTS testBase FROM TEST-BASE-MIB;\n"
				+ "testLeaf OBJECT IDENTIFIER ::= { testBase 1 }\nEND\n");
		em.getTransaction().begin();
		// Only TEST-MIB is requested, and its import comes from TEST-BASE-MIB, which is not in the
		// database, so loading fails. close() rolls back the open transaction.
		assertFalse(importer.loadModules(Set.of("TEST-MIB"), importer.getUrlsForModules(upload.getPath(), List.of("TEST-MIB", "TEST-BASE-MIB"))));
	}
}
