/*
 * Persists a resource category in the typology.resource_category table, optionally owned by a
 * subdevice category, with a name, description, unit and system flag. Named queries list
 * categories by name, look one up by exact name, or select those with no owner, those of a given
 * owner, or those referenced by an owner's resource types. Equality uses ids once both sides have
 * one and otherwise uses name and owner, with a constant hash to match. The kopiraj methods copy
 * fields from another instance into this one.
 */
package rs.zendenix.icmynet.model.typology;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.common.CoreEntity;

@NamedQueries({
    @NamedQuery(name = "ResourceCategory.findAll", query = "SELECT r FROM ResourceCategory r order by r.name")
    , @NamedQuery(name = "ResourceCategory.findTypeByName", query = "SELECT r FROM ResourceCategory r WHERE r.name = :name")
    , @NamedQuery(name = "ResourceCategory.findResourceCategoriesForDeviceType", query = "SELECT r FROM ResourceCategory r WHERE r.owner is null order by r.name")
    , @NamedQuery(name = "ResourceCategory.findResourceCategoriesForSubdeviceCategory", query = "SELECT r FROM ResourceCategory r WHERE (:subdeviceCategory is null and r.owner is null) or r.owner = :subdeviceCategory order by r.name")
    , @NamedQuery(name = "ResourceCategory.findResourceCategoriesForSubdeviceCategoryHavingResourceType", query = "SELECT distinct rt.resourceCategory FROM ResourceType rt WHERE rt.resourceCategory.owner = :subdeviceCategory order by rt.ordering")})
@Table(schema = "typology", name = "resource_category")
@Entity
public class ResourceCategory implements Serializable, CoreEntity {

    public static final int LONG_OUTPUT = -24;
    public static final int PERFORMANCE_DATA = -23;
    public static final int SERVICE_OUTPUT = -22;
    public static final int RETURN_CODE = -21;

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_resource_category")
    private Long id;

    // A null owner marks a category not tied to any subdevice category; the device-type query
    // selects exactly these, and equals treats two null owners as a match.
    @ManyToOne(optional = true)
    @JoinColumn(name = "id_subdevice_category")
    private SubdeviceCategory owner;

    private String name;
    private String description;
    private String unit;

    @Column(name = "ind_system")
    private Boolean indSystem;

    public ResourceCategory() {
    }

    public SubdeviceCategory getOwner() {
        return owner;
    }

    public void setOwner(SubdeviceCategory owner) {
        this.owner = owner;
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

    public Boolean getIndSystem() {
        return indSystem;
    }

    public void setIndSystem(Boolean indSystem) {
        this.indSystem = indSystem;
    }

    @Override
    public String toString() {
        // Returns the name, so a category without a name prints as null.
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

    // equals falls back to name and owner while an id is missing, and the id is set on insert,
    // so a constant hash is the only value that stays consistent with it.
    @Override
    public int hashCode() {
        return ResourceCategory.class.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof ResourceCategory) {
            ResourceCategory other = (ResourceCategory) obj;
            // without both ids, categories are compared by name and owner
            if ((this.getId() == null) || (other.getId() == null)) {
                // Example: two unsaved categories named cpu with no owner are equal; giving only
                // one of them an owner makes them unequal.
                if (this.owner != null) {
                    return this.name.equals(other.name) && this.owner.equals(other.owner);
                } else {
                    return this.name.equals(other.name) && (other.owner == null);
                }

            } else {
                return this.getId().intValue() == other.getId().intValue();
            }

        } else {
            return false;
        }
    }

    // Copies id, name, description and unit from the source, or sets all four to null when the
    // source is null; owner and indSystem keep their current values.
    public void kopiraj(ResourceCategory resourceCategory) {
        this.id = resourceCategory != null ? resourceCategory.getId() : null;
        this.name = resourceCategory != null ? resourceCategory.getName() : null;
        this.description = resourceCategory != null ? resourceCategory.getDescription() : null;
        this.unit = resourceCategory != null ? resourceCategory.getUnit() : null;
    }

    // Works like kopiraj but leaves id unchanged, so a target with no id still has none afterwards
    // and keeps comparing by name and owner.
    public void kopirajZaUnos(ResourceCategory resourceCategory) {
        this.name = resourceCategory != null ? resourceCategory.getName() : null;
        this.description = resourceCategory != null ? resourceCategory.getDescription() : null;
        this.unit = resourceCategory != null ? resourceCategory.getUnit() : null;
    }

}
