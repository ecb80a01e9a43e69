package rs.zendenix.icmynet.manager.common;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Selection;

/**
 * Part of query builder pattern based on Criteria API
 * Enables more clear query structure and functional addition query addition clauses
 * <p>
 * Supports current select, where, order by, group by, offset and limit clauses.
 *
 * @param <EntityType> From/Root class of query. This is the JPA entity class
 * @param <ReturnType> Return data type. Always the same as the entity class in case of not using select clause
 */
public class QueryExecutorBuilder<EntityType, ReturnType> {

    /**
     * Only setEm is required before build(). Every other clause is optional.
     */
    private boolean setEmInvoked = false;
    /**
     * All builder calls write into this single executor, and build() returns it directly. Later
     * builder calls therefore also change an executor that was already built.
     */
    private QueryExecutor<EntityType, ReturnType> result;

    public static <EntityType, ReturnType> QueryExecutorBuilder<EntityType, ReturnType> begin(
            Class<EntityType> fromType,
            Class<ReturnType> resultType) {

        return new QueryExecutorBuilder<>(fromType, resultType);
    }


    protected QueryExecutorBuilder(Class<EntityType> fromType, Class<ReturnType> resultType) {
        this.result = constructResult(fromType, resultType);
    }

    /**
     * Subclasses override this to return their own executor type. It runs from the constructor,
     * before any subclass fields are initialized.
     */
    protected QueryExecutor<EntityType, ReturnType> constructResult(Class<EntityType> fromType, Class<ReturnType> resultType) {
        return new QueryExecutor<>(fromType, resultType);
    }

    public QueryExecutor<EntityType, ReturnType> build() {
        assertRequiredMethodsInvoked();
        return result;
    }

    private void assertRequiredMethodsInvoked() {
        // Only checks that setEm was called, so setEm(null) still passes.
        if (!setEmInvoked)
            throw new IllegalStateException("EntityManager is null. Did you forget to call setEm(EntityManager em)?");
    }

    public QueryExecutorBuilder<EntityType, ReturnType> selectMultipleColumns(Function<QueryContext<EntityType>, List<Selection<?>>> selectFunction) {
        this.result.setMultiselect(Optional.of(selectFunction));
        return this;
    }

    /**
     * The single and multiple variants of each clause share one slot, so the later call replaces
     * the earlier one.
     */
    public QueryExecutorBuilder<EntityType, ReturnType> selectSingleColumn(Function<QueryContext<EntityType>, Selection<?>> selectFunction) {
        this.result.setMultiselect(Optional.of(singletonList(selectFunction)));
        return this;
    }

    public QueryExecutorBuilder<EntityType, ReturnType> where(Function<QueryContext<EntityType>, List<Predicate>> whereFunction) {
        this.result.setWhere(Optional.of(whereFunction));
        return this;
    }

    public QueryExecutorBuilder<EntityType, ReturnType> whereBySingle(Function<QueryContext<EntityType>, Predicate> whereFunction) {
        this.result.setWhere(Optional.of(singletonList(whereFunction)));
        return this;
    }

    public QueryExecutorBuilder<EntityType, ReturnType> orderByMultiple(Function<QueryContext<EntityType>, List<Order>> orderByFunction) {
        this.result.setOrderBy(Optional.of(orderByFunction));
        return this;
    }

    public QueryExecutorBuilder<EntityType, ReturnType> orderBySingle(Function<QueryContext<EntityType>, Order> orderByFunction) {
        this.result.setOrderBy(Optional.of(singletonList(orderByFunction)));
        return this;
    }

    public QueryExecutorBuilder<EntityType, ReturnType> groupByMultiple(Function<QueryContext<EntityType>, List<Expression<?>>> groupByFunction) {
        this.result.setGroupBy(Optional.of(groupByFunction));
        return this;
    }

    public QueryExecutorBuilder<EntityType, ReturnType> groupBySingle(Function<QueryContext<EntityType>, Expression<?>> groupByFunction) {
        this.result.setGroupBy(Optional.of(singletonList(groupByFunction)));
        return this;
    }

    /**
     * Optional.of throws NullPointerException if limit or offset is null.
     */
    public QueryExecutorBuilder<EntityType, ReturnType> limit(Integer limit) {
        this.result.setLimit(Optional.of(limit));
        return this;
    }

    public QueryExecutorBuilder<EntityType, ReturnType> offset(Integer offset) {
        this.result.setOffset(Optional.of(offset));
        return this;
    }

    public QueryExecutorBuilder<EntityType, ReturnType> setEm(EntityManager em) {
        this.result.setEm(em);
        setEmInvoked = true;
        return this;
    }

    /**
     * Converts a single value to a list of length 1
     *
     * @param function The function to be adopted
     * @return A new function producing a list containing the result of the function passed as the argument.
     */
    private static <EntityType, T> Function<QueryContext<EntityType>, List<T>> singletonList(Function<QueryContext<EntityType>, T> function) {
        // The wrapped function runs when the query is created, not when the clause is set.
        return context  -> {
            T element = function.apply(context);
            return Collections.singletonList(element);
        };
    }
}
