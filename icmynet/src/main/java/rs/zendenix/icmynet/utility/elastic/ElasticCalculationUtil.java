package rs.zendenix.icmynet.utility.elastic;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ElasticCalculationUtil {

	public static double roundDecimals(double value) {
		return roundDecimals(value, Boolean.TRUE);
	}

	/**
	 * Rounds to two decimal places, or to a whole number when twoDecimalPlaces is false.
	 */
	public static double roundDecimals(double value, Boolean twoDecimalPlaces) {
		int scale = Boolean.FALSE.equals(twoDecimalPlaces) ? 0 : 2;
		return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	public static String roundDecimalsString(double value) {
		return BigDecimal.valueOf(roundDecimals(value)).stripTrailingZeros().toPlainString();
	}
}
