/*
 * Declares an empty class with no fields or methods.
 */
package rs.zendenix.icmynet.manager.nms;

public class ResourceLoadManager {
}
