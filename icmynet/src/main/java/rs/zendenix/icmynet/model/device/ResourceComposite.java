/*
 * JPA entity for the device.resource_composite table. Each row stores one Double value, the
 * monitor it belongs to and the ResourceCompositeType that classifies it. The ResourceCommon
 * methods take the name, type name and unit from the linked type, and render the value as text. A
 * type must therefore be set before any of those getters is called, or they throw
 * NullPointerException. The two named queries load every row or only the rows of one type.
 */
package rs.zendenix.icmynet.model.device;

import java.io.Serializable;

import javax.persistence.CascadeType;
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
import rs.zendenix.icmynet.model.typology.ResourceCompositeType;

@Entity
@Table(schema = "device", name = "resource_composite")
@NamedQueries({
        @NamedQuery(name = "ResourceComposite.findAll", query = "SELECT r FROM ResourceComposite r"),
        @NamedQuery(name = "ResourceComposite.findForResourceCompositeType", query = "SELECT r FROM ResourceComposite r where r.resourceCompositeType = :resourceCompositeType")
})
public class ResourceComposite implements Serializable, CoreEntity, ResourceCommon {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_resource_composite")
    private Long id;

    // Persisting or merging this entity also persists or merges its monitor. Removal is not
    // cascaded.
    @ManyToOne(cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    @JoinColumn(name = "id_monitor")
    private Monitor monitor;

    @ManyToOne(cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    @JoinColumn(name = "id_resource_composite_type")
    private ResourceCompositeType resourceCompositeType;

    @Column(name = "value")
    private Double value;

    // New instances start visible. Loaded rows take their flag from the column instead.
    @Column(name = "hidden")
    private Boolean hidden = false;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    @Override
    public Monitor getMonitor() {
        return monitor;
    }

    public void setMonitor(Monitor monitor) {
        this.monitor = monitor;
    }

    public ResourceCompositeType getResourceCompositeType() {
        return resourceCompositeType;
    }

    public void setResourceCompositeType(ResourceCompositeType resourceCompositeType) {
        this.resourceCompositeType = resourceCompositeType;
    }

    @Override
    public String getName() {
        return resourceCompositeType.getName();
    }

    @Override
    public String getMapKeyName() {
        // A type named "CPU" gives the key "COMPOSITE_RESOURCE_CPU".
        return "COMPOSITE_RESOURCE_" + getName();
    }

    @Override
    public Boolean isHidden() {
        return hidden;
    }

    @Override
    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public String getDisplayValue() {
        // Because value is a Double, String.valueOf(Object) is chosen, so a null value renders as
        // the text "null".
        return String.valueOf(value);
    }

    @Override
    public String getTypeName() {
        return getResourceCompositeType().getName();
    }

    @Override
    public String getTypeUnit() {
        return getResourceCompositeType().getUnit();
    }

    @Override
    public double getDoubleValue() throws NumberFormatException {
        // Unboxing a null value throws NullPointerException, not the declared
        // NumberFormatException.
        return value;
    }

}
