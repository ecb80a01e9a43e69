/*
 * Formats alarm scope details as display text: names joined by a backslash, and resource readings
 * and eventlog alarm conditions as HTML lines separated by <br>. Each assemble overload handles
 * one kind of scope object. resolveScopeType turns the descriptor's top-level scope type into a
 * NetflowAlarmScopeType display name.
 */
package rs.zendenix.icmynet.manager.event.resolver;

import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Resource;
import rs.zendenix.icmynet.model.device.ResourceComposite;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.multilog.EventlogAlarm;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;
import rs.zendenix.icmynet.model.typology.MonitorType;
import rs.zendenix.icmynet.utility.server.DateFormatUtil;

public class EmailScopeResolutionStrategy implements ScopeResolutionStrategy {

	@Override
	public String resolveScopeType(String srcDescriptor) {
		String parsedValue = AlarmSourceDescriptionParser.parse(AlarmSourceDescriptionParser.TopLevelField.SCOPE_TYPE, srcDescriptor);
		return NetflowAlarmScopeType.valueOf(parsedValue).getDisplayName();
	}

	@Override
	public String assemble(Device exporter, Subdevice intf) {
		// The literal \\ is one backslash: exporter core1 with interface eth0 gives core1\eth0.
		return exporter.getName() + "\\" + intf.getName();
	}

	@Override
	public String assemble(Pattern pattern, Subnet subnet) {
		return pattern.getPatternName() + "\\" + subnet.getSubnetName();
	}

	@Override
	public String assemble(Pattern pattern, SubnetSet subnetSet) {
		return pattern.getPatternName() + "\\" + subnetSet.getSetName();
	}

	@Override
	public String assemble(Device exporter) {
		return exporter.getName();
	}

	@Override
	public String assemble(MonitorType monitorType) {
		return monitorType.getName();
	}

	@Override
	public String assembleResources(Monitor monitor) {

		StringBuilder sb = new StringBuilder();

		for (Resource resource : monitor.getResources()) {
			sb.append(resource.getName());
			sb.append(": ");
			sb.append(resource.getValue());
			sb.append(" ");
			sb.append(resource.getTypeUnit() != null ? resource.getTypeUnit() : "");
			sb.append("<br>");
		}

		for (ResourceComposite resource : monitor.getResourceComposites()) {
			sb.append(resource.getName());
			sb.append(": ");
			sb.append(resource.getValue());
			sb.append(" ");
			sb.append(resource.getTypeUnit() != null ? resource.getTypeUnit() : "");
			sb.append("<br>");
		}
		return sb.toString();
	}

	@Override
	public String assemble(EventlogAlarm eventlogAlarm) {
		// Null gives an empty string, the case EventlogResolutionStrategy hits when its cache
		// lookup fails; otherwise the period text comes from DateFormatUtil with the time limit as
		// an int.
		if(eventlogAlarm==null)
			return "";
		StringBuilder builder = new StringBuilder();
		builder.append(eventlogAlarm.getAlarmType().toString());
		builder.append(" alarm with activator condition " + " <br>");
		builder.append(eventlogAlarm.getCriterion().toString());
		builder.append("<br>");
		builder.append("Alarm threshold is "); 
		builder.append(eventlogAlarm.getMessageCountLimit());
		builder.append(" messages in ");
		builder.append(DateFormatUtil.formatPeriodType(eventlogAlarm.getPeriodType().toString(), eventlogAlarm.getTimeLimit().intValue()));
		
		return builder.toString();
	}
 

}
