/*
 * Serializable bean carrying one monitor's id and name, a from/to time window and two indicator
 * groups, each with last, max, min and average values plus a title, all held as strings. Every
 * accessor reads or writes its field directly, with no validation or defaults, so unset fields
 * stay null.
 */
package rs.zendenix.icmynet.model.nms.params;

import java.io.Serializable;
import java.util.Date;

public class MonitorSmartRequest implements Serializable {

	/**
	 * A fixed version id means the stream identity does not come from a computed class hash, so
	 * Java's compatible-change rules decide whether older serialized requests still read.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long monitorId;
	
	private String monitorName;
	
	/**
	 * The field is named from, but its accessors are getTimeframeFrom/setTimeframeFrom, so
	 * JavaBeans introspection sees a property named timeframeFrom. The same holds for to and
	 * timeframeTo.
	 */
	private Date from;
	
	private Date to;
	
	/**
	 * Indicator values are plain strings, so no number parsing, units or rounding happen here;
	 * callers pass them through as given.
	 */
	private String indicatorOneLast;
	private String indicatorOneMax;
	private String indicatorOneMin;
	private String indicatorOneAvg;
	private String indicatorOneTitle;
	
	private String indicatorTwoLast;
	private String indicatorTwoMax;
	private String indicatorTwoMin;
	private String indicatorTwoAvg;
	private String indicatorTwoTitle;
	
	public Long getMonitorId() {
		return monitorId;
	}

	public void setMonitorId(Long monitorId) {
		this.monitorId = monitorId;
	}

	/**
	 * Returns the stored Date reference itself, so a caller that mutates it changes this request's
	 * window too.
	 */
	public Date getTimeframeFrom() {
		return from;
	}

	public void setTimeframeFrom(Date from) {
		this.from = from;
	}

	public Date getTimeframeTo() {
		return to;
	}

	/**
	 * No check that to falls after from; an inverted or null window is stored as given.
	 */
	public void setTimeframeTo(Date to) {
		this.to = to;
	}

	public String getMonitorName() {
		return monitorName;
	}

	public void setMonitorName(String monitorName) {
		this.monitorName = monitorName;
	}

	public String getIndicatorOneLast() {
		return indicatorOneLast;
	}

	public void setIndicatorOneLast(String indicatorOneLast) {
		this.indicatorOneLast = indicatorOneLast;
	}

	public String getIndicatorOneMax() {
		return indicatorOneMax;
	}

	public void setIndicatorOneMax(String indicatorOneMax) {
		this.indicatorOneMax = indicatorOneMax;
	}

	public String getIndicatorOneMin() {
		return indicatorOneMin;
	}

	public void setIndicatorOneMin(String indicatorOneMin) {
		this.indicatorOneMin = indicatorOneMin;
	}

	public String getIndicatorOneAvg() {
		return indicatorOneAvg;
	}

	public void setIndicatorOneAvg(String indicatorOneAvg) {
		this.indicatorOneAvg = indicatorOneAvg;
	}

	public String getIndicatorTwoLast() {
		return indicatorTwoLast;
	}

	public void setIndicatorTwoLast(String indicatorTwoLast) {
		this.indicatorTwoLast = indicatorTwoLast;
	}

	public String getIndicatorTwoMax() {
		return indicatorTwoMax;
	}

	public void setIndicatorTwoMax(String indicatorTwoMax) {
		this.indicatorTwoMax = indicatorTwoMax;
	}

	public String getIndicatorTwoMin() {
		return indicatorTwoMin;
	}

	public void setIndicatorTwoMin(String indicatorTwoMin) {
		this.indicatorTwoMin = indicatorTwoMin;
	}

	public String getIndicatorTwoAvg() {
		return indicatorTwoAvg;
	}

	public void setIndicatorTwoAvg(String indicatorTwoAvg) {
		this.indicatorTwoAvg = indicatorTwoAvg;
	}

	public String getIndicatorOneTitle() {
		return indicatorOneTitle;
	}

	public void setIndicatorOneTitle(String indicatorOneTitle) {
		this.indicatorOneTitle = indicatorOneTitle;
	}

	public String getIndicatorTwoTitle() {
		return indicatorTwoTitle;
	}

	public void setIndicatorTwoTitle(String indicatorTwoTitle) {
		this.indicatorTwoTitle = indicatorTwoTitle;
	}

	@Override
	public String toString() {
		// Dates print through Date.toString and unset fields print as null; the label text does
		// not come from the class name.
		return "NmsSmartRequest [monitorId=" + monitorId + ", monitorName=" + monitorName + ", from=" + from + ", to="
				+ to + ", indicatorOneLast=" + indicatorOneLast + ", indicatorOneMax=" + indicatorOneMax
				+ ", indicatorOneMin=" + indicatorOneMin + ", indicatorOneAvg=" + indicatorOneAvg
				+ ", indicatorOneTitle=" + indicatorOneTitle + ", indicatorTwoLast=" + indicatorTwoLast
				+ ", indicatorTwoMax=" + indicatorTwoMax + ", indicatorTwoMin=" + indicatorTwoMin + ", indicatorTwoAvg="
				+ indicatorTwoAvg + ", indicatorTwoTitle=" + indicatorTwoTitle + "]";
	}
	
}
