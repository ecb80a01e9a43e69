/*
 * Defines a closed set of two constants, FIELD_IS_AFTER and FIELD_IS_BEFORE.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

public enum UserFilterFieldType {
	FIELD_IS_AFTER,
	FIELD_IS_BEFORE;
}
