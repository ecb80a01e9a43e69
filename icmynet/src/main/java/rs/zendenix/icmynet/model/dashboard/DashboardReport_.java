/*
 * Holds the JPA static metamodel for the DashboardReport entity. Each public static attribute
 * stands for one persistent property with its Java type, for building type-safe Criteria queries
 * over reports and their link to a Dashboard.
 */
package rs.zendenix.icmynet.model.dashboard;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.common.ReportPeriod;

@StaticMetamodel(DashboardReport.class)
public class DashboardReport_ {
    public static volatile SingularAttribute<DashboardReport, Long> id;
    public static volatile SingularAttribute<DashboardReport, Dashboard> dashboard;
    public static volatile SingularAttribute<DashboardReport, String> name;
    /**
     * Typed with the ReportPeriod model type, so Criteria predicates on this attribute compare
     * ReportPeriod values rather than strings.
     */
    public static volatile SingularAttribute<DashboardReport, ReportPeriod> period;
    public static volatile SingularAttribute<DashboardReport, String> reportDay;
    public static volatile SingularAttribute<DashboardReport, String> language;
    public static volatile SingularAttribute<DashboardReport, String> recipients;
    public static volatile SingularAttribute<DashboardReport, String> emailSubject;
    public static volatile SingularAttribute<DashboardReport, String> emailBody;
}
