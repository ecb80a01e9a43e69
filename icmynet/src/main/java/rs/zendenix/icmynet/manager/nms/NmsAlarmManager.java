/*
 * Declares the operations for NMS alarms: saving, removing and finding them by scope type, scope,
 * scope part, first scope part, name with message, or monitor type, plus closing active events
 * linked to an alarm name.
 */
package rs.zendenix.icmynet.manager.nms;

import java.util.List;

import rs.zendenix.icmynet.manager.core.IAbstractManager;
import rs.zendenix.icmynet.manager.event.EventManager;
import rs.zendenix.icmynet.model.nms.NmsAlarm;
import rs.zendenix.icmynet.model.nms.NmsAlarmScopeType;
import rs.zendenix.icmynet.model.typology.MonitorType;

public interface NmsAlarmManager extends IAbstractManager{

	public NmsAlarm saveOrUpdateAlarm(NmsAlarm alarm);
	
	public void removeAlarm(Long alarmId);
	
	public List<NmsAlarm> getAllAlarms();

	public List<NmsAlarm> getAlarmsForScope(NmsAlarmScopeType scopeType, String scope);
	
	public List<NmsAlarm> getAlarmsForScopeTypeAndScopePart(NmsAlarmScopeType scopeType, String scopePart);
	
	public List<NmsAlarm> getAlarmsForScopePart(String scopePart); 
	
	public List<NmsAlarm> getAlarmsForScopeFirstPart(String scopeFirstPart); 
	
	public NmsAlarm getAlarmForNameAndMessage(String name, String message); 

	public List<NmsAlarm> getAllAlarmsForScope(NmsAlarmScopeType nmsAlarmScopeType);
	
	public List<NmsAlarm> getAllAlarmsForMonitorType(MonitorType monitorType);
	
	/**
	 * Event handling goes through the EventManager passed in by the caller; this manager holds no
	 * reference to one.
	 */
	public void closeAllActiveEventsForAlarmName(String alarmName, EventManager eventManager);
	
	public NmsAlarm persistAlarmAndOptionallyTerminateEvents(NmsAlarm alarm, EventManager eventManager);
}
