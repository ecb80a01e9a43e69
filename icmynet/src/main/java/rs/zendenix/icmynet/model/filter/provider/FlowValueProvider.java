/*
 * Reads values from a Flow by numeric key for filtering. getValue looks up the key's expected
 * class in typeMapping and passes it to getTypedValue. For keys 1 to 9, getTypedValue returns one
 * of nine fixed Flow properties. For any other key it reads the flow's map of FlowField entries
 * and converts the entry according to the requested class.
 */
package rs.zendenix.icmynet.model.filter.provider;

import java.util.HashMap;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.flow.Flow;
import rs.zendenix.icmynet.model.flow.FlowField;

public class FlowValueProvider extends AbstractValueProvider<Short, Flow> {

    /**
     * Expected value class for each fixed key; getTypedValue does not consult it for those keys,
     * because their getters return the value directly.
     */
    private static final HashMap<Short, Class<?>> typeMapping;

    public static final short ID = 1;
    public static final short SRC_ADDR = 2;
    public static final short SRC_PORT = 3;
    public static final short DST_ADDR = 4;
    public static final short DST_PORT = 5;
    public static final short PROTOCOL = 6;
    public static final short EXP_ADDR = 7;
    public static final short FLOW_START = 8;
    public static final short FLOW_END = 9;

    static {
        typeMapping = new HashMap<Short, Class<?>>();

        typeMapping.put(ID, Long.class);
        typeMapping.put(SRC_ADDR, IPAddress.class);
        typeMapping.put(SRC_PORT, Integer.class);
        typeMapping.put(DST_ADDR, IPAddress.class);
        typeMapping.put(DST_PORT, Long.class);
        typeMapping.put(PROTOCOL, Integer.class);
        typeMapping.put(EXP_ADDR, IPAddress.class);
        typeMapping.put(FLOW_START, Long.class);
        typeMapping.put(FLOW_END, Long.class);
    }

    public Object getTypedValue(Short key, Flow resource, Class<?> dataType) {
        Object ret = null;

        // key must not be null, since shortValue is called on it.
        if (key.shortValue() == ID) {
            ret = resource.getId();
        } else if (key.shortValue() == SRC_ADDR) {
            ret = resource.getSrcAddr();
        } else if (key.shortValue() == SRC_PORT) {
            ret = resource.getSrcPort();
        } else if (key.shortValue() == DST_ADDR) {
            ret = resource.getDstAddr();
        } else if (key.shortValue() == DST_PORT) {
            ret = resource.getDstPort();
        } else if (key.shortValue() == PROTOCOL) {
            ret = resource.getProtocol();
        } else if (key.shortValue() == EXP_ADDR) {
            ret = resource.getExpAddr();
        } else if (key.shortValue() == FLOW_START) {
            ret = resource.getFlowStart();
        } else if (key.shortValue() == FLOW_END) {
            ret = resource.getFlowEnd();
        } else {
            // The field must exist in the flow's map, or ff is null and the conversion below
            // throws.
            FlowField ff = resource.getMap().get(key);

            // Through getValue, a key with no typeMapping entry, such as 12, gets a null dataType
            // and falls through to ff.getValue(); the typed conversions apply only when a caller
            // passes a class directly.
            if (dataType == Integer.class) {
                ret = ff.getValueAsInt();
            } else if (dataType == Short.class) {
                ret = ff.getValueAsShort();
            } else if (dataType == Long.class) {
                ret = ff.getValueAsLong();
            } else {
                ret = ff.getValue();
            }
        }

        return ret;
    }

    @Override
    public Object getValue(Flow resource, Short key) {
        return getTypedValue(key, resource, typeMapping.get(key));
    }
}
