package rs.zendenix.icmynet.manager.netflow.dataloader.query;

import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Root;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

/**
 * Read-only view of the {@link QueryExecutor} state, handed to the functions that build the query parts.
 *
 * @param <EntityType>
 */
public class QueryContext<EntityType> {

    private final QueryExecutor<EntityType, ?> queryExecutor;

    QueryContext(QueryExecutor<EntityType, ?> queryExecutor) {
        this.queryExecutor = queryExecutor;
    }

    public EntityManager getEm() {
        return queryExecutor.getEm();
    }

    public CriteriaBuilder getBuilder() {
        return queryExecutor.getBuilder();
    }

    public Root<? extends EntityType> getRoot() {
        return queryExecutor.getRoot();
    }

    public TrafficGrain getGrain() {
        return queryExecutor.getGrain();
    }

    /**
     * Get start of the time period.
     *
     * @return
     */
    public Date getTimeStart() {
        return queryExecutor.getTimeStart();
    }

    /**
     * Get the end of the time period.
     *
     * @return
     */
    public Date getTimeEnd() {
        return queryExecutor.getTimeEnd();
    }

    /**
     * Get the end of the time period extended by one period length of the chosen grain, in comparison to
     * {@link #getTimeEnd}. This captures the data of the last period in the time period.
     *
     * @return
     */
    public Date getExtendedEndTime() {
        return queryExecutor.getExtendedTimeEnd();
    }
}
