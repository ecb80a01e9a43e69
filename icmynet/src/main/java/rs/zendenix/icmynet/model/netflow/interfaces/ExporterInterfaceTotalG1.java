/*
 * Maps interface traffic totals to netflow.exporter_interface_total_g1. The duration it reports
 * depends on the configured aggregation interval rather than on one fixed grain.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@Entity
@Table(schema="netflow", name="exporter_interface_total_g1")
public class ExporterInterfaceTotalG1 extends ExporterInterfaceTotal {
	private static final long serialVersionUID = 1L;
	
	@Override
	public int getDuration() {
		// Only an aggregation interval of exactly 5 selects ONE_FIVE; every other value falls
		// through to ONE_ONE.
		if (AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5) {
			return TrafficGrain.ONE_FIVE.periodInMinutes();
		}
		return TrafficGrain.ONE_ONE.periodInMinutes();
	}

}
