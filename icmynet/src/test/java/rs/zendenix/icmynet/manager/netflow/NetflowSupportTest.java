/*
 * Tests three support pieces. The first is the singleton providers that read netflow settings from
 * system properties. The second is the field manager that maps alarm thresholds and scope and
 * object types to entity field names. The third is the generator of source descriptor prefixes for
 * a node and everything beneath it. The provider and descriptor tests reset the database and build
 * their data inline, reusing NetflowStructureTest's pattern and subnet helpers; the field test
 * uses no database.
 */
package rs.zendenix.icmynet.manager.netflow;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManagerImpl;
import rs.zendenix.icmynet.manager.event.descriptor.DeepSourceDescriptorGenerator;
import rs.zendenix.icmynet.manager.netflow.annotation.CommonEntityFieldManager;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmObjectType;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;
import rs.zendenix.icmynet.model.netflow.configuration.ObservationType;
import rs.zendenix.icmynet.model.netflow.configuration.RawdataTypeConfigurationProvider;
import rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceHost;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

class NetflowSupportTest {

	@Test
	void providersReadTheNetflowPropertiesAndWriteMissingDefaults() throws Exception {
		TestDatabase.reset();
		// Both values are stored as text and are read back as an integer and as a string.
		TestDatabase.exec("INSERT INTO framework.system_property (name, tag, type, value) VALUES "
				+ "('AGGREGATION_INTERVAL', 'netflow', 'INTEGER', '1'), ('RAWDATA_TYPE', 'netflow', 'TEXT', 'postgres')");
		// configurationUpdate is told which setting changed and refreshes that provider's value.
		AggregationIntervalConfigurationProvider.getInstance().configurationUpdate(ObservationType.AGGREGATION_INTERVAL);
		assertEquals(1, AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval());
		RawdataTypeConfigurationProvider.getInstance().configurationUpdate(ObservationType.RAWDATA_TYPE);
		assertEquals("postgres", RawdataTypeConfigurationProvider.getInstance().getRawdataType());

		TestDatabase.exec("DELETE FROM framework.system_property WHERE tag = 'netflow'");
		// With the rows gone, readConfiguration is expected to fall back to 5 and write that
		// default back, which the property read below confirms.
		AggregationIntervalConfigurationProvider.getInstance().readConfiguration();
		assertEquals(5, AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval());
		EntityManager em = TestDatabase.em();
		try {
			SystemPropertiesManagerImpl properties = new SystemPropertiesManagerImpl();
			properties.setEm(em);
			assertEquals(5, properties.getIntegerProperty("netflow", "AGGREGATION_INTERVAL"));
		} finally {
			em.close();
		}
	}

	@Test
	void groupingFieldsComeFromScopeObjectAndMapsToAnnotations() throws Exception {
		CommonEntityFieldManager fields = new CommonEntityFieldManager();
		// BYTES_SRC maps to one field and BYTES_TOTAL to two, while BYTES_IN has no field on this
		// entity and is reported with NoSuchFieldException.
		assertEquals(List.of("bytesSrc"), fields.getFieldNames(ExporterDeviceHost.class, NetFlowAlarmVolumeThresholds.BYTES_SRC));
		assertEquals(2, fields.getFieldNames(ExporterDeviceHost.class, NetFlowAlarmVolumeThresholds.BYTES_TOTAL).size());
		assertThrows(NoSuchFieldException.class,
				() -> fields.getFieldNames(ExporterDeviceHost.class, NetFlowAlarmVolumeThresholds.BYTES_IN));
		// For INTERFACE scope and SERVICE object, the scope's fields come first, then the
		// object's, in this order.
		assertEquals(List.of("exporterAddress", "interfaceNumber", "portNumber"),
				fields.getAllGroupingFields(NetflowAlarmScopeType.INTERFACE, NetflowAlarmObjectType.SERVICE));
		assertEquals(List.of("set", "pattern"), fields.getGroupingFieldsForScope(NetflowAlarmScopeType.SET));
		assertEquals(4, fields.getGroupingFieldsForObject(NetflowAlarmObjectType.CONVERSATION).size());
	}

	@Test
	void sourceDescriptorsCoverANodeAndEverythingUnderIt() {
		TestDatabase.reset();
		EntityManager em = TestDatabase.em();
		try {
			em.getTransaction().begin();
			PatternManagerImpl patterns = new PatternManagerImpl();
			patterns.setEm(em);
			Pattern office = patterns.persistPattern(NetflowStructureTest.pattern("Office", "10.0.0.0/8"));
			SubnetManager subnets = new SubnetManagerImpl().setEm(em);
			Subnet hq = NetflowStructureTest.subnet(subnets, "HQ", "10.1.0.0/16");
			Subnet lab = NetflowStructureTest.subnet(subnets, "Lab", "10.1.2.0/24");
			SubnetSet labs = new SubnetSet();
			labs.setSetName("Labs");
			labs.addSubnet(lab);
			labs = new SubnetSetManagerImpl().setEm(em).persistSet(labs);
			em.getTransaction().commit();
			StructureManagerImpl structure = new StructureManagerImpl();
			structure.setEm(em);
			structure.updateCache();

			DeepSourceDescriptorGenerator generator = new DeepSourceDescriptorGenerator(structure, em);
			long p = office.getId();
			// Exporter 7 yields its own prefix plus an open "INTERFACE(7-" prefix covering each of
			// its interfaces; no stored rows are involved.
			assertArrayEquals(new String[] { "EXPORTER(7)-", "INTERFACE(7-" },
					generator.createSourceDescriptorsFor(NetflowAlarmScopeType.EXPORTER, 7));
			assertArrayEquals(new String[] { "INTERFACE(7-3)-" },
					generator.createSourceDescriptorsFor(NetflowAlarmScopeType.INTERFACE, 7, 3));
			// Subnet descriptors pair the subnet id with the pattern id, and HQ's list also holds
			// Lab because Lab lies inside HQ under the Office pattern.
			assertArrayEquals(new String[] { "SUBNET(" + hq.getId() + "-" + p + ")-", "SUBNET(" + lab.getId() + "-" + p + ")-" },
					generator.createSourceDescriptorsFor(NetflowAlarmScopeType.SUBNET, p, hq.getId()));
			// A set yields its own descriptor followed by one for each subnet in it.
			assertArrayEquals(new String[] { "SET(" + labs.getId() + "-" + p + ")-", "SUBNET(" + lab.getId() + "-" + p + ")-" },
					generator.createSourceDescriptorsFor(NetflowAlarmScopeType.SET, p, labs.getId()));
			// With two subnets and one set under the pattern, four descriptors are expected.
			assertEquals(4, generator.createSourceDescriptorsFor(NetflowAlarmScopeType.PATTERN, p).length);
			// SUBNET needs both a pattern id and a subnet id, so a call with only one id is
			// rejected.
			assertThrows(IllegalArgumentException.class, () -> generator.createSourceDescriptorsFor(NetflowAlarmScopeType.SUBNET, p));
		} finally {
			em.close();
		}
	}
}
