/*
 * Tests the pattern, subnet, subnet-set and structure managers and the name caches, on a reset
 * database with one transaction opened in setUp and committed in tearDown if it is still active.
 * The helpers build patterns with one ADDRESS criterion and persist subnets through a
 * SubnetManager; NetflowSupportTest reuses them. The tests cover lookup, paging, sorting and
 * filtering. They also cover deletion together with dependent rows (favorites, alarms, counter
 * configurations, criteria, set membership), set trees, and the structure that places subnets and
 * sets under a pattern by address.
 */
package rs.zendenix.icmynet.manager.netflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.mapping.cache.PatternCache;
import rs.zendenix.icmynet.manager.mapping.cache.SubnetCache;
import rs.zendenix.icmynet.manager.mapping.cache.SubnetSetCache;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarm;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.conf.PatternCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.PatternCriteria;
import rs.zendenix.icmynet.model.netflow.structure.PatternCriteriaType;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnet;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

class NetflowStructureTest {

	private EntityManager em;

	@BeforeEach
	void setUp() {
		TestDatabase.reset();
		em = TestDatabase.em();
		em.getTransaction().begin();
	}

	@AfterEach
	void tearDown() {
		if (em.getTransaction().isActive())
			em.getTransaction().commit();
		em.close();
	}

	/**
	 * The criterion is the address list followed by the fixed suffix "#%#%", stored as given. In
	 * the strings used here, ranges are joined with ';' and a leading '!' excludes a range, as the
	 * Excluded subnet check below shows.
	 */
	static Pattern pattern(String name, String address) {
		Pattern p = new Pattern();
		p.setPatternName(name);
		p.setPatternDescription(name + " traffic");
		PatternCriteria c = new PatternCriteria();
		c.setCriteriaType(PatternCriteriaType.ADDRESS);
		c.setCriteria(address + "#%#%");
		p.addPatternCriterion(c);
		return p;
	}

	/**
	 * Returns what persistSubnet returns; tests keep that instance and read its id from it.
	 */
	static Subnet subnet(SubnetManager manager, String name, String address) {
		Subnet s = new Subnet();
		s.setSubnetName(name);
		s.setSubnetAddress(IPAddressFactory.createAddress(address));
		return manager.persistSubnet(s);
	}

	@Test
	void patternsArePersistedUpdatedListedAndDeletedWithTheirDependents() {
		PatternManagerImpl patterns = new PatternManagerImpl();
		patterns.setEm(em);
		Pattern office = patterns.persistPattern(pattern("Office", "10.0.0.0/8"));
		patterns.persistPattern(pattern("Offsite", "172.16.0.0/12"));

		// A new object carrying the existing id replaces the stored pattern. The name changes, and
		// the single criterion is replaced rather than added to, as the criterion count of 1
		// shows.
		Pattern update = pattern("Office LAN", "10.0.0.0/8;!10.9.0.0/16");
		update.setId(office.getId());
		patterns.persistPattern(update);
		em.getTransaction().commit();
		em.clear();

		Pattern found = patterns.findPattern(office.getId());
		assertEquals("Office LAN", found.getPatternName());
		assertEquals(1, found.getPatternCriterions().size());
		assertEquals("10.0.0.0/8;!10.9.0.0/16#%#%", found.getPatternCriterions().get(0).getCriteria());
		// Both saved names contain "off"; sorted descending, Offsite comes before Office LAN.
		assertEquals(List.of("Offsite", "Office LAN"), patterns.getPatterns("off", 0, 10, "patternName", "DESCENDING")
				.stream().map(Pattern::getPatternName).collect(Collectors.toList()));
		// Starting at 1 with two matches leaves one.
		assertEquals(1, patterns.getPatterns("off", 1, 10, "patternName", "ASCENDING").size());
		// "OFF" still counts both names, so the search ignores case.
		assertEquals(2L, patterns.getPatternSize("OFF"));
		// Three patterns are expected although only two were saved in this test.
		assertEquals(3, patterns.getAllPatterns().size());
		// The all-traffic pattern's criterion has the same form as the helper's: ranges joined by
		// ';' and the same suffix.
		assertEquals("10.0.0.0/8;172.16.0.0/12;192.168.0.0/16#%#%",
				patterns.getAllTrafficPattern().getPatternCriterions().get(0).getCriteria());

		// A favorite, a counter configuration and an alarm are all created for the office pattern
		// so that deletePattern can be shown to remove them.
		TestDatabase.exec("INSERT INTO users.favorite (module, classtype, id_node) VALUES ('netflow', '"
				+ Pattern.class.getName() + "', " + office.getId() + ")");
		em.getTransaction().begin();
		ServiceConfigurationManagerImpl configs = new ServiceConfigurationManagerImpl();
		configs.setEm(em);
		configs.persistCounterConfiguration(new PatternCounterConfiguration(found));
		NetflowAlarmManagerImpl alarms = new NetflowAlarmManagerImpl();
		alarms.setEm(em);
		NetflowAlarm alarm = new NetflowAlarm();
		alarm.setName("office volume");
		alarm.setScopeType(NetflowAlarmScopeType.PATTERN);
		// The alarm refers to the pattern only by its id written as text in the scope id, yet it
		// is still expected to go with the pattern.
		alarm.setScopeId(office.getId().toString());
		alarms.saveOrUpdateAlarm(alarm);
		assertTrue(patterns.deletePattern(office.getId()));
		// An unknown id returns false rather than throwing.
		assertFalse(patterns.deletePattern(-1L));
		em.getTransaction().commit();

		assertNull(patterns.findByName("Office LAN"));
		assertTrue(alarms.getAllAlarms().isEmpty());
		assertTrue(configs.getCounterConfigurations().isEmpty());
		assertEquals(0L, em.createQuery("select count(f) from FavoriteElement f").getSingleResult());
		// Only Offsite's criterion starts with 172; the office criterion went with its pattern.
		assertEquals(1L, em.createQuery("select count(c) from PatternCriteria c where c.criteria like '172%'")
				.getSingleResult());
	}

	@Test
	void subnetsAreFoundFilteredSortedAndDeletedWithTheirEmptiedSets() {
		// setEm returns the manager, which lets construction be chained.
		SubnetManager subnets = new SubnetManagerImpl().setEm(em);
		Subnet hq = subnet(subnets, "HQ", "10.1.0.0/16");
		Subnet lab = subnet(subnets, "Lab", "10.1.2.0/24");
		subnet(subnets, "Branch", "192.168.5.0/24");
		SubnetSetManager sets = new SubnetSetManagerImpl().setEm(em);
		SubnetSet labs = new SubnetSet();
		labs.setSetName("Labs");
		labs.addSubnet(lab);
		labs = sets.persistSet(labs);
		em.getTransaction().commit();

		assertEquals("Lab", subnets.findSubnetByIPAddress(IPAddressFactory.createAddress("10.1.2.0/24")).getSubnetName());
		assertEquals(List.of("HQ", "Lab"), subnets.findSubnetsBy(null, "10.1", null, 0, 10, "subnetAddress", "ASCENDING")
				.stream().map(Subnet::getSubnetName).collect(Collectors.toList()));
		// A page of size 1, descending by address, holds the highest address, Branch.
		assertEquals("Branch", subnets.findSubnetsBy(null, null, null, 0, 1, "subnetAddress", "DESCENDING").get(0)
				.getSubnetName());
		assertEquals(2L, subnets.findSubnetsCountBy(null, "10.1.", null));
		// Lab belongs to Labs, so only Branch and HQ are outside any set.
		assertEquals(List.of("Branch", "HQ"), subnets.getSubnetsNotInSets().stream().map(Subnet::getSubnetName)
				.collect(Collectors.toList()));
		assertEquals(hq, subnets.findSubnet(hq.getId()));

		em.getTransaction().begin();
		// Deleting Lab empties Labs, and the emptied set is expected to be deleted as well, giving
		// a set total of 0.
		assertTrue(subnets.deleteSubnet(lab.getId()));
		em.getTransaction().commit();
		assertEquals(2L, subnets.getTotalSubnetSize());
		assertEquals(0L, sets.getTotalSetSize());
	}

	@Test
	void topSubnetsAreTheOnesInNoSet() {
		SubnetManager subnets = new SubnetManagerImpl().setEm(em);
		subnet(subnets, "HQ", "10.1.0.0/16");
		SubnetSet labs = new SubnetSet();
		labs.setSetName("Labs");
		labs.addSubnet(subnet(subnets, "Lab", "10.1.2.0/24"));
		new SubnetSetManagerImpl().setEm(em).persistSet(labs);
		em.getTransaction().commit();
		// Lab is left out because it belongs to Labs, so only HQ is a top subnet.
		assertEquals(List.of("HQ"), em.createNamedQuery("Subnet.getTopSubnets", Subnet.class).getResultList().stream()
				.map(Subnet::getSubnetName).collect(Collectors.toList()));
	}

	@Test
	void aSetIdWithNoRowIsNotFound() {
		// An id with no row gives null rather than an exception.
		assertNull(new SubnetSetManagerImpl().setEm(em).findSubnetSet(12345L));
	}

	@Test
	void removingOneSubnetKeepsTheSetItShares() {
		SubnetManager subnets = new SubnetManagerImpl().setEm(em);
		Subnet lab = subnet(subnets, "Lab", "10.1.2.0/24");
		SubnetSet site = new SubnetSet();
		site.setSetName("Site");
		site.addSubnet(lab);
		site.addSubnet(subnet(subnets, "Office", "10.1.3.0/24"));
		SubnetSetManager sets = new SubnetSetManagerImpl().setEm(em);
		site = sets.persistSet(site);
		em.getTransaction().commit();
		em.clear();

		em.getTransaction().begin();
		// Removed with em.remove directly, not deleteSubnet, to show that the shared set survives
		// and keeps its other subnet.
		em.remove(em.find(Subnet.class, lab.getId()));
		em.getTransaction().commit();
		em.clear();
		assertEquals(List.of("Office"), sets.findSubnetSet(site.getId()).getSubnets().stream().map(Subnet::getSubnetName)
				.collect(Collectors.toList()));
	}

	@Test
	void childSetsAreAllLinkedMovedAndRemovedWithoutTheirParent() {
		SubnetSet campus = new SubnetSet();
		campus.setSetName("Campus");
		SubnetSet labs = new SubnetSet();
		labs.setSetName("Labs");
		SubnetSet offices = new SubnetSet();
		offices.setSetName("Offices");
		campus.addChild(labs);
		campus.addChild(offices);
		assertEquals(List.of(labs, offices), campus.getChildren());
		SubnetSet annex = new SubnetSet();
		annex.setSetName("Annex");
		// Adding offices to annex takes it out of campus's children, which shrink to labs only.
		annex.addChild(offices);
		assertEquals(List.of(labs), campus.getChildren());

		// Only the children are persisted, yet campus is found by its id afterwards, so it is
		// expected to be saved along with them.
		em.persist(labs);
		em.persist(offices);
		em.flush();
		// Removing a child must leave its parent row in place.
		em.remove(labs);
		em.flush();
		assertEquals("Campus", em.find(SubnetSet.class, campus.getId()).getSetName());
	}

	@Test
	void setTreesArePagedAndDeletedRecursively() {
		SubnetManager subnets = new SubnetManagerImpl().setEm(em);
		Subnet lab = subnet(subnets, "Lab", "10.1.2.0/24");
		SubnetSetManager sets = new SubnetSetManagerImpl().setEm(em);
		SubnetSet buildings = new SubnetSet();
		buildings.setSetName("Buildings");
		buildings.addSubnet(lab);
		// The child set is persisted before the parent that adds it.
		buildings = sets.persistSet(buildings);
		SubnetSet campus = new SubnetSet();
		campus.setSetName("Campus");
		campus.addChild(buildings);
		campus = sets.persistSet(campus);
		em.getTransaction().commit();
		em.clear();

		// Loaded after em.clear(), so the children and their subnets come from the database.
		SubnetSet found = sets.findSubnetSet(campus.getId());
		assertEquals("Buildings", found.getChildren().get(0).getSetName());
		assertEquals("Lab", found.getChildren().get(0).getSubnets().get(0).getSubnetName());
		// Only Campus has no parent.
		assertEquals(List.of("Campus"), sets.getAllTopSets().stream().map(SubnetSet::getSetName).collect(Collectors.toList()));
		assertEquals("Buildings", sets.findSubnetSetsBy(null, null, 0, 1, "subnetName", "ASCENDING").get(0).getSetName());
		assertEquals("Campus", sets.getSets("", null, 0, 10, "setName", "DESCENDING").get(0).getSetName());
		// "build" matches Buildings despite the capital letter.
		assertEquals(1L, sets.getSetSize("build", null));
		assertEquals(2L, sets.findSubnetSetsCountBy(null, null));

		em.getTransaction().begin();
		// Deleting Buildings recursively is expected to leave no sets at all, Campus included, and
		// Lab becomes a subnet in no set.
		assertTrue(sets.deleteSetRecursive(sets.findSubnetSet(buildings.getId())));
		em.getTransaction().commit();
		assertEquals(0L, sets.getTotalSetSize());
		assertEquals(1, subnets.getSubnetsNotInSets().size());
	}

	@Test
	void structureTellsWhichSubnetsAndSetsBelongToWhichPattern() {
		PatternManagerImpl patterns = new PatternManagerImpl();
		patterns.setEm(em);
		Pattern office = patterns.persistPattern(pattern("Office", "10.0.0.0/8;!10.1.9.0/24"));
		SubnetManager subnets = new SubnetManagerImpl().setEm(em);
		Subnet hq = subnet(subnets, "HQ", "10.1.0.0/16");
		// Lab's range lies inside HQ's, which makes Lab a direct descendant of HQ in the
		// structure.
		Subnet lab = subnet(subnets, "Lab", "10.1.2.0/24");
		Subnet excluded = subnet(subnets, "Excluded", "10.1.9.0/24");
		SubnetSetManager sets = new SubnetSetManagerImpl().setEm(em);
		SubnetSet labs = new SubnetSet();
		labs.setSetName("Labs");
		labs.addSubnet(lab);
		SubnetSet campus = new SubnetSet();
		campus.setSetName("Campus");
		// Labs is persisted first and nested under Campus, giving the set tree read back through
		// the structure.
		campus.addChild(sets.persistSet(labs));
		campus = sets.persistSet(campus);
		em.getTransaction().commit();

		StructureManagerImpl structure = new StructureManagerImpl();
		structure.setEm(em);
		// The structure cache is rebuilt here after the commit, and again after Typo is added, so
		// the lookups see the new rows.
		structure.updateCache();

		// A null parent asks for the pattern's top-level subnets. Only HQ is returned, as Lab sits
		// under HQ and Excluded is outside the pattern.
		List<StructureSubnet> top = structure.getSubnetDirectDescendantsFor(office.getId(), null);
		assertEquals(List.of("HQ"), top.stream().map(StructureSubnet::getSubnetName).collect(Collectors.toList()));
		assertEquals(List.of("Lab"), structure.getSubnetDirectDescendantsFor(office.getId(), hq.getId())
				.stream().map(StructureSubnet::getSubnetName).collect(Collectors.toList()));
		assertTrue(structure.getStructureSubnetFor(office.getId(), lab.getId()).isPresent());
		assertFalse(structure.getStructureSubnetFor(office.getId(), excluded.getId()).isPresent());
		assertEquals("Labs", structure.getSetDirectDescendantsFor(office.getId(), campus.getId()).get(0).getSubnetSetName());
		assertEquals("Campus", structure.getStructureSubnetSetFor(office.getId(), campus.getId()).get().getSubnetSetName());
		assertEquals(2, structure.getStructure().size());

		em.getTransaction().begin();
		// A malformed address makes the pattern match nothing: it has no descendants, and
		// fitsPattern is false even for HQ.
		Pattern typo = patterns.persistPattern(pattern("Typo", "10.0.0.0/8x"));
		em.getTransaction().commit();
		structure.updateCache();
		assertTrue(structure.getSubnetDirectDescendantsFor(typo.getId(), null).isEmpty());
		assertFalse(StructureUtility.fitsPattern(typo, hq));

		// The caches are shared singletons, so each is cleared before its lookup and the name has
		// to be loaded again rather than served from an earlier test.
		PatternCache.getInstance().clearCache();
		assertEquals("Office", PatternCache.getInstance().getName(office.getId()));
		SubnetCache.getInstance().clearCache();
		assertEquals("Lab", SubnetCache.getInstance().getName(lab.getId()));
		SubnetSetCache.getInstance().clearCache();
		assertEquals("Campus", SubnetSetCache.getInstance().getName(campus.getId()));
	}
}
