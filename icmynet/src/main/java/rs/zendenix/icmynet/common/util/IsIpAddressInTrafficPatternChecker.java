/*
 * Builds two address lists from every criterion of a traffic pattern, one of included networks and
 * one of excluded networks, while the constructor runs, then answers whether an address is
 * internal. An address is internal when it fits some included entry and no excluded entry. Each
 * criterion is a string with three '#' segments. Only the first segment is read, as a ';' list
 * where a leading '!' marks an exclusion.
 */
package rs.zendenix.icmynet.common.util;

import java.util.ArrayList;
import java.util.List;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.PatternCriteria;

public class IsIpAddressInTrafficPatternChecker {

	private Pattern pattern;
	private List<IPAddress> internalInclude = new ArrayList<>();
	private List<IPAddress> internalExclude = new ArrayList<>();

	public IsIpAddressInTrafficPatternChecker(Pattern pattern) {
		this.pattern = pattern;
		initiate();	
	}
	
	private void initiate() {
		// A null pattern or one without criteria leaves both lists empty, so
		// ipBelongsToInternalNetwork then returns false for every address.
		if (pattern != null && !pattern.getPatternCriterions().isEmpty()) {
			for(PatternCriteria pc : pattern.getPatternCriterions()) {
				populateIncludeLists(pc.getCriteria());
			}	
		}
	}
	
	private void populateIncludeLists(String value) {
		// Spaces are stripped before splitting, so "a; !b#c#d" becomes "a;!b#c#d" and gives the
		// segments "a;!b", "c" and "d".
		value = value.replace(" ", "");
		String[] segments = value.split("#");
		// String.split drops trailing empty strings, so "a##" yields one segment and is rejected
		// like "a#b". The exception escapes the constructor.
		if (segments.length != 3) {
			throw new IllegalArgumentException("Malformed AddressCriteria value " + value);
		}
		// The first segment "%" adds nothing to either list for this criterion.
		if (!segments[0].equals("%")) { //anything else is definition of internal network
			//handling first segment which addresses		 	
			String[] networks = segments[0].split(";");
			for (String network : networks) {
				if (network.startsWith("!")) {
					// The '!' is dropped before parsing, so "!b" adds address b to the exclusions.
					internalExclude.add(IPAddressFactory.createAddress(network.substring(1)));//because of !
				} else {
					internalInclude.add(IPAddressFactory.createAddress(network));
				}
			}
		}  //ignoring second and third segment
		
	}
	
	
	
    /**
     * Exclusion wins: an address that fits both an included and an excluded entry is not internal.
     */
    public boolean ipBelongsToInternalNetwork(IPAddress address) {
    	return ipBelongsToInternalIncludedNetwork(address) && !ipBelongsToInternalExcludedNetwork(address);
    	
	}
    
    private boolean ipBelongsToInternalIncludedNetwork(IPAddress address) {
    	for(IPAddress internalAddress : internalInclude) {
    		// The first matching entry ends the search, so the order of entries does not change
    		// the result.
    		if (address.fitsInto(internalAddress)) {
    			return true;
    		}
    	}
    	return false;
    }
    
	private boolean ipBelongsToInternalExcludedNetwork(IPAddress address) {
		for(IPAddress excludedAddress : internalExclude) {
    		if (address.fitsInto(excludedAddress)) {
    			return true;
    		}
    	}
    	return false;
	}
}
