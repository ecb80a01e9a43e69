/*
 * JPA entity for netflow.user_mapping_as_g3 with UserMappingAS's columns; its duration is always
 * TrafficGrain.THREE's period in minutes, whatever the configuration.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@Entity
@Table(schema = "netflow", name = "user_mapping_as_g3")
public class UserMappingASG3 extends UserMappingAS {

    private static final long serialVersionUID = 1L;

    @Override
    public int getDuration() {
        return TrafficGrain.THREE.periodInMinutes();
    }

}
