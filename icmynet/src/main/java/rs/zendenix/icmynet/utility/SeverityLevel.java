package rs.zendenix.icmynet.utility;

/**
 * Severity of an event, by its level: the lower the level, the more severe.
 */
public enum SeverityLevel {

	CRITICAL(1), MAJOR(2), MINOR(3), WARNING(4), INFO(5);

	private final int level;

	private SeverityLevel(int level) {
		this.level = level;
	}

	public static SeverityLevel getByLevel(int level) {
		for (SeverityLevel severity : values()) {
			if (level <= severity.level)
				return severity;
		}
		return INFO;
	}
}
