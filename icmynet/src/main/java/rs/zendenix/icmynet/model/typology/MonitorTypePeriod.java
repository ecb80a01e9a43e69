/*
 * Fixed monitoring periods, each with a display label returned by toString and a length in
 * seconds; forValue maps seconds back to a constant.
 */
package rs.zendenix.icmynet.model.typology;

public enum MonitorTypePeriod {

	SEC_30("30s", 30), SEC_60("1m", 60), SEC_150("2.5m", 150), SEC_300("5m", 300);

	private String name;
	private int value;

	MonitorTypePeriod(String name, int value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String toString() {
		return name;
	}

	public int value() {
		return value;
	}

	public static MonitorTypePeriod forValue(int value) {
		for (MonitorTypePeriod mtp : MonitorTypePeriod.values()) {
			if (mtp.value == value) {
				return mtp;
			}
		}

		// Seconds with no matching constant give null, e.g. forValue(150) is SEC_150 but
		// forValue(90) is null, so callers must check.
		return null;
	}
}
