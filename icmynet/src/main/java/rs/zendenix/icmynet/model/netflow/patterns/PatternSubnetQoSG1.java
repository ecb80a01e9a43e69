package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

/**
 * Entity for persisting first-grain subnet QoS patterns to the DB.
 *
 */
@Entity
@Table(name = "pattern_subnet_qos_g1", schema = "netflow")
public class PatternSubnetQoSG1 extends PatternSubnetQoS {

	private static final long serialVersionUID = 1L;

	public PatternSubnetQoSG1() {
	}

	/**
	 * Return pattern duration based on the aggregation interval.
	 */
	@Override
	public int getDuration() {
		// Only an aggregation interval of exactly 5 selects ONE_FIVE; any other value, including
		// zero or negative, falls back to ONE_ONE.
		if (AggregationIntervalConfigurationProvider.getInstance()
				.getAggregationInterval() == 5) {

			return TrafficGrain.ONE_FIVE.periodInMinutes();
		} else {
			return TrafficGrain.ONE_ONE.periodInMinutes();
		}
	}

}
