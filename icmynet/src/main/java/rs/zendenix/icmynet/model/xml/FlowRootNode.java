/*
 * Defines the root of an XML document named netflowRoot. It gathers lists of patterns, subnets,
 * subnet sets, default and counter configurations, alarms, sample ratios, configurations and
 * users, plus a single filter set. Each list is wrapped in a plural element that holds one
 * singular element per item, for example subnets containing subnet entries, and JAXB reads and
 * writes the fields directly. The class only stores what callers set, and lists are kept by
 * reference, so later changes to a set list show up in the next marshal.
 */
package rs.zendenix.icmynet.model.xml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "netflowRoot")
@XmlAccessorType(XmlAccessType.FIELD)
public class FlowRootNode {

	/**
	 * Version text written as a plain version element; within this class only the setter assigns
	 * it, and it is never checked.
	 */
	private String version;

	@XmlElementWrapper(name = "patterns")
	@XmlElement(name = "pattern")
	private List<PatternNode> patternList;

	@XmlElementWrapper(name = "subnets")
	@XmlElement(name = "subnet")
	private List<SubnetNode> subnetList;

	@XmlElementWrapper(name = "subnetSets")
	@XmlElement(name = "subnetSet")
	private List<SubnetSetNode> subnetSetList;

	@XmlElementWrapper(name = "defaultConfigs")
	@XmlElement(name = "defaultConfig")
	private List<DefaultConfigNode> defaultConfigList;

	@XmlElementWrapper(name = "counterConfigs")
	@XmlElement(name = "counterConfig")
	private List<CounterConfigNode> counterConfigList;

	@XmlElementWrapper(name = "alarms")
	@XmlElement(name = "alarm")
	private List<AlarmNode> alarmList;

	/**
	 * Unlike the other members, this is a single element and not a wrapped list.
	 */
	@XmlElement(name = "filterSet")
	private FilterActionSetNode filterSet;

	@XmlElementWrapper(name = "sampleRatios")
	@XmlElement(name = "sampleRatio")
	private List<ExporterSampleRatioNode> exporterSampleRatioList;

	@XmlElementWrapper(name = "configs")
	@XmlElement(name = "config")
	private List<ConfigurationNode> configurationList;

	@XmlElementWrapper(name = "users")
	@XmlElement(name = "user")
	private List<UserNode> userList;

	/**
	 * No-arg constructor required by JAXB. It leaves every field null, so no wrapper element is
	 * written until its list is set.
	 */
	public FlowRootNode() {
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SS");
		format.format(new Date());
	}

	/**
	 * Creates root node with given Pattern, Subnet and SubnetSet lists.
	 * 
	 * @param patternList
	 * @param subnetList
	 * @param subnetSetList
	 */
	public FlowRootNode(List<PatternNode> patternList, List<SubnetNode> subnetList,
			List<SubnetSetNode> subnetSetList) {
		// Chains to the no-arg constructor before storing the three lists, and all other lists
		// stay null.
		this();
		this.patternList = patternList;
		this.subnetList = subnetList;
		this.subnetSetList = subnetSetList;
	}

	public List<PatternNode> getPatternList() {
		return patternList;
	}

	public void setPatternList(List<PatternNode> patternList) {
		this.patternList = patternList;
	}

	public List<SubnetNode> getSubnetList() {
		return subnetList;
	}

	public void setSubnetList(List<SubnetNode> subnetList) {
		this.subnetList = subnetList;
	}

	public List<SubnetSetNode> getSubnetSetList() {
		return subnetSetList;
	}

	public void setSubnetSetList(List<SubnetSetNode> subnetSetList) {
		this.subnetSetList = subnetSetList;
	}

	public List<DefaultConfigNode> getDefaultConfigList() {
		return defaultConfigList;
	}

	public void setDefaultConfigList(List<DefaultConfigNode> defaultConfigList) {
		this.defaultConfigList = defaultConfigList;
	}

	public List<CounterConfigNode> getCounterConfigList() {
		return counterConfigList;
	}

	public void setCounterConfigList(List<CounterConfigNode> counterConfigList) {
		this.counterConfigList = counterConfigList;
	}

	public List<AlarmNode> getAlarmList() {
		return alarmList;
	}

	public void setAlarmList(List<AlarmNode> alarmList) {
		this.alarmList = alarmList;
	}

	public FilterActionSetNode getFilterSet() {
		return filterSet;
	}

	public void setFilterSet(FilterActionSetNode filterSet) {
		this.filterSet = filterSet;
	}

	public List<ExporterSampleRatioNode> getExporterSampleRatioList() {
		return exporterSampleRatioList;
	}

	public void setExporterSampleRatioList(List<ExporterSampleRatioNode> exporterSampleRatioList) {
		this.exporterSampleRatioList = exporterSampleRatioList;
	}

	public List<ConfigurationNode> getConfigurationList() {
		return configurationList;
	}

	public void setConfigurationList(List<ConfigurationNode> configurationList) {
		this.configurationList = configurationList;
	}

	public List<UserNode> getUserList() {
		return userList;
	}

	public void setUserList(List<UserNode> userList) {
		this.userList = userList;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
