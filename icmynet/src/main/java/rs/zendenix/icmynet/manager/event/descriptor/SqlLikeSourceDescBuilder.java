/*
 * Formats source descriptors as a scope name with parenthesised ids and a trailing dash, e.g.
 * SUBNET(12-4)-. The # number pattern prints ids without grouping separators or fractions, so the
 * text stays stable for LIKE prefix matching.
 */
package rs.zendenix.icmynet.manager.event.descriptor;

import java.text.MessageFormat;

import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;

public class SqlLikeSourceDescBuilder {

    private static final String SOURCE_DESCRIPTOR_SIMPLE_TEMPLATE       = "{0}({1,number,#})-";
    private static final String SOURCE_DESCRIPTOR_COMPLEX_TEMPLATE      = "{0}({1,number,#}-{2,number,#})-";
    private static final String SOURCE_DESCRIPTOR_COMPLEX_TEMPLATE_STUB = "{0}({1,number,#}-";
    
    public static String of(NetflowAlarmScopeType scope, Number id) {
        return MessageFormat.format(SOURCE_DESCRIPTOR_SIMPLE_TEMPLATE, scope.name(), id);
    }
    
    public static String of(NetflowAlarmScopeType scope, Number leftId, Number rightId) {
        return MessageFormat.format(SOURCE_DESCRIPTOR_COMPLEX_TEMPLATE, scope.name(), leftId, rightId);
    }
    
    /**
     * Leaves the id pair open, e.g. INTERFACE(7-, so it matches every second id.
     */
    public static String stub(NetflowAlarmScopeType scope, Number id) {
        return MessageFormat.format(SOURCE_DESCRIPTOR_COMPLEX_TEMPLATE_STUB, scope.name(), id);
    }

}
