/*
 * Ranks conversations, the distinct combinations of source address, destination address, port and
 * protocol, by total byte volume for the all-traffic pattern. It sets the three grain classes for
 * the base query and supplies its hooks. select builds a readable key and four byte sums per
 * group, and where limits rows to the window and to all-traffic rows without subnet or set.
 * groupBy defines a conversation, and orderBy ranks by the sum of all four byte counters.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Selection;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.PostgreSqlFunctions;
import rs.zendenix.icmynet.manager.netflow.PatternManagerImpl;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetConversation;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetConversationG1;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetConversationG2;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetConversationG3;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;

public class ConversationsStatisticsManager extends AbstractVolumeStatisticsManager<PatternSubnetConversation, String> {

    public ConversationsStatisticsManager() {
        grainClassG1 = PatternSubnetConversationG1.class;
        grainClassG2 = PatternSubnetConversationG2.class;
        grainClassG3 = PatternSubnetConversationG3.class;
    }

    @Override
    protected List<Selection<?>> select() {
        List<Selection<?>> toRet = new LinkedList<>();

        Path<IPAddress> source = entitySamples.get("sourceAddress");
        Path<IPAddress> destination = entitySamples.get("destinationAddress");

        Expression<String> sourceHost = PostgreSqlFunctions.ipAddressHostAsString(builder, source);
        Expression<String> destinationHost = PostgreSqlFunctions.ipAddressHostAsString(builder, destination);

        Expression<String> port = entitySamples.get("portNumber").as(String.class);
        Expression<String> protocol = entitySamples.get("protocolNumber").as(String.class);

        Expression<String> sourceDestination = builder.concat(builder.concat(sourceHost, " <=> "), destinationHost);
        Expression<String> portProtocol = builder.concat(builder.concat(port, " : "), protocol);
        Expression<String> id = builder.concat(builder.concat(sourceDestination, " : "), portProtocol);
        // The same string serves as id and display name; the aliases and their order must line up
        // with a VolumeStatistics constructor used by the base multiselect.
        toRet.add(id.alias("id"));

        Expression<String> displayName = builder.concat(builder.concat(sourceDestination, " : "), portProtocol);
        toRet.add(displayName.alias("displayName"));

        Path<Long> volumeOutSrc = entitySamples.get("bytesSrcOut");
        Path<Long> volumeOutDst = entitySamples.get("bytesDstOut");
        Path<Long> volumeInSrc = entitySamples.get("bytesSrcIn");
        Path<Long> volumeInDst = entitySamples.get("bytesDstIn");

        // Each counter is summed separately per conversation, so both direction and side stay
        // distinguishable in the result.
        Expression<? extends Number> sumOutSrc = builder.sum(volumeOutSrc);
        toRet.add(sumOutSrc.alias("volumeOutSrc"));

        Expression<? extends Number> sumInSrc = builder.sum(volumeInSrc);
        toRet.add(sumInSrc.alias("volumeInSrc"));

        Expression<? extends Number> sumOutDst = builder.sum(volumeOutDst);
        toRet.add(sumOutDst.alias("volumeOutDst"));

        Expression<? extends Number> sumInDst = builder.sum(volumeInDst);
        toRet.add(sumInDst.alias("volumeInDst"));

        return toRet;
    }

    @Override
    protected List<Predicate> where(Date start, Date end) {
        List<Predicate> predicateList = new ArrayList<>();

        Path<Date> time = entitySamples.get("time");
        predicateList.add(builder.greaterThanOrEqualTo(time, start));
        predicateList.add(builder.lessThanOrEqualTo(time, end));

        // Rows attached to a subnet set or a subnet are excluded, leaving only the all-traffic
        // pattern's rows that carry neither.
        Path<Long> setId = entitySamples.get("set");
        predicateList.add(builder.isNull(setId));

        Path<Long> subnetId = entitySamples.get("subnet");
        predicateList.add(builder.isNull(subnetId));

        Path<Long> patternId = entitySamples.get("pattern");
        // The pattern is looked up on every call through a short-lived manager.
        Pattern allTrafficPattern = getAllTrafficPattern();

        predicateList.add(builder.equal(patternId, allTrafficPattern.getId()));

        return predicateList;
    }

    @Override
    protected Order orderBy() {
        Path<Long> volumeOutSrc = entitySamples.get("bytesSrcOut");
        Path<Long> volumeInSrc = entitySamples.get("bytesSrcIn");
        Path<Long> volumeOutDst = entitySamples.get("bytesDstOut");
        Path<Long> volumeInDst = entitySamples.get("bytesDstIn");
        // Two-argument sum is per-row addition and one-argument sum is the aggregate, so a row
        // with 10, 20, 30 and 40 bytes adds 100 to its group's total, which is ranked descending.
        Expression<? extends Number> sumIn = builder.sum(volumeInSrc, volumeInDst);
        Expression<? extends Number> sumOut = builder.sum(volumeOutSrc, volumeOutDst);
        Expression<? extends Number> totalVolume = builder.sum(builder.sum(sumIn, sumOut));
        return builder.desc(totalVolume);
    }

    @Override
    protected List<Expression<?>> groupBy() {
        // The four grouping columns are the same ones the id string is built from.
        Expression<IPAddress> source = entitySamples.get("sourceAddress");
        Expression<IPAddress> destination = entitySamples.get("destinationAddress");
        Expression<Integer> port = entitySamples.get("portNumber");
        Expression<Integer> protocol = entitySamples.get("protocolNumber");
        return Arrays.asList(source, destination, port, protocol);

    }

    private Pattern getAllTrafficPattern() {
        PatternManagerImpl manager = new PatternManagerImpl();
        try {
            // The temporary manager is bound to this manager's EntityManager only for the lookup
            // and unbound in finally, even when the lookup throws.
            manager.setEm(em);
            return manager.getAllTrafficPattern();
        } finally {
            manager.setEm(null);
        }
    }

}
