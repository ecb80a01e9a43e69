package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

/** 
 * Traffic summary data stored in database at the third grain
 */
@Entity
@Table(name = "exporter_device_protocol_g3", schema = "netflow")
public class ExporterDeviceProtocolG3 extends ExporterDeviceProtocol {

	private static final long serialVersionUID = 1L;

	@Override
	public int getDuration() {
		// Fixed period from TrafficGrain.THREE; unlike the first grain, configuration does not
		// change it.
		return TrafficGrain.THREE.periodInMinutes();
	}

}
