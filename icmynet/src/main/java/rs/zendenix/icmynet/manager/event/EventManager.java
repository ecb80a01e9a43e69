/*
 * Declares the event store operations: lookups of all, active, per-period and per-description
 * events, a parameter-driven paged query, saving with or without a module name, JDBC batch insert
 * and update on a caller's connection, and deletes by age, source description, device or
 * component. EventManagerImpl implements it with JPA and JDBC.
 */
package rs.zendenix.icmynet.manager.event;

import java.sql.Connection;
import java.util.Date;
import java.util.List;

import rs.zendenix.icmynet.manager.core.IAbstractManager;
import rs.zendenix.icmynet.model.event.Event;
import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;

public interface EventManager extends IAbstractManager {
	public List<Event> findAllEvents();

	public List<Event> findAllActiveEvents();

	public List<Event> findAllActiveEventsForModule(ModuleIdentificator moduleIdentificator);

	public List<Event> findAllEventsForPeriod(Date start, Date end);
	
	public List<Event> findAllEventsForPeriodDescribedBy(Date start, Date end, String sourceDescription);
	
	public List<Event> findAllActiveEventsForPeriod(Date start, Date end);

	public List<Event> findAllActiveEventsDescribedBy(String sourceDescription);
	
	public List<Long> findAllEventIDsForModuleDescribedBy(String sourceDescription, ModuleIdentificator module);
	
	public EventQueryResult queryEvents(EventQueryParameters parameters);

	public Event saveEvent(Event event);
	
	public Event saveEvent(Event event, String moduleName);

	public Event findEventById(Long id);

	/**
	 * Bulk-insert events into database
	 * 
	 * @param connection jdbc connection to be used
	 * @param moduleId "source" of events (id_cip_sys_module as in database)
	 * @param events events to insert
	 * @param setGenratedIds are the generated keys to be read back from database
	 */
	public void batchInsertEventList(Connection connection, Integer moduleId, List<Event> events, boolean setGenratedIds);

	/**
	 * Counterpart of batchInsertEventList that updates existing rows on the given connection,
	 * matched by each event's id.
	 */
	public void batchUpdateEventList(Connection connection, Integer moduleId, List<Event> events);
	
	public int deleteEventsBefore(long timeInMillis, ModuleIdentificator module);
	
	/**
	 * Removes at most maxNumber matching events, while the two-argument overload has no limit.
	 */
	public int deleteEvents(String sourceDescriptorLike, ModuleIdentificator module, int maxNumber);

	public int deleteEvents(String sourceDescriptor, ModuleIdentificator module);

	public void deleteAllEventsForDevice(long deviceId, ModuleIdentificator module);

	public void deleteAllEventsForSubdevice(long deviceId, long componentId, ModuleIdentificator module);
	
}
