/*
 * Declares storage operations for netflow reports on top of IAbstractManager: save or update,
 * remove, list all, filter by report periods or device, and look up one by name.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.List;

import rs.zendenix.icmynet.manager.core.IAbstractManager;
import rs.zendenix.icmynet.model.common.ReportPeriod;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.netflow.report.NetflowReport;

public interface NetflowReportManager extends IAbstractManager {

	NetflowReport saveOrUpdateReport(NetflowReport report);
	
	void removeReport(NetflowReport report);
	
	List<NetflowReport> getAllReports();

	List<NetflowReport> getAllReportsByPeriods(List<ReportPeriod> reportPeriods);

	List<NetflowReport> getAllReportsByDevice(Device device);

	NetflowReport getReportByName(String name);
}
