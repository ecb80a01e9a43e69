/*
 * Gives the select, where, order and group-by functions a read-only view of the executor's time
 * window and chosen traffic grain, by casting the shared executor back to NetFlowQueryExecutor and
 * forwarding to its getters.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader.query;

import java.util.Date;

import rs.zendenix.icmynet.manager.common.QueryContext;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;

public class NetFlowQueryContext<EntityType> extends QueryContext<EntityType> {

    NetFlowQueryContext(NetFlowQueryExecutor<EntityType, ?> queryExecutor) {
        super(queryExecutor);
    }

    public TrafficGrain getGrain() {
        return ((NetFlowQueryExecutor<EntityType, ?>) queryExecutor).getGrain();
    }

    public Date getTimeStart() {
        return ((NetFlowQueryExecutor<EntityType, ?>) queryExecutor).getTimeStart();
    }

    public Date getTimeEnd() {
        return ((NetFlowQueryExecutor<EntityType, ?>) queryExecutor).getTimeEnd();
    }

    /**
     * Returns the widened end that the time filter uses, not the requested end from getTimeEnd.
     */
    public Date getExtendedEndTime() {
        return ((NetFlowQueryExecutor<EntityType, ?>) queryExecutor).getExtendedTimeEnd();
    }
}
