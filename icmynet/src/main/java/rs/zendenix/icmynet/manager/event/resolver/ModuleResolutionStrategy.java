/*
 * Declares the six lookups that each turn one raw alarm source description string into display
 * text for the alarm's scope, object, object description and monitor resources.
 */
package rs.zendenix.icmynet.manager.event.resolver;

public interface ModuleResolutionStrategy {
    String resolveScopeType(String srcDescr);
    String resolveScopeId(String srcDescr);
    String resolveObjectType(String srcDescr);
    String resolveObjectId(String srcDescr);
    String resolveObjectDescription(String srcDescr);
    String resolveMonitorResources(String srcDescr);
}
