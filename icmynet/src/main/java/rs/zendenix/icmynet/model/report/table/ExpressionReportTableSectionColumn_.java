/*
 * JPA static metamodel for ExpressionReportTableSectionColumn, exposing root as a singular
 * attribute that the provider sets at runtime for criteria queries.
 */
package rs.zendenix.icmynet.model.report.table;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExpressionReportTableSectionColumn.class)
public class ExpressionReportTableSectionColumn_ extends ReportTableSectionColumn_ {
	public static volatile SingularAttribute<ExpressionReportTableSectionColumn, CompositeSelectQueryNode> root;
}
