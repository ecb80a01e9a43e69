/*
 * Reads a named attribute from any object by reflection on its runtime class. The two-argument
 * getValue tries four access styles in order and returns the first that exists: for "port" it
 * tries port(), getPort(), isPort(), then a public field port. It returns null when none is found.
 */
package rs.zendenix.icmynet.model.filter.provider;

import java.lang.reflect.InvocationTargetException;

public class ReflectionValueProvider<T> extends AbstractValueProvider<String, T> {

    /**
     * Access styles tried by the two-argument getValue, in declaration order.
     */
    public static enum AttributeType {

        PUBLIC_METHOD, GETTER, IS_GETTER, PUBLIC_MEMBER
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Object getValue(T resource, String field_name) {
        try {
            try {
                return getValue(resource, field_name, AttributeType.PUBLIC_METHOD);
            } catch (NoSuchMethodException | NoSuchFieldException e) {
                StringBuilder sb = new StringBuilder();
                sb.append(field_name);
                sb.setCharAt(0, Character.toUpperCase(field_name.charAt(0)));

                try {
                    return getValue(resource, field_name, AttributeType.GETTER);
                } catch (NoSuchMethodException | NoSuchFieldException e1) {
                    try {
                        return getValue(resource, field_name, AttributeType.IS_GETTER);
                    } catch (NoSuchMethodException | NoSuchFieldException e2) {
                        try {
                            return getValue(resource, field_name, AttributeType.PUBLIC_MEMBER);
                        } catch (NoSuchFieldException | NoSuchMethodException e3) {
                            return null;
                        }
                    }
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Access failures and exceptions thrown by the invoked method are wrapped in
            // IllegalStateException, so callers see an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    public Object getValue(T resource, String field_name, AttributeType type) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, NoSuchFieldException {

        @SuppressWarnings("unchecked")
        Class<T> className = (Class<T>) resource.getClass();

        if (type == AttributeType.PUBLIC_METHOD) {
            // getMethod with no parameter types matches only public methods that take no
            // arguments, including inherited ones.
            return className.getMethod(field_name).invoke(resource);
        } else if (type == AttributeType.GETTER || type == AttributeType.IS_GETTER) {
            StringBuilder sb = new StringBuilder();
            sb.append(field_name);
            // field_name must be non-empty, because charAt(0) throws on an empty string; for
            // example "active" becomes "Active", then "getActive" or "isActive".
            sb.setCharAt(0, Character.toUpperCase(field_name.charAt(0)));

            String getter;

            if (type == AttributeType.GETTER) {
                getter = sb.insert(0, "get").toString();
            } else {
                getter = sb.insert(0, "is").toString();
            }

            return className.getMethod(getter).invoke(resource);
        } else if (type == AttributeType.PUBLIC_MEMBER) {
            // getField finds only public fields, including inherited ones.
            return className.getField(field_name).get(resource);
        } else {
            return null;
        }
    }
}
