/*
 * Builds and takes apart the source description strings of netflow alarm events.
 * createSpecificSourceDescription returns a pattern made of a scope label, ids in parentheses and
 * often an object label, always ending in %. createTotalSourceDescription returns a fixed label
 * ending in -TOTAL. parseSourceDescription strips such a prefix to leave the inner object text.
 * The scope and object labels come from NetflowAlarmManagerImpl, so the formats built here must
 * stay in step with the regular expressions in the parser.
 */
package rs.zendenix.icmynet.helper;

import rs.zendenix.icmynet.manager.netflow.NetflowAlarmManagerImpl;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnetSet;

public class EventFieldResolver {

	/**
	 * nodeType must not be null, because a switch on a null String throws. view must not be null
	 * in the branches that call view.equals. subnetSet is read only for "subnetsets" with view
	 * "subnet", so it must be non-null there. An unmatched nodeType yields just "%".
	 */
	public static final String createSpecificSourceDescription(String nodeType, String view, String nodeFirstId, String nodeSecondId, String interfaceSNMP, StructureSubnetSet subnetSet, String patternsTab) {
		StringBuilder sourceDescription = new StringBuilder();
	
		String resolvedScopeType = NetflowAlarmManagerImpl.resolveScopeTypeWithView(nodeType, view);
		String resolvedObjectType = NetflowAlarmManagerImpl.resolveObjectType(view);
		
		switch (nodeType) {
			case "allUsers":
			case "domain": {
				// Here % matches any id, so the result is scope(%)-%.
				sourceDescription.append(resolvedScopeType).append("(").append("%").append(")").append("-");
				break;
			}
			case "allExportersAndInterfaces": {
				if (view.equals("allExporters")) {
					sourceDescription.append(resolvedScopeType).append("(").append("%").append(")").append("-");
				} else {
					sourceDescription.append(resolvedScopeType).append("(").append("%").append("-").append("%").append(")").append("-");
				}
				break;
			}
			case "exporters": {
				if ("interface".equals(view)) {
					// The parenthesis is left open, so together with the final % this gives
					// scope(id-%, which matches any text after the exporter id.
					sourceDescription.append(resolvedScopeType).append("(").append(nodeFirstId).append("-");
				} else {
					sourceDescription.append(resolvedScopeType).append("(").append(nodeFirstId).append(")").append("-").append(resolvedObjectType).append("(");
				}
				break;
			}
			case "interfaces": {
				// For example, id "5" and interfaceSNMP "12" give scope(5-12)-object(%.
				sourceDescription.append(resolvedScopeType).append("(").append(nodeFirstId).append("-").append(interfaceSNMP).append(")").append("-").append(resolvedObjectType).append("(");
				break;
			}
			case "patterns": {
				if ("subnet".equals(view)) {
					// The label is SET only when patternsTab is "subnetSetsTab". A null
					// patternsTab gives SUBNET.
					sourceDescription.append(patternsTab != null && patternsTab.equals("subnetSetsTab") ?  ("SET") :  ("SUBNET")).append("(").append("%").append("-").append(nodeFirstId).append(")").append("-");
				} else {
					sourceDescription.append(resolvedScopeType).append("(").append(nodeFirstId).append(")").append("-").append(resolvedObjectType).append("(");
				}
				break;
			}
			case "subnetsets": {
				if (view.equals("subnet")) {
					// A set with no child sets is labelled SUBNET, and a set with children is
					// labelled SET.
					if (subnetSet.getChildren().size() == 0) {
						sourceDescription.append("SUBNET");
					} else {
						sourceDescription.append("SET");
					}
					sourceDescription.append("(").append("%").append("-").append(nodeFirstId).append(")").append("-");
				} else {
					// The second id comes first. For example, second 7 and first 3 give
					// scope(7-3)-object(%.
					sourceDescription.append(resolvedScopeType).append("(").append(nodeSecondId).append("-").append(nodeFirstId).append(")").append("-").append(resolvedObjectType).append("(");
				}
				break;
			}
			case "subnets": {
				if (view.equals("subnet")) {
					sourceDescription.append(resolvedScopeType).append("(").append("%").append("-").append(nodeFirstId).append(")").append("-");
				} else {
					sourceDescription.append(resolvedScopeType).append("(").append(nodeSecondId).append("-").append(nodeFirstId).append(")").append("-").append(resolvedObjectType).append("(");
				}
				break;
			}
			case "usermappings": {
				sourceDescription.append(resolvedScopeType).append("(").append(nodeFirstId).append(")").append("-").append(resolvedObjectType).append("(");
				break;
			}
		}
		sourceDescription.append("%");
		
		return sourceDescription.toString();
	}
	
	/**
	 * The aggregate types allUsers, domain and allExportersAndInterfaces give "NOT-ALLOWED". Other
	 * known types give scope(ids)-TOTAL, for example exporter 4 gives scope(4)-TOTAL. An unknown
	 * type gives an empty string. Unlike the specific form, the scope comes from nodeType alone
	 * and no % is added.
	 */
	public static final String createTotalSourceDescription(String nodeType, String view, String nodeFirstId, String nodeSecondId, String interfaceSNMP) {
		StringBuilder sourceDescription = new StringBuilder();
		String resolvedScopeType = NetflowAlarmManagerImpl.resolveScopeType(nodeType);
		
		switch (nodeType) {
			case "allUsers":
			case "domain": {
				sourceDescription.append("NOT-ALLOWED");
				break;
			}
			case "allExportersAndInterfaces": {
				sourceDescription.append("NOT-ALLOWED");
				break;
			}
			case "exporters":
			case "usermappings":
			case "patterns": {
				sourceDescription.append(resolvedScopeType).append("(").append(nodeFirstId).append(")").append("-").append("TOTAL");
				break;
			}
			case "interfaces": {
				sourceDescription.append(resolvedScopeType).append("(").append(nodeFirstId).append("-").append(interfaceSNMP).append(")").append("-").append("TOTAL");
				break;
			}
			case "subnets":
			case "subnetsets": {
				sourceDescription.append(resolvedScopeType).append("(").append(nodeSecondId).append("-").append(nodeFirstId).append(")").append("-").append("TOTAL");
				break;
			}
		}
		
		return sourceDescription.toString();
	}
	
	public static final String parseSourceDescription(String sourceDescription, String specificSourceDescriptionPattern, String nodeType, String view, String nodeFirstId) {
		// Every % is removed first, before any label is matched.
		sourceDescription = sourceDescription.replace("%", "");
		// && binds tighter than ||, so this is true for view "subnet" with either subnets or
		// subnetsets. Only the label and "(" are removed, so "SET(12-3)-" becomes "12-3)-".
		if (nodeType.equals("subnets") && view.equals("subnet") || nodeType.equals("subnetsets") && view.equals("subnet")) {
			sourceDescription = sourceDescription.replaceAll("(SUBNET|SET)\\(", "");
		} else if (nodeType.equals("patterns")) {
			// For example, "PATTERN(3)-HOST(abc)" loses "PATTERN(3)-HOST(" and then the final ")",
			// which leaves "abc".
			sourceDescription = sourceDescription.replaceAll("PATTERN\\(\\d+\\)-[A-Z]+\\(", "");
			sourceDescription = sourceDescription.replaceAll("\\)$", "");
		} else if (nodeType.equals("subnets")) {
			sourceDescription = sourceDescription.replaceAll("SUBNET\\(\\d+-\\d+\\)-[A-Z]+\\(", "");
			sourceDescription = sourceDescription.replaceAll("\\)$", "");
		} else if (nodeType.equals("subnetsets")) {
			sourceDescription = sourceDescription.replaceAll("SET\\(\\d+-\\d+\\)-[A-Z]+\\(", "");
			sourceDescription = sourceDescription.replaceAll("\\)$", "");
		} else if (nodeType.equals("usermappings")) {
			sourceDescription = sourceDescription.replaceAll("USER\\(\\d+\\)-[A-Z]+\\(", "");
			sourceDescription = sourceDescription.replaceAll("\\)$", "");
		} else if (nodeType.equals("domain")) {
			// Only "USER(" is removed, so a trailing ")" stays.
			sourceDescription = sourceDescription.replaceAll("USER\\(", "");
		} else if (nodeType.equals("allExportersAndInterfaces")) {
			if (view.equals("allExporters")) {
				sourceDescription = sourceDescription.replaceAll("EXPORTER\\(", "");
			} else {
				sourceDescription = sourceDescription.replaceAll("INTERFACE\\(", "");
			}
		} else if (nodeType.equals("interfaces")) {
			// \-{1,2} accepts one or two hyphens between the two ids.
			sourceDescription = sourceDescription.replaceAll("INTERFACE\\(\\d+\\-{1,2}\\d+\\)-[A-Z]+\\(", "");
			sourceDescription = sourceDescription.replaceAll("\\)$", "");
		} else if (nodeType.equals("exporters")) {
			if (view.equals("interface")) {
				// For example, "INTERFACE(4-17)" loses "INTERFACE(4-" and then ")", which leaves
				// "17".
				sourceDescription = sourceDescription.replaceAll("INTERFACE\\(\\d+\\-", "");
				sourceDescription = sourceDescription.replaceAll("\\)$", "");
			} else {
				sourceDescription = sourceDescription.replaceAll("EXPORTER\\(\\d+\\)-[A-Z]+\\(", "");
				sourceDescription = sourceDescription.replaceAll("\\)$", "");
			}
		} else {
			// The fallback removes the caller's pattern as literal text, not as a regex, and then
			// drops a final ")".
			sourceDescription = sourceDescription.replace(specificSourceDescriptionPattern, "");
			sourceDescription = sourceDescription.replaceAll("\\)$", "");
		}
		
		return sourceDescription;
	}
		
}
