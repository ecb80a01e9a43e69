package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

/** 
 * Traffic summary data stored in database at the second grain
 */
@Entity
@Table(name = "exporter_device_protocol_g2", schema = "netflow")
public class ExporterDeviceProtocolG2 extends ExporterDeviceProtocol {

	private static final long serialVersionUID = 1L;

	@Override
	public int getDuration() {
		// Fixed period from TrafficGrain.TWO; unlike the first grain, configuration does not
		// change it.
		return TrafficGrain.TWO.periodInMinutes();
	}

}
