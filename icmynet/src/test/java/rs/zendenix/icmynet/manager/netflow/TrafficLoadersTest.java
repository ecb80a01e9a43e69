/*
 * Checks the netflow data loaders against a PostgreSQL test database that is seeded once with
 * grain-three rows, so every test shares one EntityManager and one set of rows. The seed step
 * writes totals, conversations and service rows for one exporter, one user and the pattern named
 * All Traffic. It then reads that pattern's id so that later rows and requests can name it. Each
 * test builds a loader, passes it the shared EntityManager through setEm, and compares counts or
 * sums with numbers worked out from the seeded rows. Tests that add rows mostly put them on other
 * days or in other tables, so the earlier sums still hold.
 */
package rs.zendenix.icmynet.manager.netflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.netflow.dataloader.AllTrafficDataLoaderManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.ConversationsStatisticsManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.EndUserDataManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.EndUsersStatisticsManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.ExporterDataManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.InterfaceDataManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.InterfaceDataManager.InterfaceDescriptor;
import rs.zendenix.icmynet.manager.netflow.dataloader.PatternSubnetDataManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.PatternSubnetDataManager.PatternSubnetRequest;
import rs.zendenix.icmynet.manager.netflow.dataloader.SubnetSetsStatisticsManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.TopServicesDataLoaderManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.conversation.ExporterConversationManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.conversation.InterfaceConversationManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.conversation.PatternSubnetConversationManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.conversation.UserConversationManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.query.NetFlowQueryExecutorBuilder;
import rs.zendenix.icmynet.manager.netflow.dataremoval.DeleteTrafficManager;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.IndicatorsData;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.VolumeStatistics;
import rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceConversation;
import rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotal;
import rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotalG1;
import rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotalG2;
import rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotalG3;
import rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceTotalG3;
import rs.zendenix.icmynet.model.netflow.params.Element;
import rs.zendenix.icmynet.model.netflow.params.FieldSelectors;
import rs.zendenix.icmynet.model.netflow.params.Selector;
import rs.zendenix.icmynet.model.netflow.params.SmartRequest;
import rs.zendenix.icmynet.model.netflow.params.SmartRequestFactory;
import rs.zendenix.icmynet.model.netflow.params.TotalRequest;
import rs.zendenix.icmynet.model.netflow.params.Type;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetConversation;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotal;
import rs.zendenix.icmynet.model.netflow.usermapping.UserMappingTotal;

/**
 * Traffic loaders over seeded g3 rows (no dated tables, so every loader reads the *_g3 tables).
 */
class TrafficLoadersTest {

	static final IPAddress EXPORTER = IPAddressFactory.createAddress("10.0.0.1");
	/**
	 * The window spans the seeded 03:00, 06:00 and 09:00 rows of 2024-01-01; the 09:00 row at TO
	 * is counted, so the end is treated as inclusive.
	 */
	static final Date FROM = at("2024-01-01 00:00"), TO = at("2024-01-01 09:00");
	/**
	 * Id of the All Traffic pattern, read in seed after reset; getSingleResult requires exactly
	 * one pattern with that name.
	 */
	static long allTraffic;
	/**
	 * Opened once in seed and shared by every test, then closed in close.
	 */
	static EntityManager em;
	static final Logger LOG = LogManager.getLogger(TrafficLoadersTest.class);

	/**
	 * Timestamp.valueOf needs a seconds field, so ":00" is appended to the "yyyy-MM-dd HH:mm"
	 * text; the result is in the JVM's local time zone.
	 */
	static Date at(String time) {
		return Timestamp.valueOf(time + ":00");
	}

	/**
	 * Runs once before all tests, so every test sees these rows plus whatever earlier tests
	 * inserted.
	 */
	@BeforeAll
	static void seed() {
		TestDatabase.reset();
		TestDatabase.exec("INSERT INTO netflow.exporter_device_total_g3 (time, exporter, byte, pack, flow) VALUES "
				+ "('2024-01-01 03:00', '10.0.0.1', 1000, 10, 1), ('2024-01-01 06:00', '10.0.0.1', 2000, 20, 2), "
				+ "('2024-01-01 09:00', '10.0.0.1', 3000, 30, 3), ('2024-01-01 06:00', '10.0.0.2', 500, 5, 1);"
				+ "INSERT INTO netflow.exporter_interface_total_g3 (time, exporter, interface, byte_in, byte_out) VALUES "
				+ "('2024-01-01 03:00', '10.0.0.1', 1, 100, 200), ('2024-01-01 06:00', '10.0.0.1', 1, 300, 400), "
				+ "('2024-01-01 06:00', '10.0.0.1', 2, 10, 20), ('2024-01-01 06:00', '10.0.0.2', 7, 5000, 5000);"
				+ "INSERT INTO netflow.pattern_subnet_total_g3 (time, pattern, byte_in, byte_out) "
				+ "SELECT '2024-01-01 06:00', id, 70, 80 FROM netflow_conf.pattern WHERE name = 'All Traffic';"
				+ "INSERT INTO netflow.user_mapping_total_g3 (time, user_id, byte_upload, byte_download, pack_upload, pack_download, flow_upload, flow_download) VALUES "
				+ "('2024-01-01 03:00', 5, 11, 22, 1, 2, 1, 1), ('2024-01-01 06:00', 5, 33, 44, 3, 4, 1, 1);"
				+ "INSERT INTO netflow.pattern_subnet_conversation_g3 (time, pattern, source, destination, service, protocol, byte_src_in, byte_src_out, byte_dst_in, byte_dst_out) "
				+ "SELECT t, id, ('192.168.1.' || h)::inet, '8.8.8.8', 53, 17, b, b, b, b FROM netflow_conf.pattern, "
				+ "(VALUES ('2024-01-01 03:00'::timestamp, 1, 10), ('2024-01-01 06:00', 1, 10), ('2024-01-01 06:00', 2, 5)) v(t, h, b) WHERE name = 'All Traffic';"
				+ "INSERT INTO netflow.exporter_interface_conversation_g3 (time, exporter, interface, source, destination, service, protocol, byte_src_in, byte_src_out, byte_dst_in, byte_dst_out) VALUES "
				+ "('2024-01-01 03:00', '10.0.0.1', 1, '192.168.1.1', '8.8.8.8', 53, 17, 1, 1, 1, 1);"
				+ "INSERT INTO netflow.user_mapping_conversation_g3 (time, user_id, source, destination, service, protocol, byte_upload, byte_download) VALUES "
				+ "('2024-01-01 03:00', 5, '192.168.1.5', '1.1.1.1', 443, 6, 7, 9);");
		em = TestDatabase.em();
		// The id is fetched here, after the first batch, because the following inserts embed it as
		// a literal.
		allTraffic = ((Number) em.createNativeQuery("SELECT id FROM netflow_conf.pattern WHERE name = 'All Traffic'").getSingleResult()).longValue();
		// Subnet 201 belongs to set 101 and 202 to no set; the total rows at 03:00 include one per
		// subnet and one for the set (subnet NULL), and the service rows give port 80 far more
		// bytes than port 443.
		TestDatabase.exec("INSERT INTO netflow_conf.subnet_set (id, name) VALUES (101, 'offices');"
				+ "INSERT INTO netflow_conf.subnet (id, address, name, id_set) VALUES (201, '192.168.1.0/24', 'lan', 101), (202, '10.1.0.0/16', 'dc', NULL);"
				+ "INSERT INTO netflow.pattern_subnet_total_g3 (time, pattern, subnet, \"set\", flow_in, flow_out) VALUES ('2024-01-01 03:00', " + allTraffic + ", 201, NULL, 1, 1), "
				+ "('2024-01-01 03:00', " + allTraffic + ", 202, NULL, 1, 1), ('2024-01-01 03:00', " + allTraffic + ", NULL, 101, 3, 4);"
				+ "INSERT INTO netflow.pattern_subnet_service_g3 (time, pattern, port, byte_in_src, byte_out_src, byte_in_dst, byte_out_dst) VALUES "
				+ "('2024-01-01 03:00', " + allTraffic + ", 80, 100, 100, 100, 100), ('2024-01-01 06:00', " + allTraffic + ", 80, 100, 100, 100, 100), "
				+ "('2024-01-01 06:00', " + allTraffic + ", 443, 1, 1, 1, 1)");
	}

	@AfterAll
	static void close() {
		em.close();
	}

	@Test
	void perObjectSeriesAreReadFromTheGrainTables() throws Exception {
		ExporterDataManager exporters = new ExporterDataManager();
		exporters.setEm(em);
		assertEquals(3, exporters.getSamples(FROM, TO, EXPORTER).size());

		InterfaceDataManager interfaces = new InterfaceDataManager();
		interfaces.setEm(em);
		assertEquals(2, interfaces.getSamples(FROM, TO, new InterfaceDescriptor(EXPORTER, 1)).size());

		PatternSubnetDataManager patterns = new PatternSubnetDataManager();
		patterns.setEm(em);
		// 150 is 70 in plus 80 out from the pattern's 06:00 row.
		assertEquals(150, patterns.getSamples(FROM, TO, PatternSubnetRequest.fetchPattern(allTraffic)).get(0).getVolume("BytesIn", "BytesOut"));

		EndUserDataManager users = new EndUserDataManager();
		users.setEm(em);
		// User 5 has rows at 03:00 and 06:00.
		assertEquals(2, users.getSamples(FROM, TO, 5L).size());
	}

	@Test
	void indicatorsReportMinimumOnlyWhenEverySampleIsThere() {
		ExporterDataManager exporters = new ExporterDataManager();
		exporters.setEm(em);
		// g3: 180 min per sample, bytes / (10800 s / 8) is bits per second; (00:00, 12:00] expects 4 samples
		IndicatorsData partial = exporters.getIndicatorsData(FROM, TO, at("2030-01-01 00:00"), EXPORTER).get();
		// 6000 is 1000 + 2000 + 3000 from the three rows.
		assertEquals(6000, partial.getSumOut());
		assertEquals(3000 / 1350.0, partial.getMaxOut(), 1e-9);
		// One expected sample has no row, so the minimum is reported as 0.
		assertEquals(0, partial.getMinOut());
		// The average divides by four expected samples: 6000 / (4 × 1350) = 6000 / 5400.
		assertEquals(6000 / 5400.0, partial.getAvgOut(), 1e-9);
		// invoked before the 09:00 aggregation: the last interval is not expected yet, 3 rows suffice
		IndicatorsData complete = exporters.getIndicatorsData(FROM, TO, at("2024-01-01 08:30"), EXPORTER).get();
		assertEquals(1000 / 1350.0, complete.getMinOut(), 1e-9);
	}

	@Test
	void topInterfacesAreRankedByVolume() {
		InterfaceDataManager interfaces = new InterfaceDataManager();
		interfaces.setEm(em);
		List<InterfaceDescriptor> top = interfaces.getTopNInterfaces(FROM, TO, 2);
		assertEquals(2, top.size());
		assertEquals(7, top.get(0).getInterfaceNumber());
		assertEquals(EXPORTER, top.get(1).getExporterIp());
	}

	@Test
	void endUsersAreRankedByUploadAndDownload() {
		EndUsersStatisticsManager users = new EndUsersStatisticsManager();
		users.setEm(em);
		VolumeStatistics<Long> top = users.getVolumeStatistics(FROM, TO, 5).get(0);
		assertEquals(5L, top.getId());
		// Out is the upload sum 11 + 33 = 44; in is the download sum 22 + 44 = 66.
		assertEquals(44L, top.getVolumeOut());
		assertEquals(66L, top.getVolumeIn());
	}

	@Test
	void queryBuilderPicksTheGrainClassByStartTime() {
		// The empty dated tables in the g2 and g1 families, together with one row in each grain
		// table, let the builder pick its grain; the x_y_z name stands as given.
		TestDatabase.exec("CREATE TABLE netflow.x_y_z_g2_20231231 (); CREATE TABLE netflow.x_y_z_g1_20240101 ();"
				+ "INSERT INTO netflow.exporter_device_total_g2 (time, exporter, byte) VALUES ('2024-01-01 00:30', '10.0.0.1', 7);"
				+ "INSERT INTO netflow.exporter_device_total_g1 (time, exporter, byte) VALUES ('2024-01-02 00:01', '10.0.0.1', 8);");
		try {
			// A start at 2024-01-01 00:00 yields the grain-two class, and a start a day later
			// yields the grain-one class.
			assertTrue(samples(FROM).get(0) instanceof ExporterDeviceTotalG2);
			assertTrue(samples(at("2024-01-02 00:00")).get(0) instanceof ExporterDeviceTotalG1);
			// With no grain classes set, build must throw IllegalStateException.
			assertThrows(IllegalStateException.class, () -> NetFlowQueryExecutorBuilder
					.begin(ExporterDeviceTotal.class, ExporterDeviceTotal.class).setEm(em).setTimeStart(FROM).setTimeEnd(TO).build());
		} finally {
			// The dated tables are dropped in finally, even when an assertion fails, so later
			// tests again find none and read the g3 tables.
			TestDatabase.exec("DROP TABLE netflow.x_y_z_g2_20231231; DROP TABLE netflow.x_y_z_g1_20240101;");
		}
	}

	/**
	 * Builds a query whose start and end are the same instant, with all three grain classes
	 * registered, and returns the rows of whichever grain the builder chose.
	 */
	private static List<ExporterDeviceTotal> samples(Date start) {
		return NetFlowQueryExecutorBuilder.begin(ExporterDeviceTotal.class, ExporterDeviceTotal.class).setEm(em)
				.setGrain1Class(ExporterDeviceTotalG1.class).setGrain2Class(ExporterDeviceTotalG2.class)
				.setGrain3Class(ExporterDeviceTotalG3.class).setTimeStart(start).setTimeEnd(start).build().getResultList();
	}

	@Test
	void exporterTrafficIsDeletedFromTheGivenTables() {
		TestDatabase.exec("INSERT INTO netflow.exporter_device_total_g3 (time, exporter, byte) VALUES ('2025-01-01 03:00', '10.0.0.9', 1), ('2025-01-01 06:00', '10.0.0.9', 1);"
				+ "INSERT INTO netflow.exporter_interface_total_g3 (time, exporter, interface) VALUES ('2025-01-01 03:00', '10.0.0.9', 3), ('2025-01-01 03:00', '10.0.0.8', 3);");
		// A separate EntityManager does the delete inside its own transaction and is closed in
		// finally whether or not the commit happens.
		EntityManager writer = TestDatabase.em();
		try {
			writer.getTransaction().begin();
			DeleteTrafficManager manager = new DeleteTrafficManager();
			manager.setEm(writer);
			// 3 is the sum over both tables: two device rows plus one interface row.
			assertEquals(3, manager.deleteTrafficForExporter(IPAddressFactory.createAddress("10.0.0.9"),
					Arrays.asList(ExporterDeviceTotalG3.class, ExporterInterfaceTotalG3.class)));
			writer.getTransaction().commit();
		} finally {
			writer.close();
		}
		// After the commit, the shared em sees one 2025 interface row left, the one for 10.0.0.8.
		assertEquals(1L, ((Number) em.createNativeQuery("SELECT count(*) FROM netflow.exporter_interface_total_g3 WHERE time >= '2025-01-01'").getSingleResult()).longValue());
	}

	@Test
	void conversationSeriesAndTotalsPerElement() {
		SmartRequest request = SmartRequestFactory.newRequest().setElement(Element.PATTERN_SUBNET).setTrafficType(Type.CONVERSATION)
				.setFieldSelectors(new FieldSelectors()).setPatternId(allTraffic).setTimeframeFrom(FROM).setTimeframeTo(TO).setMaxResults(1).getRequest();
		List<CommonEntity> top = new PatternSubnetConversationManager().getSamples(request, em, LOG);
		assertEquals(2, top.size());
		assertEquals(IPAddressFactory.createAddress("192.168.1.1"), ((PatternSubnetConversation) top.get(1)).getSourceAddress());

		// The same request object is reused; switching the element and adding exporter, interface
		// and user narrows it to the single seeded interface and user conversation rows.
		request.setElement(Element.INTERFACE);
		request.setExporterAddresses(Collections.singleton(EXPORTER));
		request.setInterfaceId(1);
		assertEquals(1, new InterfaceConversationManager().getSamples(request, em, LOG).size());
		request.setElement(Element.USER);
		request.setUserId(5L);
		assertEquals(1, new UserConversationManager().getSamples(request, em, LOG).size());

		TotalRequest total = new TotalRequest();
		total.setElement(Element.PATTERN_SUBNET);
		total.setPatternId(allTraffic);
		total.setTimeframeFrom(FROM);
		total.setTimeframeTo(TO);
		// The pattern's conversation totals in the window come back as one row.
		assertEquals(1, new PatternSubnetConversationManager().getTotalSamples(total, em, LOG).size());
	}

	@Test
	void topSeriesForEveryElementAndTrafficType() {
		SmartDataLoadManager manager = new SmartDataLoadManager();
		manager.setEm(em);
		// Each element is paired with five traffic types, and each pair gets its own table and one
		// row to find.
		for (Element element : Element.values()) {
			for (Type type : new Type[] { Type.AS, Type.HOST, Type.PROTOCOL, Type.QOS, Type.SERVICE }) {
				// The class base's simple name is turned into snake case, for example
				// PatternSubnet into pattern_subnet; then the lower-cased type suffix and _g3 are
				// appended, giving pattern_subnet_service_g3 when the suffix is Service.
				String table = element.getClassBase().replaceAll(".*\\.", "").replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase()
						+ "_" + type.getClassSuffix().toLowerCase() + "_g3";
				// as is quoted because AS is an SQL keyword; each type gets the column that keys
				// its rows.
				String key = type == Type.AS ? "\"as\", " : type == Type.QOS ? "tos, " : type == Type.HOST ? "host, " : type == Type.PROTOCOL ? "protocol, " : "port, ";
				String keyValue = type == Type.HOST ? "'192.168.1.1', " : "6, ";
				String[] owner = element == Element.EXPORTER ? new String[] { "exporter", "'10.0.0.1'" }
						: element == Element.INTERFACE ? new String[] { "exporter, interface", "'10.0.0.1', 1" }
						: element == Element.USER ? new String[] { "user_id", "5" } : new String[] { "pattern", String.valueOf(allTraffic) };
				// One row per table at 2024-02-01 06:00, a day no other seed uses, so the request
				// below must find exactly that row; the volume columns are left out.
				TestDatabase.exec("INSERT INTO netflow." + table + " (time, " + key + owner[0] + ") VALUES ('2024-02-01 06:00', " + keyValue + owner[1] + ")");
				boolean inOut = element == Element.INTERFACE || element == Element.PATTERN_SUBNET;
				FieldSelectors selectors = new FieldSelectors();
				// For the exporter element, protocol and QoS get no grouping. Interface and
				// pattern subnet, which have in/out columns, group by OUT and, except for protocol
				// and QoS, also summarize by SRC. All other cases group by SRC.
				boolean single = type == Type.PROTOCOL || type == Type.QOS;
				if (element != Element.EXPORTER || !single)
					selectors.setGrouping(inOut ? Selector.OUT : Selector.SRC);
				if (inOut && !single)
					selectors.addSummarizing(Selector.SRC);
				SmartRequest request = SmartRequestFactory.newRequest().setElement(element).setTrafficType(type).setFieldSelectors(selectors)
						.setExporterAddresses(Collections.singleton(EXPORTER)).setInterfaceNumber(1).setUserId(5L).setPatternId(allTraffic)
						.setTimeframeFrom(at("2024-02-01 00:00")).setTimeframeTo(at("2024-02-01 09:00")).getRequest();
				List<CommonEntity> samples = manager.getSamples(request);
				assertEquals(1, samples.size(), table);
				// The returned entity must be the grain-three class the request names, which shows
				// the g3 table was read.
				assertEquals(request.getEntityClassName(TrafficGrain.THREE), samples.get(0).getClass().getName());
			}
		}
	}

	@Test
	void totalsForOneElementOrTheChildrenOfAPatternSubnetOrSet() {
		StructureManagerImpl structure = new StructureManagerImpl();
		structure.setEm(em);
		// The structure cache is loaded after the seed has added subnets 201 and 202 and set 101.
		structure.updateCache();
		SmartDataLoadManager manager = new SmartDataLoadManager();
		manager.setEm(em);
		SmartRequest request = SmartRequestFactory.newRequest().setElement(Element.EXPORTER).setTrafficType(Type.TOTAL)
				.setFieldSelectors(new FieldSelectors()).setExporterAddresses(Collections.singleton(EXPORTER)).setPatternId(allTraffic)
				.setTimeframeFrom(FROM).setTimeframeTo(TO).getRequest();
		assertEquals(3, manager.getSamples(request).size());

		request.setElement(Element.PATTERN_SUBNET);
		request.setFieldSelectors(new FieldSelectors().setGrouping(Selector.OUT));
		// Grouped by OUT, the pattern's subnet totals list both subnets; the set-level row, whose
		// subnet is NULL, is not among them.
		assertEquals(Arrays.asList(201L, 202L), subnetIds(manager.getSamples(request)));
		request.setSetId(101L);
		// Set 101 keeps only subnet 201, its sole member; 202 belongs to no set.
		assertEquals(Arrays.asList(201L), subnetIds(manager.getSamples(request)));
		request.setSetId(null);
		request.setSubnetId(201L);
		assertEquals(Arrays.asList(201L), subnetIds(manager.getSamples(request)));
		request.setSubnetFromSetView(true);
		// The same subnet, flagged as coming from the set view with no set id given, yields no
		// rows.
		assertTrue(manager.getSamples(request).isEmpty());
	}

	/**
	 * Sorting makes the comparison independent of the order the query returns rows in.
	 */
	private static List<Long> subnetIds(List<CommonEntity> totals) {
		return totals.stream().map(t -> ((PatternSubnetTotal) t).getSubnet().getId()).sorted().collect(Collectors.toList());
	}

	@Test
	void dashboardListsAndAllTrafficSeries() {
		ConversationsStatisticsManager conversations = new ConversationsStatisticsManager();
		conversations.setEm(em);
		List<VolumeStatistics<String>> top = conversations.getVolumeStatistics(FROM, TO, 1);
		assertEquals(1, top.size());
		assertEquals("192.168.1.1 <=> 8.8.8.8 : 53 : 17", top.get(0).getId());
		// 20 is byte_src_out of its 03:00 and 06:00 rows, 10 + 10.
		assertEquals(20L, top.get(0).getVolumeOutSrc());

		SubnetSetsStatisticsManager sets = new SubnetSetsStatisticsManager();
		sets.setEm(em);
		VolumeStatistics<Long> set = sets.getVolumeStatistics(FROM, TO, 5).get(0);
		assertEquals("offices", set.getDisplayName());
		// 4 is flow_out of the set-level row for set 101.
		assertEquals(4L, set.getVolumeOut());

		AllTrafficDataLoaderManager allTrafficSeries = new AllTrafficDataLoaderManager();
		allTrafficSeries.setEm(em);
		// 80 is byte_out of the All Traffic pattern's 06:00 total row.
		assertEquals(80, allTrafficSeries.getSamplesInTimeframe(FROM, TO).get(0).getBytesOut());
	}

	@Test
	void topServicesAndTheirSeries() {
		TopServicesDataLoaderManager services = new TopServicesDataLoaderManager();
		services.setEm(em);
		// Port 80 has 400 bytes in each of two rows against 4 in one row for port 443, so it alone
		// is the top 1.
		assertEquals(Arrays.asList(80), services.getTopNServices(FROM, TO, 1));
		// Port 80's series has samples at 03:00 and 06:00.
		assertEquals(2, services.getSamples(FROM, TO, Arrays.asList(80)).size());
	}

	@Test
	void domainTotalMergesItsUsersPerStartTime() {
		TestDatabase.exec("INSERT INTO netflow.\"user\" (id, username, domain) VALUES (5, 'ana', 'corp'), (6, 'bob', 'corp');"
				+ "INSERT INTO netflow.user_mapping_total_g3 (time, user_id, byte_upload, byte_download, pack_upload, pack_download, flow_upload, flow_download) "
				+ "VALUES ('2024-03-01 03:00', 5, 12, 23, 1, 2, 1, 1), ('2024-03-01 03:00', 6, 100, 200, 1, 1, 1, 1), ('2024-03-01 06:00', 6, 1, 1, 1, 1, 1, 1)");
		TotalRequest total = new TotalRequest();
		total.setElement(Element.USER);
		total.setUserDomain("corp");
		total.setTimeframeFrom(at("2024-03-01 00:00"));
		total.setTimeframeTo(at("2024-03-01 09:00"));
		SmartDataLoadManager manager = new SmartDataLoadManager();
		manager.setEm(em);
		List<CommonEntity> merged = manager.getTotalSamples(total);
		// The two corp users' rows fall on two start times, 03:00 and 06:00, so merging gives one
		// total per time.
		assertEquals(2, merged.size());
		// At 03:00 the uploads add up to 12 + 100 = 112, which is read back as bytes from source.
		assertEquals(112L, ((UserMappingTotal) merged.get(0)).getBytesSrc());
	}

	@Test
	void domainOverviewLoadsOnlyItsTopUsers() {
		TestDatabase.exec("INSERT INTO netflow.\"user\" (id, username, domain) VALUES (7, 'cy', 'lab'), (8, 'di', 'lab');"
				+ "INSERT INTO netflow.user_mapping_total_g3 (time, user_id, byte_upload, byte_download, pack_upload, pack_download, flow_upload, flow_download) "
				+ "VALUES ('2024-05-01 03:00', 7, 1, 1, 1, 1, 1, 1), ('2024-05-01 03:00', 8, 100, 200, 1, 1, 1, 1)");
		SmartDataLoadManager manager = new SmartDataLoadManager();
		manager.setEm(em);
		SmartRequest request = SmartRequestFactory.newRequest().setElement(Element.USER).setTrafficType(Type.TOTAL)
				.setFieldSelectors(new FieldSelectors().setGrouping(Selector.SRC)).setDomain("lab").setMaxResults(1)
				.setTimeframeFrom(at("2024-05-01 00:00")).setTimeframeTo(at("2024-05-01 09:00")).getRequest();
		List<CommonEntity> samples = manager.getSamples(request);
		// With maxResults 1, only user 8 (300 bytes) is loaded, not user 7 (2 bytes).
		assertEquals(Arrays.asList(8L), samples.stream().map(s -> ((UserMappingTotal) s).getUserId()).collect(Collectors.toList()));
	}

	@Test
	void exporterConversationsFilteredByTag() {
		// Tag 1 is attached only to device 1, whose address is the conversation exporter 10.0.0.1.
		TestDatabase.exec("INSERT INTO device.device (id_device, name, ip_address) VALUES (1, 'r1', '10.0.0.1'), (2, 'r2', '10.0.0.2');"
				+ "INSERT INTO typology.device_device_type VALUES (1, 2), (2, 2); INSERT INTO device.tag (id_tag, name) VALUES (1, 'core');"
				+ "INSERT INTO device.device_tag VALUES (1, 1);"
				+ "INSERT INTO netflow.exporter_device_conversation_g3 (time, exporter, source, destination, service, protocol, byte_src, byte_dst) VALUES "
				+ "('2024-04-01 03:00', '10.0.0.1', '192.168.1.1', '8.8.8.8', 53, 17, 1, 1), ('2024-04-01 03:00', '10.0.0.2', '192.168.1.2', '8.8.8.8', 53, 17, 1, 1)");
		SmartRequest request = SmartRequestFactory.newRequest().setElement(Element.EXPORTER).setTrafficType(Type.CONVERSATION)
				.setFieldSelectors(new FieldSelectors()).setExporterTag(1L).setTimeframeFrom(at("2024-04-01 00:00")).setTimeframeTo(at("2024-04-01 09:00")).getRequest();
		List<CommonEntity> tagged = new ExporterConversationManager().getSamples(request, em, LOG);
		assertEquals(Arrays.asList(EXPORTER), tagged.stream().map(c -> ((ExporterDeviceConversation) c).getExporterAddress()).collect(Collectors.toList()));
		request.setExporterTagId(null);
		request.setExportersWithoutTag(true);
		List<CommonEntity> untagged = new ExporterConversationManager().getSamples(request, em, LOG);
		assertEquals("10.0.0.2", ((ExporterDeviceConversation) untagged.get(0)).getExporterAddress().toString());
	}
}
