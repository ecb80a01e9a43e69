/*
 * Holds the per-protocol volume columns, split into inbound and outbound bytes, packets and flows,
 * that concrete tables share for one exporter interface and time. CommonEntity's getTime and
 * getSeriesId are overridden, so callers group rows into one series per protocol number. The two
 * byte fields carry MapsTo targets that tie them to the inbound and outbound volume alarm
 * thresholds. Only read access is exposed here.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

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

import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.persistence.jdbc.Strategy;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.mapping.ProtocolInfo;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.annotation.MapsTo;

/**
 * NetFlow-derived protocol data (bytes, packets, flows) by exporter address and interface by
 * protocol number, in both directions. Each concrete subclass stores these columns in its own
 * table; the build-time enhancer makes it persistence capable.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class ExporterInterfaceProtocol extends CommonEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Temporal(TemporalType.TIMESTAMP)
	private Date time;

	/**
	 * Persisted through the custom InetFieldStrategy named here, which converts the IPAddress to
	 * and from the exporter column.
	 */
	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	@Column(name = "exporter")
	private IPAddress exporterAddress;

	@Column(name = "interface")
	private int interfaceNumber;

	/**
	 * Holds the raw protocol number. The protocol relation below reads the same column, so the two
	 * must stay consistent.
	 */
	@Column(name = "protocol")
	private int protocolNumber;

	/**
	 * Links this field to the inbound byte alarm threshold through the annotation's target value.
	 */
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_IN)
	@Column(name = "byte_in")
	private long bytesIn;

	/**
	 * Links this field to the outbound byte alarm threshold in the same way.
	 */
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_OUT)
	@Column(name = "byte_out")
	private long bytesOut;

	@Column(name = "pack_in")
	private long packetsIn;

	@Column(name = "pack_out")
	private long packetsOut;

	@Column(name = "flow_in")
	private long flowsIn;

	@Column(name = "flow_out")
	private long flowsOut;

	/**
	 * Joins on column "protocol", the same column protocolNumber maps to.
	 */
	@OneToOne
	@JoinColumn(name = "protocol")
	private ProtocolInfo protocol;

	@Override
	public Date getTime() {
		// Returns the field directly; this class holds no state-manager call of its own.
		return time;
	}

	public long getBytesIn() {
		return bytesIn;
	}

	public long getBytesOut() {
		return bytesOut;
	}

	public long getPacketsIn() {
		return packetsIn;
	}

	public long getPacketsOut() {
		return packetsOut;
	}

	public long getFlowsIn() {
		return flowsIn;
	}

	public long getFlowsOut() {
		return flowsOut;
	}

	/**
	 * Series are keyed by protocol number.
	 */
	@Override
	public Object getSeriesId() {
		// Autoboxes the int protocol number to an Integer, so rows with the same protocol share
		// one series key.
		return protocolNumber;
	}
}
