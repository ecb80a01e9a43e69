/*
 * Checks DashboardManagerImpl on dashboard 1, which the database reset seeds as "Main". The test
 * saves charts that point at exporters, interfaces and subnets, and deletes them by node. It saves
 * reports and rejects a duplicate name. It updates a report's period, then removes a report and
 * checks what happens when it is removed or updated again. Writes run inside transactions the test
 * opens on the shared EntityManager. The context is cleared before reads that must reflect the
 * database.
 */
package rs.zendenix.icmynet.manager.dashboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;

import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.elastic.NodeType;
import rs.zendenix.icmynet.model.common.ReportPeriod;
import rs.zendenix.icmynet.model.dashboard.Chart;
import rs.zendenix.icmynet.model.dashboard.Dashboard;
import rs.zendenix.icmynet.model.dashboard.DashboardReport;

class DashboardManagerTest {

	/**
	 * The node is given as a NodeType constant but stored as its getNodeType() value, with both
	 * ids kept as strings.
	 */
	private static Chart chart(Dashboard dashboard, String title, NodeType type, String firstId, String secondId) {
		Chart chart = new Chart();
		chart.setDashboard(dashboard);
		chart.setTitle(title);
		chart.setNodeType(type.getNodeType());
		chart.setNodeFirstId(firstId);
		chart.setNodeSecondId(secondId);
		return chart;
	}

	/**
	 * Every report gets the same weekly Monday schedule, recipients and subject, so reports built
	 * here differ only in name.
	 */
	private static DashboardReport report(Dashboard dashboard, String name) {
		DashboardReport report = new DashboardReport();
		report.setDashboard(dashboard);
		report.setName(name);
		report.setPeriod(ReportPeriod.WEEKLY);
		report.setReportDay("MONDAY");
		report.setRecipients("noc@example.com");
		report.setEmailSubject("Weekly traffic");
		return report;
	}

	@Test
	void savesChartsAndDashboardReports() {
		TestDatabase.reset();
		EntityManager em = TestDatabase.em();
		DashboardManagerImpl manager = new DashboardManagerImpl();
		manager.setEm(em);
		try {
			Dashboard dashboard = manager.findById(1);
			assertEquals("Main", dashboard.getName());

			em.getTransaction().begin();
			// Only the first chart is an exporter chart for node 5; the second is an interface
			// chart whose first id is also 5, and the subnet chart has 5 only as its second id.
			manager.saveCharts(1, new ArrayList<>(Arrays.asList(
					chart(dashboard, "Exporter 5", NodeType.EXPORTERS, "5", null),
					chart(dashboard, "Exporter 5 / if 2", NodeType.INTERFACES, "5", "2"),
					chart(dashboard, "Subnet 5", NodeType.SUBNETS, "1", "5"),
					chart(dashboard, "Exporter 6", NodeType.EXPORTERS, "6", null))));
			em.getTransaction().commit();
			assertEquals(4, manager.findAllCharts().size());

			em.getTransaction().begin();
			// Deleting exporter 5 removes 2 charts, "Exporter 5" and "Exporter 5 / if 2", leaving
			// the subnet chart and "Exporter 6".
			assertEquals(2, manager.deleteChartsForNode("5", NodeType.EXPORTERS));
			// Returns 0 because the only interface chart was already removed along with its
			// exporter.
			assertEquals(0, manager.deleteChartsForNode("2", NodeType.INTERFACES));
			em.getTransaction().commit();
			em.clear();
			List<Chart> left = manager.findAllCharts();
			assertEquals(2, left.size());
			// After clearing, the dashboard's own chart collection also shows only the two
			// remaining charts.
			assertEquals(2, manager.findById(1).getCharts().size());

			em.getTransaction().begin();
			assertTrue(manager.saveDashboardReport(report(dashboard, "Weekly")));
			// A second report named "Weekly" is rejected with false, while "Monthly" below is
			// accepted.
			assertFalse(manager.saveDashboardReport(report(dashboard, "Weekly")));
			assertTrue(manager.saveDashboardReport(report(dashboard, "Monthly")));
			em.getTransaction().commit();
			em.clear();

			List<DashboardReport> reports = manager.findAllDashboardReports();
			assertEquals(2, reports.size());
			// The test takes the first report in the list to be "Weekly".
			DashboardReport weekly = reports.get(0);
			assertEquals("Main", weekly.getDashboard().getName());
			weekly.setPeriod(ReportPeriod.DAILY);
			em.getTransaction().begin();
			manager.updateDashboardReport(weekly);
			em.getTransaction().commit();
			em.clear();
			// The changed period is read back from the database after clearing, so the update was
			// written.
			assertEquals(ReportPeriod.DAILY, manager.findAllDashboardReports().get(0).getPeriod());

			em.getTransaction().begin();
			manager.removeDashboardReport(weekly);
			em.getTransaction().commit();
			assertEquals(1, manager.findAllDashboardReports().size());
			// Removing the already removed report throws EntityNotFoundException.
			assertThrows(EntityNotFoundException.class, () -> manager.removeDashboardReport(weekly));
			// updating a report that is gone gives null
			assertNull(manager.updateDashboardReport(weekly));
		} finally {
			if (em.getTransaction().isActive())
				em.getTransaction().rollback();
			em.close();
		}
	}
}
