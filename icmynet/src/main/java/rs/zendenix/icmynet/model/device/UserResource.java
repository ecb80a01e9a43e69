/*
 * Answers the type-name and type-unit methods of Resource from its own name and unit fields. A
 * type query therefore always matches this resource's own values.
 */
package rs.zendenix.icmynet.model.device;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

/**
 * A resource defined by a user: it has no resource type, so it carries its own name, unit and
 * description.
 */
@Entity
@DiscriminatorValue(value = Resource.DISCRIMINATOR_USER)
@NamedQueries({
		// :subdevice must be bound to a subdevice entity, because the query compares the
		// association itself and not an id column.
		@NamedQuery(name = "UserResource.findForSubdevice", query = "SELECT r FROM UserResource r where r.subdevice = :subdevice"), })
public class UserResource extends Resource {
	private static final long serialVersionUID = 1L;

	private String name;

	private String unit;

	private String description;

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getTypeName() {
		// Returns the same field as getName, so renaming the resource also changes its type name.
		return name;
	}

	@Override
	public String getTypeUnit() {
		return unit;
	}
}
