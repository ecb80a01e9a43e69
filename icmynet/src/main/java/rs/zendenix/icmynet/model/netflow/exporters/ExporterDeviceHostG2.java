/*
 * Persists exporter-to-host traffic rows in the netflow.exporter_device_host_g2 table, with a
 * period fixed at the TWO grain whatever the configured aggregation interval.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@Entity
@Table(schema = "netflow", name = "exporter_device_host_g2")
public class ExporterDeviceHostG2 extends ExporterDeviceHost {

	private static final long	serialVersionUID	= 1L;

	public ExporterDeviceHostG2() {

	}

	/**
	 * Traffic grain is 1:2.
	 * 
	 */
	@Override
	public int getDuration() {
		return TrafficGrain.TWO.periodInMinutes();
	}

}
