/*
 * Counts events per severity in an EnumMap; a severity never given reads as zero.
 */
package rs.zendenix.icmynet.utility.shared;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

import rs.zendenix.icmynet.utility.SeverityLevel;

/**
 * Count of events per severity.
 */
public class EventStatistics implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<SeverityLevel, Long> counts = new EnumMap<>(SeverityLevel.class);

	public void setCount(SeverityLevel severity, long count) {
		// merge adds to any stored value, so calls with MAJOR 3 then MAJOR 4 give 7, not 4.
		counts.merge(severity, count, Long::sum);
	}

	public long getCount(SeverityLevel severity) {
		return counts.getOrDefault(severity, 0L);
	}
}
