/*
 * Holds typed attributes of SeverityExporterSample for JPA Criteria queries; the provider fills
 * these static fields when the metamodel initializes, so they are null before then.
 */
package rs.zendenix.icmynet.model.multilog;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(value = SeverityExporterSample.class)
public class SeverityExporterSample_ {
    /**
     * Names must match the entity's field names.
     */
    public static volatile SingularAttribute<SeverityExporterSample, Long> count;
    public static volatile SingularAttribute<SeverityExporterSample, IPAddress> exporterAddress;
    public static volatile SingularAttribute<SeverityExporterSample, Integer> id;
    public static volatile SingularAttribute<SeverityExporterSample, Integer> severity;
    public static volatile SingularAttribute<SeverityExporterSample, Date> time;
}
