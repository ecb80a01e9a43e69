/*
 * Loads the all-traffic total samples whose time lies between start and end, both inclusive, and
 * returns them oldest first. They come from the grain-specific entity class that the grain manager
 * picks for the start date. Rows tied to a subnet or a subnet set are excluded, and any failure is
 * logged and turned into an empty list.
 */
package rs.zendenix.icmynet.manager.netflow.dashboard;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.netflow.PatternManagerImpl;
import rs.zendenix.icmynet.manager.netflow.TrafficGrainManager;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotal;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG1;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG2;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG3;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public class AllTrafficDataLoaderManager extends AbstractManager {
	
	private Logger logger = Logger.getLogger(AllTrafficDataLoaderManager.class);
	
	private TrafficGrainManager grainManager = new TrafficGrainManager();
	private PatternManagerImpl patternManager = new PatternManagerImpl();
	
	/**
	 * Passes the EntityManager on, so the grain lookup and the pattern lookup use the same one as
	 * the query.
	 */
	@Override
	public void setEm(EntityManager em) {
		super.setEm(em);
		grainManager.setEm(em);
		patternManager.setEm(em);
	}
	
	@SuppressWarnings("unchecked")
	public List<PatternSubnetTotal> getSamplesInTimeframe(Date start, Date end) {
		try {
			CriteriaBuilder builder = em.getCriteriaBuilder();
			
			TrafficGrain grain = grainManager.getGrainToRead(start);
			
			Class<? extends PatternSubnetTotal> ce = getClassForGrain(grain);
			CriteriaQuery<PatternSubnetTotal> querySamples = (CriteriaQuery<PatternSubnetTotal>) builder.createQuery(ce);
			
			Root<PatternSubnetTotal> entitySamples = (Root<PatternSubnetTotal>) querySamples.from(ce);
			
			List<Predicate> predicateList = new ArrayList<>();
			Path<Date> time = entitySamples.get("time");
			predicateList.add(builder.greaterThanOrEqualTo(time, start));
			predicateList.add(builder.lessThanOrEqualTo(time, end));
			
			Path<Pattern> pattern = entitySamples.get("pattern");
			Path<Subnet> subnet = entitySamples.get("subnet");
			Path<SubnetSet> set = entitySamples.get("set");
			// The all-traffic pattern is looked up again on every call and compared as an entity.
			predicateList.add(builder.equal(pattern, patternManager.getAllTrafficPattern()));
			// Only rows with neither a subnet nor a set attached pass, which leaves the rows not
			// split by either.
			predicateList.add(builder.isNull(subnet));
			predicateList.add(builder.isNull(set));
			
			Predicate[] predicates = new Predicate[predicateList.size()];
			predicateList.toArray(predicates);
			
			querySamples.select(entitySamples);
			querySamples.where(predicates);
			
			// Ascending time returns the series oldest first; rows with equal times come in
			// whatever order the database gives.
			querySamples.orderBy(builder.asc(time));
			
			return em.createQuery(querySamples)
					.getResultList();
		} catch (Exception ex) {
			// Callers cannot tell a failed query from an empty window, since both give an empty
			// list.
			logger.error("", ex);
			return new ArrayList<PatternSubnetTotal>();
		}
	}
	
	/**
	 * Maps the grain to its entity class; any grain outside the three returns null.
	 */
	private Class<? extends PatternSubnetTotal> getClassForGrain(TrafficGrain grain) {
		switch (grain) {
			case ONE:
				return PatternSubnetTotalG1.class;
			case TWO:
				return PatternSubnetTotalG2.class;
			case THREE:
				return PatternSubnetTotalG3.class;
			default:
				return null;
		}
	}
	
	public void setGrainManager(TrafficGrainManager grainManager) {
		this.grainManager = grainManager;
	}
}
