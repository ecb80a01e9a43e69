/*
 * Builds readable alarm scope text: it turns the scope type parsed from a source descriptor into
 * that type's display name, and joins names of exporters, interfaces, subnets, subnet sets,
 * patterns and monitor types into labels.
 */
package rs.zendenix.icmynet.manager.event.resolver;

import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.multilog.EventlogAlarm;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;
import rs.zendenix.icmynet.model.typology.MonitorType;

public class VerboseScopeResolutionStrategy implements ScopeResolutionStrategy{
	@Override
	public String resolveScopeType(String srcDescriptor){
		String parsedValue = AlarmSourceDescriptionParser.parse(AlarmSourceDescriptionParser.TopLevelField.SCOPE_TYPE, srcDescriptor);
		// Enum.valueOf needs the parsed text to match a NetflowAlarmScopeType constant name
		// exactly; any other text makes it throw IllegalArgumentException.
		NetflowAlarmScopeType scopeType = Enum.valueOf(NetflowAlarmScopeType.class, parsedValue);
		return scopeType.getDisplayName();
	}
	
	@Override
	public String assemble(Device exporter, Subdevice intf) {
		return exporter.getName() + "::" + intf.getDisplayText();
	}
	
	@Override
	public String assemble(Pattern pattern, Subnet subnet) {
		// The label carries only the inner quote marks, so subnet "LAN" in pattern "Core" gives
		// LAN" in <pattern display name> "Core.
		return subnet.getSubnetName() + "\" in " +
				NetflowAlarmScopeType.PATTERN.getDisplayName() + " \"" +
				pattern.getPatternName();
	}
	
	@Override
	public String assemble(Pattern pattern, SubnetSet subnetSet) {
		return subnetSet.getSetName() + "\" in " +
				NetflowAlarmScopeType.PATTERN.getDisplayName() + " \"" +
				pattern.getPatternName();
	}
	
	@Override
	public String assemble(Device exporter) {
		return exporter.getDisplayText();
	}

	@Override
	public String assemble(MonitorType monitorType) {
		return monitorType.getName() + " (" + monitorType.getDescription() + ")";
	}
	
	@Override
	public String assembleResources(Monitor monitor) {
		// Resource text is empty for every monitor in this strategy.
		return "";
	}

	@Override
	public String assemble(EventlogAlarm eventlogAlarm){
		// A null alarm gives an empty label rather than the text "null".
		if (eventlogAlarm == null)
			return "";
		
		return eventlogAlarm.toString();
	}
}
