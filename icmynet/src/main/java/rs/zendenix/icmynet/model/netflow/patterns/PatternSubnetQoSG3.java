package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

/**
 * Entity for persisting third-grain subnet QoS patterns to the DB.
 *
 */
@Entity
@Table(name = "pattern_subnet_qos_g3", schema = "netflow")
public class PatternSubnetQoSG3 extends PatternSubnetQoS{

	private static final long serialVersionUID = 1L;

	public PatternSubnetQoSG3() {
	}
	
	/**
	 * Return pattern duration of the third traffic grain.
	 */
	@Override
	public int getDuration() {
		// Fixed value: unlike the first grain, this duration does not depend on the configured
		// aggregation interval.
		return TrafficGrain.THREE.periodInMinutes();
	}
}
