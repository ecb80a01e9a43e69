package rs.zendenix.icmynet.model.multilog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.zendenix.icmynet.common.criterion.CriterionFactory;
import rs.zendenix.icmynet.model.event.Event;

/**
 * Object which holds alarm event ids, sorted by alarm level. One activator
 * condition is kept per alarm level.
 *
 */
public class AlarmSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Keyed by event level. Ids keep insertion order and duplicates are not filtered, so adding
     * the same event twice counts it twice in sizeBySeverity.
     */
    private HashMap<Integer, List<Long>> map = new HashMap<>();
    /**
     * Indexed by event level, so addEvent only accepts levels 0 to 7. Any other level throws
     * ArrayIndexOutOfBoundsException after the id has already been stored in the map.
     */
    private String[] condition = new String[8];


    /**
     * Method to add event to summary
     * @param event event to add
     */
    public void addEvent(Event event) {
        List<Long> list = map.get(event.getLevel());
        int level = event.getLevel();
        if (list == null) {
            list = new ArrayList<>();
            map.put(level, list);
        }
        list.add(event.getId());

        // The first event seen at a level fixes that level's condition, and later events at the
        // same level never replace it.
        if (condition[level] == null) {
            // Eventlog conditions go through CriterionFactory and toString, while other modules'
            // conditions are stored as given. The event's module must not be null.
            if ("eventlog".equals(event.getModule().getTag())) {
                condition[level] = CriterionFactory.create(event.getActivatorCondition()).toString();
            } else {
                condition[level] = event.getActivatorCondition();
            }
        }
    }

    /**
     * Gets number of alarm levels in summary
     * @return number of alarm levels in summary
     */
    public int size() {
        return map.size();
    }


    /**
     * Gets number of events (alarm messages) with specific severity in summary
     * @param severity
     * @return number of events in summary with specific severity
     */
    public int sizeBySeverity(int severity) {
        List<Long> list = map.get(severity);
        return list == null ? 0 : list.size();
    }


    /**
     * Check if summary contains event with given id
     * @param id
     * @return true if given event id found, false otherwise
     */
    public boolean contains(Long id) {
        for ( Map.Entry<Integer, List<Long>> entry : map.entrySet() ) {
            if ( entry.getValue().contains(id) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if summary contains any of the events with given id's
     * @param ids
     * @return true if any given event id found, false otherwise
     */
    public boolean containsAny(List<Long> ids) {

        // Linear scan over every level's list for every id. An empty ids list returns false.
        for ( Map.Entry<Integer, List<Long>> entry : map.entrySet() ) {


            for ( Long id : ids ) {
                if ( entry.getValue().contains(id) ) {
                    return true;
                }

            }
        }
        return false;
    }


    /**
     * Gets number of different severities in this summary.
     *
     */
    public int getSeverityCount(){
        // Same value as size().
        return map.keySet().size();
    }

    /**
     * Gets alarm messages for specific severity
     * @param severity
     * @return list of alarm messages for specific severity
     */
    public List<Long> getBySeverity(int severity){
        // Returns null when no event has this level. Otherwise it returns the summary's own list,
        // so changes to it change the summary.
        return map.get(severity);
    }

    /**
     * Gets conditions for specific severity
     * @param severity
     * @return String represents conditions for specific severity
     */
    public String getConditionBySeverity(int severity){ return condition[severity];};

    /**
     * Gets all conditions in summary collected for different severities
     */
    public String[] getConditions() { return condition; }

    /**
     * Gets only severity when it is single severity in summary.
     * @return the first severity level found in this summary
     */
    public int getSingleSeverity() {
            // Throws NoSuchElementException on an empty summary. With several levels the result
            // follows HashMap iteration order, so call this only when size() is 1.
            return map.keySet().iterator().next();
        }
}
