/*
 * Builds the in-memory tree of patterns, subnets and subnet sets from the database and answers
 * lookups against it. loadStructure runs three named queries and converts the entities to
 * structure objects. getStructure(List, List, List) then files each subnet and top set under every
 * pattern that accepts it, nesting subnets by containment. updateCache and fakeCache swap the
 * result into StructureCache, and the query methods without a structure argument read from there.
 * Only the loading path needs the EntityManager from setEm.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.persistence.EntityManager;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.StructurePattern;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnet;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnetSet;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;
import rs.zendenix.icmynet.utility.server.StreamUtil;

public class StructureManagerImpl implements StructureManager {

	private static Logger logger = LogManager.getLogger(StructureManagerImpl.class);

	/**
	 * Used only by the load queries, so it must be set before loadStructure or updateCache; this
	 * class never closes it.
	 */
	private EntityManager em;

	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.manager.netflow.StructureManager#setEm(javax.persistence.EntityManager)
	 */
	@Override
	public void setEm(EntityManager em) {
		this.em = em;
	}

	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.manager.netflow.StructureManager#makeStructurePattern(rs.zendenix.icmynet.model.netflow.structure.Pattern)
	 */
	@Override
	public StructurePattern makeStructurePattern(Pattern pattern) {
		StructurePattern sPattern = new StructurePattern();
		// The id is copied only when present, so an unsaved pattern keeps StructurePattern's
		// default id.
		if (pattern.getId() != null) {
			sPattern.setPatternId(pattern.getId());
		}
		sPattern.setPatternName(pattern.getPatternName());
		sPattern.setPatternDescription(pattern.getPatternDescription());
		sPattern.setCriteria(pattern.getPatternCriterions());

		return sPattern;
	}

	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.manager.netflow.StructureManager#makeStructureSubnet(rs.zendenix.icmynet.model.netflow.structure.Subnet)
	 */
	@Override
	public StructureSubnet makeStructureSubnet(Subnet subnet) {
		StructureSubnet sSubnet = new StructureSubnet();
		if (subnet.getId() != null) {
			sSubnet.setSubnetId(subnet.getId());
		}
		sSubnet.setAddress(subnet.getSubnetAddress());
		sSubnet.setSubnetName(subnet.getSubnetName());
		sSubnet.setSubnetDescription(subnet.getSubnetDescription());
		return sSubnet;
	}

	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.manager.netflow.StructureManager#makeStructureSet(rs.zendenix.icmynet.model.netflow.structure.SubnetSet)
	 */
	@Override
	public StructureSubnetSet makeStructureSet(SubnetSet set) {
		StructureSubnetSet sSet = new StructureSubnetSet();
		if (set.getId() != null) {
			sSet.setSubnetSetId(set.getId());
		}
		sSet.setSubnetSetName(set.getSetName());
		sSet.setSubnetSetDescription(set.getSetDescription());

		// Recursion over children turns a whole set hierarchy into a structure tree, with each
		// member subnet converted by makeStructureSubnet; null or empty collections are skipped.
		if (set.getSubnets() != null && !set.getSubnets().isEmpty()) {
			for (Subnet subnet : set.getSubnets()) {
				sSet.addSubnet(makeStructureSubnet(subnet));
			}
		}

		if (set.getChildren() != null && !set.getChildren().isEmpty()) {
			for (SubnetSet child : set.getChildren()) {
				sSet.addChild(makeStructureSet(child));
			}
		}

		return sSet;
	}

	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.manager.netflow.StructureManager#updateCache()
	 */
	@Override
	public void updateCache() {
		// Reloads with this instance's em; if the cache has not been created yet, get() first runs
		// its own initial load.
		StructureCache.get().setStructure(loadStructure());
	}

	/**
	 * Replaces the cached structure with the given one.
	 *
	 * @param loadStructure
	 */
	public void fakeCache(List<StructurePattern> loadStructure) {
		// Swaps in the given list without touching the database, so setEm is not needed.
		StructureCache.get().setStructure(loadStructure);
	}

	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.manager.netflow.StructureManager#getStructure()
	 */
	@Override
	public List<StructurePattern> getStructure() {
		 return StructureCache.get().getStructure();
	}

	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.manager.netflow.StructureManager#getStructure(java.util.List, java.util.List, java.util.List)
	 */
	@Override
	public List<StructurePattern> getStructure(List<StructurePattern> patterns, List<StructureSubnet> subnets, List<StructureSubnetSet> sets) {
		// The patterns passed in are filled in place and returned as the same list; each pattern
		// is offered all subnets and sets.
		for (StructurePattern pattern : patterns) {
			addSubnets(pattern, subnets);
			addSets(pattern, sets);
		}

		return patterns;
	}


	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.manager.netflow.StructureManager#getStructureSubnetFor(java.lang.Long, java.lang.Long)
	 */
	@Override
	public Optional<StructureSubnet> getStructureSubnetFor(Long patternId, Long subnetId) {
		// Passed to StreamUtil.recursiveFlattening as the way to reach a subnet's children, so
		// subnets below the top level are also searched. The result is empty when no pattern or
		// node matches.
		Function<StructureSubnet, Stream<StructureSubnet>> getDirectDescendantsAsStream =  s -> s.getChildren().stream();

		return getStructure().stream()
				.filter(pattern -> pattern.getPatternId()== patternId)
				.flatMap(pattern -> pattern.getSubnets().stream() )
				.flatMap(subnet -> StreamUtil.recursiveFlattening(subnet, getDirectDescendantsAsStream))
				.filter(subnet -> subnet.getSubnetId()==subnetId)
				.findAny();
	}

	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.manager.netflow.StructureManager#getStructureSubnetSetFor(java.lang.Long, java.lang.Long)
	 */
	@Override
	public Optional<StructureSubnetSet> getStructureSubnetSetFor(Long patternId, Long subnetSetId) {
		// Same search as getStructureSubnetFor, over the pattern's sets and their children.
		Function<StructureSubnetSet, Stream<StructureSubnetSet>> getDirectDescendantsAsStream =  s -> s.getChildren().stream();

		return getStructure().stream()
				.filter(pattern -> pattern.getPatternId() == patternId)
				.flatMap(pattern -> pattern.getSets().stream() )
				.flatMap(set -> StreamUtil.recursiveFlattening(set, getDirectDescendantsAsStream))
				.filter(subnet -> subnet.getSubnetSetId()==subnetSetId)
				.findAny();
	}

	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.manager.netflow.StructureManager#getSubnetDirectDescendantsFor(java.lang.Long, java.lang.Long)
	 */
	@Override
	public List<StructureSubnet> getSubnetDirectDescendantsFor(Long patternId, Long subnetId) {

		return getSubnetDirectDescendantsFor(getStructure(), patternId, subnetId);
	}

	@Override
	public List<StructureSubnet> getSubnetDirectDescendantsFor(List<StructurePattern> structure, Long patternId, Long subnetId) {
		// Example: with patternId 5 and subnetId null, the top subnets of pattern 5 come back.
		// With subnetId 12, the children of subnet 12 anywhere below pattern 5 come back. An
		// unmatched pattern or id gives null. Only the first matching pattern is searched.
		for (StructurePattern pattern : structure) {
			if (pattern.getPatternId() == patternId) {
				if (subnetId == null) {
					return pattern.getSubnets();
				} else {
					for (StructureSubnet child : pattern.getSubnets()) {
						List<StructureSubnet> subnets = findSubnetDirectDescendantsFor(child, subnetId);
						if (subnets != null) {
							return subnets;
						}
					}

					//nothing found for subnet id
					return null;
				}
			}
		}

		return null;
	}

	/**
	 * Depth-first search in list order; the first node with the id returns its children list. A
	 * matching node whose children list is null returns null, which callers cannot tell apart from
	 * no match.
	 */
	private List<StructureSubnet> findSubnetDirectDescendantsFor(StructureSubnet subnet, long id) {
		if (subnet.getSubnetId() == id) {
			return subnet.getChildren();
		}

		if(subnet.getChildren() != null) {
			for (StructureSubnet child : subnet.getChildren()) {
				List<StructureSubnet> list = findSubnetDirectDescendantsFor(child, id);

				if (list != null) {
					return list;
				}
			}

			return null;
		} else {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.manager.netflow.StructureManager#getSetDirectDescendantsFor(java.lang.Long, java.lang.Long)
	 */
	@Override
	public List<StructureSubnetSet> getSetDirectDescendantsFor(Long patternId, Long setId) {
		return getSetDirectDescendantsFor(getStructure(), patternId, setId);
	}

	@Override
	public List<StructureSubnetSet> getSetDirectDescendantsFor(List<StructurePattern> structure, Long patternId, Long setId) {
		// Mirrors the subnet lookup: a null setId gives the pattern's top sets, and a missing
		// pattern or set gives null.
		for (StructurePattern pattern : structure) {
			if (pattern.getPatternId() == patternId) {
				if (setId == null) {
					return pattern.getSets();
				} else {
					for (StructureSubnetSet child : pattern.getSets()) {
						List<StructureSubnetSet> sets = findSetDirectDescendantsFor(child, setId);
						if (sets != null) {
							return sets;
						}
					}

					//nothing found for setId
					return null;
				}
			}
		}

		return null;
	}

	private List<StructureSubnetSet> findSetDirectDescendantsFor(StructureSubnetSet set, long id) {
		if (set.getSubnetSetId() == id) {
			return set.getChildren();
		}

		if(set.getChildren() != null) {
			for (StructureSubnetSet child : set.getChildren()) {
				List<StructureSubnetSet> list = findSetDirectDescendantsFor(child, id);

				if (list != null) {
					return list;
				}
			}

			return null;
		} else {
			return null;
		}
	}

	protected List<StructurePattern> loadStructure() {

		// Only top sets are queried, since makeStructureSet reaches their children recursively;
		// all subnets are queried flat and then nested per pattern in addSubnets.
		return getStructure(loadAllPatterns(), loadAllSubnets(), loadTopSets());
	}

	private List<StructurePattern> loadAllPatterns() {
		List<Pattern> patterns = em.createNamedQuery("Pattern.getAllPatterns", Pattern.class).getResultList();
		List<StructurePattern> structure = new ArrayList<>();

		for (Pattern pattern : patterns) {
			// A pattern whose conversion throws is logged and dropped so the others still load;
			// subnets and sets have no such guard, so one failure there aborts the load.
			try {
				structure.add(makeStructurePattern(pattern));
			} catch (Exception e) {
				logger.fatal("Confiruration error for pattern " + pattern.getPatternName(), e);
			}
		}

		return structure;
	}

	private List<StructureSubnet> loadAllSubnets() {
		List<Subnet> subnets = em.createNamedQuery("Subnet.getAllSubnets", Subnet.class).getResultList();
		List<StructureSubnet> structure = new ArrayList<>();

		for (Subnet subnet : subnets) {
			structure.add(makeStructureSubnet(subnet));
		}

		return structure;
	}

	private List<StructureSubnetSet> loadTopSets() {
		List<SubnetSet> topSubnetSets = em.createNamedQuery("SubnetSet.getTopSets", SubnetSet.class).getResultList();
		List<StructureSubnetSet> structure = new ArrayList<>();

		for (SubnetSet set : topSubnetSets) {
			structure.add(makeStructureSet(set));
		}

		return structure;
	}

	private void addSubnets(StructurePattern pattern, List<StructureSubnet> subnets) {
    	//every pattern may have subnets assigned
		if (subnets != null && !subnets.isEmpty()) {

			List<StructureSubnet> fitting = new ArrayList<>();
			for (StructureSubnet subnet : subnets) {
				if (pattern.canContainSubnet(subnet)) {
					// Each pattern nests its own copies, so children one pattern adds never show under another.
					fitting.add(SerializationUtils.clone(subnet));
				}
			}

			// Sorting by address first means the nesting loop visits subnets in address order, so
			// each parent receives its children in that order.
			Collections.sort(fitting, new Comparator<StructureSubnet>() {

				@Override
				public int compare(StructureSubnet o1, StructureSubnet o2) {
					return o1.getAddress().compareTo(o2.getAddress());
				}
			});

			if (!fitting.isEmpty()) {
				List<StructureSubnet> toRemove = new ArrayList<>();
				/*
				 * For each pattern add "top" subnets for that pattern
				 */
				for (int i=0; i < fitting.size(); i++) {
					for (int j=0; j < fitting.size(); j++) {
						if (fitting.get(j).canContain(fitting.get(i))) {
							fitting.get(j).addChild(fitting.get(i));
							toRemove.add(fitting.get(i));
						}
					}
				}

				// Removal waits until the loops end so indexes stay valid while pairs are tested;
				// duplicates in toRemove do not affect removeAll.
				fitting.removeAll(toRemove);

				Collections.sort(fitting, new Comparator<StructureSubnet>() {

					@Override
					public int compare(StructureSubnet o1, StructureSubnet o2) {
						return o1.getAddress().compareTo(o2.getAddress());
					}
				});

				// Reached only with at least one fitting subnet; otherwise the pattern's subnets
				// stay as makeStructurePattern left them.
				pattern.setSubnets(fitting);
			}
		}
	}

	private void addSets(StructurePattern pattern, List<StructureSubnetSet> sets) {
		//every pattern may have subnet sets assigned
		if (sets != null && !sets.isEmpty()) {

			for (StructureSubnetSet set : sets) {
				// Unlike subnets, sets are passed to addSet as the objects built in loadTopSets,
				// without cloning here.
				if (pattern.canContainSet(set)) {
					pattern.addSet(set);
				}
			}
		}
	}

}
