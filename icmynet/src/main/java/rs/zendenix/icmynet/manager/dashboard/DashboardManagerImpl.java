/*
 * Handles dashboard, chart and dashboard-report persistence using the inherited store, find and
 * delete helpers and named queries. Chart cleanup loads every chart and decides for each one, by
 * node type and by which stored node id matches, whether it refers to the given node. Report names
 * are kept unique on insert by scanning all stored reports in memory. Updates to existing reports
 * copy fields onto the managed instance and rely on the persistence context to write them.
 */
package rs.zendenix.icmynet.manager.dashboard;

import java.util.List;

import javax.persistence.EntityNotFoundException;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.elastic.NodeType;
import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.dashboard.Chart;
import rs.zendenix.icmynet.model.dashboard.Dashboard;
import rs.zendenix.icmynet.model.dashboard.DashboardReport;

public class DashboardManagerImpl extends AbstractManager implements DashboardManager {

    private static Logger logger = LogManager.getLogger(DashboardManagerImpl.class);

    @Override
    public Dashboard findById(long id) {
        return findEntity(Dashboard.class, id);
    }

    /**
     * Replaces the chart list and merges the dashboard with a flush. Returns null and writes
     * nothing when no dashboard has this id.
     */
    @Override
    public Dashboard saveCharts(long dashboardId, List<Chart> charts) {
        Dashboard dashboard = findEntity(Dashboard.class, dashboardId);

        if (dashboard != null) {
            dashboard.setCharts(charts);
            storeEntity(dashboard);
        }

        return dashboard;
    }

    @Override
    public List<Chart> findAllCharts() {
        return em.createNamedQuery("Chart.findAll", Chart.class).getResultList();
    }

    /**
     * Deletes matching charts one at a time through deleteEntity, which evicts the Chart class
     * from the second-level cache on each removal. Returns how many charts were removed.
     */
    @Override
    public int deleteChartsForNode(String nodeId, NodeType nodeType) {
        List<Chart> charts = findAllCharts();

        int deleted = 0;

        for (Chart chart : charts) {
            if (shouldDeleteChart(nodeId, nodeType, chart)) {
                deleteEntity(chart);
                deleted++;
            }
        }

        return deleted;
    }

    /**
     * An exporter matches exporter and interface charts whose first id equals it. A pattern
     * matches pattern, subnet and subnet-set charts by first id. Subnets and subnet sets match
     * only charts of their own type by second id. User mappings match by first id, and interfaces
     * match nothing. E.g. deleting pattern "7" removes a SUBNETS chart whose first id is "7",
     * while deleting subnet "7" needs second id "7".
     */
    private boolean shouldDeleteChart(String nodeId, NodeType nodeType, Chart chart) {
        // A null or empty id matches no chart, so nothing is deleted.
        if (StringUtils.isEmpty(nodeId)) {
            return false;
        }

        String chartNodeType = chart.getNodeType();
        String nodeFirstId = chart.getNodeFirstId();
        String nodeSecondId = chart.getNodeSecondId();

        // A null nodeType throws at the switch. Any constant not listed falls through to false.
        switch (nodeType) {
            case EXPORTERS:
                return (chartNodeType.equals(NodeType.EXPORTERS.getNodeType()) && nodeId.equals(nodeFirstId))
                        || chartNodeType.equals(NodeType.INTERFACES.getNodeType()) && nodeId.equals(nodeFirstId);
            case INTERFACES:
                return false;
            case PATTERNS:
                return (chartNodeType.equals(NodeType.PATTERNS.getNodeType()) && nodeId.equals(nodeFirstId))
                        || (chartNodeType.equals(NodeType.SUBNETS.getNodeType()) && nodeId.equals(nodeFirstId))
                        || (chartNodeType.equals(NodeType.SUBNETSETS.getNodeType()) && nodeId.equals(nodeFirstId));
            case SUBNETS:
                return chartNodeType.equals(NodeType.SUBNETS.getNodeType()) && nodeId.equals(nodeSecondId);
            case SUBNETSETS:
                return chartNodeType.equals(NodeType.SUBNETSETS.getNodeType()) && nodeId.equals(nodeSecondId);
            case USERMAPPINGS:
                return chartNodeType.equals(NodeType.USERMAPPINGS.getNodeType()) && nodeId.equals(nodeFirstId);
        }

        return false;
    }

    @Override
    public boolean saveDashboardReport(DashboardReport report) {
        if (report == null) {
            return false;
        }
        // False here means another report already has the same name.
        if (insertDashboardReport(report) == null) {
            return false;
        }
        return true;
    }

    /**
     * Method for checking unique name for a new report and saving it in an db
     *
     * @param report report to save
     * @return saved report or null if a report with the same name exists
     */
    private DashboardReport insertDashboardReport(DashboardReport report) {
        // The comparison uses a case-sensitive equals, so "Weekly" and "weekly" can both exist.
        List<DashboardReport> results = em.createNamedQuery("DashboardReport.findAll", DashboardReport.class).getResultList();
        for (DashboardReport resultReport : results) {
            if (resultReport.getName().equals(report.getName())) {
                return null;
            }
        }
        // storeEntity persists when the id is null and merges otherwise, flushing in both cases.
        return storeEntity(report);
    }

    @Override
    public DashboardReport updateDashboardReport(DashboardReport report) {
        if (report == null) {
            return null;
        }

        // A report without an id takes the insert path, so a duplicate name also returns null
        // here.
        if (report.getId() == null) {
            return insertDashboardReport(report);
        }

        // existing is managed by em, so the setter changes below are written at the next flush or
        // commit without an explicit store.
        DashboardReport existing = findEntity(DashboardReport.class, report.getId());
        if (existing == null) {
            return null;
        }
        existing.setEmailSubject(report.getEmailSubject());
        existing.setEmailBody(report.getEmailBody());
        existing.setPeriod(report.getPeriod());
        existing.setRecipients(report.getRecipients());
        existing.setName(report.getName());
        existing.setLanguage(report.getLanguage());
        existing.setReportDay(report.getReportDay());

        return existing;
    }

    @Override
    public List<DashboardReport> findAllDashboardReports() {
        return em.createNamedQuery("DashboardReport.findAll", DashboardReport.class).getResultList();
    }

    @Override
    public void removeDashboardReport(DashboardReport report) {
        // The report and its id must be non-null, since em.find rejects a null primary key with
        // IllegalArgumentException. Reloading the report passes the managed instance to
        // deleteEntity.
        DashboardReport persistedReport = em.find(DashboardReport.class, report.getId());

        if (persistedReport == null) {
            throw new EntityNotFoundException("DashboardReport with ID " + report.getId() + " does not exist.");
        }

        deleteEntity(persistedReport);
    }

}
