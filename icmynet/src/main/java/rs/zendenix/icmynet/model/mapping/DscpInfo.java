/*
 * Maps each row of the mapping.qos_dscp table to an entity keyed by its number column. The named
 * queries list all rows in number order, find one by number or by lowercased name, and bulk-delete
 * the table. Equality and hashing use the number, name and description. toString derives the DSCP
 * value from the stored ToS number.
 */
package rs.zendenix.icmynet.model.mapping;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(schema = "mapping", name = "qos_dscp")
@NamedQueries({
    // findByName lowercases only the stored column, so callers must pass the parameter already in
    // lowercase or no row matches.
    @NamedQuery(name = "DscpInfo.findAll", query = "select o from DscpInfo o order by o.dscpNumber"),
    @NamedQuery(name = "DscpInfo.findByPort", query = "select o from DscpInfo o where o.dscpNumber = :dscpNumber"),
    @NamedQuery(name = "DscpInfo.findByName", query = "select o from DscpInfo o where lower(o.dscpName) = :dscpName"),
    @NamedQuery(name = "DscpInfo.deleteAll", query = "delete from DscpInfo")})
public class DscpInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	// Primary key; toString treats it as the full ToS byte, not the six-bit DSCP value.
	@Id
	@Column(name = "dscp")
	private Integer dscpNumber;

	@Column(name = "dscpname")
	private String dscpName;

	@Column(name = "dscpcolor")
	private String dscpColor;

	@Column(name = "dscpdescription")
	private String dscpDescription;

	public Integer getDscpNumber() {
		return this.dscpNumber;
	}

	public String getDscpName() {
		return this.dscpName;
	}

	public String getDscpColor() {
		return this.dscpColor;
	}

	public String getDscpDescription() {
		return this.dscpDescription;
	}

	public void setDscpNumber(Integer p) {
		this.dscpNumber = p;
	}

	public void setDscpName(String p) {
		this.dscpName = p;
	}

	public void setDscpColor(String p) {
		this.dscpColor = p;
	}

	public void setDscpDescription(String p) {
		this.dscpDescription = p;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DscpInfo)) {
			return false;
		}

		// A null argument already returned false from the instanceof check above.
		if (this == obj) {
			return true;
		}

		DscpInfo di = (DscpInfo) obj;
		// Colour is left out of equality. Name and description may be null on
		// either side.
		return Objects.equals(getDscpNumber(), di.getDscpNumber())
				&& (Objects.equals(getDscpName(), di.getDscpName()))
				&& (Objects.equals(getDscpDescription(), di.getDscpDescription()));
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so two instances that differ only in
		// colour land in the same bucket.
		return Objects.hash(getDscpNumber(), getDscpName(), getDscpDescription());
	}

	@Override
	public String toString() {
		// the stored number is the ToS byte; DSCP is its upper six bits
		int dscp = (getDscpNumber() >> 2);
		// Shifting by two drops the low two bits, so a stored 184 prints as "<name> [46] - (ToS:
		// 184)".
		return (getDscpName() + " [" + dscp + "] - (ToS: " + getDscpNumber() + ")");
	}

}
