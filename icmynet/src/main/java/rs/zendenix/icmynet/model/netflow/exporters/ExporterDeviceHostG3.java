/*
 * Persists exporter-to-host traffic rows in the netflow.exporter_device_host_g3 table, with a
 * period fixed at the THREE grain whatever the configured aggregation interval.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@Entity
@Table(schema = "netflow", name = "exporter_device_host_g3")
public class ExporterDeviceHostG3 extends ExporterDeviceHost {

	private static final long	serialVersionUID	= 1L;

	public ExporterDeviceHostG3() {

	}
	
	/**
	 * Traffic grain is 1:3.
	 * 
	 */
	@Override
	public int getDuration() {
		return TrafficGrain.THREE.periodInMinutes();
	}

}
