/*
 * Loads pattern/subnet traffic totals for a chosen combination of pattern id, subnet id and
 * subnet-set id. It returns either time-ordered samples or one aggregate in/out indicators row.
 * PatternSubnetRequest carries the three ids. Its factories always set the pattern and at most one
 * of subnet or set, leaving the rest null. Both queries add one equality predicate for each of the
 * three ids, whatever the request holds. Exceptions are logged and become an empty list or an
 * empty Optional.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.common.InOutIndicatorsUtil;
import rs.zendenix.icmynet.manager.netflow.dataloader.query.NetFlowQueryExecutorBuilder;
import rs.zendenix.icmynet.model.netflow.IndicatorsData;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotal;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG1;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG2;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG3;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotal_;
import rs.zendenix.icmynet.model.netflow.structure.Pattern_;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet_;
import rs.zendenix.icmynet.model.netflow.structure.Subnet_;

public class PatternSubnetDataManager extends AbstractManager {
	
	private Logger logger = LogManager.getLogger(PatternSubnetDataManager.class);
	
	public PatternSubnetDataManager() {
	}
	
	public List<PatternSubnetTotal> getSamples(Date start, Date end, PatternSubnetRequest request) {
		try {
			return NetFlowQueryExecutorBuilder
					.begin(PatternSubnetTotal.class, PatternSubnetTotal.class)
					.setEm(em)
					.setGrain1Class(PatternSubnetTotalG1.class)
					.setGrain2Class(PatternSubnetTotalG2.class)
					.setGrain3Class(PatternSubnetTotalG3.class)
					.setTimeStart(start)
					.setTimeEnd(end)
					.where(context -> {
						Root<? extends PatternSubnetTotal> entitySamples = context.getRoot();
						CriteriaBuilder builder = context.getBuilder();
						
						// Each id is reached through its association: pattern, subnet or set, then
						// that entity's `id` attribute.
						Path<Long> patternIdPath = entitySamples.get(PatternSubnetTotal_.pattern).get(Pattern_.id);
						Path<Long> subnetIdPath = entitySamples.get(PatternSubnetTotal_.subnet).get(Subnet_.id);
						Path<Long> setIdPath = entitySamples.get(PatternSubnetTotal_.set).get(SubnetSet_.id);
						
						// All three id conditions are always included, including ids the request
						// left null.
						List<Predicate> whereCondition = Arrays.asList(builder.equal(patternIdPath, request.getPatternId()),
								builder.equal(subnetIdPath, request.getSubnetId()),
								builder.equal(setIdPath, request.getSetId()));
						// Arrays.asList returns a fixed-size list, so no predicates can be
						// appended to it later.
						return whereCondition;
					})
					.orderBySingle(context -> context.getBuilder().asc(context.getRoot().get(PatternSubnetTotal_.time)))
					.build().getResultList();
		} catch (Exception e) {
			// Only the stack trace gives detail here, because the message is empty.
			logger.error("", e);
			return Collections.emptyList();
		}	
	}
	
	public Optional<IndicatorsData> getIndicatorsData(Date start, Date end, Date invocationTime, PatternSubnetRequest request) {
		try {
			Optional<IndicatorsData> result = NetFlowQueryExecutorBuilder
					.begin(PatternSubnetTotal.class, IndicatorsData.class)
					.setEm(em)
					.setGrain1Class(PatternSubnetTotalG1.class)
					.setGrain2Class(PatternSubnetTotalG2.class)
					.setGrain3Class(PatternSubnetTotalG3.class)
					.setTimeStart(start)
					.setTimeEnd(end)
					.selectMultipleColumns(context -> InOutIndicatorsUtil.createSelect(invocationTime, context, PatternSubnetTotal_.bytesOut.getName(), PatternSubnetTotal_.bytesIn.getName()))
					.where(context -> {
						CriteriaBuilder builder = context.getBuilder();
						Root<? extends PatternSubnetTotal> root = context.getRoot();
						
						List<Predicate> predicateList = new ArrayList<>();
						
						// Builds the same three id predicates as getSamples, this time in a
						// growable list.
						Path<Long> patternId = root.get(PatternSubnetTotal_.pattern).get(Pattern_.id);
			        	predicateList.add(builder.equal(patternId, request.getPatternId()));
			        	Path<Long> subnetId = root.get(PatternSubnetTotal_.subnet).get(Subnet_.id);
			        	predicateList.add(builder.equal(subnetId, request.getSubnetId()));
			        	Path<Long> setId = root.get(PatternSubnetTotal_.set).get(SubnetSet_.id);
			        	predicateList.add(builder.equal(setId, request.getSetId()));
			        	
			        	return predicateList;
					})
					.build()
					.getSingleResult();
			
			// The Optional from getSingleResult is passed through as is.
			return result;
		} catch (Exception e) {
			logger.error("", e);
			return Optional.empty();
		}
	}
	
	/**
	 * The constructor and setters are private, so a request can only come from the three factories
	 * below and cannot be changed afterwards from outside.
	 */
	public static final class PatternSubnetRequest {
		private Long patternId;
		private Long subnetId;
		private Long setId;
		
		private PatternSubnetRequest() {
		}
		
		/**
		 * Sets only the pattern id; subnet and set ids stay null.
		 */
		public static PatternSubnetRequest fetchPattern(Long patternId) {
			PatternSubnetRequest toRet = new PatternSubnetRequest();
			toRet.setPatternId(patternId);
			return toRet;
		}
		
		/**
		 * Sets the pattern and subnet ids; the set id stays null.
		 */
		public static PatternSubnetRequest fetchSubnet(Long patternId, Long subnetId) {
			PatternSubnetRequest toRet = new PatternSubnetRequest();
			toRet.setPatternId(patternId);
			toRet.setSubnetId(subnetId);
			return toRet;
		}
		
		/**
		 * Sets the pattern id and stores `subnetSetId` as the set id; the subnet id stays null.
		 */
		public static PatternSubnetRequest fetchSubnetSet(Long patternId, Long subnetSetId) {
			PatternSubnetRequest toRet = new PatternSubnetRequest();
			toRet.setPatternId(patternId);
			toRet.setSetId(subnetSetId);
			return toRet;
		}
		
		private void setPatternId(Long patternId) {
			this.patternId = patternId;
		}
		
		private void setSubnetId(Long subnetId) {
			this.subnetId = subnetId;
		}
		
		private void setSetId(Long setId) {
			this.setId = setId;
		}
		
		public Long getPatternId() {
			return patternId;
		}
		
		public Long getSubnetId() {
			return subnetId;
		}
		
		public Long getSetId() {
			return setId;
		}
	}
}
