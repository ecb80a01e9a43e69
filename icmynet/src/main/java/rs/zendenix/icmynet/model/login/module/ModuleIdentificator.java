/*
 * Maps one row of the framework.module table to a JPA entity whose tag decides equality and
 * hashing and whose order value decides sorting. Two named queries list every row by order, or
 * only rows that have a settings item. Each public getter and setter goes through a private static
 * pc accessor. That accessor reads or writes the field directly when no OpenJPA state manager is
 * attached, and otherwise reports the access or change to that manager. The PersistenceCapable
 * members give OpenJPA index-based access to the six persistent fields, in the positions fixed by
 * pcFieldNames, and handle object ids, lifecycle queries, detachment and serialization.
 */
package rs.zendenix.icmynet.model.login.module;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;

@Entity
@Table(name = "module", schema = "framework")
@NamedQueries({
		// The JPQL order by defaults to ascending on the ordering column, the same key and
		// direction compareTo uses, so sorting the returned list in memory keeps the query order.
		@NamedQuery(name = "ModuleIdentificator.getAllModuleIdentificators", query = "select mi from ModuleIdentificator mi order by mi.order"),
		@NamedQuery(name = "ModuleIdentificator.getModulesForSettings", query = "select mi from ModuleIdentificator mi where mi.settingsItem IS NOT NULL") })
public class ModuleIdentificator implements Serializable, Comparable<ModuleIdentificator>, PersistenceCapable {
	private static final long serialVersionUID = 1L;

	// Primary key in column id_cip_sys_module; object ids for this entity are IntId values built
	// from it in pcNewObjectIdInstance.
	@Id
	@Column(name = "id_cip_sys_module")
	private Integer id;

	private String name;

	// Equality and hashCode use only this value, so two instances with the same tag are equal even
	// when their ids or names differ.
	private String tag;

	private String description;

	// Stored in column ordering and read by compareTo and by the getAllModuleIdentificators query.
	@Column(name = "ordering")
	private Integer order;

	// Rows where this is null are left out by getModulesForSettings.
	@Column(name = "settings_item")
	private String settingsItem;
	// Define the most common modules
	public static final String NETFLOW = "netflow";
	public static final String MEDIA = "medianet";
	public static final String EVENT_LOG = "eventlog";
	public static final String MIB = "mib";
	public static final String NMS = "nms";
	public static final String ALARM = "alarm";
	public static final String CONTROLPANEL = "controlpanel";
	public static final String GENERAL = "misc";
	public static final String DASHBOARD = "dashboard";
	public static final String DASHBOARD_V2 = "dashboard_v2";
	public static final String ANOMALY_DETECTION = "anomalydetection";
	public static final String SHADOW = "shadow";

	// Each getter reads through its pc accessor, so a managed instance tells its state manager
	// which field index is read before the value is returned.
	public Integer getId() {
		return pcGetid(this);
	}

	// Each setter writes through its pc accessor; on a managed instance the state manager receives
	// both the old and the new value instead of the field being assigned here.
	public void setId(Integer id) {
		pcSetid(this, id);
	}

	public String getName() {
		return pcGetname(this);
	}

	public void setName(String name) {
		pcSetname(this, name);
	}

	public String getTag() {
		return pcGettag(this);
	}

	public void setTag(String tag) {
		pcSettag(this, tag);
	}

	public String getDescription() {
		return pcGetdescription(this);
	}

	public void setDescription(String description) {
		pcSetdescription(this, description);
	}

	public void setSettingsItem(String settingsItem) {
		pcSetsettingsItem(this, settingsItem);
	}

	public String getSettingsItem() {
		return pcGetsettingsItem(this);
	}

	public Integer getOrder() {
		return pcGetorder(this);
	}

	public void setOrder(Integer order) {
		pcSetorder(this, order);
	}

	@Override
	public int compareTo(ModuleIdentificator m) {
		// Compares order values numerically, e.g. this.order 2 and m.order 5 make the first test
		// true and return -1, equal values return 0, and anything else returns 1. Ordering and
		// equality use different fields, so a result of 0 does not mean equals is true.
		return pcGetorder(this) < pcGetorder(m) ? -1 : pcGetorder(this).intValue() == pcGetorder(m).intValue() ? 0 : 1;
	}

	@Override
	public boolean equals(Object obj) {
		// An object of any other type, including null, falls through to Object.equals, which
		// compares identity and so returns false here.
		if (obj instanceof ModuleIdentificator) {
			ModuleIdentificator m = (ModuleIdentificator) obj;
			// Only the tags are compared; id, name, description, order and settingsItem are
			// ignored.
			return pcGettag(this).equals(pcGettag(m));
		}

		return super.equals(obj);
	}

	// Consistent with equals: derived from the tag only.
	@Override
	public int hashCode() {
		String t = pcGettag(this);
		// A null tag hashes to 0.
		return t == null ? 0 : t.hashCode();
	}

	@Override
	public String toString() {
		// Builds [name:tag:description:order], e.g. name Alarms, tag alarm, description null and
		// order 4 give [Alarms:alarm:null:4]. On a managed instance, reading the four fields
		// through the pc accessors notifies the state manager for each of them.
		StringBuilder sb = new StringBuilder();

		// @formatter:off
        sb.    append('[')
          .append(pcGetname(this)).append(':')
          .append(pcGettag(this)).append(':')
          .append(pcGetdescription(this)).append(':')
          .append(pcGetorder(this)).append(']');
        //  @formatter:on
		return sb.toString();
	}

    // GENERATED

        private transient java.lang.Object pcDetachedState;

        // Null while the instance is unmanaged. Every pc accessor and lifecycle query checks this
        // first and falls back to plain field access or a fixed default answer.
        protected transient org.apache.openjpa.enhance.StateManager pcStateManager;

        // Zero because pcPCSuperclass is null, so a field's local position and its absolute index
        // are the same number.
        private static int pcInheritedFieldCount = 0;

        // A field's position here is its index in every index-based method below: description 0,
        // id 1, name 2, order 3, settingsItem 4, tag 5. pcFieldTypes and pcFieldFlags follow the
        // same order.
        private static java.lang.String[] pcFieldNames = new java.lang.String[]{"description","id","name","order","settingsItem","tag"};

        private static java.lang.Class[] pcFieldTypes = new java.lang.Class[]{java.lang.String.class,java.lang.Integer.class,java.lang.String.class,java.lang.Integer.class,java.lang.String.class,java.lang.String.class};

        private static byte[] pcFieldFlags = new byte[]{26,26,26,26,26,26};

        private static java.lang.Class pcPCSuperclass = null;

        static {
            // Runs once when the class initializes, handing OpenJPA the field metadata, the entity
            // name and a prototype instance made with the no-argument constructor.
            PCRegistry.register(rs.zendenix.icmynet.model.login.module.ModuleIdentificator.class, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,"ModuleIdentificator",new rs.zendenix.icmynet.model.login.module.ModuleIdentificator());
        }

        public int pcGetEnhancementContractVersion() {
            return 1674154;
        }

        // Sets all six persistent fields to null; pcNewInstance calls this when its clear flag is
        // true.
        protected void pcClearFields() {
            description = null;
            id = null;
            name = null;
            order = null;
            settingsItem = null;
            tag = null;
        }

        // Creates an instance bound to pcSV and takes its id from pcoid, which must be an IntId or
        // the cast in pcCopyKeyFieldsFromObjectId fails.
        public  org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager pcSV, java.lang.Object pcoid, boolean clear) {
            rs.zendenix.icmynet.model.login.module.ModuleIdentificator result = new rs.zendenix.icmynet.model.login.module.ModuleIdentificator();
            if (clear) {
                result.pcClearFields();
            }
            result.pcStateManager = pcSV;
            result.pcCopyKeyFieldsFromObjectId(pcoid);
            return result;
        }

        // Like the overload above but without an object id, so the new instance's id stays null.
        public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager pcSV, boolean clear) {
            rs.zendenix.icmynet.model.login.module.ModuleIdentificator result = new rs.zendenix.icmynet.model.login.module.ModuleIdentificator();
            if (clear) {
                result.pcClearFields();
            }
            result.pcStateManager = pcSV;
            return result;
        }

        protected static int pcGetManagedFieldCount() {
            // Must equal the length of pcFieldNames; the switch statements below handle exactly
            // positions 0 to 5.
            return 6;
        }

        // Pulls one field's value from the state manager into this instance. The index minus the
        // inherited count gives the local position, e.g. index 3 replaces order. A negative
        // position, or one above 5, throws IllegalArgumentException.
        public void pcReplaceField(int index) {
            int i = index - pcInheritedFieldCount;
            if (i < 0) {
                throw new IllegalArgumentException();
            }
            switch (i) {
                case 0:
                    this.description = pcStateManager.replaceStringField(this, index);
                    return;
                case 1:
                    this.id = (java.lang.Integer) pcStateManager.replaceObjectField(this,
                            index);
                    return;
                case 2:
                    this.name = pcStateManager.replaceStringField(this, index);
                    return;
                case 3:
                    this.order = (java.lang.Integer) pcStateManager.replaceObjectField(this,
                            index);
                    return;
                case 4:
                    this.settingsItem = pcStateManager.replaceStringField(this, index);
                    return;
                case 5:
                    this.tag = pcStateManager.replaceStringField(this, index);
                    return;
                default:
                    throw new IllegalArgumentException();
            }
        }

        // Replaces the fields in array order; an invalid index throws partway through, and fields
        // already replaced keep their new values.
        public void pcReplaceFields(int[] fields) {
            for (int i = 0; i < fields.length; i++) {
                pcReplaceField(fields[i]);
            }
        }

        // Pushes this instance's current value for one index to the state manager. String fields
        // use providedStringField and Integer fields use providedObjectField, with the same index
        // rules as pcReplaceField.
        public void pcProvideField(int index) {
            int i = index - pcInheritedFieldCount;
            if (i < 0) {
                throw new IllegalArgumentException();
            }
           switch (i) {
                case 0:
                    pcStateManager.providedStringField(this, index, this.description);
                    return;
                case 1:
                    pcStateManager.providedObjectField(this, index, this.id);
                    return;
                case 2:
                    pcStateManager.providedStringField(this, index, this.name);
                    return;
                case 3:
                    pcStateManager.providedObjectField(this, index, this.order);
                    return;
                case 4:
                    pcStateManager.providedStringField(this, index, this.settingsItem);
                    return;
                case 5:
                    pcStateManager.providedStringField(this, index, this.tag);
                    return;
                default:
                    throw new IllegalArgumentException();
            }
        }

        public void pcProvideFields(int[] fields) {
            for (int i = 0; i < fields.length; i++) {
                pcProvideField(fields[i]);
            }
        }

        // Copies one field straight from o without notifying any state manager; the index rules
        // match pcReplaceField.
        protected void pcCopyField(rs.zendenix.icmynet.model.login.module.ModuleIdentificator o, int index) {
            int i = index - pcInheritedFieldCount;
            if (i < 0) {
                throw new IllegalArgumentException();
            }
            switch (i) {
                case 0:
                    this.description = o.description;
                    return;
                case 1:
                    this.id = o.id;
                    return;
                case 2:
                    this.name = o.name;
                    return;
                case 3:
                    this.order = o.order;
                    return;
                case 4:
                    this.settingsItem = o.settingsItem;
                    return;
                case 5:
                    this.tag = o.tag;
                    return;
                default:
                    throw new IllegalArgumentException();
            }
        }

        public void pcCopyFields(java.lang.Object fromObject, int[] fields) {
            rs.zendenix.icmynet.model.login.module.ModuleIdentificator o = (rs.zendenix.icmynet.model.login.module.ModuleIdentificator) fromObject;
            // Both instances must share the same manager, and that is checked first. If both have
            // none, that check passes and the next one throws IllegalStateException.
            if (o.pcStateManager != pcStateManager) {
                throw new IllegalArgumentException();
            }
            if (pcStateManager == null) {
                throw new IllegalStateException();
            }
            for (int i = 0; i < fields.length; i++) {
                pcCopyField(o, fields[i]);
            }
        }

        // This and the lifecycle queries below return null or false for an unmanaged instance and
        // otherwise return the state manager's answer.
        public java.lang.Object pcGetGenericContext() {
            if (pcStateManager == null) {
                return null;
            }
            return pcStateManager.getGenericContext();
        }

        public java.lang.Object pcFetchObjectId() {
            if (pcStateManager == null) {
                return null;
            }
            return pcStateManager.fetchObjectId();
        }

        public boolean pcIsDeleted() {
            if (pcStateManager == null) {
                return false;
            }
            return pcStateManager.isDeleted();
        }

        public boolean pcIsDirty() {
            if (pcStateManager == null) {
                return false;
            }
            // Lets RedefinitionHelper examine the manager before the dirty flag is read.
            RedefinitionHelper.dirtyCheck(pcStateManager);
            return pcStateManager.isDirty();
        }

        public boolean pcIsNew() {
            if (pcStateManager == null) {
                return false;
            }
            return pcStateManager.isNew();
        }

        public boolean pcIsPersistent() {
            if (pcStateManager == null) {
                return false;
            }
            return pcStateManager.isPersistent();
        }

        public boolean pcIsTransactional() {
            if (pcStateManager == null) {
                return false;
            }
            return pcStateManager.isTransactional();
        }

        public boolean pcSerializing() {
            if (pcStateManager == null) {
                return false;
            }
            return pcStateManager.serializing();
        }

        public void pcDirty(java.lang.String fieldName) {
            // Marking a field dirty on an unmanaged instance does nothing.
            if (pcStateManager == null) {
                return;
            }
            pcStateManager.dirty(fieldName);
        }

        public org.apache.openjpa.enhance.StateManager pcGetStateManager() {
            return pcStateManager;
        }

        public java.lang.Object pcGetVersion() {
            if (pcStateManager == null) {
                return null;
            }
            return pcStateManager.getVersion();
        }

        public void pcReplaceStateManager(org.apache.openjpa.enhance.StateManager sm)  throws java.lang.SecurityException {
            // An existing manager chooses its successor through replaceStateManager; sm is
            // assigned directly only when no manager is attached yet.
            if (pcStateManager != null) {
                pcStateManager = pcStateManager.replaceStateManager(sm);
            } else {
                pcStateManager = sm;
            }
        }

        // Both overloads throw InternalException; object ids for this class are created by
        // pcNewObjectIdInstance.
        public void pcCopyKeyFieldsToObjectId(org.apache.openjpa.enhance.FieldSupplier fs, java.lang.Object oid) {
            throw new org.apache.openjpa.util.InternalException();
        }

        public void pcCopyKeyFieldsToObjectId(java.lang.Object oid) {
            throw new org.apache.openjpa.util.InternalException();
        }

        public void pcCopyKeyFieldsFromObjectId(org.apache.openjpa.enhance.FieldConsumer fc, java.lang.Object oid) {
            // oid must be an IntId. Its int value is stored through the consumer at index 1, the
            // id field, so IntId 7 stores Integer 7.
            org.apache.openjpa.util.IntId o = (org.apache.openjpa.util.IntId) oid;
            fc.storeObjectField(1 + pcInheritedFieldCount, new java.lang.Integer(o.getId()));
        }

        public void pcCopyKeyFieldsFromObjectId(java.lang.Object oid) {
            org.apache.openjpa.util.IntId o = (org.apache.openjpa.util.IntId) oid;
            // Assigns the id field directly, without going through the state manager.
            id = new java.lang.Integer(o.getId());
        }

        public java.lang.Object pcNewObjectIdInstance(java.lang.Object oid) {
            // Builds an IntId from the string form of a key; an oid that is not a String fails the
            // cast.
            return new org.apache.openjpa.util.IntId(rs.zendenix.icmynet.model.login.module.ModuleIdentificator.class, (java.lang.String) oid);
        }

        public java.lang.Object pcNewObjectIdInstance() {

            // Builds the IntId from the current value of the id field.
            return new org.apache.openjpa.util.IntId(rs.zendenix.icmynet.model.login.module.ModuleIdentificator.class, this.id);
        }

        // Unmanaged: returns the field as it is. Managed: calls accessingField with index 0 first,
        // so the manager sees the read before the value is returned. The other pc getters do the
        // same with their own index.
        private static final java.lang.String pcGetdescription(rs.zendenix.icmynet.model.login.module.ModuleIdentificator o) {
            if (o.pcStateManager == null) {
                return o.description;
            }
            int field = pcInheritedFieldCount + 0;
            o.pcStateManager.accessingField(field);
            return o.description;
        }

        // Unmanaged: assigns directly. Managed: passes the index, the old value and the new value
        // to settingStringField and does not assign the field itself. The other pc setters follow
        // this pattern.
        private static final void pcSetdescription(rs.zendenix.icmynet.model.login.module.ModuleIdentificator o, java.lang.String val) {
            if (o.pcStateManager == null) {
                o.description = val;
                return;
            }
            o.pcStateManager.settingStringField(o, pcInheritedFieldCount + 0, o.description, val, 0);
        }

        private static final java.lang.Integer pcGetid(rs.zendenix.icmynet.model.login.module.ModuleIdentificator o) {
            if (o.pcStateManager == null) {
                return o.id;
            }
            int field = pcInheritedFieldCount + 1;
            o.pcStateManager.accessingField(field);
            return o.id;
        }

        // Integer fields go through settingObjectField instead of settingStringField; the index is
        // 0 + 1.
        private static final void pcSetid(rs.zendenix.icmynet.model.login.module.ModuleIdentificator o, java.lang.Integer val) {
            if (o.pcStateManager == null) {
                o.id = val;
                return;
            }
            o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 1, o.id, val, 0);
        }

        private static final java.lang.String pcGetname(rs.zendenix.icmynet.model.login.module.ModuleIdentificator o) {
            if (o.pcStateManager == null) {
                return o.name;
            }
            int field = pcInheritedFieldCount + 2;
            o.pcStateManager.accessingField(field);
            return o.name;
        }

        private static final void pcSetname(rs.zendenix.icmynet.model.login.module.ModuleIdentificator o, java.lang.String val) {
            if (o.pcStateManager == null) {
                o.name = val;
                return;
            }
            o.pcStateManager.settingStringField(o, pcInheritedFieldCount + 2, o.name, val, 0);
        }

        private static final java.lang.Integer pcGetorder(rs.zendenix.icmynet.model.login.module.ModuleIdentificator o) {
            if (o.pcStateManager == null) {
                return o.order;
            }
            int field = pcInheritedFieldCount + 3;
            o.pcStateManager.accessingField(field);
            return o.order;
        }

        private static final void pcSetorder(rs.zendenix.icmynet.model.login.module.ModuleIdentificator o, java.lang.Integer val) {
            if (o.pcStateManager == null) {
                o.order = val;
                return;
            }
            o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 3, o.order, val, 0);
        }

        private static final java.lang.String pcGetsettingsItem(rs.zendenix.icmynet.model.login.module.ModuleIdentificator o) {
            if (o.pcStateManager == null) {
                return o.settingsItem;
            }
            int field = pcInheritedFieldCount + 4;
            o.pcStateManager.accessingField(field);
            return o.settingsItem;
        }

        private static final void pcSetsettingsItem(rs.zendenix.icmynet.model.login.module.ModuleIdentificator o, java.lang.String val) {
            if (o.pcStateManager == null) {
                o.settingsItem = val;
                return;
            }
            o.pcStateManager.settingStringField(o, pcInheritedFieldCount + 4, o.settingsItem, val, 0);
        }

        // Index 5; equals, hashCode and toString all read the tag through this accessor.
        private static final java.lang.String pcGettag(rs.zendenix.icmynet.model.login.module.ModuleIdentificator o) {
            if (o.pcStateManager == null) {
                return o.tag;
            }
            int field = pcInheritedFieldCount + 5;
            o.pcStateManager.accessingField(field);
            return o.tag;
        }

        private static final void pcSettag(rs.zendenix.icmynet.model.login.module.ModuleIdentificator o, java.lang.String val) {
            if (o.pcStateManager == null) {
                o.tag = val;
                return;
            }
            o.pcStateManager.settingStringField(o, pcInheritedFieldCount + 5, o.tag, val, 0);
        }

        // Returns one of three answers. When managed, it is the manager's answer. Without a
        // manager, it is TRUE when detached state holds anything but the DESERIALIZED marker, and
        // otherwise null, meaning not determined.
        public java.lang.Boolean pcIsDetached() {
            if (pcStateManager != null) {
                return (pcStateManager.isDetached()) ? Boolean.TRUE : Boolean.FALSE;
            }
            if (pcGetDetachedState() != null &&
                    pcGetDetachedState() != org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED) {
                return Boolean.TRUE;
            }
            if (pcisDetachedStateDefinitive())
                return (pcGetDetachedState() == null) ? Boolean.FALSE : null;
            return null;
        }

        private boolean pcisDetachedStateDefinitive() {
            return false;
        }

        public java.lang.Object pcGetDetachedState() {
            return pcDetachedState;
        }

        public void pcSetDetachedState(java.lang.Object state) {
            pcDetachedState = state;
        }

        private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
            // Captured before the fields are written; if the manager reported that it was
            // serializing, detached state is cleared after writing.
            boolean serializing = this.pcSerializing();
            out.defaultWriteObject();
            if (serializing) {
                pcSetDetachedState(null);
            }
        }

        private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
            // Set before defaultReadObject so the restored copy carries the DESERIALIZED marker.
            // pcDetachedState is transient, so the stream does not overwrite it, and pcIsDetached
            // then returns null for the copy.
            pcSetDetachedState(org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED);
            in.defaultReadObject();
        }

        // END GENERATED


}
