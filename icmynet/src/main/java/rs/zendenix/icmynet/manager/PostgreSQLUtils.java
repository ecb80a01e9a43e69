/*
 * Reads storage sizes from PostgreSQL through native queries: one database by name, one relation
 * by name, or the sum over all databases of the cluster. Each is given either as a raw byte count
 * or as PostgreSQL's human-readable text. Each method opens its own EntityManager from the shared
 * provider, runs one query and closes it in finally. A failure is logged as a warning and turned
 * into null, and so is an empty result.
 */
package rs.zendenix.icmynet.manager;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.EntityManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PostgreSQLUtils {

    private static Logger logger = LogManager.getLogger(PostgreSQLUtils.class);

    public static Long getDatabaseSize(String name) {
        EntityManager em = null;

        try {
            em = EntityManagerProvider.empInstance.getEmf().createEntityManager();

            // The name is bound as a parameter rather than joined into the SQL. Each row holds the
            // name at index 0 and the size at index 1, and pg_database_size returns bigint, which
            // arrives as the Long cast below.
            List<Object[]> result = em.createNativeQuery("SELECT pg_database.datname, pg_database_size(pg_database.datname) AS size "
                    + "FROM pg_database "
                    + "WHERE datname = ?;")
                    .setParameter(1, name)
                    .getResultList();

            // A name that matches no database gives an empty list, so the caller gets null here,
            // not an exception.
            if (result == null || result.size() <= 0)
                return null;

            Object[] size = result.get(0);

            return (Long) size[1];
        } catch (Exception e) {
            logger.warn("Cannot get PostgreSQL database '" + name + "' size - " + e.getMessage());

            return null;
        } finally {
            if (em != null)
                em.close();
        }
    }

    /**
     * Same lookup as getDatabaseSize, but the size column is wrapped in pg_size_pretty, so the
     * byte count comes back as text with a unit.
     */
    public static String getDatabaseSizePretty(String name) {
        EntityManager em = null;

        try {
            em = EntityManagerProvider.empInstance.getEmf().createEntityManager();

            List<Object[]> result = em.createNativeQuery("SELECT pg_database.datname, "
                    + "pg_size_pretty(pg_database_size(pg_database.datname)) AS size "
                    + "FROM pg_database "
                    + "WHERE datname = ?;")
                    .setParameter(1, name)
                    .getResultList();

            if (result == null || result.size() <= 0)
                return null;

            Object[] size = result.get(0);

            // Index 1 now holds text, such as "7453 kB", rather than a number.
            return (String) size[1];
        } catch (Exception e) {
            logger.warn("Cannot get PostgreSQL database '" + name + "' size - " + e.getMessage());

            return null;
        } finally {
            if (em != null)
                em.close();
        }
    }

    public static Long getTableSize(String name) {
        EntityManager em = null;

        try {
            em = EntityManagerProvider.empInstance.getEmf().createEntityManager();

            // pg_total_relation_size takes the name as a relation reference and counts the table
            // together with its indexes. An unknown name makes the query fail, which ends in the
            // warning and null below.
            List<Long> result = em.createNativeQuery("SELECT pg_total_relation_size(?);")
                    .setParameter(1, name)
                    .getResultList();

            if (result == null || result.size() <= 0)
                return null;

            return result.get(0);
        } catch (Exception e) {
            logger.warn("Cannot get PostgreSQL table '" + name + "' size - " + e.getMessage());

            return null;
        } finally {
            if (em != null)
                em.close();
        }
    }

    /**
     * Returns the same total as getTableSize, formatted by pg_size_pretty into text with a unit.
     */
    public static String getTableSizePretty(String name) {
        EntityManager em = null;

        try {
            em = EntityManagerProvider.empInstance.getEmf().createEntityManager();

            List<String> result = em.createNativeQuery("SELECT pg_size_pretty(pg_total_relation_size(?));")
                    .setParameter(1, name)
                    .getResultList();

            if (result == null || result.size() <= 0)
                return null;

            return result.get(0);
        } catch (Exception e) {
            logger.warn("Cannot get PostgreSQL table '" + name + "' size - " + e.getMessage());

            return null;
        } finally {
            if (em != null)
                em.close();
        }
    }

    public static Long getClusterSize() {
        // Unlike the other methods, the EntityManager is created outside the try, so a failure to
        // create it reaches the caller instead of becoming null.
        EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();

        try {
            // SUM over bigint values yields numeric, which arrives as BigDecimal and is narrowed
            // with longValue below.
            List<BigDecimal> result = (List<BigDecimal>) em
                    .createNativeQuery("SELECT SUM(pg_database_size(pg_database.datname)) FROM pg_database;")
                    .getResultList();

            if (result == null || result.size() <= 0)
                return null;

           return result.get(0).longValue();
        }
        catch (Exception e) {
            logger.warn("Cannot get PostgreSQL cluster size - " + e.getMessage());

            return null;
        }
        finally {
            // The finally block runs on every path after creation, including the early return of
            // null.
            em.close();
        }
    }
}
