package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

/** 
 * Traffic summary data stored in database at the first grain.
 * Its period depends on the configured aggregation interval.
 */
@Entity
@Table(name = "exporter_device_protocol_g1", schema = "netflow")
public class ExporterDeviceProtocolG1 extends ExporterDeviceProtocol {

	private static final long serialVersionUID = 1L;

	@Override
	public int getDuration() {
		// The period is read from configuration on every call, not fixed. An interval of 5 selects
		// ONE_FIVE; any other configured value falls back to ONE_ONE.
		if (AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5) {
			return TrafficGrain.ONE_FIVE.periodInMinutes();
		}
		return TrafficGrain.ONE_ONE.periodInMinutes();
	}
}
