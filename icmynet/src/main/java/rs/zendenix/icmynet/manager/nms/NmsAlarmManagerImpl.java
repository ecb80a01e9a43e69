/*
 * Persists, deletes and looks up NmsAlarm entities through named JPA queries on the inherited
 * entity manager, and ends active events of the nms module when an alarm's name or scope changes.
 * Scope lookups either match exactly or pass a pattern built by appending "%" to the given id.
 * persistAlarmAndOptionallyTerminateEvents reads the stored row before overwriting it, so it can
 * close events under the old name first. Events are saved through the EventManager the caller
 * passes in. The class keeps no state besides the static logger.
 */
package rs.zendenix.icmynet.manager.nms;

import java.time.Instant;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.ModuleUtils;
import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.event.EventManager;
import rs.zendenix.icmynet.model.event.Event;
import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;
import rs.zendenix.icmynet.model.nms.NmsAlarm;
import rs.zendenix.icmynet.model.nms.NmsAlarmScopeType;
import rs.zendenix.icmynet.model.typology.MonitorType;

public class NmsAlarmManagerImpl extends AbstractManager implements NmsAlarmManager {
    
    private static Logger logger = LogManager.getLogger(NmsAlarmManagerImpl.class);
    
    
    @Override
    public NmsAlarm saveOrUpdateAlarm(NmsAlarm alarm) {
        // A null alarm returns null without touching the database.
        if (alarm == null) {
            return null;
        }        
        // No id means a new alarm: it is stored as given and the same object is returned.
        if (alarm.getId() == null) {
            storeEntity(alarm);                        
        } else {
            // For a known id, the copy returned by storeEntity gets scopeId and users set again
            // from the input and is stored a second time; the result of that second store is what
            // the method returns.
            NmsAlarm existing = storeEntity(alarm);
            existing.setScopeId(alarm.getScopeId());
            existing.setUsers(alarm.getUsers());
            alarm = storeEntity(existing);
        }        
        return alarm;
    }

    @Override
    public void removeAlarm(Long id) {
        NmsAlarm alarm = em.find(NmsAlarm.class, id);
        // An unknown id is reported as EntityNotFoundException instead of being ignored.
        if (alarm == null) {
            throw new EntityNotFoundException("NmsAlarm with ID " + id + " does not exist.");
        }
        deleteEntity(alarm);                
    }

    @Override
    public List<NmsAlarm> getAllAlarms() {
        List<NmsAlarm> result = em.createNamedQuery("NmsAlarm.getAll", NmsAlarm.class).getResultList();
        if (result == null) {
            // The empty list returned here is immutable, so callers must not add to the result.
            return Collections.emptyList();
        }
        return result;
    }

    @Override
    public List<NmsAlarm> getAlarmsForScope(NmsAlarmScopeType scopeType, String scopeId) {
        return em.createNamedQuery("NmsAlarm.getForScope", NmsAlarm.class)
                .setParameter("scopeType", scopeType)
                .setParameter("scopeId", scopeId)
                .getResultList();
    }
    
    @Override
    public List<NmsAlarm> getAlarmsForScopeTypeAndScopePart(NmsAlarmScopeType scopeType, String firstScopeId) {
        return em.createNamedQuery("NmsAlarm.getForScopeTypeAndScopePart", NmsAlarm.class)
                .setParameter("scopeType", scopeType)
                .setParameter("scopeId", (firstScopeId + "%"))
                .getResultList();
    }

    @Override
    public List<NmsAlarm> getAlarmsForScopeFirstPart(String scopeId) {  
        // Wraps the id as a prefix in the same way, then delegates to getAlarmsForScopePart, which
        // passes its argument unchanged, so callers of that method supply their own wildcards.
        return getAlarmsForScopePart(scopeId + "%");
    }
    
    @Override
    public List<NmsAlarm> getAlarmsForScopePart(String scopeId) {
        return em.createNamedQuery("NmsAlarm.getForScopePart", NmsAlarm.class)                
                .setParameter("scopeId", scopeId)
                .getResultList();
    }

    @Override
    public NmsAlarm getAlarmForNameAndMessage(String name, String message) {
        try
        {
            // getSingleResult throws on zero or on several matches; both are logged as warnings
            // and mapped to null, so the return value cannot tell the two cases apart.
            return em.createNamedQuery("NmsAlarm.getForNameAndMessage", NmsAlarm.class)
                    .setParameter("name", name)
                    .setParameter("msg", message)
                    .getSingleResult();
        } 
        catch (NoResultException exc) {
            logger.warn("Alarm " + name + " [" + message + "]" + " was not found");
            return null;
        }
        catch (NonUniqueResultException exc) {
            logger.warn("Multiple alarms " + name + " [" + message + "]" + " exist!");
            return null;
        }
    }

    @Override
    public List<NmsAlarm> getAllAlarmsForScope(NmsAlarmScopeType scopeType) {
        return em.createNamedQuery("NmsAlarm.getAllAlarmsForScope", NmsAlarm.class)
                    .setParameter("scopeType", scopeType)
                    .getResultList();
    }

    @Override
    public List<NmsAlarm> getAllAlarmsForMonitorType(MonitorType monitorType) {
        return em.createNamedQuery("NmsAlarm.getAllAlarmsForMonitorType", NmsAlarm.class)
                .setParameter("monitorType", monitorType)
                .getResultList();
    }

    @Override
    public void closeAllActiveEventsForAlarmName(String alarmName, EventManager eventManager) {
        // Only active events of the module registered under "nms" in ModuleUtils.moduleMap are
        // examined.
        ModuleIdentificator moduleIdentificator = ModuleUtils.moduleMap.get("nms");
        List<Event> eventList = eventManager.findAllActiveEventsForModule(moduleIdentificator);
        // Events whose activator description equals the alarm name get the current time as end
        // time; each is then saved and logged in turn.
        eventList.stream()
            .filter( event -> event.getActivatorDescription().equals(alarmName))
            .peek(event -> event.setEndTime(Date.from(Instant.now())))
            .forEach(event -> {
                        eventManager.saveEvent(event);
                        logEventTerminated(event);
                    }
            );
    }
    
    public static void logEventTerminated(Event event) {
        // Static, so it can be used without an instance; logs the name, level and source of an
        // ended event at debug level.
        logger.debug("Event END [" + event.getActivatorDescription() + "(" + event.getLevel() + ") - " + event.getSourceDescription() + "]");
    }
    
    @Override
    public NmsAlarm persistAlarmAndOptionallyTerminateEvents(NmsAlarm alarm, EventManager eventManager) {
        if (alarm == null) {
            return null;
        }
        if (alarm.getId() == null) {
            // New alarms are stored without any event handling, because there is no earlier name
            // or scope to compare.
            storeEntity(alarm);
        }
        else {
            // The stored version is read before the input is stored so the old values can still be
            // compared; if no row exists for the id, no events are closed and the alarm is stored
            // anyway.
            NmsAlarm existing = em.find(NmsAlarm.class, alarm.getId());
            boolean nameChanged = existing != null && !(alarm.getName().equals(existing.getName()));
            if (existing != null && (nameChanged || scopeTypeChanged(alarm, existing) || scopeIdChanged(alarm, existing))) {
                // Events are closed under the old name, which is the one they were raised for;
                // renaming "cpu" to "cpu-high" ends active events described as "cpu".
                closeAllActiveEventsForAlarmName(existing.getName(), eventManager);
            }
            // Same double store as in saveOrUpdateAlarm.
            existing = storeEntity(alarm);
            existing.setScopeId(alarm.getScopeId());
            existing.setUsers(alarm.getUsers());
            alarm = storeEntity(existing);
        }
        return alarm;
    }

    private boolean scopeIdChanged(NmsAlarm alarm, NmsAlarm existing) {
        // Two null scope ids count as unchanged; null against a value counts as changed.
        if (alarm.getScopeId() == null) {
            return (existing.getScopeId() != null) ? true : false;
        } 
        else {
            return !alarm.getScopeId().equals(existing.getScopeId());
        }
    }

    private boolean scopeTypeChanged(NmsAlarm alarm, NmsAlarm existing) {
        // Calls equals on the stored scope type, so a null new scope type counts as changed.
        return !existing.getScopeType().equals(alarm.getScopeType());
    }
    

    
}
