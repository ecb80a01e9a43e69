/*
 * JPA entity for AS traffic rows at the first aggregation level, stored in
 * netflow.exporter_device_as_g1, reporting its row duration from runtime configuration.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@Entity
@Table(name = "exporter_device_as_g1", schema = "netflow")
public class ExporterDeviceASG1 extends ExporterDeviceAS {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The duration follows the configured aggregation interval: when it is 5, the ONE_FIVE grain's
	 * period is used; any other value falls back to ONE_ONE.
	 */
	@Override
	public int getDuration() {
		return (AggregationIntervalConfigurationProvider
				.getInstance().getAggregationInterval() == 

				5) ? TrafficGrain.ONE_FIVE
				.periodInMinutes()
				: TrafficGrain.ONE_ONE.periodInMinutes();
	}
}
