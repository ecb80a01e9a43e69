/*
 * Routes each resolve call on an Event to a module strategy chosen by the event's module tag,
 * passing it only the source description. The three module strategies share one
 * ScopeResolutionStrategy, and setStrategy swaps it in all of them at once, so formatting changes
 * for every module together.
 */
package rs.zendenix.icmynet.manager.event.resolver;

import rs.zendenix.icmynet.model.event.Event;
import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;

/**
 * Given the {@link Event} resolves the alarm source description field value and corresponding 
 * data values for each part of the descriptor on each application level.
 * 
 */
public class AlarmSourceDescriptorResolver  {

	private EventlogResolutionStrategy eventlogResolutionStrategy;
	private NetFlowResolutionStrategy netFlowResolutionStrategy;
	private NetworkResolutionStrategy networkResolutionStrategy;
	
	/**
	 * All three module strategies are created once here and reused for every event.
	 */
	public AlarmSourceDescriptorResolver(ScopeResolutionStrategy strategy) {
		this.eventlogResolutionStrategy = new EventlogResolutionStrategy(strategy);
		this.netFlowResolutionStrategy = new NetFlowResolutionStrategy(strategy);
		this.networkResolutionStrategy = new NetworkResolutionStrategy(strategy);
	}
	
	public void setStrategy(ScopeResolutionStrategy strategy) {
		this.eventlogResolutionStrategy.setStrategy(strategy);
		this.netFlowResolutionStrategy.setStrategy(strategy);
		this.networkResolutionStrategy.setStrategy(strategy);
	}
	
	public String resolveScopeType(Event event) {
		// Each public resolver reads the module and source description from the event on every
		// call; a null event throws.
		return getResolverStratgy(event.getModule()).resolveScopeType(event.getSourceDescription());
	}

	public String resolveScopeId(Event event) {
		return getResolverStratgy(event.getModule()).resolveScopeId(event.getSourceDescription());
	}

	public String resolveObjectType(Event event) {
		return getResolverStratgy(event.getModule()).resolveObjectType(event.getSourceDescription());
	}

	public String resolveObjectId(Event event) {
		return getResolverStratgy(event.getModule()).resolveObjectId(event.getSourceDescription());
	}

	public String resolveObjectDescription(Event event) {
		return getResolverStratgy(event.getModule()).resolveObjectDescription(event.getSourceDescription());
	}

	public String resolveMonitorResources(Event event) {
		return getResolverStratgy(event.getModule()).resolveMonitorResources(event.getSourceDescription());
	}

	/**
	 * Tags other than netflow, nms and eventlog yield null, so the calling resolve method throws
	 * NullPointerException; a null tag throws from the string switch itself.
	 */
	private ModuleResolutionStrategy getResolverStratgy(ModuleIdentificator moduleIdentificator) {
		switch (moduleIdentificator.getTag()) {
		case "netflow":
			return this.netFlowResolutionStrategy;

		case "nms":
			return this.networkResolutionStrategy;
			
		case "eventlog" :
			return this.eventlogResolutionStrategy;
		
		default:
			return null;
		}
	}
	
}
