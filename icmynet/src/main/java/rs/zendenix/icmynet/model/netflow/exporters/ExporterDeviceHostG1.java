/*
 * Persists exporter-to-host traffic rows in the netflow.exporter_device_host_g1 table. Its period
 * length depends on the global aggregation interval, which is read again on every call, so
 * changing that setting changes the result for entities already loaded.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@Entity
@Table(schema = "netflow", name = "exporter_device_host_g1")
public class ExporterDeviceHostG1 extends ExporterDeviceHost {

	private static final long	serialVersionUID	= 1L;

	public ExporterDeviceHostG1() {

	}

	/**
	 * Traffic grain is 1:5 when aggregation is set to 5 minutes, otherwise
	 * 1:1.
	 * 
	 */
	@Override
	public int getDuration() {
		// Any interval other than exactly 5, including zero or an unset value, falls back to the
		// one-to-one grain.
		if (AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5) {
			return TrafficGrain.ONE_FIVE.periodInMinutes();
		} else {
			return TrafficGrain.ONE_ONE.periodInMinutes();
		}
	}
}
