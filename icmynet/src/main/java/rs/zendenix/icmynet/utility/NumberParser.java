package rs.zendenix.icmynet.utility;

import java.math.BigDecimal;

public class NumberParser {

	/**
	 * Parses a number, as a Long when it has no fraction and fits, otherwise as a Double.
	 * 
	 * @throws NumberFormatException when the text is not a number
	 */
	public static Number parse(String text) {
		BigDecimal value = new BigDecimal(text.trim());
		try {
			return value.longValueExact();
		} catch (ArithmeticException e) {
			return value.doubleValue();
		}
	}
}
