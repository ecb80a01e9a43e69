/*
 * Maps a port number, used as the primary key, to a ServiceInfo, and meets OpenJPA's
 * PersistenceCapable contract in the class itself. Each public getter and setter goes through the
 * static pcGet/pcSet helpers. These use the fields directly when no StateManager is attached;
 * otherwise they report each read or write to it by field index (0 port, 1 service, offset by
 * pcInheritedFieldCount). The StateManager loads and flushes state through pcReplaceField and
 * pcProvideField, and identity is an IntId built from the port. Equality, ordering, hashing and
 * toString depend on the port alone.
 */
package rs.zendenix.icmynet.model.mapping;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;

@Entity
@Table(schema = "mapping", name = "service_port")
public class ServicePort implements Serializable, Comparable<ServicePort>, PersistenceCapable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "port")
	private Integer port;

	@ManyToOne
	@JoinColumn(name = "id_service", nullable = false)
	private ServiceInfo service;

	public ServicePort() {
	}

	public ServicePort(Integer port) {
		// Writes the field directly rather than through pcSetport; a new object has no
		// StateManager yet, so nothing needs to be notified.
		this.port = port;
	}

	public Integer getPort() {
		return pcGetport(this);
	}

	public void setPort(Integer port) {
		pcSetport(this, port);
	}

	public ServiceInfo getService() {
		return pcGetservice(this);
	}

	public void setService(ServiceInfo service) {
		pcSetservice(this, service);
	}

	@Override
	public int compareTo(ServicePort o) {
		// Orders ascending by port number, for example 22 before 80; the other side is read
		// through getPort so its StateManager also sees the access.
		return pcGetport(this).compareTo(o.getPort());
	}

	@Override
	public int hashCode() {
		// The hash is the port value itself (443 hashes to 443), which stays consistent with
		// equals because both use only the port.
		return pcGetport(this).intValue();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;

		if (obj == null)
			return false;

		if (obj instanceof ServicePort)
			return pcGetport(this).intValue() == pcGetport((ServicePort) obj).intValue();

		return false;
	}

	@Override
	public String toString() {
		return pcGetport(this).toString();
	}

	// OpenJPA
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	static Class class$(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException cnfe) {
			// Turns the checked lookup failure into an Error so the lazy class-literal caches can
			// be filled from static initializers.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	protected void pcClearFields() {
		this.port = null;
		this.service = null;
	}

	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		ServicePort result = new ServicePort();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		// oid must be an IntId, otherwise the cast in pcCopyKeyFieldsFromObjectId throws
		// ClassCastException.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		ServicePort result = new ServicePort();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		return 2;
	}

	public void pcReplaceField(int index) {
		// The index is absolute; subtracting the inherited count (0 here, since there is no
		// persistent superclass) gives the local slot, so index 1 selects service.
		int i = index - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i) {
			case 0 :
				// The value from the StateManager goes straight into the field, not through
				// pcSetport, so loading does not mark the object dirty.
				port =
					(Integer) pcStateManager.replaceObjectField(this, index);
				break;
			case 1 :
				service =
					(ServiceInfo) pcStateManager.replaceObjectField(this, index);
				break;
			default :
				throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(int[] indices) {
		for (int i = 0; i < indices.length; i++)
			pcReplaceField(indices[i]);
	}

	public void pcProvideField(int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i) {
			case 0 :
				// Hands the current field value to the StateManager, for example when it flushes.
				pcStateManager.providedObjectField(this, index, port);
				break;
			case 1 :
				pcStateManager.providedObjectField(this, index, service);
				break;
			default :
				throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] indices) {
		for (int i = 0; i < indices.length; i++)
			pcProvideField(indices[i]);
	}

	protected void pcCopyField(ServicePort sv, int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i) {
			case 0 :
				this.port = sv.port;
				break;
			case 1 :
				this.service = sv.service;
				break;
			default :
				throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(Object other, int[] indices) {
		ServicePort sv = (ServicePort) other;
		// Copying is only allowed between instances managed by the same, non-null StateManager.
		if (sv.pcStateManager != pcStateManager)
			throw new IllegalArgumentException();
		if (pcStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < indices.length; i++)
			pcCopyField(sv, indices[i]);
	}

	public Object pcGetGenericContext() {
		if (pcStateManager == null)
			return null;
		return pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (pcStateManager == null)
			return null;
		return pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isDeleted();
	}

	public boolean pcIsDirty() {
		if (pcStateManager == null)
			return false;
		StateManager sm = pcStateManager;
		// dirtyCheck runs before isDirty so that the check can take recent changes into account.
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	public boolean pcIsNew() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.serializing();
	}

	public void pcDirty(String s) {
		if (pcStateManager == null)
			return;
		pcStateManager.dirty(s);
	}

	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		if (pcStateManager == null)
			return null;
		return pcStateManager.getVersion();
	}

	public void pcReplaceStateManager(StateManager sm)
		throws SecurityException {

		if (pcStateManager != null) {
			// An attached manager chooses its own replacement, and the one it returns is stored.
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
		}
	}

	public void pcCopyKeyFieldsToObjectId(FieldSupplier fm, Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fm, Object oid) {
		IntId o = (IntId) oid;
		// Pushes the id's integer through the consumer into slot 0 (port) instead of writing the
		// field.
		fm.storeObjectField(0 + pcInheritedFieldCount, new Integer(o.getId()));
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		IntId o = (IntId) oid;
		this.port = new Integer(o.getId());
	}

	public Object pcNewObjectIdInstance(Object oid) {
		// The string form of the id is handed to IntId together with the lazily cached class
		// literal.
		return new IntId((class$rs$zendenix$icmynet$model$mapping$ServicePort != null) ? class$rs$zendenix$icmynet$model$mapping$ServicePort : (class$rs$zendenix$icmynet$model$mapping$ServicePort = class$("rs.zendenix.icmynet.model.mapping.ServicePort")), (String) oid);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Builds the identity from the current port without calling accessingField.
		return new IntId((class$rs$zendenix$icmynet$model$mapping$ServicePort != null) ? class$rs$zendenix$icmynet$model$mapping$ServicePort : (class$rs$zendenix$icmynet$model$mapping$ServicePort = class$("rs.zendenix.icmynet.model.mapping.ServicePort")), this.port);
	}

	private static final Integer pcGetport(ServicePort sv) {
		// With no StateManager (transient or detached), the field is read as is.
		if (sv.pcStateManager == null)
			return sv.port;
		int i = pcInheritedFieldCount + 0;
		// accessingField lets the manager load the port before it is returned.
		sv.pcStateManager.accessingField(i);
		return sv.port;
	}

	private static final void pcSetport(ServicePort sv, Integer val) {
		if (sv.pcStateManager == null) {
			sv.port = val;
			return;
		}
		// The manager receives the old and the new value and performs the write itself, which lets
		// it track the change.
		sv.pcStateManager.settingObjectField(
			sv,
			pcInheritedFieldCount + 0,
			sv.port,
			val,
			0);
	}

	private static final ServiceInfo pcGetservice(ServicePort sv) {
		if (sv.pcStateManager == null)
			return sv.service;
		int i = pcInheritedFieldCount + 1;
		sv.pcStateManager.accessingField(i);
		return sv.service;
	}

	private static final void pcSetservice(
		ServicePort sv,
		ServiceInfo val) {
		if (sv.pcStateManager == null) {
			sv.service = val;
			return;
		}
		sv.pcStateManager.settingObjectField(
			sv,
			pcInheritedFieldCount + 1,
			sv.service,
			val,
			0);
	}
	// end OpenJPA

	// detached
	public Boolean pcIsDetached() {
		// When attached, the manager's own detached flag decides the answer.
		if (this.pcStateManager != null) {
			if (pcStateManager.isDetached())
				return Boolean.TRUE;
			else
				return Boolean.FALSE;
		}
		// Any stored detached state other than the DESERIALIZED marker counts as detached.
		if (pcGetDetachedState() != null
			&& pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// pcisDetachedStateDefinitive always returns false, so with no manager and a null or
		// DESERIALIZED state the answer is null, meaning unknown.
		if (!pcisDetachedStateDefinitive())
			return null;
		return ((pcGetDetachedState() == null) ? Boolean.FALSE : null);
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(Object o) {
		this.pcDetachedState = o;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// The flag is read before writing; when the manager is serializing, the detached state is
		// cleared afterwards.
		boolean ser = pcSerializing();
		out.defaultWriteObject();
		if (ser)
			pcSetDetachedState(null);
	}

	private void readObject(ObjectInputStream in)
		throws IOException, ClassNotFoundException {
		// Set before the fields are read, so that a deserialized copy reports the DESERIALIZED
		// marker.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}

	// enhancer state and cached class literals
	protected transient StateManager pcStateManager;
	/**
	 * Transient, so it is never written; readObject restores it as the marker.
	 */
	private transient Object pcDetachedState;
	/**
	 * Class-literal caches, filled on first use by class$.
	 */
	static Class class$rs$zendenix$icmynet$model$mapping$ServicePort;
	static Class class$java$lang$Integer;
	static Class class$rs$zendenix$icmynet$model$mapping$ServiceInfo;

	// static

	private static int pcInheritedFieldCount = 0;
	/**
	 * The order of names, types and flags must match the slot numbers used in the switch
	 * statements (0 port, 1 service).
	 */
	private static String[] pcFieldNames = new String[] { "port", "service" };
	private static Class[] pcFieldTypes = new Class[] { (class$java$lang$Integer != null) ? class$java$lang$Integer : (class$java$lang$Integer = class$("java.lang.Integer")), (class$rs$zendenix$icmynet$model$mapping$ServiceInfo != null) ? class$rs$zendenix$icmynet$model$mapping$ServiceInfo : (class$rs$zendenix$icmynet$model$mapping$ServiceInfo = class$("rs.zendenix.icmynet.model.mapping.ServiceInfo")) };
	private static byte[] pcFieldFlags = new byte[] { 26, 26 };
	private static Class pcPCSuperclass = null;

	static {
		// Registers the field metadata, the alias "ServicePort" and a prototype instance with
		// PCRegistry when the class loads.
		PCRegistry.register(
			(class$rs$zendenix$icmynet$model$mapping$ServicePort != null) ? class$rs$zendenix$icmynet$model$mapping$ServicePort : (class$rs$zendenix$icmynet$model$mapping$ServicePort = class$("rs.zendenix.icmynet.model.mapping.ServicePort")), 
			pcFieldNames, 
			pcFieldTypes, 
			pcFieldFlags, 
			pcPCSuperclass, 
			"ServicePort", 
			new ServicePort());
	}

}
