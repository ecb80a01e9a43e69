/*
 * Renders resolved objects as plain table text. A single object gives its name, and a pair is
 * joined by "::", so exporter "edge1" with interface "eth0" gives "edge1::eth0". The scope type is
 * the raw SCOPE_TYPE field, and monitor resources and event log alarms render as empty strings.
 */
package rs.zendenix.icmynet.manager.event.resolver;

import rs.zendenix.icmynet.manager.event.resolver.AlarmSourceDescriptionParser.TopLevelField;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.multilog.EventlogAlarm;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;
import rs.zendenix.icmynet.model.typology.MonitorType;

public class TableScopeResolutionStrategy implements ScopeResolutionStrategy {

    @Override
    public String resolveScopeType(String srcDescriptor) {
        return AlarmSourceDescriptionParser.parse(TopLevelField.SCOPE_TYPE, srcDescriptor);
    }

    @Override
    public String assemble(Device exporter) {
        // A null exporter throws here, and the NetFlow module's catch then shows the raw scope id.
        return exporter.getName();
    }

    @Override
    public String assemble(Device exporter, Subdevice exporterInterface) {
        return exporter.getName() + "::" + exporterInterface.getName();
    }

    @Override
    public String assemble(Pattern pattern, Subnet subnet) {
        // The pattern name comes first in both pattern overloads, so a pattern with a subnet reads
        // as pattern::subnet.
        return pattern.getPatternName() + "::" + subnet.getSubnetName();
    }

    @Override
    public String assemble(Pattern pattern, SubnetSet subnetSet) {
        return pattern.getPatternName() + "::" + subnetSet.getSetName();
    }

    @Override
    public String assemble(MonitorType monitorType) {
        return monitorType.getName();
    }

    @Override
    public String assembleResources(Monitor monitor) {
        return "";
    }

    @Override
    public String assemble(EventlogAlarm eventlogAlarm) {
        return "";
    }
}
