/*
 * JPA static metamodel for ReportTableSectionColumn. The provider fills these attributes at
 * runtime so Criteria queries can refer to the persistent fields with checked types.
 */
package rs.zendenix.icmynet.model.report.table;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.report.ReportTableSection;

@StaticMetamodel(value=ReportTableSectionColumn.class)
public class ReportTableSectionColumn_ {
	/**
	 * Attribute names follow the Java fields, so this is columnName, not the database column
	 * "name".
	 */
	public static volatile SingularAttribute<ReportTableSectionColumn,String> columnName;
	public static volatile SingularAttribute<ReportTableSectionColumn,Integer> id;
	public static volatile SingularAttribute<ReportTableSectionColumn,Integer> orderno;
	public static volatile SingularAttribute<ReportTableSectionColumn,ReportTableSection> section;
	public static volatile SingularAttribute<ReportTableSectionColumn,ReportTableSectionColumn.ReportTableSectionColumnType> type;
	
}
