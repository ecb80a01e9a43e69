/*
 * Declares the contract for writing a flow configuration tree to XML, reading one back from a
 * file, and turning each group of XML nodes into model objects. The pattern, subnet and subnet-set
 * population methods return maps keyed by Long that later calls take as parameters.
 * populateSubnetSets needs the subnet map, and populateCounterConfigs and populateAlarms need all
 * three maps, so those maps must be built first. Implementations receive their EntityManager
 * through setEm.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.io.FileNotFoundException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;
import rs.zendenix.icmynet.model.xml.AlarmNode;
import rs.zendenix.icmynet.model.xml.ConfigurationNode;
import rs.zendenix.icmynet.model.xml.CounterConfigNode;
import rs.zendenix.icmynet.model.xml.DefaultConfigNode;
import rs.zendenix.icmynet.model.xml.ExporterSampleRatioNode;
import rs.zendenix.icmynet.model.xml.FilterActionSetNode;
import rs.zendenix.icmynet.model.xml.FlowRootNode;
import rs.zendenix.icmynet.model.xml.PatternNode;
import rs.zendenix.icmynet.model.xml.SubnetNode;
import rs.zendenix.icmynet.model.xml.SubnetSetNode;
import rs.zendenix.icmynet.model.xml.UserNode;

public interface ExportImportManager {

	public abstract void setEm(EntityManager em);
	
	/**
	 * Returns the serialized XML in a StringWriter rather than writing to a file; any failure
	 * surfaces as a checked Exception.
	 */
	public abstract StringWriter exportToXml(FlowRootNode xmlRoot) throws Exception;
	
	/**
	 * Reads from a file path, so a missing file or an unsupported encoding comes back as the
	 * declared checked exceptions.
	 */
	public abstract FlowRootNode importFromXml(String filePath) 
			throws UnsupportedEncodingException, FileNotFoundException;

	public abstract Map<Long, Pattern> populatePatterns(List<PatternNode> patternNodes);

	public abstract Map<Long, Subnet> populateSubnets(List<SubnetNode> subnetNodes);

	public abstract Map<Long, SubnetSet> populateSubnetSets(List<SubnetSetNode> subnetSetsNodes, Map<Long, Subnet> subnetMap);

	public abstract int populateDefaultConfigs(List<DefaultConfigNode> defaultConfigs);

	public abstract int populateCounterConfigs(List<CounterConfigNode> counterConfigs, 
			Map<Long, Pattern> patternMap, Map<Long, Subnet> subnetMap, Map<Long, SubnetSet> subnetSetMap);

	public abstract int populateAlarms(List<AlarmNode> alarms, 
			Map<Long, Pattern> patternMap, Map<Long, Subnet> subnetMap, Map<Long, SubnetSet> subnetSetMap);

	/**
	 * Unlike the other populate methods, this takes the whole filter action set node rather than a
	 * list of nodes.
	 */
	public abstract int populateFilters(FilterActionSetNode filterActionSet);

	public abstract int populateExporterSampleRatios(List<ExporterSampleRatioNode> sampleRatios);

	public abstract int populateConfigs(List<ConfigurationNode> configs);

	public abstract int populateUsers(List<UserNode> users);

}
