package rs.zendenix.icmynet.model.nms;

import java.util.Map;

import rs.zendenix.icmynet.model.device.ResourceCommon;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

/**
 * Resolves an alarm value by key to the display value of the matching resource.
 */
public class NmsAlarmValueProvider extends AbstractValueProvider<String, Map<String, ResourceCommon>> {

    public NmsAlarmValueProvider() {
        super();
    }

    /**
     *  The value is defined by the key on which the functionality is executed. The values are defined on the commons resource level so data from
     * all resources are available. Non-existing key values are not being handled.
     * @param object Metric map containing all possible metric values.
     * @param key Key on which operation is executed.
     * @return Needed value of the key.
     */
    @Override
    public Object getValue(Map<String, ResourceCommon> object, String key) {
        // An absent key or a null map throws NullPointerException here instead of returning null.
        return object.get(key).getDisplayValue();
    }
}
