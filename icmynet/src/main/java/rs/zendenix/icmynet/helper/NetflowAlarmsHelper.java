/*
 * Collects the source description prefixes that an alarm search for a selected tree node should
 * match, and joins them into an SQL condition of LIKE clauses combined with OR. For subnets and
 * subnet sets it opens its own EntityManager, loads the structure through StructureManagerImpl,
 * and walks child subnets and sets recursively, adding a prefix for each descendant. The prefixes
 * use the same LABEL(ids)- shapes that EventFieldResolver builds.
 */
package rs.zendenix.icmynet.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.netflow.StructureManagerImpl;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnet;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnetSet;

public class NetflowAlarmsHelper {

	/**
	 * An unknown nodeType yields an empty list, and getNativeSqlForSourceDescriptions then returns
	 * an empty string for it.
	 */
	public static List<String> getSourceDescriptionForSearch(String nodeType, String resolvedScopeID, String nodeFirstId, String nodeSecondId, String interfaceSNMP, String resolvedScopeType) {
		List<String> list = new ArrayList<>();
		if (nodeType.equals("exporters")) {
			list.add("EXPORTER(" + nodeFirstId + ")-");
			// The second prefix matches any INTERFACE description that starts with this exporter
			// id, whatever comes after it.
			list.add("INTERFACE(" + nodeFirstId + "-");
		} else if (nodeType.equals("interfaces")) {
			list.add("INTERFACE(" + nodeFirstId + "-" + interfaceSNMP + ")-");
		} else if (nodeType.equals("patterns")) {
			list.add("PATTERN(" + nodeFirstId + ")-");
			// Subnet and set descriptions hold the pattern id second. Under LIKE the % matches any
			// subnet or set id.
			list.add("SUBNET(" + "%-" + nodeFirstId + ")-");
			list.add("SET(" + "%-" + nodeFirstId + ")-");
		} else if (nodeType.equals("subnets")) {
			list.add("SUBNET(" + nodeSecondId + "-" + nodeFirstId + ")-");
			// nodeFirstId is the pattern id and nodeSecondId the subnet id, in the same order as
			// SUBNET(second-first). Both must parse as numbers, or Long.valueOf throws
			// NumberFormatException.
			long patternId = Long.valueOf(nodeFirstId);
			long subnetId = Long.valueOf(nodeSecondId);
			EntityManager entityManager = EntityManagerProvider.empInstance.getEmf().createEntityManager();

			StructureManagerImpl structureManagerImpl = new StructureManagerImpl();
			structureManagerImpl.setEm(entityManager);
			Optional<StructureSubnet> optional = structureManagerImpl.getStructureSubnetFor(patternId, subnetId);
			// When the subnet is not found, no child prefixes are added, but its own prefix is
			// already in the list.
			if (optional.isPresent()) {
				list.addAll(getSubnetChildrenFor(structureManagerImpl, optional.get().getSubnetId(), patternId));
			}
			
			entityManager.close();
		} else if (nodeType.equals("subnetsets")) {
			list.add("SET(" + nodeSecondId + "-" + nodeFirstId + ")-");
			
			long patternId = Long.valueOf(nodeFirstId);
			long setId = Long.valueOf(nodeSecondId);
			
			EntityManager entityManager = EntityManagerProvider.empInstance.getEmf().createEntityManager();

			StructureManagerImpl structureManagerImpl = new StructureManagerImpl();
			structureManagerImpl.setEm(entityManager);

			Optional<StructureSubnetSet> op = structureManagerImpl.getStructureSubnetSetFor(patternId, setId);
			if (op.isPresent()) {
				StructureSubnetSet subnetSet = op.get();
				// Child sets are expanded recursively. Each subnet found in them adds its own
				// prefix followed by the prefixes of its child subnets.
				for (StructureSubnetSet currentSubnetSet: subnetSet.getChildren()) {
					list.add("SET(" + currentSubnetSet.getSubnetSetId() + "-" + patternId + ")-");
					if (currentSubnetSet.getChildren().size() > 0) {
						list.addAll(getSubnetSetChildrenFor(structureManagerImpl, currentSubnetSet.getSubnetSetId(), patternId));
					}
					if (currentSubnetSet.getSubnets().size() > 0) {
						for (StructureSubnet subnet: currentSubnetSet.getSubnets()) {
							list.add("SUBNET(" + subnet.getSubnetId() + "-" + patternId + ")-");
							list.addAll(getSubnetChildrenFor(structureManagerImpl, subnet.getSubnetId(), patternId));
						}
					}
				}
				// These are the subnets that sit directly in the selected set.
				for (StructureSubnet subnet: subnetSet.getSubnets()) {
					list.add("SUBNET(" + subnet.getSubnetId() + "-" + patternId + ")-");
					list.addAll(getSubnetChildrenFor(structureManagerImpl, subnet.getSubnetId(), patternId));
				}
			}
			
			entityManager.close();
		} else if (nodeType.equals("usermappings")) {
			list.add("USER(" + nodeFirstId + ")-");
		}
		
		return list;
	}
	
	private static List<String> getSubnetChildrenFor(StructureManagerImpl structureManagerImpl, long subnetId, long patternId) {
		List<String> list = new ArrayList<>();
		Optional<StructureSubnet> op = structureManagerImpl.getStructureSubnetFor(patternId, subnetId);
		StructureSubnet structureSubnet = op.get();
		// The walk is depth-first: each child's prefix is followed by those of its descendants.
		// For example, children A and B, where A has a child C, give A, C, B.
		for (StructureSubnet currentSubnet: structureSubnet.getChildren()) {
			list.add("SUBNET(" + currentSubnet.getSubnetId() + "-" + patternId + ")-");
			if (currentSubnet.getChildren().size() > 0) {
				list.addAll(getSubnetChildrenFor(structureManagerImpl, currentSubnet.getSubnetId(), patternId));
			}
		}
		
		return list;
	}

	private static List<String> getSubnetSetChildrenFor(StructureManagerImpl structureManagerImpl, long subnetSetId, long patternId) {
		List<String> list = new ArrayList<>();
		Optional<StructureSubnetSet> op = structureManagerImpl.getStructureSubnetSetFor(patternId, subnetSetId);
		StructureSubnetSet structureSubnetSet = op.get();
		// This recursion is the same as getSubnetChildrenFor, but it also expands the subnets held
		// in each child set.
		for (StructureSubnetSet currentSubnetSet: structureSubnetSet.getChildren()) {
			list.add("SET(" + currentSubnetSet.getSubnetSetId() + "-" + patternId + ")-");
			if (currentSubnetSet.getChildren().size() > 0) {
				list.addAll(getSubnetSetChildrenFor(structureManagerImpl, currentSubnetSet.getSubnetSetId(), patternId));
			}
			if (currentSubnetSet.getSubnets().size() > 0) {
				for (StructureSubnet subnet: currentSubnetSet.getSubnets()) {
					list.add("SUBNET(" + subnet.getSubnetId() + "-" + patternId + ")-");
					list.addAll(getSubnetChildrenFor(structureManagerImpl, subnet.getSubnetId(), patternId));
				}
			}
		}
		
		return list;
	}

	/**
	 * Each prefix becomes one condition matching descriptions that start with it. For example,
	 * ["USER(5)-"] gives source_desc LIKE 'USER(5)-%'. A % already inside a prefix also acts as a
	 * wildcard.
	 */
	public static String getNativeSqlForSourceDescriptions(List<String> sourceDescriptions) {
		StringBuilder stringBuilder = new StringBuilder();
		int i = 0;
		for (String sourceDescription: sourceDescriptions) {
			// i counts the conditions already appended, so OR goes only between conditions.
			if (i > 0) {
				stringBuilder.append(" OR ");
			}
			// quotes are doubled so the value cannot end the SQL string literal
			stringBuilder.append("source_desc LIKE '" + sourceDescription.replace("'", "''") + "%'");
			i++;
		}
		
		return stringBuilder.toString();
	}
	
}
