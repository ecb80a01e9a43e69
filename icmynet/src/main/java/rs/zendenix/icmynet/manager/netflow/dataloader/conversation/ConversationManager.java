/*
 * Default methods here run conversation sample queries, and implementors supply the selector field
 * names, the ordering fields and extra predicates. getSamples works in two steps. It first groups
 * rows by the selector fields, ranks the groups by the SUM or MAX of the summed ordering fields
 * and keeps the top N. It then loads every row matching any kept group, ordered by time.
 * getTotalSamples skips ranking and loads all rows in range that match the implementor's
 * predicates. In both methods the entity class comes from the grain chosen for the timeframe
 * start, and a failure is logged with an empty list returned.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader.conversation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.IAbstractManager;
import rs.zendenix.icmynet.manager.netflow.TrafficGrainManager;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.params.OrderingDir;
import rs.zendenix.icmynet.model.netflow.params.OrderingOp;
import rs.zendenix.icmynet.model.netflow.params.SmartRequest;
import rs.zendenix.icmynet.model.netflow.params.TotalRequest;
import rs.zendenix.icmynet.model.netflow.params.Type;

public interface ConversationManager extends IAbstractManager {

    ArrayList<String> getSelectors(SmartRequest request);

    ArrayList<String> getOrdering(SmartRequest request);

    /**
     * The returned list is applied to both the ranking query and the sample query, so each
     * predicate must refer to the root suited to where it will be used.
     */
    List<Predicate> getPredicateList(SmartRequest request, Root<CommonEntity> samplesRoot, Root<CommonEntity> topRoot,
                                     CriteriaBuilder builder, EntityManager em,
                                     Path<Date> time);

    /**
     * getTotalSamples passes the same sample root as both samplesRoot and topRoot.
     */
    List<Predicate> getPredicateList(TotalRequest request, Root<CommonEntity> samplesRoot, Root<CommonEntity> topRoot,
                                     CriteriaBuilder builder, EntityManager em,
                                     Path<Date> time);

    void setEntityManager(EntityManager em);

    default List<CommonEntity> getSamples(SmartRequest request, EntityManager em, Logger logger) {

        ArrayList<CommonEntity> samples = new ArrayList<>();
        // A request without an element returns an empty list without touching the database.
        if (request.getElement() == null) {
            return samples;
        }
        long start = System.currentTimeMillis();
        try {
            // Only the timeframe start decides the grain, and so which entity class and table are
            // read.
            final TrafficGrain grain = getGrain(em, request.getTimeframeFrom());

            // A class name that cannot be loaded throws here and ends in the catch below with an
            // empty result.
            Class<CommonEntity> ce = (Class<CommonEntity>) Class.forName(request.getEntityClassName(grain));
            logger.debug("Using grain " + grain + " and entity " + request.getEntityClassName(grain));

            CriteriaBuilder builder = em.getCriteriaBuilder();
            CriteriaQuery<CommonEntity> querySamples = builder.createQuery(ce);
            Root<CommonEntity> entitySamples = querySamples.from(ce);
            //  get top
            CriteriaQuery<Object[]> queryTop = builder.createQuery(Object[].class);
            Root<CommonEntity> entityTop = queryTop.from(ce);


            ArrayList<String> selectors = getSelectors(request);
            // The selector fields are both selected and grouped, so each result row is one
            // distinct combination with its values in selector order.
            Path<?>[] paths = new Path<?>[selectors.size()];
            for (int i = 0; i < selectors.size(); i++) {
                paths[i] = entityTop.get(selectors.get(i));
            }
            queryTop.multiselect(paths);
            queryTop.groupBy(paths);

            Expression<Long> orderExpression = getOrderingExpression(request, entityTop, builder);

            // SUM ranks groups by their total over the range, and anything else ranks them by
            // their peak row. For example, rows of 10 and 50 rank as 60 under SUM and as 50 under
            // MAX.
            if (request.getFieldSelectors().getOrderingOp() == OrderingOp.SUM) {
                orderExpression = builder.sum(orderExpression);
            } else {
                orderExpression = builder.max(orderExpression);
            }

            if (request.getFieldSelectors().getOrderingDir() == OrderingDir.DESC) {
                queryTop.orderBy(builder.desc(orderExpression));
            } else {
                queryTop.orderBy(builder.asc(orderExpression));
            }

            Path<Date> time = entitySamples.get("time");
            List<Predicate> predicateList = getPredicateList(request, entitySamples, entityTop, builder, em, time);
            // Both time bounds are inclusive and are added after the implementor's predicates.
            predicateList.add(builder.greaterThanOrEqualTo(time, request.getTimeframeFrom()));
            predicateList.add(builder.lessThanOrEqualTo(time, request.getTimeframeTo()));

            Predicate[] predicates = new Predicate[predicateList.size()];
            predicateList.toArray(predicates);

            queryTop.where(predicates);


            Long queryTime = System.currentTimeMillis();
            logger.debug("Set query parameters in" + (queryTime - start) + " msec");

            List<Object[]> queryResult = null;
            // The ranking query runs for every non-TOTAL request, or for a TOTAL request with a
            // domain. A plain TOTAL request skips it and never narrows samples to top groups.
            boolean domainOverview = (request.getType() == Type.TOTAL && request.getDomain() != null);
            if (request.getType() != Type.TOTAL || domainOverview) {
                Query query = em.createQuery(queryTop).setMaxResults(request.getN());
                queryResult = query.getResultList();
            }

            Long querySelectorsTime = System.currentTimeMillis();
            logger.debug("Result list in" + (querySelectorsTime - queryTime) + " msec");

            // The predicate keys are matched by position against the ranking columns, so the j-th
            // key must correspond to the j-th entry of getSelectors. A null key list leaves the
            // samples unrestricted by group.
            selectors = request.getPredicateKeys();
            if (selectors != null) {
                if (request.getType() != Type.TOTAL || domainOverview) {

                    // This builds an OR of per-group ANDs. For example, top rows (A, 80) and (B,
                    // 443) become (key1 = A and key2 = 80) or (key1 = B and key2 = 443).
                    Predicate[] outer = new Predicate[queryResult.size()];
                    for (int i = 0; i < queryResult.size(); i++) {
                        Predicate[] inner = new Predicate[selectors.size()];
                        for (int j = 0; j < selectors.size(); j++) {
                            inner[j] = builder.equal(entitySamples.get(selectors.get(j)), queryResult.get(i)[j]);
                        }
                        outer[i] = builder.and(inner);
                    }
                    predicateList.add(builder.or(outer));
                }
            }

            // The predicate array is rebuilt so the sample query also gets the group OR added
            // above.
            predicates = new Predicate[predicateList.size()];
            predicateList.toArray(predicates);

            querySamples.select(entitySamples);
            querySamples.where(predicates);
            querySamples.orderBy(builder.asc(time));

            List<CommonEntity> list = em.createQuery(querySamples).getResultList();
            samples.addAll(list);
            logger.debug("Final processing: " + (System.currentTimeMillis() - querySelectorsTime) + " ms");
        } catch (Exception e) {
            // The samples list is filled only after the final query succeeds, so any failure
            // leaves it empty.
            logger.error("Error querying sample data", e);
        }
        logger.debug("Loaded " + samples.size() + " samples in " + (System.currentTimeMillis() - start) + " msec");

        return samples;
    }

    default List<CommonEntity> getTotalSamples(TotalRequest request, EntityManager em, Logger logger) {
        ArrayList<CommonEntity> samples = new ArrayList<>();
        if (request.getElement() == null) {
            return samples;
        }
        long start = System.currentTimeMillis();
        try {
            CriteriaBuilder builder = em.getCriteriaBuilder();

            final TrafficGrain grain = getGrain(em, request.getTimeframeFrom());

            Class<CommonEntity> ce = (Class<CommonEntity>) Class.forName(request.getEntityClassName(grain));
            logger.debug("Using grain " + grain + " and entity " + request.getEntityClassName(grain) + " for total samples");

            CriteriaQuery<CommonEntity> querySamples = builder.createQuery(ce);
            Root<CommonEntity> entitySamples = querySamples.from(ce);
            Path<Date> time = entitySamples.get("time");

            List<Predicate> predicateList = new ArrayList<>();
            predicateList.add(builder.greaterThanOrEqualTo(time, request.getTimeframeFrom()));
            predicateList.add(builder.lessThanOrEqualTo(time, request.getTimeframeTo()));

            // The implementor's predicates are appended after the inclusive time bounds, with the
            // single root passed in both root positions.
            predicateList.addAll(getPredicateList(request, entitySamples, entitySamples, builder, em, time));

            Predicate[] predicates = new Predicate[predicateList.size()];
            predicateList.toArray(predicates);
            querySamples.select(entitySamples);
            querySamples.where(predicates);
            querySamples.orderBy(builder.asc(time));
            List<CommonEntity> resultList = null;
            resultList = em.createQuery(querySamples).getResultList();
            samples.addAll(resultList);
        } catch (Exception e) {
            logger.error("Error querying total sample data", e);
        }
        logger.debug("Loaded " + samples.size() + " samples in " + (System.currentTimeMillis() - start) + " msec");

        return samples;
    }

    /**
     * A short-lived grain manager borrows the EntityManager only for this lookup and has it
     * cleared afterwards.
     */
    default TrafficGrain getGrain(final EntityManager em, final Date timeframeFrom) {
        TrafficGrainManager gm = new TrafficGrainManager();
        gm.setEm(em);
        final TrafficGrain grain = gm.getGrainToRead(timeframeFrom);
        gm.setEm(null);
        return grain;
    }

    /**
     * Chains the ordering fields into one per-row sum, each cast to Long. For example, ["bytesIn",
     * "bytesOut"] becomes bytesIn + bytesOut. An empty ordering list returns null.
     */
    default Expression<Long> getOrderingExpression(SmartRequest request, Root<CommonEntity> entityTop, CriteriaBuilder builder) {
        Expression<Long> orderExpression = null;
        ArrayList<String> ordering = getOrdering(request);
        for (String sel : ordering) {
            if (orderExpression == null) {
                orderExpression = entityTop.get(sel).as(Long.class);
            } else {
                orderExpression = builder.sum(orderExpression, entityTop.get(sel).as(Long.class));
            }
        }
        return orderExpression;
    }
}
