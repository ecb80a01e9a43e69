/*
 * Maps the netflow.pattern_subnet_host_g1 table as a PatternSubnetHost subtype whose only own
 * behaviour is choosing its grain duration from the configured aggregation interval. The other
 * members implement OpenJPA's PersistenceCapable contract. The static initializer registers the
 * class with PCRegistry. Each per-field hook subtracts pcInheritedFieldCount from the absolute
 * index, hands a negative result to the superclass, and otherwise throws, because this class
 * declares no managed fields of its own.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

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
 * Flow data summarized per host within every traffic grain G1.
 */
@Entity
@Table(schema = "netflow", name = "pattern_subnet_host_g1")
public class PatternSubnetHostG1 extends PatternSubnetHost implements PersistenceCapable {
	
	/**
	 * The interval is read from the singleton on every call, so nothing is cached. A value of 5
	 * returns the ONE_FIVE period; any other value, for example 1 or 15, falls through to the
	 * ONE_ONE period.
	 */
	@Override
	public int getDuration() {
		if (AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5) {
			return TrafficGrain.ONE_FIVE.periodInMinutes();
		}
		return TrafficGrain.ONE_ONE.periodInMinutes();
	}

	/**
	 * Managed-field count of PatternSubnetHost, captured once at class initialization; absolute
	 * indices below it belong to the superclass, and none at or above it exist here.
	 */
	private static int pcInheritedFieldCount;

	private static final long serialVersionUID;

	private static String[] pcFieldNames;

	private static Class[] pcFieldTypes;

	private static byte[] pcFieldFlags;

	private static Class pcPCSuperclass;

	static Class class$rs$zendenix$icmynet$model$netflow$patterns$PatternSubnetHost;

	static Class class$rs$zendenix$icmynet$model$netflow$patterns$PatternSubnetHostG1;

	static {
		// Taken before registration, so the index arithmetic is ready by the time PCRegistry knows
		// the class.
		PatternSubnetHostG1.pcInheritedFieldCount = PatternSubnetHost
				.pcGetManagedFieldCount();
		serialVersionUID = 1L;
		PatternSubnetHostG1.pcPCSuperclass = PatternSubnetHostG1.class$rs$zendenix$icmynet$model$netflow$patterns$PatternSubnetHost != null ? PatternSubnetHostG1.class$rs$zendenix$icmynet$model$netflow$patterns$PatternSubnetHost
				: (PatternSubnetHostG1.class$rs$zendenix$icmynet$model$netflow$patterns$PatternSubnetHost = PatternSubnetHostG1
						.loadClass("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetHost"));
		PatternSubnetHostG1.pcFieldNames = new String[0];
		PatternSubnetHostG1.pcFieldTypes = new Class[0];
		PatternSubnetHostG1.pcFieldFlags = new byte[0];
		// Passes the empty field metadata, the superclass, the alias "PatternSubnetHostG1" and a
		// prototype instance; building that prototype runs the no-argument constructor during
		// class initialization.
		PCRegistry.register(
				PatternSubnetHostG1.class$rs$zendenix$icmynet$model$netflow$patterns$PatternSubnetHostG1 != null ? PatternSubnetHostG1.class$rs$zendenix$icmynet$model$netflow$patterns$PatternSubnetHostG1
						: (PatternSubnetHostG1.class$rs$zendenix$icmynet$model$netflow$patterns$PatternSubnetHostG1 = PatternSubnetHostG1
								.loadClass("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetHostG1")),
				PatternSubnetHostG1.pcFieldNames, PatternSubnetHostG1.pcFieldTypes,
				PatternSubnetHostG1.pcFieldFlags, PatternSubnetHostG1.pcPCSuperclass,
				"PatternSubnetHostG1", new PatternSubnetHostG1());
	}

	public PatternSubnetHostG1() {
	}

	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError, keeping only its
	 * message, so static code can call this without a throws clause.
	 */
	static Class loadClass(String paramString) {
		try {
			return Class.forName(paramString);
		} catch (ClassNotFoundException localClassNotFoundException) {
			throw new NoClassDefFoundError(localClassNotFoundException
					.getMessage());
		}
	}

	protected void pcClearFields() {
		super.pcClearFields();
	}

	/**
	 * When the flag is true the fields are cleared before the state manager is attached; the key
	 * fields are then filled from the given object id.
	 */
	public PersistenceCapable pcNewInstance(StateManager paramStateManager,
			Object paramObject, boolean paramBoolean) {
		PatternSubnetHostG1 localPatternSubnetHostG1 = new PatternSubnetHostG1();
		if (paramBoolean)
			localPatternSubnetHostG1.pcClearFields();
		localPatternSubnetHostG1.pcStateManager = paramStateManager;
		localPatternSubnetHostG1.pcCopyKeyFieldsFromObjectId(paramObject);
		return localPatternSubnetHostG1;
	}

	public PersistenceCapable pcNewInstance(StateManager paramStateManager,
			boolean paramBoolean) {
		PatternSubnetHostG1 localPatternSubnetHostG1 = new PatternSubnetHostG1();
		if (paramBoolean)
			localPatternSubnetHostG1.pcClearFields();
		localPatternSubnetHostG1.pcStateManager = paramStateManager;
		return localPatternSubnetHostG1;
	}

	protected static int pcGetManagedFieldCount() {
		return 0 + PatternSubnetHost.pcGetManagedFieldCount();
	}

	/**
	 * Example: with an inherited count of 10, index 7 gives -3 and goes to PatternSubnetHost,
	 * while index 10 gives 0 and throws IllegalArgumentException.
	 */
	public void pcReplaceField(int paramInt) {
		int i = paramInt - PatternSubnetHostG1.pcInheritedFieldCount;
		if (i < 0) {
			super.pcReplaceField(paramInt);
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] paramArrayOfInt) {
		for (int i = 0; i < paramArrayOfInt.length; ++i)
			pcReplaceField(paramArrayOfInt[i]);
	}

	public void pcProvideField(int paramInt) {
		int i = paramInt - PatternSubnetHostG1.pcInheritedFieldCount;
		if (i < 0) {
			super.pcProvideField(paramInt);
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] paramArrayOfInt) {
		for (int i = 0; i < paramArrayOfInt.length; ++i)
			pcProvideField(paramArrayOfInt[i]);
	}

	protected void pcCopyField(PatternSubnetHostG1 param, int paramInt) {
		int i = paramInt - PatternSubnetHostG1.pcInheritedFieldCount;
		if (i < 0) {
			super.pcCopyField(param, paramInt);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * The cast fails for a source that is not a G1 instance. A different state manager raises
	 * IllegalArgumentException. If both objects have none, the equality check passes but the null
	 * check then raises IllegalStateException.
	 */
	public void pcCopyFields(Object paramObject, int[] paramArrayOfInt) {
		PatternSubnetHostG1 localPatternSubnetHostG1 = (PatternSubnetHostG1) paramObject;
		if (localPatternSubnetHostG1.pcStateManager != this.pcStateManager)
			throw new IllegalArgumentException();
		if (this.pcStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < paramArrayOfInt.length; ++i)
			pcCopyField(localPatternSubnetHostG1, paramArrayOfInt[i]);
	}

	public Class pcGetIDOwningClass() {
		return PatternSubnetHostG1.class$rs$zendenix$icmynet$model$netflow$patterns$PatternSubnetHostG1 != null ? PatternSubnetHostG1.class$rs$zendenix$icmynet$model$netflow$patterns$PatternSubnetHostG1
				: (PatternSubnetHostG1.class$rs$zendenix$icmynet$model$netflow$patterns$PatternSubnetHostG1 = PatternSubnetHostG1
						.loadClass("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetHostG1"));
	}

	/**
	 * The pcSerializing result is taken before the default write and decides whether the detached
	 * state is reset to null afterwards.
	 */
	private void writeObject(ObjectOutputStream paramObjectOutputStream)
			throws IOException {
		boolean bool = pcSerializing();
		paramObjectOutputStream.defaultWriteObject();
		if (bool)
			pcSetDetachedState(null);
	}

	/**
	 * Marking the object DESERIALIZED before its fields are read tells the runtime it is detached
	 * rather than managed.
	 */
	private void readObject(ObjectInputStream paramObjectInputStream)
			throws IOException, ClassNotFoundException {
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		paramObjectInputStream.defaultReadObject();
	}
}
