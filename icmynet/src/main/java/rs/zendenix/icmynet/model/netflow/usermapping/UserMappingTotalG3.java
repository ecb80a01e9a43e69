/*
 * Maps per-user totals of the third grain to user_mapping_total_g3, always reporting the THREE
 * grain's period regardless of configuration.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@Entity
@Table(schema = "netflow", name = "user_mapping_total_g3")
public class UserMappingTotalG3 extends UserMappingTotal implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public int getDuration() {
		return TrafficGrain.THREE.periodInMinutes();
	}
}
