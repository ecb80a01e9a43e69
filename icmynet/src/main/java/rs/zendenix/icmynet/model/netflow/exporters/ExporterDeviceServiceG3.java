/*
 * JPA entity stored in netflow.exporter_device_service_g3 that inherits all mapped fields; its
 * duration is always the THREE grain's period in minutes, with no configuration lookup.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@Entity
@Table(schema="netflow", name="exporter_device_service_g3")
public class ExporterDeviceServiceG3 extends ExporterDeviceService {

	private static final long serialVersionUID = 1L;

	@Override
	public int getDuration() {
		return TrafficGrain.THREE.periodInMinutes();
	}

}
