package rs.zendenix.icmynet.model.core.property;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.common.CoreEntity;

/**
 * Subclass columns live in their own tables joined to core.property by id. The discriminator
 * column records which subclass each row belongs to.
 */
@Entity
@Table(schema = "core", name = "property")
@DiscriminatorColumn
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class Property implements Serializable, CoreEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until the database assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_property")
	private Long id;

	@Enumerated(EnumType.STRING)
	@Column(name = "value_type")
	private ValueType valueType;

	private String name;
	private String description;
	private String unit;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public ValueType getValueType() {
		return valueType;
	}

	public void setValueType(ValueType valueType) {
		this.valueType = valueType;
	}

	public abstract String getValue();

	public abstract void setValue(Object value);

	public abstract boolean equals(Property p);

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Property) {
			Property that = (Property) obj;
			boolean p1 = this.name.equals(that.name);
			// A null unit or value type on this side matches any value on the other side.
			boolean p2 = this.unit == null ? true : this.unit.equals(that.unit);
			boolean p3 = this.valueType == null ? true : this.valueType.equals(that.valueType);
			boolean sum1 = p1 && p2 && p3;
			// Since that is typed Property, this calls the abstract equals(Property) overload, so
			// each subclass adds its own value comparison.
			boolean sum = sum1 && equals(that);
			return sum;
		} else {
			return false;
		}
	}

}
