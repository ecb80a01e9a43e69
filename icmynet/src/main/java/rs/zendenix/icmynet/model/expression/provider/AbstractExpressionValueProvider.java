/*
 * Base for sources that look up a named value on an object and convert its text through a
 * CastFunction.
 */
package rs.zendenix.icmynet.model.expression.provider;

import rs.zendenix.icmynet.model.expression.provider.cast.CastFunction;

public abstract class AbstractExpressionValueProvider<T> {
    
    public abstract <R> R getValue(T object, String pfName, String stringValue, CastFunction<R> castFunction);

}
