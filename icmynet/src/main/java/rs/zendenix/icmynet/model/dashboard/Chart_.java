/*
 * Holds the JPA static metamodel for the Chart entity. Each public static attribute names one
 * persistent Chart property together with its Java type, for use in type-safe Criteria queries and
 * paths instead of string property names.
 */
package rs.zendenix.icmynet.model.dashboard;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Chart.class)
public class Chart_ {
    
    /**
     * These fields are left unassigned here; the JPA provider fills them in when the persistence
     * unit starts, so they read as null before that.
     */
    public static volatile SingularAttribute<Chart, Long> id;
    /**
     * Single-valued link to the owning Dashboard; this is the property that Dashboard.charts names
     * in its mappedBy.
     */
    public static volatile SingularAttribute<Chart, Dashboard> dashboard;
    public static volatile SingularAttribute<Chart, String> title;
    public static volatile SingularAttribute<Chart, String> view;
    public static volatile SingularAttribute<Chart, String> graphType;
    public static volatile SingularAttribute<Chart, String> patternsTab;    
    public static volatile SingularAttribute<Chart, String> dataGrid;    
    public static volatile SingularAttribute<Chart, String> measure;    
    public static volatile SingularAttribute<Chart, String> trafficType;
    public static volatile SingularAttribute<Chart, String> nodeType;
    public static volatile SingularAttribute<Chart, String> nodeFirstId;
    public static volatile SingularAttribute<Chart, String> nodeSecondId;
    public static volatile SingularAttribute<Chart, String> unit;
    public static volatile SingularAttribute<Chart, Boolean> stepped;
    public static volatile SingularAttribute<Chart, Boolean> legend;

}
