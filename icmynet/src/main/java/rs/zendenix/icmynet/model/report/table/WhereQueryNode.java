package rs.zendenix.icmynet.model.report.table;

import java.io.Serializable;

import rs.zendenix.icmynet.model.report.ReportSection;

/**
 * Where clause of a report table section. Not persisted: the section keeps its wheres in a
 * transient list.
 */
public class WhereQueryNode implements Serializable {
	private static final long serialVersionUID = 1L;

	private ReportSection section;

	public void setSection(ReportSection section) {
		this.section = section;
	}
}
