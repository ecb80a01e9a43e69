/*
 * Holds, for one configuration type, how many top values to keep for each counter kind: AS,
 * conversation, host, protocol, QOS, service and children. It is a JPA entity that carries the
 * OpenJPA PersistenceCapable contract inside the class itself. Public getters and setters go
 * through static pcGet and pcSet helpers, which touch the field directly when no StateManager is
 * attached and otherwise tell the StateManager, so it can load the field or track changes.
 * trackCounter and getValuesToKeep map a CounterType onto one of seven int fields. The
 * StateManager moves values in and out through pcReplaceField and pcProvideField, using indices in
 * pcFieldNames order, and the static initializer registers the class with PCRegistry.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Default collection configuration.
 */
@Entity
@Table(schema = "netflow_conf", name = "default_config")
public class DefaultConfiguration implements Configuration, PersistenceCapable
{

	/**
	 * Only serialization version control; the persistent state below is what the StateManager
	 * manages.
	 */
	private static final long serialVersionUID = 1L;

	/** The ID of the configuration. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/** The kind of the configuration. */
	@Enumerated(EnumType.STRING)
	@Column(name = "type", unique = true)
	private ConfigurationType type;
	/** The number of AS values to track. */
	@Column(name = "top_as")
	private int trackAs;
	/** The number of conversation values to track. */
	@Column(name = "top_conversation")
	private int trackConversation;
	/** The number of host values to track. */
	@Column(name = "top_host")
	private int trackHost;
	/** The number of protocol values to track. */
	@Column(name = "top_protocol")
	private int trackProtocol;
	/** The number of QOS values to track. */
	@Column(name = "top_qos")
	private int trackQos;
	/** The number of service values to track. */
	@Column(name = "top_service")
	private int trackService;
	/** The number of children values to track. */
	@Column(name = "top_children")
	private int trackChildren;
	/**
	 * Passed to PCRegistry.register in the superclass slot and left null, which matches
	 * pcInheritedFieldCount being zero.
	 */
	@SuppressWarnings("unused")
	private static Class pcPCSuperclass = null;
	/**
	 * Marker read by pcIsDetached. readObject sets it to DESERIALIZED, and writeObject clears it
	 * when the StateManager reports serializing. It is transient, so default serialization neither
	 * writes nor restores it.
	 */
	@SuppressWarnings("unused")
	private transient Object pcDetachedState;

	/**
	 * Default constructor.
	 */
	public DefaultConfiguration()
	{

		// Do nothing
	}

	/**
	 * Creates a new instance of the default configuration.
	 * 
	 * @param setType
	 *            the configuration type.
	 */
	public DefaultConfiguration(final ConfigurationType setType)
	{

		// Assigns the field directly because a new instance has no StateManager yet, so there is
		// nothing to notify.
		this.type = setType;
	}

	@Override
	public String getName()
	{

		// Fixed display name, the same for every configuration type.
		return "Default";
	}

	/** {@inheritDoc} */
	@Override
	public Long getId()
	{

		// Reads through pcGetid so an attached StateManager can load the field before it is
		// returned; every accessor below follows the same route with its own field index.
		return pcGetid(this);
	}

	/** {@inheritDoc} */
	@Override
	public void setId(final Long setId)
	{

		// Writes go through pcSetid so a managed instance records the change instead of silently
		// overwriting the field.
		pcSetid(this, setId);
	}

	/** {@inheritDoc} */
	@Override
	public ConfigurationType getType()
	{

		return pcGettype(this);
	}

	/** {@inheritDoc} */
	@Override
	public void setType(final ConfigurationType setType)
	{

		pcSettype(this, setType);
	}

	/**
	 * Backed by field index 1 in pcFieldNames order.
	 */
	public int getTrackAs()
	{

		return pcGettrackAs(this);
	}

	public void setTrackAs(final int setTrackAs)
	{

		pcSettrackAs(this, setTrackAs);
	}

	public int getTrackConversation()
	{

		return pcGettrackConversation(this);
	}

	public void setTrackConversation(final int setTrackConversation)
	{

		pcSettrackConversation(this, setTrackConversation);
	}

	public int getTrackHost()
	{

		return pcGettrackHost(this);
	}

	public void setTrackHost(final int setTrackHost)
	{

		pcSettrackHost(this, setTrackHost);
	}

	public int getTrackProtocol()
	{

		return pcGettrackProtocol(this);
	}

	public void setTrackProtocol(final int setTrackProtocol)
	{

		pcSettrackProtocol(this, setTrackProtocol);
	}

	public int getTrackQos()
	{

		return pcGettrackQos(this);
	}

	public void setTrackQos(final int setTrackQos)
	{

		pcSettrackQos(this, setTrackQos);
	}

	public int getTrackService()
	{

		return pcGettrackService(this);
	}

	public void setTrackService(final int setTrackService)
	{

		pcSettrackService(this, setTrackService);
	}

	/**
	 * Backed by field index 2, because indices follow pcFieldNames order rather than declaration
	 * order.
	 */
	public int getTrackChildren()
	{

		return pcGettrackChildren(this);
	}

	public void setTrackChildren(final int setTrackChildren)
	{

		pcSettrackChildren(this, setTrackChildren);
	}

	/**
	 * Compares by identity against each enum constant in turn. Anything unmatched, including a
	 * null counterType, falls into the last branch and sets the children count. For example,
	 * trackCounter(CounterType.QOS, 5) stores 5 through setTrackQos, so a managed instance is
	 * marked changed. No range check is made, so zero or negative counts are stored as given.
	 */
	public void trackCounter(final CounterType counterType,
			final int valuesToKeep)
	{

		if (counterType == CounterType.AS)
		{
			this.setTrackAs(valuesToKeep);
		}
		else if (counterType == CounterType.CONVERSATION)
		{
			this.setTrackConversation(valuesToKeep);
		}
		else if (counterType == CounterType.HOST)
		{
			this.setTrackHost(valuesToKeep);
		}
		else if (counterType == CounterType.PROTOCOL)
		{
			this.setTrackProtocol(valuesToKeep);
		}
		else if (counterType == CounterType.QOS)
		{
			this.setTrackQos(valuesToKeep);
		}
		else if (counterType == CounterType.SERVICE)
		{
			this.setTrackService(valuesToKeep);
		}
		else
		{
			this.setTrackChildren(valuesToKeep);
		}
	}

	/**
	 * Sends each CounterType value through trackCounter with 10, so every field that mapping
	 * reaches ends up at 10.
	 */
	public void trackAllCounters()
	{

		// By default track top 10 items of each kind
		for (final CounterType counterType : CounterType.values())
		{
			this.trackCounter(counterType, 10);
		}
	}

	/**
	 * Only a count above zero counts as tracked. After the no-argument constructor every count is
	 * 0, so this returns false for every kind until a setter or trackCounter raises one.
	 */
	public boolean isTracked(final CounterType counterType)
	{

		return getValuesToKeep(counterType) > 0;
	}

	/**
	 * Every counter kind, null included, is reported as applicable to this configuration.
	 */
	@Override
	public boolean isApplicable(final CounterType counterType)
	{

		return true;
	}

	/**
	 * Uses the same mapping as trackCounter, so a value stored with trackCounter(k, n) reads back
	 * as n for the same k. Any unmatched kind, null included, reads the children count.
	 */
	public int getValuesToKeep(final CounterType counterType)
	{

		final int valuesToKeep;
		if (counterType == CounterType.AS)
		{
			valuesToKeep = this.getTrackAs();
		}
		else if (counterType == CounterType.CONVERSATION)
		{
			valuesToKeep = this.getTrackConversation();
		}
		else if (counterType == CounterType.HOST)
		{
			valuesToKeep = this.getTrackHost();
		}
		else if (counterType == CounterType.PROTOCOL)
		{
			valuesToKeep = this.getTrackProtocol();
		}
		else if (counterType == CounterType.QOS)
		{
			valuesToKeep = this.getTrackQos();
		}
		else if (counterType == CounterType.SERVICE)
		{
			valuesToKeep = this.getTrackService();
		}
		else
		{
			valuesToKeep = this.getTrackChildren();
		}
		return valuesToKeep;
	}

	/**
	 * Always reports that children are tracked, whatever trackChildren holds; isTracked is what
	 * looks at the count.
	 */
	@Override
	public boolean doesTrackChildren()
	{

		return true;
	}

	@Override
	public String getChildrenDisplayName()
	{

		return "Children";
	}

	public int pcGetEnhancementContractVersion()
	{

		return 1674154;
	}

	/**
	 * Loads a class by name for the lazily filled static Class fields. A missing class becomes
	 * NoClassDefFoundError, which is an Error, so callers such as the static initializer need no
	 * checked-exception handling.
	 */
	static Class pcclass(String cls)
	{

		try
		{
			return Class.forName(cls);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Resets all nine managed fields to Java defaults, null for the objects and 0 for the counts;
	 * pcNewInstance calls it when clear is true.
	 */
	protected void pcClearFields()
	{

		this.id = null;
		this.trackAs = 0;
		this.trackChildren = 0;
		this.trackConversation = 0;
		this.trackHost = 0;
		this.trackProtocol = 0;
		this.trackQos = 0;
		this.trackService = 0;
		this.type = null;
	}

	/**
	 * Builds an instance bound to sm and copies the key out of oid, which must be a LongId or the
	 * cast fails.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid,
			boolean clear)
	{

		DefaultConfiguration result = new DefaultConfiguration();
		if (clear)
			result.pcClearFields();
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	/**
	 * Same as the other overload but leaves id unset; no key is copied.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear)
	{

		DefaultConfiguration result = new DefaultConfiguration();
		if (clear)
			result.pcClearFields();
		result.pcStateManager = sm;
		return result;
	}

	/**
	 * The nine here must match the entries of pcFieldNames, pcFieldTypes and pcFieldFlags and the
	 * cases in the switch statements. Adding a persistent field means changing all of them
	 * together.
	 */
	protected static int pcGetManagedFieldCount()
	{

		return 9;
	}

	/**
	 * Subtracts pcInheritedFieldCount, which is zero here, to get the local index, then pulls the
	 * new value from the StateManager into the matching field. Index 1 is trackAs and index 8 is
	 * type, following pcFieldNames. Negative or out-of-range indices throw
	 * IllegalArgumentException.
	 */
	public void pcReplaceField(int index)
	{

		int i = index - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i)
		{
			case 0 :
				this.id = (Long) pcStateManager.replaceObjectField(this,
						index);
				return;
			case 1 :
				this.trackAs = pcStateManager.replaceIntField(this,
						index);
				return;
			case 2 :
				this.trackChildren = pcStateManager.replaceIntField(
						this, index);
				return;
			case 3 :
				this.trackConversation = pcStateManager.replaceIntField(
						this, index);
				return;
			case 4 :
				this.trackHost = pcStateManager.replaceIntField(this,
						index);
				return;
			case 5 :
				this.trackProtocol = pcStateManager.replaceIntField(this,
						index);
				return;
			case 6 :
				this.trackQos = pcStateManager.replaceIntField(this,
						index);
				return;
			case 7 :
				this.trackService = pcStateManager.replaceIntField(this,
						index);
				return;
			case 8 :
				this.type = (ConfigurationType) pcStateManager
						.replaceObjectField(this, index);
				return;
			default :
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Replaces fields in array order; an empty array changes nothing.
	 */
	public void pcReplaceFields(int[] indices)
	{

		for (int i = 0; i < indices.length; i++)
		{
			pcReplaceField(indices[i]);
		}
	}

	/**
	 * The reverse of pcReplaceField: hands the current raw value of the field to the StateManager,
	 * with the same index mapping and the same exceptions.
	 */
	public void pcProvideField(int index)
	{

		int i = index - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i)
		{
			case 0 :
				pcStateManager.providedObjectField(this, index, this.id);
				return;
			case 1 :
				pcStateManager.providedIntField(this, index,
						this.trackAs);
				return;
			case 2 :
				pcStateManager.providedIntField(this, index,
						this.trackChildren);
				return;
			case 3 :
				pcStateManager.providedIntField(this, index,
						this.trackConversation);
				return;
			case 4 :
				pcStateManager.providedIntField(this, index,
						this.trackHost);
				return;
			case 5 :
				pcStateManager.providedIntField(this, index,
						this.trackProtocol);
				return;
			case 6 :
				pcStateManager.providedIntField(this, index,
						this.trackQos);
				return;
			case 7 :
				pcStateManager.providedIntField(this, index,
						this.trackService);
				return;
			case 8 :
				pcStateManager.providedObjectField(this, index,
						this.type);
				return;
			default :
				throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] indices)
	{

		for (int i = 0; i < indices.length; i++)
		{
			pcProvideField(indices[i]);
		}
	}

	/**
	 * Copies the raw field from copy without going through its StateManager, so no load or change
	 * notification happens.
	 */
	protected void pcCopyField(DefaultConfiguration copy, int index)
	{

		int i = index - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i)
		{
			case 0 :
				this.id = copy.id;
				return;
			case 1 :
				this.trackAs = copy.trackAs;
				return;
			case 2 :
				this.trackChildren = copy.trackChildren;
				return;
			case 3 :
				this.trackConversation = copy.trackConversation;
				return;
			case 4 :
				this.trackHost = copy.trackHost;
				return;
			case 5 :
				this.trackProtocol = copy.trackProtocol;
				return;
			case 6 :
				this.trackQos = copy.trackQos;
				return;
			case 7 :
				this.trackService = copy.trackService;
				return;
			case 8 :
				this.type = copy.type;
				return;
			default :
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Both objects must share one StateManager, and it must be non-null. Because the sharing check
	 * runs first, two unmanaged instances pass it and then fail with IllegalStateException. A
	 * fromObject of another class fails on the cast.
	 */
	public void pcCopyFields(Object fromObject, int[] indices)
	{

		DefaultConfiguration copy = (DefaultConfiguration) fromObject;
		if (copy.pcStateManager != this.pcStateManager)
			throw new IllegalArgumentException();
		if (this.pcStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < indices.length; i++)
		{
			pcCopyField(copy, indices[i]);
		}
	}

	/**
	 * This and the status methods that follow answer null or false for an unmanaged instance and
	 * otherwise delegate to the StateManager.
	 */
	public Object pcGetGenericContext()
	{

		return (this.pcStateManager == null) ? null : this.pcStateManager
				.getGenericContext();
	}

	public Object pcFetchObjectId()
	{

		return (this.pcStateManager == null) ? null : this.pcStateManager
				.fetchObjectId();
	}

	public boolean pcIsDeleted()
	{

		return (this.pcStateManager == null) ? false : this.pcStateManager
				.isDeleted();
	}

	/**
	 * Runs RedefinitionHelper.dirtyCheck on the StateManager before asking isDirty.
	 */
	public boolean pcIsDirty()
	{

		if (this.pcStateManager == null)
			return false;
		StateManager sm = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	public boolean pcIsNew()
	{

		return (this.pcStateManager == null) ? false : this.pcStateManager
				.isNew();
	}

	public boolean pcIsPersistent()
	{

		return (this.pcStateManager == null) ? false : this.pcStateManager
				.isPersistent();
	}

	public boolean pcIsTransactional()
	{

		return (this.pcStateManager == null) ? false : this.pcStateManager
				.isTransactional();
	}

	public boolean pcSerializing()
	{

		return (this.pcStateManager == null) ? false : this.pcStateManager
				.serializing();
	}

	/**
	 * A no-op for an unmanaged instance, so no dirty state is recorded before a StateManager is
	 * attached.
	 */
	public void pcDirty(String fieldName)
	{

		if (this.pcStateManager == null)
			return;
		this.pcStateManager.dirty(fieldName);
	}

	public StateManager pcGetStateManager()
	{

		return this.pcStateManager;
	}

	public Object pcGetVersion()
	{

		return (this.pcStateManager == null) ? null : this.pcStateManager
				.getVersion();
	}

	/**
	 * An attached StateManager chooses its successor through replaceStateManager; only an
	 * unmanaged instance takes sm as given.
	 */
	public void pcReplaceStateManager(StateManager sm)
			throws SecurityException
	{

		if (this.pcStateManager != null)
		{
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		}
		else
		{
			this.pcStateManager = sm;
		}
	}

	public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid)
	{

		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid)
	{

		throw new InternalException();
	}

	/**
	 * Casts oid to LongId and passes its key, boxed as a Long, to the consumer at the id's
	 * absolute index 0 + pcInheritedFieldCount.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid)
	{

		LongId o = (LongId) oid;
		fc.storeObjectField(0 + pcInheritedFieldCount, new Long(o.getId()));
	}

	/**
	 * Writes the key straight into id, bypassing pcSetid, since this is how the StateManager
	 * itself sets the key.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object oid)
	{

		LongId o = (LongId) oid;
		this.id = new Long(o.getId());
	}

	/**
	 * Builds a LongId for this class from a String key; the Class reference is looked up once and
	 * cached in defaultConfigurationClass.
	 */
	public Object pcNewObjectIdInstance(Object oid)
	{

		return new LongId(DefaultConfiguration.defaultConfigurationClass == null
				? DefaultConfiguration.defaultConfigurationClass = DefaultConfiguration
						.pcclass("rs.zendenix.icmynet.model.netflow.conf.DefaultConfiguration")
				: DefaultConfiguration.defaultConfigurationClass,
				(String) oid);
	}

	/**
	 * Uses the current id, which stays null until a value is set.
	 */
	@Override
	public Object pcNewObjectIdInstance()
	{

		return new LongId(DefaultConfiguration.defaultConfigurationClass == null
				? DefaultConfiguration.defaultConfigurationClass = DefaultConfiguration
						.pcclass("rs.zendenix.icmynet.model.netflow.conf.DefaultConfiguration")
				: DefaultConfiguration.defaultConfigurationClass,
				this.id);
	}

	/**
	 * Without a StateManager the raw field is returned. Otherwise accessingField is called first
	 * so the StateManager can load the value. Every pcGet helper below follows this scheme with
	 * its own index.
	 */
	private static final Long pcGetid(DefaultConfiguration inst)
	{

		if (inst.pcStateManager == null)
			return inst.id;
		inst.pcStateManager
				.accessingField(0 + DefaultConfiguration.pcInheritedFieldCount);
		return inst.id;
	}

	/**
	 * When managed, the field is not assigned here; settingObjectField receives the old and new
	 * values, and the write is left to the StateManager.
	 */
	private static final void pcSetid(DefaultConfiguration inst,
			Long id)
	{

		if (inst.pcStateManager == null)
		{
			inst.id = id;
			return;
		}
		inst.pcStateManager.settingObjectField(inst,
				0 + DefaultConfiguration.pcInheritedFieldCount, inst.id, id, 0);
	}

	/**
	 * Index 1, trackAs; the remaining helpers repeat this pattern for their own index.
	 */
	private static final int pcGettrackAs(DefaultConfiguration inst)
	{

		if (inst.pcStateManager == null)
			return inst.trackAs;
		inst.pcStateManager
				.accessingField(1 + DefaultConfiguration.pcInheritedFieldCount);
		return inst.trackAs;
	}

	private static final void pcSettrackAs(DefaultConfiguration inst,
			int trackAs)
	{

		if (inst.pcStateManager == null)
		{
			inst.trackAs = trackAs;
			return;
		}
		inst.pcStateManager.settingIntField(inst,
				1 + DefaultConfiguration.pcInheritedFieldCount, inst.trackAs,
				trackAs, 0);
	}

	/**
	 * Index 2: trackChildren sits ahead of trackConversation because the indices follow the
	 * alphabetical order of pcFieldNames.
	 */
	private static final int pcGettrackChildren(DefaultConfiguration inst)
	{

		if (inst.pcStateManager == null)
			return inst.trackChildren;
		inst.pcStateManager
				.accessingField(2 + DefaultConfiguration.pcInheritedFieldCount);
		return inst.trackChildren;
	}

	/**
	 * Same pattern as pcSettrackAs, passing the old and new trackChildren values to
	 * settingIntField.
	 */
	private static final void pcSettrackChildren(DefaultConfiguration inst,
			int trackChildren)
	{

		if (inst.pcStateManager == null)
		{
			inst.trackChildren = trackChildren;
			return;
		}
		inst.pcStateManager.settingIntField(inst,
				2 + DefaultConfiguration.pcInheritedFieldCount,
				inst.trackChildren, trackChildren, 0);
	}

	private static final int pcGettrackConversation(DefaultConfiguration inst)
	{

		if (inst.pcStateManager == null)
			return inst.trackConversation;
		inst.pcStateManager
				.accessingField(3 + DefaultConfiguration.pcInheritedFieldCount);
		return inst.trackConversation;
	}

	private static final void pcSettrackConversation(DefaultConfiguration inst,
			int trackConversation)
	{

		if (inst.pcStateManager == null)
		{
			inst.trackConversation = trackConversation;
			return;
		}
		inst.pcStateManager.settingIntField(inst,
				3 + DefaultConfiguration.pcInheritedFieldCount,
				inst.trackConversation, trackConversation, 0);
	}

	/**
	 * Index 4, trackHost.
	 */
	private static final int pcGettrackHost(DefaultConfiguration inst)
	{

		if (inst.pcStateManager == null)
			return inst.trackHost;
		inst.pcStateManager
				.accessingField(4 + DefaultConfiguration.pcInheritedFieldCount);
		return inst.trackHost;
	}

	private static final void pcSettrackHost(DefaultConfiguration inst,
			int trackHost)
	{

		if (inst.pcStateManager == null)
		{
			inst.trackHost = trackHost;
			return;
		}
		inst.pcStateManager.settingIntField(inst,
				4 + DefaultConfiguration.pcInheritedFieldCount, inst.trackHost,
				trackHost, 0);
	}

	private static final int pcGettrackProtocol(DefaultConfiguration inst)
	{

		if (inst.pcStateManager == null)
			return inst.trackProtocol;
		inst.pcStateManager
				.accessingField(5 + DefaultConfiguration.pcInheritedFieldCount);
		return inst.trackProtocol;
	}

	private static final void pcSettrackProtocol(DefaultConfiguration inst,
			int trackProtocol)
	{

		if (inst.pcStateManager == null)
		{
			inst.trackProtocol = trackProtocol;
			return;
		}
		inst.pcStateManager.settingIntField(inst,
				5 + DefaultConfiguration.pcInheritedFieldCount,
				inst.trackProtocol, trackProtocol, 0);
	}

	/**
	 * Index 6, trackQos.
	 */
	private static final int pcGettrackQos(DefaultConfiguration inst)
	{

		if (inst.pcStateManager == null)
			return inst.trackQos;
		inst.pcStateManager
				.accessingField(6 + DefaultConfiguration.pcInheritedFieldCount);
		return inst.trackQos;
	}

	private static final void pcSettrackQos(DefaultConfiguration inst,
			int trackQos)
	{

		if (inst.pcStateManager == null)
		{
			inst.trackQos = trackQos;
			return;
		}
		inst.pcStateManager.settingIntField(inst,
				6 + DefaultConfiguration.pcInheritedFieldCount, inst.trackQos,
				trackQos, 0);
	}

	/**
	 * Index 7, trackService, the last int field.
	 */
	private static final int pcGettrackService(DefaultConfiguration inst)
	{

		if (inst.pcStateManager == null)
			return inst.trackService;
		inst.pcStateManager
				.accessingField(7 + DefaultConfiguration.pcInheritedFieldCount);
		return inst.trackService;
	}

	private static final void pcSettrackService(DefaultConfiguration inst,
			int trackService)
	{

		if (inst.pcStateManager == null)
		{
			inst.trackService = trackService;
			return;
		}
		inst.pcStateManager.settingIntField(inst,
				7 + DefaultConfiguration.pcInheritedFieldCount,
				inst.trackService, trackService, 0);
	}

	/**
	 * Index 8, type, the last managed field.
	 */
	private static final ConfigurationType pcGettype(DefaultConfiguration inst)
	{

		if (inst.pcStateManager == null)
			return inst.type;
		inst.pcStateManager
				.accessingField(8 + DefaultConfiguration.pcInheritedFieldCount);
		return inst.type;
	}

	private static final void pcSettype(DefaultConfiguration inst,
			ConfigurationType type)
	{

		if (inst.pcStateManager == null)
		{
			inst.type = type;
			return;
		}
		inst.pcStateManager.settingObjectField(inst,
				8 + DefaultConfiguration.pcInheritedFieldCount, inst.type, type,
				0);
	}

	/**
	 * Returns one of three answers. With a StateManager, its isDetached decides. Without one, a
	 * stored state other than DESERIALIZED, or a non-null id, means detached. Because
	 * pcisDetachedStateDefinitive returns false, every other case returns null, meaning unknown;
	 * for example, a deserialized instance with a null id yields null, not FALSE.
	 */
	public Boolean pcIsDetached()
	{

		if (pcStateManager != null)
		{
			if (pcStateManager.isDetached())
				return Boolean.TRUE;
			return Boolean.FALSE;
		}
		if (pcGetDetachedState() != null
				&& pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
		{
			return Boolean.TRUE;
		}
		if (this.id != null)
			return Boolean.TRUE;
		if (!pcisDetachedStateDefinitive())
			return null;
		if (pcGetDetachedState() == null)
			return Boolean.FALSE;
		return null;
	}

	/**
	 * Determine whether the detached state is definitive.
	 * 
	 * @return <code>true</code> if the detached checks are complete, or
	 *         <code>false</code> if the detached state is indeterminate.
	 */
	private boolean pcisDetachedStateDefinitive()
	{

		return false;
	}

	public Object pcGetDetachedState()
	{

		return pcDetachedState;
	}

	public void pcSetDetachedState(Object state)
	{

		pcDetachedState = state;
	}

	/**
	 * Samples serializing before defaultWriteObject, and clears the detached state only when the
	 * StateManager reported serializing. pcStateManager is transient, so it is not written.
	 */
	private void writeObject(ObjectOutputStream stream)
			throws IOException
	{

		boolean serializing = pcSerializing();
		stream.defaultWriteObject();
		if (serializing)
			pcSetDetachedState(null);
	}

	/**
	 * Marks the instance DESERIALIZED before reading fields, which lets pcIsDetached tell it apart
	 * from a real detached state.
	 */
	private void readObject(ObjectInputStream stream)
			throws IOException, ClassNotFoundException
	{

		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		stream.defaultReadObject();
	}

	/**
	 * Cached Class objects, each filled on first use through pcclass.
	 */
	static Class longClass;
	@SuppressWarnings("unused")
	private static String pcFieldNames[];
	static Class configurationTypeClass;
	static Class defaultConfigurationClass;
	/**
	 * Null while the instance is unmanaged; each accessor checks it to choose between direct field
	 * access and StateManager calls. It is transient, so it is lost on serialization.
	 */
	protected transient StateManager pcStateManager;
	/**
	 * Added to each local index to form the absolute index the StateManager uses; zero because no
	 * persistent superclass is registered.
	 */
	private static int pcInheritedFieldCount = 0;
	/**
	 * Types in pcFieldNames order: Long for id, seven int counts, then ConfigurationType for type.
	 */
	@SuppressWarnings("unused")
	private static Class[] pcFieldTypes = new Class[]{DefaultConfiguration.longClass == null
			? DefaultConfiguration.longClass = DefaultConfiguration
					.pcclass("java.lang.Long")
			: DefaultConfiguration.longClass, Integer.TYPE, Integer.TYPE,
			Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE,
			Integer.TYPE, DefaultConfiguration.configurationTypeClass == null
					? DefaultConfiguration.configurationTypeClass = DefaultConfiguration
							.pcclass("rs.zendenix.icmynet.model.netflow.conf.ConfigurationType")
					: DefaultConfiguration.configurationTypeClass};
	/**
	 * One flag byte per managed field, in the same order as pcFieldNames.
	 */
	@SuppressWarnings("unused")
	private static byte[] pcFieldFlags = new byte[]{26, 26, 26, 26, 26, 26, 26,
			26, 26};

	/**
	 * Sets pcFieldNames, then registers the class with PCRegistry together with the types, flags,
	 * a null superclass, the alias DefaultConfiguration and a prototype instance. The names must
	 * be assigned first, since the field is still null until this block runs.
	 */
	static
	{
		DefaultConfiguration.pcFieldNames = new String[]{"id", "trackAs",
				"trackChildren", "trackConversation", "trackHost",
				"trackProtocol", "trackQos", "trackService", "type"};
		PCRegistry.register(DefaultConfiguration.defaultConfigurationClass == null
				? DefaultConfiguration.defaultConfigurationClass = DefaultConfiguration
						.pcclass("rs.zendenix.icmynet.model.netflow.conf.DefaultConfiguration")
				: DefaultConfiguration.defaultConfigurationClass,
				DefaultConfiguration.pcFieldNames,
				DefaultConfiguration.pcFieldTypes,
				DefaultConfiguration.pcFieldFlags,
				DefaultConfiguration.pcPCSuperclass, "DefaultConfiguration",
				new DefaultConfiguration());
	}
}
