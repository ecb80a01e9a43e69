package rs.zendenix.icmynet.model.multilog;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

/**
 * The persistent class for the syslog_performance database table.
 * 
 */
@Entity
@Table(schema = "multilog", name = "syslog_performance")
@NamedQueries({ 
		// The window is half-open: a row exactly at start is excluded and a row at end is
		// included, so back-to-back windows never return the same sample twice.
		@NamedQuery(name = "SyslogPerformance.getPerformanceForTW", query = "select p from SyslogPerformance p where p.time > :start and p.time <= :end order by p.time asc")
})
public class SyslogPerformance implements Serializable {
	private static final long serialVersionUID = 1L;
	// Seconds per sample, shared by all instances and 300 until the first constructor call; a
	// taken count of 600 then gives 2.0 per second.
	public static double sampleDuration = 300.0;

	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

	@Temporal(TemporalType.TIMESTAMP)
	private Date time;

	private Long taken;

	private Long dropped;

	private Long obfuscated;

	private Long filtered;

	public SyslogPerformance() {
		// determine number of seconds in aggregation interval
		int aggInterval = AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval();
		// An interval setting of 1 means one-minute samples (60 s); any other value falls back to
		// five minutes (300 s).
		sampleDuration = (aggInterval == 1 ? 60.0 : 300.0);
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getTime() {
		return this.time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Long getTaken() {
		return this.taken;
	}

	public Double getTakenPerSecond() {
		return taken.doubleValue() / sampleDuration;
	}
	
	public void setTaken(Long taken) {
		this.taken = taken;
	}

	public Long getStored() {
		return taken - obfuscated;
	}

	public Double getStoredPerSecond() {
		return (taken.doubleValue() - obfuscated.doubleValue())/ sampleDuration;
	}
	
	public Long getProcessed() {
		return taken - obfuscated - filtered;
	}

	public Double getProcessedPerSecond() {
		return (taken.doubleValue() - obfuscated.doubleValue() - filtered.doubleValue())/ sampleDuration;
	}
	
	public Long getDropped() {
		return this.dropped;
	}

	public Double getDroppedPerSecond() {
		return this.dropped.doubleValue() / sampleDuration;
	}

	public void setDropped(Long dropped) {
		this.dropped = dropped;
	}

	public Long getObfuscated() {
		return this.obfuscated;
	}

	public Double getObfuscatedPerSecond() {
		return this.obfuscated.doubleValue() / sampleDuration;
	}

	public void setObfuscated(Long obfuscated) {
		this.obfuscated = obfuscated;
	}

	public Long getFiltered() {
		return this.filtered;
	}

	public Double getFilteredPerSecond() {
		return this.filtered.doubleValue() / sampleDuration;
	}

	public void setFiltered(Long filtered) {
		this.filtered = filtered;
	}
	
	public Long getTotal(){
		// Adds dropped messages to taken ones, so 1000 taken and 20 dropped give 1020.
		return taken + dropped;
	}
	
	public Double getTotalPerSecond(){
		return (taken.doubleValue() + dropped.doubleValue()) / sampleDuration;
	}

}
