/*
 * JPA entity for a row of the typology.value_type table, with an identity-generated id, a name and
 * two Boolean flags. Its three named queries return every row, or only the rows whose indEvid or
 * indResource is true, each ordered by id. The Long constants are fixed ids that isNumberType
 * compares against the row's id. Equality and hashing also go by id alone.
 */
package rs.zendenix.icmynet.model.typology;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.common.CoreEntity;

/**
 * Klasa koja definise tip vrednosti.
 */
@Entity
@Table(name="value_type", schema="typology")
@NamedQueries({
		// Rows whose flag is false or null are left out of the filtered queries.
		@NamedQuery(name="ValueType.findAll", query="SELECT v FROM ValueType v order by v.idValueType"),
		@NamedQuery(name="ValueType.findForProperties", query="SELECT v FROM ValueType v WHERE v.indEvid = true order by v.idValueType"),
		@NamedQuery(name="ValueType.findForResources", query="SELECT v FROM ValueType v WHERE v.indResource = true order by v.idValueType")
})
public class ValueType implements CoreEntity, Serializable {

	private static final long serialVersionUID = 1L;
	
	// Definisane konstante za moguce vrednosti
	public static final Long STRING = 1L;
	// These constants only match rows whose database id is exactly this number.
	public static final Long INT32 = 2L;
	public static final Long INT64 = 3L;
	public static final Long OID = 4L;
	public static final Long DATE = 5L;
	public static final Long COUNTER = 6L;
	public static final Long COUNTER64 = 7L;
	
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="id_value_type")
	private Long idValueType;

	private String name;
	
	@Column(name="ind_evid")
	private Boolean indEvid;
	
	@Column(name="ind_resource")
	private Boolean indResource;

	public ValueType(){
	}

	@Override
	public Long getId() {
		return idValueType;
	}

	@Override
	public void setId(Long id) {
		this.idValueType = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public Boolean getIndEvid() {
		return indEvid;
	}

	public void setIndEvid(Boolean indEvid) {
		this.indEvid = indEvid;
	}

	public Boolean getIndResource() {
		return indResource;
	}

	public void setIndResource(Boolean indResource) {
		this.indResource = indResource;
	}

	@Override
	public String toString() {
		// Returns the name as stored, so this can return null when no name is set.
		return getName();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Name and flags are ignored, so two instances with the same id are equal.
		if (obj instanceof ValueType)
			return this.getId().equals(((ValueType)obj).getId());
		
		return false;
	}

	@Override
	public int hashCode() {
		// An entity without an id falls back to identity hashing.
		return getId() == null ? super.hashCode() : getId().hashCode();
	}

	public boolean isNumberType() {
		// Ids 2, 3, 6 and 7 count as numeric, so COUNTER (6) gives true and OID (4) gives false. A
		// null id gives false, because each constant's equals(null) is false.
		return (INT32.equals(this.getId()) || INT64.equals(this.getId()) || COUNTER.equals(this.getId()) || COUNTER64.equals(this.getId()));
	}

}
