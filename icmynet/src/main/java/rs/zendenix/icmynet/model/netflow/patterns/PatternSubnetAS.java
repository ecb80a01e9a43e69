/*
 * Abstract mapped superclass for a time-stamped row of traffic counters. The counters are bytes,
 * packets and flows, each split by in/out and src/dst, and the row is tied to a Pattern, a Subnet,
 * a SubnetSet and an AS number; entity subclasses inherit the fields and columns. It implements
 * OpenJPA's PersistenceCapable contract directly. The getter and setter of each mapped field go
 * through a private static pcGet/pcSet helper, which touches the field directly when no
 * StateManager is attached and otherwise reports the read or change to that manager. The 18
 * managed fields share one index order, alphabetical by field name, across the arrays registered
 * in the static block and the switches in pcReplaceField, pcProvideField and pcCopyField, so all
 * of these must change together. Identity is a LongId over id, and custom serialization marks
 * deserialized copies so pcIsDetached can classify them.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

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
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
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
import org.apache.openjpa.util.UserException;

import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.annotation.MapsTo;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class PatternSubnetAS extends CommonEntity implements Serializable, PersistenceCapable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Database-generated key. Its value is wrapped in the LongId object id, and when it is
	 * non-zero an unmanaged instance reports TRUE from pcIsDetached.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
	
	/**
	 * Stored as a full timestamp; getTime overrides the CommonEntity accessor and reads this field
	 * through pcGettime.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;
	
	/**
	 * Many-to-one links that place this row of counters under a pattern, a subnet and a subnet
	 * set, joined through the columns pattern, subnet and set.
	 */
	@ManyToOne
	@JoinColumn(name="pattern")
	private Pattern pattern;
	
	@ManyToOne
	@JoinColumn(name="subnet")
	private Subnet subnet;
	
	@ManyToOne
	@JoinColumn(name="set")
	private SubnetSet set;
	
	/**
	 * Stored in column as; getSeriesId also returns this value, so it doubles as the series key.
	 */
	@Column(name="as")
	private int asNumber;
	
	/**
	 * Only the four byte counters carry MapsTo, each naming a NetFlowAlarmVolumeThresholds
	 * constant; the packet and flow counters below have no such tag.
	 */
	@Column(name="byte_in_src")
	@MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_IN_SRC)
	private long bytesInSrc;
	
	@Column(name="byte_in_dst")
	@MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_IN_DST)
	private long bytesInDst;
	
	@Column(name="byte_out_src")
	@MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_OUT_SRC)
	private long bytesOutSrc;
	
	@Column(name="byte_out_dst")
	@MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_OUT_DST)
	private long bytesOutDst;
	
	/**
	 * Packet counters, and the flow counters after them, use the same in/out and src/dst split as
	 * the byte counters, one column each.
	 */
	@Column(name="pack_in_src")
	private long packetsInSrc;
	
	@Column(name="pack_in_dst")
	private long packetsInDst;
	
	@Column(name="pack_out_src")
	private long packetsOutSrc;
	
	@Column(name="pack_out_dst")
	private long packetsOutDst;

	@Column(name="flow_in_src")
	private long flowsInSrc;
	
	@Column(name="flow_in_dst")
	private long flowsInDst;
	
	@Column(name="flow_out_src")
	private long flowsOutSrc;
	
	@Column(name="flow_out_dst")
	private long flowsOutDst;

	
	
	/**
	 * Like every mapped-field accessor here, this delegates to a static pcGet helper, so an
	 * attached StateManager sees the read and can load the field before its value is returned.
	 */
	public long getId() {
		return pcGetid(this);
	}

	/**
	 * When the instance is managed, the new id goes to the StateManager instead of being written
	 * straight into the field.
	 */
	public void setId(final long id) {
		pcSetid(this, id);
	}

	@Override
	public Date getTime() {
		return pcGettime(this);
	}

	public void setTime(final Date time) {
		pcSettime(this, time);
	}
	
	public Pattern getPattern() {
		return pcGetpattern(this);
	}

	public void setPattern(Pattern pattern) {
		pcSetpattern(this, pattern);
	}


	public Subnet getSubnet() {
		return pcGetsubnet(this);
	}

	public void setSubnet(Subnet subnet) {
		pcSetsubnet(this, subnet);
	}

	public SubnetSet getSet() {
		return pcGetset(this);
	}

	/**
	 * Pairs with getSet; both use the set field, which is index 15 in the managed-field order.
	 */
	public void setSubnetSet(SubnetSet set) {
		pcSetset(this, set);
	}
	
	public int getAsNumber(){
		return pcGetasNumber(this);
	}
	
	public void setAsNumber(int as){
		pcSetasNumber(this, as);
	}

	public long getBytesInSrc() {
		return pcGetbytesInSrc(this);
	}

	public void setBytesInSrc(long bytesInSrc) {
		pcSetbytesInSrc(this, bytesInSrc);
	}


	public long getBytesInDst() {
		return pcGetbytesInDst(this);
	}

	public void setBytesInDst(long bytesInDst) {
		pcSetbytesInDst(this,bytesInDst) ;
	}


	public long getBytesOutSrc() {
		return pcGetbytesOutSrc(this);
	}

	public void setBytesOutSrc(long bytesOutSrc) {
		pcSetbytesOutSrc(this, bytesOutSrc);
	}


	public long getBytesOutDst() {
		return pcGetbytesOutDst(this);
	}

	public void setBytesOutDst(long bytesOutDst) {
		pcSetbytesOutDst(this, bytesOutDst);
	}


	public long getPacketsInSrc() {
		return pcGetpacketsInSrc(this);
	}

	public void setPacketsInSrc(long packetsInSrc) {
		pcSetpacketsInSrc(this,packetsInSrc);
	}
	
	public long getPacketsInDst() {
		return pcGetpacketsInDst(this);
	}

	public void setPacketsInDst(long packetsInDst) {
		pcSetpacketsInDst(this,packetsInDst);
	}

	public long getPacketsOutSrc() {
		return pcGetpacketsOutSrc(this);
	}

	public void setPacketsOutSrc(long packetsOutSrc) {
		pcSetpacketsOutSrc(this, packetsOutSrc);
	}

	public long getPacketsOutDst() {
		return pcGetpacketsOutDst(this);
	}

	public void setPacketsOutDst(long packetsOutDst) {
		pcSetpacketsOutDst(this, packetsOutDst);
	}

	public long getFlowsInSrc() {
		return pcGetflowsInSrc(this);
	}

	public void setFlowsInSrc(long flowsInSrc) {
		pcSetflowsInSrc(this, flowsInSrc);
	}

	public long getFlowsInDst() {
		return pcGetflowsInDst(this);
	}

	public void setFlowsInDst(long flowsInDst) {
		pcSetflowsInDst(this, flowsInDst);
	}

	public long getFlowsOutSrc() {
		return pcGetflowsOutSrc(this);
	}

	public void setFlowsOutSrc(long flowsOutSrc) {
		pcSetflowsOutSrc(this, flowsOutSrc);
	}

	public long getFlowsOutDst() {
		return pcGetflowsOutDst(this);
	}

	public void setFlowsOutDst(long flowsOutDst) {
		pcSetflowsOutDst(this, flowsOutDst);
	}

	/**
	 * Reads asNumber through pcGetasNumber, so a managed instance reports the access just as
	 * getAsNumber does; the int is autoboxed to Integer for the Object return type.
	 */
	@Override
	public Object getSeriesId() {
		return pcGetasNumber(this);
	}
	
	/**
	 * Reports the enhancement contract version that OpenJPA checks this class against.
	 */
	public int pcGetEnhancementContractVersion()
	{
		return 1674154;
	}
	
	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so a missing class fails
	 * as an Error even inside the static initializer.
	 */
	static Class classForName ( String s)
	{
		try
		{
			return Class.forName( s );
		}
		catch ( ClassNotFoundException ex )
		{
			{
				throw new NoClassDefFoundError( ex.getMessage() );
			}
		}
	}
	
	/**
	 * Resets every managed field to its Java default: numbers to 0 and references to null. This
	 * includes id, which then reads as unassigned in pcIsDetached.
	 */
	protected void pcClearFields() {
		this .asNumber  = 0 ;
		this .bytesInDst  = 0 ;
		this .bytesInSrc  = 0 ;
		this .bytesOutDst  = 0 ;
		this .bytesOutSrc  = 0 ;
		this .flowsInDst  = 0 ;
		this .flowsInSrc  = 0 ;
		this .flowsOutDst  = 0 ;
		this .flowsOutSrc  = 0 ;
		this .id  = 0 ;
		this .packetsInDst  = 0 ;
		this .packetsInSrc  = 0 ;
		this .packetsOutDst  = 0 ;
		this .packetsOutSrc  = 0 ;
		this .pattern  = null ;
		this .set  = null ;
		this .subnet  = null ;
		this .time  = null ;
	
	}	
	
	/**
	 * The class is abstract, so it cannot supply new instances; both overloads throw UserException
	 * instead of returning one.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear)
	{
		throw new UserException();
	}
	
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear)
	{
		throw new UserException();
	}
	
	/**
	 * Names in index order, 0 for asNumber through 17 for time; position i must describe the same
	 * field as case i in the switches below.
	 */
	private static String[] pcGetFieldNames() {
		return new String[]{"asNumber","bytesInDst","bytesInSrc","bytesOutDst","bytesOutSrc","flowsInDst","flowsInSrc","flowsOutDst","flowsOutSrc","id","packetsInDst","packetsInSrc","packetsOutDst","packetsOutSrc","pattern","set","subnet","time"};
	}	

	/**
	 * Types in the same order: int for asNumber and long for ids 1 to 13. The four reference types
	 * are resolved by name once and cached in the static Class fields.
	 */
	private static Class[] pcGetFieldTypes ( ) {
		return new Class[]{Integer.TYPE,Long.TYPE,Long.TYPE,Long.TYPE,Long.TYPE,Long.TYPE,Long.TYPE,Long.TYPE,Long.TYPE,Long.TYPE,Long.TYPE,Long.TYPE,Long.TYPE,Long.TYPE,patternClass != null ? patternClass :( patternClass = classForName( "rs.zendenix.icmynet.model.netflow.structure.Pattern") ),subnetSetClass != null ? subnetSetClass :( subnetSetClass = classForName( "rs.zendenix.icmynet.model.netflow.structure.SubnetSet") ),subnetClass != null ? subnetClass :( subnetClass = classForName( "rs.zendenix.icmynet.model.netflow.structure.Subnet") ),dateClass != null ? dateClass :( dateClass = classForName( "java.util.Date") ) };
	}	

	/**
	 * One flag byte per managed field, all equal here; the length must stay 18, matching the name
	 * and type arrays.
	 */
	private static byte[] pcGetFieldFlags ( ) {
		return new byte[] { 26,26,26,26,26,26,26,26,26,26,26,26,26,26,26,26,26,26};
	}

	/**
	 * Transient, so it is never serialized; null means the instance is unmanaged, and every pc
	 * method checks for that case first.
	 */
	protected transient StateManager pcStateManager;
	
	/**
	 * Passed to PCRegistry as the persistent superclass at registration and left null here.
	 */
	private static Class pcPCSuperclass;

	/**
	 * Offset added to each local field index. It is never assigned in this class, so it stays 0
	 * and absolute indices 0 to 17 equal the switch cases.
	 */
	private static int pcInheritedFieldCount;
	
	/**
	 * Lazily filled caches of the referenced classes, set the first time pcGetFieldTypes needs
	 * them.
	 */
	static Class patternClass;
	static Class subnetSetClass;
	static Class subnetClass;
	static Class dateClass;
	
	/**
	 * Transient marker for the detached state. readObject sets it to DESERIALIZED, and writeObject
	 * may clear it.
	 */
	private transient Object pcDetachedState;

	/**
	 * Must equal the length of the name, type and flag arrays and the number of switch cases.
	 */
	protected static int pcGetManagedFieldCount()
	{
		return 18;
	}
	/**
	 * Pulls one field's new value from the StateManager and stores it. For example, index 9 calls
	 * replaceLongField and writes id, while index 14 calls replaceObjectField and casts the result
	 * to Pattern. Offsets below 0 or above 17 throw IllegalArgumentException, and with no manager
	 * attached the call fails with NullPointerException.
	 */
	public void pcReplaceField(int index)
	{
		// index is absolute; the switch uses the offset past inherited fields
		int fieldIndex = index - pcInheritedFieldCount;
		if ( fieldIndex < 0 )
		{
			throw new IllegalArgumentException();
		}
		switch ( fieldIndex )
		{
			case  0 :
				this. asNumber  = pcStateManager.replaceIntField(this, index);
				break;
			case  1 :
				this. bytesInDst  = pcStateManager.replaceLongField(this, index);
				break;
			case  2 :
				this. bytesInSrc  = pcStateManager.replaceLongField(this, index);
				break;
			case  3 :
				this. bytesOutDst  = pcStateManager.replaceLongField(this, index);
				break;
			case  4 :
				this. bytesOutSrc  = pcStateManager.replaceLongField(this, index);
				break;
			case  5 :
				this. flowsInDst  = pcStateManager.replaceLongField(this, index);
				break;
			case  6 :
				this. flowsInSrc  = pcStateManager.replaceLongField(this, index);
				break;
			case  7 :
				this. flowsOutDst  = pcStateManager.replaceLongField(this, index);
				break;
			case  8 :
				this. flowsOutSrc  = pcStateManager.replaceLongField(this, index);
				break;
			case  9 :
				this. id  = pcStateManager.replaceLongField(this, index);
				break;
			case  10 :
				this. packetsInDst  = pcStateManager.replaceLongField(this, index);
				break;
			case  11 :
				this. packetsInSrc  = pcStateManager.replaceLongField(this, index);
				break;
			case  12 :
				this. packetsOutDst  = pcStateManager.replaceLongField(this, index);
				break;
			case  13 :
				this. packetsOutSrc  = pcStateManager.replaceLongField(this, index);
				break;
			case  14 :
				this. pattern  = (Pattern)pcStateManager.replaceObjectField(this, index);
				break;
			case  15 :
				this. set  = (SubnetSet)pcStateManager.replaceObjectField(this, index);
				break;
			case  16 :
				this. subnet  = (Subnet)pcStateManager.replaceObjectField(this, index);
				break;
			case  17 :
				this. time  = (Date)pcStateManager.replaceObjectField(this, index);
				break;
			default :
				throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Replaces fields in array order. An invalid index throws partway through, leaving the fields
	 * before it already replaced.
	 */
	public void pcReplaceFields(int[] index)
	{
		for (int i=0;i<index.length;i++)
		{
			pcReplaceField(index[i]);
		}
	}
	
	/**
	 * Hands the raw field value to the StateManager without calling accessingField, so the field
	 * is not loaded first. Same index order and range check as pcReplaceField.
	 */
	public void pcProvideField(int index)
	{
		// index is absolute; the switch uses the offset past inherited fields
		int fieldIndex = index - pcInheritedFieldCount;
		if ( fieldIndex < 0 )
		{
			throw new IllegalArgumentException();
		}
		switch ( fieldIndex )
		{
			case  0 :
				pcStateManager.providedIntField(this, index, asNumber );
				break;
			case  1 :
				pcStateManager.providedLongField(this, index, bytesInDst );
				break;
			case  2 :
				pcStateManager.providedLongField(this, index, bytesInSrc );
				break;
			case  3 :
				pcStateManager.providedLongField(this, index, bytesOutDst );
				break;
			case  4 :
				pcStateManager.providedLongField(this, index, bytesOutSrc );
				break;
			case  5 :
				pcStateManager.providedLongField(this, index, flowsInDst );
				break;
			case  6 :
				pcStateManager.providedLongField(this, index, flowsInSrc );
				break;
			case  7 :
				pcStateManager.providedLongField(this, index, flowsOutDst );
				break;
			case  8 :
				pcStateManager.providedLongField(this, index, flowsOutSrc );
				break;
			case  9 :
				pcStateManager.providedLongField(this, index, id );
				break;
			case  10 :
				pcStateManager.providedLongField(this, index, packetsInDst );
				break;
			case  11 :
				pcStateManager.providedLongField(this, index, packetsInSrc );
				break;
			case  12 :
				pcStateManager.providedLongField(this, index, packetsOutDst );
				break;
			case  13 :
				pcStateManager.providedLongField(this, index, packetsOutSrc );
				break;
			case  14 :
				pcStateManager.providedObjectField(this, index, pattern );
				break;
			case  15 :
				pcStateManager.providedObjectField(this, index, set );
				break;
			case  16 :
				pcStateManager.providedObjectField(this, index, subnet );
				break;
			case  17 :
				pcStateManager.providedObjectField(this, index, time );
				break;
			default :
				throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Provides each listed field in order, stopping at the first invalid index.
	 */
	public void pcProvideFields(int[] index)
	{
		for (int i=0;i<index.length;i++)
		{
			pcProvideField(index[i]);
		}
	}
	
	/**
	 * Copies one field straight from pc with no StateManager notification. The index parameter is
	 * turned into a local offset in place before the switch.
	 */
	protected void pcCopyField(PatternSubnetAS pc, int index)
	{
		index -= pcInheritedFieldCount;
		if ( index < 0 )
		{
			throw new IllegalArgumentException();
		}
		switch ( index )
		{
			case  0 :
				asNumber  = pc .  asNumber;
				break;
			case  1 :
				bytesInDst  = pc .  bytesInDst;
				break;
			case  2 :
				bytesInSrc  = pc .  bytesInSrc;
				break;
			case  3 :
				bytesOutDst  = pc .  bytesOutDst;
				break;
			case  4 :
				bytesOutSrc  = pc .  bytesOutSrc;
				break;
			case  5 :
				flowsInDst  = pc .  flowsInDst;
				break;
			case  6 :
				flowsInSrc  = pc .  flowsInSrc;
				break;
			case  7 :
				flowsOutDst  = pc .  flowsOutDst;
				break;
			case  8 :
				flowsOutSrc  = pc .  flowsOutSrc;
				break;
			case  9 :
				id  = pc .  id;
				break;
			case  10 :
				packetsInDst  = pc .  packetsInDst;
				break;
			case  11 :
				packetsInSrc  = pc .  packetsInSrc;
				break;
			case  12 :
				packetsOutDst  = pc .  packetsOutDst;
				break;
			case  13 :
				packetsOutSrc  = pc .  packetsOutSrc;
				break;
			case  14 :
				pattern  = pc .  pattern;
				break;
			case  15 :
				set  = pc .  set;
				break;
			case  16 :
				subnet  = pc .  subnet;
				break;
			case  17 :
				time  = pc .  time;
				break;
			default :
				throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Both objects must share the same manager, and it must be non-null. Two unmanaged instances
	 * pass the first check (null equals null) and then fail the second with IllegalStateException.
	 * A source that is not a PatternSubnetAS fails the cast with ClassCastException.
	 */
	public void pcCopyFields(Object fromObject, int[] index)
	{
		PatternSubnetAS pc = (PatternSubnetAS)fromObject;
		if ( pc . pcStateManager != pcStateManager )
		{
			throw new IllegalArgumentException();
		}
		if ( pcStateManager == null )
		{
			throw new IllegalStateException();
		}
		for (int i=0;i<index.length;i++)
		{
			pcCopyField(pc, index[i]);
		}
	}
	
	/**
	 * This status query and the ones after it share one rule: with no StateManager attached, they
	 * answer as for a transient object, returning null or false, instead of failing.
	 */
	public Object pcGetGenericContext()
	{
		if ( pcStateManager == null )
		{
			return null;
		}
		return pcStateManager.getGenericContext();
	}	
		
	public Object pcFetchObjectId()
	{
		if ( pcStateManager == null )
		{
			return null;
		}
		return pcStateManager.fetchObjectId();
	}
		
	public boolean pcIsDeleted( )
	{
		if ( pcStateManager == null )
		{
			return false;
		}
		return pcStateManager.isDeleted();
	}
		
	/**
	 * RedefinitionHelper.dirtyCheck lets OpenJPA detect field changes made without going through
	 * the setters, before the manager is asked whether the instance is dirty.
	 */
	public boolean pcIsDirty( )
	{
		if ( pcStateManager == null )
		{
			return false;
		}
		StateManager sm = pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}
		
	public boolean pcIsNew( )
	{
		if ( pcStateManager == null )
		{
			return false;
		}
		return pcStateManager.isNew();
	}
		
	public boolean pcIsPersistent( )
	{
		if ( pcStateManager == null )
		{
			return false;
		}
		return pcStateManager.isPersistent();
	}
		
	public boolean pcIsTransactional( )
	{
		if ( pcStateManager == null )
		{
			return false;
		}
		return pcStateManager.isTransactional();
	}
	
	public boolean pcSerializing( )
	{
		if ( pcStateManager == null )
		{
			return false;
		}
		return pcStateManager.serializing();
	}

	/**
	 * Does nothing for an unmanaged instance; otherwise it marks the named field dirty in the
	 * manager.
	 */
	public void pcDirty(String fieldName)
	{
		if ( pcStateManager == null )
		{
			return;
		}
		pcStateManager.dirty ( fieldName );
			
	}
		
	public StateManager pcGetStateManager( )
	{
		   return pcStateManager;
	}
		
	public Object pcGetVersion( )
	{
		if ( pcStateManager == null )
		{
			return null;
		}
		return pcStateManager.getVersion();
	}
		
	/**
	 * A manager that is already attached decides what replaces it through replaceStateManager; an
	 * unmanaged instance simply adopts sm.
	 */
	public void pcReplaceStateManager(StateManager sm)
		    throws SecurityException
		{
		           if ( pcStateManager != null )
		           {
		              pcStateManager = pcStateManager.replaceStateManager(sm);
		           }
		           else
		           {
		              pcStateManager = sm;
		           }
		}
	static Class patternSubnetASClass;
	/**
	 * This class does not support copying key fields into an object id; both overloads throw
	 * InternalException.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid)
	{
		throw new InternalException();
	}
	
	public void pcCopyKeyFieldsToObjectId(Object oid)
	{
		throw new InternalException();
	}

	/**
	 * Expects a LongId and hands its value to the consumer under id's absolute index, 9 +
	 * pcInheritedFieldCount. Any other id type fails the cast.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid)
	{
		LongId o = (LongId)oid;
		consumer.storeLongField(9+pcInheritedFieldCount, o.getId());
	}
	
	/**
	 * Writes id directly from the LongId, bypassing the StateManager.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object oid)
	{
		LongId o = (LongId)oid;
		id = o.getId();
	}
	
	/**
	 * The class that owns the id type is always PatternSubnetAS itself, resolved by name once and
	 * cached.
	 */
	public Class pcGetIDOwningClass()
	{
		return patternSubnetASClass != null ? patternSubnetASClass : (patternSubnetASClass = classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetAS"));
	}
	
	/**
	 * Builds the identity from the current raw id; for example, id 42 gives
	 * LongId(PatternSubnetAS, 42). The raw field is read without calling accessingField.
	 */
	@Override
	public Object pcNewObjectIdInstance()
	{
		return new LongId(pcGetIDOwningClass(), id);
	}
	
	/**
	 * Builds the identity from its string form; an argument that is not a String fails the cast
	 * with ClassCastException.
	 */
	public Object pcNewObjectIdInstance(Object o)
	{
		return new LongId(pcGetIDOwningClass(), (String)o);
	}
	
	
	/**
	 * Runs at class initialization and registers the metadata with PCRegistry under the alias
	 * PatternSubnetAS. The field-type array forces the referenced classes to load here, and a
	 * missing class surfaces as NoClassDefFoundError.
	 */
	static
	{
		PCRegistry.register(patternSubnetASClass != null? patternSubnetASClass : (patternSubnetASClass = classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetAS")),
		PatternSubnetAS.pcGetFieldNames(),
		PatternSubnetAS.pcGetFieldTypes(),
		PatternSubnetAS.pcGetFieldFlags(),
		pcPCSuperclass,
		"PatternSubnetAS",
		null);

	}
	
	/**
	 * Getter pattern shared by all 18 helpers. An unmanaged instance returns the field at once. A
	 * managed one first calls accessingField with the absolute index (0 here) so the manager can
	 * load the value, then returns the field.
	 */
	private final static int pcGetasNumber(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . asNumber ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pc . asNumber ;
	}
	
	/**
	 * Setter pattern shared by all 18 helpers. Unmanaged instances are written directly. Managed
	 * ones pass the absolute index, old value and new value to the manager and do not assign the
	 * field themselves, so any write then happens through the manager, for example via
	 * pcReplaceField.
	 */
	private final static void pcSetasNumber(PatternSubnetAS pc, final int  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . asNumber  = val ;
		}
		else
		{
			pc.pcStateManager.settingIntField(pc, pcInheritedFieldCount + 0,pc . asNumber ,val,0 );
		}
		
		
	}
	
	private final static long pcGetbytesInDst(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . bytesInDst ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pc . bytesInDst ;
	}
	
	private final static void pcSetbytesInDst(PatternSubnetAS pc, final long  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . bytesInDst  = val ;
		}
		else
		{
			pc.pcStateManager.settingLongField(pc, pcInheritedFieldCount + 1,pc . bytesInDst ,val,0 );
		}
		
		
	}
	
	private final static long pcGetbytesInSrc(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . bytesInSrc ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pc . bytesInSrc ;
	}
	
	private final static void pcSetbytesInSrc(PatternSubnetAS pc, final long  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . bytesInSrc  = val ;
		}
		else
		{
			pc.pcStateManager.settingLongField(pc, pcInheritedFieldCount + 2,pc . bytesInSrc ,val,0 );
		}
		
		
	}
	
	private final static long pcGetbytesOutDst(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . bytesOutDst ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pc . bytesOutDst ;
	}
	
	private final static void pcSetbytesOutDst(PatternSubnetAS pc, final long  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . bytesOutDst  = val ;
		}
		else
		{
			pc.pcStateManager.settingLongField(pc, pcInheritedFieldCount + 3,pc . bytesOutDst ,val,0 );
		}
		
		
	}
	
	private final static long pcGetbytesOutSrc(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . bytesOutSrc ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pc . bytesOutSrc ;
	}
	
	private final static void pcSetbytesOutSrc(PatternSubnetAS pc, final long  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . bytesOutSrc  = val ;
		}
		else
		{
			pc.pcStateManager.settingLongField(pc, pcInheritedFieldCount + 4,pc . bytesOutSrc ,val,0 );
		}
		
		
	}
	
	private final static long pcGetflowsInDst(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . flowsInDst ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pc . flowsInDst ;
	}
	
	private final static void pcSetflowsInDst(PatternSubnetAS pc, final long  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . flowsInDst  = val ;
		}
		else
		{
			pc.pcStateManager.settingLongField(pc, pcInheritedFieldCount + 5,pc . flowsInDst ,val,0 );
		}
		
		
	}
	
	private final static long pcGetflowsInSrc(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . flowsInSrc ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return pc . flowsInSrc ;
	}
	
	private final static void pcSetflowsInSrc(PatternSubnetAS pc, final long  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . flowsInSrc  = val ;
		}
		else
		{
			pc.pcStateManager.settingLongField(pc, pcInheritedFieldCount + 6,pc . flowsInSrc ,val,0 );
		}
		
		
	}
	
	private final static long pcGetflowsOutDst(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . flowsOutDst ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return pc . flowsOutDst ;
	}
	
	private final static void pcSetflowsOutDst(PatternSubnetAS pc, final long  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . flowsOutDst  = val ;
		}
		else
		{
			pc.pcStateManager.settingLongField(pc, pcInheritedFieldCount + 7,pc . flowsOutDst ,val,0 );
		}
		
		
	}
	
	private final static long pcGetflowsOutSrc(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . flowsOutSrc ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 8);
		return pc . flowsOutSrc ;
	}
	
	private final static void pcSetflowsOutSrc(PatternSubnetAS pc, final long  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . flowsOutSrc  = val ;
		}
		else
		{
			pc.pcStateManager.settingLongField(pc, pcInheritedFieldCount + 8,pc . flowsOutSrc ,val,0 );
		}
		
		
	}
	
	/**
	 * Slot 9 is the same index pcCopyKeyFieldsFromObjectId uses when it supplies id from a LongId.
	 */
	private final static long pcGetid(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . id ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 9);
		return pc . id ;
	}
	
	/**
	 * While the instance is managed, a new id goes through settingLongField with old and new
	 * values, just like any counter.
	 */
	private final static void pcSetid(PatternSubnetAS pc, final long  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . id  = val ;
		}
		else
		{
			pc.pcStateManager.settingLongField(pc, pcInheritedFieldCount + 9,pc . id ,val,0 );
		}
		
		
	}
	
	private final static long pcGetpacketsInDst(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . packetsInDst ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 10);
		return pc . packetsInDst ;
	}
	
	private final static void pcSetpacketsInDst(PatternSubnetAS pc, final long  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . packetsInDst  = val ;
		}
		else
		{
			pc.pcStateManager.settingLongField(pc, pcInheritedFieldCount + 10,pc . packetsInDst ,val,0 );
		}
		
		
	}
	
	private final static long pcGetpacketsInSrc(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . packetsInSrc ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 11);
		return pc . packetsInSrc ;
	}
	
	private final static void pcSetpacketsInSrc(PatternSubnetAS pc, final long  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . packetsInSrc  = val ;
		}
		else
		{
			pc.pcStateManager.settingLongField(pc, pcInheritedFieldCount + 11,pc . packetsInSrc ,val,0 );
		}
		
		
	}
	
	private final static long pcGetpacketsOutDst(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . packetsOutDst ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 12);
		return pc . packetsOutDst ;
	}
	
	private final static void pcSetpacketsOutDst(PatternSubnetAS pc, final long  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . packetsOutDst  = val ;
		}
		else
		{
			pc.pcStateManager.settingLongField(pc, pcInheritedFieldCount + 12,pc . packetsOutDst ,val,0 );
		}
		
		
	}
	
	private final static long pcGetpacketsOutSrc(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . packetsOutSrc ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 13);
		return pc . packetsOutSrc ;
	}
	
	private final static void pcSetpacketsOutSrc(PatternSubnetAS pc, final long  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . packetsOutSrc  = val ;
		}
		else
		{
			pc.pcStateManager.settingLongField(pc, pcInheritedFieldCount + 13,pc . packetsOutSrc ,val,0 );
		}
		
		
	}
	
	private final static Pattern pcGetpattern(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . pattern ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 14);
		return pc . pattern ;
	}
	
	/**
	 * Reference fields use settingObjectField, which receives the old and new Pattern references
	 * instead of primitive values.
	 */
	private final static void pcSetpattern(PatternSubnetAS pc, final Pattern  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . pattern  = val ;
		}
		else
		{
			pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 14,pc . pattern ,val,0 );
		}
		
		
	}
	
	private final static SubnetSet pcGetset(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . set ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 15);
		return pc . set ;
	}
	
	private final static void pcSetset(PatternSubnetAS pc, final SubnetSet  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . set  = val ;
		}
		else
		{
			pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 15,pc . set ,val,0 );
		}
		
		
	}
	
	private final static Subnet pcGetsubnet(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . subnet ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 16);
		return pc . subnet ;
	}
	
	private final static void pcSetsubnet(PatternSubnetAS pc, final Subnet  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . subnet  = val ;
		}
		else
		{
			pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 16,pc . subnet ,val,0 );
		}
		
		
	}
	
	/**
	 * time is the last slot, 17; adding a field alphabetically after it means extending every
	 * array and switch to index 18.
	 */
	private final static Date pcGettime(PatternSubnetAS pc)
	{
		if (pc.pcStateManager == null )
		{
			return pc . time ;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 17);
		return pc . time ;
	}
	
	private final static void pcSettime(PatternSubnetAS pc, final Date  val)
	{
		if (pc.pcStateManager == null )
		{
			pc . time  = val ;
		}
		else
		{
			pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 17,pc . time ,val,0 );
		}
		
		
	}
		
	/**
	 * Returns TRUE or FALSE from the manager when one is attached. Without one, a non-null
	 * detached state other than DESERIALIZED, or a non-zero id, gives TRUE. Otherwise the result
	 * is null, meaning undetermined, because pcisDetachedStateDefinitive returns false. For
	 * example, a fresh unmanaged object with id 0 gives null, and one read from a stream with id
	 * 42 gives TRUE.
	 */
	public Boolean pcIsDetached()
	{
		if ( pcStateManager != null )
		{
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}
		Object o = pcGetDetachedState();
		if (  o != null && (o !=DESERIALIZED) )
		{
			return Boolean.TRUE;
		}
		if ( id != 0)
		{
			return Boolean.TRUE;
		}
		
		if ( pcisDetachedStateDefinitive())
		{
			return ( o == null) ? Boolean.FALSE : null;
		}
		return null;
		
	}
	
	/**
	 * Always false, so pcIsDetached falls through to null when it has no other evidence.
	 */
	private boolean pcisDetachedStateDefinitive()
	{
		return false;
	}
	
	/**
	 * Returns the raw marker: null, DESERIALIZED, or whatever pcSetDetachedState last stored.
	 */
	public Object pcGetDetachedState()
	{
		return pcDetachedState;
	}
	
	public void pcSetDetachedState(Object detached)
	{
		pcDetachedState = detached;
	}
	
	/**
	 * The serializing flag is read before the default write, and the detached state is cleared
	 * only after the object has been written, and only when the manager reported serializing.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		boolean serializing = pcSerializing();
		out.defaultWriteObject();
		if ( serializing )
		{
			pcSetDetachedState(null);
		}
	}
	
	/**
	 * The DESERIALIZED marker is set before reading the fields; because pcDetachedState is
	 * transient, the stream never overwrites it.
	 */
	private void readObject(ObjectInputStream in)
		throws IOException, ClassNotFoundException
	{
		pcSetDetachedState(DESERIALIZED);
		in.defaultReadObject();		
	}

}
