/*
 * Loads netflow totals per interface, keyed by exporter address plus interface number. It can
 * return raw samples for one or many interfaces, a ranking of the top N interfaces by traffic, or
 * one aggregate in/out indicators row. Every query goes through NetFlowQueryExecutorBuilder with
 * the three grain classes and the time window, and names attributes through the
 * ExporterInterfaceTotal_ metamodel. InterfaceDescriptor is both the filter input and the
 * projected result of getTopNInterfaces, so a top-N result can be passed straight into getSamples.
 * Failures are logged and mapped to an empty list or an empty Optional.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.common.InOutIndicatorsUtil;
import rs.zendenix.icmynet.manager.netflow.dataloader.query.NetFlowQueryExecutorBuilder;
import rs.zendenix.icmynet.model.common.Pair;
import rs.zendenix.icmynet.model.netflow.IndicatorsData;
import rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceTotal;
import rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceTotalG1;
import rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceTotalG2;
import rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceTotalG3;
import rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceTotal_;

public class InterfaceDataManager extends AbstractManager {
	
	private Logger logger = LogManager.getLogger(InterfaceDataManager.class);
	
	public InterfaceDataManager() {
	}
	
	public List<ExporterInterfaceTotal> getSamples(Date start, Date end, InterfaceDescriptor interfaceToSelect) {
		// Wraps the single descriptor in a one-element list and reuses the multi-interface query.
		return getSamples(start, end, Collections.singletonList(interfaceToSelect));
	}
	
	public List<ExporterInterfaceTotal> getSamples(Date start, Date end, List<InterfaceDescriptor> interfacesToSelect) {
		try {
			// A null or empty selection returns a fresh empty list without touching the database.
			// An OR over zero predicates would be false in JPA anyway.
			if (interfacesToSelect == null || interfacesToSelect.isEmpty()) {
				return new ArrayList<>();
			}
			return NetFlowQueryExecutorBuilder
					.begin(ExporterInterfaceTotal.class, ExporterInterfaceTotal.class)
					.setEm(em)
					.setGrain1Class(ExporterInterfaceTotalG1.class)
					.setGrain2Class(ExporterInterfaceTotalG2.class)
					.setGrain3Class(ExporterInterfaceTotalG3.class)
					.setTimeStart(start)
					.setTimeEnd(end)
					.where(context -> {
						Root<? extends ExporterInterfaceTotal> entitySamples = context.getRoot();
						CriteriaBuilder builder = context.getBuilder();
						
						List<Predicate> predicateList = new ArrayList<>();
						
						Path<IPAddress> exporter = entitySamples.get(ExporterInterfaceTotal_.exporterAddress);
						Path<Integer> interfaceNo = entitySamples.get(ExporterInterfaceTotal_.interfaceNumber);
						
						// Each descriptor becomes (exporter = ip AND interfaceNumber = n), and
						// these blocks are ORed together. For [(A,3),(B,7)] the filter is (A,3) OR
						// (B,7); an interface number only counts together with its own exporter.
						List<Predicate> andBlocks = new ArrayList<>(interfacesToSelect.size());
						for (InterfaceDescriptor topNInterface : interfacesToSelect) {
							Predicate andBlock = builder.and(builder.equal(exporter, topNInterface.getExporterIp()),
									builder.equal(interfaceNo, topNInterface.getInterfaceNumber()));
							
							andBlocks.add(andBlock);
						}
						
						// builder.or takes a varargs array, so the list is copied into an array
						// sized to match.
						Predicate[] andBlocksArray = new Predicate[andBlocks.size()];
						andBlocks.toArray(andBlocksArray);
						
						// The whole selection becomes one disjunction, returned as the only
						// predicate in the list.
						predicateList.add(builder.or(andBlocksArray));
						
						return predicateList;
					})
					.orderBySingle(context -> context.getBuilder().asc(context.getRoot().get(ExporterInterfaceTotal_.time)))
					.build().getResultList();
		} catch (Exception e) {
			logger.error("", e);
			return Collections.emptyList();
		}	
	}
	
	/**
	 * Ranks (exporter, interface) pairs by total bytesIn plus bytesOut across the window, largest
	 * first. At most `topN` descriptors are returned.
	 */
	public List<InterfaceDescriptor> getTopNInterfaces(Date start, Date end, final int topN) {
		try {
			return NetFlowQueryExecutorBuilder.begin(ExporterInterfaceTotal.class, InterfaceDescriptor.class)
					.setEm(em)
					.setGrain1Class(ExporterInterfaceTotalG1.class)
					.setGrain2Class(ExporterInterfaceTotalG2.class)
					.setGrain3Class(ExporterInterfaceTotalG3.class)
					.setTimeStart(start)
					.setTimeEnd(end)
					.selectMultipleColumns(context -> {
						Path<IPAddress> exporter = context.getRoot().get(ExporterInterfaceTotal_.exporterAddress);
						Path<Integer> interfaceNo = context.getRoot().get(ExporterInterfaceTotal_.interfaceNumber);

						// The columns are listed in the order of InterfaceDescriptor's constructor
						// parameters: address, then interface number.
						return Arrays.asList(exporter, interfaceNo);
					})
					.groupByMultiple(context -> {
						// Groups on the same two columns that are selected, so each pair yields
						// one row and the ordering can aggregate over that pair's samples.
						Path<IPAddress> exporter = context.getRoot().get(ExporterInterfaceTotal_.exporterAddress);
						Path<Integer> interfaceNo = context.getRoot().get(ExporterInterfaceTotal_.interfaceNumber);
						return Arrays.asList(exporter, interfaceNo);
					})
					.orderBySingle(context -> {
						Path<Long> byteIn = context.getRoot().get(ExporterInterfaceTotal_.bytesIn);
						Path<Long> byteOut = context.getRoot().get(ExporterInterfaceTotal_.bytesOut);
						CriteriaBuilder builder = context.getBuilder();
						// The inner sum adds in and out bytes within each row; the outer sum
						// totals those values across the group. Rows (in 100, out 50) and (in 20,
						// out 30) rank as 200.
						Expression<? extends Number> avgVolume = builder.sum(builder.sum(byteIn, byteOut));
						return builder.desc(avgVolume);
					})
					.limit(topN)
					.build()
					.getResultList();
		} catch (Exception e) {
			logger.error("", e);
			return Collections.emptyList();
		}
	}
	
	public Optional<IndicatorsData> getIndicatorsData(Date start, Date end, Date invocationTime, InterfaceDescriptor interfaceToSelect) {
		try {
			Optional<IndicatorsData> result = NetFlowQueryExecutorBuilder
					.begin(ExporterInterfaceTotal.class, IndicatorsData.class)
					.setEm(em)
					.setGrain1Class(ExporterInterfaceTotalG1.class)
					.setGrain2Class(ExporterInterfaceTotalG2.class)
					.setGrain3Class(ExporterInterfaceTotalG3.class)
					.setTimeStart(start)
					.setTimeEnd(end)
					.selectMultipleColumns(context -> InOutIndicatorsUtil.createSelect(invocationTime, context, ExporterInterfaceTotal_.bytesOut.getName(), ExporterInterfaceTotal_.bytesIn.getName()))
					.where(context -> {
						CriteriaBuilder builder = context.getBuilder();
						Root<? extends ExporterInterfaceTotal> root = context.getRoot();
						
						List<Predicate> predicateList = new ArrayList<>();
						
						Path<IPAddress> exporter = root.get(ExporterInterfaceTotal_.exporterAddress);
			        	// The two equality predicates pin the result to exactly one interface on
			        	// one exporter.
			        	predicateList.add(builder.equal(exporter, interfaceToSelect.getExporterIp()));
			        	Path<Integer> interfaceNo = root.get(ExporterInterfaceTotal_.interfaceNumber);
			        	predicateList.add(builder.equal(interfaceNo, interfaceToSelect.getInterfaceNumber()));
			        	
			        	return predicateList;
					})
					.build()
					.getSingleResult();
			
			return result;
		} catch (Exception e) {
			logger.error("", e);
			return Optional.empty();
		}
	}
	
	/**
	 * A Pair of exporter address and interface number, with getters that name each half.
	 */
	public static class InterfaceDescriptor extends Pair<IPAddress, Integer> {
		private static final long serialVersionUID = 1L;
		
		public InterfaceDescriptor(IPAddress ipAddress, Integer interfaceNo) {
			super(ipAddress, interfaceNo);
		}
		
		public IPAddress getExporterIp() {
			return getFirstValue();
		}
		
		public Integer getInterfaceNumber() {
			return getSecondValue();
		}
	}
	
}
