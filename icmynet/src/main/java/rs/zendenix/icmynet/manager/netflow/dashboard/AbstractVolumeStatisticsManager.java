/*
 * Runs one grouped, ranked volume-statistics query over an entity class chosen by the traffic
 * grain for the start date. Subclasses assign the three grain classes and build the select, where,
 * group-by and order-by parts in the abstract hooks. They build these parts with the builder and
 * root that getVolumeStatistics stores in fields just before calling the hooks.
 */
package rs.zendenix.icmynet.manager.netflow.dashboard;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;

import org.apache.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.netflow.TrafficGrainManager;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.VolumeStatistics;

public abstract class AbstractVolumeStatisticsManager<EntityType, VolumeIdType> extends AbstractManager {
	
	private Logger logger = Logger.getLogger(AbstractVolumeStatisticsManager.class);
	
	private TrafficGrainManager grainManager = new TrafficGrainManager();
	
	/**
	 * Subclasses must set all three. The check for this sits outside the try, so a missing class
	 * throws IllegalStateException to the caller instead of yielding an empty list.
	 */
	protected Class<? extends EntityType> grainClassG1;
	protected Class<? extends EntityType> grainClassG2;
	protected Class<? extends EntityType> grainClassG3;
	protected CriteriaBuilder builder;
	protected Root<? extends EntityType> entitySamples;
	
	@Override
	public void setEm(EntityManager em) {
		super.setEm(em);
		grainManager.setEm(em);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<VolumeStatistics<VolumeIdType>> getVolumeStatistics(Date start, Date end, int topN) {
		if (grainClassG1 == null || grainClassG2 == null || grainClassG3 == null) {
			throw new IllegalStateException("GrainClass fields must be defined in derived class");
		}
		try {
			builder = em.getCriteriaBuilder();
			
			TrafficGrain grain = grainManager.getGrainToRead(start);
			
			Class<? extends EntityType> ce = getClassForGrain(grain);
			// The raw cast is needed because a class literal cannot carry the type argument.
			// multiselect then builds each VolumeStatistics through a constructor that matches the
			// hook's selections in order.
			CriteriaQuery<VolumeStatistics<VolumeIdType>> q = (CriteriaQuery) builder.createQuery(VolumeStatistics.class);
			
			entitySamples = q.from(ce);
			
			List<Selection<?>> abstractList = select();
			Selection<?>[] selections = abstractList.toArray(new Selection<?>[0]);
			q.multiselect(selections);
			
			List<Predicate> predicateList = where(start, end);
			Predicate[] predicates = predicateList.toArray(new Predicate[0]);
			q.where(predicates);
			
			q.groupBy(groupBy());
			
			q.orderBy(orderBy());
			
			// Rows are cut to topN after ordering, so the hook's order decides which rows are
			// kept.
			return em.createQuery(q)
					.setMaxResults(topN)
					.getResultList();
		} catch (Exception ex) {
			// Every failure inside the try, including an unhandled grain, is logged and ends as an
			// empty list.
			logger.error("", ex);
			return new ArrayList<VolumeStatistics<VolumeIdType>>();
		}
	}
	
	protected abstract List<Selection<?>> select();
	protected abstract List<Predicate> where(Date start, Date end);
	protected abstract Order orderBy();
	protected abstract List<Expression<?>> groupBy();	
	
	private Class<? extends EntityType> getClassForGrain(TrafficGrain grain) {
		switch (grain) {
			case ONE:
				return grainClassG1;
			case TWO:
				return grainClassG2;
			case THREE:
				return grainClassG3;
			default:
				throw new IllegalArgumentException(grain + " is not implemented");
		}
	}
	
	public void setGrainManager(TrafficGrainManager grainManager) {
		this.grainManager = grainManager;
	}
}
