/*
 * Serializable holder that pairs a raw value with optional display text, a tooltip and a map of
 * whois properties. Constructors fill progressively more fields, and any field not given stays
 * null.
 */
package rs.zendenix.icmynet.common.rawdata;

import java.io.Serializable;
import java.util.Map;

public class NamedObject implements Serializable {

	private static final long serialVersionUID = 1L;
	private String value;
	private String displayValue;
	/**
	 * The setter and constructor store the caller's map reference as given.
	 */
	private Map<String, String> whoisProperties;
	private String tooltip;
	
	public NamedObject() {}
	public NamedObject(String value) {
		this.value = value;
	}
	public NamedObject(String value, String displayValue) {
		this.value = value;
		this.displayValue = displayValue;
	}
	public NamedObject(String value, String displayValue, Map<String, String> whoisProperties, String tooltip) {
		this.value = value;
		this.displayValue = displayValue;
		this.whoisProperties = whoisProperties;
		this.tooltip = tooltip;
	}
	
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getDisplayValue() {
		return displayValue;
	}
	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}
	public String getTooltip() {
		return tooltip;
	}
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
	public Map<String, String> getWhoisProperties() {
		return whoisProperties;
	}
	public void setWhoisProperties(Map<String, String> whoisProperties) {
		this.whoisProperties = whoisProperties;
	}

	@Override
	public String toString() {
		// Null fields print as the text null, e.g. value: "x", displayValue: "null".
		return "value: \"" + value + "\", displayValue: \"" + displayValue + "\", tooltip: \"" + tooltip + "\", whoisProperties: " + whoisProperties;
	}
	
}
