/*
 * Resolves expression operands from a map of resources, keyed by resource id and property name,
 * and converts the result with the caller's cast.
 */
package rs.zendenix.icmynet.model.expression.provider;

import java.util.Map;

import rs.zendenix.icmynet.model.device.ResourceCommon;
import rs.zendenix.icmynet.model.expression.provider.cast.CastFunction;

public class NmsResourceExpressionValueProvider extends AbstractExpressionValueProvider<Map<String, ResourceCommon>> {


    @Override
    public <R> R getValue(Map<String, ResourceCommon> resources, String resId, String propertyName,
            CastFunction<R> castFunction) {
        // "SCALAR" marks a literal, so propertyName itself is cast. Otherwise the key is resId,
        // '_', then propertyName: "cpu" and "load" give "cpu_load". A key with no entry throws
        // NullPointerException.
        if ("SCALAR".equals(resId)) {
            return castFunction.cast(propertyName);
        } else {
            return castFunction.cast(resources.get(resId + '_' + propertyName).getDisplayValue());
        }
    }

}
