/*
 * Ranks host-to-host conversations by traffic for a dashboard. It does this by filling in the
 * select list, filter, grouping and ordering of a JPA criteria query over entitySamples, using the
 * grain entity classes picked in the constructor and the shared builder, entitySamples and em
 * fields. Each result row is one source, destination, port and protocol combination, labelled with
 * a text key and ordered by bytes in both directions, largest first.
 */
package rs.zendenix.icmynet.manager.netflow.dashboard;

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
import rs.zendenix.icmynet.manager.netflow.PatternManagerImpl;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetConversation;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetConversationG1;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetConversationG2;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetConversationG3;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public class ConversationsStatisticsManager
        extends AbstractVolumeStatisticsManager<PatternSubnetConversation, String> {

    public ConversationsStatisticsManager() {
        grainClassG1 = PatternSubnetConversationG1.class;
        grainClassG2 = PatternSubnetConversationG2.class;
        grainClassG3 = PatternSubnetConversationG3.class;
    }

    @Override
    protected List<Selection<?>> select() {
        List<Selection<?>> toRet = new LinkedList<>();

        Expression<String> source = entitySamples.get("sourceAddress").as(String.class);
        Expression<String> destination = entitySamples.get("destinationAddress").as(String.class);

        // host is called as a database function on each address's text, so the label holds
        // whatever the database returns for it rather than the Java IPAddress form.
        Expression<String> sourceHost = builder.function("host", String.class, source);
        Expression<String> destinationHost = builder.function("host", String.class, destination);


        Expression<String> port = entitySamples.get("portNumber").as(String.class);
        Expression<String> protocol = entitySamples.get("protocolNumber").as(String.class);

        Expression<String> sourceDestination = builder.concat(builder.concat(sourceHost, " <=> "), destinationHost);
        Expression<String> portProtocol = builder.concat(builder.concat(port, " : "), protocol);

        Expression<String> id = builder.concat(builder.concat(sourceDestination, " : "), portProtocol);
        toRet.add(id.alias("id"));

        Expression<String> displayName = builder.concat(builder.concat(sourceDestination, " : "), portProtocol);
        toRet.add(displayName.alias("displayName"));

        Path<Long> volumeOut = entitySamples.get("bytesOut");
        Expression<? extends Number> sumOut = builder.sum(volumeOut);
        toRet.add(sumOut.alias("volumeOut"));

        Path<Long> volumeIn = entitySamples.get("bytesIn");
        Expression<? extends Number> sumIn = builder.sum(volumeIn);
        toRet.add(sumIn.alias("volumeIn"));

        return toRet;
    }

    @Override
    protected List<Predicate> where(Date start, Date end) {
        List<Predicate> predicateList = new ArrayList<>();
        Path<Date> time = entitySamples.get("time");

        // Both time bounds are inclusive. The set, subnet and pattern filters below keep only
        // all-traffic-pattern rows tied to no set and no subnet.
        predicateList.add(builder.greaterThanOrEqualTo(time, start));
        predicateList.add(builder.lessThanOrEqualTo(time, end));

        Path<SubnetSet> setId = entitySamples.get("set");
        predicateList.add(builder.isNull(setId));
        Path<Subnet> subnetId = entitySamples.get("subnet");
        predicateList.add(builder.isNull(subnetId));
        Path<Pattern> patternId = entitySamples.get("pattern");
        Pattern allTrafficPattern = getAllTrafficPattern();
        predicateList.add(builder.equal(patternId, allTrafficPattern));

        return predicateList;
    }

    @Override
    protected Order orderBy() {
        Path<Long> volumeOut = entitySamples.get("bytesOut");
        Path<Long> volumeIn = entitySamples.get("bytesIn");

        // in and out volume sum
        Expression<? extends Number> totalVolume = builder.sum(builder.sum(volumeOut, volumeIn));
        // The inner sum adds out and in for each row, and the outer one aggregates per group. For
        // example, rows of 100/50 and 20/30 bytes rank the conversation at 200.
        return builder.desc(totalVolume);
    }

    @Override
    protected List<Expression<?>> groupBy() {
        // Grouping is on the raw columns while select uses their text casts. Every selected value
        // derives from these four columns or is aggregated, so each row is one conversation.
        Expression<IPAddress> source = entitySamples.get("sourceAddress");
        Expression<IPAddress> destination = entitySamples.get("destinationAddress");
        Expression<Integer> port = entitySamples.get("portNumber");
        Expression<Integer> protocol = entitySamples.get("protocolNumber");
        return Arrays.asList(source, destination, port, protocol);
    }

    /**
     * Lends this manager's em to a PatternManagerImpl for the lookup and clears it in finally,
     * even if the lookup throws. em must already be set whenever where runs.
     */
    private Pattern getAllTrafficPattern() {
        // em is still opened
        @SuppressWarnings("resource")
        PatternManagerImpl manager = new PatternManagerImpl();
        try {
            manager.setEm(em);
            return manager.getAllTrafficPattern();
        } finally {
            manager.setEm(null);
        }
    }
}
