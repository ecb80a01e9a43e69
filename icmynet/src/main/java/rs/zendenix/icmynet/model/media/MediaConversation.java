/*
 * Holds one media conversation: its source and destination address and port, protocol, DSCP and
 * SSRC, min/max pairs of TTL, byte, packet, loss, rate, jitter and RTT counters, start and end
 * time, an active flag, an exporter count, two classification strings and a list of alarm
 * statistics grouped by level. Public getters and setters never touch fields directly. Each goes
 * through a private static pcGet/pcSet helper that reports the read to an attached OpenJPA
 * StateManager, or hands it the write, and touches the field itself only when no manager is
 * attached. The manager also moves values by numeric field index through pcReplaceField,
 * pcProvideField and pcCopyField. So the index order in pcFieldNames, pcFieldTypes, pcFieldFlags,
 * every switch and every accessor constant must stay identical. The static initializer at the end
 * registers that metadata with PCRegistry, and the serialization hooks mark deserialized copies so
 * pcIsDetached can classify them.
 */
package rs.zendenix.icmynet.model.media;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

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

/**
 * Mapped to table media_conversation in schema flow; the JPQL below names the entity
 * MediaConversation, the class name, not the table.
 */
@Entity
@Table(schema = "flow", name = "media_conversation")
@NamedQueries({
		// getAll loads every row, and because statistic is fetched eagerly each result also brings
		// its MediaAlarmStats list. deleteAll is a JPQL bulk delete, which JPA runs directly in
		// the database without entity cascades or orphan removal. findConversationForEvent joins
		// MediaEvent on its conversation id and filters by the event id the caller must bind to
		// :id_event; without DISTINCT it returns one row per matching MediaEvent, so it can be
		// empty or repeat a conversation.
		@NamedQuery(name = "MEDIACONV.getAll", query = "SELECT f FROM MediaConversation f"),
		@NamedQuery(name = "MEDIACONV.deleteAll", query = "DELETE FROM MediaConversation f"),
		@NamedQuery(name = "MEDIACONV.findConversationForEvent", 
				query = "SELECT mc FROM MediaConversation mc, MediaEvent me WHERE mc.id = me.conversation.id AND me.event.id = :id_event"),

})
public class MediaConversation implements Serializable, PersistenceCapable {

	// Fixed serialization version; together with writeObject and readObject below it governs how
	// instances cross a Java serialization stream.
	private static final long serialVersionUID = 1L;

	// Managed index 8. With IDENTITY generation the database assigns the value on insert, so a
	// newly constructed instance has a null id until it is flushed. pcIsDetached treats a non-null
	// id on an unmanaged instance as detached, and pcNewObjectIdInstance wraps it in a LongId.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	// Managed index 43. IPAddress is a project type, so its column mapping comes from the named
	// OpenJPA field strategy class instead of JPA's default handling of an arbitrary object.
	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	private IPAddress srcAddr;
	// Managed index 44. It is boxed, so an unset port reads as null, not 0, and unboxing it in a
	// caller throws NullPointerException.
	private Integer srcPort;

	// Managed index 4, persisted through the same strategy class as srcAddr.
	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	private IPAddress dstAddr;
	// Managed index 5; boxed like srcPort, so it may be null.
	private Integer dstPort;

	// Managed index 42.
	private Short protocol;

	// Managed index 1. Field indices follow String sort order of the names, and uppercase letters
	// sort before lowercase, which is why SSRC and DSCP come before active.
	private Long SSRC;

	// Managed index 0, the first name in sort order.
	private Short DSCP;

	// Managed indices 39 and 24. As with every min/max pair here, both values are stored as given;
	// nothing in this class checks that the minimum is at most the maximum.
	private Short minTTL, maxTTL;

	// Managed indices 26 and 10.
	private Long minBytes, maxBytes;
	// Managed indices 31 and 15.
	private Long minMediaBytes, maxMediaBytes;

	// Managed indices 37 and 22.
	private Long minPackets, maxPackets;
	// Managed indices 33 and 18.
	private Long minMediaPackets, maxMediaPackets;

	// Managed indices 36 and 21.
	private Long minPacketLoss, maxPacketLoss;
	// Managed index 41; it has no min/max partner and is written by setPacketDrops, whose
	// parameter is named pcktDrops.
	private Long packetDrops;
	// Managed indices 35 and 20.
	private Long minPacketExpected, maxPacketExpected;
	// Managed indices 28 and 12.
	private Long minLossEvents, maxLossEvents;

	// Managed indices 25 and 9.
	private Long minBitRate, maxBitRate;
	// Managed indices 30 and 14.
	private Long minMediaBitRate, maxMediaBitRate;
	// Managed indices 32 and 17.
	private Long minMediaPacketRate, maxMediaPacketRate;

	// Managed indices 34 and 19; Integer, unlike the Long rate fields above.
	private Integer minMediaRateVariation, maxMediaRateVariation;

	// Managed indices 29 and 13, also Integer.
	private Integer minLossRate, maxLossRate;

	// Managed indices 27 and 11.
	private Long minJitter, maxJitter;

	// Managed indices 38 and 23.
	private Long minRTT, maxRTT;

	// Managed indices 45 and 6, stored as plain Long values with no unit enforced here.
	private Long startTime, endTime;

	// Managed index 16; only a maximum is kept for this counter.
	private Integer maxMediaErrorCnt;

	// Managed index 2. Boxed Boolean, so getActive can return null; a caller writing if
	// (c.getActive()) would throw NullPointerException on an unset flag.
	private Boolean active;

	// Managed index 7. It is reached through getExporterCount, setExporterCount and
	// increaseExporterCount, whose names differ from the field name.
	private Integer exporters;

	// Managed indices 40 and 3. The initializers give "unknown" and "none" only to instances built
	// with the constructor. pcNewInstance with clearFields true runs pcClearFields afterwards,
	// which sets both back to null until loaded values replace them.
	private String nbar = "unknown";
	private String application = "none";

	// Managed index 46. mappedBy makes MediaAlarmStats.conversation the owning side, so an entry
	// is linked only when that field is set, as alarmTriggered does. EAGER loads the list with the
	// conversation. Cascade ALL propagates every entity operation to the entries, and
	// orphanRemoval deletes an entry once it leaves the list.
	@OneToMany(mappedBy = "conversation", fetch = FetchType.EAGER, cascade = CascadeType.ALL,
			orphanRemoval = true)
	private List<MediaAlarmStats> statistic;

	// JPA needs this no-argument constructor; pcNewInstance and the static registration below also
	// call it.
	public MediaConversation() {
		super();
	}

	// Reads through pcGetid, so an attached state manager sees the access to index 8 before the
	// value is returned.
	public Long getId() {
		return pcGetid(this);
	}

	// The database normally fills the id. A manual value on a managed instance is passed to the
	// state manager as a change of index 8, and on an unmanaged one it is stored directly.
	public void setId(Long id) {
		pcSetid(this, id);
	}

	// Returns the stored IPAddress reference itself; the class does not copy it.
	public IPAddress getSrcAddr() {
		return pcGetsrcAddr(this);
	}

	// With a manager attached this becomes a change notice for index 43 and the field is not
	// assigned here; otherwise it is assigned directly.
	public void setSrcAddr(IPAddress srcAddr) {
		pcSetsrcAddr(this, srcAddr);
	}

	// May return null when the port was never set or was cleared by pcClearFields.
	public Integer getSrcPort() {
		return pcGetsrcPort(this);
	}

	public void setSrcPort(Integer srcPort) {
		pcSetsrcPort(this, srcPort);
	}

	// Same path as getSrcAddr but for index 4.
	public IPAddress getDstAddr() {
		return pcGetdstAddr(this);
	}

	public void setDstAddr(IPAddress dstAddr) {
		pcSetdstAddr(this, dstAddr);
	}

	// Boxed destination port; null is a legal stored value.
	public Integer getDstPort() {
		return pcGetdstPort(this);
	}

	public void setDstPort(Integer dstPort) {
		pcSetdstPort(this, dstPort);
	}

	// Returns the boxed protocol value, null when unset.
	public Short getProtocol() {
		return pcGetprotocol(this);
	}

	public void setProtocol(Short protocol) {
		pcSetprotocol(this, protocol);
	}

	// The accessor keeps the field's uppercase spelling, getSSRC rather than getSsrc.
	public Long getSSRC() {
		return pcGetSSRC(this);
	}

	public void setSSRC(Long SSRC) {
		pcSetSSRC(this, SSRC);
	}

	// Delegates to pcGetDSCP, the helper for index 0.
	public Short getDSCP() {
		return pcGetDSCP(this);
	}

	public void setDSCP(Short DSCP) {
		pcSetDSCP(this, DSCP);
	}

	// Min and max TTL are independent fields; reading one does not touch the other.
	public Short getMinTTL() {
		return pcGetminTTL(this);
	}

	public void setMinTTL(Short minTTL) {
		pcSetminTTL(this, minTTL);
	}

	public Short getMaxTTL() {
		return pcGetmaxTTL(this);
	}

	public void setMaxTTL(Short maxTTL) {
		pcSetmaxTTL(this, maxTTL);
	}

	// Like all min/max getters, this returns the stored value with no comparison to its partner.
	public Long getMinBytes() {
		return pcGetminBytes(this);
	}

	public void setMinBytes(Long minBytes) {
		pcSetminBytes(this, minBytes);
	}

	public Long getMaxBytes() {
		return pcGetmaxBytes(this);
	}

	public void setMaxBytes(Long maxBytes) {
		pcSetmaxBytes(this, maxBytes);
	}

	public Long getMinMediaBytes() {
		return pcGetminMediaBytes(this);
	}

	public void setMinMediaBytes(Long minMediaBytes) {
		pcSetminMediaBytes(this, minMediaBytes);
	}

	public Long getMaxMediaBytes() {
		return pcGetmaxMediaBytes(this);
	}

	public void setMaxMediaBytes(Long maxMediaBytes) {
		pcSetmaxMediaBytes(this, maxMediaBytes);
	}

	public Long getMinPackets() {
		return pcGetminPackets(this);
	}

	public void setMinPackets(Long minPackets) {
		pcSetminPackets(this, minPackets);
	}

	public Long getMaxPackets() {
		return pcGetmaxPackets(this);
	}

	public void setMaxPackets(Long maxPackets) {
		pcSetmaxPackets(this, maxPackets);
	}

	public Long getMinMediaPackets() {
		return pcGetminMediaPackets(this);
	}

	public void setMinMediaPackets(Long minMediaPackets) {
		pcSetminMediaPackets(this, minMediaPackets);
	}

	public Long getMaxMediaPackets() {
		return pcGetmaxMediaPackets(this);
	}

	public void setMaxMediaPackets(Long maxMediaPackets) {
		pcSetmaxMediaPackets(this, maxMediaPackets);
	}

	public Long getMinPacketLoss() {
		return pcGetminPacketLoss(this);
	}

	public void setMinPacketLoss(Long minPacketLoss) {
		pcSetminPacketLoss(this, minPacketLoss);
	}

	public Long getMaxPacketLoss() {
		return pcGetmaxPacketLoss(this);
	}

	public void setMaxPacketLoss(Long maxPacketLoss) {
		pcSetmaxPacketLoss(this, maxPacketLoss);
	}

	// Reads index 41.
	public Long getPacketDrops() {
		return pcGetpacketDrops(this);
	}

	// The pcktDrops argument is stored in packetDrops, index 41.
	public void setPacketDrops(Long pcktDrops) {
		pcSetpacketDrops(this, pcktDrops);
	}

	public Long getMinPacketExpected() {
		return pcGetminPacketExpected(this);
	}

	public void setMinPacketExpected(Long minPacketExpected) {
		pcSetminPacketExpected(this, minPacketExpected);
	}

	public Long getMaxPacketExpected() {
		return pcGetmaxPacketExpected(this);
	}

	public void setMaxPacketExpected(Long maxPacketExpected) {
		pcSetmaxPacketExpected(this, maxPacketExpected);
	}

	public Long getMinLossEvents() {
		return pcGetminLossEvents(this);
	}

	public void setMinLossEvents(Long minLossEvents) {
		pcSetminLossEvents(this, minLossEvents);
	}

	public Long getMaxLossEvents() {
		return pcGetmaxLossEvents(this);
	}

	public void setMaxLossEvents(Long maxLossEvents) {
		pcSetmaxLossEvents(this, maxLossEvents);
	}

	public Long getMinBitRate() {
		return pcGetminBitRate(this);
	}

	public void setMinBitRate(Long minBitRate) {
		pcSetminBitRate(this, minBitRate);
	}

	public Long getMaxBitRate() {
		return pcGetmaxBitRate(this);
	}

	public void setMaxBitRate(Long maxBitRate) {
		pcSetmaxBitRate(this, maxBitRate);
	}

	public Long getMinMediaBitRate() {
		return pcGetminMediaBitRate(this);
	}

	public void setMinMediaBitRate(Long minMediaBitRate) {
		pcSetminMediaBitRate(this, minMediaBitRate);
	}

	public Long getMaxMediaBitRate() {
		return pcGetmaxMediaBitRate(this);
	}

	public void setMaxMediaBitRate(Long maxMediaBitRate) {
		pcSetmaxMediaBitRate(this, maxMediaBitRate);
	}

	public Long getMinMediaPacketRate() {
		return pcGetminMediaPacketRate(this);
	}

	public void setMinMediaPacketRate(Long minMediaPacketRate) {
		pcSetminMediaPacketRate(this, minMediaPacketRate);
	}

	public Long getMaxMediaPacketRate() {
		return pcGetmaxMediaPacketRate(this);
	}

	public void setMaxMediaPacketRate(Long maxMediaPacketRate) {
		pcSetmaxMediaPacketRate(this, maxMediaPacketRate);
	}

	// Integer-valued like the loss rates, unlike the Long bit-rate and packet-rate fields.
	public Integer getMinMediaRateVariation() {
		return pcGetminMediaRateVariation(this);
	}

	public void setMinMediaRateVariation(Integer minMediaRateVariation) {
		pcSetminMediaRateVariation(this, minMediaRateVariation);
	}

	public Integer getMaxMediaRateVariation() {
		return pcGetmaxMediaRateVariation(this);
	}

	public void setMaxMediaRateVariation(Integer maxMediaRateVariation) {
		pcSetmaxMediaRateVariation(this, maxMediaRateVariation);
	}

	public Integer getMinLossRate() {
		return pcGetminLossRate(this);
	}

	public void setMinLossRate(Integer minLossRate) {
		pcSetminLossRate(this, minLossRate);
	}

	public Integer getMaxLossRate() {
		return pcGetmaxLossRate(this);
	}

	public void setMaxLossRate(Integer maxLossRate) {
		pcSetmaxLossRate(this, maxLossRate);
	}

	public Long getMinJitter() {
		return pcGetminJitter(this);
	}

	public void setMinJitter(Long minJitter) {
		pcSetminJitter(this, minJitter);
	}

	public Long getMaxJitter() {
		return pcGetmaxJitter(this);
	}

	public void setMaxJitter(Long maxJitter) {
		pcSetmaxJitter(this, maxJitter);
	}

	public Long getMinRTT() {
		return pcGetminRTT(this);
	}

	public void setMinRTT(Long minRTT) {
		pcSetminRTT(this, minRTT);
	}

	public Long getMaxRTT() {
		return pcGetmaxRTT(this);
	}

	public void setMaxRTT(Long maxRTT) {
		pcSetmaxRTT(this, maxRTT);
	}

	// Returns the stored Long without converting units.
	public Long getStartTime() {
		return pcGetstartTime(this);
	}

	public void setStartTime(Long startTime) {
		pcSetstartTime(this, startTime);
	}

	public Long getEndTime() {
		return pcGetendTime(this);
	}

	public void setEndTime(Long endTime) {
		pcSetendTime(this, endTime);
	}

	// Only a maximum exists for this counter, so there is no matching min accessor.
	public Integer getMaxMediaErrorCnt() {
		return pcGetmaxMediaErrorCnt(this);
	}

	public void setMaxMediaErrorCnt(Integer maxMediaErrorCnt) {
		pcSetmaxMediaErrorCnt(this, maxMediaErrorCnt);
	}

	// Returns null when the flag was never set; callers must not unbox it blindly.
	public Boolean getActive() {
		return pcGetactive(this);
	}

	public void setActive(Boolean active) {
		pcSetactive(this, active);
	}

	// Exposes field exporters under a different name; JPA metadata and pcFieldNames use the field
	// name exporters, not this property name.
	public Integer getExporterCount() {
		return pcGetexporters(this);
	}

	// Sets exporters directly; null is accepted and is later treated as zero by
	// increaseExporterCount.
	public void setExporterCount(Integer count) {
		pcSetexporters(this, count);
	}

	// Adds one to the exporter count and treats a null count as zero. Example: null becomes 0 and
	// then 1, and 4 becomes 5. Each step goes through the state manager when one is attached, so a
	// null start produces two change notices.
	public void increaseExporterCount() {
		// Without this guard the unboxing on the next add would throw NullPointerException for a
		// fresh or cleared instance.
		if (pcGetexporters(this) == null) {
			pcSetexporters(this, new Integer(0));
		}
		// The field is read again through the accessor so the manager sees the access. The
		// addition is int arithmetic, so Integer.MAX_VALUE would wrap to Integer.MIN_VALUE.
		pcSetexporters(this, pcGetexporters(this) + 1);
	}

	// Returns the nbar field: "unknown" on a constructed instance, whatever was stored later, or
	// null after pcClearFields.
	public String getNBAR() {
		return pcGetnbar(this);
	}

	public void setNBAR(String nbar) {
		pcSetnbar(this, nbar);
	}

	// Returns "none" on a constructed instance unless a setter or a load replaced it.
	public String getApplication() {
		return pcGetapplication(this);
	}

	public void setApplication(String application) {
		pcSetapplication(this, application);
	}

	// Returns the live list held in the field, not a copy. Adding or removing through it changes
	// the managed collection, and because of orphanRemoval a removed entry is deleted. The result
	// may be null until alarmTriggered or setStatistics fills it.
	public List<MediaAlarmStats> getStatistics() {
		return pcGetstatistic(this);
	}

	// Replaces the whole collection. Entries of the old list that are left out become orphans, and
	// new entries must have their conversation set to this instance to be linked.
	public void setStatistics(List<MediaAlarmStats> statistic) {
		pcSetstatistic(this, statistic);
	}

	// Counts one alarm at the given level. If an entry with an equal level exists, its counter is
	// increased. Otherwise a new MediaAlarmStats for that level is created, linked to this
	// conversation, counted once and appended. Example: levels 2, 2, 3 in that order leave two
	// entries, one for level 2 incremented twice and one for level 3 incremented once.
	public void alarmTriggered(Integer level) {
		// Creates the list lazily so a conversation that never raised an alarm can keep a null
		// list.
		if (pcGetstatistic(this) == null) {
			pcSetstatistic(this, new ArrayList<MediaAlarmStats>());
		}
		// The cast is needed because pcGetstatistic returns a raw List. The search is linear over
		// the entries.
		for (MediaAlarmStats stat : (List<MediaAlarmStats>) pcGetstatistic(this)) {
			// Compares with equals rather than ==, so two distinct boxed values with the same
			// number match. A null stored level would make this call throw.
			if (stat.getLevel().equals(level)) {
				stat.increaseCount();
				// Returns on the first match, so if the list held two entries with the same level
				// only the earlier one is incremented.
				return;
			}
		}
		// Reached only when no entry matched, including when the list was just created empty.
		MediaAlarmStats stat = new MediaAlarmStats(level);
		// Sets the owning side of the mappedBy relationship; without it the new row would not
		// reference this conversation when persisted.
		stat.setConversation(this);
		// Counted before it is appended, so a first trigger is counted the same way as later ones.
		stat.increaseCount();
		// Fetches the list again through the accessor instead of keeping a local reference, so the
		// append goes to whatever list the field holds after a lazy creation.
		pcGetstatistic(this).add(stat);
	}

	// OpenJPA enhancement: field interception and state manager support

	public int pcGetEnhancementContractVersion() {
		// Fixed value required by the OpenJPA PersistenceCapable contract; the runtime reads it,
		// and nothing in this class depends on it.
		return 1674154;
	}

	// These Class caches start null and are filled on first use by the ternaries in pcFieldTypes,
	// pcNewObjectIdInstance and the static initializer, so each name is resolved at most once per
	// cache.
	static Class shortClass;
	static Class longClass;
	static Class booleanClass;
	static Class stringClass;
	static Class ipAddressClass;
	static Class integerClass;
	static Class listClass;
	static Class mediaConversationClass;

	// Wraps Class.forName for use inside static field initializers, where a checked exception
	// cannot be thrown.
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException classNotFoundException) {
			// Turns the checked ClassNotFoundException into NoClassDefFoundError, so a missing
			// class fails class initialization with an Error carrying the same message.
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}

	// Factory the runtime calls on the registered instance to create a managed instance for a
	// known identity. The new object gets the manager, then its id from the object id, and is
	// returned. A non-LongId object id throws ClassCastException in pcCopyKeyFieldsFromObjectId.
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields) {
		MediaConversation mediaConversation = new MediaConversation();
		// The constructor has already set nbar and application defaults; clearing nulls them along
		// with every other field.
		if (clearFields) {
			mediaConversation.pcClearFields();
		}
		// Assigned directly rather than through pcReplaceStateManager, because a fresh instance
		// has no previous manager to consult.
		mediaConversation.pcStateManager = stateManager;
		// Must come after the manager is set, and it writes id directly without any manager
		// notification.
		mediaConversation.pcCopyKeyFieldsFromObjectId(objectId);
		return mediaConversation;
	}

	// Same as the other overload but with no identity, so id stays null, or whatever the
	// constructor left, until the manager supplies fields.
	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
		MediaConversation mediaConversation = new MediaConversation();
		if (clearFields) {
			mediaConversation.pcClearFields();
		}
		mediaConversation.pcStateManager = stateManager;
		return mediaConversation;
	}

	// Sets all 47 managed fields to null, including the nbar and application defaults and the
	// statistic list. It assigns fields directly, so no state manager is notified.
	protected void pcClearFields() {
		DSCP = null;
		SSRC = null;
		active = null;
		application = null;
		dstAddr = null;
		dstPort = null;
		endTime = null;
		exporters = null;
		id = null;
		maxBitRate = null;
		maxBytes = null;
		maxJitter = null;
		maxLossEvents = null;
		maxLossRate = null;
		maxMediaBitRate = null;
		maxMediaBytes = null;
		maxMediaErrorCnt = null;
		maxMediaPacketRate = null;
		maxMediaPackets = null;
		maxMediaRateVariation = null;
		maxPacketExpected = null;
		maxPacketLoss = null;
		maxPackets = null;
		maxRTT = null;
		maxTTL = null;
		minBitRate = null;
		minBytes = null;
		minJitter = null;
		minLossEvents = null;
		minLossRate = null;
		minMediaBitRate = null;
		minMediaBytes = null;
		minMediaPacketRate = null;
		minMediaPackets = null;
		minMediaRateVariation = null;
		minPacketExpected = null;
		minPacketLoss = null;
		minPackets = null;
		minRTT = null;
		minTTL = null;
		nbar = null;
		packetDrops = null;
		protocol = null;
		srcAddr = null;
		srcPort = null;
		startTime = null;
		statistic = null;
	}

	// Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags and the number of
	// switch cases, which is 47, indices 0 through 46.
	protected static int pcGetManagedFieldCount() {
		return 47;
	}

	// Asks the state manager for a new value of one field by absolute index and stores it directly
	// in the field. This is how loaded or changed values actually reach the instance.
	public void pcReplaceField(int field) {
		// pcInheritedFieldCount is 0 because there is no persistent superclass, so absolute and
		// local indices coincide; a negative index is rejected right below.
		int index = field - pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		// Case numbers must match the positions in pcFieldNames; reordering fields without
		// renumbering here would store values in the wrong field.
		switch (index) {
		case 0: {
			// The manager returns Object, so each object case casts to the declared field type; a
			// mismatched value throws ClassCastException.
			DSCP = (Short) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 1: {
			SSRC = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 2: {
			active = (Boolean) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 3: {
			// String fields use the manager's string-specific replace call instead of the generic
			// object one.
			application = pcStateManager.replaceStringField(this, field);
			return;
		}
		case 4: {
			dstAddr = (IPAddress) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 5: {
			dstPort = (Integer) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 6: {
			endTime = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 7: {
			exporters = (Integer) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 8: {
			// Case 8 is the primary key, the same index pcCopyKeyFieldsFromObjectId uses.
			id = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 9: {
			maxBitRate = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 10: {
			maxBytes = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 11: {
			maxJitter = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 12: {
			maxLossEvents = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 13: {
			maxLossRate = (Integer) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 14: {
			maxMediaBitRate = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 15: {
			maxMediaBytes = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 16: {
			maxMediaErrorCnt = (Integer) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 17: {
			maxMediaPacketRate = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 18: {
			maxMediaPackets = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 19: {
			maxMediaRateVariation = (Integer) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 20: {
			maxPacketExpected = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 21: {
			maxPacketLoss = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 22: {
			maxPackets = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 23: {
			maxRTT = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 24: {
			maxTTL = (Short) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 25: {
			minBitRate = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 26: {
			minBytes = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 27: {
			minJitter = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 28: {
			minLossEvents = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 29: {
			minLossRate = (Integer) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 30: {
			minMediaBitRate = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 31: {
			minMediaBytes = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 32: {
			minMediaPacketRate = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 33: {
			minMediaPackets = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 34: {
			minMediaRateVariation = (Integer) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 35: {
			minPacketExpected = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 36: {
			minPacketLoss = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 37: {
			minPackets = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 38: {
			minRTT = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 39: {
			minTTL = (Short) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 40: {
			// The second string field, nbar, also uses the string-specific call.
			nbar = pcStateManager.replaceStringField(this, field);
			return;
		}
		case 41: {
			packetDrops = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 42: {
			protocol = (Short) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 43: {
			srcAddr = (IPAddress) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 44: {
			srcPort = (Integer) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 45: {
			startTime = (Long) pcStateManager.replaceObjectField(this, field);
			return;
		}
		case 46: {
			// Raw List cast; the elements are not checked here.
			statistic = (List) pcStateManager.replaceObjectField(this, field);
			return;
		}
		}
		// Reached when the index is 47 or higher, since no case matched.
		throw new IllegalArgumentException();
	}

	// Replaces the fields in array order. If one index is invalid, the fields before it stay
	// replaced and the rest are skipped.
	public void pcReplaceFields(int[] fields) {
		for (int i = 0; i < fields.length; ++i) {
			this.pcReplaceField(fields[i]);
		}
	}

	// The reverse of pcReplaceField: it hands the current raw value of one field to the state
	// manager. It reads the field directly, not through a pcGet helper, so it triggers no
	// accessingField call.
	public void pcProvideField(int field) {
		int index = field - pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
		case 0: {
			// Case 0 hands DSCP over with the generic object call.
			pcStateManager.providedObjectField(this, field, DSCP);
			return;
		}
		case 1: {
			pcStateManager.providedObjectField(this, field, SSRC);
			return;
		}
		case 2: {
			pcStateManager.providedObjectField(this, field, active);
			return;
		}
		case 3: {
			// Strings are handed over with the string-specific call, matching pcReplaceField case
			// 3.
			pcStateManager.providedStringField(this, field, application);
			return;
		}
		case 4: {
			pcStateManager.providedObjectField(this, field, dstAddr);
			return;
		}
		case 5: {
			pcStateManager.providedObjectField(this, field, dstPort);
			return;
		}
		case 6: {
			pcStateManager.providedObjectField(this, field, endTime);
			return;
		}
		case 7: {
			pcStateManager.providedObjectField(this, field, exporters);
			return;
		}
		case 8: {
			// The id is provided like any other field; the key-specific methods further down use
			// the same index 8.
			pcStateManager.providedObjectField(this, field, id);
			return;
		}
		case 9: {
			pcStateManager.providedObjectField(this, field, maxBitRate);
			return;
		}
		case 10: {
			pcStateManager.providedObjectField(this, field, maxBytes);
			return;
		}
		case 11: {
			pcStateManager.providedObjectField(this, field, maxJitter);
			return;
		}
		case 12: {
			pcStateManager.providedObjectField(this, field, maxLossEvents);
			return;
		}
		case 13: {
			pcStateManager.providedObjectField(this, field, maxLossRate);
			return;
		}
		case 14: {
			pcStateManager.providedObjectField(this, field, maxMediaBitRate);
			return;
		}
		case 15: {
			pcStateManager.providedObjectField(this, field, maxMediaBytes);
			return;
		}
		case 16: {
			pcStateManager.providedObjectField(this, field, maxMediaErrorCnt);
			return;
		}
		case 17: {
			pcStateManager.providedObjectField(this, field, maxMediaPacketRate);
			return;
		}
		case 18: {
			pcStateManager.providedObjectField(this, field, maxMediaPackets);
			return;
		}
		case 19: {
			pcStateManager.providedObjectField(this, field, maxMediaRateVariation);
			return;
		}
		case 20: {
			pcStateManager.providedObjectField(this, field, maxPacketExpected);
			return;
		}
		case 21: {
			pcStateManager.providedObjectField(this, field, maxPacketLoss);
			return;
		}
		case 22: {
			pcStateManager.providedObjectField(this, field, maxPackets);
			return;
		}
		case 23: {
			pcStateManager.providedObjectField(this, field, maxRTT);
			return;
		}
		case 24: {
			pcStateManager.providedObjectField(this, field, maxTTL);
			return;
		}
		case 25: {
			pcStateManager.providedObjectField(this, field, minBitRate);
			return;
		}
		case 26: {
			pcStateManager.providedObjectField(this, field, minBytes);
			return;
		}
		case 27: {
			pcStateManager.providedObjectField(this, field, minJitter);
			return;
		}
		case 28: {
			pcStateManager.providedObjectField(this, field, minLossEvents);
			return;
		}
		case 29: {
			pcStateManager.providedObjectField(this, field, minLossRate);
			return;
		}
		case 30: {
			pcStateManager.providedObjectField(this, field, minMediaBitRate);
			return;
		}
		case 31: {
			pcStateManager.providedObjectField(this, field, minMediaBytes);
			return;
		}
		case 32: {
			pcStateManager.providedObjectField(this, field, minMediaPacketRate);
			return;
		}
		case 33: {
			pcStateManager.providedObjectField(this, field, minMediaPackets);
			return;
		}
		case 34: {
			pcStateManager.providedObjectField(this, field, minMediaRateVariation);
			return;
		}
		case 35: {
			pcStateManager.providedObjectField(this, field, minPacketExpected);
			return;
		}
		case 36: {
			pcStateManager.providedObjectField(this, field, minPacketLoss);
			return;
		}
		case 37: {
			pcStateManager.providedObjectField(this, field, minPackets);
			return;
		}
		case 38: {
			pcStateManager.providedObjectField(this, field, minRTT);
			return;
		}
		case 39: {
			pcStateManager.providedObjectField(this, field, minTTL);
			return;
		}
		case 40: {
			pcStateManager.providedStringField(this, field, nbar);
			return;
		}
		case 41: {
			pcStateManager.providedObjectField(this, field, packetDrops);
			return;
		}
		case 42: {
			pcStateManager.providedObjectField(this, field, protocol);
			return;
		}
		case 43: {
			pcStateManager.providedObjectField(this, field, srcAddr);
			return;
		}
		case 44: {
			pcStateManager.providedObjectField(this, field, srcPort);
			return;
		}
		case 45: {
			pcStateManager.providedObjectField(this, field, startTime);
			return;
		}
		case 46: {
			// Provides the list reference itself, not a copy.
			pcStateManager.providedObjectField(this, field, statistic);
			return;
		}
		}
		// Indices 47 and up land here, as in pcReplaceField.
		throw new IllegalArgumentException();
	}

	// Provides each listed field in order, stopping at the first invalid index.
	public void pcProvideFields(int[] fields) {
		for (int i = 0; i < fields.length; ++i) {
			this.pcProvideField(fields[i]);
		}
	}

	// Copies one field's raw value from another instance of this class by index. Only references
	// are copied, with no manager calls, so object fields end up shared between the two instances.
	protected void pcCopyField(MediaConversation mediaConversation, int field) {
		int index = field - pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
		case 0: {
			DSCP = mediaConversation.DSCP;
			return;
		}
		case 1: {
			SSRC = mediaConversation.SSRC;
			return;
		}
		case 2: {
			active = mediaConversation.active;
			return;
		}
		case 3: {
			application = mediaConversation.application;
			return;
		}
		case 4: {
			dstAddr = mediaConversation.dstAddr;
			return;
		}
		case 5: {
			dstPort = mediaConversation.dstPort;
			return;
		}
		case 6: {
			endTime = mediaConversation.endTime;
			return;
		}
		case 7: {
			exporters = mediaConversation.exporters;
			return;
		}
		case 8: {
			id = mediaConversation.id;
			return;
		}
		case 9: {
			maxBitRate = mediaConversation.maxBitRate;
			return;
		}
		case 10: {
			maxBytes = mediaConversation.maxBytes;
			return;
		}
		case 11: {
			maxJitter = mediaConversation.maxJitter;
			return;
		}
		case 12: {
			maxLossEvents = mediaConversation.maxLossEvents;
			return;
		}
		case 13: {
			maxLossRate = mediaConversation.maxLossRate;
			return;
		}
		case 14: {
			maxMediaBitRate = mediaConversation.maxMediaBitRate;
			return;
		}
		case 15: {
			maxMediaBytes = mediaConversation.maxMediaBytes;
			return;
		}
		case 16: {
			maxMediaErrorCnt = mediaConversation.maxMediaErrorCnt;
			return;
		}
		case 17: {
			maxMediaPacketRate = mediaConversation.maxMediaPacketRate;
			return;
		}
		case 18: {
			maxMediaPackets = mediaConversation.maxMediaPackets;
			return;
		}
		case 19: {
			maxMediaRateVariation = mediaConversation.maxMediaRateVariation;
			return;
		}
		case 20: {
			maxPacketExpected = mediaConversation.maxPacketExpected;
			return;
		}
		case 21: {
			maxPacketLoss = mediaConversation.maxPacketLoss;
			return;
		}
		case 22: {
			maxPackets = mediaConversation.maxPackets;
			return;
		}
		case 23: {
			maxRTT = mediaConversation.maxRTT;
			return;
		}
		case 24: {
			maxTTL = mediaConversation.maxTTL;
			return;
		}
		case 25: {
			minBitRate = mediaConversation.minBitRate;
			return;
		}
		case 26: {
			minBytes = mediaConversation.minBytes;
			return;
		}
		case 27: {
			minJitter = mediaConversation.minJitter;
			return;
		}
		case 28: {
			minLossEvents = mediaConversation.minLossEvents;
			return;
		}
		case 29: {
			minLossRate = mediaConversation.minLossRate;
			return;
		}
		case 30: {
			minMediaBitRate = mediaConversation.minMediaBitRate;
			return;
		}
		case 31: {
			minMediaBytes = mediaConversation.minMediaBytes;
			return;
		}
		case 32: {
			minMediaPacketRate = mediaConversation.minMediaPacketRate;
			return;
		}
		case 33: {
			minMediaPackets = mediaConversation.minMediaPackets;
			return;
		}
		case 34: {
			minMediaRateVariation = mediaConversation.minMediaRateVariation;
			return;
		}
		case 35: {
			minPacketExpected = mediaConversation.minPacketExpected;
			return;
		}
		case 36: {
			minPacketLoss = mediaConversation.minPacketLoss;
			return;
		}
		case 37: {
			minPackets = mediaConversation.minPackets;
			return;
		}
		case 38: {
			minRTT = mediaConversation.minRTT;
			return;
		}
		case 39: {
			minTTL = mediaConversation.minTTL;
			return;
		}
		case 40: {
			nbar = mediaConversation.nbar;
			return;
		}
		case 41: {
			packetDrops = mediaConversation.packetDrops;
			return;
		}
		case 42: {
			protocol = mediaConversation.protocol;
			return;
		}
		case 43: {
			srcAddr = mediaConversation.srcAddr;
			return;
		}
		case 44: {
			srcPort = mediaConversation.srcPort;
			return;
		}
		case 45: {
			startTime = mediaConversation.startTime;
			return;
		}
		case 46: {
			// After this both instances point at the same statistic list, so changes through
			// either one are seen by both.
			statistic = mediaConversation.statistic;
			return;
		}
		}
		throw new IllegalArgumentException();
	}

	// Copies the listed fields from source. The source must be a MediaConversation, or a
	// ClassCastException is thrown, and both instances must share one non-null state manager.
	public void pcCopyFields(Object source, int[] fields) {
		MediaConversation mediaConversation = (MediaConversation) source;
		// Rejects a source managed by a different manager, or one unmanaged while this instance is
		// managed.
		if (mediaConversation.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		// Both managers being null passes the previous check, so this rejects copying between two
		// unmanaged instances.
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; ++i) {
			this.pcCopyField(mediaConversation, fields[i]);
		}
	}

	// Each query method below returns a neutral default, null or false, when no manager is
	// attached, and otherwise defers to the manager.
	public Object pcGetGenericContext() {
		return pcStateManager == null ? null : pcStateManager.getGenericContext();
	}

	// Null for an unmanaged instance even if id is set; the manager's object id is the only source
	// here.
	public Object pcFetchObjectId() {
		return pcStateManager == null ? null : pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		return pcStateManager == null ? false : pcStateManager.isDeleted();
	}

	// Unmanaged instances are never reported dirty. For managed ones RedefinitionHelper.dirtyCheck
	// runs before the manager is asked, and the manager is copied to a local first.
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		StateManager stateManager = pcStateManager;
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	public boolean pcIsNew() {
		return pcStateManager == null ? false : pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		return pcStateManager == null ? false : pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		return pcStateManager == null ? false : pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		return pcStateManager == null ? false : pcStateManager.serializing();
	}

	// Marks a field dirty by name, which must be one of the pcFieldNames entries; it does nothing
	// when unmanaged.
	public void pcDirty(String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	// Returns the raw transient manager reference, null for new or deserialized unmanaged
	// instances.
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		return pcStateManager == null ? null : pcStateManager.getVersion();
	}

	// An existing manager decides what replaces it, and its return value is stored, which may
	// differ from the argument. With no current manager the argument is stored directly.
	public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(stateManager);
		} else {
			pcStateManager = stateManager;
		}
	}

	// This class does not support filling an object id from its key fields and always throws
	// InternalException; both overloads behave the same.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier, Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object objectId) {
		throw new InternalException();
	}

	// Stores the long from the LongId into absolute index 8, the id field, through the given
	// consumer. Any other id type throws ClassCastException.
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer, Object objectId) {
		LongId longId = (LongId) objectId;
		// 8 is the local index of id, offset by the inherited count (0); it must change if id's
		// position in pcFieldNames changes.
		fieldConsumer.storeObjectField(8 + pcInheritedFieldCount, new Long(longId.getId()));
	}

	// Writes id directly from the LongId value with no manager notification; pcNewInstance relies
	// on this after attaching the manager.
	public void pcCopyKeyFieldsFromObjectId(Object objectId) {
		LongId longId = (LongId) objectId;
		id = new Long(longId.getId());
	}

	// Builds an identity for this class from a key that must be a String; any other key type
	// throws ClassCastException.
	public Object pcNewObjectIdInstance(Object key) {
		return new LongId(mediaConversationClass == null
				? (mediaConversationClass = classForName("rs.zendenix.icmynet.model.media.MediaConversation"))
				: mediaConversationClass, (String) key);
	}

	// Builds an identity from the current id, read directly from the field instead of through
	// pcGetid, so no access is reported to a manager.
	public Object pcNewObjectIdInstance() {
		return new LongId(mediaConversationClass == null
				? (mediaConversationClass = classForName("rs.zendenix.icmynet.model.media.MediaConversation"))
				: mediaConversationClass, this.id);
	}

	// Read hook for index 0. With no manager it simply returns the field. With a manager,
	// accessingField runs first so the manager can load or track the field before the returned
	// value is read. Every pcGet helper below has this shape, differing only in field and index.
	private static final Short pcGetDSCP(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.DSCP;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return mediaConversation.DSCP;
	}

	// Write hook for index 0. With no manager the field is assigned here. With a manager it is not
	// assigned here: the old and new values go to settingObjectField, and the manager stores the
	// value. Every pcSet helper follows this pattern.
	private static final void pcSetDSCP(MediaConversation mediaConversation, Short dscp) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.DSCP = dscp;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 0, mediaConversation.DSCP, dscp, 0);
	}

	// Read hook for index 1; the index constant must stay equal to SSRC's position in
	// pcFieldNames.
	private static final Long pcGetSSRC(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.SSRC;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return mediaConversation.SSRC;
	}

	// Write hook for index 1; the old value passed is the raw field, read without an access
	// notice.
	private static final void pcSetSSRC(MediaConversation mediaConversation, Long ssrc) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.SSRC = ssrc;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 1, mediaConversation.SSRC, ssrc, 0);
	}

	// Read hook for index 2; it returns the boxed flag, possibly null.
	private static final Boolean pcGetactive(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.active;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return mediaConversation.active;
	}

	private static final void pcSetactive(MediaConversation mediaConversation, Boolean active) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.active = active;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 2, mediaConversation.active, active, 0);
	}

	// Read hook for index 3, the application string.
	private static final String pcGetapplication(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.application;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return mediaConversation.application;
	}

	// The string fields use settingStringField instead of settingObjectField, matching the
	// string-specific replace and provide calls.
	private static final void pcSetapplication(MediaConversation mediaConversation, String application) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.application = application;
			return;
		}
		mediaConversation.pcStateManager.settingStringField(mediaConversation,
				pcInheritedFieldCount + 3, mediaConversation.application, application, 0);
	}

	// Read hook for index 4, the destination address.
	private static final IPAddress pcGetdstAddr(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.dstAddr;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return mediaConversation.dstAddr;
	}

	// Write hook for index 4; it hands over the IPAddress reference without copying.
	private static final void pcSetdstAddr(MediaConversation mediaConversation, IPAddress dstAddr) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.dstAddr = dstAddr;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 4, mediaConversation.dstAddr, dstAddr, 0);
	}

	// Read hook for index 5.
	private static final Integer pcGetdstPort(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.dstPort;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return mediaConversation.dstPort;
	}

	private static final void pcSetdstPort(MediaConversation mediaConversation, Integer dstPort) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.dstPort = dstPort;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 5, mediaConversation.dstPort, dstPort, 0);
	}

	// Read hook for index 6.
	private static final Long pcGetendTime(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.endTime;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return mediaConversation.endTime;
	}

	private static final void pcSetendTime(MediaConversation mediaConversation, Long endTime) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.endTime = endTime;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 6, mediaConversation.endTime, endTime, 0);
	}

	// Read hook for index 7. increaseExporterCount calls it twice per increment, so a managed
	// instance reports two accesses.
	private static final Integer pcGetexporters(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.exporters;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return mediaConversation.exporters;
	}

	// Write hook for index 7; a null start in increaseExporterCount calls it twice, first with 0.
	private static final void pcSetexporters(MediaConversation mediaConversation, Integer exporters) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.exporters = exporters;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 7, mediaConversation.exporters, exporters, 0);
	}

	// Read hook for index 8, the key. pcIsDetached and pcNewObjectIdInstance read id directly and
	// do not pass through here.
	private static final Long pcGetid(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.id;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 8);
		return mediaConversation.id;
	}

	// Write hook for index 8; changing the key of a managed instance goes to the manager like any
	// other field.
	private static final void pcSetid(MediaConversation mediaConversation, Long id) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.id = id;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 8, mediaConversation.id, id, 0);
	}

	// Read hook for index 9.
	private static final Long pcGetmaxBitRate(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxBitRate;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 9);
		return mediaConversation.maxBitRate;
	}

	private static final void pcSetmaxBitRate(MediaConversation mediaConversation, Long maxBitRate) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxBitRate = maxBitRate;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 9, mediaConversation.maxBitRate, maxBitRate, 0);
	}

	// Read hook for index 10.
	private static final Long pcGetmaxBytes(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxBytes;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 10);
		return mediaConversation.maxBytes;
	}

	private static final void pcSetmaxBytes(MediaConversation mediaConversation, Long maxBytes) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxBytes = maxBytes;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 10, mediaConversation.maxBytes, maxBytes, 0);
	}

	// Read hook for index 11.
	private static final Long pcGetmaxJitter(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxJitter;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 11);
		return mediaConversation.maxJitter;
	}

	private static final void pcSetmaxJitter(MediaConversation mediaConversation, Long maxJitter) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxJitter = maxJitter;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 11, mediaConversation.maxJitter, maxJitter, 0);
	}

	// Read hook for index 12.
	private static final Long pcGetmaxLossEvents(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxLossEvents;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 12);
		return mediaConversation.maxLossEvents;
	}

	private static final void pcSetmaxLossEvents(MediaConversation mediaConversation, Long maxLossEvents) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxLossEvents = maxLossEvents;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 12, mediaConversation.maxLossEvents, maxLossEvents, 0);
	}

	// Read hook for index 13.
	private static final Integer pcGetmaxLossRate(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxLossRate;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 13);
		return mediaConversation.maxLossRate;
	}

	private static final void pcSetmaxLossRate(MediaConversation mediaConversation, Integer maxLossRate) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxLossRate = maxLossRate;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 13, mediaConversation.maxLossRate, maxLossRate, 0);
	}

	// Read hook for index 14.
	private static final Long pcGetmaxMediaBitRate(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxMediaBitRate;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 14);
		return mediaConversation.maxMediaBitRate;
	}

	private static final void pcSetmaxMediaBitRate(MediaConversation mediaConversation, Long maxMediaBitRate) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxMediaBitRate = maxMediaBitRate;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 14, mediaConversation.maxMediaBitRate, maxMediaBitRate, 0);
	}

	// Read hook for index 15.
	private static final Long pcGetmaxMediaBytes(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxMediaBytes;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 15);
		return mediaConversation.maxMediaBytes;
	}

	private static final void pcSetmaxMediaBytes(MediaConversation mediaConversation, Long maxMediaBytes) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxMediaBytes = maxMediaBytes;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 15, mediaConversation.maxMediaBytes, maxMediaBytes, 0);
	}

	// Read hook for index 16.
	private static final Integer pcGetmaxMediaErrorCnt(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxMediaErrorCnt;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 16);
		return mediaConversation.maxMediaErrorCnt;
	}

	private static final void pcSetmaxMediaErrorCnt(MediaConversation mediaConversation, Integer maxMediaErrorCnt) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxMediaErrorCnt = maxMediaErrorCnt;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 16, mediaConversation.maxMediaErrorCnt, maxMediaErrorCnt, 0);
	}

	// Read hook for index 17.
	private static final Long pcGetmaxMediaPacketRate(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxMediaPacketRate;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 17);
		return mediaConversation.maxMediaPacketRate;
	}

	private static final void pcSetmaxMediaPacketRate(MediaConversation mediaConversation, Long maxMediaPacketRate) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxMediaPacketRate = maxMediaPacketRate;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 17, mediaConversation.maxMediaPacketRate, maxMediaPacketRate, 0);
	}

	// Read hook for index 18; it comes after maxMediaPacketRate because "PacketR" sorts before
	// "Packets".
	private static final Long pcGetmaxMediaPackets(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxMediaPackets;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 18);
		return mediaConversation.maxMediaPackets;
	}

	private static final void pcSetmaxMediaPackets(MediaConversation mediaConversation, Long maxMediaPackets) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxMediaPackets = maxMediaPackets;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 18, mediaConversation.maxMediaPackets, maxMediaPackets, 0);
	}

	// Read hook for index 19.
	private static final Integer pcGetmaxMediaRateVariation(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxMediaRateVariation;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 19);
		return mediaConversation.maxMediaRateVariation;
	}

	private static final void pcSetmaxMediaRateVariation(MediaConversation mediaConversation,
			Integer maxMediaRateVariation) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxMediaRateVariation = maxMediaRateVariation;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 19, mediaConversation.maxMediaRateVariation, maxMediaRateVariation, 0);
	}

	// Read hook for index 20.
	private static final Long pcGetmaxPacketExpected(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxPacketExpected;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 20);
		return mediaConversation.maxPacketExpected;
	}

	private static final void pcSetmaxPacketExpected(MediaConversation mediaConversation, Long maxPacketExpected) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxPacketExpected = maxPacketExpected;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 20, mediaConversation.maxPacketExpected, maxPacketExpected, 0);
	}

	// Read hook for index 21.
	private static final Long pcGetmaxPacketLoss(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxPacketLoss;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 21);
		return mediaConversation.maxPacketLoss;
	}

	private static final void pcSetmaxPacketLoss(MediaConversation mediaConversation, Long maxPacketLoss) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxPacketLoss = maxPacketLoss;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 21, mediaConversation.maxPacketLoss, maxPacketLoss, 0);
	}

	// Read hook for index 22.
	private static final Long pcGetmaxPackets(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxPackets;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 22);
		return mediaConversation.maxPackets;
	}

	private static final void pcSetmaxPackets(MediaConversation mediaConversation, Long maxPackets) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxPackets = maxPackets;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 22, mediaConversation.maxPackets, maxPackets, 0);
	}

	// Read hook for index 23.
	private static final Long pcGetmaxRTT(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxRTT;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 23);
		return mediaConversation.maxRTT;
	}

	private static final void pcSetmaxRTT(MediaConversation mediaConversation, Long maxRTT) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxRTT = maxRTT;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 23, mediaConversation.maxRTT, maxRTT, 0);
	}

	// Read hook for index 24.
	private static final Short pcGetmaxTTL(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.maxTTL;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 24);
		return mediaConversation.maxTTL;
	}

	private static final void pcSetmaxTTL(MediaConversation mediaConversation, Short maxTTL) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.maxTTL = maxTTL;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 24, mediaConversation.maxTTL, maxTTL, 0);
	}

	// Read hook for index 25, the first of the min fields; from here on they mirror the max block,
	// shifted by 16.
	private static final Long pcGetminBitRate(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minBitRate;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 25);
		return mediaConversation.minBitRate;
	}

	private static final void pcSetminBitRate(MediaConversation mediaConversation, Long minBitRate) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minBitRate = minBitRate;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 25, mediaConversation.minBitRate, minBitRate, 0);
	}

	// Read hook for index 26.
	private static final Long pcGetminBytes(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minBytes;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 26);
		return mediaConversation.minBytes;
	}

	private static final void pcSetminBytes(MediaConversation mediaConversation, Long minBytes) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minBytes = minBytes;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 26, mediaConversation.minBytes, minBytes, 0);
	}

	// Read hook for index 27.
	private static final Long pcGetminJitter(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minJitter;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 27);
		return mediaConversation.minJitter;
	}

	private static final void pcSetminJitter(MediaConversation mediaConversation, Long minJitter) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minJitter = minJitter;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 27, mediaConversation.minJitter, minJitter, 0);
	}

	// Read hook for index 28.
	private static final Long pcGetminLossEvents(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minLossEvents;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 28);
		return mediaConversation.minLossEvents;
	}

	private static final void pcSetminLossEvents(MediaConversation mediaConversation, Long minLossEvents) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minLossEvents = minLossEvents;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 28, mediaConversation.minLossEvents, minLossEvents, 0);
	}

	// Read hook for index 29.
	private static final Integer pcGetminLossRate(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minLossRate;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 29);
		return mediaConversation.minLossRate;
	}

	private static final void pcSetminLossRate(MediaConversation mediaConversation, Integer minLossRate) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minLossRate = minLossRate;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 29, mediaConversation.minLossRate, minLossRate, 0);
	}

	// Read hook for index 30.
	private static final Long pcGetminMediaBitRate(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minMediaBitRate;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 30);
		return mediaConversation.minMediaBitRate;
	}

	private static final void pcSetminMediaBitRate(MediaConversation mediaConversation, Long minMediaBitRate) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minMediaBitRate = minMediaBitRate;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 30, mediaConversation.minMediaBitRate, minMediaBitRate, 0);
	}

	// Read hook for index 31.
	private static final Long pcGetminMediaBytes(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minMediaBytes;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 31);
		return mediaConversation.minMediaBytes;
	}

	private static final void pcSetminMediaBytes(MediaConversation mediaConversation, Long minMediaBytes) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minMediaBytes = minMediaBytes;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 31, mediaConversation.minMediaBytes, minMediaBytes, 0);
	}

	// Read hook for index 32.
	private static final Long pcGetminMediaPacketRate(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minMediaPacketRate;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 32);
		return mediaConversation.minMediaPacketRate;
	}

	private static final void pcSetminMediaPacketRate(MediaConversation mediaConversation, Long minMediaPacketRate) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minMediaPacketRate = minMediaPacketRate;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 32, mediaConversation.minMediaPacketRate, minMediaPacketRate, 0);
	}

	// Read hook for index 33.
	private static final Long pcGetminMediaPackets(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minMediaPackets;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 33);
		return mediaConversation.minMediaPackets;
	}

	private static final void pcSetminMediaPackets(MediaConversation mediaConversation, Long minMediaPackets) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minMediaPackets = minMediaPackets;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 33, mediaConversation.minMediaPackets, minMediaPackets, 0);
	}

	// Read hook for index 34.
	private static final Integer pcGetminMediaRateVariation(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minMediaRateVariation;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 34);
		return mediaConversation.minMediaRateVariation;
	}

	private static final void pcSetminMediaRateVariation(MediaConversation mediaConversation,
			Integer minMediaRateVariation) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minMediaRateVariation = minMediaRateVariation;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 34, mediaConversation.minMediaRateVariation, minMediaRateVariation, 0);
	}

	// Read hook for index 35.
	private static final Long pcGetminPacketExpected(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minPacketExpected;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 35);
		return mediaConversation.minPacketExpected;
	}

	private static final void pcSetminPacketExpected(MediaConversation mediaConversation, Long minPacketExpected) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minPacketExpected = minPacketExpected;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 35, mediaConversation.minPacketExpected, minPacketExpected, 0);
	}

	// Read hook for index 36.
	private static final Long pcGetminPacketLoss(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minPacketLoss;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 36);
		return mediaConversation.minPacketLoss;
	}

	private static final void pcSetminPacketLoss(MediaConversation mediaConversation, Long minPacketLoss) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minPacketLoss = minPacketLoss;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 36, mediaConversation.minPacketLoss, minPacketLoss, 0);
	}

	// Read hook for index 37.
	private static final Long pcGetminPackets(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minPackets;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 37);
		return mediaConversation.minPackets;
	}

	private static final void pcSetminPackets(MediaConversation mediaConversation, Long minPackets) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minPackets = minPackets;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 37, mediaConversation.minPackets, minPackets, 0);
	}

	// Read hook for index 38.
	private static final Long pcGetminRTT(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minRTT;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 38);
		return mediaConversation.minRTT;
	}

	private static final void pcSetminRTT(MediaConversation mediaConversation, Long minRTT) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minRTT = minRTT;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 38, mediaConversation.minRTT, minRTT, 0);
	}

	// Read hook for index 39.
	private static final Short pcGetminTTL(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.minTTL;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 39);
		return mediaConversation.minTTL;
	}

	private static final void pcSetminTTL(MediaConversation mediaConversation, Short minTTL) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.minTTL = minTTL;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 39, mediaConversation.minTTL, minTTL, 0);
	}

	// Read hook for index 40, the nbar string.
	private static final String pcGetnbar(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.nbar;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 40);
		return mediaConversation.nbar;
	}

	// String-specific write hook for index 40, like the one for application.
	private static final void pcSetnbar(MediaConversation mediaConversation, String nbar) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.nbar = nbar;
			return;
		}
		mediaConversation.pcStateManager.settingStringField(mediaConversation,
				pcInheritedFieldCount + 40, mediaConversation.nbar, nbar, 0);
	}

	// Read hook for index 41.
	private static final Long pcGetpacketDrops(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.packetDrops;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 41);
		return mediaConversation.packetDrops;
	}

	private static final void pcSetpacketDrops(MediaConversation mediaConversation, Long packetDrops) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.packetDrops = packetDrops;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 41, mediaConversation.packetDrops, packetDrops, 0);
	}

	// Read hook for index 42.
	private static final Short pcGetprotocol(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.protocol;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 42);
		return mediaConversation.protocol;
	}

	private static final void pcSetprotocol(MediaConversation mediaConversation, Short protocol) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.protocol = protocol;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 42, mediaConversation.protocol, protocol, 0);
	}

	// Read hook for index 43, the source address.
	private static final IPAddress pcGetsrcAddr(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.srcAddr;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 43);
		return mediaConversation.srcAddr;
	}

	private static final void pcSetsrcAddr(MediaConversation mediaConversation, IPAddress srcAddr) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.srcAddr = srcAddr;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 43, mediaConversation.srcAddr, srcAddr, 0);
	}

	// Read hook for index 44.
	private static final Integer pcGetsrcPort(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.srcPort;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 44);
		return mediaConversation.srcPort;
	}

	private static final void pcSetsrcPort(MediaConversation mediaConversation, Integer srcPort) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.srcPort = srcPort;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 44, mediaConversation.srcPort, srcPort, 0);
	}

	// Read hook for index 45.
	private static final Long pcGetstartTime(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.startTime;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 45);
		return mediaConversation.startTime;
	}

	private static final void pcSetstartTime(MediaConversation mediaConversation, Long startTime) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.startTime = startTime;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 45, mediaConversation.startTime, startTime, 0);
	}

	// Read hook for index 46. It returns a raw List, which is why alarmTriggered casts when
	// iterating.
	private static final List pcGetstatistic(MediaConversation mediaConversation) {
		if (mediaConversation.pcStateManager == null) {
			return mediaConversation.statistic;
		}
		mediaConversation.pcStateManager.accessingField(pcInheritedFieldCount + 46);
		return mediaConversation.statistic;
	}

	// Write hook for index 46; with a manager attached the new list goes to the manager and is not
	// stored here.
	private static final void pcSetstatistic(MediaConversation mediaConversation, List statistic) {
		if (mediaConversation.pcStateManager == null) {
			mediaConversation.statistic = statistic;
			return;
		}
		mediaConversation.pcStateManager.settingObjectField(mediaConversation,
				pcInheritedFieldCount + 46, mediaConversation.statistic, statistic, 0);
	}

	// Returns TRUE, FALSE or null for undetermined. A managed instance asks its manager. An
	// unmanaged one with a detached state other than DESERIALIZED is detached. Otherwise a
	// non-null id counts as detached. Example: a deserialized copy with id 42 returns TRUE, and a
	// new unsaved instance with null id returns null.
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}
		// The DESERIALIZED marker set by readObject is excluded here, so a deserialized copy falls
		// through to the id check.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// Reads id directly, avoiding a manager call; a manager is not attached at this point
		// anyway.
		if (id != null) {
			return Boolean.TRUE;
		}
		// pcisDetachedStateDefinitive returns false, so this returns null and the answer stays
		// undetermined.
		if (!this.pcisDetachedStateDefinitive()) {
			return null;
		}
		// Reached only if pcisDetachedStateDefinitive returns true.
		return pcGetDetachedState() == null ? Boolean.FALSE : null;
	}

	// Returns a constant false, which makes the id-less unmanaged case in pcIsDetached answer
	// null.
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	// The detached state lives in a transient field, so Java serialization does not carry it.
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(Object detachedState) {
		this.pcDetachedState = detachedState;
	}

	// Asks pcSerializing before writing, since the answer comes from the manager. After
	// defaultWriteObject the detached state is cleared if the manager reported serializing. The
	// transient manager and detached state are not written.
	private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
		boolean serializing = pcSerializing();
		objectOutputStream.defaultWriteObject();
		if (serializing) {
			pcSetDetachedState(null);
		}
	}

	// Sets DESERIALIZED before reading the stream. The field is transient, so defaultReadObject
	// does not overwrite it and the marker stays for pcIsDetached.
	private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
		this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		objectInputStream.defaultReadObject();
	}

	// Zero because pcPCSuperclass is null; every index computation adds it, so all managed indices
	// start at 0.
	private static int pcInheritedFieldCount = 0;
	// Field names in String sort order; position here is the field's managed index used by every
	// switch and accessor.
	private static String[] pcFieldNames = new String[] { "DSCP", "SSRC", "active", "application", "dstAddr",
			"dstPort", "endTime", "exporters", "id", "maxBitRate", "maxBytes", "maxJitter", "maxLossEvents",
			"maxLossRate", "maxMediaBitRate", "maxMediaBytes", "maxMediaErrorCnt", "maxMediaPacketRate",
			"maxMediaPackets", "maxMediaRateVariation", "maxPacketExpected", "maxPacketLoss", "maxPackets", "maxRTT",
			"maxTTL", "minBitRate", "minBytes", "minJitter", "minLossEvents", "minLossRate", "minMediaBitRate",
			"minMediaBytes", "minMediaPacketRate", "minMediaPackets", "minMediaRateVariation", "minPacketExpected",
			"minPacketLoss", "minPackets", "minRTT", "minTTL", "nbar", "packetDrops", "protocol", "srcAddr", "srcPort",
			"startTime", "statistic" };
	// One boxed or reference type per entry of pcFieldNames, in the same order. Because static
	// initializers run in textual order, the Class caches declared above are still null at first
	// use and get filled here.
	private static Class[] pcFieldTypes = new Class[] {
			shortClass == null ? (shortClass = classForName("java.lang.Short")) : shortClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass,
			stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,
			ipAddressClass == null ? (ipAddressClass = classForName("rs.zendenix.icmynet.common.address.IPAddress"))
					: ipAddressClass,
			integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			shortClass == null ? (shortClass = classForName("java.lang.Short")) : shortClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			shortClass == null ? (shortClass = classForName("java.lang.Short")) : shortClass,
			stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			shortClass == null ? (shortClass = classForName("java.lang.Short")) : shortClass,
			ipAddressClass == null ? (ipAddressClass = classForName("rs.zendenix.icmynet.common.address.IPAddress"))
					: ipAddressClass,
			integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass,
			longClass == null ? (longClass = classForName("java.lang.Long")) : longClass,
			listClass == null ? (listClass = classForName("java.util.List")) : listClass };
	// One flag byte per managed field, aligned with pcFieldNames and pcFieldTypes; the array
	// length must stay 47.
	private static byte[] pcFieldFlags = new byte[] { 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26,
			26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26,
			26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 10 };
	// No persistent superclass is registered, which is what keeps pcInheritedFieldCount at 0.
	private static Class pcPCSuperclass = null;
	// Transient so serialization never carries the manager; a deserialized copy starts unmanaged.
	protected transient StateManager pcStateManager;
	// Holds the DESERIALIZED marker or other detached state consulted by pcIsDetached.
	private transient Object pcDetachedState;

	static {
		// Registers the class, names, types, flags, superclass, alias and a prototype instance
		// with OpenJPA. This static block must stay after the tables because static initializers
		// run in textual order; earlier, the arrays would still be null. The prototype is built
		// with the public constructor.
		PCRegistry.register(mediaConversationClass == null
				? (mediaConversationClass = classForName("rs.zendenix.icmynet.model.media.MediaConversation"))
				: mediaConversationClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"MediaConversation", new MediaConversation());
	}
}
