/*
 * JPA entity holding one device's value for a typed property, stored as a string together with the
 * time it last changed. It implements OpenJPA's PersistenceCapable itself, so every getter and
 * setter goes through a static pc accessor: with no StateManager attached the field is read or
 * written directly, and with one attached reads are reported through accessingField and writes are
 * handed over instead of assigned. Each field has a local index taken from the alphabetical order
 * in pcFieldNames (dateLastChange 0, device 1, id 2, propertyType 3, value 4). The switch methods,
 * the accessors and the PCRegistry registration in the static block all rely on that same
 * numbering. Identity is a LongId built from id.
 */
package rs.zendenix.icmynet.model.device;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.typology.DeviceTypeProperty;

/**
 * Value of a typed property of a device.
 */
@Entity
@Table(
		schema = "device",
		name = "device_property")
@NamedQueries(
	{
    	// findAll returns every row; the second query binds a DeviceTypeProperty as :propertyType
    	// and returns the values stored for that type across all devices.
    	@NamedQuery(
            name = "DeviceProperty.findAll",
            query = "SELECT d FROM DeviceProperty d"),
        @NamedQuery(
			name = "DeviceProperty.findAllDevicePropertiesForDeviceTypeProperty",
			query = "SELECT d FROM DeviceProperty d " 
				+ "WHERE d.propertyType = :propertyType")
	})
public class DeviceProperty implements Serializable, CoreEntity, PersistenceCapable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 */
	public DeviceProperty() {
	}

	// The database identity column assigns the id, so it stays null until the row is inserted;
	// equals and pcIsDetached both branch on that null.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_device_property")
	private Long id;

	// Persisting or merging a property also persists or merges its device; removal is not
	// cascaded, so deleting a property leaves the device in place.
	@ManyToOne(cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@JoinColumn(name = "id_device")
	private Device device;

	// Neither persist nor merge cascades here, so the referenced DeviceTypeProperty is expected to
	// exist already.
	@ManyToOne
	@JoinColumn(name = "id_device_type_property")
	private DeviceTypeProperty propertyType;

    // The value is kept as text whatever the property's type, in a column named by default mapping
    // after the field.
    private String value;

    // TIMESTAMP keeps the time of day as well as the date.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "date_last_change")
    private Date dateLastChange;

	/**
	 * id getter.
	 *
	 * @return devicePropertyId
	 */
	@Override
	public Long getId() {
		// Reading through pcGetid lets an attached state manager load the field first, instead of
		// returning whatever the raw field holds.
		return pcGetid(this);
	}

	/**
	 * id setter.
	 *
	 * @param id devicePropertyId set
	 */
	@Override
	public void setId(Long id) {
		pcSetid(this, id);
	}

	/**
	 * device getter.
	 *
	 * @return device
	 */
	public Device getDevice() {
		return pcGetdevice(this);
	}

	/**
	 * device setter; also registers this property with the device.
	 *
	 * @param device device set
	 */
	public void setDevice(Device device) {
		// The assignment goes through the state manager first so it is tracked. The back-reference
		// is then passed to device.addProperty, and a null device only clears this side.
		pcSetdevice(this, device);
		if (device != null)
		{
			device.addProperty(this);
		}
	}

	/**
	 * propertyType getter.
	 *
	 * @return propertyType
	 */
	public DeviceTypeProperty getPropertyType() {
		return pcGetpropertyType(this);
	}

	/**
	 * propertyType setter.
	 *
	 * @param propertyType propertyType set
	 */
	public void setPropertyType(DeviceTypeProperty propertyType) {
		pcSetpropertyType(this, propertyType);
	}

	/**
	 * value getter.
	 *
	 * @return value
	 */
	public String getValue() {
		return pcGetvalue(this);
	}

	/**
	 * value setter.
	 *
	 * @param value set
	 */
	public void setValue(String value) {
		pcSetvalue(this, value);
	}

	/**
	 * dateLastChange getter.
	 *
	 * @return dateTime
	 */
	public Date getDateLastChange() {
		return pcGetdateLastChange(this);
	}

	/**
	 * dateLastChange setter.
	 *
	 * @param dateLastChange set
	 */
	public void setDateLastChange(Date dateLastChange) {
		pcSetdateLastChange(this, dateLastChange);
	}

	/**
	 * toString.
	 *
	 * @return printString
	 */
	@Override
	public String toString() {
		// Reads through the accessors, so printing a managed instance may load propertyType and
		// value; the type is shown through its own toString.
		return "DeviceProperty [" + pcGetpropertyType(this) + ": " + pcGetvalue(this) + "]";
	}

	/**
	 * Equal by id when both have one, otherwise by device and property type.
	 *
	 * @param other object to compare
	 * @return true if equal
	 */
	@Override
	public boolean equals(Object other) {
	    if (this == other) {
	    	return true;
	    }
	  
	    if (other == null) {
	    	return false;
	    }
	        
	    if (other instanceof DeviceProperty) {
	        DeviceProperty that = (DeviceProperty) other;

            // Ids win when both sides have one: two saved rows with id 7 are equal even if their
            // values differ. Otherwise an unsaved value for device A and type T equals a saved one
            // for A and T.
            if (getId() != null && that.getId() != null)
			{
				return getId().longValue() == that.getId().longValue();
			}
			else if (pcGetdevice(this) != null && pcGetpropertyType(this) != null)
			{
				return pcGetdevice(this).equals(pcGetdevice(that)) && pcGetpropertyType(this).equals(pcGetpropertyType(that));
			}
			else
			{
				// Without both ids and without its own device and type there is nothing to
				// compare, so only the same instance, caught at the top, counts as equal.
				return false;
			}
	    }
	    
	    return false;

	}

	/**
	 * hashCode; the same for all instances, since equality may rest on the id or on device and type.
	 *
	 * @return hash
	 */
	@Override
	public int hashCode() {
		// One bucket for every instance makes hash lookups linear, but the hash never changes when
		// the id is filled in at insert, so a set holding the object still finds it.
		return DeviceProperty.class.hashCode();
	}

	// Resets all five persistent fields to null; pcNewInstance calls it when its clear flag is
	// set.
	protected void pcClearFields() {
		dateLastChange = null;
		device = null;
		id = null;
		propertyType = null;
		value = null;
	}
	@Override
	public PersistenceCapable pcNewInstance(StateManager sm, Object oId, boolean clear) {
		DeviceProperty result = new DeviceProperty();
		if (clear) {
			result.pcClearFields();
		}
		// The state manager is set before the key is copied; pcCopyKeyFieldsFromObjectId casts oId
		// to LongId, so any other id type fails here with ClassCastException.
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oId);
		return result;
	}
	@Override
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		DeviceProperty result = new DeviceProperty();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}
	// Five persistent fields, matching the lengths of pcFieldNames, pcFieldTypes and pcFieldFlags.
	protected static int pcGetManagedFieldCount() {
		return 5;
	}
	@Override
	public void pcReplaceField(int index) {
		// The incoming index is absolute. With pcInheritedFieldCount 0 it equals the local case
		// number, and a negative result would mean a superclass field, which this class does not
		// have.
		index -= pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0: {
				// Load path: the state manager supplies the value and it is written straight into
				// the raw field, bypassing the tracking setters.
				dateLastChange = (Date) pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount);
				break;
			}
			case 1: {
				device = (Device) pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount);
				break;
			}
			case 2: {
				id = (Long) pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount);
				break;
			}
			case 3: {
				propertyType = (DeviceTypeProperty) pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount);
				break;
			}
			case 4: {
				// String fields use replaceStringField instead of the object variant, matching
				// providedStringField and settingStringField for the same field.
				value = pcStateManager.replaceStringField(this, index + pcInheritedFieldCount);
				break;
			}
			default: {
				throw new IllegalArgumentException();
			}
		}
	}
	@Override
	public void pcReplaceFields(int[] indexes) {
		// Indexes are handled in array order; an invalid one throws midway and leaves the earlier
		// fields already replaced.
		for (int indexesIndex = 0; indexesIndex < indexes.length; indexesIndex++) {
			pcReplaceField(indexes[indexesIndex]);
		}
	}
	@Override
	public void pcProvideField(int index) {
		// The opposite of pcReplaceField: the raw current value is handed to the state manager,
		// read without accessingField so no load is triggered.
		index -= pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0: {
				pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, dateLastChange);
				break;
			}
			case 1: {
				pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, device);
				break;
			}
			case 2: {
				pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, id);
				break;
			}
			case 3: {
				pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, propertyType);
				break;
			}
			case 4: {
				pcStateManager.providedStringField(this, index + pcInheritedFieldCount, value);
				break;
			}
			default: {
				throw new IllegalArgumentException();
			}
		}
	}
	@Override
	public void pcProvideFields(int[] indexes) {
		for (int indexesIndex = 0; indexesIndex < indexes.length; indexesIndex++) {
			pcProvideField(indexes[indexesIndex]);
		}
	}
	// Copies the raw value from another instance by local index, without telling any state
	// manager.
	protected void pcCopyField(DeviceProperty from, int index) {
		index -= pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0: {
				dateLastChange = from.dateLastChange;
				break;
			}
			case 1: {
				device = from.device;
				break;
			}
			case 2: {
				id = from.id;
				break;
			}
			case 3: {
				propertyType = from.propertyType;
				break;
			}
			case 4: {
				value = from.value;
				break;
			}
			default: {
				throw new IllegalArgumentException();
			}
		}
	}
	@Override
	public void pcCopyFields(Object fromObject, int[] indexes) {
		DeviceProperty other = (DeviceProperty) fromObject;
		// Copying is only allowed between instances that share the same state manager, and that
		// manager must not be null.
		if (other.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int indexesIndex = 0; indexesIndex < indexes.length; indexesIndex++) {
			pcCopyField(other, indexes[indexesIndex]);
		}
	}
	@Override
	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		} else {
			return pcStateManager.getGenericContext();
		}
	}
	@Override
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}
	@Override
	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		} else {
			return pcStateManager.fetchObjectId();
		}
	}
	// Class handles are cached here and filled lazily by loadClass the first time each one is
	// needed.
	static Class dateClass;
	static Class deviceClass;
	static Class longClass;
	static Class deviceTypePropertyClass;
	static Class stringClass;
	static Class devicePropertyClass;
	// The checked ClassNotFoundException becomes NoClassDefFoundError, an unchecked Error, so the
	// loader can be used in field initializers and the static block.
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	@Override
	public boolean pcIsDeleted() {
		// With no state manager the instance reports itself as not deleted; the dirty, new,
		// persistent, transactional and serializing checks below answer false in the same case.
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isDeleted();
		}
	}
	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		} else {
			StateManager sm = pcStateManager;
			RedefinitionHelper.dirtyCheck(sm);
			return sm.isDirty();
		}
	}
	@Override
	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isNew();
		}
	}
	@Override
	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isPersistent();
		}
	}
	@Override
	public boolean pcIsTransactional() {
		if(pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isTransactional();
		}
	}
	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.serializing();
		}
	}
	@Override
	public void pcDirty(String fieldName) {
		if (pcStateManager == null) {
			return;
		} else {
			pcStateManager.dirty(fieldName);
		}
	}
	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}
	@Override
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		} else {
			return pcStateManager.getVersion();
		}
	}
	@Override
	public void pcReplaceStateManager(StateManager sm)
		throws SecurityException {
		if (pcStateManager != null) {
			// An existing manager decides its own replacement and returns the one to keep; only an
			// unmanaged instance takes sm directly.
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
		}
	}
	@Override
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
		throw new InternalException();
	}
	@Override
	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}
	@Override
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
		LongId oidTemp = (LongId) oid;
		// Hands the key to the consumer under absolute index 2, the slot of id.
		consumer.storeObjectField(2 + pcInheritedFieldCount, new Long(oidTemp.getId()));
	}
	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		LongId oidTemp = (LongId) oid;
		this.id = new Long(oidTemp.getId());
	}
	@Override
	public Object pcNewObjectIdInstance(Object oid) {
		// The DeviceProperty class is loaded on first use and cached; the incoming oid is cast to
		// String for the LongId.
		return new LongId(devicePropertyClass == null ? devicePropertyClass = loadClass("rs.zendenix.icmynet.model.device.DeviceProperty") : devicePropertyClass, (String) oid);
	}
	@Override
	public Object pcNewObjectIdInstance() {
		// Built from the raw id, which is still null before the row has been inserted.
		return new LongId(devicePropertyClass == null ? devicePropertyClass = loadClass("rs.zendenix.icmynet.model.device.DeviceProperty") : devicePropertyClass, this.id);
	}
	private static final Date pcGetdateLastChange(DeviceProperty instance) {
		if (instance.pcStateManager == null) {
			return instance.dateLastChange;
		}
		else {
			// accessingField comes before the read so the manager can load the field; the raw
			// field is returned afterwards.
			instance.pcStateManager.accessingField(pcInheritedFieldCount + 0);
			return instance.dateLastChange;
		}
	}
	private static final void pcSetdateLastChange(DeviceProperty instance, Date value) {
		if (instance.pcStateManager == null) {
			instance.dateLastChange = value;
		}
		else {
			// The field is not assigned here: the state manager receives the current and the new
			// value and the write is left to it.
			instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 0, instance.dateLastChange, value, 0);
		}
	}
	private static final Device pcGetdevice(DeviceProperty instance) {
		if (instance.pcStateManager == null) {
			return instance.device;
		}
		else {
			instance.pcStateManager.accessingField(pcInheritedFieldCount + 1);
			return instance.device;
		}
	}
	private static final void pcSetdevice(DeviceProperty instance, Device value) {
		if (instance.pcStateManager == null) {
			instance.device = value;
		}
		else {
			instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 1, instance.device, value, 0);
		}
	}
	private static final Long pcGetid(DeviceProperty instance) {
		if (instance.pcStateManager == null) {
			return instance.id;
		}
		else {
			instance.pcStateManager.accessingField(pcInheritedFieldCount + 2);
			return instance.id;
		}
	}
	private static final void pcSetid(DeviceProperty instance, Long value) {
		if (instance.pcStateManager == null) {
			instance.id = value;
		}
		else {
			instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 2, instance.id, value, 0);
		}
	}
	private static final DeviceTypeProperty pcGetpropertyType(DeviceProperty instance) {
		if (instance.pcStateManager == null) {
			return instance.propertyType;
		}
		else {
			instance.pcStateManager.accessingField(pcInheritedFieldCount + 3);
			return instance.propertyType;
		}
	}
	private static final void pcSetpropertyType(DeviceProperty instance, DeviceTypeProperty value) {
		if (instance.pcStateManager == null) {
			instance.propertyType = value;
		}
		else {
			instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 3, instance.propertyType, value, 0);
		}
	}
	private static final String pcGetvalue(DeviceProperty instance) {
		if (instance.pcStateManager == null) {
			return instance.value;
		}
		else {
			instance.pcStateManager.accessingField(pcInheritedFieldCount + 4);
			return instance.value;
		}
	}
	private static final void pcSetvalue(DeviceProperty instance, String value) {
		if (instance.pcStateManager == null) {
			instance.value = value;
		}
		else {
			instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 4, instance.value, value, 0);
		}
	}
	@Override
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		}
		// Managed instances ask their manager. Otherwise any detached state other than the
		// DESERIALIZED marker, or a non-null id, means detached. A new DeviceProperty() with no id
		// gets null, meaning undetermined, because pcisDetachedStateDefinitive returns false.
		if ((pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
			return Boolean.TRUE;
		}
		if (this.id != null) {
			return Boolean.TRUE;
		}
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		if (pcGetDetachedState() == null) {
			return Boolean.FALSE;
		}
		return null;
	}
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}
	@Override
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}
	@Override
	public void pcSetDetachedState(Object o) {
		pcDetachedState = o;
	}

	// Zero because pcPCSuperclass is null, so the local field indexes are also the absolute ones.
	private static int pcInheritedFieldCount = 0;

	// Array position defines each field's local index, so this order must match the switch cases
	// and the pc accessor offsets.
	private static String[] pcFieldNames = { "dateLastChange", "device", "id", "propertyType", "value" };

	private static Class[] pcFieldTypes = { dateClass != null ? dateClass : (dateClass = loadClass("java.util.Date")), deviceClass != null ? deviceClass : (deviceClass = loadClass("rs.zendenix.icmynet.model.device.Device")), longClass != null ? longClass : (longClass = loadClass("java.lang.Long")), deviceTypePropertyClass != null ? deviceTypePropertyClass : (deviceTypePropertyClass = loadClass("rs.zendenix.icmynet.model.typology.DeviceTypeProperty")), stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) };

	private static byte[] pcFieldFlags = { 26, 26, 26, 26, 26 };

	private static Class pcPCSuperclass = null;
	static {
		devicePropertyClass = loadClass("rs.zendenix.icmynet.model.device.DeviceProperty");
		// Registers the field metadata and a prototype instance with OpenJPA when the class loads.
		PCRegistry.register(devicePropertyClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "DeviceProperty", new DeviceProperty());
	}

	// Both runtime links are transient, so neither the state manager nor the detached state goes
	// into a serialized stream.
	protected transient StateManager pcStateManager;

	private transient Object pcDetachedState;

	private void writeObject(ObjectOutputStream out)
		throws IOException {
		// Checked before writing the stream; when the manager is serializing, the detached state
		// is cleared after defaultWriteObject.
		boolean serializing = pcSerializing();
		out.defaultWriteObject();
		if (serializing) {
			pcSetDetachedState(null);
		}
	}
	private void readObject(ObjectInputStream in)
		throws IOException, ClassNotFoundException {
		// Marking a deserialized copy as DESERIALIZED makes pcIsDetached skip the detached-state
		// test and decide by whether id is set.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}

}
