/*
 * Turns stored clause functions into a Criteria API query and runs it. Callers give it an
 * EntityManager and optional select, where, group by and order by functions plus a limit and an
 * offset. Each getResultList or getSingleResult call rebuilds the query in createQuery, which sets
 * the builder and root fields before calling any clause function. The functions reach those fields
 * through a QueryContext that wraps this executor. Subclasses can change the from type, the
 * context or add fixed predicates through three protected hooks.
 */
package rs.zendenix.icmynet.manager.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Part of query builder pattern that represents an already parametrized Criteria API query
 * Runs the query and returns the result.
 *
 * @param <EntityType> From/Root class of query. This is the JPA entity class
 * @param <ReturnType> Return data type. Always the same as the entity class in case of not using select clause
 */
public class QueryExecutor<EntityType, ReturnType> {

    private Logger logger = LogManager.getLogger(QueryExecutor.class);

    /**
     * Must be set through setEm before a run. If it is null, createQuery throws, and the run ends
     * in the empty result of the catch block.
     */
    protected EntityManager em;
    protected CriteriaBuilder builder;
    /**
     * These are overwritten by each createQuery call, so they always belong to the latest query
     * built.
     */
    protected Root<EntityType> root;

    protected Class<EntityType> fromType;
    /**
     * When this equals fromType, the root entity itself is selected. Otherwise the columns come
     * from the multiselect function.
     */
    protected Class<ReturnType> resultType;

    /**
     * An empty Optional means the clause is left out of the query.
     */
    protected Optional<Function<? extends QueryContext<EntityType>, List<Predicate>>> where;
    protected Optional<Function<? extends QueryContext<EntityType>, List<Order>>> orderBy;
    protected Optional<Function<? extends QueryContext<EntityType>, List<Expression<?>>>> groupBy;
    protected Optional<Function<? extends QueryContext<EntityType>, List<Selection<?>>>> multiselect;
    /**
     * Applied as setMaxResults and setFirstResult. For example, limit 20 with offset 40 returns
     * rows 41 to 60 of the ordered result.
     */
    protected Optional<Integer> limit;
    protected Optional<Integer> offset;



    /**
     * Every clause starts empty, so a fresh executor selects all rows of the from type.
     */
    protected QueryExecutor(Class<EntityType> fromType, Class<ReturnType> resultType) {
        this.fromType = fromType;
        this.resultType = resultType;

        where = Optional.empty();
        orderBy = Optional.empty();
        groupBy = Optional.empty();
        multiselect = Optional.empty();
        limit = Optional.empty();
        offset = Optional.empty();
    }

    /**
     * Any failure is logged and returned as an empty list, so the caller sees an error and a query
     * with no matches the same way.
     */
    public List<ReturnType> getResultList() {

        try {
            TypedQuery<ReturnType> emQuery = createQuery();
            return emQuery.getResultList();
        } catch (Exception e) {
            logger.error("", e);
            return Collections.emptyList();
        }
    }

    public Optional<ReturnType> getSingleResult() {

        try {
            TypedQuery<ReturnType> emQuery = createQuery();
            // JPA throws when zero rows or more than one row match. Both cases, like any other
            // failure, end in Optional.empty.
            return Optional.ofNullable(emQuery.getSingleResult());
        } catch (Exception e) {
            logger.error("", e);
            return Optional.empty();
        }
    }

    protected TypedQuery<ReturnType> createQuery() {
        // The builder and root are obtained before the context exists, so clause functions see
        // this query's root and not a previous one.
        builder = em.getCriteriaBuilder();
        Class<EntityType> ce = getFrom();

        CriteriaQuery<ReturnType> querySamples = builder.createQuery(resultType);
        root = querySamples.from(ce);

        QueryContext<EntityType> context = createContext();

        // the stored functions accept a subtype of QueryContext, so they are applied unchecked to the context
        if (fromType.equals(resultType))
            querySamples.select((Selection<? extends ReturnType>) (Selection<?>) root);
        else {
            ((Optional<Function<QueryContext<EntityType>, List<Selection<?>>>>) (Optional) this.multiselect)
                    .map(multiselectFunction -> multiselectFunction.apply(context))
                    .ifPresent(querySamples::multiselect);
        }

        // Collects the caller's predicates first and then the subclass predicates. Criteria where
        // combines them with AND, and an empty array leaves the query unrestricted.
        List<Predicate> wherePredicates = new ArrayList<>();
        ((Optional<Function<QueryContext<EntityType>, List<Predicate>>>) (Optional) this.where)
                .map(whereFunction -> whereFunction.apply(context))
                .ifPresent(clientDefinedPredicates -> wherePredicates.addAll(clientDefinedPredicates));
        wherePredicates.addAll(additionalWhere());
        querySamples.where(wherePredicates.toArray(new Predicate[0]));

        ((Optional<Function<QueryContext<EntityType>, List<Expression<?>>>>) (Optional) this.groupBy)
                .map(groupByFunction -> groupByFunction.apply(context))
                .ifPresent(querySamples::groupBy);

        ((Optional<Function<QueryContext<EntityType>, List<Order>>>) (Optional) this.orderBy)
                .map(orderByFunction -> orderByFunction.apply(context))
                .ifPresent(querySamples::orderBy);

        // Limit and offset are set here because they belong to the typed query and are not
        // criteria clauses.
        TypedQuery<ReturnType> emQuery = em.createQuery(querySamples);

        limit.ifPresent(emQuery::setMaxResults);
        offset.ifPresent(emQuery::setFirstResult);

        logger.trace(emQuery.toString());
        return emQuery;
    }

    /**
     * A hook that lets subclasses choose the entity used as the query root.
     */
    protected Class<EntityType> getFrom() {
        return this.fromType;
    }

    /**
     * A hook that lets subclasses hand clause functions a richer QueryContext subtype; the stored
     * functions are applied to whatever this returns.
     */
    protected QueryContext<EntityType> createContext() {
        return new QueryContext<>(this);
    }

    /**
     * A hook for predicates that subclasses always add; by default it adds none.
     */
    protected Collection<? extends Predicate> additionalWhere() {
        return Collections.emptyList();
    }

    public void setEm(EntityManager em) {
        this.em = em;
    }

    /**
     * Each setter replaces the whole Optional, so passing an empty Optional removes that clause.
     */
    public void setWhere(Optional<Function<? extends QueryContext<EntityType>, List<Predicate>>> where) {
        this.where = where;
    }

    public void setOrderBy(Optional<Function<? extends QueryContext<EntityType>, List<Order>>> orderBy) {
        this.orderBy = orderBy;
    }

    public void setGroupBy(Optional<Function<? extends QueryContext<EntityType>, List<Expression<?>>>> groupBy) {
        this.groupBy = groupBy;
    }

    public void setMultiselect(Optional<Function<? extends QueryContext<EntityType>, List<Selection<?>>>> multiselect) {
        this.multiselect = multiselect;
    }

    public void setLimit(Optional<Integer> limit) {
        this.limit = limit;
    }

    public void setOffset(Optional<Integer> offset) {
        this.offset = offset;
    }


    /**
     * Package-private so that QueryContext can read the executor's current state.
     */
    EntityManager getEm() {
        return em;
    }

    CriteriaBuilder getBuilder() {
        return builder;
    }

    Root<EntityType> getRoot() {
        return root;
    }

}
