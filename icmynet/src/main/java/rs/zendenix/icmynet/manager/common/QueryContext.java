package rs.zendenix.icmynet.manager.common;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Root;

/**
 * Part of query builder pattern based on QueryExecutor usage
 * Enables access methods of QueryExecutor class from query execution lambdas
 *
 * @param <T> From/Root entity type of the query
 */
public class QueryContext<T> {

    /**
     * Builder and root are read from the executor on every call. They are null until createQuery
     * runs, so use them only inside the clause functions.
     */
    protected final QueryExecutor<T, ?> queryExecutor;

    public QueryContext(QueryExecutor<T, ?> queryExecutor) {
        this.queryExecutor = queryExecutor;
    }

    public EntityManager getEm() {
        return queryExecutor.getEm();
    }

    public CriteriaBuilder getBuilder() {
        return queryExecutor.getBuilder();
    }

    public Root<T> getRoot() {
        return queryExecutor.getRoot();
    }
}
