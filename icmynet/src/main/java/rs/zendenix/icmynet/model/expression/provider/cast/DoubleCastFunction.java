/*
 * Parses text as a Double; text that is not a number throws NumberFormatException.
 */
package rs.zendenix.icmynet.model.expression.provider.cast;

public class DoubleCastFunction implements CastFunction<Double> {

    @Override
    public Double cast(String fieldValue) {
        return Double.valueOf(fieldValue);
    }

}
