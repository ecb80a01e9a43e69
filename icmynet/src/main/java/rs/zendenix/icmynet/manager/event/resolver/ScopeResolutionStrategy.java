/*
 * Declares how resolved model objects become display text and how a scope type is read from a raw
 * description. The module strategies call one assemble overload per scope or object kind and pass
 * it the objects they looked up.
 */
package rs.zendenix.icmynet.manager.event.resolver;

import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.multilog.EventlogAlarm;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;
import rs.zendenix.icmynet.model.typology.MonitorType;

public interface ScopeResolutionStrategy {

    String resolveScopeType(String srcDescriptor);
    String assemble(Device exporter);
    String assemble(Device exporter, Subdevice exporterInterface);
    String assemble(Pattern pattern, Subnet subnet);
    String assemble(Pattern pattern, SubnetSet subnetSet);
    String assemble(MonitorType monitorType);
    /**
     * Gives the text for a monitor's resources, which the Network module's resolveMonitorResources
     * returns.
     */
    String assembleResources(Monitor monitor);
    String assemble(EventlogAlarm eventlogAlarm);
}
