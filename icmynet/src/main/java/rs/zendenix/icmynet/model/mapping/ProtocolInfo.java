package rs.zendenix.icmynet.model.mapping;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The persistent class for the mapping.protocol database table.
 */
@Entity
@Table(schema = "mapping", name="protocol")
@NamedQueries({
    @NamedQuery(name = "ProtocolInfo.findAll", query = "select o from ProtocolInfo o order by o.protocolNumber"),
    @NamedQuery(name = "ProtocolInfo.findByNumber", query = "select o from ProtocolInfo o where o.protocolNumber = :protocolNumber"),
    @NamedQuery(name = "ProtocolInfo.findByName", query = "select o from ProtocolInfo o where lower(o.protocolName) = :protocolName")
})
public class ProtocolInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String DEFAULT_NAME = "Unknown";

    /**
     * Number of protocol.
     */
    @Id
    @Column(name = "protocolnumber")
    private Integer protocolNumber;

    /**
     * Name of protocol.
     */
    @Column(name = "protocolname")
    private String protocolName;

    /**
     * Color of protocol.
     */
    @Column(name = "protocolcolor")
    private String protocolColor;

    /**
     * Optional description of protocol.
     */
    @Column(name = "protocoldescription")
    private String protocolDescription;

    public ProtocolInfo() {
    }

    // <editor-fold defaultstate="collapsed" desc="Getters/setters">
    public Integer getProtocolNumber() { return protocolNumber; }
    public String getProtocolName() { return protocolName; }
    public String getProtocolColor() { return protocolColor; }
    public String getProtocolDescription() { return protocolDescription; }

    public void setProtocolNumber(int protocolNumber) { this.protocolNumber = protocolNumber; }
    public void setProtocolName(String protocolName) { this.protocolName = protocolName; }
    public void setProtocolColor(String protocolColor) { this.protocolColor = protocolColor; }
    public void setProtocolDescription(String protocolDescription) { this.protocolDescription = protocolDescription; }
    // </editor-fold>

    @Override
    public String toString() {
        // With a null name and number 6, this yields " [6]".
        return ((protocolName == null) ? "" : protocolName) + " [" + protocolNumber + "]";
    }

    /**
     * Convenience method, returns protocol name if there is one, or number
     * presented as String.
     *
     * @return protocol name if there is one, or number presented as String.
     */
    public String getDescriptiveName() {
        // When the name is null, the number must be set. Unlike getNameOrPort, this returns
        // "Unknown" as is.
        return (protocolName == null) ? protocolNumber.toString() : protocolName;
    }

    /**
     * Returns protocol name if there is one (and that isn't "Unknown"), or
     * number presented as String.
     *
     * @return protocol name if there is one, or number presented as String.
     */
    public String getNameOrPort() {
        // The match against DEFAULT_NAME is case-sensitive, so "unknown" is returned as the name.
        return ((protocolName != null) && !protocolName.equals(DEFAULT_NAME)) ? protocolName : protocolNumber.toString();
    }

    @Override
    public int hashCode() {
        // Unboxes the id, so this throws NullPointerException until the number is set. Equal
        // numbers give equal hashes, matching equals.
        return protocolNumber;
    }

    /*
     * Two ProtocolInfo objects are considered equal if they have same protocol
     * number.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (obj instanceof ProtocolInfo) {
            ProtocolInfo pi = (ProtocolInfo) obj;
            // Only the number counts. Two instances whose numbers are both null are equal.
            return Objects.equals(protocolNumber, pi.protocolNumber);
        }

        return false;
    }
}
