/*
 * Declares how pattern trees are built from persisted patterns, subnets and subnet sets, kept in
 * the shared cache, and searched by pattern and node id. Overloads taking a structure list work on
 * that list; the others read the cached one.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.StructurePattern;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnet;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnetSet;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public interface StructureManager {

	void setEm(EntityManager em);

	StructurePattern makeStructurePattern(Pattern pattern);

	StructureSubnet makeStructureSubnet(Subnet subnet);

	StructureSubnetSet makeStructureSet(SubnetSet set);

	void updateCache();

	List<StructurePattern> getStructure();

	List<StructurePattern> getStructure(List<StructurePattern> patterns, List<StructureSubnet> subnets,
			List<StructureSubnetSet> sets);

	/**
	 * In StructureManagerImpl a null id returns the pattern's top-level nodes, and an unknown
	 * pattern or id returns null rather than an empty list.
	 */
	List<StructureSubnet> getSubnetDirectDescendantsFor(Long patternId, Long subnetId);

	List<StructureSubnet> getSubnetDirectDescendantsFor(List<StructurePattern> structure, Long patternId, Long subnetId);

	List<StructureSubnetSet> getSetDirectDescendantsFor(Long patternId, Long setId);

	List<StructureSubnetSet> getSetDirectDescendantsFor(List<StructurePattern> structure, Long patternId, Long setId);

    Optional<StructureSubnet> getStructureSubnetFor(Long patternId, Long subnetId);

    Optional<StructureSubnetSet> getStructureSubnetSetFor(Long patternId, Long subnetSetId);
}
