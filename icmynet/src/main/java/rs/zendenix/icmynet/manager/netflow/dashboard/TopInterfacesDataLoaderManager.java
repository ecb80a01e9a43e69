/*
 * Supports a top-interfaces view in two steps. getTopNInterfaces ranks exporter and interface
 * pairs by total bytes in and out within a time window and returns the first topN. getSamples then
 * loads every sample row for just those pairs in a window. Both pick the entity class from the
 * grain the grain manager returns for the start date, so passing the same start to both reads the
 * same class, and failures in either are logged and give an empty list.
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

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.netflow.TrafficGrainManager;
import rs.zendenix.icmynet.model.common.Pair;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceTotal;
import rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceTotalG1;
import rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceTotalG2;
import rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceTotalG3;

public class TopInterfacesDataLoaderManager extends AbstractManager {
	
	private Logger logger = Logger.getLogger(TopInterfacesDataLoaderManager.class);
	
	private TrafficGrainManager grainManager = new TrafficGrainManager();
	
	@Override
	public void setEm(EntityManager em) {
		super.setEm(em);
		grainManager.setEm(em);
	}
	
	@SuppressWarnings("unchecked")
	public List<ExporterInterfaceTotal> getSamples(
			Date start, 
			Date end, 
			List<ExporterInterfacePair> interfacesToSelect) {
		try {
			// With no pairs, the OR built below would have no operands, which in JPA criteria is
			// always false, so an empty list is returned without querying.
			if (interfacesToSelect == null || interfacesToSelect.isEmpty()) {
				return new ArrayList<>();
			}
			
			CriteriaBuilder builder = em.getCriteriaBuilder();
			
			TrafficGrain grain = grainManager.getGrainToRead(start);
			
			Class<? extends ExporterInterfaceTotal> ce = getClassForGrain(grain);
			CriteriaQuery<ExporterInterfaceTotal> querySamples = (CriteriaQuery<ExporterInterfaceTotal>) builder.createQuery(ce);
			Root<ExporterInterfaceTotal> entitySamples = (Root<ExporterInterfaceTotal>) querySamples.from(ce);
			querySamples.select(entitySamples);
			
			List<Predicate> predicateList = new ArrayList<Predicate>();
			Path<Date> time = entitySamples.get("time");
			predicateList.add(builder.greaterThanOrEqualTo(time, start));
			predicateList.add(builder.lessThanOrEqualTo(time, end));
			
			Path<IPAddress> exporter = entitySamples.get("exporterAddress");
			Path<Integer> interfaceNo = entitySamples.get("interfaceNumber");
			
			List<Predicate> andBlocks = new ArrayList<>(interfacesToSelect.size());
			// Each pair becomes its own AND block, so exporter and interface must match together,
			// not separately.
			for (ExporterInterfacePair topNInterface : interfacesToSelect) {
				// exporter = topNInterface.First AND interface = topNInterface.Second
				Predicate andBlock = 
						builder.and(
								builder.equal(exporter, topNInterface.getFirstValue()),
								builder.equal(interfaceNo, topNInterface.getSecondValue())
						);

				andBlocks.add(andBlock);
			}
			
			//	OR - Results must match at least one of the tuples
			Predicate[] andBlocksArray = new Predicate[andBlocks.size()];
			andBlocks.toArray(andBlocksArray);
			// For pairs (A, 3) and (B, 7) this adds (exporter = A AND interface = 3) OR (exporter
			// = B AND interface = 7). where then ANDs this with both time bounds.
			predicateList.add(builder.or(andBlocksArray));
			
			Predicate[] predicates = new Predicate[predicateList.size()];
			predicateList.toArray(predicates);
			querySamples.where(predicates);
			
			return em.createQuery(querySamples)
					.getResultList();
		} catch (Exception ex) {
			logger.error("", ex);
			return new ArrayList<>();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<ExporterInterfacePair> getTopNInterfaces(Date start, Date end, int topN) {
		try {
			CriteriaBuilder builder = em.getCriteriaBuilder();
			TrafficGrain grain = grainManager.getGrainToRead(start);
			Class<? extends ExporterInterfaceTotal> from = getClassForGrain(grain);
			
			// The result type is the nested pair class, so multiselect builds each row through its
			// (IPAddress, Integer) constructor, taking exporter first and interface second.
			CriteriaQuery<ExporterInterfacePair> querySamples = builder.createQuery(ExporterInterfacePair.class);
			
			// FROM
			Root<ExporterInterfaceTotal> entitySamples = (Root<ExporterInterfaceTotal>) querySamples.from(from);
			
			// SELECT
			Path<IPAddress> exporter = entitySamples.get("exporterAddress");
			Path<Integer> interfaceNo = entitySamples.get("interfaceNumber");
			querySamples.multiselect(exporter, interfaceNo);

			// WHERE
			List<Predicate> predicateList = new ArrayList<Predicate>();
			Path<Date> time = entitySamples.get("time");
			predicateList.add(builder.greaterThanOrEqualTo(time, start));
			predicateList.add(builder.lessThanOrEqualTo(time, end));
			Predicate[] predicates = new Predicate[predicateList.size()];
			predicateList.toArray(predicates);
			querySamples.where(predicates);
			
			// GROUP BY
			querySamples.groupBy(exporter, interfaceNo);
			
			// ORDER BY
			// ... all bytes
			Path<Long> byteIn = entitySamples.get("bytesIn");
			Path<Long> byteOut = entitySamples.get("bytesOut");
			// The inner sum adds bytesIn and bytesOut per row, and the outer sum totals them per
			// group: rows of 10+5 and 20+1 give 36.
			Expression<? extends Number> avgVolume = builder.sum(
					builder.sum(byteIn, byteOut));
			// Descending order puts the busiest pair first, and setMaxResults keeps only topN of
			// them.
			querySamples.orderBy(builder.desc(avgVolume));
			
			return em.createQuery(querySamples)
					.setMaxResults(topN)
					.getResultList();
		} catch (Exception ex) {
			logger.error("", ex);
			return new ArrayList<ExporterInterfacePair>();
		}
	}

	/**
	 * Maps the grain to its interface total class; any other grain returns null.
	 */
	private Class<? extends ExporterInterfaceTotal> getClassForGrain(TrafficGrain grain) {
		switch (grain) {
			case ONE:
				return ExporterInterfaceTotalG1.class;
			case TWO:
				return ExporterInterfaceTotalG2.class;
			case THREE:
				return ExporterInterfaceTotalG3.class;
			default:
				return null;
		}
	}
	
	public void setGrainManager(TrafficGrainManager grainManager) {
		this.grainManager = grainManager;
	}
	
	public static class ExporterInterfacePair extends Pair<IPAddress, Integer> {

		private static final long serialVersionUID = 1L;

		/**
		 * Parameter order must match the multiselect in getTopNInterfaces: exporter address first,
		 * then interface number.
		 */
		public ExporterInterfacePair(IPAddress ipAddress, Integer interfaceNo) {
			super(ipAddress, interfaceNo);
		}
	}
}
