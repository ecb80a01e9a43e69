package rs.zendenix.icmynet.model.netflow.params;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;

/**
 * Class encapsulates all information needed for constructing any top N, time
 * series and totals request.
 */
public class SmartRequest implements Serializable {
	/**
	 * Fixed at 1, so adding or removing fields does not on its own reject earlier serialized
	 * instances. Change it when the serialized form becomes incompatible.
	 */
	private static final long serialVersionUID = 1L;

	//Graph content
	private Element element;
	private Type type;
	private FieldSelectors selectors;

	//Element filter settings
	private Long exporterId;
	private Set<IPAddress> exporter; //exporters as actual IP addresses
	private Integer interfaceId;
	private Long patternId;
	private Long subnetId;
	private boolean subnetFromSetView;	//whether to retrieve subnets from SUBNET or SET view
	private Long setId;

	//TimeFrame settings
	private Date from;
	private Date to;

	//Graph settings
	private int n = 10;
	/**
	 * Only getSelectKeys reads this, for a PATTERN_SUBNET total with neither a subnet nor a set
	 * ID: true selects the subnet key, false the set key.
	 */
	private boolean addressSpace = true;
	private int sampleCount = 0;
	private IPAddress displayAddress;
	
	private Long userId;
	private String username;
	private String domain;

	private boolean othersWanted = true;
	
	private Long exporterTagId;
	private boolean exportersWithoutTag;

	private boolean bypassCheck;

	/**
	 * Defines the element filter from the predefined set of elements in {@link Element}
	 * enumeration (exporter, pattern, etc.).
	 *
	 * @return Reference element
	 */
	public Element getElement() {
		return element;
	}

	/**
	 * Sets the reference element.
	 *
	 * @param element Element filter
	 */
	public void setElement(Element element) {
		this.element = element;
	}

	/**
	 * Defines the traffic type from the predefined set of traffic types in {@link Type}
	 * enumeration (AS, PROTOCOL, CONVERSATION, etc.).
	 *
	 * @return Traffic type
	 */
	public Type getType() {
		return type;
	}

	/**
	 * Sets the traffic type.
	 *
	 * @param type Traffic type
	 */
	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * Defines the content field from the predefined traffic volume fields specified in
	 * {@link FieldSelectors} enumeration.
	 *
	 * @return Content field
	 */
	public FieldSelectors getFieldSelectors() {
		return selectors;
	}

	/**
	 * Sets the traffic volume field.
	 *
	 * @param selectors Traffic content field
	 */
	public void setFieldSelectors(FieldSelectors selectors) {
		this.selectors = selectors;
	}

	/**
	 * Gets one or more IP addresses of exporters to be analyzed as {@link IPAddress}.
	 * 
	 * @return IP addresses of displayed exporters in a set
	 */
	public Set<IPAddress> getExporterAddresses() {
		return exporter;
	}

	/**
	 * Sets the IP addresses of exporters to be analyzed.
	 *
	 * @param exporter Set of exporter IP addresses, as {@link IPAddress} instances
	 */
	public void setExporterAddresses(Set<IPAddress> exporter) {
		this.exporter = exporter;
	}
	
	public Long getExporterId() {
		return exporterId;
	}
	
	public void setExporterId(Long exporterId) {
		this.exporterId = exporterId;
	}

	public Integer getInterfaceId() {
		return interfaceId;
	}

	public void setInterfaceId(Integer interfaceId) {
		this.interfaceId = interfaceId;
	}

	public Long getPatternId() {
		return patternId;
	}

	public void setPatternId(Long patternId) {
		this.patternId = patternId;
	}

	public Long getSubnetId() {
		return subnetId;
	}

	public void setSubnetId(Long subnetId) {
		this.subnetId = subnetId;
	}

	public Long getSetId() {
		return setId;
	}

	public void setSetId(Long setId) {
		this.setId = setId;
	}

	public Date getTimeframeFrom() {
		return from;
	}

	public void setTimeframeFrom(Date from) {
		this.from = from;
	}

	public Date getTimeframeTo() {
		return to;
	}

	public void setTimeframeTo(Date to) {
		this.to = to;
	}

	public int getN() {
		return n;
	}

	public void setN(int n) {
		this.n = n;
	}

	/**
	 * Creates a String containing the name of the entity used by SmartRequest to retrieve
	 * data.
	 *
	 * @param grain Traffic grain whose name is appended to the class name
	 * @return String containing entity class name, or null if element, type or grain is missing
	 */
	public String getEntityClassName(TrafficGrain grain) {

		// If element, type or grain is missing, the result is null rather than a partial name.
		if (element == null || type == null || grain == null) {
			return null;
		}

		// The name is the element's class base, then the type suffix, then the grain name
		// upper-cased. For PROTOCOL the middle part is "Protocol".
		return element.getClassBase() + type.getClassSuffix()
				+ grain.getName().toUpperCase();
	}

	public String getTotalClassName(TrafficGrain grain) {
		if (element == null || type == null || grain == null) {
			return null;
		}

		// This always uses the "Total" suffix whatever the type, yet a null type still yields
		// null.
		return element.getClassBase() + Type.TOTAL.getClassSuffix()
				+ grain.getName().toUpperCase();
	}

	/**
	 * Returns the columns to select. A TOTAL request takes them from the element, any other type
	 * from the traffic type. Returns null when either is unset.
	 */
	public ArrayList<String> getSelectKeys() {

		if (element != null && type != null) {
			if (type == Type.TOTAL) {
				if (element == Element.PATTERN_SUBNET) {
					// Pattern key first, then either the subnet key or the set key
					ArrayList<String> list = new ArrayList();
					list.add(Element.PATTERN_SUBNET.getKeys()[0]);
					// Exactly one of the two keys is added. The subnet ID wins if both IDs are
					// set, and with neither ID addressSpace decides. The indexing assumes
					// PATTERN_SUBNET declares at least three keys.
					if (subnetId != null || (setId == null && addressSpace)) {
						list.add(Element.PATTERN_SUBNET.getKeys()[1]);
					} else if (setId != null || (subnetId == null && !addressSpace)) {
						list.add(Element.PATTERN_SUBNET.getKeys()[2]);
					}
					return list;
				}
				// The keys are copied into a new list, so callers can change the result without
				// writing through to the enum's shared key array.
				return new ArrayList(Arrays.asList(element.getKeys()));
			}
			return new ArrayList(Arrays.asList(type.getKeys()));
		}
		return null;
	}

	/**
	 * Returns the keys used as filter conditions. Unlike getSelectKeys, PATTERN_SUBNET adds the
	 * subnet or set key only when that ID is actually set, so the list may hold just the pattern
	 * key.
	 */
	public ArrayList<String> getPredicateKeys() {

		if (element != null && type != null) {
			if (type == Type.TOTAL) {
				if (element == Element.PATTERN_SUBNET) {
					ArrayList<String> list = new ArrayList();
					list.add(Element.PATTERN_SUBNET.getKeys()[0]);
					if (subnetId != null) {
						list.add(Element.PATTERN_SUBNET.getKeys()[1]);
					} else if (setId != null) {
						list.add(Element.PATTERN_SUBNET.getKeys()[2]);
					}
					return list;
				}
				return new ArrayList(Arrays.asList(element.getKeys()));
			}
			return new ArrayList(Arrays.asList(type.getKeys()));
		}
		return null;
	}

	public void setAddressSpace(boolean isAddressSpace) {
		this.addressSpace = isAddressSpace;
	}

	public boolean isAddressSpace() {
		return addressSpace;
	}

	public boolean isSubnetFromSetView() {
		return subnetFromSetView;
	}

	public void setSubnetFromSetView(boolean subnetFromSetView) {
		this.subnetFromSetView = subnetFromSetView;
	}

	public int getSampleCount() {
		return sampleCount;
	}

	public void setSampleCount(int sampleCount) {
		this.sampleCount = sampleCount;
	}

	public void setDisplayAddress(IPAddress address) {
		this.displayAddress = address;
	}

	public IPAddress getDisplayAddress() {
		return displayAddress;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public boolean getBypassCheck() {
		return bypassCheck;
	}

	public void setBypassCheck(boolean bypassCheck) {
		this.bypassCheck = bypassCheck;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}


	public boolean isOthersWanted() {
		return othersWanted;
	}

	public void setOthersWanted(boolean othersWanted) {
		this.othersWanted = othersWanted;
	}

	public Long getExporterTagId() {
		return exporterTagId;
	}

	public void setExporterTagId(Long exporterTagId) {
		this.exporterTagId = exporterTagId;
	}

	public boolean isExportersWithoutTag() {
		return exportersWithoutTag;
	}

	public void setExportersWithoutTag(boolean exportersWithoutTag) {
		this.exportersWithoutTag = exportersWithoutTag;
	}

	/**
	 * Provides human-readable description of this SmartRequest.
	 *
	 * @return SmartRequest's string representation
	 */
	@Override
	public String toString() {
		// Element, type and selectors must all be set here; a null one throws
		// NullPointerException.
		StringBuffer sb = new StringBuffer();
		sb.append(element.name()).append(", ");

		// Define output content dynamically, depending on currently selected element
		switch (element) {
			// Elements not listed in the switch add nothing beyond their name.
			case EXPORTER:
				sb.append(exporter).append(", ");
				break;
			case INTERFACE:
				sb.append(exporter).append(", ").append(interfaceId).append(", ");
				break;
			case PATTERN_SUBNET:
				sb.append("pattern ID: ").append(patternId).append(", ");
				if (subnetId != null) {
					// Whether the subnet comes from the SET or SUBNET view is reported only when a
					// subnet ID is set.
					sb.append("subnet ID: ").append(subnetId).append(", ")
						.append("from ").append(subnetFromSetView ? "SET view" : "SUBNET view").append(", ");
				} else if (setId != null) {
					sb.append("set ID: ").append(setId).append(", ");
				}
				break;
			case USER:
				sb.append(domain);
				sb.append("\\");
				sb.append(username).append(", ");
				break;
		}

		sb.append(type.name()).append(", ").append(selectors.getContent().name());

		return sb.toString();
	}

}
