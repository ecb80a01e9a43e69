/*
 * Counts still-open events per severity level with one JPA criteria query and folds the rows into
 * an EventStatistics. getEventsStatistics builds the query on the em entity manager inherited from
 * AbstractManager, and processRawResult turns each grouped row into one setCount call.
 */
package rs.zendenix.icmynet.manager.event;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Stream;

import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.event.Event;
import rs.zendenix.icmynet.model.event.Event_;
import rs.zendenix.icmynet.utility.SeverityLevel;
import rs.zendenix.icmynet.utility.shared.EventStatistics;

public class EventStatisticsManager extends AbstractManager {

	private static Logger logger = LogManager.getLogger(EventStatisticsManager.class);
	
	public EventStatisticsManager() {
	}
	
	/**
	 * Counts events that started at or before end and have no end time. Any exception, such as a
	 * null descriptor array or an unexpected row type, is logged and answered with an empty
	 * EventStatistics instead of being thrown.
	 */
	public EventStatistics getEventsStatistics(Date end, String... sourceDescriptors) {
		try {
			CriteriaBuilder builder = em.getCriteriaBuilder();
			CriteriaQuery<Object[]> query = builder.createQuery(Object[].class);
			Root<Event> root = query.from(Event.class);
            Path<Integer> severity = root.get(Event_.level);
			Expression<Long> count = builder.count(root.get(Event_.id));
			query.multiselect(severity, count);
            
			List<Predicate> wherePredicates = new LinkedList<>();
            Path<Date> startTime = root.get(Event_.startTime);
            wherePredicates.add( builder.lessThanOrEqualTo(startTime, end) );
			
	        // only events that are still open
	        Path<Date> endTime = root.get(Event_.endTime);
	        wherePredicates.add( builder.isNull(endTime) );
	        
	        Path<String> sourceDescriptorField = root.get(Event_.sourceDescription);
	        // Each descriptor becomes a prefix LIKE (descriptor plus %), and the predicates are
	        // OR-ed together; with no descriptors reduce is empty, no source filter is added and
	        // every open event counts.
	        Stream.of(sourceDescriptors)
	        	.map(descriptor -> descriptor + "%")
	        	.map(descriptor -> builder.like(sourceDescriptorField, descriptor))
	        	.reduce(builder::or)
	        	.ifPresent(wherePredicates::add);
			
	        query.where( wherePredicates.toArray( new Predicate[0] ) );
			// One row per level: index 0 holds the level and index 1 its count, the layout
			// processRawResult casts against.
			query.groupBy(severity);
			TypedQuery<Object[]> emQuery = em.createQuery(query);
			
			return processRawResult( emQuery.getResultList() );
		} catch (Exception e) {
			logger.error("Error", e);
			return new EventStatistics();
		}
	}

	private EventStatistics processRawResult(List<Object[]> rawResult) {
		EventStatistics toRet = new EventStatistics();
		for(Object[] row : rawResult) { 
			SeverityLevel severity = SeverityLevel.getByLevel((int) row[0]);
			// Levels with no open events produce no row, so setCount is never called for them.
			long count = (long) row[1];
			toRet.setCount(severity, count);
		}
		return toRet;
	}
	
}
