/*
 * Finds which service ports carry the most traffic and loads their time series, using only the
 * network-wide all-traffic pattern rows that have neither a subnet set nor a subnet attached. Both
 * queries go through the NetFlow query builder. It receives the base entity and three
 * grain-specific subclasses for the requested time range, and the builder decides which one is
 * queried. The list of ports from getTopNServices fits the servicesToSelect argument of
 * getSamples. Both methods depend on setEm having passed the EntityManager to the shared
 * PatternManagerImpl first. Both log any exception and return an empty list instead of throwing.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.netflow.PatternManagerImpl;
import rs.zendenix.icmynet.manager.netflow.dataloader.query.NetFlowQueryExecutorBuilder;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetService;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetServiceG1;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetServiceG2;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetServiceG3;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public class TopServicesDataLoaderManager extends AbstractManager {

    private Logger logger = LogManager.getLogger(TopServicesDataLoaderManager.class);

    /**
     * The pattern lookup runs through this separate manager, and only the setEm override below
     * gives it an EntityManager, so setEm must be called before either loader method.
     */
    private PatternManagerImpl patternManager = new PatternManagerImpl();

    @Override
    public void setEm(EntityManager em) {
        // The same EntityManager goes to the base class and to patternManager, so the pattern
        // lookup and the sample queries share one persistence context.
        super.setEm(em);
        patternManager.setEm(em);
    }

    /**
     * Returns every matching row for the given ports between start and end, ordered by ascending
     * time, so several ports' series come back interleaved by timestamp.
     */
    public List<PatternSubnetService> getSamples(Date start, Date end, List<Integer> servicesToSelect) {
        try {
            // Returning at once means no query with an empty IN list is ever built.
            if (servicesToSelect == null || servicesToSelect.isEmpty()) {
                return new ArrayList<>();
            }

            return NetFlowQueryExecutorBuilder.begin(PatternSubnetService.class, PatternSubnetService.class)
                    .setEm(em)
                    .setGrain1Class(PatternSubnetServiceG1.class)
                    .setGrain2Class(PatternSubnetServiceG2.class)
                    .setGrain3Class(PatternSubnetServiceG3.class)
                    .setTimeStart(start)
                    .setTimeEnd(end)
                    .where(context -> {
                        CriteriaBuilder builder = context.getBuilder();
                        Root<? extends PatternSubnetService> root = context.getRoot();

                        // The pattern is looked up inside the where callback here, whereas
                        // getTopNServices looks it up once before building its query.
                        Pattern allTrafficPattern = patternManager.getAllTrafficPattern();

                        List<Predicate> predicateList = new ArrayList<>();

                        // predicate 1 - pattern is the all traffic pattern
                        Path<Pattern> pattern = root.get("pattern");
                        predicateList.add(builder.equal(pattern, allTrafficPattern));

                        // predicate 2 - set is null
                        Path<SubnetSet> set = root.get("set");
                        // This check and the subnet check below form the same filter
                        // getTopNServices uses, so the sampled rows match those the ports were
                        // ranked on.
                        predicateList.add(builder.isNull(set));

                        // predicate 3 - subnet is null
                        Path<Subnet> subnet = root.get("subnet");
                        predicateList.add(builder.isNull(subnet));

                        // predicate 4 - port in servicesToSelect
                        Path<Integer> port = root.get("portNumber");
                        // Each Integer in the list becomes one IN value, and duplicate ports do
                        // not duplicate rows.
                        predicateList.add(port.in(servicesToSelect));

                        return predicateList;
                    })
                    .orderBySingle(context -> context.getBuilder().asc(context.getRoot().get("time")))
                    .build()
                    .getResultList();
        } catch (Exception e) {
            // The empty message and empty result make a failure look the same as a range with no
            // data to callers.
            logger.error("", e);
            return new ArrayList<>();
        }
    }

    /**
     * Selects only portNumber, grouped so each port appears once, ranked by total bytes descending
     * and cut to topN rows. For example, with port 443 summing 500 bytes, port 80 summing 300 and
     * topN 1, the result is [443].
     */
    public List<Integer> getTopNServices(Date start, Date end, int topN) {
        try {
            // Fetched once here and captured by the where lambda below.
            Pattern allTrafficPattern = patternManager.getAllTrafficPattern();

            return NetFlowQueryExecutorBuilder.begin(PatternSubnetService.class, Integer.class)
                    .setEm(em)
                    .setGrain1Class(PatternSubnetServiceG1.class)
                    .setGrain2Class(PatternSubnetServiceG2.class)
                    .setGrain3Class(PatternSubnetServiceG3.class)
                    .setTimeStart(start)
                    .setTimeEnd(end)
                    .selectSingleColumn(context -> context.getRoot().get("portNumber"))
                    .where(context -> {
                        CriteriaBuilder builder = context.getBuilder();
                        Root<? extends PatternSubnetService> root = context.getRoot();

                        List<Predicate> predicateList = new ArrayList<>();

                        // predicate 1 - pattern is the all traffic pattern
                        Path<Pattern> pattern = root.get("pattern");
                        predicateList.add(builder.equal(pattern, allTrafficPattern));

                        // predicate 2 - set is null
                        Path<SubnetSet> set = root.get("set");
                        predicateList.add(builder.isNull(set));

                        // predicate 3 - subnet is null
                        Path<Subnet> subnet = root.get("subnet");
                        predicateList.add(builder.isNull(subnet));

                        return predicateList;
                    })
                    .groupBySingle(context -> context.getRoot().get("portNumber"))
                    .orderBySingle(context -> {
                        CriteriaBuilder builder = context.getBuilder();
                        Root<? extends PatternSubnetService> root = context.getRoot();

                        Path<Long> byteInSrc = root.get("bytesInSrc");
                        Path<Long> byteOutSrc = root.get("bytesOutSrc");
                        Path<Long> byteInDst = root.get("bytesInDst");
                        Path<Long> byteOutDst = root.get("bytesOutDst");

                        // The inner sums add the four byte columns of one row, for example 10 + 20
                        // + 30 + 40 = 100. The outer single-argument sum is the SQL SUM aggregate
                        // over the port's group, so ports are ranked by total volume, not an
                        // average.
                        Expression<? extends Number> avgVolume = builder.sum(builder.sum(builder.sum(byteInSrc, byteOutSrc), builder.sum(byteInDst, byteOutDst)));
                        return builder.desc(avgVolume);
                    })
                    .limit(topN)
                    .build()
                    .getResultList();
        } catch (Exception e) {
            // The same error handling as getSamples applies: log and return an empty list.
            logger.error("", e);
            return new ArrayList<>();
        }
    }
}
