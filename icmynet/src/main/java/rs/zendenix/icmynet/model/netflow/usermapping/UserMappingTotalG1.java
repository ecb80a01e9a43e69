/*
 * Maps per-user traffic totals of the first grain to the netflow user_mapping_total_g1 table,
 * reporting a period length that follows the configured aggregation interval.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@Entity
@Table(schema = "netflow", name = "user_mapping_total_g1")
public class UserMappingTotalG1 extends UserMappingTotal implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public int getDuration() {
		int aggInterval = AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval();
		// Only an interval of exactly 5 selects the ONE_FIVE grain; any other value falls through
		// to ONE_ONE, and the setting is re-read on every call.
		if (aggInterval == 5) {
			return TrafficGrain.ONE_FIVE.periodInMinutes();
		}

		return TrafficGrain.ONE_ONE.periodInMinutes();
	}
}
