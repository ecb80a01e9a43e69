/*
 * JPA static metamodel for ReportTableSection. The persistence provider fills these static
 * attribute fields at runtime, so typed Criteria queries can name columns, froms, joins and
 * tableDescription. Wheres has no entry because that field is transient.
 */
package rs.zendenix.icmynet.model.report;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.report.table.FromQueryNode;
import rs.zendenix.icmynet.model.report.table.JoinQueryNode;
import rs.zendenix.icmynet.model.report.table.ReportTableSectionColumn;

@StaticMetamodel(ReportTableSection.class)
public class ReportTableSection_ extends ReportSection_ {
	public static volatile ListAttribute<ReportTableSection, ReportTableSectionColumn> columns;
	public static volatile ListAttribute<ReportTableSection, FromQueryNode> froms;
	public static volatile ListAttribute<ReportTableSection, JoinQueryNode> joins;
	public static volatile SingularAttribute<ReportTableSection, String> tableDescription;
}
