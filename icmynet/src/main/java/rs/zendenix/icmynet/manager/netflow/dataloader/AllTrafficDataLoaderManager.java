/*
 * Loads the per-time samples of the all-traffic pattern for a time window, oldest first. The grain
 * manager picks a grain from the start date, and getClassForGrain maps it to one of three sample
 * entity classes. A criteria query on that class keeps rows in the window that belong to the
 * all-traffic pattern and have neither a subnet nor a subnet set. Both helper managers share the
 * EntityManager given to setEm.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.netflow.PatternManagerImpl;
import rs.zendenix.icmynet.manager.netflow.TrafficGrainManager;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotal;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG1;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG2;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG3;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public class AllTrafficDataLoaderManager extends AbstractManager {

    private Logger logger = LogManager.getLogger(AllTrafficDataLoaderManager.class);

    private TrafficGrainManager grainManager = new TrafficGrainManager();

    private PatternManagerImpl patternManager = new PatternManagerImpl();

    public AllTrafficDataLoaderManager() {
    }

    @Override
    public void setEm(EntityManager em) {
        // Each helper runs its own queries, so each needs the EntityManager; a grain manager
        // installed later through setGrainManager is not rebound.
        super.setEm(em);
        grainManager.setEm(em);
        patternManager.setEm(em);
    }

    public List<PatternSubnetTotal> getSamplesInTimeframe(Date start, Date end) {
        try {
            CriteriaBuilder builder = em.getCriteriaBuilder();

            TrafficGrain grain = grainManager.getGrainToRead(start);

            Class<? extends PatternSubnetTotal> grainClass = getClassForGrain(grain);

            // The query is created for the concrete grain class and cast to the common supertype,
            // so the list holds instances of that grain class.
            CriteriaQuery<PatternSubnetTotal> querySamples = (CriteriaQuery<PatternSubnetTotal>) builder.createQuery(grainClass);

            Root<? extends PatternSubnetTotal> entitySamples = querySamples.from(grainClass);

            List<Predicate> predicateList = new ArrayList<>();
            Path<Date> time = entitySamples.get("time");
            // Both bounds are inclusive: a sample stamped exactly at start or at end is returned.
            predicateList.add(builder.greaterThanOrEqualTo(time, start));
            predicateList.add(builder.lessThanOrEqualTo(time, end));

            Path<Pattern> pattern = entitySamples.get("pattern");
            Path<Subnet> subnet = entitySamples.get("subnet");
            Path<SubnetSet> set = entitySamples.get("set");
            predicateList.add(builder.equal(pattern, patternManager.getAllTrafficPattern()));
            // Requiring both to be null keeps only rows of the pattern that are not attached to
            // any subnet or subnet set.
            predicateList.add(builder.isNull(subnet));
            predicateList.add(builder.isNull(set));

            Predicate[] predicates = new Predicate[predicateList.size()];
            predicateList.toArray(predicates);

            querySamples.select(entitySamples);
            querySamples.where(predicates);
            querySamples.orderBy(new Order[]{builder.asc(time)});

            return em.createQuery(querySamples).getResultList();

        } catch (Exception e) {
            // On any error the failure is logged and an empty list returned, which callers cannot
            // tell apart from a window with no samples.
            logger.error("", e);
            return new ArrayList<>();
        }
    }

    private Class<? extends PatternSubnetTotal> getClassForGrain(TrafficGrain grain) {
        switch (grain) {
            // ONE_ONE and ONE_FIVE both read the G1 entity class; only TWO and THREE have classes
            // of their own.
            case ONE_ONE:
            case ONE_FIVE:
                return PatternSubnetTotalG1.class;
            case TWO:
                return PatternSubnetTotalG2.class;
            case THREE:
                return PatternSubnetTotalG3.class;
            default:
                return null;
        }
    }

    public void setGrainManager(TrafficGrainManager grainManager) {
        this.grainManager = grainManager;
    }
}
