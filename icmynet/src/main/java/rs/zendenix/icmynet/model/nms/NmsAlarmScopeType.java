/*
 * Tells whether an NMS alarm applies to a whole device or to a component. Each constant carries a
 * display name, which toString returns, and which the static lookup map keys once at class load so
 * that get can reverse it.
 */
package rs.zendenix.icmynet.model.nms;

import java.util.HashMap;
import java.util.Map;

public enum NmsAlarmScopeType {
    DEVICE("Device"),
    COMPONENT("Component");

    private String              displayName;

    private static final Map<String, NmsAlarmScopeType>  lookup = new HashMap<>();



    static {
        for (NmsAlarmScopeType value : NmsAlarmScopeType.values()) {
            lookup.put(value.getDisplayName(), value);
        }
    }

    NmsAlarmScopeType(String name) {
        this.displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * This scans values() for the matching position, so it equals the ordinal, for example 1 for
     * COMPONENT. A null type throws NullPointerException.
     */
    public static int getIndexOf(NmsAlarmScopeType type) {
        for (int i = 0; i < NmsAlarmScopeType.values().length; i++) {
            if (type.equals(NmsAlarmScopeType.values()[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        return displayName;
    }

    /**
     * The match is exact and case-sensitive on the display name, so "Device" gives DEVICE while
     * "device" gives null.
     */
    public static NmsAlarmScopeType get(String name) {
        return lookup.get(name);
    }
}
