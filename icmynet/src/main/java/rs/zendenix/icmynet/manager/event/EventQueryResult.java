/*
 * Carries a query outcome: a boxed event count next to a list of events. Both fields are mutable
 * through setters, and the no-argument constructor leaves both null until they are set.
 */
package rs.zendenix.icmynet.manager.event;

import java.util.List;

import rs.zendenix.icmynet.model.event.Event;

public class EventQueryResult {

    private Long totalEventCount;
    private List<Event> events;

    public EventQueryResult() {}

    public EventQueryResult(Long totalEventCount, List<Event> events) {
        this.totalEventCount = totalEventCount;
        this.events = events;
    }

    public Long getTotalEventCount() {
        return totalEventCount;
    }

    public void setTotalEventCount(Long totalEventCount) {
        this.totalEventCount = totalEventCount;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

}
