/*
 * Carries the count of syslog messages for one exporter, severity and time bucket. It has only
 * fields with getters and setters and no JPA mapping, so it is filled by whatever code builds the
 * statistics.
 */
package rs.zendenix.icmynet.model.multilog;

import java.io.Serializable;
import java.util.Date;

import rs.zendenix.icmynet.common.address.IPAddress;

/**
 * Number of syslog messages of one exporter and severity in one time bucket.
 */
public class SyslogStatistic implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Marks the bucket that this count belongs to.
	 */
	private Date time;

	private IPAddress exporter;

	/**
	 * Uses a primitive int, so an unset severity reads as 0, not null.
	 */
	private int severity;

	/**
	 * Uses a primitive long, so an unset count reads as 0.
	 */
	private long count;

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public IPAddress getExporter() {
		return exporter;
	}

	public void setExporter(IPAddress exporter) {
		this.exporter = exporter;
	}

	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}
}
