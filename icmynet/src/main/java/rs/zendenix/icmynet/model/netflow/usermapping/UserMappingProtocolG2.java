/*
 * Persists per-user protocol traffic rows in netflow.user_mapping_protocol_g2, with a duration
 * fixed to the TWO grain. It keeps all mapped attributes of UserMappingProtocol and declares none
 * of its own. Its OpenJPA PersistenceCapable methods pass inherited field indices to the parent,
 * reject any other index, bind new instances to a StateManager and set detached state during
 * serialization. When the class loads, static initialization resolves the Class objects and
 * registers the type with PCRegistry.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

/**
 * Entity holding per-user protocol traffic for the second traffic grain.
 */
@Entity
@Table(schema = "netflow", name = "user_mapping_protocol_g2")
public class UserMappingProtocolG2 extends UserMappingProtocol	implements PersistenceCapable{

	private static final long serialVersionUID = 1L;

	@Override
	public int getDuration() {
		// Unlike G1, this period does not depend on the configured aggregation interval.
		return TrafficGrain.TWO.periodInMinutes();
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		// Fixed constant, kept equal to the value in the sibling grain classes.
		return 1674154;
	}

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError so static initializers need no
	 * checked-exception handling.
	 */
	static Class loadClass (String cls)
	{
		try
		{
			return Class.forName (cls);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage ());
		}
	}

	@Override
	protected void pcClearFields() {
		super.pcClearFields();
	}


	@Override
	public PersistenceCapable pcNewInstance (StateManager sm, Object oid, boolean clear)
	{
		// clear resets inherited fields before sm is attached and key fields are copied from oid.
		UserMappingProtocolG2 result = new UserMappingProtocolG2();
		if (clear)
		{
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@Override
	public PersistenceCapable pcNewInstance (StateManager sm, boolean clear)
	{
		// No object id here, so key fields are not filled.
		UserMappingProtocolG2 result = new UserMappingProtocolG2();
		if (clear)
		{
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	protected static int pcGetManagedFieldCount(){
		// No own persistent fields, so the count is the parent's.
		return 0 + UserMappingProtocol.pcGetManagedFieldCount();
	}

	@Override
	public void pcReplaceField(int field) {
		// A negative index marks an inherited field and goes to super; index 0 or above throws,
		// since this class owns no field.
		int index = field - pcInheritedFieldCount;
		if (index < 0) {
			super.pcReplaceField(field);
			return;
		}
		throw new IllegalArgumentException ();
	}


	@Override
	public void pcReplaceFields (int[] fields)
	{
		// Stops at the first invalid index, leaving earlier fields already replaced.
		for (int i = 0; i < fields.length; i++)
			pcReplaceField (fields [i]);
	}

	@Override
	public void pcProvideField (int field)
	{
		// Inherited indices are delegated; any other index throws IllegalArgumentException.
		int index = field - pcInheritedFieldCount;
		if (index < 0) {
			super.pcProvideField (field);
			return;
		}
		throw new IllegalArgumentException ();
	}

	@Override
	public void pcProvideFields (int[] fields)
	{
		for (int i = 0; i < fields.length; i++)
			pcProvideField (fields [i]);
	}

	/**
	 * Copies only inherited fields; a local index is rejected.
	 */
	protected void pcCopyField (UserMappingProtocolG2 other, int field)
	{
		int index = field - pcInheritedFieldCount;
		if (index < 0) {
			super.pcCopyField(other, field);
			return;
		}
		throw new IllegalArgumentException ();
	}

	@Override
	public void pcCopyFields (Object other, int[] fields)
	{
		// other must be a UserMappingProtocolG2 sharing this state manager, and that manager must
		// not be null.
		if (((UserMappingProtocolG2) other).pcStateManager != pcStateManager)
			throw new IllegalArgumentException ();
		if (pcStateManager == null)
			throw new IllegalStateException ();
		for (int i = 0; i < fields.length; i++)
			pcCopyField ((UserMappingProtocolG2) other, fields [i]);
	}

	@Override
	public Class pcGetIDOwningClass() {
		// Caches the Class lazily; repeated loading on concurrent first calls stores the same
		// object.
		return (UserMappingProtocolG2.userMappingProtocolG2Class != null) ? UserMappingProtocolG2.userMappingProtocolG2Class : (UserMappingProtocolG2.userMappingProtocolG2Class = loadClass ("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingProtocolG2"));
	}

	private void writeObject (ObjectOutputStream out) throws IOException{
		// The pcSerializing() result is captured before writing so detached state is cleared only
		// when it was true.
		boolean wasSerializing = pcSerializing ();
		out.defaultWriteObject ();
		if (wasSerializing)
			pcSetDetachedState (null);
	}

	private void readObject (ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		// Marks the instance DESERIALIZED before fields are read back.
		pcSetDetachedState (PersistenceCapable.DESERIALIZED);
		in.defaultReadObject ();
	}


	/**
	 * Declared before the static block, because initializers run in order and registration needs
	 * these values set.
	 */
	private static int pcInheritedFieldCount = rs.zendenix.icmynet.model.netflow.usermapping.UserMappingProtocol.pcGetManagedFieldCount ();
	/**
	 * Empty metadata arrays, index-aligned, since the class adds no managed field.
	 */
	private static String[] pcFieldNames = new String[] {};
	private static Class[] pcFieldTypes = new Class[] {};
	private static byte[] pcFieldFlags = new byte[] {};

	/**
	 * Class caches shared by pcGetIDOwningClass, pcPCSuperclass and registration.
	 */
	static Class userMappingProtocolG2Class;
	static Class userMappingProtocolClass;

	private static Class pcPCSuperclass = (UserMappingProtocolG2.userMappingProtocolClass != null) ? UserMappingProtocolG2.userMappingProtocolClass : (UserMappingProtocolG2.userMappingProtocolClass = loadClass("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingProtocol")
			);
	static {
		// Registers metadata, superclass, alias "UserMappingProtocolG2" and a prototype instance
		// on class initialization.
		PCRegistry.register
		(
				(UserMappingProtocolG2.userMappingProtocolG2Class != null) ? UserMappingProtocolG2.userMappingProtocolG2Class : (UserMappingProtocolG2.userMappingProtocolG2Class = loadClass("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingProtocolG2")
				), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "UserMappingProtocolG2", new UserMappingProtocolG2 ());
	};



}
