package rs.zendenix.icmynet.manager.dashboard;

import java.util.List;

import rs.zendenix.icmynet.elastic.NodeType;
import rs.zendenix.icmynet.manager.core.IAbstractManager;
import rs.zendenix.icmynet.model.dashboard.Chart;
import rs.zendenix.icmynet.model.dashboard.Dashboard;
import rs.zendenix.icmynet.model.dashboard.DashboardReport;

/**
 * Dashboard, chart and report persistence. In DashboardManagerImpl, saveDashboardReport also
 * returns false for a null report or an existing name. For a report without ID,
 * updateDashboardReport returns null in the same cases. deleteChartsForNode deletes nothing for an
 * empty node ID or for INTERFACES.
 */
public interface DashboardManager extends IAbstractManager {

    /**
     * Finds dashboard by given ID. Null is returned if dashboard does not exist.
     *
     * @param id Dashboard ID.
     * @return Dashboard or null.
     */
    Dashboard findById(long id);

    /**
     * Updates list of charts of certain dashboard.
     *
     * @param dashboardId Dashboard ID to update.
     * @param charts      New chart list.
     * @return Updated dashboard or null if it does not exist
     */
    Dashboard saveCharts(long dashboardId, List<Chart> charts);

    /**
     * Method for retrieving all charts from DB
     *
     * @return List of all charts
     */
    List<Chart> findAllCharts();

    /**
     * Deletes charts that reference node with provided ID
     *
     * @param nodeId   Node id
     * @param nodeType Node type
     * @return Number of deleted charts
     */
    int deleteChartsForNode(String nodeId, NodeType nodeType);

    /**
     * Method for saving new dashboard report into DB
     *
     * @param report Report object
     * @return True if new object is created and saved. False otherwise.
     */
    boolean saveDashboardReport(DashboardReport report);

    /**
     * Method for updating existing dashboard report. If report has no id it will
     * be created.
     *
     * @param report Dashboard report object
     * @return Updated dashboard report
     */
    DashboardReport updateDashboardReport(DashboardReport report);

    /**
     * Method gets all dashboard reports from DB
     *
     * @return List of dashboard reports
     */
    List<DashboardReport> findAllDashboardReports();

    /**
     * Method removes given dashboard report from DB
     *
     * @param report Dashboard report object
     */
    void removeDashboardReport(DashboardReport report);
}
