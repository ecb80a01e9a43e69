package rs.zendenix.icmynet.utility;

/**
 * An object that can be shown in the UI with a text and an icon.
 */
public interface CommonDisplayItem {

	String getDisplayText();

	String getDisplayIconSafeUri();
}
