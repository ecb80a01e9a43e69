/*
 * Returns the text unchanged, for callers that need the raw string.
 */
package rs.zendenix.icmynet.model.expression.provider.cast;

public class StringCastFunction implements CastFunction<String> {
    
    @Override
    public String cast(String fieldValue) {
        return fieldValue;
    }

}
