/*
 * Holds the parameters of a totals query: element and content, an element filter (exporter,
 * interface, pattern, subnet, set, user), a time frame, a sample count and a request type that
 * defaults to FOR_ELEMENT, plus an optional link to a SmartRequest. getEntityClassName joins the
 * element's class base, the suffix of Type.TOTAL and the upper-cased grain name, so content and
 * request type do not change the name. Both key getters return the element's keys, with no subnet
 * or set choice like the one SmartRequest makes.
 */
package rs.zendenix.icmynet.model.netflow.params;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;

public class TotalRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	//Graph content
        private Element element;
        private Content content;
	/**
	 * Defaults to false; read back through getSummarize.
	 */
	private boolean summarize = false;

        //Element filter settings
        private Long exporterId;
	private Set<IPAddress> exporter; //exporters as actual IP addresses
	private Integer interfaceId;
	private Long patternId;
	private Long subnetId;
	private Long setId;
        private Long userId;
	private String userDomain;
	/**
	 * Starts as FOR_ELEMENT, so it is null only after setRequestType(null).
	 */
	private TotalRequestType type = TotalRequestType.FOR_ELEMENT;

        //TimeFrame settings
        private Date from;
        private Date to;

        //Graph settings
	private int sampleCount = 0;

	//Reference
	private SmartRequest smartRequest;

	public Element getElement() {
		return element;
	}

	public void setElement(Element element) {
		this.element = element;
	}

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	public boolean getSummarize() {
		return summarize;
	}

	public void setSummarize(boolean summarize) {
		this.summarize = summarize;
	}

	public Long getExporterId() {
		return exporterId;
	}

	public void setExporterId(Long exporterId) {
		this.exporterId = exporterId;
	}

	public Set<IPAddress> getExporterAddresses() {
		return exporter;
	}

	public void setExporterAddresses(Set<IPAddress> addresses) {
		this.exporter = addresses;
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

      public Long getUserId() {
	    return userId;
      }

      public void setUserId(Long userId) {
	    this.userId = userId;
      }

   public String getUserDomain() {
	return userDomain;
   }

	public void setUserDomain(String userDomain) {
		this.userDomain = userDomain;
	}

	public TotalRequestType getRequestType() {
	     return type;
      }

      public void setRequestType(TotalRequestType type) {
	    this.type = type;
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

	public String getEntityClassName(TrafficGrain grain) {

		// Here type is the TotalRequestType field, not the Type enum; it only blocks the name when
		// explicitly set to null.
		if (element == null || type == null || grain == null) {
			return null;
		}

		// Example: a grain named "hour" gives the element's class base followed by "Total" and
		// "HOUR".
		return element.getClassBase()
				+ Type.TOTAL.getClassSuffix() + grain.getName().toUpperCase();
	}

	public String[] getSelectKeys() {
		if (element == null) {
			return null;
		}

		// Same array as getPredicateKeys returns; null only when no element is set.
		return element.getKeys();
	}

	public String[] getPredicateKeys() {
		if (element == null) {
			return null;
		}

		return element.getKeys();
	}

	public int getSampleCount() {
		return sampleCount;
	}

	public void setSampleCount(int sampleCount) {
		this.sampleCount = sampleCount;
	}

	public SmartRequest getSmartRequest() {
		return smartRequest;
	}

	/**
	 * Kept as a reference to the SmartRequest this totals request belongs to; nothing in this
	 * class reads it.
	 */
	public void setSmartRequest(SmartRequest smartRequest) {
		this.smartRequest = smartRequest;
	}

	public enum TotalRequestType {
		FOR_ELEMENT, SET_CHILDREN, SUBNET_CHILDREN
	};
}
