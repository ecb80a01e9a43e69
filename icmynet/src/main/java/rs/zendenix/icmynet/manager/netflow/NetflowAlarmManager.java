package rs.zendenix.icmynet.manager.netflow;

import java.util.List;
import java.util.Optional;

import rs.zendenix.icmynet.manager.core.IAbstractManager;
import rs.zendenix.icmynet.manager.event.EventManager;
import rs.zendenix.icmynet.model.netflow.alarm.AlarmsDTO;
import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableWrapperDTO;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarm;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmObjectType;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;

/**
 * Manager for Netflow alarms. It covers saving, removal, lookup by scope, name or type, native SQL
 * listings, and closing related events.
 */
public interface NetflowAlarmManager extends IAbstractManager {

    /**
     *
     * @param netflowAlarm alarm to save or update
     */
    NetflowAlarm saveOrUpdateAlarm(NetflowAlarm netflowAlarm);

    /**
     * Remove alarm with specific id
     *
     */
    void removeAlarm(Long id);

    /**
     * Get full list of all configured Netflow alarms
     */
    List<NetflowAlarm> getAllAlarms();

    /**
     * Get full list if all configured Netflow alarms with volume type
     */
    List<NetflowAlarm> getVolumeAlarms();

    /**
     * Get full list if all configured Netflow alarms with throughput type
     */
    List<NetflowAlarm> getThroughputAlarms();

    /**
     * Save alarm to DB and Optionally terminate active event in case alarm is changed
     */
    NetflowAlarm persistAlarmAndOptionallyTerminateEvents(NetflowAlarm alarm, EventManager eventManager);


    /**
     * Close all active events for specified alarm name
     */
    void closeAllActiveEventsForAlarmName(String name, EventManager manager);

    /**
     * Return list of alarms for specific scope type and specific scope
     */
    List<NetflowAlarm> getAlarmsForScope(NetflowAlarmScopeType netflowAlarmScopeType, String scopeId);

    /**
     * Return list of alarms for specific scope type and null scope
     */
    List<NetflowAlarm> getAlarmsForScopeNullable(NetflowAlarmScopeType netflowAlarmScopeType, String scopeId);

    /**
     * Returns alarms for a scope type whose scope matches part of scopeId.
     */
    List<NetflowAlarm> getAlarmsForScopeTypeAndScopePart(NetflowAlarmScopeType netflowAlarmScopeType, String scopeId);

    /**
     * Return list of alarms for specific scope type, scope and object type
     */
    List<NetflowAlarm> getAlarmsForScopeAndObject(NetflowAlarmScopeType netflowAlarmScopeType, String scopeId, NetflowAlarmObjectType netflowAlarmObjectType);

    /**
     * Looks up a single alarm by its name together with its message.
     */
    NetflowAlarm getAlarmForNameAndMessage(String name, String message);

    /**
     * Empty when no alarm has the given name.
     */
    Optional<NetflowAlarm> findAlarmByName(String alarmName);

    /**
     * Counts of the active alarms per level for the node given by nodeType and its ids.
     */
    List<AlarmsDTO> getAllAlarmsNativeSql(String nodeFirstId, String nodeSecondId, String nodeType, String timeframeStart, String timeframeEnd, String interfaceSNMP);

    /**
     * The active alarms for the node given by nodeType, its ids and the view, split into specific
     * and total alarms and wrapped for table display.
     */
    AlarmsTableWrapperDTO getTableAlarmsNativeSql(String nodeFirstId, String nodeSecondId, String nodeType, String view, String timeframeStart, String timeframeEnd, String interfaceSNMP, String patternsTab);

    List<AlarmsDTO> getAllDashboardAlarms();

    /**
     * The strategy derives a further scope id to match. includeAny also admits alarms set for any
     * scope id.
     */
    List<NetflowAlarm> getAlarmsForScopeIdOrAnyScopeIdAndScopeTypeList(List<NetflowAlarmScopeType> scopeType, String scopeId, ScopeIdExtensionStrategy scopeIdExtensionStrategy, boolean includeAny);


    /**
     * Maps a scope id to another scope id string used in alarm lookups.
     */
    interface ScopeIdExtensionStrategy {
        String extend(String scopeId);
    }
}
