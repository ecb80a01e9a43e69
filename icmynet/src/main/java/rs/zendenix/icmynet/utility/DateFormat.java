package rs.zendenix.icmynet.utility;

/**
 * Date formats used for display and versions.
 */
public enum DateFormat {

	DD_MM_YYYY("dd.MM.yyyy");

	private final String pattern;

	private DateFormat(String pattern) {
		this.pattern = pattern;
	}

	public String getPattern() {
		return pattern;
	}
}
