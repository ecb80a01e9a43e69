/*
 * Ranks subnet sets by flow volume under the all-traffic pattern. It plugs its query parts into
 * AbstractVolumeStatisticsManager, which supplies `entitySamples`, `builder` and `em`. The select,
 * where, orderBy and groupBy hooks each build their clause from those shared fields. Each result
 * row carries the set's id and name with summed outbound and inbound flows, largest total first.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Selection;

import rs.zendenix.icmynet.manager.netflow.PatternManagerImpl;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotal;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG1;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG2;
import rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG3;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public class SubnetSetsStatisticsManager extends AbstractVolumeStatisticsManager<PatternSubnetTotal, Long> {
	
	/**
	 * The constructor fills the base class's grain class fields with the pattern/subnet entity
	 * variants.
	 */
	public SubnetSetsStatisticsManager() {
		this.grainClassG1 = PatternSubnetTotalG1.class;
		this.grainClassG2 = PatternSubnetTotalG2.class;
		this.grainClassG3 = PatternSubnetTotalG3.class;
	}
	
	@Override
	protected List<Selection<?>> select() {
		List<Selection<?>> toRet = new LinkedList<Selection<?>>();
		
		Path<SubnetSet> setId = entitySamples.<SubnetSet> get("set");
		// The aliases `id`, `displayName`, `volumeOut` and `volumeIn` name the result columns.
		toRet.add(setId.<Long> get("id").alias("id"));
		toRet.add(setId.<String> get("setName").alias("displayName"));
		
		Path<Long> flowsOut = entitySamples.<Long> get("flowsOut");
		// The volume columns sum flow counts (`flowsOut`, `flowsIn`), not bytes.
		Expression<? extends Number> sumOut = builder.<Long> sum(flowsOut);
		toRet.add(sumOut.alias("volumeOut"));
		
		Path<Long> flowsIn = entitySamples.<Long> get("flowsIn");
		Expression<? extends Number> sumIn = builder.<Long> sum(flowsIn);
		toRet.add(sumIn.alias("volumeIn"));
		
		return toRet;
	}
	
	@Override
	protected List<Predicate> where(Date start, Date end) {
		List<Predicate> predicateList = new ArrayList<Predicate>();
		
		Path<Date> time = entitySamples.<Date> get("time");
    	// Both window bounds are inclusive.
    	predicateList.add(builder.greaterThanOrEqualTo(time, start));
    	predicateList.add(builder.lessThanOrEqualTo(time, end));
    	
    	Path<SubnetSet> setId = entitySamples.<SubnetSet> get("set");
    	// Keeps rows that have a set but no subnet, so each set is counted from its own rows and
    	// not from per-subnet rows.
    	predicateList.add(builder.isNotNull(setId));
    	
    	Path<Subnet> subnetId = entitySamples.<Subnet> get("subnet");
    	predicateList.add(builder.isNull(subnetId));
    	
    	Path<Pattern> patternId = entitySamples.<Pattern> get("pattern");
    	// The all-traffic pattern is looked up again every time where() builds a query.
    	Pattern allTrafficPattern = getAllTrafficPattern();
    	predicateList.add(builder.equal(patternId, allTrafficPattern));
    	
		return predicateList;
	}
	
	@Override
	protected Order orderBy() {
		Path<Long> flowsOut = entitySamples.<Long> get("flowsOut");
		Path<Long> flowsIn = entitySamples.<Long> get("flowsIn");
    	
		// Orders by the sum of per-row flowsOut plus flowsIn. A set with rows (3,2) and (1,4)
		// scores 10.
		Expression<? extends Number> totalVolume = builder.sum(builder.sum(flowsOut, flowsIn));
		return builder.desc(totalVolume);
	}
	
	@Override
	protected List<Expression<?>> groupBy() {
		// Grouping uses only the set association; the id and name columns are selected from that
		// same association.
		return Arrays.<Expression<?>> asList(entitySamples.<SubnetSet> get("set"));
	}
	
	/**
	 * Lends this manager's `em` to a short-lived PatternManagerImpl for a single lookup. The
	 * finally block clears it again even if the lookup throws.
	 */
	private Pattern getAllTrafficPattern() {
		PatternManagerImpl manager = new PatternManagerImpl();
		try {
			manager.setEm(em);
			return manager.getAllTrafficPattern();
		} finally {
			manager.setEm(null);
		}
	}

}
