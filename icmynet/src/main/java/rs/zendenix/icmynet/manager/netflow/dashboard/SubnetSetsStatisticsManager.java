/*
 * Ranks subnet sets by traffic for a dashboard. It supplies the select list, filter, grouping and
 * ordering of a criteria query over the subnet total grain classes picked in the constructor.
 * Although the aliases are volumeOut and volumeIn, the summed values are flowsOut and flowsIn,
 * which are flow counts rather than bytes. Each result row is one set, labelled by its id and
 * setName.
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

import rs.zendenix.icmynet.manager.netflow.PatternManagerImpl;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotal;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG1;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG2;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG3;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public class SubnetSetsStatisticsManager
        extends AbstractVolumeStatisticsManager<PatternSubnetTotal, Long> {

    public SubnetSetsStatisticsManager() {
        grainClassG1 = PatternSubnetTotalG1.class;
        grainClassG2 = PatternSubnetTotalG2.class;
        grainClassG3 = PatternSubnetTotalG3.class;
    }

    @Override
    protected List<Selection<?>> select() {
        List<Selection<?>> toRet = new LinkedList<>();
        Path<SubnetSet> setId = entitySamples.get("set");
        // Selecting set.id and set.setName fits the grouping by the set entity, since both belong
        // to the grouped set.
        toRet.add(setId.get("id").alias("id"));
        toRet.add(setId.get("setName").alias("displayName"));
        Path<Long> flowsOut = entitySamples.get("flowsOut");
        Expression<? extends Number> sumOut = builder.sum(flowsOut);
        toRet.add(sumOut.alias("volumeOut"));

        Path<Long> flowsIn = entitySamples.get("flowsIn");
        Expression<? extends Number> sumIn = builder.sum(flowsIn);
        toRet.add(sumIn.alias("volumeIn"));
        return toRet;
    }

    @Override
    protected List<Predicate> where(Date start, Date end) {
        List<Predicate> predicateList = new ArrayList<>();
        Path<Date> time = entitySamples.get("time");

        // Both time bounds are inclusive.
        predicateList.add(builder.greaterThanOrEqualTo(time, start));
        predicateList.add(builder.lessThanOrEqualTo(time, end));

        Path<SubnetSet> setId = entitySamples.get("set");
        // Rows must have a set but no subnet, which keeps set-level totals and drops rows tied to
        // a single subnet. The pattern must be the all-traffic one.
        predicateList.add(builder.isNotNull(setId));
        Path<Subnet> subnetId = entitySamples.get("subnet");
        predicateList.add(builder.isNull(subnetId));
        Path<Pattern> patternId = entitySamples.get("pattern");
        Pattern allTrafficPattern = getAllTrafficPattern();
        predicateList.add(builder.equal(patternId, allTrafficPattern));

        return predicateList;
    }

    @Override
    protected Order orderBy() {
        Path<Long> flowsOut = entitySamples.get("flowsOut");
        Path<Long> flowsIn = entitySamples.get("flowsIn");
        // Adds flowsOut and flowsIn for each row, then sums per set. Rows of 3/7 and 5/5 rank the
        // set at 20 flows, largest first.
        Expression<? extends Number> totalVolume = builder.sum(builder.sum(flowsOut, flowsIn));
        return builder.desc(totalVolume);
    }

    @Override
    protected List<Expression<?>> groupBy() {
        return Arrays.<Expression<?>>asList(entitySamples.get("set"));
    }

    /**
     * Lends em to a new PatternManagerImpl for the lookup and clears it in finally, even if the
     * lookup throws. Every where call repeats this with a fresh manager.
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
