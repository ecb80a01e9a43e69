/*
 * Holds one network flow record (source and destination address and port, protocol, exporter
 * address, start and end times) as a JPA entity in table flow.flow, plus per-type FlowField values
 * kept in an in-memory map beside a persisted byte LOB. Every public accessor of a persistent
 * field goes through a static pcGet/pcSet helper that reads or writes directly when no OpenJPA
 * StateManager is attached, and otherwise notifies the state manager. The class implements
 * OpenJPA's PersistenceCapable contract itself. Each persistent field has a fixed index, in
 * alphabetical order from dstAddr 0 to srcPort 9, shared by those helpers, pcReplaceField,
 * pcProvideField, pcCopyField and the static name and type tables, so adding or reordering a field
 * means changing all of them together.
 */
package rs.zendenix.icmynet.model.flow;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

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

import rs.zendenix.icmynet.common.address.IPAddress;

@Entity
@Table(schema="flow",name="flow")
@NamedQueries({
	// FLOW.deleteAll is a bulk JPQL delete, so it runs in the database without loading entities
	// and does not fire the FlowSerializer listener callbacks.
	@NamedQuery(name = "FLOW.getAll", query = "SELECT f FROM Flow f"), 
	@NamedQuery(name = "FLOW.deleteAll", query = "DELETE FROM Flow f") })
@EntityListeners({FlowSerializer.class})
public class Flow implements Serializable, PersistenceCapable {

	private static final long serialVersionUID = 1L;
	// IDENTITY means the database assigns the key on insert, so id stays 0 until then;
	// pcIsDetached treats any nonzero id on an unmanaged instance as detached.
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private long id;	//flow id
	// Address columns are read and written by the named custom field strategy class rather than a
	// default JPA mapping.
	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	private IPAddress srcAddr;
	private int srcPort;
	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	private IPAddress dstAddr;
	private int dstPort;
	private int protocol;
	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	private IPAddress expAddr; //exporter address
	private long flowStart;
	private long flowEnd;

	// Persisted as a LOB column; the array reference is stored and handed out as is by setFields
	// and getFields.
	@Lob
	private byte[] fields;
  
	// @Transient only keeps the map out of the table; it is not Java-transient, so
	// defaultWriteObject in writeObject serializes it with the object.
	@Transient
	private HashMap<Short,FlowField> map;

	public Flow() {}

	public long getId() {
		return pcGetid(this);
	}

	public void setId(long id) {
		pcSetid(this, id);
	}
	
	
	public IPAddress getSrcAddr() {
		return pcGetsrcAddr(this);
	}

	public void setSrcAddr(IPAddress srcAddr) {
		pcSetsrcAddr(this, srcAddr);
	}
	
	public int getSrcPort() {
		return pcGetsrcPort(this);
	}

	public void setSrcPort(int srcPort) {
		pcSetsrcPort(this, srcPort);
	}

	public IPAddress getDstAddr() {
		return pcGetdstAddr(this);
	}

	public void setDstAddr(IPAddress dstAddr) {
		pcSetdstAddr(this, dstAddr);
	}

	public int getDstPort() {
		return pcGetdstPort(this);
	}

	public void setDstPort(int dstPort) {
		pcSetdstPort(this, dstPort);
	}

	public int getProtocol() {
		return pcGetprotocol(this);
	}

	public void setProtocol(int protocol) {
		pcSetprotocol(this, protocol);
	}
	
	public IPAddress getExpAddr() {
		return pcGetexpAddr(this);
	}

	public void setExpAddr(IPAddress expAddr) {
		pcSetexpAddr(this, expAddr);
	}

	public long getFlowStart() {
		return pcGetflowStart(this);
	}

	public void setFlowStart(long startTimestamp) {
		pcSetflowStart(this, startTimestamp);
	}

	public long getFlowEnd() {
		return pcGetflowEnd(this);
	}

	public void setFlowEnd(long endTimestamp) {
		pcSetflowEnd(this, endTimestamp);
	}
	
	public byte[] getFields() {
		return pcGetfields(this);
	}

	public void setFields(byte[] data) {
		pcSetfields(this, data);
	}

	//moved out of DB flow fields
	public HashMap<Short,FlowField> getMap() {
		return map;
	}

	// Stores the caller's map reference itself, so later changes the caller makes to that map show
	// up in this flow.
	public void setMap(HashMap<Short,FlowField> fields) {
		this.map = fields;
	}
	
	// Returns null both when no field was ever added (map still null) and when the map has no
	// entry for this type.
	public FlowField getField(Short type){
		if (map==null){
			return null;	
		}else{
			return map.get(type);
		}
	}

	// Creates the map on first use; a field whose type is already present replaces the earlier
	// one, and a null field throws NullPointerException on getType.
	public void addField(FlowField field){
		if(map==null){
			map = new HashMap<Short, FlowField>();
		}
		map.put(field.getType(), field);
	}
	
	/**
	 * 
	 * @param type of record
	 * @return the byte value (if field of byte length exists)
	 */
	public Byte getByteFor(Short type){

		// Only the first byte of the value is returned, whatever its length: a value {0x05, 0x10}
		// yields 5, while a missing field, a null value or an empty array yields null.
		FlowField field = getField(type); 
		if (field==null){
			return null;
		}else{
			byte[] value = field.getValue();
			if(value != null && value.length > 0){
				return new Byte(value[0]);
			}
		}

		return null;
	}

	/**
	 * 
	 * @param type of record
	 * @return the short value (if field of short length exists)
	 */
	public Short getShortFor(Short type){

		FlowField field = getField(type); 
		if (field==null){
			return null;
		}else{
			// Conversion of the raw value, including any length check, is left to FlowField; this
			// method only adds the null for a missing field.
			return field.getValueAsShort();
		}
	}

	/**
	 * 
	 * @param type of record
	 * @return the integer value (if field of int length exists)
	 */
	public Integer getIntegerFor(Short type) {

		FlowField field = getField(type); 
		if (field==null){
			return null;
		}else{
			return field.getValueAsInt();
		}
	}

	/**
	 * 
	 * @param type of record
	 * @return the long value (if field of long length exists)
	 */
	public Long getLongFor(Short type) {

		FlowField field = getField(type); 
		if (field==null){
			return null;
		}else{
			return field.getValueAsLong();
		}
	}

	// OPENJPA ENHANCED
	
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	// With a state manager attached, accessingField is called first so OpenJPA can load the field
	// before it is read; index 0 here must match pcFieldNames[0].
	private static final IPAddress pcGetdstAddr(Flow flow){
		if (flow.pcStateManager == null)
			return flow.dstAddr;
		flow.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return flow.dstAddr;
	}

	private static final int pcGetdstPort(Flow flow)
	{
		if (flow.pcStateManager == null)
			return flow.dstPort;
		flow.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return flow.dstPort;
	}

	private static final IPAddress pcGetexpAddr(Flow flow){
		if (flow.pcStateManager == null)
			return flow.expAddr;
		flow.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return flow.expAddr;
	}

	private static final byte[] pcGetfields(Flow flow){
		if (flow.pcStateManager == null)
			return flow.fields;
		flow.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return flow.fields;
	}

	private static final long pcGetflowEnd(Flow flow){
		if (flow.pcStateManager == null)
			return flow.flowEnd;
		flow.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return flow.flowEnd;
	}

	private static final long pcGetflowStart(Flow flow){
		if (flow.pcStateManager == null)
			return flow.flowStart;
		flow.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return flow.flowStart;
	}

	private static final long pcGetid(Flow flow){
		if (flow.pcStateManager == null)
			return flow.id;
		flow.pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return flow.id;
	}

	private static final int pcGetprotocol(Flow flow){
		if (flow.pcStateManager == null)
			return flow.protocol;
		flow.pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return flow.protocol;
	}

	private static final IPAddress pcGetsrcAddr(Flow flow){
		if (flow.pcStateManager == null)
			return flow.srcAddr;
		flow.pcStateManager.accessingField(pcInheritedFieldCount + 8);
		return flow.srcAddr;
	}

	private static final int pcGetsrcPort(Flow flow){
		if (flow.pcStateManager == null)
			return flow.srcPort;
		flow.pcStateManager.accessingField(pcInheritedFieldCount + 9);
		return flow.srcPort;
	}

	// When managed, the field is not assigned here: the state manager receives the old and new
	// values and writes the new one back through pcReplaceField, recording the change.
	private static final void pcSetdstAddr(Flow flow, IPAddress address){
		if (flow.pcStateManager == null)
			flow.dstAddr = address;
		else
			flow.pcStateManager.settingObjectField(flow, pcInheritedFieldCount + 0, flow.dstAddr, address, 0);
	}

	private static final void pcSetdstPort(Flow flow, int value){
		if (flow.pcStateManager == null)
			flow.dstPort = value;
		else
			flow.pcStateManager.settingIntField(flow, pcInheritedFieldCount + 1, flow.dstPort, value, 0);
	}

	private static final void pcSetexpAddr(Flow flow, IPAddress address){
		if (flow.pcStateManager == null)
			flow.expAddr = address;
		else
			flow.pcStateManager.settingObjectField(flow, pcInheritedFieldCount + 2, flow.expAddr, address, 0);
	}

	private static final void pcSetfields(Flow flow, byte[] data){
		if (flow.pcStateManager == null)
			flow.fields = data;
		else
			flow.pcStateManager.settingObjectField(flow, pcInheritedFieldCount + 3, flow.fields, data, 0);
	}

	private static final void pcSetflowEnd(Flow flow, long value){
		if (flow.pcStateManager == null)
			flow.flowEnd = value;
		else
			flow.pcStateManager.settingLongField(flow, pcInheritedFieldCount + 4, flow.flowEnd, value, 0);
	}

	private static final void pcSetflowStart(Flow flow, long value){
		if (flow.pcStateManager == null)
			flow.flowStart = value;
		else
			flow.pcStateManager.settingLongField(flow, pcInheritedFieldCount + 5, flow.flowStart, value, 0);
	}

	private static final void pcSetid(Flow flow, long value){
		if (flow.pcStateManager == null)
			flow.id = value;
		else
			flow.pcStateManager.settingLongField(flow, pcInheritedFieldCount + 6, flow.id, value, 0);
	}

	private static final void pcSetprotocol(Flow flow, int value){
		if (flow.pcStateManager == null)
			flow.protocol = value;
		else
			flow.pcStateManager.settingIntField(flow, pcInheritedFieldCount + 7, flow.protocol, value, 0);
	}

	private static final void pcSetsrcAddr(Flow flow, IPAddress address){
		if (flow.pcStateManager == null)
			flow.srcAddr = address;
		else
			flow.pcStateManager.settingObjectField(flow, pcInheritedFieldCount + 8, flow.srcAddr, address, 0);
	}

	private static final void pcSetsrcPort(Flow flow, int value){
		if (flow.pcStateManager == null)
			flow.srcPort = value;
		else
			flow.pcStateManager.settingIntField(flow, pcInheritedFieldCount + 9, flow.srcPort, value, 0);
	}

	// Class objects cached on first lookup by classForName so later uses skip Class.forName.
	static Class ipAddressClass;
	static Class byteArrayClass;
	static Class flowClass;

	// Turns a checked ClassNotFoundException into NoClassDefFoundError so it can be called inside
	// field initializers and static blocks.
	static Class classForName(String className)
	{
		try{
			return Class.forName(className);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Resets only the ten persistent fields to Java defaults; map and pcDetachedState are left as
	// they are.
	protected void pcClearFields(){
		this.dstAddr = null;
		this.dstPort = 0;
		this.expAddr = null;
		this.fields = null;
		this.flowEnd = 0L;
		this.flowStart = 0L;
		this.id = 0L;
		this.protocol = 0;
		this.srcAddr = null;
		this.srcPort = 0;
	}

	// Called on the prototype registered with PCRegistry; oid must be a LongId, otherwise the cast
	// in pcCopyKeyFieldsFromObjectId throws ClassCastException.
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clearFields)
	{
		Flow flow = new Flow();

		if (clearFields)
			flow.pcClearFields();
		flow.pcStateManager = stateManager;
		flow.pcCopyKeyFieldsFromObjectId(oid);
		return flow;
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields){
		Flow flow = new Flow();

		if (clearFields)
			flow.pcClearFields();
		flow.pcStateManager = stateManager;
		return flow;
	}

	// Must equal the number of switch cases and the length of pcFieldNames, pcFieldTypes and
	// pcFieldFlags.
	protected static int pcGetManagedFieldCount()
	{
		return 10;
	}

	// The absolute index is offset by pcInheritedFieldCount; for example fieldIndex 6 gives index
	// 6 and sets id from replaceLongField. Negative or above-9 indexes throw
	// IllegalArgumentException.
	public void pcReplaceField(int fieldIndex)
	{
		int index = fieldIndex - pcInheritedFieldCount;

		if (index < 0)
			throw new IllegalArgumentException();
		switch (index)
		{
		case 0:
			this.dstAddr = ((IPAddress)this.pcStateManager.replaceObjectField(this, fieldIndex));
			return;
		case 1:
			this.dstPort = this.pcStateManager.replaceIntField(this, fieldIndex);
			return;
		case 2:
			this.expAddr = ((IPAddress)this.pcStateManager.replaceObjectField(this, fieldIndex));
			return;
		case 3:
			this.fields = (byte[])this.pcStateManager.replaceObjectField(this, fieldIndex);
			return;
		case 4:
			this.flowEnd = this.pcStateManager.replaceLongField(this, fieldIndex);
			return;
		case 5:
			this.flowStart = this.pcStateManager.replaceLongField(this, fieldIndex);
			return;
		case 6:
			this.id = this.pcStateManager.replaceLongField(this, fieldIndex);
			return;
		case 7:
			this.protocol = this.pcStateManager.replaceIntField(this, fieldIndex);
			return;
		case 8:
			this.srcAddr = ((IPAddress)this.pcStateManager.replaceObjectField(this, fieldIndex));
			return;
		case 9:
			this.srcPort = this.pcStateManager.replaceIntField(this, fieldIndex);
			return;
		}

		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] fieldIndices)
	{
		for (int i = 0; i < fieldIndices.length; ++i)
			pcReplaceField(fieldIndices[i]);
	}

	// Mirror of pcReplaceField: hands the current value of the indexed field to the state manager
	// using the typed provided* call that matches the field's Java type.
	public void pcProvideField(int fieldIndex)
	{
		int index = fieldIndex - pcInheritedFieldCount;

		if (index < 0)
			throw new IllegalArgumentException();
		switch (index)
		{
		case 0:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.dstAddr);
			return;
		case 1:
			this.pcStateManager.providedIntField(this, fieldIndex, this.dstPort);
			return;
		case 2:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.expAddr);
			return;
		case 3:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.fields);
			return;
		case 4:
			this.pcStateManager.providedLongField(this, fieldIndex, this.flowEnd);
			return;
		case 5:
			this.pcStateManager.providedLongField(this, fieldIndex, this.flowStart);
			return;
		case 6:
			this.pcStateManager.providedLongField(this, fieldIndex, this.id);
			return;
		case 7:
			this.pcStateManager.providedIntField(this, fieldIndex, this.protocol);
			return;
		case 8:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.srcAddr);
			return;
		case 9:
			this.pcStateManager.providedIntField(this, fieldIndex, this.srcPort);
			return;
		}

		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] fieldIndices)
	{
		for (int i = 0; i < fieldIndices.length; ++i)
			pcProvideField(fieldIndices[i]);
	}

	// Copies raw values without going through the state manager; IPAddress objects and the fields
	// array end up shared between both instances.
	protected void pcCopyField(Flow source, int fieldIndex)
	{
		int index = fieldIndex - pcInheritedFieldCount;
		if (index < 0)
			throw new IllegalArgumentException();
		switch (index)
		{
		case 0:
			this.dstAddr = source.dstAddr;
			return;
		case 1:
			this.dstPort = source.dstPort;
			return;
		case 2:
			this.expAddr = source.expAddr;
			return;
		case 3:
			this.fields = source.fields;
			return;
		case 4:
			this.flowEnd = source.flowEnd;
			return;
		case 5:
			this.flowStart = source.flowStart;
			return;
		case 6:
			this.id = source.id;
			return;
		case 7:
			this.protocol = source.protocol;
			return;
		case 8:
			this.srcAddr = source.srcAddr;
			return;
		case 9:
			this.srcPort = source.srcPort;
			return;
		}
		throw new IllegalArgumentException();
	}

	// Both instances must share the same state manager and it must be non-null; with both null the
	// first check passes and the second throws IllegalStateException.
	public void pcCopyFields(Object other, int[] fieldIndices)
	{
		Flow source = (Flow)other;
		if (source.pcStateManager != this.pcStateManager)
			throw new IllegalArgumentException();
		if (this.pcStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < fieldIndices.length; ++i)
			pcCopyField(source, fieldIndices[i]);
	}

	public Object pcGetGenericContext(){
		if (this.pcStateManager == null)
			return null;
		return this.pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId(){
		if (this.pcStateManager == null)
			return null;
		return this.pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted(){
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isDeleted();
	}

	public boolean pcIsDirty(){
		if (this.pcStateManager == null)
			return false;
		StateManager stateManager = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	public boolean pcIsNew(){
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isNew();
	}

	public boolean pcIsPersistent(){
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional(){
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isTransactional();
	}

	public boolean pcSerializing(){
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.serializing();
	}

	public void pcDirty(String fieldName){
		if (this.pcStateManager == null)
			return;
		this.pcStateManager.dirty(fieldName);
	}

	public StateManager pcGetStateManager(){
		return this.pcStateManager;
	}

	public Object pcGetVersion(){
		if (this.pcStateManager == null)
			return null;
		return this.pcStateManager.getVersion();
	}

	// An existing state manager decides what replaces it and may return itself; only an unmanaged
	// instance takes the argument directly.
	public void pcReplaceStateManager(StateManager stateManager)
			throws SecurityException
	{
		if (this.pcStateManager != null)
		{
			this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
			return;
		}
		this.pcStateManager = stateManager;
	}

	// Copying keys into an object id is not supported here; both overloads throw
	// InternalException.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid)
	{
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid)
	{
		throw new InternalException();
	}

	// Writes the LongId value into absolute field index 6, which is id in the field tables.
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid)
	{
		LongId longId = (LongId)oid;
		consumer.storeLongField(6 + pcInheritedFieldCount, longId.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid)
	{
		LongId longId = (LongId)oid;
		this.id = longId.getId();
	}

	// The key must be a String that LongId parses; any other type throws ClassCastException.
	public Object pcNewObjectIdInstance(Object key){
		return new LongId((flowClass == null) ? (flowClass = classForName("rs.zendenix.icmynet.model.flow.Flow")) : flowClass, (String)key);
	}

	public Object pcNewObjectIdInstance(){
		return new LongId((flowClass == null) ? (flowClass = classForName("rs.zendenix.icmynet.model.flow.Flow")) : flowClass, this.id);
	}

	// Zero because pcPCSuperclass is null, so absolute and local field indexes coincide.
	private static int pcInheritedFieldCount;
	private static String[] pcFieldNames;
	private static Class[] pcFieldTypes;
	private static byte[] pcFieldFlags;
	private static Class pcPCSuperclass;
	// Java-transient, so a deserialized instance always starts unmanaged; null means every
	// accessor works on the plain fields.
	protected transient StateManager pcStateManager;

	// Entries in each table are in index order and must stay aligned; "[B" is the JVM name of
	// byte[].
	static
	{
		pcInheritedFieldCount = 0;
		pcFieldNames = new String[] { "dstAddr", "dstPort", "expAddr", "fields", "flowEnd", "flowStart", "id", "protocol", "srcAddr", "srcPort" };

		pcFieldTypes = new Class[] { (ipAddressClass == null) ? (ipAddressClass = classForName("rs.zendenix.icmynet.common.address.IPAddress")) : ipAddressClass, Integer.TYPE, (ipAddressClass == null) ? (ipAddressClass = classForName("rs.zendenix.icmynet.common.address.IPAddress")) : ipAddressClass, (byteArrayClass == null) ? (byteArrayClass = classForName("[B")) : byteArrayClass, Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE, (ipAddressClass == null) ? (ipAddressClass = classForName("rs.zendenix.icmynet.common.address.IPAddress")) : ipAddressClass, Integer.TYPE };

		pcFieldFlags = new byte[] { 26, 26, 26, 26, 26, 26, 26, 26, 26, 26 };
	}

	static{
		// Must follow the static block above, since it passes the arrays built there; the new
		// Flow() passed in is the prototype later used for pcNewInstance.
		PCRegistry.register(flowClass == null ? (flowClass = classForName("rs.zendenix.icmynet.model.flow.Flow")) : flowClass,pcFieldNames,pcFieldTypes,pcFieldFlags,pcPCSuperclass =  null,"Flow",new Flow());
	}

	// Java-transient, so readObject's DESERIALIZED marker is what a fresh copy sees.
	private transient Object pcDetachedState;

	// With no state manager, a detached state other than DESERIALIZED or a nonzero id gives TRUE.
	// Otherwise pcisDetachedStateDefinitive returns false, so the result is null (undetermined):
	// new Flow() gives null, while after setId(5) it gives TRUE.
	public Boolean pcIsDetached()
	{
		if (this.pcStateManager != null)
		{
			if (this.pcStateManager.isDetached())
				return Boolean.TRUE;
			return Boolean.FALSE;
		}
		if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED))
			return Boolean.TRUE;
		if (this.id != 0L)
			return Boolean.TRUE;
		if (!(pcisDetachedStateDefinitive()))
			return null;
		if (pcGetDetachedState() == null)
			return Boolean.FALSE;
		return null;
	}

	public Object pcGetDetachedState()
	{
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(Object detachedState)
	{
		this.pcDetachedState = detachedState;
	}

	// pcSerializing is read before writing because the detached state is cleared only when OpenJPA
	// reported it was serializing, and only after the fields are out.
	private void writeObject(ObjectOutputStream out)
			throws IOException
	{
		boolean serializing = pcSerializing();
		out.defaultWriteObject();
		if (serializing)
			pcSetDetachedState(null);
	}

	// The marker is set before reading fields so pcIsDetached can tell a Java-deserialized copy
	// from one detached by OpenJPA.
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException
	{
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}

	// Always false, so pcIsDetached answers null instead of FALSE when neither the detached state
	// nor the id settles the question.
	private boolean pcisDetachedStateDefinitive()
	{
		return false;
	} 
}
