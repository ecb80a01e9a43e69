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

/**
 * Builder for query construction and execution for requested data. See {@link QueryExecutor} for more info.
 *
 * @param <EntityType>
 * @param <ReturnType>
 */
public class QueryExecutorBuilder<EntityType, ReturnType> {

    /**
     * True if and only if {@link #setEm(EntityManager)} method was invoked before.
     */
    private boolean setEmInvoked = false;

    /**
     * True iff {@link #setGrain1Class(Class)} method was invoked before.
     */
    private boolean grain1Invoked = false;

    /**
     * True iff {@link #setGrain2Class(Class)} method was invoked before.
     */
    private boolean grain2Invoked = false;

    /**
     * True iff {@link #setGrain3Class(Class)} method was invoked before.
     */
    private boolean grain3Invoked = false;

    /**
     * True iff {@link #setTimeStart(Date)} method was invoked before.
     */
    private boolean timeStartInvoked = false;

    /**
     * True iff {@link #setTimeEnd(Date)} method was invoked before.
     */
    private boolean timeEndInvoked = false;

    /**
     * Resulting {@link QueryExecutor} object.
     */
    private QueryExecutor<EntityType, ReturnType> result;

    /**
     * Begin the construction and make the entry point to the {@link QueryExecutor#getResultList()} or {@link QueryExecutor#getSingleResult()}
     *
     * @param from   entity (i.e. tuple class) type of the queried table.
     * @param result type of the returned values.
     * @param <EntityType>
     * @param <ReturnType>
     *
     * @return builder for the QueryExecutor object
     */
    public static <EntityType, ReturnType> QueryExecutorBuilder<EntityType, ReturnType> begin(Class<EntityType> from, Class<ReturnType> result) {
        return new QueryExecutorBuilder<>(from, result);
    }

    /**
     * Constructor.
     *
     * @param fromType
     * @param resultType
     */
    public QueryExecutorBuilder(Class<EntityType> fromType, Class<ReturnType> resultType) {
        result = new QueryExecutor<>(fromType, resultType);
    }

    /**
     * Build the {@link QueryExecutor} object after all the data are setup
     *
     * @return Ready to use {@link QueryExecutor} object.
     */
    public QueryExecutor<EntityType, ReturnType> build() {
        assertRequiredMethodsInvoked();
        return result;
    }

    /**
     * Ensures that all required fields in the building process are properly defined.
     *
     * @throws IllegalStateException if builder data not defined properly
     */
    private void assertRequiredMethodsInvoked() {
        if (!setEmInvoked) {
            throw new IllegalStateException("EntityManager is null. Did you forget to call setEm(EntityManager em)?");
        }

        if (!grain1Invoked || !grain2Invoked || !grain3Invoked) {
            throw new IllegalStateException("Grain classes must be defined. Did you forget to call setGrainClass()?");
        }

        if (!timeStartInvoked) {
            throw new IllegalStateException("Time start time must be defined. Did you forget to call setTimeStart(Date timeStart)?");
        }

        if (!timeEndInvoked) {
            throw new IllegalStateException("Time end time must be defined. Did you forget to call setTimeEnd(Date timeEnd)?");
        }
    }

    /**
     * Construct query to return multiple column selection
     *
     * @param selectFunction Function creates list of {@link Selection} for query.
     *
     * @return self for nested calls.
     */
    public QueryExecutorBuilder<EntityType, ReturnType> selectMultipleColumns(Function<QueryContext<EntityType>, List<Selection<?>>> selectFunction) {
        result.setMultiselect(Optional.of(selectFunction));
        return this;
    }

    /**
     * Construct a metadata about query for single column selection
     *
     * @param selectFunction Function creates {@link Selection} for query
     *
     * @return self for nested calls.
     */
    public QueryExecutorBuilder<EntityType, ReturnType> selectSingleColumn(Function<QueryContext<EntityType>, Selection<?>> selectFunction) {
        result.setMultiselect(Optional.of(singletonList(selectFunction)));
        return this;
    }

    /**
     * Construct a metadata about query to have multiple where clauses.
     *
     * @param whereFunction Function creates list of {@link Predicate} for query
     *
     * @return self for nested calls.
     */
    public QueryExecutorBuilder<EntityType, ReturnType> where(Function<QueryContext<EntityType>, List<Predicate>> whereFunction) {
        result.setWhere(Optional.of(whereFunction));
        return this;
    }

    /**
     * Construct a metadata about query to have single where clause only
     *
     * @param whereFunction Function creates {@link Predicate} for query
     *
     * @return self for nested calls.
     */
    public QueryExecutorBuilder<EntityType, ReturnType> whereBySingle(Function<QueryContext<EntityType>, Predicate> whereFunction) {
        result.setWhere(Optional.of(singletonList(whereFunction)));
        return this;
    }

    /**
     * Order by the multiple columns.
     *
     * @param orderByFunction Function creates list of {@link Order} for query
     *
     * @return self for nested calls.
     */
    public QueryExecutorBuilder<EntityType, ReturnType> orderByMultiple(Function<QueryContext<EntityType>, List<Order>> orderByFunction) {
        result.setOrderBy(Optional.of(orderByFunction));
        return this;
    }

    /**
     * Order by a single column
     *
     * @param orderByFunction Function creates {@link Order} for query
     *
     * @return self for nested calls.
     */
    public QueryExecutorBuilder<EntityType, ReturnType> orderBySingle(Function<QueryContext<EntityType>, Order> orderByFunction) {
        result.setOrderBy(Optional.of(singletonList(orderByFunction)));
        return this;
    }

    /**
     * Construct a metadata about query to have multiple group by fields
     *
     * @param groupByFunction Function creates list of {@link Expression} for query
     *
     * @return self for nested calls.
     */
    public QueryExecutorBuilder<EntityType, ReturnType> groupByMultiple(Function<QueryContext<EntityType>, List<Expression<?>>> groupByFunction) {
        result.setGroupBy(Optional.of(groupByFunction));
        return this;
    }

    /**
     * Construct a metadata about query to have a single group by field
     *
     * @param groupByFunction Function creates {@link Expression} for query
     *
     * @return self for nested calls.
     */
    public QueryExecutorBuilder<EntityType, ReturnType> groupBySingle(Function<QueryContext<EntityType>, Expression<?>> groupByFunction) {
        result.setGroupBy(Optional.of(singletonList(groupByFunction)));
        return this;
    }

    /**
     * Construct a metadata about query to have a limit of the returned tuples
     *
     * @param limit
     *
     * @return self for nested calls.
     */
    public QueryExecutorBuilder<EntityType, ReturnType> limit(Integer limit) {
        result.setLimit(Optional.of(limit));
        return this;
    }

    /**
     * Grain 1 class definition. It is from a class that define the data with grain {@link rs.zendenix.icmynet.model.netflow.TrafficGrain#ONE}.
     *
     * @param grain1Class
     */
    public QueryExecutorBuilder<EntityType, ReturnType> setGrain1Class(Class<? extends EntityType> grain1Class) {
        result.setGrain1Class(grain1Class);
        grain1Invoked = true;
        return this;
    }

    /**
     * Grain 2 class definition. It is from a class that define the data with grain {@link rs.zendenix.icmynet.model.netflow.TrafficGrain#TWO}.
     *
     * @param grain2Class
     */
    public QueryExecutorBuilder<EntityType, ReturnType> setGrain2Class(Class<? extends EntityType> grain2Class) {
        result.setGrain2Class(grain2Class);
        grain2Invoked = true;
        return this;
    }

    /**
     * Grain 3 class definition. It is from a class that define the data with grain {@link rs.zendenix.icmynet.model.netflow.TrafficGrain#THREE}.
     *
     * @param grain3Class
     */
    public QueryExecutorBuilder<EntityType, ReturnType> setGrain3Class(Class<? extends EntityType> grain3Class) {
        result.setGrain3Class(grain3Class);
        grain3Invoked = true;
        return this;
    }

    /**
     * Set start time. See {@link QueryExecutor#timeStart}
     *
     * @param timeStart
     *
     * @return self for nested calls
     */
    public QueryExecutorBuilder<EntityType, ReturnType> setTimeStart(Date timeStart) {
        result.setTimeStart(timeStart);
        timeStartInvoked = true;
        return this;
    }

    /**
     * Set end time. See {@link QueryExecutor#timeEnd}
     *
     * @param timeEnd
     *
     * @return self for nested calls
     */
    public QueryExecutorBuilder<EntityType, ReturnType> setTimeEnd(Date timeEnd) {
        result.setTimeEnd(timeEnd);
        timeEndInvoked = true;
        return this;
    }

    /**
     * Set up {@link EntityManager}, required by {@link #build()}.
     *
     * @param em
     *
     * @return self for nested calls
     */
    public QueryExecutorBuilder<EntityType, ReturnType> setEm(EntityManager em) {
        result.setEm(em);
        setEmInvoked = true;
        return this;
    }

    /**
     * Wrap a function so that it returns its single element as a list.
     *
     * @param function
     * @param <T>
     */
    private static <EntityType, T> Function<QueryContext<EntityType>, List<T>> singletonList(Function<QueryContext<EntityType>, T> function) {
        return (context) -> {
            T element = function.apply(context);
            return Collections.singletonList(element);
        };
    }

    /**
     * For unit tests
     *
     * @param mocked
     *
     * @return
     */
    QueryExecutorBuilder<EntityType, ReturnType> setGrainManager(TrafficGrainManager mocked) {
        result.setGrainManager(mocked);
        return this;
    }
}
