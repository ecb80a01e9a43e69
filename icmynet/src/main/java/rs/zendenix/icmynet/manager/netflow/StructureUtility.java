/*
 * Decides whether subnets and subnet sets satisfy a pattern's address criterion, and whether one
 * subnet lies inside another. The inner PatternAddress parses a criterion string into include and
 * exclude address lists, which fits then checks against each address. Only the first ADDRESS
 * criterion of a pattern is used, and a pattern without one accepts everything.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.PatternCriteria;
import rs.zendenix.icmynet.model.netflow.structure.PatternCriteriaType;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public class StructureUtility {

    private static final Log log = LogFactory.getLog(StructureUtility.class);

	public static boolean fitsPattern(Pattern pattern, Subnet subnet){

		PatternAddress address = null;
        for (PatternCriteria criteria : pattern.getPatternCriterions()) {
            if (criteria.getCriteriaType() == PatternCriteriaType.ADDRESS) {
            	// PatternAddress is an inner, non-static class, so a StructureUtility instance is
            	// needed to construct it from this static method.
            	StructureUtility instance =  new StructureUtility();
            	address = instance.getPatternAddress(criteria.getCriteria());
            	break;
            }
        }

		// A criterion string without exactly three #-separated segments makes the PatternAddress
		// constructor throw IllegalArgumentException, which propagates to the caller.
		if (address != null) {
			return address.fits(subnet.getSubnetAddress());
		}else{
			return true;
		}
	}

    public static boolean fitsPattern(Pattern pattern, SubnetSet set){

		PatternAddress address = null;
        for (PatternCriteria criteria : pattern.getPatternCriterions()) {
            if (criteria.getCriteriaType() == PatternCriteriaType.ADDRESS) {
            	StructureUtility instance =  new StructureUtility();
            	address = instance.getPatternAddress(criteria.getCriteria());
            	break;
            }
        }

        if (address != null) {
			// Every address of the set must pass; a set with no addresses never fits, because
			// fits(List) returns false for an empty list.
			return address.fits(set.getAddresses());
		}else{
			return true;
		}
    }

	public static boolean fitsSubnet(Subnet parent, Subnet child){
		if (parent != null && child != null) {
			// A subnet never counts as fitting inside itself or an equal subnet, and a null on
			// either side gives false.
			if (parent.equals(child)) {
				return false;
			}

			return child.getSubnetAddress().fitsInto(parent.getSubnetAddress());
		} else {
			return false;
		}
	}

	private PatternAddress getPatternAddress(String value) {
		return new PatternAddress(value);
	}

    private class PatternAddress {

        private List<IPAddress> src_include = new ArrayList<>();
        private List<IPAddress> src_exclude = new ArrayList<>();
        private boolean src_includeRequested = false;

        public PatternAddress(String value) {

            // Spaces are stripped before splitting; String.split drops trailing empty segments, so
            // a value ending in ## yields fewer than three segments and is rejected.
            String string = new String(value);
            string = string.replace(" ", "");
            String[] segments;
            segments = string.split("#");

            if (segments.length != 3) {
                throw new IllegalArgumentException("Malformed AddressCriteria value " + value);
            } else {
                if (!segments[0].equals("%")) {
                    String[] networks = segments[0].split(";");
                    for (String network : networks) {
                        try {
                            if (network.startsWith("!")) {
                                src_exclude.add(IPAddressFactory.createAddress(network.substring(1)));
                            } else {
                                src_includeRequested = true;
                                src_include.add(IPAddressFactory.createAddress(network));
                            }
                        } catch (IllegalArgumentException e) {
                            log.warn("Error in XML file invalid AddressCriteria string: " + network + " in criteria: " + value + " embeded exception " + e.getMessage());
                            log.debug("Error in XML file", e);
                        }

                    }
                }
            }
        }

        public boolean fits(List<IPAddress> addresses) {
        	if (addresses.size() == 0) {
        		return false;
        	}

        	for (IPAddress address : addresses) {
        		if (!this.fits(address)){
        			return false;
        		}
        	}

        	return true;
        }

        /**
         * With no include entries given, every address is admitted; if every include entry
         * failed to parse, none is. Exclusions are checked afterwards and override inclusions.
         */
        public boolean fits(IPAddress subnet) {

            boolean includes = false;

            if (src_include != null && src_include.size() > 0) {

                for (IPAddress include : src_include) {
                    if (subnet.fitsInto(include)) {
                        includes = true;
                        break;
                    }
                }

            } else {
                includes = !src_includeRequested;
            }

            if (!includes) {
                return false;
            }

            for (IPAddress exclude : src_exclude) {
                if (subnet.fitsInto(exclude)) {
                    return false;
                }
            }

            return true;
        }
    }
}
