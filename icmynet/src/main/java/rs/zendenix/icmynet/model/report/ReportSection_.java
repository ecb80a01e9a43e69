/*
 * Typed JPA metamodel for ReportSection that lets Criteria queries refer to its persistent
 * attributes without string names. The persistence provider fills these static fields at startup.
 */
package rs.zendenix.icmynet.model.report;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ReportSection.class)
public class ReportSection_
{
    public static volatile SingularAttribute<ReportSection, Integer> id;

    public static volatile SingularAttribute<ReportSection, Report> report;

    public static volatile SingularAttribute<ReportSection, String> name;

    public static volatile SingularAttribute<ReportSection, Integer> order;

    public static volatile SingularAttribute<ReportSection, ReportSectionType> type;
}
