/*
 * JPA entity for the netflow.pattern_subnet_conversation_g2 table; its rows share
 * PatternSubnetConversation's columns and differ only in their period length.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@Entity
@Table(schema = "netflow", name = "pattern_subnet_conversation_g2")
public class PatternSubnetConversationG2 extends PatternSubnetConversation {

    private static final long serialVersionUID = 1L;

    @Override
    public int getDuration() {
        // Unlike G1, the period is fixed and ignores the configured aggregation interval.
        return TrafficGrain.TWO.periodInMinutes();
    }

}
