/*
 * Reads a value from an object of type T by a key of type K.
 */
package rs.zendenix.icmynet.model.filter.provider;

public abstract class AbstractValueProvider<K, T> {

    public abstract Object getValue(T object, K field_name);
}
