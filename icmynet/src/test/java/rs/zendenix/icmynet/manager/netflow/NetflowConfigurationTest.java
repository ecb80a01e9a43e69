/*
 * Tests the counter-configuration, sample-ratio and report managers against a reset database
 * holding two devices inserted by SQL. The 'edge' device is loaded once per test and reused as the
 * owner of every exporter-bound object. Each test opens a transaction in setUp and commits before
 * it queries, and clears the entity manager so reads come from the database rather than the
 * persistence context. tearDown commits whatever transaction is still open. Configurations are
 * saved for each kind of owner and read back by owner key, then changed through a managed entity
 * and through a detached one; report definitions are saved, updated, listed by period and device,
 * and removed.
 */
package rs.zendenix.icmynet.manager.netflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.model.common.ReportPeriod;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.netflow.conf.ConfigurationType;
import rs.zendenix.icmynet.model.netflow.conf.CounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.CounterType;
import rs.zendenix.icmynet.model.netflow.conf.DefaultConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.DomainCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.EndUserCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.ExporterCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.ExporterSampleRatio;
import rs.zendenix.icmynet.model.netflow.conf.InterfaceCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.SubnetSetCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.params.ChartRenderer;
import rs.zendenix.icmynet.model.netflow.params.ChartType;
import rs.zendenix.icmynet.model.netflow.params.Element;
import rs.zendenix.icmynet.model.netflow.params.Type;
import rs.zendenix.icmynet.model.netflow.report.NetflowReport;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

class NetflowConfigurationTest {

	private EntityManager em;
	/**
	 * After em.clear() this instance is detached, so code that needs a managed device looks it up
	 * again by id, as the sample-ratio removal does.
	 */
	private Device edge;

	@BeforeEach
	void setUp() {
		TestDatabase.reset();
		TestDatabase.exec("INSERT INTO device.device (name, ip_address) VALUES ('edge', '10.0.0.1'), ('core', '10.0.0.2')");
		em = TestDatabase.em();
		// Looked up by name because the insert leaves the id to the database.
		edge = em.createQuery("select d from Device d where d.name = 'edge'", Device.class).getSingleResult();
		em.getTransaction().begin();
	}

	@AfterEach
	void tearDown() {
		// Some tests end with the transaction already committed and others with one still open;
		// committing only when active keeps tearDown from failing in the first case.
		if (em.getTransaction().isActive())
			em.getTransaction().commit();
		em.close();
	}

	@Test
	void counterConfigurationsAndSampleRatiosPerExporterInterfaceSetUserAndDomain() throws Exception {
		ServiceConfigurationManagerImpl configs = new ServiceConfigurationManagerImpl();
		configs.setEm(em);
		DefaultConfiguration defaults = configs.getDefaultCounterConfiguration(ConfigurationType.INTERFACE);
		// The INTERFACE default is expected to keep 10 host values.
		assertEquals(10, defaults.getTrackHost());

		ExporterCounterConfiguration exporter = new ExporterCounterConfiguration(edge);
		// Keeps 5 host values, which are stored as the text "HOST(5);" asserted below.
		exporter.trackCounter(CounterType.HOST, 5);
		configs.persistCounterConfiguration(exporter);
		InterfaceCounterConfiguration ifc = new InterfaceCounterConfiguration(edge, 3);
		ifc.trackCounter(CounterType.AS, 20);
		configs.persistCounterConfiguration(ifc);
		SubnetSet set = new SubnetSet();
		set.setSetName("Campus");
		// The set is persisted first because the set configuration refers to it and its generated
		// id is needed for the lookup later.
		set = new SubnetSetManagerImpl().setEm(em).persistSet(set);
		SubnetSetCounterConfiguration setConfig = new SubnetSetCounterConfiguration();
		setConfig.setSubnetSet(set);
		// Tracking all counters is what makes the QOS check below hold without naming QOS.
		setConfig.trackAllCounters();
		configs.persistCounterConfiguration(setConfig);
		EndUserCounterConfiguration user = new EndUserCounterConfiguration(7L);
		// No count is given here, and 10 values are expected back.
		user.trackCounter(CounterType.SERVICE);
		configs.persistCounterConfiguration(user);
		DomainCounterConfiguration domain = new DomainCounterConfiguration("CORP");
		domain.trackCounter(CounterType.PROTOCOL, 3);
		configs.persistCounterConfiguration(domain);
		ExporterSampleRatio ratio = new ExporterSampleRatio();
		ratio.setDevice(edge);
		ratio.setBytesRatio(100);
		ratio.setPacketsRatio(100);
		ratio.setFlowsRatio(1);
		configs.persistSampleRatio(ratio);
		// Commit, then clear, so the getters below load from the database and not from the objects
		// just saved.
		em.getTransaction().commit();
		em.clear();

		assertEquals(1, configs.getDefaultCounterConfiguratons().size());
		assertEquals("HOST(5);", configs.getExporterCounterConfiguration(edge.getId()).getValue());
		assertEquals(20, configs.getInterfaceCounterConfiguration(edge.getId(), 3).getValuesToKeep(CounterType.AS));
		assertEquals(1, configs.getInterfaceCounterConfigurationAll(edge.getId()).size());
		assertTrue(configs.getSubnetSetCounterConfiguration(set.getId()).isTracked(CounterType.QOS));
		assertEquals(10, configs.getEndUserCounterConfiguration(7L).getValuesToKeep(CounterType.SERVICE));
		assertEquals(3, configs.getDomainCounterConfiguration("CORP").getValuesToKeep(CounterType.PROTOCOL));
		assertEquals(1, configs.getCounterConfigurations(ConfigurationType.DOMAIN).size());
		// Five configurations were saved: exporter, interface, subnet set, end user and domain.
		assertEquals(5, configs.getCounterConfigurations().size());
		assertEquals(100, configs.getSampleRatioForExporter(edge.getId()).getBytesRatio());
		assertEquals(1, configs.getAllSampleRatios().size());
		// A negative subnet id is rejected with IllegalArgumentException rather than returning
		// null.
		assertThrows(IllegalArgumentException.class, () -> configs.getSubnetCounterConfiguration(-1L));

		em.getTransaction().begin();
		configs.removeCounterConfiguration(configs.getDomainCounterConfiguration("CORP"));
		// A null configuration is expected to be accepted without an exception.
		configs.removeCounterConfiguration(null);
		// Returns the number of ratios removed; the device is fetched again because edge is
		// detached after em.clear().
		assertEquals(1, configs.removeSampleRatioForDevice(em.find(Device.class, edge.getId())));
		em.getTransaction().commit();
		// A missing domain gives null rather than an exception.
		assertNull(configs.getDomainCounterConfiguration("CORP"));
		assertTrue(configs.getAllSampleRatios().isEmpty());
		// A ratio with no device and no values set is expected to fail on persist.
		assertThrows(Exception.class, () -> configs.persistSampleRatio(new ExporterSampleRatio()));
	}

	@Test
	void trackingChangesOfALoadedConfigurationAreStored() {
		ServiceConfigurationManagerImpl configs = new ServiceConfigurationManagerImpl();
		configs.setEm(em);
		ExporterCounterConfiguration exporter = new ExporterCounterConfiguration(edge);
		exporter.trackCounter(CounterType.HOST, 5);
		configs.persistCounterConfiguration(exporter);
		em.getTransaction().commit();
		em.clear();

		em.getTransaction().begin();
		// The loaded configuration is managed, so the new name and host count are written on
		// commit with no persist call.
		CounterConfiguration loaded = configs.getExporterCounterConfiguration(edge.getId());
		loaded.setName("edge counters");
		loaded.trackCounter(CounterType.HOST, 7);
		em.getTransaction().commit();
		em.clear();
		CounterConfiguration stored = configs.getExporterCounterConfiguration(edge.getId());
		assertEquals(7, stored.getValuesToKeep(CounterType.HOST));

		// Clearing detaches stored, so the AS change can only be written by
		// persistCounterConfiguration.
		em.clear();
		stored.trackCounter(CounterType.AS, 3);
		em.getTransaction().begin();
		configs.persistCounterConfiguration(stored);
		em.getTransaction().commit();
		em.clear();
		assertEquals(3, configs.getExporterCounterConfiguration(edge.getId()).getValuesToKeep(CounterType.AS));
	}

	@Test
	void unsavedCounterConfigurationsCompareWithoutFailing() {
		ExporterCounterConfiguration a = new ExporterCounterConfiguration(edge);
		// Two unsaved configurations for the same device are not equal, and comparing them must
		// not throw while no ids are assigned.
		assertFalse(a.equals(new ExporterCounterConfiguration(edge)));
	}

	@Test
	void reportDefinitionsAreSavedListedAndRemoved() {
		NetflowReportManagerImpl reports = new NetflowReportManagerImpl();
		reports.setEm(em);
		NetflowReport daily = report("Daily edge", ReportPeriod.DAILY, edge);
		reports.saveOrUpdateReport(daily);
		// This report has no device, so the device-filtered lookup below leaves it out.
		reports.saveOrUpdateReport(report("Weekly", ReportPeriod.WEEKLY, null));
		daily.setEmailSubject("Edge traffic today");
		// The second save of daily updates the same row, so only two reports exist and the stored
		// subject is the new one.
		reports.saveOrUpdateReport(daily);
		em.getTransaction().commit();
		em.clear();

		assertEquals(2, reports.getAllReports().size());
		NetflowReport found = reports.getReportByName("Daily edge");
		assertEquals("Edge traffic today", found.getEmailSubject());
		assertEquals(ChartType.VOLUME, found.getChartType());
		assertEquals("edge", found.getDevice().getName());
		// Only Weekly matches the period list; no MONTHLY report exists.
		assertEquals(List.of("Weekly"), reports.getAllReportsByPeriods(List.of(ReportPeriod.WEEKLY, ReportPeriod.MONTHLY))
				.stream().map(NetflowReport::getName).collect(java.util.stream.Collectors.toList()));
		// found's device is edge, so only Daily edge matches.
		assertEquals(1, reports.getAllReportsByDevice(found.getDevice()).size());
		assertNull(reports.getReportByName("none"));

		em.getTransaction().begin();
		reports.removeReport(found);
		em.getTransaction().commit();
		assertEquals(1, reports.getAllReports().size());
	}

	/**
	 * Fills every field with fixed values so reports differ only in name, period and device;
	 * device may be null.
	 */
	private static NetflowReport report(String name, ReportPeriod period, Device device) {
		NetflowReport report = new NetflowReport();
		report.setName(name);
		report.setPeriod(period);
		report.setRecipients("noc@example.org");
		report.setElement(Element.EXPORTER);
		report.setObjectType(Type.HOST);
		report.setChartType(ChartType.VOLUME);
		report.setChartRenderer(ChartRenderer.LINE);
		report.setSampleCount(10);
		report.setDevice(device);
		return report;
	}
}
