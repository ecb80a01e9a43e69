/*
 * Four kinds of property value: integer, double, boolean and text.
 */
package rs.zendenix.icmynet.model.common;

public enum PropertyType {
    INTEGER,
    DOUBLE,
    BOOLEAN,
    TEXT
}
