/*
 * JPA entity for the netflow.pattern_subnet_conversation_g1 table, taking all its columns from
 * PatternSubnetConversation and only supplying the period length through getDuration.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@Entity
@Table(schema = "netflow", name = "pattern_subnet_conversation_g1")
public class PatternSubnetConversationG1 extends PatternSubnetConversation {

    private static final long serialVersionUID = 1L;

    @Override
    public int getDuration() {
        // The interval is read on each call, so a changed configuration alters the result: exactly
        // 5 selects ONE_FIVE, and any other value, such as 1, falls back to ONE_ONE.
        int interval = AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval();
        if (interval == 5) return TrafficGrain.ONE_FIVE.periodInMinutes();
        else return TrafficGrain.ONE_ONE.periodInMinutes();
    }

}
