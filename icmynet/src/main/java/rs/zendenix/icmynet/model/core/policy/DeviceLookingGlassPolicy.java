/*
 * Maps the link between one Device and its LookingGlassPolicy to the policy.device_policy_console
 * table, with the device as identity, and implements OpenJPA's PersistenceCapable contract by
 * hand. Public getters and setters route through static pcGet/pcSet helpers, which notify the
 * attached StateManager when there is one and touch the plain fields when there is none. The
 * static initializer registers field names, types and flags with PCRegistry. The runtime then
 * moves data in and out by field index (0 = device, 1 = policy) through the replace, provide and
 * copy methods. Object ids are LongId values derived from the device's own id.
 */
package rs.zendenix.icmynet.model.core.policy;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

import rs.zendenix.icmynet.model.device.Device;

@Entity
@Table(name = "device_policy_console", schema = "policy")
public class DeviceLookingGlassPolicy 
    implements PersistenceCapable
{
    /**
     * The device doubles as primary key: the row's id_device column is both the identity and the
     * one-to-one join, so each device has at most one row here.
     */
    @Id
    @OneToOne
    @JoinColumn(name = "id_device", referencedColumnName = "id_device")
    private Device device;
    
    /**
     * Many devices may share one policy; the join column is non-nullable, so a row cannot be
     * stored without a policy.
     */
    @ManyToOne
    @JoinColumn(name = "id_policy_console", nullable = false)
    private LookingGlassPolicy policy;

    /**
     * Reads go through pcGetdevice so a managing StateManager can load the field before its value
     * is returned.
     */
    public Device getDevice() {
        return pcGetdevice(this);
    }

    public void setDevice(Device device) {
        pcSetdevice(this, device);
    }

    public LookingGlassPolicy getPolicy() {
        return pcGetpolicy(this);
    }

    public void setPolicy(LookingGlassPolicy policy) {
        pcSetpolicy(this, policy);
    }
    /**
     * pcInheritedFieldCount is never assigned here, so it stays 0 and absolute field indices equal
     * local ones; the arrays below are ordered by that index.
     */
    private static int pcInheritedFieldCount;
    private static String[] pcFieldNames;
    private static Class[] pcFieldTypes;
    private static byte[] pcFieldFlags;
    private static Class pcPCSuperclass;
    
    /**
     * Null means the instance is unmanaged, and every pc method then falls back to the raw fields
     * or returns false/null.
     */
    protected transient StateManager pcStateManager;
    /**
     * Lazily filled Class caches, resolved through classForName the first time they are needed.
     */
    static Class deviceClass;
    static Class lookingGlassPolicyClass;
    static Class deviceLookingGlassPolicyClass;
    
    /**
     * Holds the detached marker consulted by pcIsDetached when no StateManager is attached.
     */
    private transient Object pcDetachedState;

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    static {
    	// The prototype instance passed last lets the runtime create new instances through
    	// pcNewInstance without reflection.
    	pcFieldNames = (new String[] {"device", "policy"});
    	pcFieldTypes = (new Class[] { (deviceClass != null) ? deviceClass
				: (deviceClass = classForName("rs.zendenix.icmynet.model.device.Device")),
				(lookingGlassPolicyClass != null) ? lookingGlassPolicyClass
						: (lookingGlassPolicyClass = classForName(
								"rs.zendenix.icmynet.model.core.policy.LookingGlassPolicy")) });
        pcFieldFlags = (new byte[] {26, 26});
        PCRegistry.register(
            (deviceLookingGlassPolicyClass != null)
            	? deviceLookingGlassPolicyClass
            	: (deviceLookingGlassPolicyClass = classForName("rs.zendenix.icmynet.model.core.policy.DeviceLookingGlassPolicy")),
            pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
            "DeviceLookingGlassPolicy", new DeviceLookingGlassPolicy());
    }
    /**
     * Turns the checked ClassNotFoundException into an Error, so a missing class fails class
     * initialization instead of being silently ignored.
     */
    static Class classForName(String s)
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
    protected void pcClearFields()
    {
        device = null;
        policy = null;
    }

    /**
     * The StateManager is set before the key is copied because pcCopyKeyFieldsFromObjectId returns
     * early when no manager is attached, which would leave device unset.
     */
    public PersistenceCapable pcNewInstance(StateManager statemanager, Object obj, boolean flag)
    {
        DeviceLookingGlassPolicy DeviceLookingGlassPolicy = new DeviceLookingGlassPolicy();
        if(flag)
        	DeviceLookingGlassPolicy.pcClearFields();
        DeviceLookingGlassPolicy.pcStateManager = statemanager;
        DeviceLookingGlassPolicy.pcCopyKeyFieldsFromObjectId(obj);
        return DeviceLookingGlassPolicy;
    }

    public PersistenceCapable pcNewInstance(StateManager statemanager, boolean flag)
    {
        DeviceLookingGlassPolicy DeviceLookingGlassPolicy = new DeviceLookingGlassPolicy();
        if(flag)
        	DeviceLookingGlassPolicy.pcClearFields();
        DeviceLookingGlassPolicy.pcStateManager = statemanager;
        return DeviceLookingGlassPolicy;
    }

    protected static int pcGetManagedFieldCount()
    {
        return 2;
    }

    /**
     * Pulls a fresh value from the StateManager into the field chosen by index; e.g. i = 1 gives j
     * = 1, so policy is replaced. Negative or out-of-range indices throw IllegalArgumentException.
     */
    public void pcReplaceField(int i)
    {
        int j = i - pcInheritedFieldCount;
        if(j < 0)
        	throw new IllegalArgumentException();
        switch(j)
        {
        case 0:
            device = (Device)pcStateManager.replaceObjectField(this, i);
            return;

        case 1:
            policy = (LookingGlassPolicy)pcStateManager.replaceObjectField(this, i);
            return;
        }
        throw new IllegalArgumentException();
    }

    public void pcReplaceFields(int ai[])
    {
        for(int i = 0; i < ai.length; i++)
        	pcReplaceField(ai[i]);

    }

    /**
     * Counterpart of pcReplaceField: hands the current raw value of the indexed field to the
     * StateManager, with the same index rules.
     */
    public void pcProvideField(int i)
    {
        int j = i - pcInheritedFieldCount;
        if(j < 0)
        	throw new IllegalArgumentException();
        switch(j)
        {
        case 0:
            pcStateManager.providedObjectField(this, i, device);
            return;

        case 1:
            pcStateManager.providedObjectField(this, i, policy);
            return;
        }
        throw new IllegalArgumentException();
    }

    public void pcProvideFields(int ai[])
    {
        for(int i = 0; i < ai.length; i++)
        	pcProvideField(ai[i]);

    }

    /**
     * Copies raw values straight from the other instance, bypassing any StateManager notification.
     */
    protected void pcCopyField(DeviceLookingGlassPolicy DeviceLookingGlassPolicy, int i)
    {
        int j = i - pcInheritedFieldCount;
        if(j < 0)
        	throw new IllegalArgumentException();
        switch(j)
        {
        case 0:
            device = DeviceLookingGlassPolicy.device;
            return;

        case 1:
            policy = DeviceLookingGlassPolicy.policy;
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Both instances must share the same non-null StateManager; a mismatch throws
     * IllegalArgumentException, and a null manager throws IllegalStateException.
     */
    public void pcCopyFields(Object obj, int ai[])
    {
        DeviceLookingGlassPolicy DeviceLookingGlassPolicy = (DeviceLookingGlassPolicy)obj;
        if(DeviceLookingGlassPolicy.pcStateManager != pcStateManager)
        	throw new IllegalArgumentException();
        if(pcStateManager == null)
        	throw new IllegalStateException();
        for(int i = 0; i < ai.length; i++)
        	pcCopyField(DeviceLookingGlassPolicy, ai[i]);

    }

    public Object pcGetGenericContext()
    {
        if(pcStateManager == null)
        	return null;
        else
        	return pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId()
    {
        if(pcStateManager == null)
        	return null;
        else
        	return pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted()
    {
        if(pcStateManager == null)
        	return false;
        else
        	return pcStateManager.isDeleted();
    }

    /**
     * dirtyCheck runs before isDirty so that changes made outside the accessors can be detected
     * first.
     */
    public boolean pcIsDirty()
    {
        if(pcStateManager == null)
        {
            return false;
        } else
        {
            StateManager _flddatastore_ = pcStateManager;
            RedefinitionHelper.dirtyCheck(_flddatastore_);
            return _flddatastore_.isDirty();
        }
    }

    public boolean pcIsNew()
    {
        if(pcStateManager == null)
        	return false;
        else
        	return pcStateManager.isNew();
    }

    public boolean pcIsPersistent()
    {
        if(pcStateManager == null)
        	return false;
        else
        	return pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional()
    {
        if(pcStateManager == null)
        	return false;
        else
        	return pcStateManager.isTransactional();
    }

    public boolean pcSerializing()
    {
        if(pcStateManager == null)
        	return false;
        else
        	return pcStateManager.serializing();
    }

    public void pcDirty(String s)
    {
        if(pcStateManager == null)
            return;
        else
        	pcStateManager.dirty(s);
    }

    public StateManager pcGetStateManager()
    {
        return pcStateManager;
    }

    public Object pcGetVersion()
    {
        if(pcStateManager == null)
        	return null;
        else
        	return pcStateManager.getVersion();
    }

    /**
     * When a manager is already attached, it decides which manager ends up installed.
     */
    public void pcReplaceStateManager(StateManager statemanager)
        throws SecurityException
    {
        if(pcStateManager != null)
        {
            pcStateManager = pcStateManager.replaceStateManager(statemanager);
            return;
        } else
        {
            pcStateManager = statemanager;
            return;
        }
    }
    /**
     * Key copying toward an object id is unsupported here; ids are built by pcNewObjectIdInstance
     * instead.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldsupplier, Object obj)
    {
    	throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object obj)
    {
    	throw new InternalException();
    }

    /**
     * Passes the LongId's numeric value to the consumer as field 0, the device key.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldconsumer, Object obj)
    {
        LongId oid = (LongId)obj;
        fieldconsumer.storeObjectField(0 + pcInheritedFieldCount, oid.getId());
    }

    /**
     * The StateManager resolves the LongId into the Device instance; nothing happens while
     * unmanaged.
     */
    public void pcCopyKeyFieldsFromObjectId(Object obj)
    {
        LongId oid = (LongId)obj;
        if(pcStateManager == null)
        	return;
        else
        {
            device = (Device)pcStateManager.getPCPrimaryKey(oid, 0 + pcInheritedFieldCount);
            return;
        }
    }

    /**
     * Builds the id from a string form, so obj must be a String or the cast fails.
     */
    public Object pcNewObjectIdInstance(Object obj)
    {
        return new LongId((deviceLookingGlassPolicyClass != null)
        		? deviceLookingGlassPolicyClass
        		: (deviceLookingGlassPolicyClass = classForName("rs.zendenix.icmynet.model.core.policy.DeviceLookingGlassPolicy")),
        		(String)obj);
    }

	/**
	 * Derives the id from the device's own id: a device whose id is LongId 42 yields
	 * LongId(DeviceLookingGlassPolicy, 42). A null device or a null device id gives a null value.
	 * Device must implement PersistenceCapable for the cast to succeed.
	 */
	@Override
	public Object pcNewObjectIdInstance() {
		Class c = (deviceLookingGlassPolicyClass != null) 
				? deviceLookingGlassPolicyClass
				: (deviceLookingGlassPolicyClass = classForName("rs.zendenix.icmynet.model.core.policy.DeviceLookingGlassPolicy"));
		Device device = this.device;
		Object id;
		Long value;
		if(device != null && (id = ((PersistenceCapable) device).pcNewObjectIdInstance()) != null) {
			value = new Long(((LongId) id).getId());
		} else {
			value = null;
		}
		return new LongId(c, value);
	}
    /**
     * accessingField is called before the read so a lazily loaded device is fetched first.
     */
    private static final Device pcGetdevice(DeviceLookingGlassPolicy DeviceLookingGlassPolicy)
    {
        if(DeviceLookingGlassPolicy.pcStateManager == null)
        	return DeviceLookingGlassPolicy.device;
        int i = pcInheritedFieldCount + 0;
        DeviceLookingGlassPolicy.pcStateManager.accessingField(i);
        return DeviceLookingGlassPolicy.device;
    }

    /**
     * When managed, the field is not assigned here; the old and new values go to
     * settingObjectField, which records the change and stores the value.
     */
    private static final void pcSetdevice(DeviceLookingGlassPolicy DeviceLookingGlassPolicy, Device Device)
    {
        if(DeviceLookingGlassPolicy.pcStateManager == null)
        {
        	DeviceLookingGlassPolicy.device = Device;
        	return;
        } else
        {
        	DeviceLookingGlassPolicy.pcStateManager.settingObjectField(DeviceLookingGlassPolicy, pcInheritedFieldCount + 0, DeviceLookingGlassPolicy.device, Device, 0);
            return;
        }
    }

    /**
     * Same pattern as pcGetdevice, for index 1.
     */
    private static final LookingGlassPolicy pcGetpolicy(DeviceLookingGlassPolicy DeviceLookingGlassPolicy)
    {
        if(DeviceLookingGlassPolicy.pcStateManager == null)
        	return DeviceLookingGlassPolicy.policy;
        int i = pcInheritedFieldCount + 1;
        DeviceLookingGlassPolicy.pcStateManager.accessingField(i);
        return DeviceLookingGlassPolicy.policy;
    }

    /**
     * Same pattern as pcSetdevice, for index 1.
     */
    private static final void pcSetpolicy(DeviceLookingGlassPolicy DeviceLookingGlassPolicy, LookingGlassPolicy lookingGlassPolicy)
    {
        if(DeviceLookingGlassPolicy.pcStateManager == null)
        {
        	DeviceLookingGlassPolicy.policy = lookingGlassPolicy;
        	return;
        } else
        {
        	DeviceLookingGlassPolicy.pcStateManager.settingObjectField(DeviceLookingGlassPolicy, pcInheritedFieldCount + 1, DeviceLookingGlassPolicy.policy, lookingGlassPolicy, 0);
            return;
        }
    }

    /**
     * Three-valued answer: a StateManager decides when attached. Otherwise, a missing or
     * DESERIALIZED marker gives null (unknown), because pcisDetachedStateDefinitive is false. Any
     * other marker means detached.
     */
    public Boolean pcIsDetached() {
        if (pcStateManager != null) {
            if (pcStateManager.isDetached())
                return Boolean.TRUE;
            else
                return Boolean.FALSE;
        } else if ((pcGetDetachedState() == null)
            || (pcGetDetachedState() == PersistenceCapable.DESERIALIZED))
            return (pcisDetachedStateDefinitive()) ? Boolean.FALSE : null;
        else
            return Boolean.TRUE;
    }

    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object state) {
        pcDetachedState = state;
    }
}
