/*
 * Declares an enum for event categories that has no constants, so it has no values.
 */
package rs.zendenix.icmynet.model.event;

public enum EventCategory
{

}
