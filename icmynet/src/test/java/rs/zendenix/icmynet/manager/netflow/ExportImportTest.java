/*
 * Builds a netflow configuration in one committed transaction, exports it to an XML temp file,
 * resets the database, imports the file and checks that every reference was rebuilt. The
 * configuration holds a pattern, two subnets in nested subnet sets, four kinds of counter
 * configuration, a sample ratio, two alarms, a filter action, a module property and a user with a
 * module permission. On import, patterns, subnets and sets are populated first, because the maps
 * they return are needed to re-link counter configurations and alarms. The devices are re-inserted
 * in a different order and edge is found by name, so exporter links cannot rely on exported ids.
 */
package rs.zendenix.icmynet.manager.netflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.ModuleUtils;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManagerImpl;
import rs.zendenix.icmynet.manager.filter.FilterActionManagerImpl;
import rs.zendenix.icmynet.manager.login.LoginManagerImpl;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.filter.SimpleCriterion;
import rs.zendenix.icmynet.model.filter.actions.FilterAction;
import rs.zendenix.icmynet.model.filter.actions.FilterActionSet;
import rs.zendenix.icmynet.model.login.User;
import rs.zendenix.icmynet.model.login.module.SecurityLevel;
import rs.zendenix.icmynet.model.login.module.UserType;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarm;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmObjectType;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.alarm.VolumeAlarmPeriod;
import rs.zendenix.icmynet.model.netflow.conf.ConfigurationType;
import rs.zendenix.icmynet.model.netflow.conf.CounterType;
import rs.zendenix.icmynet.model.netflow.conf.ExporterCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.ExporterSampleRatio;
import rs.zendenix.icmynet.model.netflow.conf.InterfaceCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.PatternCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.SubnetCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;
import rs.zendenix.icmynet.model.xml.FlowRootNode;

class ExportImportTest {

	@Test
	void configurationIsExportedAndImportedIntoAnEmptyDatabase() throws Exception {
		TestDatabase.reset();
		// The single device edge is what the exporter, interface and sample ratio settings refer
		// to.
		TestDatabase.exec("INSERT INTO device.device (name, ip_address) VALUES ('edge', '10.0.0.1')");
		Path file = Files.createTempFile("netflow", ".xml");
		EntityManager em = TestDatabase.em();
		try {
			FilterActionManagerImpl filters = new FilterActionManagerImpl(em);
			// Looked up outside the transaction; the action saved further down is added to this
			// set.
			FilterActionSet netflowSet = filters.findByServiceName(FilterActionSet.SERVICE_NETFLOW);
			em.getTransaction().begin();
			Device edge = em.createQuery("select d from Device d", Device.class).getSingleResult();
			PatternManagerImpl patterns = new PatternManagerImpl();
			patterns.setEm(em);
			// Persisting the pattern assigns the id used in both alarm scope ids.
			Pattern office = patterns.persistPattern(NetflowStructureTest.pattern("Office", "10.0.0.0/8"));
			SubnetManager subnets = new SubnetManagerImpl().setEm(em);
			Subnet hq = NetflowStructureTest.subnet(subnets, "HQ", "10.1.0.0/16");
			// Lab, a /24 inside HQ's /16, goes into Buildings, which becomes a child of Campus, so
			// the import must restore a two-level set tree.
			Subnet lab = NetflowStructureTest.subnet(subnets, "Lab", "10.1.2.0/24");
			SubnetSetManager sets = new SubnetSetManagerImpl().setEm(em);
			SubnetSet buildings = new SubnetSet();
			buildings.setSetName("Buildings");
			buildings.addSubnet(lab);
			SubnetSet campus = new SubnetSet();
			campus.setSetName("Campus");
			campus.addSubnet(hq);
			// The child set is persisted first, and its persisted instance is added to Campus
			// before Campus itself is persisted.
			campus.addChild(sets.persistSet(buildings));
			sets.persistSet(campus);
			ServiceConfigurationManagerImpl configs = new ServiceConfigurationManagerImpl();
			configs.setEm(em);
			// The default PATTERN configuration is set to track 5 hosts, and the import check
			// reads the same 5 back.
			configs.getDefaultCounterConfiguration(ConfigurationType.PATTERN).setTrackHost(5);
			configs.persistCounterConfiguration(new PatternCounterConfiguration(office));
			SubnetCounterConfiguration subnetConfig = new SubnetCounterConfiguration();
			subnetConfig.setSubnet(hq);
			// HQ keeps 7 host values; after import it is reached again as Campus's only subnet.
			subnetConfig.trackCounter(CounterType.HOST, 7);
			configs.persistCounterConfiguration(subnetConfig);
			configs.persistCounterConfiguration(new ExporterCounterConfiguration(edge));
			// Interface 3 of edge keeps 4 AS values, read back later under the device's new id.
			InterfaceCounterConfiguration ifc = new InterfaceCounterConfiguration(edge, 3);
			ifc.trackCounter(CounterType.AS, 4);
			configs.persistCounterConfiguration(ifc);
			ExporterSampleRatio ratio = new ExporterSampleRatio();
			ratio.setDevice(edge);
			ratio.setBytesRatio(10);
			ratio.setPacketsRatio(10);
			ratio.setFlowsRatio(1);
			configs.persistSampleRatio(ratio);
			NetflowAlarmManagerImpl alarms = new NetflowAlarmManagerImpl();
			alarms.setEm(em);
			NetflowAlarm patternAlarm = NetflowAlarmTest.alarm("office", 2, NetflowAlarmScopeType.PATTERN,
					office.getId().toString(), NetflowAlarmObjectType.HOST, false);
			patternAlarm.setCriterion(new SimpleCriterion("NUMBER_GREATER_THAN", "bytes", "100"));
			alarms.saveOrUpdateAlarm(patternAlarm);
			// The subnet scope id joins the lab subnet id and the office pattern id with a dash,
			// and after import it must be rebuilt from the new ids.
			NetflowAlarm labAlarm = NetflowAlarmTest.alarm("lab", 3, NetflowAlarmScopeType.SUBNET,
					lab.getId() + "-" + office.getId(), NetflowAlarmObjectType.TOTAL, true);
			// Uses the first declared period.
			labAlarm.setAlarmPeriod(VolumeAlarmPeriod.values()[0]);
			alarms.saveOrUpdateAlarm(labAlarm);
			FilterAction drop = new FilterAction("drop lab", "REJECT", new SimpleCriterion("STRING_STARTS_WITH", "host", "10.1.2."));
			drop.setName("drop lab");
			// Saving adds drop lab to the netflow set looked up above.
			filters.save(netflowSet, drop);
			SystemPropertiesManagerImpl properties = new SystemPropertiesManagerImpl();
			properties.setEm(em);
			// WHOIS_LOOKUP is stored as false and must come back as false.
			properties.setSystemProperty("netflow", "WHOIS_LOOKUP", false);
			LoginManagerImpl logins = new LoginManagerImpl();
			logins.setEm(em);
			User ana = new User();
			ana.setUsername("ana");
			ana.setPassword("secret");
			ana.setUserType(UserType.USER);
			// The user gets WRITE on the netflow module, which the import must restore.
			ana.addModulePermission(ModuleUtils.moduleMap.get("netflow"), SecurityLevel.WRITE);
			logins.saveOrUpdateUser(ana);
			em.getTransaction().commit();
			// clear detaches every managed entity, so the export reads committed rows from the
			// database rather than the instances built above.
			em.clear();

			ExportImportManagerImpl export = new ExportImportManagerImpl();
			export.setEm(em);
			// System patterns are filtered out, so only user-defined patterns are exported.
			FlowRootNode root = new FlowRootNode(
					export.getPatternNodes(patterns.getAllPatterns().stream().filter(p -> !p.isSystem()).collect(Collectors.toList())),
					export.getSubnetNodes(subnets.getAllSubnets()), export.getSubnetSetNodes(sets.getAllSets()));
			root.setDefaultConfigList(export.getDefaultConfigNodes(configs.getDefaultCounterConfiguratons()));
			root.setCounterConfigList(export.getCounterConfigNodes(configs.getCounterConfigurations()));
			root.setAlarmList(export.getAlarmNodes(alarms.getAllAlarms()));
			root.setFilterSet(export.getFilterSetNode(filters.findByServiceName(FilterActionSet.SERVICE_NETFLOW)));
			root.setExporterSampleRatioList(export.getExporterSampleRatioNodes(configs.getAllSampleRatios()));
			root.setConfigurationList(export.getConfigurationNodes(properties.getPropertiesForModule("netflow")));
			root.setUserList(export.getUserNodes(logins.getAllUsers()));
			// Each get*Nodes call turns one group of entities into nodes on the root, and the
			// whole tree is written as one file.
			Files.writeString(file, export.exportToXml(root).toString());
		} finally {
			em.close();
		}
		// The exporter appears in the file by its address.
		assertTrue(Files.readString(file).contains("<exporterAddress>10.0.0.1</exporterAddress>"));

		// The second reset wipes everything exported, so only the file carries the configuration
		// into the new database.
		TestDatabase.reset();
		// Spare is inserted before edge, so edge need not get back its exported id.
		TestDatabase.exec("INSERT INTO device.device (name, ip_address) VALUES ('spare', '10.0.0.9'), ('edge', '10.0.0.1')");
		em = TestDatabase.em();
		try {
			ExportImportManagerImpl imports = new ExportImportManagerImpl();
			imports.setEm(em);
			FlowRootNode root = imports.importFromXml(file.toString());
			// The file reports version 6.1.
			assertEquals("6.1", root.getVersion());
			em.getTransaction().begin();
			// The maps returned for patterns, subnets and sets feed the later steps that refer to
			// them, so these three run first.
			Map<Long, Pattern> patternMap = imports.populatePatterns(root.getPatternList());
			Map<Long, Subnet> subnetMap = imports.populateSubnets(root.getSubnetList());
			Map<Long, SubnetSet> setMap = imports.populateSubnetSets(root.getSubnetSetList(), subnetMap);
			assertEquals(1, imports.populateDefaultConfigs(root.getDefaultConfigList()));
			// Four counter configurations: pattern, subnet, exporter and interface.
			assertEquals(4, imports.populateCounterConfigs(root.getCounterConfigList(), patternMap, subnetMap, setMap));
			// Two alarms: office on the pattern and lab on the subnet.
			assertEquals(2, imports.populateAlarms(root.getAlarmList(), patternMap, subnetMap, setMap));
			assertEquals(2, imports.populateFilters(root.getFilterSet()));
			assertEquals(1, imports.populateExporterSampleRatios(root.getExporterSampleRatioList()));
			// Every property node in the file is imported.
			assertEquals(root.getConfigurationList().size(), imports.populateConfigs(root.getConfigurationList()));
			assertEquals(1, imports.populateUsers(root.getUserList()));
			em.getTransaction().commit();
			// Clearing again makes the checks below read what the import committed.
			em.clear();

			Device edge = em.createQuery("select d from Device d where d.name = 'edge'", Device.class).getSingleResult();
			ServiceConfigurationManagerImpl configs = new ServiceConfigurationManagerImpl();
			configs.setEm(em);
			// Looked up by edge's id in the new database, so the import re-linked the interface
			// configuration to the device.
			assertEquals(4, configs.getInterfaceCounterConfiguration(edge.getId(), 3).getValuesToKeep(CounterType.AS));
			assertEquals(edge.getId(), configs.getExporterCounterConfiguration(edge.getId()).getExporter().getId());
			assertEquals(5, configs.getDefaultCounterConfiguration(ConfigurationType.PATTERN).getTrackHost());
			assertEquals(10, configs.getSampleRatioForExporter(edge.getId()).getBytesRatio());
			PatternManagerImpl patterns = new PatternManagerImpl();
			patterns.setEm(em);
			Pattern office = patterns.findByName("Office");
			// Lab is found by its network, and its set and the parent set come back by name.
			Subnet lab = new SubnetManagerImpl().setEm(em).findSubnetByIPAddress(IPAddressFactory.createAddress("10.1.2.0/24"));
			assertEquals("Buildings", lab.getSubnetSet().getSetName());
			assertEquals("Campus", lab.getSubnetSet().getParent().getSetName());
			// Campus's only subnet is HQ, which carries the 7 host values.
			assertEquals(7, configs.getSubnetCounterConfiguration(lab.getSubnetSet().getParent().getSubnets().get(0).getId())
					.getValuesToKeep(CounterType.HOST));
			NetflowAlarmManagerImpl alarms = new NetflowAlarmManagerImpl();
			alarms.setEm(em);
			// The scope id must now hold the new lab and office ids joined with a dash.
			assertEquals(lab.getId() + "-" + office.getId(), alarms.findAlarmByName("lab").get().getScopeId());
			assertEquals("bytes", ((SimpleCriterion) alarms.findAlarmByName("office").get().getCriterion()).getFieldName());
			assertEquals("drop lab", new FilterActionManagerImpl(em).findByServiceName(FilterActionSet.SERVICE_NETFLOW)
					.getActions().get(0).getName());
			SystemPropertiesManagerImpl properties = new SystemPropertiesManagerImpl();
			properties.setEm(em);
			assertFalse(properties.getBooleanProperty("netflow", "WHOIS_LOOKUP"));
			LoginManagerImpl logins = new LoginManagerImpl();
			logins.setEm(em);
			// The first permission entry must be the netflow module with WRITE.
			Map.Entry<?, SecurityLevel> permission = logins.findUserByUsername("ana").getModulePermissions().entrySet()
					.iterator().next();
			assertEquals(ModuleUtils.moduleMap.get("netflow"), permission.getKey());
			assertEquals(SecurityLevel.WRITE, permission.getValue());
		} finally {
			// Rolls back only if a call or assertion failed while the import transaction was open;
			// the temp file is deleted either way.
			if (em.getTransaction().isActive())
				em.getTransaction().rollback();
			em.close();
			Files.deleteIfExists(file);
		}
	}
}
