/*
 * JPA entity for AS traffic rows in netflow.exporter_device_as_g3, whose duration is fixed by the
 * THREE traffic grain.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@Entity
@Table(name = "exporter_device_as_g3", schema = "netflow")
public class ExporterDeviceASG3 extends ExporterDeviceAS {

	private static final long serialVersionUID = 1L;

	@Override
	public int getDuration() {
		return TrafficGrain.THREE.periodInMinutes();
	}
	
}
