/*
 * Runs case-insensitive substring searches for devices and subdevices through criteria queries.
 * Each public search first rejects a null or blank term, then stringContainsFormat escapes LIKE
 * wildcards in it with '!' and wraps it in '%', and the result is compared against lowered entity
 * columns. Devices match on name or on the text of their address, with a non-null address added as
 * a second predicate. Subdevices match on name, description or a key of their address map, and
 * duplicates from the join are dropped in order. Any exception while building or running a query
 * is logged and becomes an empty list.
 */
package rs.zendenix.icmynet.manager.device;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.MapJoin;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.PostgreSqlFunctions;
import rs.zendenix.icmynet.manager.common.QueryExecutorBuilder;
import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.device.query.DeviceQueryExecutorBuilder;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.Device_;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.device.Subdevice_;
import rs.zendenix.icmynet.utility.server.SqlUtils;

/**
 * Searches devices and subdevices by provided search term.
 */
public class DeviceComponentSearchManager extends AbstractManager {

    private static Logger logger = LogManager.getLogger(DeviceComponentSearchManager.class);

    /**
     * MessageFormat fills {0} with the escaped term, so "eth" becomes "%eth%", which matches the
     * term anywhere in the value.
     */
    private static final String STRING_CONTAINS_FORMAT = "%{0}%";

    /**
     * This is the character used to escape characters that should be treated as normal text  in Postgres LIKE searches,
     * e.g. '_' and '%'
     */
    private static final char ESCAPE_CHAR = '!';

    public List<Device> deviceSearch(String searchTerm) {

        // This runs before the try block, so a null or blank term reaches the caller as an
        // exception rather than as an empty result.
        validateSearchTerm(searchTerm);

        try {
            return DeviceQueryExecutorBuilder.begin()
                    .setEm(em)
                    .where(context -> {
                        CriteriaBuilder builder = context.getBuilder();
                        Root<? extends Device> root = context.getRoot();

                        List<Predicate> predicateList = new LinkedList<>();

                        Path<String> name = root.get(Device_.name);
                        Expression<String> lowercaseName = builder.lower(name);
                        // The pattern is lowercased after escaping and matched against
                        // lower(name), which makes the comparison case-insensitive; the '!' escape
                        // character is not changed by lowercasing.
                        Predicate nameLike = builder.like(lowercaseName,
                                stringContainsFormat(searchTerm, ESCAPE_CHAR).toLowerCase(),
                                ESCAPE_CHAR);

                        // PostgreSqlFunctions.ipAddressHostAsString turns the ipAddress column
                        // into a string expression, which is then lowered and matched with the
                        // same pattern as the name.
                        Expression<String> ipAddressAsString = PostgreSqlFunctions.ipAddressHostAsString(builder,
                                root.get(Device_.ipAddress));
                        Expression<String> ipAddressAsStringLower = builder.lower(ipAddressAsString);
                        Predicate ipAddressLike = builder.like(ipAddressAsStringLower,
                                stringContainsFormat(searchTerm, ESCAPE_CHAR).toLowerCase(),
                                ESCAPE_CHAR);

                        // Name and address are alternatives inside one OR entry, so either of them
                        // is enough.
                        predicateList.add(builder.or(nameLike, ipAddressLike));

                        Path<IPAddress> ipAddress = root.get(Device_.ipAddress);
                        // This check is kept as its own list entry next to the name-or-address
                        // alternative, not inside the OR.
                        predicateList.add(builder.isNotNull(ipAddress));

                        return predicateList;
                    })
                    .build()
                    .getResultList();
        } catch (Exception e) {
            // Any failure is logged with its stack trace, and the caller gets
            // Collections.emptyList(), which cannot be modified.
            logger.error("Can not perform device search", e);
            return Collections.emptyList();
        }
    }

    public List<Subdevice> subdeviceSearch(String searchTerm) {

        validateSearchTerm(searchTerm);

        try {
            // The join yields one row per key, so a subdevice matching on several keys is listed once.
            return new ArrayList<>(new LinkedHashSet<>(QueryExecutorBuilder.begin(Subdevice.class, Subdevice.class)
                    .setEm(em)
                    .where(context -> {
                        CriteriaBuilder builder = context.getBuilder();
                        Root<Subdevice> root = context.getRoot();

                        List<Predicate> predicateList = new LinkedList<>();

                        Path<String> name = root.get(Subdevice_.name);
                        Expression<String> lowercaseName = builder.lower(name);
                        Predicate nameLike = builder.like(lowercaseName,
                                stringContainsFormat(searchTerm, ESCAPE_CHAR).toLowerCase(),
                                ESCAPE_CHAR);

                        Expression<String> description = root.get(Subdevice_.description);
                        Expression<String> lowercaseDescription = builder.lower(description);
                        Predicate descriptionLike = builder.like(lowercaseDescription,
                                stringContainsFormat(searchTerm, ESCAPE_CHAR).toLowerCase(),
                                ESCAPE_CHAR);

                        // A LEFT join keeps subdevices that have no map entries, so they can still
                        // match on name or description.
                        MapJoin<Subdevice, String, Date> ipAddress = root.join(Subdevice_.ipAddressStringMap, JoinType.LEFT);
                        // Map keys are not lowered here; instead the pattern is tried once in
                        // lower case and once in upper case. For example, the term "Ab" matches
                        // keys containing "ab" or "AB" but not "Ab".
                        Predicate addressLikeLowerCase = builder.like(ipAddress.key(),
                                stringContainsFormat(searchTerm, ESCAPE_CHAR).toLowerCase(),
                                ESCAPE_CHAR);
                        Predicate addressLikeUpperCase = builder.like(ipAddress.key(),
                                stringContainsFormat(searchTerm, ESCAPE_CHAR).toUpperCase(),
                                ESCAPE_CHAR);

                        predicateList.add(builder.or(nameLike, descriptionLike,
                                addressLikeLowerCase, addressLikeUpperCase));

                        return predicateList;
                    })
                    .build()
                    .getResultList()));
        } catch (Exception e) {
            // As with devices, a query failure is logged and yields an unmodifiable empty list.
            logger.error("Can not perform subdevice search", e);
            return Collections.emptyList();
        }
    }

    /**
     * The same escape character goes to SqlUtils here and to each builder.like call, so the
     * database reads an escaped '_' or '%' as plain text.
     */
    private String stringContainsFormat(String term, char escapeChar) {
        String safeLikeTerm = SqlUtils.escapeLikeSpecialChars(term, Character.toString(escapeChar));
        return MessageFormat.format(STRING_CONTAINS_FORMAT, safeLikeTerm);
    }

    /**
     * Only null and whitespace-only input are rejected. The searches use the untrimmed term, so
     * leading or trailing spaces stay part of the pattern.
     */
    private void validateSearchTerm(String searchTerm) {
        Objects.requireNonNull(searchTerm, "Search term should not be null");
        if (searchTerm.trim().isEmpty()) {
            throw new IllegalArgumentException("Search term should not be empty string");
        }
    }
}
