/*
 * Maps eventlog descriptors onto the resolver's fields with shifted meanings. Scope type and scope
 * id come from the descriptor's object type and object id. The object id is the descriptor's scope
 * id read as an eventlog alarm number, loaded from EventlogAlarmCache and rendered by the current
 * ScopeResolutionStrategy. Parts that fail to parse are logged and returned as empty strings;
 * object type, description and monitor resources are always empty.
 */
package rs.zendenix.icmynet.manager.event.resolver;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.mapping.cache.EventlogAlarmCache;
import rs.zendenix.icmynet.model.multilog.EventlogAlarm;

/**
 * Strategy to resolve alarm source description fields for Event retrieved through the {@link AlarmSourceDescriptionParser}.
 *
 */
public class EventlogResolutionStrategy  implements ModuleResolutionStrategy {

	private static final Logger _LOGGER = LogManager.getLogger(EventlogResolutionStrategy.class);

	private ScopeResolutionStrategy strategy;

	public EventlogResolutionStrategy(ScopeResolutionStrategy strategy) {
		this.strategy = strategy;
	}
	
	public void setStrategy(ScopeResolutionStrategy strategy) {
		this.strategy = strategy;
	}
	
	@Override
	public String resolveScopeType(String srcDescr) {
		String parsedValue = AlarmSourceDescriptionParser.parse(AlarmSourceDescriptionParser.TopLevelField.OBJECT_TYPE, srcDescr);
		if(parsedValue == null) {
			_LOGGER.warn("Couldn't resolve Eventlog alarm object type for : " + srcDescr);
			return "";
		}
		return parsedValue;
	}

	@Override
	public String resolveScopeId(String srcDescr) {
		String objectId = AlarmSourceDescriptionParser.parse(AlarmSourceDescriptionParser.TopLevelField.OBJECT_ID, srcDescr);
		if(objectId == null) {
			_LOGGER.warn("Couldn't resolve Eventlog alarm object id for : " + srcDescr);
			return ""; 
		}
		return objectId;
	}

	@Override
	public String resolveObjectType(String srcDescr) {
		return "";
	}

	@Override
	public String resolveObjectId(String srcDescr) {
		String objectId = AlarmSourceDescriptionParser.parse(AlarmSourceDescriptionParser.TopLevelField.SCOPE_ID, srcDescr);
		if(objectId == null) {
			_LOGGER.warn("Couldn't resolve Eventlog alarm scope id for : " + srcDescr);
			return ""; 
		}
		
		// If the lookup fails, alarm is null and assemble still runs, so the strategy must accept
		// null; EmailScopeResolutionStrategy returns an empty string for it.
		EventlogAlarm alarm = getEventlogAlarm(objectId);
		return strategy.assemble(alarm);	
	}

	@Override
	public String resolveObjectDescription(String srcDescr) {
		return "";
	}

	@Override
	public String resolveMonitorResources(String srcDescr) {
		return "";
	}
	
	private EventlogAlarm getEventlogAlarm(String alarmId) {
		EventlogAlarm alarm = null;
		try {
			// A non-numeric id throws NumberFormatException, which, like any cache failure, is
			// logged and yields null.
			long id = Long.parseLong(alarmId);
			alarm= EventlogAlarmCache.getInstance().getEventLogAlarm(id);
		}catch(Exception e) {
			_LOGGER.warn("Couldn't find Eventlog alarm for id : " + alarmId);
		}
		return alarm;
	}

}
