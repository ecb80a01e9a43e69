/*
 * Converts netflow configuration between persisted entities and the JAXB node tree rooted at
 * FlowRootNode, in both directions. For export, the get*Nodes methods turn entity lists into node
 * lists, which the caller assembles into a FlowRootNode; exportToXml then stamps CURRENT_VERSION
 * on it and marshals it to a string. For import, importFromXml parses a file and records its
 * version in exportedVersion. The populate* methods then persist each section through managers
 * bound to the inherited em, and most of them log and skip a failing item instead of stopping.
 * populatePatterns, populateSubnets and populateSubnetSets return maps from XML id to new entity,
 * which populateCounterConfigs and populateAlarms need, so they must run first, and subnets before
 * subnet sets.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.ModuleUtils;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManager;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManagerImpl;
import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.device.DeviceManager;
import rs.zendenix.icmynet.manager.device.DeviceManagerImpl;
import rs.zendenix.icmynet.manager.filter.FilterActionManager;
import rs.zendenix.icmynet.manager.filter.FilterActionManagerImpl;
import rs.zendenix.icmynet.manager.login.LoginManager;
import rs.zendenix.icmynet.manager.login.LoginManagerImpl;
import rs.zendenix.icmynet.model.common.PropertyType;
import rs.zendenix.icmynet.model.common.SystemProperty;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.filter.CompositeCriterion;
import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.filter.SimpleCriterion;
import rs.zendenix.icmynet.model.filter.actions.FilterAction;
import rs.zendenix.icmynet.model.filter.actions.FilterActionSet;
import rs.zendenix.icmynet.model.login.User;
import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;
import rs.zendenix.icmynet.model.login.module.SecurityLevel;
import rs.zendenix.icmynet.model.login.module.UserType;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarm;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.conf.ConfigurationSerializer;
import rs.zendenix.icmynet.model.netflow.conf.CounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.DefaultConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.ExporterCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.ExporterSampleRatio;
import rs.zendenix.icmynet.model.netflow.conf.InterfaceCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.PatternCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.SubnetCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.SubnetSetCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.PatternCriteria;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;
import rs.zendenix.icmynet.model.xml.AlarmNode;
import rs.zendenix.icmynet.model.xml.ConfigurationNode;
import rs.zendenix.icmynet.model.xml.CounterConfigNode;
import rs.zendenix.icmynet.model.xml.CriterionNode;
import rs.zendenix.icmynet.model.xml.DefaultConfigNode;
import rs.zendenix.icmynet.model.xml.ExporterSampleRatioNode;
import rs.zendenix.icmynet.model.xml.FilterActionNode;
import rs.zendenix.icmynet.model.xml.FilterActionSetNode;
import rs.zendenix.icmynet.model.xml.FlowRootNode;
import rs.zendenix.icmynet.model.xml.PatternCriterionNode;
import rs.zendenix.icmynet.model.xml.PatternNode;
import rs.zendenix.icmynet.model.xml.SubnetNode;
import rs.zendenix.icmynet.model.xml.SubnetSetNode;
import rs.zendenix.icmynet.model.xml.UserNode;

/**
 * The only instance state shared between calls is exportedVersion. An instance therefore carries
 * the version of its last successfully imported file into the later populateAlarms and
 * populateUsers calls.
 */
public class ExportImportManagerImpl extends AbstractManager implements ExportImportManager {
	private static Logger logger = LogManager.getLogger(ExportImportManagerImpl.class);
	/**
	 * Version labels are compared with String.compareTo, which is lexicographic character by
	 * character. For example, "5.3".compareTo("4.4.2") is positive because '5' > '4', and
	 * "4.1".compareTo("4.4.2") is negative because '1' < '4'.
	 */
	private static final String VERSION_40 = "4.0";
	private static final String VERSION_41 = "4.1";
	private static final String VERSION_442 = "4.4.2";
	private static final String VERSION_443 = "4.4.3";
	private static final String VERSION_450 = "4.5.0";
	private static final String VERSION_460 = "4.6.0";
	private static final String VERSION_470 = "4.7.0";
	private static final String VERSION_520 = "5.2.0";
	private static final String VERSION_53 = "5.3";
	private static final String VERSION_54 = "5.4";
	private static final String VERSION_55 = "5.5";
	private static final String VERSION_56 = "5.6";
	private static final String VERSION_60 = "6.0";
	private static final String VERSION_61 = "6.1";
	/**
	 * Written into every export by exportToXml, so a file produced here is read back by the
	 * branches for versions at or above 4.4.2 and 4.1.
	 */
	public static final String CURRENT_VERSION = VERSION_61;
	/**
	 * Null until importFromXml succeeds. A failed import returns before assigning it, so the value
	 * from any earlier successful import stays in place.
	 */
	private String exportedVersion;

	@Override
	public StringWriter exportToXml(FlowRootNode flowRootNode) throws Exception {
		JAXBContext jaxbCtx = null;
		StringWriter xmlWriter = null;
		try {

			flowRootNode.setVersion(CURRENT_VERSION);
			xmlWriter = new StringWriter();
			// A new JAXBContext is built on every call, bound only to FlowRootNode and the classes
			// reachable from it.
			jaxbCtx = JAXBContext.newInstance(FlowRootNode.class);
			Marshaller marshaller = jaxbCtx.createMarshaller();
			// UTF-8 output with indentation keeps the file readable and matches the UTF-8 reader
			// used by importFromXml.
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			marshaller.marshal(flowRootNode, xmlWriter);

			return xmlWriter;
		} catch (JAXBException ex) {
			logger.error(ex);
			// Only ex.getCause() is attached, not the JAXBException itself, so the caller sees the
			// underlying cause (which may be null) under a fixed message.
			throw new Exception("An error has been occured during export configuration to xml.", ex.getCause());
		}
	}

	@Override
	public FlowRootNode importFromXml(final String xmlLocation) throws UnsupportedEncodingException, FileNotFoundException {
		JAXBContext jaxbCtx = null;
		FileInputStream fileStream = null;
		try {
			jaxbCtx = JAXBContext.newInstance(FlowRootNode.class);
			Unmarshaller unmarshaller = jaxbCtx.createUnmarshaller();

			// DTDs and external entities are not resolved in imported files
			XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
			xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			fileStream = new FileInputStream(new File(xmlLocation));
			// Wrapping the stream in a UTF-8 InputStreamReader means the parser receives
			// characters that are already decoded, so the file is read as UTF-8 whatever its XML
			// declaration says.
			XMLStreamReader xmlReader = xmlInputFactory.createXMLStreamReader(
					new InputStreamReader(fileStream, "UTF-8"));
			FlowRootNode rootNode = (FlowRootNode) unmarshaller.unmarshal(xmlReader);
			// Recorded so that populateAlarms and populateUsers can choose the layout of older
			// exports. Those methods must therefore be called on this same instance after this
			// one.
			exportedVersion = rootNode.getVersion();
			return rootNode;
		} catch (JAXBException | XMLStreamException ex) {
			ex.printStackTrace();
		} finally {
			// Runs on every path, including the successful return. A close failure is only logged,
			// so an already parsed root is still returned.
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (IOException e) {
					logger.warn("Can not close imported file. Error: " + e.getLocalizedMessage(), e);
				}
			}
		}
		return null;
	}

	@Override
	public Map<Long, Pattern> populatePatterns(List<PatternNode> patternList) {
		if (patternList == null) {
			return null;
		}
		// Each populate method builds its own manager and binds it to the em inherited from
		// AbstractManager, so all writes go through the same entity manager.
		PatternManager patternManager = new PatternManagerImpl();
		patternManager.setEm(em);
		Map<Long, Pattern> patternMap = new HashMap<>();
		for (PatternNode patternNode : patternList) {
			try {
				Pattern patternNew = new Pattern();
				patternNew.setPatternName(patternNode.getName());
				patternNew.setPatternDescription(patternNode.getDescription());
				// A pattern without criteria is neither persisted nor put into the map. Any
				// counter configuration or alarm that refers to its XML id therefore finds
				// nothing.
				if (patternNode.getCriterion() != null && !patternNode.getCriterion().isEmpty()) {
					for (PatternCriterionNode patternCriterionNode : patternNode.getCriterion()) {
						PatternCriteria patternCriteriaNew = new PatternCriteria();
						patternCriteriaNew.setCriteriaType(patternCriterionNode.getType());
						patternCriteriaNew.setCriteria(patternCriterionNode.getValue());
						patternNew.addPatternCriterion(patternCriteriaNew);
					}
					patternManager.persistPattern(patternNew);
					// The key is the id read from the XML, not the id of the new entity. This is
					// how later sections, which still hold the old ids, resolve their references.
					patternMap.put(patternNode.getId(), patternNew);
				} else {
					logger.warn("Can not import pattern \"" + patternNode.getName()
							+ "\" without any criteria defined.");
				}
			} catch (Exception e) {
				logger.warn("Can not import pattern \"" + patternNode.getName() + "\". Error: "
						+ e.getLocalizedMessage(), e);
			}
		}
		return patternMap;
	}

	/**
	 * Writes the database ids into the XML. Exported counter configurations and alarms carry the
	 * same ids, so populatePatterns can remap them on import. Patterns without criteria are still
	 * exported here, though import skips them.
	 */
	public List<PatternNode> getPatternNodes(List<Pattern> patternList) {
		List<PatternNode> patternNodeList = new ArrayList<>();
		for (Pattern pattern : patternList) {
			PatternNode patternNodeNew = new PatternNode();
			patternNodeNew.setId(pattern.getId());
			patternNodeNew.setName(pattern.getPatternName());
			patternNodeNew.setDescription(pattern.getPatternDescription());
			if (pattern.getPatternCriterions() != null && !pattern.getPatternCriterions().isEmpty()) {
				for (PatternCriteria patternCriteria : pattern.getPatternCriterions()) {
					PatternCriterionNode patternCriterionNodeNew = new PatternCriterionNode();
					patternCriterionNodeNew.setId(patternCriteria.getId());
					patternCriterionNodeNew.setType(patternCriteria.getCriteriaType());
					patternCriterionNodeNew.setValue(patternCriteria.getCriteria());
					patternNodeNew.addCriterion(patternCriterionNodeNew);
				}

			}
			patternNodeList.add(patternNodeNew);
		}
		return patternNodeList;
	}

	@Override
	public Map<Long, Subnet> populateSubnets(List<SubnetNode> subnetList) {
		if (subnetList == null) {
			return null;
		}
		SubnetManager subnetManager = new SubnetManagerImpl();
		subnetManager.setEm(em);
		Map<Long, Subnet> subnetMap = new HashMap<>();
		for (SubnetNode subnetNode : subnetList) {
			Subnet subnetNew = new Subnet();
			subnetNew.setSubnetName(subnetNode.getName());
			subnetNew.setSubnetDescription(subnetNode.getDescription());
			// The address text is parsed by IPAddressFactory. getSubnetNodes writes it with
			// toString, which is the form expected back here.
			subnetNew.setSubnetAddress(IPAddressFactory.createAddress(subnetNode.getAddress()));
			subnetManager.persistSubnet(subnetNew);
			subnetMap.put(subnetNode.getId(), subnetNew);
		}
		return subnetMap;
	}

	public List<SubnetNode> getSubnetNodes(List<Subnet> subnetList) {
		List<SubnetNode> subnetNodeList = new ArrayList<>();
		for (Subnet subnet : subnetList) {
			SubnetNode subnetNodeNew = new SubnetNode();
			subnetNodeNew.setId(subnet.getId());
			subnetNodeNew.setName(subnet.getSubnetName());
			subnetNodeNew.setDescription(subnet.getSubnetDescription());
			subnetNodeNew.setAddress(subnet.getSubnetAddress().toString());
			subnetNodeList.add(subnetNodeNew);
		}
		return subnetNodeList;
	}

	@Override
	public Map<Long, SubnetSet> populateSubnetSets(List<SubnetSetNode> subnetSetList, Map<Long, Subnet> subnetMap) {
		if (subnetSetList == null) {
			return null;
		}
		SubnetSetManager setManager = new SubnetSetManagerImpl();
		setManager.setEm(em);
		Map<Long, SubnetSet> subnetSetMap = new HashMap<>();
		for (SubnetSetNode subnetSetNode : subnetSetList) {
			SubnetSet subnetSetNew = new SubnetSet();
			subnetSetNew.setSetName(subnetSetNode.getName());
			subnetSetNew.setSetDescription(subnetSetNode.getDescription());
			if (subnetSetNode.getSubnets() != null && !subnetSetNode.getSubnets().isEmpty()) {
				// Subnets inside a set are references, by XML id, to subnets already created by
				// populateSubnets, so subnetMap has to come from that call.
				populateSubnetSetsSubnets(subnetSetNode, subnetSetNew, subnetMap);
			}
			setManager.persistSet(subnetSetNew);
			subnetSetMap.put(subnetSetNode.getId(), subnetSetNew);
		}
		for (SubnetSetNode subnetSetNode : subnetSetList) {
			if (subnetSetNode.getChildren() != null && !subnetSetNode.getChildren().isEmpty()) {
				populateSubnetSetsChildren(subnetSetNode, subnetSetMap);
			}
			// Persisted a second time so that the child links added in this pass are stored on the
			// entity saved in the first pass.
			setManager.persistSet(subnetSetMap.get(subnetSetNode.getId()));
		}
		return subnetSetMap;
	}

	/**
	 * Only the id of each child node is used. The child's own name, description and subnets are
	 * ignored, because the child set itself was built from the top-level list.
	 */
	private void populateSubnetSetsChildren(SubnetSetNode subnetSetNodeParent, Map<Long, SubnetSet> subnetSetMap) {
		SubnetSet subnetSetParent = subnetSetMap.get(subnetSetNodeParent.getId());
		for (SubnetSetNode subnetSetNode : subnetSetNodeParent.getChildren()) {
			SubnetSet subnetSetChild = subnetSetMap.get(subnetSetNode.getId());
			subnetSetParent.addChild(subnetSetChild);
		}
	}

	private void populateSubnetSetsSubnets(SubnetSetNode subnetSetNodeParent, SubnetSet subnetSetParent,
			Map<Long, Subnet> subnetMap) {
		for (SubnetNode subnetNode : subnetSetNodeParent.getSubnets()) {
			// subnetMap.get returns null for an id that is not in the map, and that result is
			// handed to addSubnet as it is.
			Subnet subnetChild = subnetMap.get(subnetNode.getId());
			subnetSetParent.addSubnet(subnetChild);
		}
	}

	/**
	 * Recursive: every child set is written out in full under its parent, including its own
	 * children and subnets. On import, only the child's id is read back.
	 */
	public List<SubnetSetNode> getSubnetSetNodes(List<SubnetSet> subnetSetList) {
		List<SubnetSetNode> subnetSetNodeList = new ArrayList<>();
		for (SubnetSet subnetSet : subnetSetList) {
			SubnetSetNode subnetSetNodeNew = new SubnetSetNode();
			subnetSetNodeNew.setId(subnetSet.getId());
			subnetSetNodeNew.setName(subnetSet.getSetName());
			subnetSetNodeNew.setDescription(subnetSet.getSetDescription());
			subnetSetNodeNew.setChildren(getSubnetSetNodes(subnetSet.getChildren()));
			subnetSetNodeNew.setSubnets(getSubnetNodes(subnetSet.getSubnets()));
			subnetSetNodeList.add(subnetSetNodeNew);
		}
		return subnetSetNodeList;
	}

	@Override
	public int populateDefaultConfigs(List<DefaultConfigNode> defaultConfigList) {
		int inserted = 0;
		if (defaultConfigList == null) {
			return inserted;
		}
		ServiceConfigurationManager serviceConfigurationManager = new ServiceConfigurationManagerImpl();
		serviceConfigurationManager.setEm(em);
		for (DefaultConfigNode defaultConfigNode : defaultConfigList) {
			try {
				DefaultConfiguration defaultConfiguration = serviceConfigurationManager
						.getDefaultCounterConfiguration(defaultConfigNode.getType());
				defaultConfiguration.setTrackAs(defaultConfigNode.getTopAs());
				defaultConfiguration.setTrackConversation(defaultConfigNode.getTopConversation());
				defaultConfiguration.setTrackHost(defaultConfigNode.getTopHost());
				defaultConfiguration.setTrackProtocol(defaultConfigNode.getTopProtocol());
				defaultConfiguration.setTrackQos(defaultConfigNode.getTopQos());
				defaultConfiguration.setTrackService(defaultConfigNode.getTopService());
				defaultConfiguration.setTrackChildren(defaultConfigNode.getTopChildren());
				serviceConfigurationManager.persistDefaultConfiguration(defaultConfiguration);
				inserted++;
			} catch (Exception e) {
				logger.warn("Can not import default configuration \"" + defaultConfigNode + "\" with type "
						+ defaultConfigNode.getType() + ". Error: " + e.getLocalizedMessage(), e);
			}
		}
		return inserted;
	}

	/**
	 * The inverse of populateDefaultConfigs: each track* field of the entity becomes the matching
	 * top* field of the node.
	 */
	public List<DefaultConfigNode> getDefaultConfigNodes(List<DefaultConfiguration> defaultConfigurationList) {
		List<DefaultConfigNode> defaultConfigNodeList = new ArrayList<>();
		for (DefaultConfiguration defaultConfiguration : defaultConfigurationList) {
			DefaultConfigNode defaultConfigNode = new DefaultConfigNode();
			defaultConfigNode.setType(defaultConfiguration.getType());
			defaultConfigNode.setTopAs(defaultConfiguration.getTrackAs());
			defaultConfigNode.setTopConversation(defaultConfiguration.getTrackConversation());
			defaultConfigNode.setTopHost(defaultConfiguration.getTrackHost());
			defaultConfigNode.setTopProtocol(defaultConfiguration.getTrackProtocol());
			defaultConfigNode.setTopQos(defaultConfiguration.getTrackQos());
			defaultConfigNode.setTopService(defaultConfiguration.getTrackService());
			defaultConfigNode.setTopChildren(defaultConfiguration.getTrackChildren());
			defaultConfigNodeList.add(defaultConfigNode);
		}
		return defaultConfigNodeList;
	}

	@Override
	public int populateCounterConfigs(List<CounterConfigNode> counterConfigList, Map<Long, Pattern> patternMap,
			Map<Long, Subnet> subnetMap, Map<Long, SubnetSet> subnetSetMap) {
		int inserted = 0;
		if (counterConfigList == null) {
			return inserted;
		}
		ServiceConfigurationManager serviceConfigurationManager = new ServiceConfigurationManagerImpl();
		serviceConfigurationManager.setEm(em);
		DeviceManager dm = new DeviceManagerImpl();
		dm.setEm(em);
		ConfigurationSerializer configurationSerializer = new ConfigurationSerializer();
		for (CounterConfigNode counterConfigNode : counterConfigList) {
			try {
				if (counterConfigNode.getInterfaceId() != null) {
					InterfaceCounterConfiguration interfaceCounterConfiguration = new InterfaceCounterConfiguration();
					interfaceCounterConfiguration.setName(counterConfigNode.getName());
					interfaceCounterConfiguration.setType(counterConfigNode.getType());
					interfaceCounterConfiguration.setValue(counterConfigNode.getValue());
					// The exporter is matched by address. If no device has that address, the first
					// result of the sub-device lookup is used. An empty list makes get(0) throw,
					// which the catch below logs before skipping the node.
					IPAddress ip = IPAddressFactory.createAddress(counterConfigNode.getExporterAddress());
					Device d = dm.findDeviceByAddress(ip);
					if (d == null) {
						d = dm.findDevicesExporterBySubdeviceAddress(ip).get(0);
					}
					interfaceCounterConfiguration.setExporter(d);
					interfaceCounterConfiguration.setInterface(counterConfigNode.getInterfaceId());
					configurationSerializer.readToMap(interfaceCounterConfiguration);
					serviceConfigurationManager.persistCounterConfiguration(interfaceCounterConfiguration);
					inserted++;
				} else if (counterConfigNode.getExporterAddress() != null) {
					ExporterCounterConfiguration exporterCounterConfiguration = new ExporterCounterConfiguration();
					exporterCounterConfiguration.setName(counterConfigNode.getName());
					exporterCounterConfiguration.setType(counterConfigNode.getType());
					exporterCounterConfiguration.setValue(counterConfigNode.getValue());
					IPAddress ip = IPAddressFactory.createAddress(counterConfigNode.getExporterAddress());
					Device d = dm.findDeviceByAddress(ip);
					if (d == null) {
						// This branch falls back to findDevicesBySubdeviceAddress, while the
						// interface branch uses findDevicesExporterBySubdeviceAddress.
						d = dm.findDevicesBySubdeviceAddress(ip).get(0);
					}
					exporterCounterConfiguration.setExporter(d);
					configurationSerializer.readToMap(exporterCounterConfiguration);
					serviceConfigurationManager.persistCounterConfiguration(exporterCounterConfiguration);
					inserted++;
				} else if (patternMap != null && !patternMap.isEmpty()
						&& patternMap.containsKey(counterConfigNode.getPatternId())) {
					PatternCounterConfiguration patternCounterConfiguration = new PatternCounterConfiguration();
					patternCounterConfiguration.setName(counterConfigNode.getName());
					patternCounterConfiguration.setType(counterConfigNode.getType());
					patternCounterConfiguration.setValue(counterConfigNode.getValue());
					patternCounterConfiguration.setPattern(patternMap.get(counterConfigNode.getPatternId()));
					configurationSerializer.readToMap(patternCounterConfiguration);
					serviceConfigurationManager.persistCounterConfiguration(patternCounterConfiguration);
					inserted++;
				} else if (subnetMap != null && !subnetMap.isEmpty()
						&& subnetMap.containsKey(counterConfigNode.getSubnetId())) {
					SubnetCounterConfiguration subnetCounterConfiguration = new SubnetCounterConfiguration();
					subnetCounterConfiguration.setName(counterConfigNode.getName());
					subnetCounterConfiguration.setType(counterConfigNode.getType());
					subnetCounterConfiguration.setValue(counterConfigNode.getValue());
					subnetCounterConfiguration.setSubnet(subnetMap.get(counterConfigNode.getSubnetId()));
					configurationSerializer.readToMap(subnetCounterConfiguration);
					serviceConfigurationManager.persistCounterConfiguration(subnetCounterConfiguration);
					inserted++;
				} else if (subnetSetMap != null && !subnetSetMap.isEmpty()
						&& subnetSetMap.containsKey(counterConfigNode.getSubnetSetId())) {
					SubnetSetCounterConfiguration subnetSetCounterConfiguration = new SubnetSetCounterConfiguration();
					subnetSetCounterConfiguration.setName(counterConfigNode.getName());
					subnetSetCounterConfiguration.setType(counterConfigNode.getType());
					subnetSetCounterConfiguration.setValue(counterConfigNode.getValue());
					subnetSetCounterConfiguration.setSubnetSet(subnetSetMap.get(counterConfigNode.getSubnetSetId()));
					configurationSerializer.readToMap(subnetSetCounterConfiguration);
					serviceConfigurationManager.persistCounterConfiguration(subnetSetCounterConfiguration);
					inserted++;
				} else {
					logger.warn("Can not import unknown configuration \"" + counterConfigNode.getName()
							+ "\" with type " + counterConfigNode.getType());
				}
			} catch (Exception e) {
				logger.warn("Can not import configuration \"" + counterConfigNode.getName() + "\" with type "
						+ counterConfigNode.getType() + ". Error: " + e.getLocalizedMessage(), e);
			}
		}
		return inserted;
	}

	/**
	 * Sets exactly one kind of reference per subclass. For pattern, subnet and subnet set
	 * configurations this is the database id, which matches the ids written by getPatternNodes,
	 * getSubnetNodes and getSubnetSetNodes, so populateCounterConfigs can remap it.
	 */
	public List<CounterConfigNode> getCounterConfigNodes(List<CounterConfiguration> counterConfigurationList) {
		List<CounterConfigNode> counterConfigNodeList = new ArrayList<>();
		for (CounterConfiguration counterConfiguration : counterConfigurationList) {
			CounterConfigNode counterConfigNodeNew = new CounterConfigNode();
			counterConfigNodeNew.setName(counterConfiguration.getName());
			counterConfigNodeNew.setType(counterConfiguration.getType());
			counterConfigNodeNew.setValue(counterConfiguration.getValue());
			if (counterConfiguration instanceof InterfaceCounterConfiguration) {
				InterfaceCounterConfiguration interfaceCounterConfiguration = (InterfaceCounterConfiguration) counterConfiguration;
				counterConfigNodeNew.setExporterAddress(interfaceCounterConfiguration.getExporter().getIpAddress().toString());
				counterConfigNodeNew.setInterfaceId(interfaceCounterConfiguration.getInterface());
			} else if (counterConfiguration instanceof ExporterCounterConfiguration) {
				ExporterCounterConfiguration exporterCounterConfiguration = (ExporterCounterConfiguration) counterConfiguration;
				counterConfigNodeNew.setExporterAddress(exporterCounterConfiguration.getExporter().getIpAddress().toString());
			} else if (counterConfiguration instanceof PatternCounterConfiguration) {
				PatternCounterConfiguration patternCounterConfiguration = (PatternCounterConfiguration) counterConfiguration;
				counterConfigNodeNew.setPatternId(patternCounterConfiguration.getPattern().getId());
			} else if (counterConfiguration instanceof SubnetCounterConfiguration) {
				SubnetCounterConfiguration subnetCounterConfiguration = (SubnetCounterConfiguration) counterConfiguration;
				counterConfigNodeNew.setSubnetId(subnetCounterConfiguration.getSubnet().getId());
			} else if (counterConfiguration instanceof SubnetSetCounterConfiguration) {
				SubnetSetCounterConfiguration subnetSetCounterConfiguration = (SubnetSetCounterConfiguration) counterConfiguration;
				counterConfigNodeNew.setSubnetSetId(subnetSetCounterConfiguration.getSubnetSet().getId());
			} else {
				logger.warn("Unknown counter configuration type " + counterConfiguration.getType());
			}
			counterConfigNodeList.add(counterConfigNodeNew);
		}
		return counterConfigNodeList;
	}

	@Override
	public int populateAlarms(List<AlarmNode> alarmList, Map<Long, Pattern> patternMap, Map<Long, Subnet> subnetMap,
			Map<Long, SubnetSet> subnetSetMap) {
		int inserted = 0;
		if (alarmList == null) {
			return inserted;
		}
		NetflowAlarmManager netflowAlarmManager = new NetflowAlarmManagerImpl();
		netflowAlarmManager.setEm(em);
		// Names of existing volume alarms are read once, before the loop. Alarms imported during
		// this call are not added to the set, so two alarms with the same name in one file are
		// both imported.
		Set<String> allVolumeAlarmNames = netflowAlarmManager.getVolumeAlarms().stream()
				  .map(NetflowAlarm::getName)
				  .collect(Collectors.toSet());

		for (AlarmNode alarmNode : alarmList) {
			// The check is made on the name alone. An imported alarm is skipped if an existing
			// volume alarm has its name, whether or not the imported alarm is itself a volume
			// alarm.
			if (allVolumeAlarmNames.contains(alarmNode.getName())) {
				logger.warn("During XML import - volume alarm " + alarmNode.getName() + " already exists, skipping import!");
				continue;
			}
			try {
				NetflowAlarm alarmNew = new NetflowAlarm();
				alarmNew.setName(alarmNode.getName());
				alarmNew.setMessage(alarmNode.getMessage());
				alarmNew.setLevel(alarmNode.getLevel());
				alarmNew.setScopeType(alarmNode.getScopeType());
				alarmNew.setVolumeAlarm(alarmNode.isVolumeAlarm());
				// For pattern scope, the scope id is a single pattern id from the XML. It is
				// rewritten to the id of the newly created pattern. An id that is not in the map
				// throws, and the alarm is skipped.
				if (NetflowAlarmScopeType.PATTERN.equals(alarmNode.getScopeType())) {
					Pattern pattern = null;
					String scopeId = null;
					try {
						pattern = patternMap.get(Long.parseLong(alarmNode.getScopeId()));
						if (pattern == null) {
							throw new Exception("Pattern with id " + alarmNode.getScopeId() + " does not exist.");
						}
						scopeId = pattern.getId().toString();
					} catch (NumberFormatException e) {
					}
					alarmNew.setScopeId(scopeId);
				} else if (NetflowAlarmScopeType.SUBNET.equals(alarmNode.getScopeType())) {
					if (alarmNode.getScopeId() != null) {
						// The scope id has the form "subnetId-patternId". For example, "12-7"
						// looks up subnet 12 and pattern 7 in the maps and is stored as "<new
						// subnet id>-<new pattern id>". A value without a second part throws on
						// ids[1], and the alarm is skipped.
						String[] ids = alarmNode.getScopeId().split("-");
						Subnet subnet = subnetMap.get(Long.parseLong(ids[0]));
						Pattern pattern = patternMap.get(Long.parseLong(ids[1]));
						if (subnet == null) {
							throw new Exception("Subnet with id " + ids[0] + " does not exist.");
						}
						if (pattern == null) {
							throw new Exception("Pattern with id " + ids[1] + " does not exist.");
						}
						alarmNew.setScopeId(subnet.getId().toString() + "-" + pattern.getId().toString());
					} else {
						alarmNew.setScopeId(null);
					}
				} else if (NetflowAlarmScopeType.SET.equals(alarmNode.getScopeType())) {
					if (alarmNode.getScopeId() != null) {
						// The same "setId-patternId" form as the subnet case, but the first part
						// is resolved through subnetSetMap.
						String[] ids = alarmNode.getScopeId().split("-");
						SubnetSet subnetSet = subnetSetMap.get(Long.parseLong(ids[0]));
						Pattern pattern = patternMap.get(Long.parseLong(ids[1]));
						if (subnetSet == null) {
							throw new Exception("SubnetSet with id " + ids[0] + " does not exist.");
						}
						if (pattern == null) {
							throw new Exception("Pattern with id " + ids[1] + " does not exist.");
						}
						alarmNew.setScopeId(subnetSet.getId().toString() + "-" + pattern.getId().toString());
					} else {
						alarmNew.setScopeId(null);
					}
				} else {
					// Scope types other than pattern, subnet and set keep their scope id
					// unchanged.
					alarmNew.setScopeId(alarmNode.getScopeId());
				}
				alarmNew.setObjectType(alarmNode.getObjectType());
				// Files from 4.4.2 on carry separate included and excluded id lists, while older
				// files carry a single object id, which becomes the included list. For example,
				// "4.1" compares below "4.4.2" and takes the else branch. A null exportedVersion
				// throws here, and the alarm is skipped.
				if (exportedVersion.compareTo(VERSION_442) >= 0) {
					alarmNew.setIncludedObjectIds(alarmNode.getIncludedObjectIds());
					alarmNew.setExcludedObjectIds(alarmNode.getExcludedObjectIds());
				} else {
					alarmNew.setIncludedObjectIds(alarmNode.getObjectId());
				}
				// An alarm period is applied only to volume alarms. For other alarms, a period in
				// the file is ignored.
				if(alarmNode.getAlarmPeriod() != null && alarmNode.isVolumeAlarm()) {
					alarmNew.setAlarmPeriod(alarmNode.getAlarmPeriod());
				}
				if (alarmNode.getCriterion() != null) {
					alarmNew.setCriterion(populateCriterion(alarmNode.getCriterion()));
				}
				netflowAlarmManager.saveOrUpdateAlarm(alarmNew);
				inserted++;
			} catch (Exception e) {
				logger.warn("Can not import alarm \"" + alarmNode.getName() + "\". Error: " + e.getLocalizedMessage(),
						e);
			}
		}
		return inserted;
	}

	/**
	 * Rebuilds a criterion tree from its nodes, choosing the class by the dtype string that
	 * populateCriterionNode writes. An unknown dtype is logged and yields null. Inside a
	 * composite, that null is passed on to addCriterion as a child.
	 */
	private Criterion populateCriterion(CriterionNode criterionNode) {
		if ("SimpleCriterion".equals(criterionNode.getDtype())) {
			SimpleCriterion criterion = new SimpleCriterion();
			criterion.setOp(criterionNode.getComparisonOp());
			criterion.setFieldName(criterionNode.getFieldName());
			criterion.setFieldParam1(criterionNode.getFieldParam1());
			criterion.setFieldParam2(criterionNode.getFieldParam2());
			return criterion;
		} else if ("CompositeCriterion".equals(criterionNode.getDtype())) {
			CompositeCriterion criterion = new CompositeCriterion();
			criterion.setName(criterionNode.getName());
			criterion.setOp(criterionNode.getLogicalOp());
			// Recurses once for each child, so the depth of the rebuilt tree follows the nesting
			// in the XML.
			for (CriterionNode criterionNodeChild : criterionNode.getChildren()) {
				criterion.addCriterion(populateCriterion(criterionNodeChild));
			}
			return criterion;
		} else {
			logger.warn("Unknown alarm configuration type " + criterionNode.getDtype());
		}
		return null;
	}

	/**
	 * Scope ids are exported as stored, with database ids. Both object id lists are always
	 * written, so a re-import of this output takes the 4.4.2-and-later branch of populateAlarms.
	 */
	public List<AlarmNode> getAlarmNodes(List<NetflowAlarm> alarmList) {
		List<AlarmNode> alarmNodeList = new ArrayList<>();
		for (NetflowAlarm alarm : alarmList) {
			AlarmNode alarmNodeNew = new AlarmNode();
			alarmNodeNew.setName(alarm.getName());
			alarmNodeNew.setMessage(alarm.getMessage());
			alarmNodeNew.setLevel(alarm.getLevel());
			alarmNodeNew.setScopeType(alarm.getScopeType());
			alarmNodeNew.setScopeId(alarm.getScopeId());
			alarmNodeNew.setObjectType(alarm.getObjectType());
			alarmNodeNew.setIncludedObjectIds(alarm.getIncludedObjectIds());
			alarmNodeNew.setExcludedObjectIds(alarm.getExcludedObjectIds());
			alarmNodeNew.setVolumeAlarm(alarm.isVolumeAlarm());
			alarmNodeNew.setAlarmPeriod(alarm.getAlarmPeriod());
			alarmNodeNew.setCriterion(populateCriterionNode(alarm.getCriterion()));
			alarmNodeList.add(alarmNodeNew);
		}
		return alarmNodeList;
	}

	/**
	 * The inverse of populateCriterion. The dtype passed to the CriterionNode constructor is the
	 * string that populateCriterion later dispatches on. A null criterion matches neither
	 * instanceof test, so it logs a warning and returns null.
	 */
	private CriterionNode populateCriterionNode(Criterion criterion) {
		if (criterion instanceof SimpleCriterion) {
			SimpleCriterion simpleCriterion = (SimpleCriterion) criterion;
			CriterionNode criterionNode = new CriterionNode("SimpleCriterion");
			criterionNode.setComparisonOp(simpleCriterion.getOp());
			criterionNode.setFieldName(simpleCriterion.getFieldName());
			criterionNode.setFieldParam1(simpleCriterion.getFieldParam1());
			criterionNode.setFieldParam2(simpleCriterion.getFieldParam2());
			return criterionNode;
		} else if (criterion instanceof CompositeCriterion) {
			CompositeCriterion compositeCriterion = (CompositeCriterion) criterion;
			CriterionNode criterionNode = new CriterionNode("CompositeCriterion");
			criterionNode.setName(compositeCriterion.getName());
			criterionNode.setLogicalOp(compositeCriterion.getOp());
			for (Criterion crit : compositeCriterion.getCriterions()) {
				criterionNode.addCriterion(populateCriterionNode(crit));
			}
			return criterionNode;
		} else {
			logger.warn("Unknown alarm criterion type " + criterion);
		}
		return null;
	}

	@Override
	public int populateFilters(FilterActionSetNode filterSet) {
		int inserted = 0;
		if (filterSet == null) {
			return inserted;
		}
		FilterActionManager filterActionManager = new FilterActionManagerImpl(em);
		FilterActionSet filterActionSet = filterActionManager.findByServiceName("NETFLOW");
		try {
			FilterAction defaultAction = new FilterAction("Default", filterActionSet.getDefaultAction(), null);
			// The default action gets the fixed ordering 999 and the default flag. Imported
			// actions keep the ordering given in the file.
			defaultAction.setOrdering(999);
			defaultAction.setIsDefaultAction(true);
			defaultAction.setName("Default");
			defaultAction.setOwner(filterActionSet);
			filterActionManager.save(filterActionSet, defaultAction);
			inserted++;
			for (FilterActionNode filterNode : filterSet.getActions()) {
				// The inner try lets a failing action be logged and skipped without stopping the
				// rest. The outer catch is reached when building or saving the default fails, and
				// in that case no imported action is saved.
				try {
					FilterAction filterNew = new FilterAction();
					filterNew.setName(filterNode.getName());
					filterNew.setDescription(filterNode.getDescription());
					filterNew.setAction(filterNode.getAction());
					filterNew.setOrdering(filterNode.getOrdering());
					filterNew.setDisabled(filterNode.getDisabled());
					if (filterNode.getCriterion() != null) {
						filterNew.setCriterion(populateCriterion(filterNode.getCriterion()));
					}
					filterActionManager.save(filterActionSet, filterNew);
					inserted++;
				} catch (Exception e) {
					logger.warn(
							"Can not insert filter " + filterNode.getName() + ". Error: " + e.getLocalizedMessage(),
							e);
				}
			}
		} catch (Exception e) {
			logger.warn("Can not insert default filter " + filterActionSet.getServiceName() + ". Error: "
					+ e.getLocalizedMessage(), e);
		}
		return inserted;
	}

	/**
	 * The service name and default action written here are not read by populateFilters, which
	 * takes both from the "NETFLOW" set already in the database.
	 */
	public FilterActionSetNode getFilterSetNode(FilterActionSet filterSet) {
		FilterActionSetNode filterActionSetNode = new FilterActionSetNode();
		filterActionSetNode.setServiceName(filterSet.getServiceName());
		filterActionSetNode.setDefaultAction(filterSet.getDefaultAction());
		List<FilterActionNode> filterNodeList = new ArrayList<>();
		for (FilterAction filter : filterSet.getActions()) {
			FilterActionNode filterNodeNew = new FilterActionNode();
			filterNodeNew.setName(filter.getName());
			filterNodeNew.setDescription(filter.getDescription());
			filterNodeNew.setAction(filter.getAction());
			filterNodeNew.setOrdering(filter.getOrdering());
			filterNodeNew.setDisabled(filter.isDisabled());
			// Actions without a criterion produce a null criterion node, and populateCriterionNode
			// logs a warning for them.
			filterNodeNew.setCriterion(populateCriterionNode(filter.getCriterion()));
			filterNodeList.add(filterNodeNew);
		}
		filterActionSetNode.setActions(filterNodeList);
		return filterActionSetNode;
	}

	@Override
	public int populateExporterSampleRatios(List<ExporterSampleRatioNode> exporterSampleRatioList) {
		int inserted = 0;
		if (exporterSampleRatioList == null) {
			return inserted;
		}
		ServiceConfigurationManager serviceConfigurationManager = new ServiceConfigurationManagerImpl();
		serviceConfigurationManager.setEm(em);
		DeviceManager dm = new DeviceManagerImpl();
		dm.setEm(em);
		for (ExporterSampleRatioNode exporterSampleRatioNode : exporterSampleRatioList) {
			try {
				ExporterSampleRatio exporterSampleRatioNew = new ExporterSampleRatio();
				IPAddress ip = IPAddressFactory.createAddress(exporterSampleRatioNode.getExporter());
				Device d = dm.findDeviceByAddress(ip);
				if (d == null) {
					d = dm.findDevicesExporterBySubdeviceAddress(ip).get(0);
				}
				// A null device skips the node silently, without a log entry or a count. An empty
				// fallback list instead throws on get(0) and is logged by the catch.
				if (d == null) {
					continue;
				}
				exporterSampleRatioNew.setDevice(d);
				exporterSampleRatioNew.setBytesRatio(exporterSampleRatioNode.getBytesRatio());
				exporterSampleRatioNew.setPacketsRatio(exporterSampleRatioNode.getPacketsRatio());
				exporterSampleRatioNew.setFlowsRatio(exporterSampleRatioNode.getFlowsRatio());
				serviceConfigurationManager.persistSampleRatio(exporterSampleRatioNew);
				inserted++;
			} catch (Exception e) {
				logger.warn("Can not import exporter sample ratio \"" + exporterSampleRatioNode.getExporter()
						+ "\". Error: " + e.getLocalizedMessage(), e);
			}
		}
		return inserted;
	}

	/**
	 * The device is written as its IP address text. populateExporterSampleRatios matches it back
	 * by address, not by id.
	 */
	public List<ExporterSampleRatioNode> getExporterSampleRatioNodes(
			List<ExporterSampleRatio> exporterSampleRatioList) {
		List<ExporterSampleRatioNode> exporterSampleRatioNodeList = new ArrayList<>();
		for (ExporterSampleRatio exporterSampleRatio : exporterSampleRatioList) {
			ExporterSampleRatioNode exporterSampleRatioNodeNew = new ExporterSampleRatioNode();
			exporterSampleRatioNodeNew.setExporter(exporterSampleRatio.getDevice().getIpAddress().toString());
			exporterSampleRatioNodeNew.setBytesRatio(exporterSampleRatio.getBytesRatio());
			exporterSampleRatioNodeNew.setPacketsRatio(exporterSampleRatio.getPacketsRatio());
			exporterSampleRatioNodeNew.setFlowsRatio(exporterSampleRatio.getFlowsRatio());
			exporterSampleRatioNodeList.add(exporterSampleRatioNodeNew);
		}
		return exporterSampleRatioNodeList;
	}

	@Override
	public int populateConfigs(List<ConfigurationNode> configurationList) {
		int inserted = 0;
		if (configurationList == null) {
			return inserted;
		}
		SystemPropertiesManager systemPropertiesManager = new SystemPropertiesManagerImpl();
		systemPropertiesManager.setEm(em);
		for (ConfigurationNode configurationNode : configurationList) {
			try {
				if (PropertyType.INTEGER.equals(configurationNode.getType())) {
					systemPropertiesManager.setSystemProperty(configurationNode.getTag(), configurationNode.getName(),
							Integer.parseInt(configurationNode.getValue()));
				} else if (PropertyType.DOUBLE.equals(configurationNode.getType())) {
					systemPropertiesManager.setSystemProperty(configurationNode.getTag(), configurationNode.getName(),
							Double.parseDouble(configurationNode.getValue()));
				} else if (PropertyType.BOOLEAN.equals(configurationNode.getType())) {
					systemPropertiesManager.setSystemProperty(configurationNode.getTag(), configurationNode.getName(),
							Boolean.parseBoolean(configurationNode.getValue()));
				} else if (PropertyType.TEXT.equals(configurationNode.getType())) {
					systemPropertiesManager.setSystemProperty(configurationNode.getTag(), configurationNode.getName(),
							configurationNode.getValue());
				} else {
					// An unknown type is thrown inside the try, so it is logged like a parse
					// failure and not counted.
					throw new Exception("Uknown system property type \"" + configurationNode.getType()
							+ "\" with name \"" + configurationNode.getName() + "\".");
				}
				inserted++;
			} catch (Exception e) {
				logger.warn("Can not import system property \"" + configurationNode.getName() + "\". Error: "
						+ e.getLocalizedMessage(), e);
			}
		}
		return inserted;
	}

	/**
	 * Values are exported as the stored strings, which populateConfigs parses back according to
	 * the type written alongside them.
	 */
	public List<ConfigurationNode> getConfigurationNodes(List<SystemProperty> systemPropertyList) {
		List<ConfigurationNode> configurationNodeList = new ArrayList<>();
		for (SystemProperty systemProperty : systemPropertyList) {
			ConfigurationNode configurationNodeNew = new ConfigurationNode();
			configurationNodeNew.setName(systemProperty.getName());
			configurationNodeNew.setTag(systemProperty.getTag());
			configurationNodeNew.setType(systemProperty.getType());
			configurationNodeNew.setValue(systemProperty.getValue());
			configurationNodeList.add(configurationNodeNew);
		}
		return configurationNodeList;
	}

	@Override
	public int populateUsers(List<UserNode> userList) {
		int inserted = 0;
		if (userList == null) {
			return inserted;
		}
		LoginManager loginManager = new LoginManagerImpl();
		loginManager.setEm(em);
		Collection<ModuleIdentificator> modules = ModuleUtils.moduleMap.values();
		for (UserNode userNode : userList) {
			try {
				User user = loginManager.findUserByUsername(userNode.getUsername());
				if (user != null) {
					user.getModulePermissions().clear();
					logger.warn("User with username \"" + userNode.getUsername()
							+ "\" already exists. Updating privileges only.");
				} else {
					user = new User();
					user.setUsername(userNode.getUsername());
					user.setPassword(userNode.getPassword());
					user.setFirstName(userNode.getFirstName() != null ? userNode.getFirstName() : "");
					user.setLastName(userNode.getLastName() != null ? userNode.getLastName() : "");
					user.setAddress(userNode.getAddress());
					user.setEmail(userNode.getEmail());
					user.setPhone(userNode.getPhone());
					user.setMobile(userNode.getMobile());
					user.setActive(userNode.isActive());
					user.setMultipleLogin(userNode.isMultipleLogin());
				}
				// Lexicographic check. "4.1" and later, including "5.x" and "6.x", take this
				// branch, while "4.0".compareTo("4.1") is negative and falls to the 4.0 branch. A
				// null exportedVersion throws here, and the user is skipped.
				if (exportedVersion.compareTo(VERSION_41) >= 0) {
					/* Exports from 4.1 on carry the user type and module tags */
					UserType userType = UserType.valueOf(userNode.getUserType());
					user.setUserType(userType);
					for (Entry<String, String> permission : userNode.getPermissionMap().entrySet()) {
						boolean found = false;
						// Permissions are matched to the installed modules by exact tag. A tag
						// with no matching module is logged and dropped.
						for (ModuleIdentificator module : modules) {
							if (module.getTag().equals(permission.getKey())) {
								SecurityLevel level = SecurityLevel.getSecurityLevelForName(permission.getValue());
								user.addModulePermission(module, level);
								found = true;
								break;
							}
						}
						if (!found) {
							logger.warn("Can not import privileges for module \"" + permission.getKey()
									+ "\" which does not exist.");
						}
					}
				} else if (VERSION_40.equals(exportedVersion)) {
					/* Modules in 4.0 */
					for (Entry<String, String> permission : userNode.getPermissionMap().entrySet()) {
						if ("users".equals(permission.getKey())) {
							if (UserType.ADMIN.name().equals(permission.getValue())) {
								user.setUserType(UserType.ADMIN);
							} else if (UserType.USER.name().equals(permission.getValue())) {
								user.setUserType(UserType.USER);
							} else {
								user.setUserType(UserType.GUEST);
							}
						} else if ("misc".equals(permission.getKey())) {
							// misc permissions are not imported
						} else {
							boolean found = false;
							for (ModuleIdentificator module : modules) {
								if (module.getTag().equals(permission.getKey())
										|| module.getTag().equals(tranformModuleTag(permission.getKey()))) {
									if (UserType.ADMIN.name().equals(permission.getValue())
											|| SecurityLevel.WRITE.name().equals(permission.getValue())) {
										user.addModulePermission(module, SecurityLevel.WRITE);
									} else if (UserType.USER.name().equals(permission.getValue())
											|| SecurityLevel.READ.name().equals(permission.getValue())
											|| UserType.GUEST.name().equals(permission.getValue())) {
										user.addModulePermission(module, SecurityLevel.READ);
									}
									found = true;
									break;
								}
							}
							if (!found) {
								logger.warn("Can not import privileges for module \"" + permission.getKey()
										+ "\" which does not exist.");
							}
						}
					}
					// Falls back to GUEST only when no type was set, either by a "users" entry or
					// already on an existing user.
					if (user.getUserType() == null) {
						user.setUserType(UserType.GUEST);
					}
				}
				// Files that are neither 4.0 nor at least 4.1 reach this point with no permissions
				// added. An existing user is then saved with its permissions cleared.
				loginManager.saveOrUpdateUser(user);
				inserted++;
			} catch (Exception e) {
				logger.warn("Can not import user with username \"" + userNode.getUsername() + "\". Error: "
						+ e.getLocalizedMessage(), e);
			}
		}
		return inserted;
	}

	/**
	 * Used only in the 4.0 branch of populateUsers, as a second tag to try for a module key. It
	 * maps three keys to other tags and returns the empty string for any other key.
	 */
	private String tranformModuleTag(String key) {
		switch (key) {
		case "flow":
			return "netflow";
		case "media":
			return "medianet";
		case "multilog":
			return "eventlog";
		default:
			return "";
		}
	}

	/**
	 * Writes the stored password value unchanged, the user type by enum name, and each permission
	 * as a module tag with a level name. This is the shape that the 4.1-and-later branch of
	 * populateUsers reads back.
	 */
	public List<UserNode> getUserNodes(List<User> userList) {
		List<UserNode> userNodeList = new ArrayList<>();
		for (User user : userList) {
			UserNode userNodeNew = new UserNode();
			userNodeNew.setUsername(user.getUsername());
			userNodeNew.setPassword(user.getPassword());
			userNodeNew.setFirstName(user.getFirstName());
			userNodeNew.setLastName(user.getLastName());
			userNodeNew.setAddress(user.getAddress());
			userNodeNew.setEmail(user.getEmail());
			userNodeNew.setPhone(user.getPhone());
			userNodeNew.setMobile(user.getMobile());
			userNodeNew.setActive(user.isActive());
			userNodeNew.setUserType(user.getUserType().name());
			userNodeNew.setMultipleLogin(user.isMultipleLogin());
			for (Entry<ModuleIdentificator, SecurityLevel> permission : user.getModulePermissions().entrySet()) {
				userNodeNew.addPermission(permission.getKey().getTag(), permission.getValue().name());
			}
			userNodeList.add(userNodeNew);
		}
		return userNodeList;
	}
}
