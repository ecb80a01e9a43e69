/*
 * Static JPA metamodel of ExporterSampleRatio, filled in by the persistence provider so Criteria
 * queries can name id, device and the three ratio fields by type; exporterIpAddresses is absent
 * because it is transient.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.device.Device;

@StaticMetamodel(ExporterSampleRatio.class)
public class ExporterSampleRatio_ {

	public static volatile SingularAttribute<ExporterSampleRatio, Long> id;
	public static volatile SingularAttribute<ExporterSampleRatio, Device> device;
	public static volatile SingularAttribute<ExporterSampleRatio, Integer> bytesRatio;
	public static volatile SingularAttribute<ExporterSampleRatio, Integer> packetsRatio;
	public static volatile SingularAttribute<ExporterSampleRatio, Integer> flowsRatio;
}
