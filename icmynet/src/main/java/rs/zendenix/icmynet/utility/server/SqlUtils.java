package rs.zendenix.icmynet.utility.server;

public class SqlUtils {

	/** Escapes the escape character itself, '%' and '_' so that LIKE matches them literally */
	public static String escapeLikeSpecialChars(String term, String escapeChar) {
		return term.replace(escapeChar, escapeChar + escapeChar).replace("%", escapeChar + "%").replace("_",
				escapeChar + "_");
	}
}
