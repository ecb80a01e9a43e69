/*
 * Supports a top-services view in two steps. getTopNServices ranks port numbers by total bytes
 * across four byte columns in a time window and returns the first topN, and getSamples then loads
 * the sample rows for those ports. Both read only all-traffic rows with no subnet and no subnet
 * set, from the entity class the grain manager picks for the start date. Errors are logged and
 * give an empty list.
 */
package rs.zendenix.icmynet.manager.netflow.dashboard;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.netflow.PatternManagerImpl;
import rs.zendenix.icmynet.manager.netflow.TrafficGrainManager;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetService;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetServiceG1;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetServiceG2;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetServiceG3;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public class TopServicesDataLoaderManager extends AbstractManager {
	
	private Logger logger = Logger.getLogger(TopServicesDataLoaderManager.class);
	
	private TrafficGrainManager grainManager = new TrafficGrainManager();
	private PatternManagerImpl patternManager = new PatternManagerImpl();
	
	@Override
	public void setEm(EntityManager em) {
		super.setEm(em);
		grainManager.setEm(em);
		patternManager.setEm(em);
	}
	
	@SuppressWarnings("unchecked")
	public List<PatternSubnetService> getSamples(Date start, Date end, List<Integer> servicesToSelect) {
		try {
			// A missing or empty port list returns at once, so no IN clause is built over an empty
			// collection.
			if (servicesToSelect == null || servicesToSelect.isEmpty()) {
				return new ArrayList<>();
			}
			
			CriteriaBuilder builder = em.getCriteriaBuilder();
			TrafficGrain grain = grainManager.getGrainToRead(start);
			
			Class<? extends PatternSubnetService> ce = getClassForGrain(grain);
			// The all-traffic pattern is fetched once per call, before the query, and used as an
			// entity in the equality test.
			Pattern allTrafficPattern = patternManager.getAllTrafficPattern();
			
			CriteriaQuery<PatternSubnetService> querySamples = (CriteriaQuery<PatternSubnetService>) builder.createQuery(ce);
			Root<PatternSubnetService> entitySamples = (Root<PatternSubnetService>) querySamples.from(ce);
			querySamples.select(entitySamples);
			
			List<Predicate> predicateList = new ArrayList<Predicate>();
			Path<Date> time = entitySamples.get("time");
			predicateList.add(builder.greaterThanOrEqualTo(time, start));
			predicateList.add(builder.lessThanOrEqualTo(time, end));
			
			Path<Pattern> pattern = entitySamples.get("pattern");
			predicateList.add(builder.equal(pattern, allTrafficPattern));	// All Traffic
			
			Path<SubnetSet> set = entitySamples.get("set");
			predicateList.add(builder.isNull(set));
			
			Path<Subnet> subnet = entitySamples.get("subnet");
			predicateList.add(builder.isNull(subnet));
			
			Path<Integer> port = entitySamples.get("portNumber");
			// IN keeps rows whose port is any of the requested numbers; duplicates in the list
			// change nothing.
			predicateList.add(port.in(servicesToSelect));
			
			Predicate[] predicates = new Predicate[predicateList.size()];
			predicateList.toArray(predicates);
			// The array passed to where is ANDed. A row must therefore meet the time window,
			// pattern, null set, null subnet and port filters together.
			querySamples.where(predicates);
			
			return em.createQuery(querySamples)
					.getResultList();
		} catch (Exception ex) {
			logger.error("", ex);
			return new ArrayList<PatternSubnetService>();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Integer> getTopNServices(Date start, Date end, int topN) {
		try {
			CriteriaBuilder builder = em.getCriteriaBuilder();
			TrafficGrain grain = grainManager.getGrainToRead(start);
			Class<? extends PatternSubnetService> from = getClassForGrain(grain);
			Pattern allTrafficPattern = patternManager.getAllTrafficPattern();
			
			// The query returns only the port column, so results are bare Integers.
			CriteriaQuery<Integer> querySamples = builder.createQuery(Integer.class);
			
			// FROM
			Root<PatternSubnetService> entitySamples = (Root<PatternSubnetService>) querySamples.from(from);
			
			// SELECT
			Path<Integer> port = entitySamples.get("portNumber");
			querySamples.select(port);

			// WHERE
			List<Predicate> predicateList = new ArrayList<Predicate>();
			Path<Date> time = entitySamples.get("time");
			predicateList.add(builder.greaterThanOrEqualTo(time, start));
			predicateList.add(builder.lessThanOrEqualTo(time, end));
			Path<Pattern> pattern = entitySamples.get("pattern");
			predicateList.add(builder.equal(pattern, allTrafficPattern));	// All Traffic
			Path<SubnetSet> set = entitySamples.get("set");
			predicateList.add(builder.isNull(set));
			Path<Subnet> subnet = entitySamples.get("subnet");
			predicateList.add(builder.isNull(subnet));
			Predicate[] predicates = new Predicate[predicateList.size()];
			predicateList.toArray(predicates);
			querySamples.where(predicates);
			
			// GROUP BY
			querySamples.groupBy(port);
			
			// ORDER BY
			// ... all bytes, src and dst
			Path<Long> byteInSrc = entitySamples.get("bytesInSrc");
			Path<Long> byteOutSrc = entitySamples.get("bytesOutSrc");
			Path<Long> byteInDst = entitySamples.get("bytesInDst");
			Path<Long> byteOutDst = entitySamples.get("bytesOutDst");
			// For each row, the four byte columns are added in pairs and then together, and the
			// outer sum totals the rows per port. For example, a row with 100, 200, 300 and 400
			// contributes 1000.
			Expression<? extends Number> avgVolume = builder.sum(
					builder.sum(
							builder.sum(byteInSrc, byteOutSrc), 
							builder.sum(byteInDst, byteOutDst)));
			// Descending order lists the busiest port first, and setMaxResults keeps the top topN.
			querySamples.orderBy(builder.desc(avgVolume));
			
			return em.createQuery(querySamples)
					.setMaxResults(topN)
					.getResultList();
		} catch (Exception ex) {
			// Any exception, including a negative topN rejected by setMaxResults, is logged and
			// yields an empty list.
			logger.error("", ex);
			return new ArrayList<Integer>();
		}
	}
	
	/**
	 * Maps the grain to its service class; any other grain returns null.
	 */
	private Class<? extends PatternSubnetService> getClassForGrain(TrafficGrain grain) {
		switch (grain) {
			case ONE:
				return PatternSubnetServiceG1.class;
			case TWO:
				return PatternSubnetServiceG2.class;
			case THREE:
				return PatternSubnetServiceG3.class;
			default:
				return null;
		}
	}
	
	public void setGrainManager(TrafficGrainManager grainManager) {
		this.grainManager = grainManager;
	}
}
