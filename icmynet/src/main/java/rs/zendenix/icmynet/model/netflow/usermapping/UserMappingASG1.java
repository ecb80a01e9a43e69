/*
 * JPA entity stored in netflow.user_mapping_as_g1 that keeps every mapped column of UserMappingAS
 * and changes only the duration it reports.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@Entity
@Table(schema = "netflow", name = "user_mapping_as_g1")
public class UserMappingASG1 extends UserMappingAS {

    private static final long serialVersionUID = 1L;

    @Override
    public int getDuration() {
        // Configuration is read on each call, so an aggregation interval of 5 gives ONE_FIVE's
        // period and any other value gives ONE_ONE's.
        if (AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5) {
            return TrafficGrain.ONE_FIVE.periodInMinutes();
        } else {
            return TrafficGrain.ONE_ONE.periodInMinutes();
        }
    }

}
