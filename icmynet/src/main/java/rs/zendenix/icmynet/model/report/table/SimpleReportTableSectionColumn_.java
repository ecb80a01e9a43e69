/*
 * JPA static metamodel for the simple column, exposing its select association as a typed attribute
 * for criteria queries; the persistence provider fills the field.
 */
package rs.zendenix.icmynet.model.report.table;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = SimpleReportTableSectionColumn.class)
public class SimpleReportTableSectionColumn_ extends ReportTableSectionColumn_ {
    public static volatile SingularAttribute<SimpleReportTableSectionColumn, SingleSelectMibQueryNode> select;
}
