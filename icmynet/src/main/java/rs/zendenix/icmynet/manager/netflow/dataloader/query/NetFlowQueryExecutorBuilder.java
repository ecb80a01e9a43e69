/*
 * Assembles a NetFlowQueryExecutor through chained calls, each forwarding straight to the executor
 * created in the constructor. Query parts are given as functions of NetFlowQueryContext, so they
 * are evaluated later against the grain and time window the executor resolves. The setters for the
 * EntityManager, the three grain classes and both times also raise flags, and build refuses to
 * return the executor until all of them were called.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader.query;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Selection;

import rs.zendenix.icmynet.manager.netflow.TrafficGrainManager;

public class NetFlowQueryExecutorBuilder<EntityType, ReturnType> {
    /**
     * Flags record only that a setter ran, not that its argument was non-null, so setEm(null)
     * still passes build.
     */
    private boolean setEmInvoked = false;
    private boolean grain1Invoked = false;
    private boolean grain2Invoked = false;
    private boolean grain3Invoked = false;
    private boolean timeStartInvoked = false;
    private boolean timeEndInvoked = false;

    /**
     * build hands out this same instance, so calls on the builder after build still change the
     * returned executor.
     */
    private NetFlowQueryExecutor<EntityType, ReturnType> result;

    public static <EntityType, ReturnType> NetFlowQueryExecutorBuilder<EntityType, ReturnType> begin(Class<EntityType> from, Class<ReturnType> result) {
        return new NetFlowQueryExecutorBuilder<>(from, result);
    }

    public NetFlowQueryExecutorBuilder(Class<EntityType> fromType, Class<ReturnType> resultType) {
        result = new NetFlowQueryExecutor<>(fromType, resultType);
    }

    /**
     * Returns the executor only; it does not run the query.
     */
    public NetFlowQueryExecutor<EntityType, ReturnType> build() {
        assertRequiredMethodsInvoked();
        return result;
    }

    /**
     * Checks run in a fixed order and stop at the first gap, so the message names only the
     * earliest missing setter.
     */
    private void assertRequiredMethodsInvoked() {
        if(!setEmInvoked) {
            throw new IllegalStateException("EntityManager is null. Did you forget to call setEm(EntityManager em)?");
        }
        // All three grain classes are needed because the executor picks one of them only when it
        // resolves the grain at query time.
        if(!(grain1Invoked && grain2Invoked && grain3Invoked)) {
            throw new IllegalStateException("Grain classes must be defined. Did you forget to call setGrainClass()?");
        }
        if(!timeStartInvoked) {
            throw new IllegalStateException("Time start time must be defined. Did you forget to call setTimeStart(Date timeStart)?");
        }
        if(!timeEndInvoked) {
            throw new IllegalStateException("Time end time must be defined. Did you forget to call setTimeEnd(Date timeEnd)?");
        }
    }


    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> selectMultipleColumns(Function<NetFlowQueryContext<EntityType>, List<Selection<?>>> selectFunction) {
        result.setMultiselect(Optional.of(selectFunction));
        return this;
    }

    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> selectSingleColumn(Function<NetFlowQueryContext<EntityType>, Selection<?>> selectFunction) {
        // The single-column form is wrapped into a one-element list and passed to the same
        // setMultiselect call as selectMultipleColumns.
        result.setMultiselect(Optional.of(singletonList(selectFunction)));
        return this;
    }

    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> where(Function<NetFlowQueryContext<EntityType>, List<Predicate>> whereFunction) {
        result.setWhere(Optional.of(whereFunction));
        return this;
    }

    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> whereBySingle(Function<NetFlowQueryContext<EntityType>, Predicate> whereFunction) {
        result.setWhere(Optional.of(singletonList(whereFunction)));
        return this;
    }

    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> orderByMultiple(Function<NetFlowQueryContext<EntityType>, List<Order>> orderByFunction) {
        result.setOrderBy(Optional.of(orderByFunction));
        return this;
    }

    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> orderBySingle(Function<NetFlowQueryContext<EntityType>, Order> orderByFunction) {
        result.setOrderBy(Optional.of(singletonList(orderByFunction)));
        return this;
    }

    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> groupByMultiple(Function<NetFlowQueryContext<EntityType>, List<Expression<?>>> groupByFunction) {
        result.setGroupBy(Optional.of(groupByFunction));
        return this;
    }

    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> groupBySingle(Function<NetFlowQueryContext<EntityType>, Expression<?>> groupByFunction) {
        result.setGroupBy(Optional.of(singletonList(groupByFunction)));
        return this;
    }

    /**
     * Optional.of throws NullPointerException on a null argument, so limit(null) and offset(null)
     * fail at once.
     */
    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> limit(Integer limit) {
        result.setLimit(Optional.of(limit));
        return this;
    }

    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> offset(Integer offset) {
        result.setOffset(Optional.of(offset));
        return this;
    }

    /**
     * This class also serves the ONE_FIVE grain, as the executor maps both ONE_ONE and ONE_FIVE to
     * it.
     */
    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> setGrain1Class(Class<? extends EntityType> grain1Class) {
        result.setGrain1Class(grain1Class);
        grain1Invoked = true;
        return this;
    }

    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> setGrain2Class(Class<? extends EntityType> grain2Class) {
        result.setGrain2Class(grain2Class);
        grain2Invoked = true;
        return this;
    }

    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> setGrain3Class(Class<? extends EntityType> grain3Class) {
        result.setGrain3Class(grain3Class);
        grain3Invoked = true;
        return this;
    }

    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> setTimeStart(Date timeStart) {
        result.setTimeStart(timeStart);
        timeStartInvoked = true;
        return this;
    }

    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> setTimeEnd(Date timeEnd) {
        result.setTimeEnd(timeEnd);
        timeEndInvoked = true;
        return this;
    }

    public NetFlowQueryExecutorBuilder<EntityType, ReturnType> setEm(EntityManager em) {
        result.setEm(em);
        setEmInvoked = true;
        return this;
    }

    /**
     * The wrapped function is not called here; it runs each time the returned function is applied
     * to a context, and its result goes into an immutable one-element list.
     */
    private static <EntityType, T> Function<NetFlowQueryContext<EntityType>, List<T>> singletonList(Function<NetFlowQueryContext<EntityType>, T> function) {
        return (context) -> {
            T element = function.apply(context);
            return Collections.singletonList(element);
        };
    }

    /**
     * Replaces the grain manager the executor would otherwise create for itself; not part of the
     * build checks.
     */
    NetFlowQueryExecutorBuilder<EntityType, ReturnType> setGrainManager(TrafficGrainManager mocked) {
        result.setGrainManager(mocked);
        return this;
    }
}
