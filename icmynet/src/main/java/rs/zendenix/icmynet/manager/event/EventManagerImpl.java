/*
 * Reads, writes and deletes Event rows in two ways: through the inherited entity manager em for
 * named queries, criteria queries and entity storage, and through raw JDBC for batch inserts,
 * batch updates and bulk deactivation on the event_alarm_action.event table. queryEvents turns an
 * EventQueryParameters object into one set of predicates that feed both a count query and a paged,
 * sorted data query, returned together as an EventQueryResult. Device and component deletes build
 * a source description string, collect matching IDs with findAllEventIDsForModuleDescribedBy, then
 * remove them with a bulk named query. The JDBC batch methods handle commit and rollback on the
 * connection they are given.
 */
package rs.zendenix.icmynet.manager.event;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.persistence.Query;
import javax.persistence.TemporalType;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.ModuleUtils;
import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.login.LoginManager;
import rs.zendenix.icmynet.manager.login.LoginManagerImpl;
import rs.zendenix.icmynet.model.event.Event;
import rs.zendenix.icmynet.model.event.Event_;
import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;
import rs.zendenix.icmynet.model.nms.NmsAlarmScopeType;

public class EventManagerImpl extends AbstractManager implements EventManager {

	private static Logger logger = LogManager.getLogger(EventManagerImpl.class);
	
	@Override
	public List<Event> findAllEvents() {
		return em.createNamedQuery("Event.getAllEvents", Event.class).getResultList();
	}

	/**
	 * We consider as active events those events whose endTime has not been specified
	 */
	@Override
	public List<Event> findAllActiveEvents() {
		return em.createNamedQuery("Event.getAllActiveEvents", Event.class).getResultList();
	}

	/** 
	 * We consider as active events those events whose endTime has not been specified
	 */
	@Override
	public List<Event> findAllActiveEventsForModule(ModuleIdentificator moduleIdentificator) {
		return em.createNamedQuery("Event.getAllActiveEventsForModule", Event.class)
				.setParameter("moduleIdentificator", moduleIdentificator)
				.getResultList();
	}

	/**
	 * Any failure from the query is logged and swallowed, so callers get null rather than an
	 * exception or an empty list.
	 */
	@Override
	public List<Event> findAllEventsForPeriod(Date start, Date end) {
		List<Event> result = null;
		
		try {
			result = em.createNamedQuery("Event.getAllEventsForPeriod", Event.class)
					.setParameter("start", start)
					.setParameter("end", end)
					.getResultList();
		} catch (Exception e) {
			logger.error("Cannot find events for period", e);
		}
		
		return result;
	}

	/**
	 * The description is matched as a prefix: % is appended but not prepended, so "sw1" becomes
	 * "sw1%". A failure yields null, as in findAllEventsForPeriod.
	 */
	@Override
	public List<Event> findAllEventsForPeriodDescribedBy(Date start, Date end, String sourceDescription) {
		List<Event> result = null;
		
		try {
			result = em.createNamedQuery("Event.getAllEventsForPeriodAndDescription", Event.class)
					.setParameter("start", start)
					.setParameter("end", end)
					.setParameter("description", sourceDescription + "%")
					.getResultList();
		} catch (Exception e) {
			logger.error("Cannot find events for period and description", e);
		}
		
		return result;
	}

	/**
	 * Failures are logged and yield null instead of an exception.
	 */
	@Override
	public List<Event> findAllActiveEventsForPeriod(Date start, Date end) {
		List<Event> result = null;
		
		try {
			result = em.createNamedQuery("Event.getAllActiveEventsForPeriod", Event.class)
					.setParameter("end", end)
					.getResultList();
		} catch (Exception e) {
			logger.error("Cannot find active events for period", e);
		}
		
		return result;
	}

	/**
	 * Matches the text anywhere in the description, so "sw1" becomes "%sw1%"; unlike the period
	 * lookups, query errors propagate to the caller.
	 */
	@Override
	public List<Event> findAllActiveEventsDescribedBy(String descriptionPart) {
		return em.createNamedQuery("Event.getAllActiveEventsForDescription", Event.class)
				.setParameter("description", "%" + descriptionPart + "%")
				.getResultList();
	}

	/**
	 * Returns only IDs, with the same %part% wrapping; the device and component deletes use these
	 * IDs for Event.bulkDelete.
	 */
	@Override
	public List<Long> findAllEventIDsForModuleDescribedBy(String descriptionPart, ModuleIdentificator module) {
		return em.createNamedQuery("Event.getByModuleAndSourceDescription", Long.class)
				.setParameter("description", "%" + descriptionPart + "%")
				.setParameter("module", module)
				.getResultList();
	}

	/**
	 * Collects every filter into predicateList, then uses the same predicate array for a count
	 * query and the data query, so totalCount is the number of matches before offset and size
	 * apply. An absent filter adds nothing, and builder.and over an empty array is a true
	 * conjunction, so with no filters set every event is counted and returned.
	 */
	public EventQueryResult queryEvents(EventQueryParameters parameters) {
		CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<Event> query = builder.createQuery(Event.class);
		Root<Event> entity = query.from(Event.class);
		
		ArrayList<Predicate> predicateList = new ArrayList<>();
		
		// Time filtering needs both bounds; if either is null, showOnlyActive is ignored as well.
		if (parameters.getStartTime() != null && parameters.getEndTime() != null) {
			Path<Date> startTime = entity.get("startTime");
			Path<Date> endTime = entity.get("endTime");
			
			// Overlap test: an event counts if it started by the window end and either ended at or
			// after the window start or has no end. For a window from 10 to 11, an event from 9 to
			// 10:30 matches, one from 9 to 9:30 does not, and an open event from 8 matches.
			if (!parameters.showOnlyActive()) {
				predicateList.add(builder.lessThanOrEqualTo(startTime, parameters.getEndTime()));
				predicateList.add(
						builder.or(builder.greaterThanOrEqualTo(endTime, parameters.getStartTime()),
								   builder.isNull(endTime)));
			} else {
				// With showOnlyActive the window bounds are not compared; only events whose
				// endTime is null pass.
				predicateList.add(
						builder.isNull(endTime));
			}
			
		}
		
		// Text filters are case-insensitive substring matches: both column and filter are
		// lowercased and the filter is wrapped in %, so "Sys" matches a module named "syslog".
		if (parameters.hasModuleFilter()) {
			String filter = "%" + parameters.getFilterByModule().toLowerCase() + "%";
			Path<String> moduleCondition = entity.get("module").get("name");
			predicateList.add(builder.like(builder.lower(moduleCondition), filter));
		}
		
		if (parameters.hasActivatorFilter()) {
			String filter = "%" + parameters.getFilterByActivator().toLowerCase() + "%";
			Path<String> activatorCondition = entity.get("activatorDescription");
			predicateList.add(builder.like(builder.lower(activatorCondition), filter));
		}
		
		if (parameters.hasCategoryFilter()) {
			String filter = "%" + parameters.getFilterByCategory().toLowerCase() + "%";
			Path<String> categoryCondition = entity.get("category");
			predicateList.add(builder.like(builder.lower(categoryCondition), filter));
		}
		
		// The descriptors are ORed together and the group is ANDed with the other filters;
		// ["Router", "sw1"] gives lower(sourceDescription) LIKE '%router%' OR LIKE '%sw1%'.
		if (parameters.hasSourceDescriptionsFilter()) {
			List<String> sourceDescriptors = parameters.getFilterBySourceDescriptions();
			ArrayList<Predicate> sourceDescrPredicates = new ArrayList<>();
			for (String descriptor : sourceDescriptors) {
				String filter = "%" + descriptor.toLowerCase() + "%";
				Path<String> sourceDescCondition = entity.get("sourceDescription");
				sourceDescrPredicates.add(builder.like(builder.lower(sourceDescCondition), filter));
			}
			predicateList.add(
					builder.or(makeArrayFromList(sourceDescrPredicates))
			);
		}
		
		if (parameters.hasEndMessageFilter()) {
			String filter = "%" + parameters.getFilterByEndMessage().toLowerCase() + "%";
			Path<String> messageCondition = entity.get(Event_.еndМessage);
			predicateList.add(builder.like(builder.lower(messageCondition), filter));
		}
		
		// IP, level and ID filters are tested only for null, so an empty level list or ID array is
		// still added as a condition.
		if (parameters.getFilterBySourceIp() != null) {
			Path<IPAddress> sourceIpCondition = entity.get("sourceIP");
			predicateList.add(builder.equal(sourceIpCondition, parameters.getFilterBySourceIp()));
		}
		
		if (parameters.getFilterByLevel() != null) {
			Path<Integer> severityCondition = entity.get("level");
			predicateList.add(severityCondition.in(parameters.getFilterByLevel()));
		}
		
		if (parameters.getFilterByEventIDs() != null) {
			Path<Long> idCondition = entity.get("id");
			predicateList.add(idCondition.in(Arrays.asList(parameters.getFilterByEventIDs())));
		}

		Predicate[] predicates = makeArrayFromList(predicateList);
		
		// The count runs first, with the same predicates and no paging.
		CriteriaQuery<Long> count = builder.createQuery(Long.class);
		Root<Event> countEntity = count.from(Event.class);
		count.select(builder.count(countEntity));
		count.where(builder.and(predicates));
		
		logger.debug("queryEvents (count) : " + count.toString());
		
		TypedQuery<Long> c = em.createQuery(count);
		Long totalCount = c.getSingleResult();
		
		query.select(entity);
		query.where(builder.and(predicates));
		
		// Defaults are field startTime and direction -1, so a request with no sort lists the
		// newest starts first. Any negative direction sorts descending; zero or positive sorts
		// ascending.
		String order = parameters.getSortByField();
		Integer direction = parameters.getSortDirection();
		
		if (order == null) {
			order = "startTime";
		}
		
		if (direction == null) {
			direction = -1;
		}
		
		// The end message attribute is spelled with Cyrillic letters (see Event).
		if ("endMessage".equals(order)) {
			order = Event_.еndМessage.getName();
		}
		
		// The sort field is used directly as an entity attribute name, except "module", which
		// sorts by the related module's name, and "endMessage", remapped above.
		if (!"module".equals(order)) {
			if (direction < 0) {
				query.orderBy(builder.desc(entity.get(order)));
			} else {
				query.orderBy(builder.asc(entity.get(order)));
			}
		} else {
			if (direction < 0) {
				query.orderBy(builder.desc(entity.get("module").get("name")));
			} else {
				query.orderBy(builder.asc(entity.get("module").get("name")));
			}
		}
		
		logger.debug("queryEvents (data) : " + query.toString());
		
		TypedQuery<Event> q = em.createQuery(query);
		// Offset and size apply only to the data query; a null value leaves that bound unset.
		if (parameters.getResultOffset() != null) {
			q.setFirstResult(parameters.getResultOffset());
		}
		if (parameters.getResultSize() != null) {
			q.setMaxResults(parameters.getResultSize());
		}
		
		return new EventQueryResult(totalCount, q.getResultList());
	}

	/**
	 * Converts the list into the array form taken by the varargs builder.and and builder.or calls.
	 */
	private Predicate[] makeArrayFromList(ArrayList<Predicate> predicates) {
		Predicate[] predicateArray = new Predicate[predicates.size()];
		predicates.toArray(predicateArray);
		return predicateArray;
	}

	@Override
	public Event saveEvent(Event event) {
		return super.storeEntity(event);
	}

	/**
	 * Resolves moduleName through ModuleUtils.moduleMap, then reloads that module by id with
	 * em.find, so the event is linked to an instance from this entity manager before it is stored.
	 * An unknown name throws IllegalArgumentException and nothing is stored.
	 */
	@Override
	public Event saveEvent(Event event, String moduleName) {
		LoginManager loginManager = new LoginManagerImpl();
		loginManager.setEm(em);
		
		ModuleIdentificator module = ModuleUtils.moduleMap.get(moduleName);
		if (module == null) {
			throw new IllegalArgumentException("No module in database for: " + moduleName);
		}
		
		module = em.find(ModuleIdentificator.class, module.getId());
		event.setModule(module);
		
		return super.storeEntity(event);
	}

	@Override
	public Event findEventById(Long id) {
		return super.findEntity(Event.class, id);
	}

	/**
	 * Inserts all events in one JDBC batch and one transaction. An empty list returns at once
	 * without touching the connection. Any exception triggers a rollback and is logged but not
	 * rethrown, so callers cannot tell success from failure; autocommit stays off afterwards.
	 */
	public void batchInsertEventList(Connection connection, Integer moduleId, List<Event> events, boolean setGenratedIds) {
		String insertQuery;
		try {
			if (!events.isEmpty()) {

				connection.setAutoCommit(false);

				// id_event is drawn from the sequence by nextval, so placeholders 1 to 14 start at
				// id_cip_sys_module, and the database casts the source IP string to inet.
				insertQuery = 	"INSERT INTO event_alarm_action.event " +
								"(id_event, id_cip_sys_module, enum_module_event_category, ind_notification, " + 
								"count, activator_desc, source_desc, source_ip, time_start, time_end, " +
								"message_start, message_end, level, activator_cond, triggering_values) VALUES " +
				"(nextval('event_alarm_action.event_id_event_seq'), ?,  ?,                ?,     ?,              ?,           ?,   ?::inet,          ?,        ?,             ?,           ?,     ?,              ?,                 ?);";

				PreparedStatement batch;
				if(setGenratedIds == true) {
					// generated keys are read back after executeBatch() below
					batch = connection.prepareStatement(insertQuery, Statement.RETURN_GENERATED_KEYS);
				} else {
					batch = connection.prepareStatement(insertQuery);
				}
				try {

				for (Event e : events) {
					batch.setLong(1, moduleId);
					batch.setString(2, e.getCategory());
					batch.setBoolean(3, Boolean.FALSE); // ind_notification
					batch.setLong(4, e.getCount());
					batch.setString(5, e.getActivatorDescription());
					batch.setString(6, e.getSourceDescription());
					batch.setString(7, e.getSourceIP().toString());
					batch.setTimestamp(8, new Timestamp(e.getStartTime().getTime()));
					// A missing end time is written as SQL NULL, leaving the row with no time_end.
					if (e.getEndTime() != null) batch.setTimestamp(9, new Timestamp(e.getEndTime().getTime()));
					else batch.setNull(9, Types.TIMESTAMP);
					batch.setString(10, e.getStartMessage());
					// New rows never get an end message, even if the event object has one.
					batch.setNull(11, Types.VARCHAR); // message_end
					batch.setInt(12, e.getLevel());
					batch.setString(13, e.getActivatorCondition());
					batch.setString(14, e.getTriggeringValues());

					batch.addBatch();
				}

				batch.executeBatch();

				// The i-th generated key goes to the i-th event, so keys must come back in
				// insertion order; if fewer rows return, the remaining events keep their previous
				// id.
				if(setGenratedIds == true) {
					ResultSet idsResultSet = batch.getGeneratedKeys();
					int i = 0;
					while (idsResultSet.next()) {
						events.get(i++).setId(idsResultSet.getLong(1));
					}
				}
				} finally {
					// The statement is closed before commit, whether or not the batch succeeded.
					batch.close();
				}
				connection.commit();
			}
		} catch (Exception e) {
			try {
				connection.rollback();
			} catch (SQLException e1) {
				logger.error("Could not rollback transaction", e1);
			}
			logger.error("Could not write syslog/trap events to database", e);
		}
	}

	/**
	 * Uses the same transaction and error handling as batchInsertEventList, but rows are matched
	 * on id_event, so each event needs an id, and every row's module and notification flag are
	 * overwritten.
	 */
	public void batchUpdateEventList(Connection connection, Integer moduleId, List<Event> events) {
		String updateQuery;
		try {
			if (!events.isEmpty()) {
				connection.setAutoCommit(false);
				updateQuery = 	"UPDATE event_alarm_action.event SET " +
								"id_cip_sys_module = ?, enum_module_event_category = ?, ind_notification = ?, count = ?, " + 
								"activator_desc = ?, source_desc = ?, source_ip = ?::inet, time_start = ?, time_end = ?, " +
								"message_start = ?, message_end = ?, level = ?, activator_cond = ?, triggering_values = ? WHERE " +
								"id_event = ?;";

				try (PreparedStatement batch = connection.prepareStatement(updateQuery)) {
				for (Event e : events) {
					batch.setLong(1, moduleId);
					batch.setString(2, e.getCategory());
					batch.setBoolean(3, Boolean.FALSE); // ind_notification
					batch.setLong(4, e.getCount());
					batch.setString(5, e.getActivatorDescription());
					batch.setString(6, e.getSourceDescription());
					batch.setString(7, e.getSourceIP().toString());
					batch.setTimestamp(8, new Timestamp(e.getStartTime().getTime()));
					batch.setTimestamp(9, new Timestamp(e.getEndTime().getTime()));
					batch.setString(10, e.getStartMessage());
					// Unlike the insert, the end message comes from the event when present.
					if (e.getEndMessage() != null) batch.setString(11, e.getEndMessage());
					else batch.setNull(11, Types.VARCHAR); // message_end
					batch.setInt(12, e.getLevel());
					batch.setString(13, e.getActivatorCondition());
					batch.setString(14, e.getTriggeringValues());
					// Parameter 15 is the id in the WHERE clause.
					batch.setLong(15, e.getId());
					batch.addBatch();
				}
				batch.executeBatch();
				}
				connection.commit();
			}
		} catch (Exception e) {
			try {
				connection.rollback();
			} catch (SQLException e1) {
				logger.error("Could not rollback transaction", e1);
			}
			logger.error("Could not write syslog/trap events to database", e);
		}
	}

	/**
	 * Removes the module's events older than the given time
	 *  
	 * @param dateBefore time in milliseconds
	 * @param module The module to operate on
	 * @return Number of deleted rows
	 */
	public int deleteEventsBefore(long dateBefore, ModuleIdentificator module) {
		// The millisecond cutoff becomes a Date bound with TemporalType.TIMESTAMP, so the time of
		// day is kept and not only the date.
		Query deleteEventsQuery = em.createNamedQuery("Event.deleteBefore");
		Date endTime = new Date(dateBefore);
		deleteEventsQuery.setParameter("endTime", endTime, TemporalType.TIMESTAMP);
		deleteEventsQuery.setParameter("module", module);
		int deletedRows = deleteEventsQuery.executeUpdate();
		logger.debug("Number of deleted events: " + deletedRows);
		logger.debug("Events for '" + module.getTag() + "' module older than " + endTime + " deleted");
		return deletedRows;
	}
	
	@Override
	public int deleteEvents(String sourceDescriptorLike, ModuleIdentificator module, int maxNumber) {
		List<Long> toDelete = em.createNamedQuery("Event.getByModuleAndSourceDescription", Long.class)
				.setParameter("module", module)
				.setParameter("description", sourceDescriptorLike)
				.setMaxResults(maxNumber)
				.getResultList();
		if (toDelete.isEmpty()) {
			return 0;
		}
		return em.createNamedQuery("Event.bulkDelete")
				.setParameter("list", toDelete)
				.executeUpdate();
	}

	@Override
	public int deleteEvents(String sourceDescriptorLike, ModuleIdentificator module) {
		// Uses the same module and description binding as the three-argument overload, but deletes
		// every match in one named update with no limit.
		return em.createNamedQuery("Event.deleteByModuleAndSourceDescription")
				.setParameter("module", module)
				.setParameter("description", sourceDescriptorLike)
				.executeUpdate();
	}

	@Override
	public void deleteAllEventsForDevice(long deviceId, ModuleIdentificator module) {
		// Builds the source description as the DEVICE scope constant's string form followed by the
		// id in parentheses, so id 42 ends in "(42)", then deletes the module's events whose
		// description matches it wrapped in %.
		String sourceDescription = NmsAlarmScopeType.DEVICE + "(" + deviceId + ")";
		List<Long> toDelete = findAllEventIDsForModuleDescribedBy(sourceDescription, module);
		if (toDelete.isEmpty()) return;
		em.createNamedQuery("Event.bulkDelete")
		.setParameter("list", toDelete)
		.executeUpdate();
	}

	@Override
	public void deleteAllEventsForSubdevice(long deviceId, long componentId, ModuleIdentificator module) {
		// Works like deleteAllEventsForDevice but with the COMPONENT scope and both ids joined by
		// a dash: device 42, component 7 gives "(42-7)".
		String sourceDescription = NmsAlarmScopeType.COMPONENT + "(" + deviceId + "-" + componentId + ")";
		List<Long> toDelete = findAllEventIDsForModuleDescribedBy(sourceDescription, module);
		if (toDelete.isEmpty()) return;
		em.createNamedQuery("Event.bulkDelete")
		.setParameter("list", toDelete)
		.executeUpdate();
	}
	
	/**
	 * Update 'time_end' field to current timestamp for all active events with specified module and activator description
	 * @param activatorDesc
	 * @param module
	 */
	public void deactivateAllActiveEventsForEventName(String activatorDesc, ModuleIdentificator module) {
		// Runs directly on the JDBC connection unwrapped from em and changes only rows whose
		// time_end is still NULL, so events that are already closed keep their end time. SQL
		// errors are logged, not rethrown, and the connection is closed in finally.
		Connection connection = em.unwrap(Connection.class);
		String updateQuery = 	"UPDATE event_alarm_action.event SET " +
								"time_end = current_timestamp WHERE " +
								"activator_desc = ? AND id_cip_sys_module = ? AND time_end IS NULL";
		try {
			PreparedStatement statement = connection.prepareStatement(updateQuery);
			statement.setString(1, activatorDesc);
			statement.setInt(2, module.getId());
			statement.execute();
		} catch (SQLException e) {
			logger.error("Error while deactivating all active events for event: ", e);
		} finally {
			try {
				connection.close();
			} catch (SQLException e) {
			}
		}
	}
}
