/*
 * Runs a top-N volume ranking query over netflow sample tables, with subclasses supplying the
 * parts of the query. getVolumeStatistics picks a grain from the start date and maps it to one of
 * three entity classes. It roots a criteria query there, calls the abstract select, where, groupBy
 * and orderBy hooks in that order, and caps the rows at topN. The hooks read the shared builder
 * and entitySamples fields, which are assigned just before they run.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.netflow.TrafficGrainManager;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.VolumeStatistics;

public abstract class AbstractVolumeStatisticsManager<EntityType, VolumeIdType> extends AbstractManager {

    private Logger logger = LogManager.getLogger(AbstractVolumeStatisticsManager.class);

    private TrafficGrainManager grainManager = new TrafficGrainManager();

    protected Class<? extends EntityType> grainClassG1;
    protected Class<? extends EntityType> grainClassG2;
    protected Class<? extends EntityType> grainClassG3;

    /**
     * Both fields are overwritten at the start of each getVolumeStatistics call, so the hooks only
     * see valid values when called from there.
     */
    protected CriteriaBuilder builder;
    protected Root<? extends EntityType> entitySamples;

    public AbstractVolumeStatisticsManager() {
    }

    @Override
    public void setEm(EntityManager em) {
        // A grain manager installed later through setGrainManager is not rebound here and keeps
        // whatever EntityManager it already had.
        super.setEm(em);
        grainManager.setEm(em);
    }

    public List<VolumeStatistics<VolumeIdType>> getVolumeStatistics(Date start, Date end, int topN) {
        try {
            builder = em.getCriteriaBuilder();

            TrafficGrain grain = grainManager.getGrainToRead(start);

            Class<? extends EntityType> grainClass = getClassForGrain(grain);

            // The query is created from the raw VolumeStatistics class, so the raw cast is needed
            // to assign it to the parameterised type.
            CriteriaQuery<VolumeStatistics<VolumeIdType>> querySamples = (CriteriaQuery) builder.createQuery(VolumeStatistics.class);

            entitySamples = querySamples.from(grainClass);

            Selection<?>[] selections = select().toArray(new Selection<?>[0]);
            // With multiselect on a non-tuple result class, each row is built through a
            // VolumeStatistics constructor, so the count, order and types of the subclass
            // selections must match one of its constructors.
            querySamples.multiselect(selections);
            Predicate[] predicates = where(start, end).toArray(new Predicate[0]);

            querySamples.where(predicates);
            querySamples.groupBy(groupBy());

            querySamples.orderBy(new Order[]{orderBy()});

            // The limit applies after ordering, so topN = 10 returns the ten groups that sort
            // first under the subclass order.
            List<VolumeStatistics<VolumeIdType>> result = em.createQuery(querySamples).setMaxResults(topN).getResultList();

            return result;

        } catch (Exception e) {
            // Any failure, including an unsupported grain, is logged and becomes an empty list,
            // the same result as a window with no samples.
            logger.error("", e);
            return new ArrayList<>();
        }
    }

    protected abstract List<javax.persistence.criteria.Selection<?>> select();

    protected abstract List<Predicate> where(Date start, Date end);

    protected abstract Order orderBy();

    protected abstract List<Expression<?>> groupBy();

    private Class<? extends EntityType> getClassForGrain(TrafficGrain grain) {
        // All three fields must be set, normally in the subclass constructor, before the first
        // query.
        if (grainClassG1 == null || grainClassG2 == null || grainClassG3 == null) {
            throw new IllegalStateException("GrainClass fields must be defined in derived class");
        }

        switch (grain) {
            case ONE_ONE:
            case ONE_FIVE:
                return grainClassG1;
            case TWO:
                return grainClassG2;
            case THREE:
                return grainClassG3;
            default:
                throw new IllegalArgumentException(grain + " is not implemented");
        }
    }

    public void setGrainManager(TrafficGrainManager grainManager) {
        this.grainManager = grainManager;
    }
}
