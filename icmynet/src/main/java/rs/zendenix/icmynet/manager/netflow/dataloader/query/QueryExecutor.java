package rs.zendenix.icmynet.manager.netflow.dataloader.query;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;

import org.apache.log4j.Logger;

import rs.zendenix.icmynet.manager.netflow.TrafficGrainManager;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;

/**
 * <p>
 * Class used to construct and execute query for {@link TrafficGrain} data. The table to read is chosen by the grain
 * for the start time. If the result type differs from the entity type, the selected columns are defined by the multiselect function.
 * </p>
 * <p>
 * Users are obligated to use {@link QueryExecutorBuilder} to create this object. {@link QueryExecutorBuilder} also validates the inputs.
 * </p>
 * <p>
 * Query is constructed by defining separate components as a {@link Function} object which takes {@link QueryContext} object and returns
 * the list of the query parts (predicates, orders, group by expressions or selections). All where predicates are combined by conjunction.
 * It is also possible to pass already defined disjunction using {@link CriteriaBuilder#or(javax.persistence.criteria.Expression, javax.persistence.criteria.Expression)} as a predicate.
 * </p>
 */
public class QueryExecutor<EntityType, ReturnType> {

    /**
     * Logger
     */
    private Logger logger = Logger.getLogger(QueryExecutor.class);

    /**
     * Decides which grain to read. It is exposed as a member in order to allow injection in tests.
     */
    private TrafficGrainManager grainManager = new TrafficGrainManager();

    /**
     * contains entity manager
     */
    private EntityManager em;

    /**
     * Criteria builder
     */
    private CriteriaBuilder builder;

    /**
     * Root element of the query
     */
    private Root<? extends EntityType> root;

    /**
     * Chosen grain
     */
    private TrafficGrain grain;

    /**
     * Class type of the output {@link ReturnType}.
     */
    private Class<ReturnType> resultType;

    /**
     * Type of the input db table.
     */
    private Class<EntityType> fromType;

    /**
     * Conditions for query.
     */
    private Optional<Function<QueryContext<EntityType>, List<Predicate>>> where;

    /**
     * Definition of the groupBy functions.
     */
    private Optional<Function<QueryContext<EntityType>, List<Expression<?>>>> groupBy;

    /**
     * Definition of the orderBy functions.
     */
    private Optional<Function<QueryContext<EntityType>, List<Order>>> orderBy;

    /**
     * Definition of the select function. Used only if the result type differs from the entity type.
     */
    private Optional<Function<QueryContext<EntityType>, List<Selection<?>>>> multiselect;

    /**
     * Limit to the number of returned tuples.
     */
    private Optional<Integer> limit;

    /**
     * Exclusive starting time of the query. Also used to choose the grain to read.
     */
    private Date timeStart;

    /**
     * Ending time of the query, extended by one grain period when querying.
     */
    private Date timeEnd;

    /**
     * EntityClass of grain 1 objects, used to access database
     */
    private Class<? extends EntityType> grain1Class;

    /**
     * EntityClass of grain 2 objects, used to access database
     */
    private Class<? extends EntityType> grain2Class;

    /**
     * EntityClass of grain 3 objects, used to access database
     */
    private Class<? extends EntityType> grain3Class;

    /**
     * Extended {@link #timeEnd}. See {@link QueryContext#getExtendedEndTime()} javadoc for more details.
     */
    private Date extendedTimeEnd;


    /**
     * Package level constructor.
     *
     * @param fromType Input {@link EntityType} type
     * @param resultType Return {@link ReturnType} type.
     */
    QueryExecutor(Class<EntityType> fromType, Class<ReturnType> resultType) {
        this.fromType = fromType;
        this.resultType = resultType;
        where = Optional.empty();
        orderBy = Optional.empty();
        groupBy = Optional.empty();
        limit = Optional.empty();
        multiselect = Optional.empty();
    }

    /**
     * Set entity manager
     *
     * @param em
     *
     * @return Self for nested calls of the methods.
     */
    public QueryExecutor<EntityType, ReturnType> setEm(EntityManager em) {
        this.em = em;
        grainManager.setEm(em);
        return this;
    }

    /**
     * Execute query and return all results.
     *
     * @return List of the values of the {@link ReturnType} found in selected period meeting WHERE constraints, or an empty list on error.
     */
    public List<ReturnType> getResultList() {
        try {
            TypedQuery<ReturnType> emQuery = createQuery();
            return emQuery.getResultList();
        } catch (Exception e) {
            logger.error("", e);
            return new ArrayList<>();
        }
    }

    /**
     * Execute query and return the single result.
     *
     * @return Optional containing the value of the {@link ReturnType} found in selected period meeting WHERE constraints. It is empty on error.
     */
    public Optional<ReturnType> getSingleResult() {
        try {
            TypedQuery<ReturnType> emQuery = createQuery();
            return Optional.ofNullable(
                    emQuery.getSingleResult()
            );
        } catch (Exception e) {
            logger.error("", e);
            return Optional.empty();
        }
    }

    /**
     * Create query object based on the defined data.
     *
     * @return Ready for usage {@link TypedQuery} object.
     */
    private TypedQuery<ReturnType> createQuery() {
        builder = em.getCriteriaBuilder();

        // setup grain
        grain = grainManager.getGrainToRead(timeStart);

        Class<? extends EntityType> ce = getClassForGrain(grain);

        // setup from
        CriteriaQuery<ReturnType> querySamples = builder.createQuery(resultType);

        root = querySamples.from(ce);

        extendEndTime();

        QueryContext<EntityType> context = new QueryContext<>(this);

        // select
        if (fromType.equals(resultType)) {
            // the entity itself is selected, no need for multiselect
            @SuppressWarnings("unchecked")
            Selection<ReturnType> rootSelection = (Selection<ReturnType>) (Selection<?>) root;
            querySamples.select(rootSelection);
        } else {
            multiselect
                    .map(multiselectFunction -> multiselectFunction.apply(context))
                    .ifPresent(querySamples::multiselect);
        }

        List<Predicate> wherePredicates = new ArrayList<>();
        // append time to where predicate
        Path<Date> time = root.get("time");
        wherePredicates.add(builder.greaterThan(time, timeStart));
        wherePredicates.add(builder.lessThanOrEqualTo(time, extendedTimeEnd));
        // append client where clauses
        where
                .map(whereFunction -> whereFunction.apply(context))
                .ifPresent(clientDefinedPredicates -> wherePredicates.addAll(clientDefinedPredicates));
        querySamples.where(wherePredicates.toArray(new Predicate[0]));

        // group
        groupBy
                .map(groupByFunction -> groupByFunction.apply(context))
                .ifPresent(querySamples::groupBy);

        // order
        orderBy
                .map(orderByFunction -> orderByFunction.apply(context))
                .ifPresent(querySamples::orderBy);

        // create query
        TypedQuery<ReturnType> emQuery = em.createQuery(querySamples);

        // set limit
        limit
                .ifPresent(emQuery::setMaxResults);

        return emQuery;
    }

    /**
     * Extends end of the query time using grain length as a parameter.
     */
    private void extendEndTime() {
        extendedTimeEnd = Date.from(
                timeEnd.toInstant().plus(grain.periodInMinutes(), ChronoUnit.MINUTES)
        );
    }

    /**
     * Set new resultType
     *
     * @param resultType
     */
    public void setResultType(Class<ReturnType> resultType) {
        this.resultType = resultType;
    }

    /**
     * Set the where clause
     *
     * @param where
     */
    public void setWhere(Optional<Function<QueryContext<EntityType>, List<Predicate>>> where) {
        this.where = where;
    }

    /**
     * Set orderBy function.
     *
     * @param orderBy
     */
    public void setOrderBy(Optional<Function<QueryContext<EntityType>, List<Order>>> orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * Set groupBy function.
     *
     * @param groupBy
     */
    public void setGroupBy(Optional<Function<QueryContext<EntityType>, List<Expression<?>>>> groupBy) {
        this.groupBy = groupBy;
    }

    /**
     * Set the defined multiselect function.
     *
     * @param multiselect
     */
    public void setMultiselect(Optional<Function<QueryContext<EntityType>, List<Selection<?>>>> multiselect) {
        this.multiselect = multiselect;
    }

    /**
     * Set limit. See {@link #limit}
     *
     * @param limit
     */
    public void setLimit(Optional<Integer> limit) {
        this.limit = limit
        ;
    }

    /**
     * Set the start time. See {@link #timeStart}
     *
     * @param timeStart
     */
    public void setTimeStart(Date timeStart) {
        this.timeStart = timeStart;
    }

    /**
     * Set end time. See {@link #timeEnd}
     *
     * @param timeEnd
     */
    public void setTimeEnd(Date timeEnd) {
        this.timeEnd = timeEnd;
    }


    /**
     * Grain 1 class definition. It is from a class that define the data with grain {@link TrafficGrain#ONE}.
     */
    public void setGrain1Class(Class<? extends EntityType> grain1Class) {
        this.grain1Class = grain1Class;
    }

    /**
     * Grain 2 class definition. It is from a class that define the data with grain {@link TrafficGrain#TWO}.
     */
    public void setGrain2Class(Class<? extends EntityType> grain2Class) {
        this.grain2Class = grain2Class;
    }

    /**
     * Grain 3 class definition. It is from a class that define the data with grain {@link TrafficGrain#THREE}.
     */
    public void setGrain3Class(Class<? extends EntityType> grain3Class) {
        this.grain3Class = grain3Class;
    }

    /**
     * Extract the class based on the grains
     *
     * @param grain
     *
     * @return
     */
    private Class<? extends EntityType> getClassForGrain(TrafficGrain grain) {
        switch (grain) {
            case ONE:
                return grain1Class;
            case TWO:
                return grain2Class;
            case THREE:
                return grain3Class;
            default:
                throw new IllegalArgumentException(grain + " is not implemented");
        }
    }

    /**
     * For unit test
     *
     * @param grainManager
     *
     * @return
     */
    QueryExecutor<EntityType, ReturnType> setGrainManager(TrafficGrainManager grainManager) {
        this.grainManager = grainManager;
        return this;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------//
    //--------------------------------------------------------------------------------------------------------------------------------------- GETTERS //
    //------------------------------------------------------------------------------------------------------------------------------------------------//

    /**
     * Accessor to entity manager
     *
     * @return
     */
    EntityManager getEm() {
        return em;
    }

    /**
     * Accessor to criteria builder
     *
     * @return
     */
    CriteriaBuilder getBuilder() {
        return builder;
    }

    /**
     * Accessor to root element
     *
     * @return
     */
    Root<? extends EntityType> getRoot() {
        return root;
    }

    /**
     * Accessor to grain
     *
     * @return
     */
    TrafficGrain getGrain() {
        return grain;
    }

    /**
     * Accessor to extended end time
     *
     * @return
     */
    Date getExtendedTimeEnd() {
        return extendedTimeEnd;
    }

    /**
     * Accessor to start time of the query
     *
     * @return
     */
    Date getTimeStart() {
        return timeStart;
    }

    /**
     * Ended time of the query
     *
     * @return
     */
    Date getTimeEnd() {
        return timeEnd;
    }
}
