/*
 * Typed paths for Criteria queries over MediaConversation: flow endpoints, timing, a stats
 * collection and min/max measurement pairs. The JPA provider fills these static fields in when the
 * persistence unit starts, so they stay null before that and building a query too early fails.
 */
package rs.zendenix.icmynet.model.media;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(MediaConversation.class)
public class MediaConversation_ {
    /**
     * Typed as Short, so comparisons in criteria expressions need short values.
     */
    public static volatile SingularAttribute<MediaConversation, Short> DSCP;
    public static volatile SingularAttribute<MediaConversation, Long> SSRC;
	/**
	 * Boolean path, usable directly as a predicate, as in cb.isTrue(root.get(active)).
	 */
	public static volatile SingularAttribute<MediaConversation, Boolean> active;
    public static volatile SingularAttribute<MediaConversation, String> application; // Media application name
    public static volatile SingularAttribute<MediaConversation, IPAddress> dstAddr; // Destination IP address
    public static volatile SingularAttribute<MediaConversation, Integer> dstPort; // Destination port number
	/**
	 * Long, like startTime; together they allow range filters on a conversation's time span.
	 */
	public static volatile SingularAttribute<MediaConversation, Long> endTime;
	/**
	 * Integer count, distinct from the Long counters around it.
	 */
	public static volatile SingularAttribute<MediaConversation, Integer> exporters;
    public static volatile SingularAttribute<MediaConversation, Long> id; // Internal Id
	/**
	 * The min and max attributes pair up across the class. A range test compares the min attribute
	 * with the lower bound and the max attribute with the upper bound, each with an argument of
	 * matching type, for example a Long for bytes and an Integer for maxLossRate.
	 */
	public static volatile SingularAttribute<MediaConversation, Long> maxBitRate;
	public static volatile SingularAttribute<MediaConversation, Long> maxBytes;
	public static volatile SingularAttribute<MediaConversation, Long> maxJitter;
    public static volatile SingularAttribute<MediaConversation, Long> maxLossEvents;
    public static volatile SingularAttribute<MediaConversation, Integer> maxLossRate;
	public static volatile SingularAttribute<MediaConversation, Long> maxMediaBitRate;
	public static volatile SingularAttribute<MediaConversation, Long> maxMediaBytes;
	public static volatile SingularAttribute<MediaConversation, Integer> maxMediaErrorCnt;
	public static volatile SingularAttribute<MediaConversation, Long> maxMediaPacketRate;
	public static volatile SingularAttribute<MediaConversation, Long> maxMediaPackets;
	public static volatile SingularAttribute<MediaConversation, Integer> maxMediaRateVariation;
    public static volatile SingularAttribute<MediaConversation, Long> maxPacketExpected;
    public static volatile SingularAttribute<MediaConversation, Long> maxPacketLoss;
	public static volatile SingularAttribute<MediaConversation, Long> maxPackets;
	public static volatile SingularAttribute<MediaConversation, Long> maxRTT;
	/**
	 * Short, like minTTL and DSCP.
	 */
	public static volatile SingularAttribute<MediaConversation, Short> maxTTL;
	public static volatile SingularAttribute<MediaConversation, Long> minBitRate;
	public static volatile SingularAttribute<MediaConversation, Long> minBytes;
	public static volatile SingularAttribute<MediaConversation, Long> minJitter;
    public static volatile SingularAttribute<MediaConversation, Long> minLossEvents;
    public static volatile SingularAttribute<MediaConversation, Integer> minLossRate;
	public static volatile SingularAttribute<MediaConversation, Long> minMediaBitRate;
	public static volatile SingularAttribute<MediaConversation, Long> minMediaBytes;
	public static volatile SingularAttribute<MediaConversation, Long> minMediaPacketRate;
	public static volatile SingularAttribute<MediaConversation, Long> minMediaPackets;
	public static volatile SingularAttribute<MediaConversation, Integer> minMediaRateVariation;
    public static volatile SingularAttribute<MediaConversation, Long> minPacketExpected;
    public static volatile SingularAttribute<MediaConversation, Long> minPacketLoss;
	public static volatile SingularAttribute<MediaConversation, Long> minPackets;
	public static volatile SingularAttribute<MediaConversation, Long> minRTT;
	public static volatile SingularAttribute<MediaConversation, Short> minTTL;
    public static volatile SingularAttribute<MediaConversation, String> nbar; // NBAR application name
    public static volatile SingularAttribute<MediaConversation, Long> packetDrops; // Number of packet drops
	/**
	 * Short, so protocol comparisons need short literals.
	 */
	public static volatile SingularAttribute<MediaConversation, Short> protocol;
    public static volatile SingularAttribute<MediaConversation, IPAddress> srcAddr; // Source IP address
    public static volatile SingularAttribute<MediaConversation, Integer> srcPort; // Source port number
	public static volatile SingularAttribute<MediaConversation, Long> startTime;
	/**
	 * A list-valued attribute: pass it to root.join to filter on, or fetch, the related
	 * MediaAlarmStats rows.
	 */
	public static volatile ListAttribute<MediaConversation, MediaAlarmStats> statistic;
}
