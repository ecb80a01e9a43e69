/*
 * Converts a raw text value into the type the caller asks for.
 */
package rs.zendenix.icmynet.model.expression.provider.cast;

public interface CastFunction<T> {
    
    T cast(String fieldValue);

}
