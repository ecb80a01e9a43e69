/*
 * JPA static metamodel for Monitor; the persistence provider sets these attribute fields, letting
 * Criteria queries refer to Monitor's columns and relations without string names.
 */
package rs.zendenix.icmynet.model.device;

import java.util.Date;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.typology.MonitorType;

@StaticMetamodel(Monitor.class)
public class Monitor_ {

    public static volatile SingularAttribute<Monitor, Long> idMonitor;
    public static volatile SingularAttribute<Monitor, Date> dateCreated;
    public static volatile SingularAttribute<Monitor, String> state;
    public static volatile SingularAttribute<Monitor, Boolean> dirty;
    public static volatile SingularAttribute<Monitor, Boolean> enabled;
    public static volatile SingularAttribute<Monitor, Boolean> charted;
    public static volatile SingularAttribute<Monitor, Date> lastExecutionTime;
    public static volatile SingularAttribute<Monitor, Date> dateModified;
    public static volatile SingularAttribute<Monitor, Date> dateRemoved;
    public static volatile SingularAttribute<Monitor, MonitorType> monitorType;
    public static volatile SingularAttribute<Monitor, Device> device;
    public static volatile SingularAttribute<Monitor, Subdevice> subdevice;
    /**
     * Collection attributes keep the kind of their entity field, monitorGroups as a Set and
     * resources and resourceComposites as Lists, so Criteria joins on them return a SetJoin and a
     * ListJoin respectively.
     */
    public static volatile SetAttribute<Monitor, MonitorGroup> monitorGroups;
    public static volatile ListAttribute<Monitor, Resource> resources;
    public static volatile ListAttribute<Monitor, ResourceComposite> resourceComposites;
}
