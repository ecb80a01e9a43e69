/*
 * JPA entity mapped to netflow.exporter_device_service_g1 that inherits every column from
 * ExporterDeviceService and only overrides getDuration, whose result depends on the configured
 * aggregation interval.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@Entity
@Table(schema="netflow", name="exporter_device_service_g1")
public class ExporterDeviceServiceG1 extends ExporterDeviceService {

	private static final long serialVersionUID = 1L;

	@Override
	public int getDuration() {
		int aggregationInterval =  AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval();
		// An interval of exactly 5 selects the ONE_FIVE grain's period; any other value falls back
		// to ONE_ONE.
		if (aggregationInterval == 5) {
			return TrafficGrain.ONE_FIVE.periodInMinutes();
		}
		else {
			return TrafficGrain.ONE_ONE.periodInMinutes();
		}
	}
}
