package rs.zendenix.icmynet.manager.report;

import rs.zendenix.icmynet.model.report.Report;
import rs.zendenix.icmynet.model.report.ReportSection;
import rs.zendenix.icmynet.model.report.table.ReportTableSectionColumn;

public interface ReportManager {

	/**
	 * Exchanges the order values and list positions of two sections; does nothing when they belong
	 * to different reports.
	 */
	public void swapSections(ReportSection section1, ReportSection section2);
	
	/**
	 * Exchanges the order values and list positions of two columns of one table section; columns
	 * of different sections are left unchanged.
	 */
	public void swapColumns(ReportTableSectionColumn column1, ReportTableSectionColumn column2);
	
	/**
	 * Returns the highest order value of all sections in given report. If report
	 * has no sections, value -1 will be returned.
	 */
	public int getMaxOrderNumber(Report report);
	
	/**
	 * Injects transient parent table info to a table section column's
	 * SimpleSelect or an internal nodes of it's CompositeSelect.
	 */
	public void injectTransientInfo(ReportTableSectionColumn column);
}
