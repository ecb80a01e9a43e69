/*
 * Maps a row of typology.subdevice_category to a JPA entity that owns ResourceCategory rows linked
 * back through their owner field. Identity is the database id once both sides have one and the
 * name before that, with a hash code fixed per class so instances stay findable in hash sets
 * across the insert. addResourceCategory keeps both ends of the link in step, and kopiraj and
 * kopirajZaUnos copy state from another category.
 */
package rs.zendenix.icmynet.model.typology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import rs.zendenix.icmynet.model.common.CoreEntity;

/**
 * The persistent class for the subdevice_category database table.
 * 
 */
@Entity
@Table(name = "subdevice_category", schema = "typology")
@NamedQueries({
		// The third query leaves out the three categories that the caller binds as
		// internalCategory1 to internalCategory3.
		@NamedQuery(name = "SubdeviceCategory.findAllSubdeviceCategories", query = "SELECT s FROM SubdeviceCategory s order by s.name"),
		@NamedQuery(name = "SubdeviceCategory.findSubdeviceCategoryByName", query = "SELECT s FROM SubdeviceCategory s WHERE s.name = :name"),
		@NamedQuery(name = "SubdeviceCategory.findAllSubdeviceCategoriesWithoutInternal", query = "SELECT s FROM SubdeviceCategory s where s <> :internalCategory1 AND s <> :internalCategory2 AND s <> :internalCategory3 order by s.name")

})
@Getter
@Setter
public class SubdeviceCategory implements Serializable, CoreEntity {
	private static final long serialVersionUID = 1L;

	// IDENTITY keys stay null until the insert runs, so equals falls back to name on
	// new entities.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_subdevice_category")
	private Long id;

	private String name;

	private String description;

	@Column(name = "ind_system")
	private Boolean indSystem;

	// bi-directional one-to-many association to ResourceCategory
	@OneToMany(mappedBy = "owner", orphanRemoval = true, cascade = { CascadeType.MERGE,
			CascadeType.PERSIST })
	private List<ResourceCategory> resourceCategories = new ArrayList<ResourceCategory>();

	public SubdeviceCategory() {
	}

	// Appends only when no equal element is present, so repeated calls add nothing more; a null
	// list is first replaced with an empty one.
	public void addResourceCategory(ResourceCategory resourceCategory) {
		if (this.resourceCategories == null) {
			this.resourceCategories = new ArrayList<ResourceCategory>();
		}
		if (!this.resourceCategories.contains(resourceCategory)) {
			this.resourceCategories.add(resourceCategory);
		}
		// The owner is reassigned only when it differs under equals, so a child already owned by
		// an equal category keeps that owner object.
		if (!this.equals(resourceCategory.getOwner())) {
			resourceCategory.setOwner(this);
		}
	}

	@Override
	public String toString() {
		return this.name;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public int hashCode() {
		// Constant per class so it stays consistent with equals and does not change after insert.
		return SubdeviceCategory.class.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (obj instanceof SubdeviceCategory) {
			SubdeviceCategory other = (SubdeviceCategory) obj;
			// With both ids set, the ids decide even if the names differ; with either id null, the
			// names decide.
			if (this.getId() != null && other.getId() != null)
				return this.getId().intValue() == other.getId().intValue();
			return this.name.equals(other.name);
		}
		return false;
	}

	// Full copy with the id included; a null source sets every field to null.
	public void kopiraj(SubdeviceCategory subdeviceCategory) {
		setId(subdeviceCategory != null ? subdeviceCategory.getId() : null);
		kopirajZaUnos(subdeviceCategory);
	}

	// Copies everything but the id, so the target can be saved as a new row; a null source clears
	// name, description, indSystem and the list.
	public void kopirajZaUnos(SubdeviceCategory subdeviceCategory) {
		setName(subdeviceCategory != null ? subdeviceCategory.getName() : null);
		setDescription(subdeviceCategory != null ? subdeviceCategory
				.getDescription() : null);
		setIndSystem(subdeviceCategory != null ? subdeviceCategory
				.getIndSystem() : null);
		// Copies the source's list into a new list instance, so the two entities do not share it.
		setResourceCategories(subdeviceCategory != null
				&& subdeviceCategory.getResourceCategories() != null ? new ArrayList<ResourceCategory>(
				subdeviceCategory.getResourceCategories()) : null);
	}

}
