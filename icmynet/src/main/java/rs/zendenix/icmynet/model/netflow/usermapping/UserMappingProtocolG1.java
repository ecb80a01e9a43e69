/*
 * Persists per-user protocol traffic rows in netflow.user_mapping_protocol_g1. It reuses every
 * mapped attribute of UserMappingProtocol and adds no managed field of its own. getDuration picks
 * the grain length from the configured aggregation interval. The remaining methods follow
 * OpenJPA's PersistenceCapable contract: an absolute field index below the inherited count goes to
 * the parent and any other index is rejected, new instances are bound to a StateManager, and Java
 * serialization updates detached state. Static initialization resolves the Class objects and
 * registers the type with PCRegistry when the class first loads.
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
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

/**
 * Entity holding per-user protocol traffic for the first traffic grain.
 */
@Entity
@Table(schema = "netflow", name = "user_mapping_protocol_g1")
public class UserMappingProtocolG1 extends UserMappingProtocol	implements PersistenceCapable{

	private static final long serialVersionUID = 1L;

	@Override
	public int getDuration() {
		// An interval of exactly 5 selects the ONE_FIVE grain's period; any other value falls back
		// to ONE_ONE, so a new interval needs its own branch here.
		if (AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5)
			return TrafficGrain.ONE_FIVE.periodInMinutes();
		else
			return TrafficGrain.ONE_ONE.periodInMinutes();
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		// Fixed constant returned unchanged; the G1, G2 and G3 classes return the same value.
		return 1674154;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so static field
	 * initializers and the static block can call this without handling checked exceptions.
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


	/**
	 * With clear set, fields are reset first; the state manager is then assigned before key fields
	 * are filled from oid.
	 */
	@Override
	public PersistenceCapable pcNewInstance (StateManager sm, Object oid, boolean clear)
	{
		UserMappingProtocolG1 result = new UserMappingProtocolG1();
		if (clear)
		{
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	/**
	 * Same as the other overload but takes no object id, so key fields keep whatever construction
	 * or clearing left.
	 */
	@Override
	public PersistenceCapable pcNewInstance (StateManager sm, boolean clear)
	{
		UserMappingProtocolG1 result = new UserMappingProtocolG1();
		if (clear)
		{
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	/**
	 * Equals the parent's count because this class declares no persistent fields; the leading 0 is
	 * its own share.
	 */
	protected static int pcGetManagedFieldCount(){
		return 0 + UserMappingProtocol.pcGetManagedFieldCount();
	}

	@Override
	public void pcReplaceField(int field) {
		// Field numbers are absolute across the hierarchy. Example: with an inherited count of 10,
		// field 9 gives index -1 and goes to super, while field 10 gives 0 and, since no own field
		// exists, throws IllegalArgumentException.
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
		// Runs in array order; the first bad index throws after earlier ones were already
		// replaced, and an empty array does nothing.
		for (int i = 0; i < fields.length; i++)
			pcReplaceField (fields [i]);
	}
	
	@Override
	public void pcProvideField (int field)
	{
		// Same split as pcReplaceField: inherited indices are delegated, everything else throws.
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
	 * Only inherited fields can be copied; any non-negative local index is rejected.
	 */
	protected void pcCopyField (UserMappingProtocolG1 other, int field)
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
		// other must be a UserMappingProtocolG1 (else ClassCastException) with the same state
		// manager; a shared null manager passes here but is refused just below.
		if (((UserMappingProtocolG1) other).pcStateManager != pcStateManager)
			throw new IllegalArgumentException ();
		if (pcStateManager == null)
			throw new IllegalStateException ();
		for (int i = 0; i < fields.length; i++)
			pcCopyField ((UserMappingProtocolG1) other, fields [i]);
	}

	@Override
	public Class pcGetIDOwningClass() {
		// Caches the Class in a static field on first call; concurrent first calls both store the
		// same Class object.
		return (UserMappingProtocolG1.userMappingProtocolG1Class != null) ? UserMappingProtocolG1.userMappingProtocolG1Class : (UserMappingProtocolG1.userMappingProtocolG1Class = loadClass ("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingProtocolG1"));
	}

	private void writeObject (ObjectOutputStream out) throws IOException{
		// pcSerializing() is read before the default write, and detached state is cleared
		// afterwards only if that call returned true.
		boolean wasSerializing = pcSerializing ();
		out.defaultWriteObject ();
		if (wasSerializing)
			pcSetDetachedState (null);
	}

	private void readObject (ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		// Detached state is marked DESERIALIZED before the default read restores the stored
		// fields.
		pcSetDetachedState (PersistenceCapable.DESERIALIZED);
		in.defaultReadObject ();
	}


	/**
	 * Static initializers run in textual order, so this count and the empty arrays below exist
	 * before the static block passes them to PCRegistry; moving the block above them would
	 * register nulls.
	 */
	private static int pcInheritedFieldCount = rs.zendenix.icmynet.model.netflow.usermapping.UserMappingProtocol.pcGetManagedFieldCount ();
	/**
	 * Empty because no own field is managed; names, types and flags stay index-aligned with local
	 * field numbers.
	 */
	private static String[] pcFieldNames = new String[] {};
	private static Class[] pcFieldTypes = new Class[] {};
	private static byte[] pcFieldFlags = new byte[] {};

	/**
	 * Filled on first lookup by pcGetIDOwningClass, pcPCSuperclass or the static block.
	 */
	static Class userMappingProtocolG1Class;
	static Class userMappingProtocolClass;

	private static Class pcPCSuperclass = (UserMappingProtocolG1.userMappingProtocolClass != null) ? UserMappingProtocolG1.userMappingProtocolClass : (UserMappingProtocolG1.userMappingProtocolClass = loadClass("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingProtocol")
			);
	static {
		// Registers the empty field metadata, the UserMappingProtocol superclass, the alias
		// "UserMappingProtocolG1" and a prototype instance when the class initializes.
		PCRegistry.register
		(
				(UserMappingProtocolG1.userMappingProtocolG1Class != null) ? UserMappingProtocolG1.userMappingProtocolG1Class : (UserMappingProtocolG1.userMappingProtocolG1Class = loadClass("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingProtocolG1")
				), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "UserMappingProtocolG1", new UserMappingProtocolG1 ());
	};



}
