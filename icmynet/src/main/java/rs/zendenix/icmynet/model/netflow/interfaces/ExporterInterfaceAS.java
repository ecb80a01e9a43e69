/*
 * Defines the shared persistent shape for NetFlow traffic totals keyed by exporter address,
 * interface number and autonomous system number. Its byte, packet and flow counters are split by
 * in/out direction and by source/destination side. The class is abstract and mapped as a
 * superclass with table-per-class inheritance, so subclasses carry the actual tables. It
 * implements OpenJPA's PersistenceCapable contract directly: each public getter and setter routes
 * through a private static pcGet/pcSet helper, which consults the transient state manager when one
 * is attached and touches the field directly when none is. The metadata arrays, the switches in
 * pcReplaceField, pcProvideField and pcCopyField, and the helpers' index offsets all share one
 * alphabetical field numbering that must stay in step.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.persistence.jdbc.Strategy;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;
import org.apache.openjpa.util.UserException;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.mapping.AsInfo;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.annotation.MapsTo;

/**
 * Represents aggregated data by exporter,
 * interface and autonomous system.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class ExporterInterfaceAS extends CommonEntity implements Serializable,
        PersistenceCapable
{

	private static final long serialVersionUID = 1L;

	/**
	 * pk
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * timestamp
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;

	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	@Column(name = "exporter")
	private IPAddress exporterAddress;

	@Column(name = "interface")
	private int interfaceNumber;

	/**
	 * Both this number and the as relation below name the column as, so the number held here is
	 * the same stored value the relation joins on; getSeriesId also returns it.
	 */
	@Column(name = "as")
	private int asNumber;

	@Column(name = "byte_in_src")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_IN_SRC)
	private long bytesInSrc;

	@Column(name = "byte_in_dst")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_IN_DST)
	private long bytesInDst;

	@Column(name = "byte_out_src")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_OUT_SRC)
	private long bytesOutSrc;

	@Column(name = "byte_out_dst")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_OUT_DST)
	private long bytesOutDst;

	/**
	 * The packet counters, and the flow counters after them, are plain long columns with no
	 * threshold mapping.
	 */
	@Column(name = "pack_in_src")
	private long packetsInSrc;

	@Column(name = "pack_in_dst")
	private long packetsInDst;

	@Column(name = "pack_out_src")
	private long packetsOutSrc;

	@Column(name = "pack_out_dst")
	private long packetsOutDst;

	@Column(name = "flow_in_src")
	private long flowsInSrc;

	@Column(name = "flow_in_dst")
	private long flowsInDst;

	@Column(name = "flow_out_src")
	private long flowsOutSrc;

	@Column(name = "flow_out_dst")
	private long flowsOutDst;

	/**
	 * One-to-one link to AsInfo, joined through the as column it shares with asNumber; it is field
	 * index 0 in the numbering used by the pc methods.
	 */
	@OneToOne
	@JoinColumn(name = "as")
	private AsInfo as;

	/**
	 * @return the id
	 */
	public Long getId()
	{
		// Each getter and setter below delegates to its static pc helper instead of touching the
		// field, so reads and writes on a managed instance are reported to the state manager;
		// accessing a field directly here would bypass that tracking.
		return pcGetid(this);
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id)
	{
		pcSetid(this, id);
	}

	/**
	 * @return the time
	 */
	@Override
	public Date getTime()
	{
		return pcGettime(this);
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(Date time)
	{
		pcSettime(this, time);
	}

	/**
	 * @return the exporterAddress
	 */
	public IPAddress getExporterAddress()
	{
		return pcGetexporterAddress(this);
	}

	/**
	 * @param exporterAddress the exporterAddress to set
	 */
	public void setExporterAddress(IPAddress exporterAddress)
	{
		pcSetexporterAddress(this, exporterAddress);
	}

	/**
	 * @return the interfaceNumber
	 */
	public int getInterfaceNumber()
	{
		return pcGetinterfaceNumber(this);
	}

	/**
	 * @param interfaceNumber the interfaceNumber to set
	 */
	public void setInterfaceNumber(int interfaceNumber)
	{
		pcSetinterfaceNumber(this, interfaceNumber);
	}

	/**
	 * @return the asNumber
	 */
	public int getAsNumber()
	{
		return pcGetasNumber(this);
	}

	/**
	 * @param asNumber the asNumber to set
	 */
	public void setAsNumber(int asNumber)
	{
		pcSetasNumber(this, asNumber);
	}

	/**
	 * @return the bytesInSrc
	 */
	public long getBytesInSrc()
	{
		return pcGetbytesInSrc(this);
	}

	/**
	 * @param bytesInSrc the bytesInSrc to set
	 */
	public void setBytesInSrc(long bytesInSrc)
	{
		pcSetbytesInSrc(this, bytesInSrc);
	}

	/**
	 * @return the bytesInDst
	 */
	public long getBytesInDst()
	{
		return pcGetbytesInDst(this);
	}

	/**
	 * @param bytesInDst the bytesInDst to set
	 */
	public void setBytesInDst(long bytesInDst)
	{
		pcSetbytesInDst(this, bytesInDst);
	}

	/**
	 * @return the bytesOutSrc
	 */
	public long getBytesOutSrc()
	{
		return pcGetbytesOutSrc(this);
	}

	/**
	 * @param bytesOutSrc the bytesOutSrc to set
	 */
	public void setBytesOutSrc(long bytesOutSrc)
	{
		pcSetbytesOutSrc(this, bytesOutSrc);
	}

	/**
	 * @return the bytesOutDst
	 */
	public long getBytesOutDst()
	{
		return pcGetbytesOutDst(this);
	}

	/**
	 * @param bytesOutDst the bytesOutDst to set
	 */
	public void setBytesOutDst(long bytesOutDst)
	{
		pcSetbytesOutDst(this, bytesOutDst);
	}

	/**
	 * @return the packetsInSrc
	 */
	public long getPacketsInSrc()
	{
		return pcGetpacketsInSrc(this);
	}

	/**
	 * @param packetsInSrc the packetsInSrc to set
	 */
	public void setPacketsInSrc(long packetsInSrc)
	{
		pcSetpacketsInSrc(this, packetsInSrc);
	}

	/**
	 * @return the packetsInDst
	 */
	public long getPacketsInDst()
	{
		return pcGetpacketsInDst(this);
	}

	/**
	 * @param packetsInDst the packetsInDst to set
	 */
	public void setPacketsInDst(long packetsInDst)
	{
		pcSetpacketsInDst(this, packetsInDst);
	}

	/**
	 * @return the packetsOutSrc
	 */
	public long getPacketsOutSrc()
	{
		return pcGetpacketsOutSrc(this);
	}

	/**
	 * @param packetsOutSrc the packetsOutSrc to set
	 */
	public void setPacketsOutSrc(long packetsOutSrc)
	{
		pcSetpacketsOutSrc(this, packetsOutSrc);
	}

	/**
	 * @return the packetsOutDst
	 */
	public long getPacketsOutDst()
	{
		return pcGetpacketsOutDst(this);
	}

	/**
	 * @param packetsOutDst the packetsOutDst to set
	 */
	public void setPacketsOutDst(long packetsOutDst)
	{
		pcSetpacketsOutDst(this, packetsOutDst);
	}

	/**
	 * @return the flowsInSrc
	 */
	public long getFlowsInSrc()
	{
		return pcGetflowsInSrc(this);
	}

	/**
	 * @param flowsInSrc the flowsInSrc to set
	 */
	public void setFlowsInSrc(long flowsInSrc)
	{
		pcSetflowsInSrc(this, flowsInSrc);
	}

	/**
	 * @return the flowsInDst
	 */
	public long getFlowsInDst()
	{
		return pcGetflowsInDst(this);
	}

	/**
	 * @param flowsInDst the flowsInDst to set
	 */
	public void setFlowsInDst(long flowsInDst)
	{
		pcSetflowsInDst(this, flowsInDst);
	}

	/**
	 * @return the flowsOutSrc
	 */
	public long getFlowsOutSrc()
	{
		return pcGetflowsOutSrc(this);
	}

	/**
	 * @param flowsOutSrc the flowsOutSrc to set
	 */
	public void setFlowsOutSrc(long flowsOutSrc)
	{
		pcSetflowsOutSrc(this, flowsOutSrc);
	}

	/**
	 * @return the flowsOutDst
	 */
	public long getFlowsOutDst()
	{
		return pcGetflowsOutDst(this);
	}

	/**
	 * @param flowsOutDst the flowsOutDst to set
	 */
	public void setFlowsOutDst(long flowsOutDst)
	{
		pcSetflowsOutDst(this, flowsOutDst);
	}

	/**
	 * @return the as
	 */
	public AsInfo getAs()
	{
		return pcGetas(this);
	}

	/**
	 * @param as the as to set
	 */
	public void setAs(AsInfo as)
	{
		pcSetas(this, as);
	}

	/**
	 * Get value for series Id
	 *
	 * @return AS number
	 */
	@Override
	public Object getSeriesId()
	{
		// Returns the AS number, boxed to an Integer, read through the same tracked helper as
		// getAsNumber.
		return pcGetasNumber(this);
	}

	/**
	 * Zero because no persistence-capable superclass is registered (pcPCSuperclass is null), so
	 * absolute field indices equal local ones; every switch and helper still adds or subtracts it.
	 */
	private static int pcInheritedFieldCount = 0;

	/**
	 * Field names in alphabetical order. The position of each name is its local field index, e.g.
	 * id sits at 11 and time at 17. Those same numbers appear in the switches and in the
	 * pcGet/pcSet offsets.
	 */
	private static String[] pcFieldNames = new String[]{
			"as",
			"asNumber",
			"bytesInDst",
			"bytesInSrc",
			"bytesOutDst",
			"bytesOutSrc",
			"exporterAddress",
			"flowsInDst",
			"flowsInSrc",
			"flowsOutDst",
			"flowsOutSrc",
			"id",
			"interfaceNumber",
			"packetsInDst",
			"packetsInSrc",
			"packetsOutDst",
			"packetsOutSrc",
			"time"
	};

	/**
	 * Declared types in the same order as pcFieldNames. Primitives use Integer.TYPE or Long.TYPE,
	 * and class types are resolved through loadClass and cached in the static Class fields on
	 * first use.
	 */
	private static Class[] pcFieldTypes = new Class[]{
			(ExporterInterfaceAS.asInfoClass != null) ? ExporterInterfaceAS.asInfoClass : (asInfoClass = loadClass("rs.zendenix.icmynet.model.mapping.AsInfo")),
			Integer.TYPE,
			Long.TYPE,
			Long.TYPE,
			Long.TYPE,
			Long.TYPE,
			(ExporterInterfaceAS.ipAddressClass != null)
					? ExporterInterfaceAS.ipAddressClass
					: (ipAddressClass = loadClass("rs.zendenix.icmynet.common.address.IPAddress")),
			Long.TYPE,
			Long.TYPE,
			Long.TYPE,
			Long.TYPE,
			(ExporterInterfaceAS.longClass != null) ? ExporterInterfaceAS.longClass : (longClass = loadClass("java.lang.Long")),
			Integer.TYPE,
			Long.TYPE,
			Long.TYPE,
			Long.TYPE,
			Long.TYPE,
			(ExporterInterfaceAS.dateClass != null) ? ExporterInterfaceAS.dateClass : (dateClass = loadClass("java.util.Date"))
	};

	/**
	 * One flag byte per field, in name order; all 18 fields carry the same value.
	 */
	private static byte[] pcFieldFlags = new byte[]{26, 26, 26, 26, 26, 26,
			26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26
	};

	/**
	 * Null tells the registry there is no persistence-capable superclass, which is why
	 * CommonEntity's fields are not counted in pcInheritedFieldCount.
	 */
	private static Class pcPCSuperclass = null;

	/**
	 * Registers the class metadata with PCRegistry under the alias ExporterInterfaceAS. It sits
	 * after the three arrays in source order, so they are already filled when registration runs.
	 */
	static
	{
		PCRegistry.register(
				(ExporterInterfaceAS.exporterInterfaceASClass != null)
						? ExporterInterfaceAS.exporterInterfaceASClass
						: (exporterInterfaceASClass = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceAS")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"ExporterInterfaceAS", null);
	}

	/**
	 * Null while the instance is unmanaged, and every pc helper checks it first. It is transient,
	 * so a deserialized copy starts without one.
	 */
	protected transient StateManager pcStateManager;

	public int pcGetEnhancementContractVersion()
	{
		return 1674154;
	}

	/**
	 * Caches for loadClass results. They have no initializer, so values assigned earlier in static
	 * initialization, while pcFieldTypes was being built, are not reset to null afterwards.
	 */
	static Class asInfoClass;
	static Class ipAddressClass;
	static Class longClass;
	static Class dateClass;

	static Class exporterInterfaceASClass;

	/**
	 * Resolves a class by name with Class.forName and turns a missing class into
	 * NoClassDefFoundError, an unchecked Error, so it can be called from static field initializers
	 * that cannot throw checked exceptions.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Resets all 18 managed fields to Java defaults: null for object fields and zero for numeric
	 * ones. The state manager and detached state are left untouched.
	 */
	protected void pcClearFields()
	{
		as = null;
		asNumber = 0;
		bytesInDst = 0L;
		bytesInSrc = 0L;
		bytesOutDst = 0L;
		bytesOutSrc = 0L;
		exporterAddress = null;
		flowsInDst = 0L;
		flowsInSrc = 0L;
		flowsOutDst = 0L;
		flowsOutSrc = 0L;
		id = null;
		interfaceNumber = 0;
		packetsInDst = 0L;
		packetsInSrc = 0L;
		packetsOutDst = 0L;
		packetsOutSrc = 0L;
		time = null;
	}

	/**
	 * Both pcNewInstance overloads refuse with UserException, since an abstract class cannot
	 * create an instance of itself.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager,
	                                        Object objectId, boolean clearFields)
	{
		throw new UserException();
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager,
	                                        boolean clearFields)
	{
		throw new UserException();
	}

	/**
	 * Must match the 18 entries in pcFieldNames, pcFieldTypes and pcFieldFlags; adding a
	 * persistent field means updating this count, the arrays, every switch and the helper offsets
	 * together.
	 */
	protected static int pcGetManagedFieldCount()
	{
		return 18;
	}

	/**
	 * Pulls a fresh value for one field from the state manager and assigns it directly, without
	 * going through the tracking helpers. The index is absolute: with pcInheritedFieldCount at 0,
	 * i = 6 gives j = 6 and loads exporterAddress.
	 */
	public void pcReplaceField(int i)
	{
		int j = i - pcInheritedFieldCount;
		if (j < 0)
		{
			// A negative local index would belong to a superclass field, which this class does not
			// own.
			throw new IllegalArgumentException();
		}
		switch (j)
		{
			case 0:
				as = (AsInfo) pcStateManager.replaceObjectField(this, i);
				return;

			case 1:
				asNumber = pcStateManager.replaceIntField(this, i);
				return;

			case 2:
				bytesInDst = pcStateManager.replaceLongField(this, i);
				return;

			case 3:
				bytesInSrc = pcStateManager.replaceLongField(this, i);
				return;

			case 4:
				bytesOutDst = pcStateManager.replaceLongField(this, i);
				return;

			case 5:
				bytesOutSrc = pcStateManager.replaceLongField(this, i);
				return;

			case 6:
				exporterAddress = (IPAddress) pcStateManager.replaceObjectField(this, i);
				return;

			case 7:
				flowsInDst = pcStateManager.replaceLongField(this, i);
				return;

			case 8:
				flowsInSrc = pcStateManager.replaceLongField(this, i);
				return;

			case 9:
				flowsOutDst = pcStateManager.replaceLongField(this, i);
				return;

			case 10:
				flowsOutSrc = pcStateManager.replaceLongField(this, i);
				return;

			case 11:
				id = (Long) pcStateManager.replaceObjectField(this, i);
				return;

			case 12:
				interfaceNumber = pcStateManager.replaceIntField(this, i);
				return;

			case 13:
				packetsInDst = pcStateManager.replaceLongField(this, i);
				return;

			case 14:
				packetsInSrc = pcStateManager.replaceLongField(this, i);
				return;

			case 15:
				packetsOutDst = pcStateManager.replaceLongField(this, i);
				return;

			case 16:
				packetsOutSrc = pcStateManager.replaceLongField(this, i);
				return;

			case 17:
				time = (Date) pcStateManager.replaceObjectField(this, i);
				return;
		}
		// Reached only when j is 18 or more, an index past the last managed field.
		throw new IllegalArgumentException();
	}

	/**
	 * Applies pcReplaceField in array order; an invalid index stops the loop with an exception
	 * after the earlier fields have already been replaced.
	 */
	public void pcReplaceFields(int fieldIndices[])
	{
		for (int i = 0; i < fieldIndices.length; i++)
		{
			pcReplaceField(fieldIndices[i]);
		}
	}

	/**
	 * Reverse of pcReplaceField: hands the raw value of one field to the state manager through the
	 * typed provided call matching its declared type, e.g. index 12 sends interfaceNumber through
	 * providedIntField.
	 */
	public void pcProvideField(int i)
	{
		int j = i - pcInheritedFieldCount;
		if (j < 0)
		{
			throw new IllegalArgumentException();
		}
		switch (j)
		{
			case 0:
				pcStateManager.providedObjectField(this, i, as);
				return;

			case 1:
				pcStateManager.providedIntField(this, i, asNumber);
				return;

			case 2:
				pcStateManager.providedLongField(this, i, bytesInDst);
				return;

			case 3:
				pcStateManager.providedLongField(this, i, bytesInSrc);
				return;

			case 4:
				pcStateManager.providedLongField(this, i, bytesOutDst);
				return;

			case 5:
				pcStateManager.providedLongField(this, i, bytesOutSrc);
				return;

			case 6:
				pcStateManager.providedObjectField(this, i, exporterAddress);
				return;

			case 7:
				pcStateManager.providedLongField(this, i, flowsInDst);
				return;

			case 8:
				pcStateManager.providedLongField(this, i, flowsInSrc);
				return;

			case 9:
				pcStateManager.providedLongField(this, i, flowsOutDst);
				return;

			case 10:
				pcStateManager.providedLongField(this, i, flowsOutSrc);
				return;

			case 11:
				pcStateManager.providedObjectField(this, i, id);
				return;

			case 12:
				pcStateManager.providedIntField(this, i, interfaceNumber);
				return;

			case 13:
				pcStateManager.providedLongField(this, i, packetsInDst);
				return;

			case 14:
				pcStateManager.providedLongField(this, i, packetsInSrc);
				return;

			case 15:
				pcStateManager.providedLongField(this, i, packetsOutDst);
				return;

			case 16:
				pcStateManager.providedLongField(this, i, packetsOutSrc);
				return;

			case 17:
				pcStateManager.providedObjectField(this, i, time);
				return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Same order and failure behaviour as pcReplaceFields.
	 */
	public void pcProvideFields(int fieldIndices[])
	{
		for (int i = 0; i < fieldIndices.length; i++)
		{
			pcProvideField(fieldIndices[i]);
		}
	}

	/**
	 * Copies one field straight from another instance of this class by plain assignment, so object
	 * fields such as the AsInfo, IPAddress and Date end up shared by reference, not cloned.
	 */
	protected void pcCopyField(ExporterInterfaceAS exporterInterfaceAS, int i)
	{
		int j = i - pcInheritedFieldCount;
		if (j < 0)
		{
			throw new IllegalArgumentException();
		}
		switch (j)
		{
			case 0:
				as = exporterInterfaceAS.as;
				return;

			case 1:
				asNumber = exporterInterfaceAS.asNumber;
				return;

			case 2:
				bytesInDst = exporterInterfaceAS.bytesInDst;
				return;

			case 3:
				bytesInSrc = exporterInterfaceAS.bytesInSrc;
				return;

			case 4:
				bytesOutDst = exporterInterfaceAS.bytesOutDst;
				return;

			case 5:
				bytesOutSrc = exporterInterfaceAS.bytesOutSrc;
				return;

			case 6:
				exporterAddress = exporterInterfaceAS.exporterAddress;
				return;

			case 7:
				flowsInDst = exporterInterfaceAS.flowsInDst;
				return;

			case 8:
				flowsInSrc = exporterInterfaceAS.flowsInSrc;
				return;

			case 9:
				flowsOutDst = exporterInterfaceAS.flowsOutDst;
				return;

			case 10:
				flowsOutSrc = exporterInterfaceAS.flowsOutSrc;
				return;

			case 11:
				id = exporterInterfaceAS.id;
				return;

			case 12:
				interfaceNumber = exporterInterfaceAS.interfaceNumber;
				return;

			case 13:
				packetsInDst = exporterInterfaceAS.packetsInDst;
				return;

			case 14:
				packetsInSrc = exporterInterfaceAS.packetsInSrc;
				return;

			case 15:
				packetsOutDst = exporterInterfaceAS.packetsOutDst;
				return;

			case 16:
				packetsOutSrc = exporterInterfaceAS.packetsOutSrc;
				return;

			case 17:
				time = exporterInterfaceAS.time;
				return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * The source is cast to this class, so a source of any other type fails with
	 * ClassCastException before any field is copied.
	 */
	public void pcCopyFields(Object source, int fieldIndices[])
	{
		ExporterInterfaceAS exporterInterfaceAS = (ExporterInterfaceAS) source;
		// Instances under different state managers are rejected here. Two unmanaged instances pass
		// this equality test but then fail the null check below.
		if (exporterInterfaceAS.pcStateManager != pcStateManager)
		{
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null)
		{
			throw new IllegalStateException();
		}
		for (int i = 0; i < fieldIndices.length; i++)
		{
			pcCopyField(exporterInterfaceAS, fieldIndices[i]);
		}
	}

	/**
	 * This and the query methods that follow share one pattern: with no state manager they return
	 * null or false, otherwise they ask the state manager.
	 */
	public Object pcGetGenericContext()
	{
		if (pcStateManager == null)
		{
			return null;
		}
		else
		{
			return pcStateManager.getGenericContext();
		}
	}

	public Object pcFetchObjectId()
	{
		if (pcStateManager == null)
		{
			return null;
		}
		else
		{
			return pcStateManager.fetchObjectId();
		}
	}

	public boolean pcIsDeleted()
	{
		if (pcStateManager == null)
		{
			return false;
		}
		else
		{
			return pcStateManager.isDeleted();
		}
	}

	public boolean pcIsDirty()
	{
		if (pcStateManager == null)
		{
			return false;
		}
		else
		{
			StateManager stateManager =
					pcStateManager;
			// Lets RedefinitionHelper run its dirty check against the state manager before isDirty
			// is read, so the result takes that check into account.
			RedefinitionHelper.dirtyCheck(stateManager);
			return pcStateManager.isDirty();
		}
	}

	public boolean pcIsNew()
	{
		if (pcStateManager == null)
		{
			return false;
		}
		else
		{
			return pcStateManager.isNew();
		}
	}

	public boolean pcIsPersistent()
	{
		if (pcStateManager == null)
		{
			return false;
		}
		else
		{
			return pcStateManager.isPersistent();
		}
	}

	public boolean pcIsTransactional()
	{
		if (pcStateManager == null)
		{
			return false;
		}
		else
		{
			return pcStateManager.isTransactional();
		}
	}

	/**
	 * writeObject reads this before writing the stream.
	 */
	public boolean pcSerializing()
	{
		if (pcStateManager == null)
		{
			return false;
		}
		else
		{
			return pcStateManager.serializing();
		}
	}

	/**
	 * Marks the named field dirty on the state manager; on an unmanaged instance the call does
	 * nothing.
	 */
	public void pcDirty(String fieldName)
	{
		if (pcStateManager == null)
		{
			return;
		}
		else
		{
			pcStateManager.dirty(fieldName);
			return;
		}
	}

	public StateManager pcGetStateManager()
	{
		return pcStateManager;
	}

	public Object pcGetVersion()
	{
		if (pcStateManager == null)
		{
			return null;
		}
		else
		{
			return pcStateManager.getVersion();
		}
	}

	/**
	 * When a state manager is already attached, it decides what replaces it and its return value
	 * is stored. Only an unmanaged instance adopts the argument directly.
	 */
	public void pcReplaceStateManager(StateManager stateManager)
			throws SecurityException
	{
		if (pcStateManager != null)
		{
			pcStateManager = pcStateManager.replaceStateManager(stateManager);
		}
		else
		{
			pcStateManager = stateManager;
		}
	}

	/**
	 * Both overloads that would copy key fields into an object id throw InternalException; ids are
	 * instead built from the id field in pcNewObjectIdInstance.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier,
	                                      Object objectId)
	{
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object objectId)
	{
		throw new InternalException();
	}

	/**
	 * Reads the long key out of a LongId and stores it as a Long through the consumer at absolute
	 * index pcInheritedFieldCount + 11, which is the id field; an object id of any other type
	 * fails the cast.
	 */
	public void pcCopyKeyFieldsFromObjectId(
			FieldConsumer fieldConsumer,
			Object objectId)
	{
		LongId longId = (LongId) objectId;
		fieldConsumer.storeObjectField(
				pcInheritedFieldCount + 11, new Long(
						longId.getId()));
	}

	/**
	 * Same conversion as above, but writes the id field directly, bypassing the state manager.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object objectId)
	{
		LongId longId = (LongId) objectId;
		id = new Long(longId.getId());
	}

	/**
	 * The id owning class is always ExporterInterfaceAS itself, resolved lazily and cached in
	 * exporterInterfaceASClass.
	 */
	public Class pcGetIDOwningClass()
	{
		return (exporterInterfaceASClass != null)
				? exporterInterfaceASClass
				: (exporterInterfaceASClass = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceAS"));
	}

	/**
	 * Builds a LongId from a key that must be a String, or the cast fails; parsing the text is
	 * left to LongId.
	 */
	public Object pcNewObjectIdInstance(Object key)
	{
		return new LongId(pcGetIDOwningClass(), (String) key);
	}

	@Override
	public Object pcNewObjectIdInstance()
	{
		// Builds a LongId from the id field read directly, without notifying the state manager; a
		// null id is passed on as it is.
		return new LongId(pcGetIDOwningClass(), id);
	}

	/**
	 * Getter pattern used for all 18 fields. An unmanaged instance reads the field directly. A
	 * managed one first reports the access with accessingField at the field's absolute index, then
	 * reads the field.
	 */
	private static final AsInfo pcGetas(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.as;
		}
		else
		{
			// Index 0 is as; each helper's offset must equal its field's position in pcFieldNames.
			int i = pcInheritedFieldCount + 0;
			expint.pcStateManager.accessingField(i);
			return expint.as;
		}
	}

	/**
	 * Setter pattern. Without a state manager the field is assigned directly. With one, the old
	 * and new values go to the state manager's setting call, and this branch never assigns the
	 * field itself.
	 */
	private static final void pcSetas(ExporterInterfaceAS expint,
	                                  AsInfo asInfo)
	{
		if (expint.pcStateManager == null)
		{
			expint.as = asInfo;
		}
		else
		{
			expint.pcStateManager.settingObjectField(expint,
					pcInheritedFieldCount + 0, expint.as, asInfo, 0);
		}
	}

	private static final int pcGetasNumber(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.asNumber;
		}
		else
		{
			int i = pcInheritedFieldCount + 1;
			expint.pcStateManager.accessingField(i);
			return expint.asNumber;
		}
	}

	private static final void pcSetasNumber(ExporterInterfaceAS expint, int asNumber)
	{
		if (expint.pcStateManager == null)
		{
			expint.asNumber = asNumber;
		}
		else
		{
			// Primitive fields use the typed settingIntField or settingLongField calls, so no
			// boxing happens; the trailing argument is 0 in every setter here.
			expint.pcStateManager.settingIntField(expint,
					pcInheritedFieldCount + 1, expint.asNumber, asNumber, 0);
		}
	}

	private static final long pcGetbytesInDst(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.bytesInDst;
		}
		else
		{
			int i = pcInheritedFieldCount + 2;
			expint.pcStateManager.accessingField(i);
			return expint.bytesInDst;
		}
	}

	private static final void pcSetbytesInDst(ExporterInterfaceAS expint,
	                                          long bytesInDst)
	{
		if (expint.pcStateManager == null)
		{
			expint.bytesInDst = bytesInDst;
		}
		else
		{
			expint.pcStateManager.settingLongField(expint,
					pcInheritedFieldCount + 2, expint.bytesInDst, bytesInDst, 0);
		}
	}

	private static final long pcGetbytesInSrc(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.bytesInSrc;
		}
		else
		{
			int i = pcInheritedFieldCount + 3;
			expint.pcStateManager.accessingField(i);
			return expint.bytesInSrc;
		}
	}

	private static final void pcSetbytesInSrc(ExporterInterfaceAS expint,
	                                          long bytesInSrc)
	{
		if (expint.pcStateManager == null)
		{
			expint.bytesInSrc = bytesInSrc;
		}
		else
		{
			expint.pcStateManager.settingLongField(expint,
					pcInheritedFieldCount + 3, expint.bytesInSrc, bytesInSrc, 0);
		}
	}

	private static final long pcGetbytesOutDst(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.bytesOutDst;
		}
		else
		{
			int i = pcInheritedFieldCount + 4;
			expint.pcStateManager.accessingField(i);
			return expint.bytesOutDst;
		}
	}

	private static final void pcSetbytesOutDst(ExporterInterfaceAS expint,
	                                           long bytesOutDst)
	{
		if (expint.pcStateManager == null)
		{
			expint.bytesOutDst = bytesOutDst;
		}
		else
		{
			expint.pcStateManager.settingLongField(expint,
					pcInheritedFieldCount + 4, expint.bytesOutDst, bytesOutDst, 0);
		}
	}

	private static final long pcGetbytesOutSrc(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.bytesOutSrc;
		}
		else
		{
			int i = pcInheritedFieldCount + 5;
			expint.pcStateManager.accessingField(i);
			return expint.bytesOutSrc;
		}
	}

	private static final void pcSetbytesOutSrc(ExporterInterfaceAS expint,
	                                           long bytesOutSrc)
	{
		if (expint.pcStateManager == null)
		{
			expint.bytesOutSrc = bytesOutSrc;
		}
		else
		{
			expint.pcStateManager.settingLongField(expint,
					pcInheritedFieldCount + 5, expint.bytesOutSrc, bytesOutSrc, 0);
		}
	}

	private static final IPAddress pcGetexporterAddress(
			ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.exporterAddress;
		}
		else
		{
			int i = pcInheritedFieldCount + 6;
			expint.pcStateManager.accessingField(i);
			return expint.exporterAddress;
		}
	}

	private static final void pcSetexporterAddress(
			ExporterInterfaceAS expint, IPAddress exporterAddress)
	{
		if (expint.pcStateManager == null)
		{
			expint.exporterAddress = exporterAddress;
		}
		else
		{
			expint.pcStateManager.settingObjectField(expint,
					pcInheritedFieldCount + 6, expint.exporterAddress,
					exporterAddress, 0);
		}
	}

	private static final long pcGetflowsInDst(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.flowsInDst;
		}
		else
		{
			int i = pcInheritedFieldCount + 7;
			expint.pcStateManager.accessingField(i);
			return expint.flowsInDst;
		}
	}

	private static final void pcSetflowsInDst(ExporterInterfaceAS expint,
	                                          long flowsInDst)
	{
		if (expint.pcStateManager == null)
		{
			expint.flowsInDst = flowsInDst;
		}
		else
		{
			expint.pcStateManager.settingLongField(expint,
					pcInheritedFieldCount + 7, expint.flowsInDst, flowsInDst, 0);
		}
	}

	private static final long pcGetflowsInSrc(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.flowsInSrc;
		}
		else
		{
			int i = pcInheritedFieldCount + 8;
			expint.pcStateManager.accessingField(i);
			return expint.flowsInSrc;
		}
	}

	private static final void pcSetflowsInSrc(ExporterInterfaceAS expint,
	                                          long flowsInSrc)
	{
		if (expint.pcStateManager == null)
		{
			expint.flowsInSrc = flowsInSrc;
		}
		else
		{
			expint.pcStateManager.settingLongField(expint,
					pcInheritedFieldCount + 8, expint.flowsInSrc, flowsInSrc, 0);
		}
	}

	private static final long pcGetflowsOutDst(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.flowsOutDst;
		}
		else
		{
			int i = pcInheritedFieldCount + 9;
			expint.pcStateManager.accessingField(i);
			return expint.flowsOutDst;
		}
	}

	private static final void pcSetflowsOutDst(ExporterInterfaceAS expint,
	                                           long flowsOutDst)
	{
		if (expint.pcStateManager == null)
		{
			expint.flowsOutDst = flowsOutDst;
		}
		else
		{
			expint.pcStateManager.settingLongField(expint,
					pcInheritedFieldCount + 9, expint.flowsOutDst, flowsOutDst, 0);
		}
	}

	private static final long pcGetflowsOutSrc(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.flowsOutSrc;
		}
		else
		{
			int i = pcInheritedFieldCount + 10;
			expint.pcStateManager.accessingField(i);
			return expint.flowsOutSrc;
		}
	}

	private static final void pcSetflowsOutSrc(ExporterInterfaceAS expint,
	                                           long flowsOutSrc)
	{
		if (expint.pcStateManager == null)
		{
			expint.flowsOutSrc = flowsOutSrc;
		}
		else
		{
			expint.pcStateManager.settingLongField(expint,
					pcInheritedFieldCount + 10, expint.flowsOutSrc, flowsOutSrc, 0);
		}
	}

	private static final Long pcGetid(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.id;
		}
		else
		{
			// 11 is the position of id in pcFieldNames, the same index pcCopyKeyFieldsFromObjectId
			// stores into.
			int i = pcInheritedFieldCount + 11;
			expint.pcStateManager.accessingField(i);
			return expint.id;
		}
	}

	private static final void pcSetid(ExporterInterfaceAS expint, Long id)
	{
		if (expint.pcStateManager == null)
		{
			expint.id = id;
		}
		else
		{
			expint.pcStateManager.settingObjectField(expint,
					pcInheritedFieldCount + 11, expint.id, id, 0);
		}
	}

	private static final int pcGetinterfaceNumber(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.interfaceNumber;
		}
		else
		{
			int i = pcInheritedFieldCount + 12;
			expint.pcStateManager.accessingField(i);
			return expint.interfaceNumber;
		}
	}

	private static final void pcSetinterfaceNumber(ExporterInterfaceAS expint,
	                                               int interfaceNumber)
	{
		if (expint.pcStateManager == null)
		{
			expint.interfaceNumber = interfaceNumber;
		}
		else
		{
			expint.pcStateManager.settingIntField(expint,
					pcInheritedFieldCount + 12, expint.interfaceNumber, interfaceNumber, 0);
		}
	}

	private static final long pcGetpacketsInDst(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.packetsInDst;
		}
		else
		{
			int i = pcInheritedFieldCount + 13;
			expint.pcStateManager.accessingField(i);
			return expint.packetsInDst;
		}
	}

	private static final void pcSetpacketsInDst(ExporterInterfaceAS expint,
	                                            long packetsInDst)
	{
		if (expint.pcStateManager == null)
		{
			expint.packetsInDst = packetsInDst;
		}
		else
		{
			expint.pcStateManager.settingLongField(expint,
					pcInheritedFieldCount + 13, expint.packetsInDst, packetsInDst, 0);
		}
	}

	private static final long pcGetpacketsInSrc(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.packetsInSrc;
		}
		else
		{
			int i = pcInheritedFieldCount + 14;
			expint.pcStateManager.accessingField(i);
			return expint.packetsInSrc;
		}
	}

	private static final void pcSetpacketsInSrc(ExporterInterfaceAS expint,
	                                            long packetsInSrc)
	{
		if (expint.pcStateManager == null)
		{
			expint.packetsInSrc = packetsInSrc;
		}
		else
		{
			expint.pcStateManager.settingLongField(expint,
					pcInheritedFieldCount + 14, expint.packetsInSrc, packetsInSrc, 0);
		}
	}

	private static final long pcGetpacketsOutDst(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.packetsOutDst;
		}
		else
		{
			int i = pcInheritedFieldCount + 15;
			expint.pcStateManager.accessingField(i);
			return expint.packetsOutDst;
		}
	}

	private static final void pcSetpacketsOutDst(ExporterInterfaceAS expint,
	                                             long packetsOutDst)
	{
		if (expint.pcStateManager == null)
		{
			expint.packetsOutDst = packetsOutDst;
		}
		else
		{
			expint.pcStateManager.settingLongField(expint,
					pcInheritedFieldCount + 15, expint.packetsOutDst, packetsOutDst, 0);
		}
	}

	private static final long pcGetpacketsOutSrc(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.packetsOutSrc;
		}
		else
		{
			int i = pcInheritedFieldCount + 16;
			expint.pcStateManager.accessingField(i);
			return expint.packetsOutSrc;
		}
	}

	private static final void pcSetpacketsOutSrc(ExporterInterfaceAS expint,
	                                             long packetsOutSrc)
	{
		if (expint.pcStateManager == null)
		{
			expint.packetsOutSrc = packetsOutSrc;
		}
		else
		{
			expint.pcStateManager.settingLongField(expint,
					pcInheritedFieldCount + 16, expint.packetsOutSrc, packetsOutSrc, 0);
		}
	}

	/**
	 * time sits last, at index 17; getTime overrides the inherited accessor but still reads
	 * through this helper.
	 */
	private static final Date pcGettime(ExporterInterfaceAS expint)
	{
		if (expint.pcStateManager == null)
		{
			return expint.time;
		}
		else
		{
			int i = pcInheritedFieldCount + 17;
			expint.pcStateManager.accessingField(i);
			return expint.time;
		}
	}

	private static final void pcSettime(ExporterInterfaceAS expint,
	                                    Date time)
	{
		if (expint.pcStateManager == null)
		{
			expint.time = time;
		}
		else
		{
			expint.pcStateManager.settingObjectField(expint,
					pcInheritedFieldCount + 17, expint.time, time, 0);
		}
	}

	/**
	 * Decides detachment in order. An attached state manager answers directly. Otherwise a
	 * detached state other than the DESERIALIZED marker means detached, then a non-null id means
	 * detached. Failing all of these, the answer is unknown, returned as null.
	 */
	public Boolean pcIsDetached()
	{
		if (pcStateManager != null)
		{
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}
		if (pcGetDetachedState() != null &&
				pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
		{
			return Boolean.TRUE;
		}
		// Reads id directly rather than through pcGetid. An unmanaged instance with id 42 reports
		// TRUE; with a null id it falls through.
		if (this.id != null)
		{
			return Boolean.TRUE;
		}
		// Because pcisDetachedStateDefinitive returns false, an instance with no state manager, no
		// non-marker detached state and a null id yields null here.
		if (!pcisDetachedStateDefinitive())
		{
			return null;
		}
		return pcGetDetachedState() != null ? null : Boolean.FALSE;
	}

	/**
	 * Fixed at false, so detachment is never treated as settled when there is neither an id nor a
	 * detached state.
	 */
	private boolean pcisDetachedStateDefinitive()
	{
		return false;
	}

	public Object pcGetDetachedState()
	{
		return pcDetachedState;
	}

	public void pcSetDetachedState(Object detachedState)
	{
		pcDetachedState = detachedState;
	}

	/**
	 * pcSerializing is read before defaultWriteObject, so the flag reflects the state manager at
	 * the start of the write; the transient state manager and detached state are not written. When
	 * the flag was true, the live instance's detached state is cleared afterwards.
	 */
	private void writeObject(ObjectOutputStream stream)
			throws IOException
	{
		boolean serializing = pcSerializing();
		stream.defaultWriteObject();
		if (serializing)
		{
			pcSetDetachedState(null);
		}
	}

	/**
	 * Sets the DESERIALIZED marker before reading the fields. The copy has no state manager, so
	 * pcIsDetached judges it by id alone: a non-null id gives TRUE, otherwise null.
	 */
	private void readObject(ObjectInputStream stream)
			throws IOException, ClassNotFoundException
	{
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		stream.defaultReadObject();
	}

	/**
	 * Holds OpenJPA detached state; it is null by default and readObject sets it to the
	 * DESERIALIZED marker.
	 */
	private transient Object pcDetachedState;
}
