/*
 * Maps the typology.resource_composite_type table as a JPA entity that ties a resource category,
 * an optional monitor type and an expression to ordering, system, active and hidden flags. Every
 * public accessor goes through a private static pcGet/pcSet pair. That pair reads or writes the
 * field directly while no StateManager is attached; otherwise it reports the access to the
 * StateManager first, so the manager can load the field or record the change. The StateManager
 * addresses the eight fields by index 0 to 7, in alphabetical order of their names. It pushes
 * values in with pcReplaceField and pulls them out with pcProvideField. The static initializer
 * registers the names, types and flags with PCRegistry, so those arrays and every index switch
 * must keep the same order.
 */
package rs.zendenix.icmynet.model.typology;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.expression.Expression;

/**
 * The persistent class for the resource_composite_type database table.
 *
 */
@Entity
@Table(name = "resource_composite_type", schema = "typology")
@NamedQueries({
    // The query has no ORDER BY, so callers that need the ordering field must sort the result
    // themselves.
    @NamedQuery(name = "ResourceCompositeType.findAll", query = "SELECT r FROM ResourceCompositeType r")
})
public class ResourceCompositeType implements Serializable, CoreEntity, ResourceTypeCommon, PersistenceCapable {
    private static final long serialVersionUID = 1L;

    // The id comes from a database identity column, so it stays null until the row is inserted;
    // equals and pcIsDetached both branch on that null.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_resource_composite_type")
    private Long idResourceCompositeType;

    // Persisting or merging this entity cascades to the monitor type, but removing it does not.
    @ManyToOne(cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    @Column(name = "id_monitor_type")
    private MonitorType monitorType;

    @ManyToOne(cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    @Column(name = "id_resource_category", nullable = false)
    private ResourceCategory resourceCategory;

    // Unlike the other two associations, this one also cascades REMOVE, so deleting this entity
    // deletes its expression as well.
    @ManyToOne(cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REMOVE})
    @Column(name = "id_expression")
    private Expression expression;

    @Column(name = "ordering")
    private Integer ordering;

    @Column(name = "ind_system")
    private Boolean indSystem;

    @Column(name = "ind_active")
    private Boolean indActive;

    // Starts false for instances built with new, but pcClearFields sets it to null, so isHidden
    // can return null.
    @Column(name = "hidden")
    private Boolean hidden = false; //If true this resource composite will not be visible at all times at UI

    public ResourceCompositeType() {
    }

    // Chains to the no-argument constructor so that field initializers run first; the result has
    // only ordering set and hidden false.
    public ResourceCompositeType(Integer ordering) {
        this();
        this.ordering = ordering;
    }

    @Override
    public Long getId() {
        // Goes through the pc accessor rather than the field, so a managed instance reports the
        // read to its StateManager.
        return pcGetidResourceCompositeType(this);
    }

    @Override
    public void setId(Long id) {
        pcSetidResourceCompositeType(this, id);
    }

    public MonitorType getMonitorType() {
        return pcGetmonitorType(this);
    }

    // After storing the reference, this registers the entity on the new monitor type via
    // addResourceCompositeType. Passing null clears only this side and makes no call on the
    // previous monitor type.
    public void setMonitorType(MonitorType monitorType) {
        pcSetmonitorType(this, monitorType);
        if (monitorType != null) {
            monitorType.addResourceCompositeType(this);
        }
    }

    public ResourceCategory getResourceCategory() {
        return pcGetresourceCategory(this);
    }

    public void setResourceCategory(ResourceCategory resourceCategory) {
        pcSetresourceCategory(this, resourceCategory);
    }

    public Expression getExpression() {
        return pcGetexpression(this);
    }

    public void setExpression(Expression expression) {
        pcSetexpression(this, expression);
    }

    @Override
    public String getName() {
        // The name is derived from the resource category rather than stored here, and it is null
        // when no category is set.
        return pcGetresourceCategory(this) != null ? pcGetresourceCategory(this).getName() : null;
    }

    public Integer getOrdering() {
        return pcGetordering(this);
    }

    public void setOrdering(Integer ordering) {
        pcSetordering(this, ordering);
    }

    @Override
    public Boolean getIndSystem() {
        return pcGetindSystem(this);
    }

    public void setIndSystem(Boolean indSystem) {
        pcSetindSystem(this, indSystem);
    }

    public Boolean getIndActive() {
        return pcGetindActive(this);
    }

    public void setIndActive(Boolean indActive) {
        pcSetindActive(this, indActive);
    }

    @Override
    public String getDefinedAt() {
        // Uses the monitor type's toString as the display value, or null when there is no monitor
        // type.
        return pcGetmonitorType(this) != null ? pcGetmonitorType(this).toString() : null;
    }

    @Override
    public String getUnit() {
        // Unlike getName there is no null check here, so this requires a resource category to be
        // set.
        return pcGetresourceCategory(this).getUnit();
    }

    @Override
    public String getExpressionStr() {
        return pcGetexpression(this) != null ? pcGetexpression(this).toString() : null;
    }

    @Override
    public boolean isParentResourceType() {
        // Composite types are never parent resource types.
        return false;
    }

    @Override
    public Boolean isHidden() {
        // Returns the boxed field as is, so callers must allow for null after the fields have been
        // cleared.
        return pcGethidden(this);
    }

    @Override
    public void setHidden(boolean hidden) {
        // The primitive argument is boxed, so this setter can never store null.
        pcSethidden(this, hidden);
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ResourceCompositeType) {
            ResourceCompositeType rct = (ResourceCompositeType) obj;
            if (pcGetidResourceCompositeType(this) != null && pcGetidResourceCompositeType(rct) != null) {
                return pcGetidResourceCompositeType(this).equals(pcGetidResourceCompositeType(rct));
            }
            if (pcGetresourceCategory(this) != null && pcGetmonitorType(this) != null) {
                return pcGetresourceCategory(this).equals(pcGetresourceCategory(rct)) && pcGetmonitorType(this).equals(pcGetmonitorType(rct));
            }
        }
        return false;
    }

    // equals may match on id or on category and monitor type, and the id is set on insert, so a
    // constant hash is the only value that stays consistent with it.
    @Override
    public int hashCode() {
        return ResourceCompositeType.class.hashCode();
    }

    public int pcGetEnhancementContractVersion()
    {
        return 1674154;
    }

    // Loads a class by name and turns the checked ClassNotFoundException into a
    // NoClassDefFoundError. It is used to fill the cached Class fields lazily.
    static Class class$(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    // Nulls all eight managed fields, including hidden's false default, so the StateManager can
    // load them from scratch.
    protected void pcClearFields()
    {
        expression = null;
        hidden = null;
        idResourceCompositeType = null;
        indActive = null;
        indSystem = null;
        monitorType = null;
        ordering = null;
        resourceCategory = null;
    }

    // Builds a fresh instance, optionally clears it, and attaches the StateManager before copying
    // the key. The obj argument must be a LongId, because pcCopyKeyFieldsFromObjectId casts it.
    public PersistenceCapable pcNewInstance(StateManager statemanager, Object obj, boolean clear)
    {
        ResourceCompositeType type = new ResourceCompositeType();
        if(clear)
            type.pcClearFields();
        type.pcStateManager = statemanager;
        type.pcCopyKeyFieldsFromObjectId(obj);
        return type;
    }

    // Same as the overload above, but leaves the id unset.
    public PersistenceCapable pcNewInstance(StateManager statemanager, boolean clear)
    {
        ResourceCompositeType type = new ResourceCompositeType();
        if(clear)
            type.pcClearFields();
        type.pcStateManager = statemanager;
        return type;
    }

    protected static int pcGetManagedFieldCount()
    {
        // Must equal the length of pcFieldNames and the number of cases in each index switch.
        return 8;
    }

    public void pcReplaceField(int i)
    {
        // Absolute indices are shifted by the inherited count. That count is 0 here, so j equals
        // i. Negative values and values above 7 throw IllegalArgumentException.
        int j = i - pcInheritedFieldCount;
        if(j < 0)
            throw new IllegalArgumentException();
        switch(j)
        {
        case 0:
            // The StateManager supplies the value to store; the cast must match the type at the
            // same index in pcFieldTypes.
            expression = (Expression)pcStateManager.replaceObjectField(this, i);
            return;
        case 1:
            hidden = (Boolean)pcStateManager.replaceObjectField(this, i);
            return;
        case 2:
            idResourceCompositeType = (Long)pcStateManager.replaceObjectField(this, i);
            return;
        case 3:
            indActive = (Boolean)pcStateManager.replaceObjectField(this, i);
            return;
        case 4:
            indSystem = (Boolean)pcStateManager.replaceObjectField(this, i);
            return;
        case 5:
            monitorType = (MonitorType)pcStateManager.replaceObjectField(this, i);
            return;
        case 6:
            ordering = (Integer)pcStateManager.replaceObjectField(this, i);
            return;
        case 7:
            resourceCategory = (ResourceCategory)pcStateManager.replaceObjectField(this, i);
            return;
        }
        throw new IllegalArgumentException();
    }

    public void pcReplaceFields(int fieldIndices[])
    {
        // Applies each index in array order; an invalid index throws partway through, leaving the
        // earlier fields already replaced.
        for(int i = 0; i < fieldIndices.length; i++)
            pcReplaceField(fieldIndices[i]);

    }

    public void pcProvideField(int i)
    {
        int j = i - pcInheritedFieldCount;
        if(j < 0)
            throw new IllegalArgumentException();
        switch(j)
        {
        case 0:
            // Hands the raw field value to the StateManager without triggering the access tracking
            // done by the pc getters.
            pcStateManager.providedObjectField(this, i, expression);
            return;
        case 1:
            pcStateManager.providedObjectField(this, i, hidden);
            return;
        case 2:
            pcStateManager.providedObjectField(this, i, idResourceCompositeType);
            return;
        case 3:
            pcStateManager.providedObjectField(this, i, indActive);
            return;
        case 4:
            pcStateManager.providedObjectField(this, i, indSystem);
            return;
        case 5:
            pcStateManager.providedObjectField(this, i, monitorType);
            return;
        case 6:
            pcStateManager.providedObjectField(this, i, ordering);
            return;
        case 7:
            pcStateManager.providedObjectField(this, i, resourceCategory);
            return;
        }
        throw new IllegalArgumentException();
    }

    public void pcProvideFields(int fieldIndices[])
    {
        for(int i = 0; i < fieldIndices.length; i++)
            pcProvideField(fieldIndices[i]);

    }

    // Copies the raw field from another instance, bypassing both StateManagers; pcCopyFields
    // guards the call.
    protected void pcCopyField(ResourceCompositeType that, int i)
    {
        int j = i - pcInheritedFieldCount;
        if(j < 0)
            throw new IllegalArgumentException();
        switch(j)
        {
        case 0:
            expression = that.expression;
            return;
        case 1:
            hidden = that.hidden;
            return;
        case 2:
            idResourceCompositeType = that.idResourceCompositeType;
            return;
        case 3:
            indActive = that.indActive;
            return;
        case 4:
            indSystem = that.indSystem;
            return;
        case 5:
            monitorType = that.monitorType;
            return;
        case 6:
            ordering = that.ordering;
            return;
        case 7:
            resourceCategory = that.resourceCategory;
            return;
        }
        throw new IllegalArgumentException();
    }

    public void pcCopyFields(Object obj, int fieldIndices[])
    {
        ResourceCompositeType type = (ResourceCompositeType)obj;
        // Both instances must share the same StateManager, and that manager must not be null.
        // Otherwise nothing is copied.
        if(type.pcStateManager != pcStateManager)
            throw new IllegalArgumentException();
        if(pcStateManager == null)
            throw new IllegalStateException();
        for(int i = 0; i < fieldIndices.length; i++)
            pcCopyField(type, fieldIndices[i]);

    }

    public Object pcGetGenericContext()
    {
        // All the status queries below answer null or false for an instance that has no
        // StateManager.
        return pcStateManager != null ? pcStateManager.getGenericContext() : null;
    }

    public Object pcFetchObjectId()
    {
        return pcStateManager != null ? pcStateManager.fetchObjectId() : null;
    }

    public boolean pcIsDeleted()
    {
        return pcStateManager != null ? pcStateManager.isDeleted() : false;
    }

    public boolean pcIsDirty()
    {
        if(pcStateManager == null)
        {
            return false;
        } else
        {
            StateManager statemanager = pcStateManager;
            // Lets the helper detect unreported changes before the manager is asked whether the
            // instance is dirty.
            RedefinitionHelper.dirtyCheck(statemanager);
            return statemanager.isDirty();
        }
    }

    public boolean pcIsNew()
    {
        return pcStateManager != null ? pcStateManager.isNew() : false;
    }

    public boolean pcIsPersistent()
    {
        return pcStateManager != null ? pcStateManager.isPersistent() : false;
    }

    public boolean pcIsTransactional()
    {
        return pcStateManager != null ? pcStateManager.isTransactional() : false;
    }

    public boolean pcSerializing()
    {
        return pcStateManager != null ? pcStateManager.serializing() : false;
    }

    public void pcDirty(String s)
    {
        if(pcStateManager != null)
            pcStateManager.dirty(s);
    }

    public StateManager pcGetStateManager()
    {
        return pcStateManager;
    }

    public Object pcGetVersion()
    {
        return pcStateManager != null ? pcStateManager.getVersion() : null;
    }

    public void pcReplaceStateManager(StateManager statemanager)
        throws SecurityException
    {
        // An attached manager decides what replaces it; only an unmanaged instance takes the new
        // one directly.
        if(pcStateManager != null)
            pcStateManager = pcStateManager.replaceStateManager(statemanager);
        else
            pcStateManager = statemanager;
    }

    public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldsupplier, Object obj)
    {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object obj)
    {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldconsumer, Object obj)
    {
        // The id is the field at index 2. It is passed to the consumer as a new Long built from
        // the LongId value.
        LongId id = (LongId)obj;
        fieldconsumer.storeObjectField(2 + pcInheritedFieldCount, new Long(id.getId()));
    }

    public void pcCopyKeyFieldsFromObjectId(Object obj)
    {
        LongId id = (LongId)obj;
        // Writes the field directly, without going through the StateManager, because the instance
        // is still being set up by pcNewInstance.
        idResourceCompositeType = new Long(id.getId());
    }

    public Object pcNewObjectIdInstance(Object obj)
    {
        // Builds the identity from a string form of the id, tagged with this class.
        return new LongId(resourceCompositeTypeClass != null ? resourceCompositeTypeClass : (resourceCompositeTypeClass = class$("rs.zendenix.icmynet.model.typology.ResourceCompositeType")), (String)obj);
    }

    @Override
    public Object pcNewObjectIdInstance()
    {
        // Builds the identity from the current raw id field, which may be null for an unsaved
        // instance.
        return new LongId(resourceCompositeTypeClass != null ? resourceCompositeTypeClass : (resourceCompositeTypeClass = class$("rs.zendenix.icmynet.model.typology.ResourceCompositeType")), idResourceCompositeType);
    }

    // The getters below share one pattern. With no manager they read the field directly. Otherwise
    // they call accessingField with the field's index first, so the manager can load a lazy value
    // before it is read.
    private static final Expression pcGetexpression(ResourceCompositeType instance)
    {
        if(instance.pcStateManager == null)
        {
            return instance.expression;
        } else
        {
            int i = pcInheritedFieldCount;
            instance.pcStateManager.accessingField(i + 0);
            return instance.expression;
        }
    }

    private static final void pcSetexpression(ResourceCompositeType instance, Expression expression)
    {
        if(instance.pcStateManager == null)
        {
            instance.expression = expression;
        } else
        {
            // The setters hand the old and new value to the manager and return without assigning.
            // Under a StateManager the manager performs the write and records the change.
            instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 0, instance.expression, expression, 0);
            return;
        }
    }

    private static final Boolean pcGethidden(ResourceCompositeType instance)
    {
        if(instance.pcStateManager == null)
        {
            return instance.hidden;
        } else
        {
            int i = pcInheritedFieldCount;
            instance.pcStateManager.accessingField(i + 1);
            return instance.hidden;
        }
    }

    private static final void pcSethidden(ResourceCompositeType instance, Boolean hidden)
    {
        if(instance.pcStateManager == null)
        {
            instance.hidden = hidden;
        } else
        {
            instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 1, instance.hidden, hidden, 0);
            return;
        }
    }

    // Index 2; equals uses this getter on both instances, so comparing managed entities may
    // trigger loading.
    private static final Long pcGetidResourceCompositeType(ResourceCompositeType instance)
    {
        if(instance.pcStateManager == null)
        {
            return instance.idResourceCompositeType;
        } else
        {
            int i = pcInheritedFieldCount;
            instance.pcStateManager.accessingField(i + 2);
            return instance.idResourceCompositeType;
        }
    }

    private static final void pcSetidResourceCompositeType(ResourceCompositeType instance, Long idResourceCompositeType)
    {
        if(instance.pcStateManager == null)
        {
            instance.idResourceCompositeType = idResourceCompositeType;
        } else
        {
            instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 2, instance.idResourceCompositeType, idResourceCompositeType, 0);
            return;
        }
    }

    private static final Boolean pcGetindActive(ResourceCompositeType instance)
    {
        if(instance.pcStateManager == null)
        {
            return instance.indActive;
        } else
        {
            int i = pcInheritedFieldCount;
            instance.pcStateManager.accessingField(i + 3);
            return instance.indActive;
        }
    }

    private static final void pcSetindActive(ResourceCompositeType instance, Boolean indActive)
    {
        if(instance.pcStateManager == null)
        {
            instance.indActive = indActive;
        } else
        {
            instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 3, instance.indActive, indActive, 0);
            return;
        }
    }

    private static final Boolean pcGetindSystem(ResourceCompositeType instance)
    {
        if(instance.pcStateManager == null)
        {
            return instance.indSystem;
        } else
        {
            int i = pcInheritedFieldCount;
            instance.pcStateManager.accessingField(i + 4);
            return instance.indSystem;
        }
    }

    private static final void pcSetindSystem(ResourceCompositeType instance, Boolean indSystem)
    {
        if(instance.pcStateManager == null)
        {
            instance.indSystem = indSystem;
        } else
        {
            instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 4, instance.indSystem, indSystem, 0);
            return;
        }
    }

    // Index 5; getDefinedAt and the second branch of equals read through here.
    private static final MonitorType pcGetmonitorType(ResourceCompositeType instance)
    {
        if(instance.pcStateManager == null)
        {
            return instance.monitorType;
        } else
        {
            int i = pcInheritedFieldCount;
            instance.pcStateManager.accessingField(i + 5);
            return instance.monitorType;
        }
    }

    private static final void pcSetmonitorType(ResourceCompositeType instance, MonitorType monitorType)
    {
        if(instance.pcStateManager == null)
        {
            instance.monitorType = monitorType;
        } else
        {
            instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 5, instance.monitorType, monitorType, 0);
            return;
        }
    }

    private static final Integer pcGetordering(ResourceCompositeType instance)
    {
        if(instance.pcStateManager == null)
        {
            return instance.ordering;
        } else
        {
            int i = pcInheritedFieldCount;
            instance.pcStateManager.accessingField(i + 6);
            return instance.ordering;
        }
    }

    private static final void pcSetordering(ResourceCompositeType instance, Integer ordering)
    {
        if(instance.pcStateManager == null)
        {
            instance.ordering = ordering;
        } else
        {
            instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 6, instance.ordering, ordering, 0);
            return;
        }
    }

    // Index 7; getName, getUnit and equals all read the category through this accessor.
    private static final ResourceCategory pcGetresourceCategory(ResourceCompositeType instance)
    {
        if(instance.pcStateManager == null)
        {
            return instance.resourceCategory;
        } else
        {
            int i = pcInheritedFieldCount;
            instance.pcStateManager.accessingField(i + 7);
            return instance.resourceCategory;
        }
    }

    private static final void pcSetresourceCategory(ResourceCompositeType instance, ResourceCategory resourceCategory)
    {
        if(instance.pcStateManager == null)
        {
            instance.resourceCategory = resourceCategory;
        } else
        {
            instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 7, instance.resourceCategory, resourceCategory, 0);
            return;
        }
    }

    // Decides in order. An attached manager answers directly. A detached state other than
    // DESERIALIZED means detached. A non-null id also means detached; for example, a deserialized
    // copy with id 5 reports TRUE. Because the definitive check below is always false, an instance
    // with no id and no manager gets null (unknown) rather than FALSE.
    public Boolean pcIsDetached()
    {
        if(pcStateManager != null)
            return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
        if(pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
            return Boolean.TRUE;
        if(idResourceCompositeType != null)
            return Boolean.TRUE;
        if(!pcisDetachedStateDefinitive())
            return null;
        return pcGetDetachedState() != null ? null : Boolean.FALSE;
    }

    private boolean pcisDetachedStateDefinitive()
    {
        // Always false, which makes pcIsDetached answer null for an instance without an id or
        // detached state.
        return false;
    }

    public Object pcGetDetachedState()
    {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object obj)
    {
        pcDetachedState = obj;
    }

    // Reads the serializing flag before writing, because the detached state is cleared only
    // afterwards and only when the manager was serializing. The StateManager itself is transient
    // and is never written.
    private void writeObject(ObjectOutputStream objectoutputstream)
        throws IOException
    {
        boolean serializing = pcSerializing();
        objectoutputstream.defaultWriteObject();
        if(serializing)
            pcSetDetachedState(null);
    }

    private void readObject(ObjectInputStream objectinputstream)
        throws IOException, ClassNotFoundException
    {
        // Marks the object before its fields are read, so pcIsDetached skips the detached-state
        // branch and falls back to the id check.
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        objectinputstream.defaultReadObject();
    }

    // Zero because there is no persistent superclass, which is also why pcPCSuperclass stays null.
    private static int pcInheritedFieldCount = 0;
    // Alphabetical order; each name's position is the field index used by every switch and
    // accessor.
    private static String pcFieldNames[] = {
        "expression", "hidden", "idResourceCompositeType", "indActive", "indSystem", "monitorType", "ordering", "resourceCategory"
    };
    private static Class pcFieldTypes[];
    // One flag byte per field, parallel to pcFieldNames.
    private static byte pcFieldFlags[] = {
        26, 26, 26, 26, 26, 26, 26, 26
    };
    private static Class pcPCSuperclass;
    // Transient, so the StateManager is never serialized; a deserialized copy starts unmanaged.
    protected transient StateManager pcStateManager;
    // These Class fields are caches that start null and are filled on first use through class$.
    static Class expressionClass;
    static Class booleanClass;
    static Class longClass;
    static Class monitorTypeClass;
    static Class integerClass;
    static Class resourceCategoryClass;
    static Class resourceCompositeTypeClass;
    private transient Object pcDetachedState;

    static 
    {
        // Parallel to pcFieldNames: Boolean appears at indices 1, 3 and 4, for hidden, indActive
        // and indSystem.
        pcFieldTypes = (new Class[] {
            expressionClass != null ? expressionClass : (expressionClass = class$("rs.zendenix.icmynet.model.expression.Expression")), booleanClass != null ? booleanClass : (booleanClass = class$("java.lang.Boolean")), longClass != null ? longClass : (longClass = class$("java.lang.Long")), booleanClass != null ? booleanClass : (booleanClass = class$("java.lang.Boolean")), booleanClass != null ? booleanClass : (booleanClass = class$("java.lang.Boolean")), monitorTypeClass != null ? monitorTypeClass : (monitorTypeClass = class$("rs.zendenix.icmynet.model.typology.MonitorType")), integerClass != null ? integerClass : (integerClass = class$("java.lang.Integer")), resourceCategoryClass != null ? resourceCategoryClass : (resourceCategoryClass = class$("rs.zendenix.icmynet.model.typology.ResourceCategory"))
        });
        // Runs once when the class initializes. It registers the field metadata and a prototype
        // instance, which pcNewInstance is then called on.
        PCRegistry.register(resourceCompositeTypeClass != null ? resourceCompositeTypeClass : (resourceCompositeTypeClass = class$("rs.zendenix.icmynet.model.typology.ResourceCompositeType")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ResourceCompositeType", new ResourceCompositeType());
    }
}
