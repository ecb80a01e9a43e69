/*
 * Maps one row of mapping.autonomous_system, keyed by AS number, to a simple bean with a name and
 * a description. Two named queries read it: one lists every row and one looks a row up by name.
 * toString gives a short label built from the name and the number.
 */
package rs.zendenix.icmynet.model.mapping;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The persistent class for the mapping.autonomous_system database table. The key is the AS number.
 */
@Entity
@Table(schema = "mapping", name = "autonomous_system")
@NamedQueries({
    // findAll sorts by the numeric key. findByName lowercases only the stored name, so the asName
    // parameter must already be lowercase to match. For example, "edge" matches a stored "Edge",
    // but "Edge" matches nothing.
    @NamedQuery(name = "AsInfo.findAll", query = "select o from AsInfo o order by o.asNumber"),
    @NamedQuery(name = "AsInfo.findByName", query = "select o from AsInfo o where lower(o.asName) = :asName")
})
public class AsInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "asnumber")
    private Long asNumber;

    @Column(name = "asname")
    private String asName;

    @Column(name = "asdescription")
    private String asDescription;

    public Long getAsNumber() { return asNumber; }
    public String getAsName() { return asName; }
    public String getAsDescription() { return asDescription; }

    public void setAsNumber(Long asNumber) { this.asNumber = asNumber; }
    public void setAsName(String asName) { this.asName = asName; }
    public void setAsDescription(String asDescription) { this.asDescription = asDescription; }

    @Override
    public String toString() {
        // Shows the name followed by the number in brackets, so name "EDGE" and number 100 give
        // "EDGE [100]". A null name prints as "null [100]".
        return asName + " [" + asNumber + "]";
    }
}
