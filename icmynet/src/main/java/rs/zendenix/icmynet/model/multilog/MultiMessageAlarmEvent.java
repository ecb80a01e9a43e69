package rs.zendenix.icmynet.model.multilog;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.ModuleUtils;
import rs.zendenix.icmynet.manager.event.EventManager;
import rs.zendenix.icmynet.manager.event.EventManagerImpl;
import rs.zendenix.icmynet.manager.multilog.MultilogManager;
import rs.zendenix.icmynet.manager.multilog.MultilogManagerImpl;
import rs.zendenix.icmynet.model.event.Event;

/**
 * Class used to track active EventlogAlarm from Eventlog module.
 * It associates the EventlogAlarm and Exporter to be tracked with
 * all received matching messages. Each received message expands the
 * queue, and each check flushes messages older than the time limit
 * from the queue.
 *
 */
public class MultiMessageAlarmEvent {

    private EventlogAlarm alarm;
    private IPAddress exporter;
    /**
     * Computed as time limit × period type duration.
     */
    private long period; // period in miliseconds during which count is calculated
    private boolean active; // true when process matching criteria
    /**
     * Must stay ordered by time. check() flushes from the head and stops at the first message
     * inside the window, so an older message added later is never flushed.
     */
    private List<HasTime> list; // list of messages in order of time occurrence
    private int threshold; // threshold value of count to exceed
    private String key; // id of this object
    /**
     * Guards the list and counters shared between add() and check().
     */
    private final Lock lock = new ReentrantLock(); // lock to synchronize messages
    private Date startActive; // time when process of matching started
    private Date lastCheck; // time of the most recent check
    private Event event; // event to return
    private int max; // maximum rate = messages/second
    private int receivedInCheckPeriod; // number of messages received in one ciycle of check/thread
    private int startActiveMessageCount; // number of messages when process started
    private int totalActiveMessageCount; // accumulator for total number of messages received

    /**
     * Constructor
     *
     * @param key string used as key to identify this object
     * @param alarm {@link EventlogAlarm} to be tracked for this instance of class
     * @param exporter {@link IPAddress} of exporter for this class
     */
    public MultiMessageAlarmEvent(String key, EventlogAlarm alarm, IPAddress exporter) {
        this.key = key;
        this.exporter = exporter;
        this.alarm = alarm;
        this.list = new LinkedList<>();
        this.threshold = alarm.getMessageCountLimit();
        // Computed in long so that large time limits stay within range.
        this.period = (long) alarm.getTimeLimit() * alarm.getPeriodType().getDuration();
        this.max = 0;
        this.receivedInCheckPeriod = 0;
    }

    /**
     * Adds message to collection
     *
     * @param message {@link HasTime} representing received message
     */
    public void add(HasTime message) {

        lock.lock();
        try {
            list.add(message);
            // Counted only while active. Messages already in the window at activation are counted
            // separately in startActiveMessageCount.
            receivedInCheckPeriod ++; // increase for rate calculation
            if (active) {
            	totalActiveMessageCount ++;
            }
        } catch (Exception e) {
           // A failed add is swallowed, and the message is simply not tracked.
           return;
        } finally {
            lock.unlock();
        }

    }

    /**
     * Method to be called after adding previous message, to flush old messages according to
     * EventlogAlarm count/time condition.
     *
     * @return Event representing event that can determine change in EventlogAlarm status.
     *
     */
    public Event check() {
        Date currentTime = new Date();
        // A message timed exactly at the window start is kept. Only messages strictly older are
        // dropped.
        long start = currentTime.getTime() - period;
        lock.lock();
        try {
            // First, flush outdated
           Iterator<HasTime> it = list.iterator();
            while (it.hasNext()) {
                HasTime message = it.next();
                // If time of this message is before start, it is flushed
                if (message.getTime().getTime() < start) {
                    it.remove();
                } else {
                    break;
                }
            }
            int current = list.size();
            // The first check only records lastCheck. Example: 50 messages over 2000 ms gives
            // round(1000 × 50 / 2000) = 25 per second. Two checks in the same millisecond divide
            // by zero in float, which Math.round turns into Integer.MAX_VALUE, or 0 when no
            // messages arrived.
            if (lastCheck != null) {
                // calculate rate in messages per second since the last check
                int currMax = Math.round(1000.0F * receivedInCheckPeriod
                        / (currentTime.getTime() - lastCheck.getTime()));
                if (currMax > max) {
                    max = currMax;
                }
            }
            receivedInCheckPeriod = 0;
            lastCheck = currentTime;

            // Earliest message time in the window, or now if the window is empty. It becomes the
            // event's start time.
            long startAlarmTime = currentTime.getTime();
            for (HasTime m : list) {

                if (m.getTime().getTime() < startAlarmTime ) {
                    startAlarmTime = m.getTime().getTime();
                }
            }

            // Inclusive: a count equal to the limit activates the alarm.
            if (current >= threshold) {
                if ( !active ) {
                    // If not active, activate and start keeping events in eventSummary
                    active = true;
                    startActive = currentTime;
                    // Returned only once per activation. Later checks look it up by
                    // this.event.getId(), so the caller must give it an id before the next check.
                    this.event = new Event();
                    event.setActivatorDescription(alarm.getName());
                    event.setActivatorCondition(alarm.getCriterion().toPrefixNotation());
                    event.setTriggeringValues( current + " messages occurred");
                    event.setCategory(alarm.getAlarmType().name());
                    event.setLevel(alarm.getLevel());
                    event.setSourceIP(exporter);
                    event.setSourceDescription(EventlogAlarmUtils.getAlarmSourceDescription(alarm, exporter));
                    event.setStartMessage(alarm.getMessage() );
                    event.setCount(1L);
                    event.setStartTime(new Date(startAlarmTime));
                    event.setModule(ModuleUtils.moduleMap.get("eventlog"));
                    // Added to totalActiveMessageCount to report the end total. Example: 10 here
                    // plus 4 later gives 14.
                    startActiveMessageCount = current; // number of messages when alarm activated
                    return event;
                } else {
                	// While the alarm stays above threshold, each check consults the database to
                	// see whether the event was ended elsewhere, and reloads the alarm settings.
                	EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
                	Event dbEvent;
                	Optional<EventlogAlarm> opAlarm;
                	try {
                	EventManager eventMgr = new EventManagerImpl();
                	eventMgr.setEm(em);
                	dbEvent = eventMgr.findEventById(this.event.getId());
                	
		    		MultilogManager mm = new MultilogManagerImpl();
		    		mm.setEm(em);
		    		opAlarm 
		    			= mm.findAllEventlogAlarms().stream().filter(al -> al.getId().equals(alarm.getId())).findFirst();
                	} finally {
		    		em.close();
                	}
		    		
                	
                	// If the stored event has no end time, control falls through and check returns
                	// null.
                	if (dbEvent.getEndTime() != null) {
	                	// If the active event has been ended in the database, it will be returned and deactivated
		                Event endedEvent = deactivateAndReturnEvent(currentTime);
		                
		                // If alarm thresholds changed, update new thresholds
		                if ( opAlarm.isPresent() ) {
		                	// The list was already cleared, so the new threshold and period apply
		                	// from the next window.
		                	alarm = opAlarm.get();
		                	threshold = alarm.getMessageCountLimit();
		                    period = (long) alarm.getTimeLimit() * alarm.getPeriodType().getDuration();
		                } else {
		                	return endedEvent;
		                }
		                return endedEvent;
                	}
                }
            } else {
            	// Count dropped below threshold while active
            	if (active) {
	            	// If there is an event that is active, it will be returned and deactivated,
	            	Event deactivatedEvent = deactivateAndReturnEvent(currentTime);
            		// The returned event carries its end time and the total message count.
            		return deactivatedEvent;
            	}
            }

        } catch (Exception e) {
            // Any failure reports the same as no status change.
            return null;
        } finally {
            lock.unlock();
        }
        
		// Null means no status change.
		return null;

    }

    private Event deactivateAndReturnEvent(Date currentTime) {
        Event returnEvent = event;
        returnEvent.setEndTime(currentTime);
        int totalNumberOfMessages = startActiveMessageCount + totalActiveMessageCount;
        returnEvent.setEndMessage("Total messages received while active: " + totalNumberOfMessages);
        event = null;
        max = 0;
        totalActiveMessageCount = 0;
        active = false;
        // Clearing the window means a new activation needs threshold fresh messages. Counted
        // messages are never reused.
        list = new LinkedList<>();
        return returnEvent;
    }

    public String getKey() {
        return key;
    }
    
    public boolean isEmpty() {
        lock.lock();
        try {
            return list.isEmpty();
        } catch (Exception e) {
            return true;
        } finally {
            lock.unlock();
        }
    }

    public boolean isActive() {
        return active;
    }
    
    public EventlogAlarm getAlarm() {
        return alarm;
    }
    
    public IPAddress getExporter() {
        return exporter;
    }

}
