/*
 * Holds the result of a whois lookup for one network: its address, country code and display name,
 * AS number and name, and a map of raw whois properties. Callers fill it through the constructors
 * or setters. The copy constructor builds a separate instance with its own property map. isValid
 * tells whether any whois data was actually gathered.
 */
package rs.zendenix.icmynet.model.netflow.whois;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;

public class WhoisResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private IPAddress networkAddress;

    private String countryCode;

    private String countryDisplayName;

    private String asName;

    private Map<String, String> whoisDataProperties;

    /**
     * No constructor assigns this flag, so it is set only through setContainsDnsInfo, and a copy
     * made by the copy constructor starts at false.
     */
    private boolean containsDnsInfo = false;

    private Integer asn;

    /**
     * The defaults are an empty country code, the display name "Unknown" and an empty
     * insertion-ordered map, so isValid returns false until properties are added.
     */
    public WhoisResponse() {
        this.networkAddress = null;
        this.countryCode = "";
        this.countryDisplayName = "Unknown";
        this.whoisDataProperties = new LinkedHashMap<>();
        this.asn = null;
    }

    /**
     * The given map is stored by reference, not copied, and asName stays null.
     */
    public WhoisResponse(IPAddress networkAddress, String countryCode, Map<String, String> whoisDataProperties, String countryDisplayName, Integer asn) {
        this.networkAddress = networkAddress;
        this.countryCode = countryCode;
        this.whoisDataProperties = whoisDataProperties;
        this.countryDisplayName = countryDisplayName;
        this.asn = asn;
    }

    public WhoisResponse(IPAddress networkAddress, String countryCode, Map<String, String> whoisDataProperties, String countryDisplayName, Integer asn, String asName) {
        this.networkAddress = networkAddress;
        this.countryCode = countryCode;
        this.whoisDataProperties = whoisDataProperties;
        this.countryDisplayName = countryDisplayName;
        this.asn = asn;
        this.asName = asName;
    }

    /**
     * A null argument leaves every field at its initial value: null references and containsDnsInfo
     * false.
     */
    public WhoisResponse(WhoisResponse whoisResponse) {
        if (whoisResponse != null) {
            this.countryCode = whoisResponse.getCountryCode();
            this.countryDisplayName = whoisResponse.getCountryDisplayName();
            this.asName = whoisResponse.getAsName();

            IPAddress network = whoisResponse.getNetworkAddress();
            if (network != null) {
                // The address is rebuilt through IPAddressFactory from its long value rather than
                // assigned directly.
                this.networkAddress = IPAddressFactory.createAddress(network.getAddressAsLong());
            }

            // The properties go into a new LinkedHashMap, so later edits to either response's map
            // do not reach the other. A source whose map is null makes this constructor throw
            // NullPointerException.
            this.whoisDataProperties = new LinkedHashMap<>(whoisResponse.getWhoisDataProperties());
            this.asn = whoisResponse.getAsn();
        }
    }

    public Integer getAsn() {
        return asn;
    }

    public void setAsn(Integer asn) {
        this.asn = asn;
    }

    public IPAddress getNetworkAddress() {
        return networkAddress;
    }

    public void setNetworkAddress(IPAddress networkAddress) {
        this.networkAddress = networkAddress;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * This returns the live map, so changes made through it alter this response and the result of
     * isValid.
     */
    public Map<String, String> getWhoisDataProperties() {
        return this.whoisDataProperties;
    }

    public void setWhoisDataProperties(Map<String, String> whoisDataProperties) {
        this.whoisDataProperties = whoisDataProperties;
    }

    public String getCountryDisplayName() {
        return countryDisplayName;
    }

    public void setCountryDisplayName(String countryDisplayName) {
        this.countryDisplayName = countryDisplayName;
    }

    public boolean containsDnsInfo() {
        return containsDnsInfo;
    }

    public void setContainsDnsInfo(boolean containsDnsInfo) {
        this.containsDnsInfo = containsDnsInfo;
    }

    /**
     * This is true only for a non-null map with at least one entry. A default-constructed response
     * is invalid, and so is one built with a null map.
     */
    public boolean isValid() {
        return this.whoisDataProperties != null && !this.whoisDataProperties.isEmpty();
    }

    public String getAsName() {
        return asName;
    }

    public void setAsName(String asName) {
        this.asName = asName;
    }
}
