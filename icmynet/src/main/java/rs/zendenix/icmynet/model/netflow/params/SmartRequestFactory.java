/*
 * Builds a SmartRequest through chained setters: newRequest wraps a fresh instance, each setter
 * forwards one value to it and returns the same factory, and getRequest hands back the wrapped
 * object. The only ordering rule is in setFieldSelectors, which refuses the call unless element
 * and traffic type were set earlier in the chain. Fields never set keep the SmartRequest defaults,
 * such as n of 10 and addressSpace and othersWanted both true.
 */
package rs.zendenix.icmynet.model.netflow.params;

import java.util.Date;
import java.util.Set;

import rs.zendenix.icmynet.common.address.IPAddress;

/**
 * Factory pattern implementation for easier construction of SmartRequest.
 */
public class SmartRequestFactory {
	/**
	 * The single request that every setter changes; it is assigned once in the constructor and
	 * never replaced.
	 */
	private SmartRequest request;

	/**
	 * Private constructor, prevents direct instantiation.
	 */
	private SmartRequestFactory(SmartRequest request) {
		this.request = request;
	}

	/**
	 * Static builder. Returns new SmartRequestFactory instance wrapping a fresh
	 * SmartRequest.
	 *
	 * @return New SmartRequestFactory instance
	 */
	public static SmartRequestFactory newRequest() {
		return new SmartRequestFactory(new SmartRequest());
	}

	public SmartRequestFactory setElement(Element element) {
		request.setElement(element);
		return this;
	}

	public SmartRequestFactory setExporterAddresses(Set<IPAddress> addresses) {
		request.setExporterAddresses(addresses);
		return this;
	}

	public SmartRequestFactory setExporterId(Long exporterId) {
		request.setExporterId(exporterId);
		return this;
	}

	/**
	 * The interface number is stored in the request as interfaceId.
	 */
	public SmartRequestFactory setInterfaceNumber(Integer interfaceId) {
		request.setInterfaceId(interfaceId);
		return this;
	}

	public SmartRequestFactory setPatternId(Long patternId) {
		request.setPatternId(patternId);
		return this;
	}

	public SmartRequestFactory setSubnetId(Long subnetId) {
		request.setSubnetId(subnetId);
		return this;
	}

	public SmartRequestFactory setSetId(Long setId) {
		request.setSetId(setId);
		return this;
	}

	public SmartRequestFactory setTrafficType(Type type) {
		request.setType(type);
		return this;
	}

	public SmartRequestFactory setFieldSelectors(FieldSelectors selectors) {
		// Element is checked before traffic type, so with both missing the message names the
		// element; on either failure the selectors are left unset.
		if (request.getElement() == null) {
			throw new IllegalArgumentException(
					"Element must be specified prior to field selectors");
		}
		if (request.getType() == null) {
			throw new IllegalArgumentException(
					"Traffic type must be specified prior to field selectors");
		}
		request.setFieldSelectors(selectors);
		return this;
	}

	public SmartRequestFactory setTimeframeFrom(Date from) {
		request.setTimeframeFrom(from);
		return this;
	}

	public SmartRequestFactory setTimeframeTo(Date to) {
		request.setTimeframeTo(to);
		return this;
	}

	/**
	 * Stored as the request's n with no range check, so zero or negative values pass through
	 * unchanged.
	 */
	public SmartRequestFactory setMaxResults(int n) {
		request.setN(n);
		return this;
	}

	/**
	 * Returns the same instance the factory keeps, so setters called afterwards still change a
	 * request already handed out.
	 */
	public SmartRequest getRequest() {
		return request;
	}

	public SmartRequestFactory setAddressSpace(boolean isAddressSpace) {
		request.setAddressSpace(isAddressSpace);
		return this;
	}

	public SmartRequestFactory setSubnetFromSetView(boolean isSubnetFromSetView) {
		request.setSubnetFromSetView(isSubnetFromSetView);
		return this;
	}

	public SmartRequestFactory setDisplayAddress(IPAddress address) {
		request.setDisplayAddress(address);
		return this;
	}
	
	public SmartRequestFactory setUsername(String username) {
		request.setUsername(username);
		return this;
	}
	
	public SmartRequestFactory setDomain(String domain) {
		request.setDomain(domain);
		return this;
	}

	public SmartRequestFactory setUserId(Long userId) {
		request.setUserId(userId);
		return this;
	}
	
	/**
	 * The tag ID is stored as exporterTagId.
	 */
	public SmartRequestFactory setExporterTag(Long tagId) {
		request.setExporterTagId(tagId);
		return this;
	}
	
	public SmartRequestFactory setExportersWithoutTag(boolean untagged) {
		request.setExportersWithoutTag(untagged);
		return this;
	}
	
	public SmartRequestFactory setOthersWanted(boolean othersWanted) {
		request.setOthersWanted(othersWanted);
		return this;
	}
}
