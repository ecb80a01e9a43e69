/*
 * Holds a pattern's id, name, description and criteria, plus the subnets and subnet sets placed
 * under it, and decides whether a subnet or set may be placed there. The check takes the pattern's
 * ADDRESS criterion and parses its value with the inner StructurePatternAddress into include and
 * exclude address lists. It then tests the subnet's address or the set's address range against
 * those lists; without such a criterion anything fits. Patterns are equal when their patternId
 * matches.
 */
package rs.zendenix.icmynet.model.netflow.structure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;

public class StructurePattern implements Serializable {

	private static final long serialVersionUID = 1L;

	private static Logger logger = LogManager.getLogger(StructurePattern.class);

	private long patternId;
	private String name;
	private String description;
	private List<PatternCriteria> criteria = new ArrayList<>();
	private List<StructureSubnet> subnets = new ArrayList<>();
	private List<StructureSubnetSet> sets = new ArrayList<>();

	public long getPatternId() {
		return this.patternId;
	}

	public void setPatternId(long patternId) {
		this.patternId = patternId;
	}

	public String getPatternName() {
		return this.name;
	}

	public void setPatternName(String name) {
		this.name = name;
	}

	public String getPatternDescription() {
		return this.description;
	}

	public void setPatternDescription(String description) {
		this.description = description;
	}

	public List<PatternCriteria> getCriteria() {
		return this.criteria;
	}

	public void addCriteria(PatternCriteria criteriaEntry) {
		if (this.criteria == null) {
			this.criteria = new ArrayList<>();
		}
		this.criteria.add(criteriaEntry);
	}
	public void setCriteria(List<PatternCriteria> criteria) {
		this.criteria = criteria;
	}

	public List<StructureSubnet> getSubnets() {
		return this.subnets;
	}

	public void addSubnet(StructureSubnet subnet) {
		this.subnets.add(subnet);
	}

	public void setSubnets(List<StructureSubnet> subnets) {
		this.subnets = subnets;
	}

	public List<StructureSubnetSet> getSets() {
		return this.sets;
	}

	public void addSet(StructureSubnetSet set) {
		this.sets.add(set);
	}

	public void setSets(List<StructureSubnetSet> sets) {
		this.sets = sets;
	}

	/**
	 * Only the first ADDRESS criterion counts, and its value is parsed again on each call; a value
	 * without three '#' segments throws IllegalArgumentException.
	 */
	public boolean canContainSubnet(StructureSubnet subnet) {
		if (this.criteria != null) {
			for (PatternCriteria single : this.criteria) {
				if (single.getCriteriaType() == PatternCriteriaType.ADDRESS) {
					return new StructurePatternAddress(single.getCriteria()).contains(subnet.getAddress());
				}
			}
		}
		return true;
	}

	/**
	 * Same rule as canContainSubnet, applied to the set's address range.
	 */
	public boolean canContainSet(StructureSubnetSet set) {
		if (this.criteria != null) {
			for (PatternCriteria single : this.criteria) {
				if (single.getCriteriaType() == PatternCriteriaType.ADDRESS) {
					return new StructurePatternAddress(single.getCriteria()).contains(set.getAddressRange());
				}
			}
		}
		return true;
	}

	/**
	 * Name and description are ignored, so two patterns with the same id are equal.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof StructurePattern) {
			return this.patternId == ((StructurePattern) object).patternId;
		}
		return false;
	}

	@Override
	public String toString() {
		return this.name + " [" + this.patternId + "]";
	}

	private class StructurePatternAddress {
		private List<IPAddress> include = new ArrayList<>();
		private List<IPAddress> exclude = new ArrayList<>();
		private boolean includeRequested = false;

		/**
		 * Example: "A; !B # x # y" loses its spaces, splits into A;!B, x and y, and yields include
		 * [A] and exclude [B]. A first segment of % leaves both lists empty, so all addresses
		 * pass. Only the first segment is used.
		 */
		public StructurePatternAddress(String value) {
			String string = new String(value);
			string = string.replace(" ", "");

			// split drops trailing empty strings, so a value ending in an empty segment such as
			// "A##" has one segment and is rejected.
			String[] segments = string.split("#");
			if (segments.length != 3) {
				throw new IllegalArgumentException("Malformed address criteria value " + value);
			}

			// Parse the include/exclude list if a value is present
			if (!segments[0].equals("%")) {
				String[] networks = segments[0].split(";");
				for (String network : networks) {
					try {
						// A leading ! marks an exclusion; any other entry also sets
						// includeRequested.
						if (network.startsWith("!")) {
							exclude.add(IPAddressFactory.createAddress(network.substring(1)));
						} else {
							includeRequested = true;
							include.add(IPAddressFactory.createAddress(network));
						}
					} catch (Exception e) {
						// A bad entry is logged and skipped. If every include entry fails, the
						// include list is empty and no address passes.
						logger.fatal("Invalid include/exclude address: " + network + " for pattern " + StructurePattern.this.name, e);
					}
				}
			}
		}

		/**
		 * Every address must pass; a null or empty list counts as not contained.
		 */
		public boolean contains(List<IPAddress> addresses) {
			if (addresses == null || addresses.isEmpty()) {
				return false;
			}

			for (IPAddress adr : addresses) {
				if (!this.contains(adr)) {
					return false;
				}
			}
			return true;
		}

		/**
		 * Example: include [A], exclude [B] where B fits into A: an address that fits A but not B
		 * passes, one that fits B fails the exclusion, and one outside A fails at once.
		 */
		public boolean contains(IPAddress address) {
			if (address == null) {
				return false;
			}

			boolean found = false;
			// With no include entries given, everything is included, subject to the exclusions.
			if (this.include.isEmpty() && !this.includeRequested) {
				found = true;
			} else {
				for (IPAddress pattern : this.include) {
					if (address.fitsInto(pattern)) {
						found = true;
						break;
					}
				}
			}

			if (!found) {
				return false;
			}

			for (IPAddress pattern : this.exclude) {
				if (address.fitsInto(pattern)) {
					return false;
				}
			}
			return true;
		}
	}
}
