/*
 * Wraps three database functions as typed Criteria API expressions over an IPAddress attribute.
 * Queries can use them to render an address in host or text form, or to test containment against a
 * string expression.
 */
package rs.zendenix.icmynet.manager;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Path;

import rs.zendenix.icmynet.common.address.IPAddress;

/**
 * Commonly used PostgreSql functions.
 */
public class PostgreSqlFunctions {

	private static final String TEXT_FUNCTION = "text";
	private static final String IP_CONTAINS_FUNCTION = "ip_contains";
	private static final String HOST_FUNCTION = "host";

	public static Expression<String> ipAddressHostAsString(CriteriaBuilder builder, Path<IPAddress> path){
		// PostgreSQL's host function gives the address without its netmask, and the text function
		// at the next method keeps the mask.
		return builder.function(HOST_FUNCTION, String.class, path);
	}

	public static Expression<String> ipAddressTextAsString(CriteriaBuilder builder, Path<IPAddress> path){
		return builder.function(TEXT_FUNCTION, String.class, path);
	}

	public static Expression<Boolean> ipAddressContains(CriteriaBuilder builder, Path<IPAddress> left, Expression<String> right){
		// The function is called by name, so a function called ip_contains must exist in the
		// database the query runs against.
		return builder.function(IP_CONTAINS_FUNCTION, Boolean.class, left, right);
	}
}
