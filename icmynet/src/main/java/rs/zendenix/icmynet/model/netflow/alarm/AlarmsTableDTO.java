/*
 * Base type for one alarm entry, plus static factories that choose the concrete subclass from a
 * node type and a view. createDTO maps those two strings to a subclass, and its constructor sends
 * the description through processSourceDescription so the subclass can parse extra fields out of
 * it. Level, activity, activator condition and the original description arrive through setters.
 * setSourceDescriptionForSearch reads the original description, so that value must be set first.
 * key() and subkey() supply grouping keys, and internalCopy together with each subclass's copy()
 * builds deep copies that include nested alarms.
 */
package rs.zendenix.icmynet.model.netflow.alarm;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.model.netflow.alarm.dto.ASAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.AllExportersAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.AllInterfacesAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.ConversationAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.HostAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.InterfaceAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.ProtocolAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.QosAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.ServiceAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.SubnetAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.SubnetSetAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.TotalAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.UserAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnetSet;

public abstract class AlarmsTableDTO {

	private static Logger logger = LogManager.getLogger(AlarmsTableDTO.class);

	/**
	 * Prefixes filled by setSourceDescriptionForSearch and returned by
	 * getDescriptionsForAlarmsModule; the field stays null until that method runs.
	 */
	protected List<String> searchSourceDescriptions;

	protected String originalSourceDescription;
	/**
	 * sourceDescription holds the form parsed for this subclass (and is the default key), while
	 * originalSourceDescription keeps the full text that search prefixes are cut from.
	 */
	protected String sourceDescription;
	protected Integer level;
	protected String activatorCond;
	protected Boolean isActive;
	/**
	 * Alarms merged into this one; AlarmsTableWrapperDTO fills it with all alarms that share a key
	 * or belong to the total group.
	 */
	protected List<AlarmsTableDTO> allAlarms;
	protected Integer count;
	
	/*
	 * PUBLIC STATIC
	 */

	// turn ex. INTERFACE(2-1)- into 2-1
	// or ex. EXPORTER(3) into 3
	public static String prepareSourceDescription(String sourceDescription) {

		// The group is greedy, so it spans from the first '(' to the last ')': "INTERFACE(2-1)-"
		// gives "2-1", and a string with no parentheses is returned unchanged.
		String pattern = "\\((.+)\\)";
		Pattern r = Pattern.compile(pattern);
		Matcher m = r.matcher(sourceDescription);

		if (m.find()) {
			return m.group(1);
		}
		
		return sourceDescription;
	}

	/**
	 * Returns null when the node type is neither a user nor an exporter/interface type and the
	 * view matches no case of the switch, because that switch has no default.
	 */
	public static AlarmsTableDTO createDTO(	String nodeType, String view, String parsedSourcedDescription,
											String originalSourceDescription, StructureSubnetSet subnetSet, String patternsTab){

		// 0. DEFAULT

		AlarmsTableDTO dto = null;

		if (nodeType.equals("allUsers") || nodeType.equals("domain")) {
			dto = new UserAlarmsTableDTO(parsedSourcedDescription);
		}
		// 1. ALL EXPORTERS AND INTERFACES

		else if (nodeType.equals("allExportersAndInterfaces")) {

			// Any view other than "allExporters" produces an interface-level entry here.
			if (view.equals("allExporters"))
				return new AllExportersAlarmsTableDTO(parsedSourcedDescription);

			return new AllInterfacesAlarmsTableDTO(parsedSourcedDescription);
		}

		// 2. SPECIFIC VIEWS

		else {
			switch (view) {

			case "conversation":
				dto = new ConversationAlarmsTableDTO(parsedSourcedDescription);
				break;

			case "interface":
				dto = new InterfaceAlarmsTableDTO(parsedSourcedDescription);
				break;

			case "service":
				dto = new ServiceAlarmsTableDTO(parsedSourcedDescription);
				break;

			case "host":
				dto = new HostAlarmsTableDTO(parsedSourcedDescription);
				break;

			case "protocol":
				dto = new ProtocolAlarmsTableDTO(parsedSourcedDescription);
				break;

			case "as":
				dto = new ASAlarmsTableDTO(parsedSourcedDescription);
				break;

			case "qos":
				dto = new QosAlarmsTableDTO(parsedSourcedDescription);
				break;

			case "subnet":
				
				// subnetSet is read only on this branch, so it must be non-null when the node type
				// is "subnetsets"; a set with no children is treated as a single subnet.
				if(nodeType.equals("subnetsets")){
					if (subnetSet.getChildren().size() == 0) {
						dto = new SubnetAlarmsTableDTO(parsedSourcedDescription);
					} else {
						dto = new SubnetSetAlarmsTableDTO(parsedSourcedDescription);
					}
				} else if(nodeType.equals("patterns") && patternsTab.equals("subnetSetsTab")){
					dto = new SubnetSetAlarmsTableDTO(parsedSourcedDescription);
				} else {
					dto = new SubnetAlarmsTableDTO(parsedSourcedDescription);
				}
				
				break;
			}
		}

		return dto;
	}

	public static AlarmsTableDTO createTotalDTO() {

		return new TotalAlarmsTableDTO();
	}

	/*
	*
	*
	* ALARMS TABLE DTO ABSTRACT
	*
	*
	*/

	protected AlarmsTableDTO() {
	}
	
	/**
	 * Lets the subclass process the incoming sourceDescription and stores it.
	 * 
	 * @param sourceDescription
	 */
	public AlarmsTableDTO(String sourceDescription) {
		
		// Runs the subclass hook before the subclass's own constructor body and field
		// initializers, so anything the hook stores can later be overwritten by field initializers
		// in the subclass.
		processSourceDescription(sourceDescription);
		
		this.sourceDescription = sourceDescription;
		
		// count starts at 0
		this.count = 0;
	}

	public AlarmsTableDTO(AlarmsTableDTO copy) {
		internalCopy(copy);
	}

	/**
	 * Deep copy: strings are copied into new objects and nested alarms are copied one by one
	 * through their copy(). The source must have non-null level, activatorCond and isActive,
	 * because those are unboxed or passed to new String.
	 */
	@SuppressWarnings("deprecation")
	public void internalCopy(AlarmsTableDTO copy) {
		this.sourceDescription = copy.sourceDescription != null ? new String(copy.sourceDescription) : null;
		this.level = copy.level.intValue();
		// A null count in the source becomes 0 in the copy.
		this.count = copy.count != null ? new Integer(copy.count) : 0;
		this.activatorCond = new String(copy.activatorCond);
		this.isActive = copy.isActive.booleanValue();
		this.originalSourceDescription = copy.originalSourceDescription != null ? new String(copy.originalSourceDescription) : null;

		if (copy.searchSourceDescriptions != null) {
			this.searchSourceDescriptions = new ArrayList<String>();
			for (String searchSourceDescription : copy.searchSourceDescriptions) {
				this.searchSourceDescriptions.add(new String(searchSourceDescription));
			}
		}

		if (copy.allAlarms != null) {
			this.allAlarms = new LinkedList<>();
			for (AlarmsTableDTO alarm : copy.allAlarms) {
				// Recurses: each nested alarm's copy() may call internalCopy again for its own
				// nested alarms.
				this.allAlarms.add(alarm.copy());
			}
		}
	}

	/**
	 * Subclasses return a new instance of their own type, which lets internalCopy and
	 * AlarmsTableWrapperDTO duplicate an alarm without knowing its concrete class.
	 */
	public abstract AlarmsTableDTO copy();

	/**
	 * Passes sourceDescription to {@link #internalProcessSourceDescription(String)},
	 * which subclasses can override to extract extra info from it, and then
	 * stores it. By default the processing does nothing.
	 * 
	 * @param sourceDescription
	 */
	public final void processSourceDescription(String sourceDescription) {
		internalProcessSourceDescription(sourceDescription);
		this.sourceDescription = sourceDescription;
	}

	/**
	 * Empty by default. Overrides run during construction, before the subclass's fields are
	 * initialised.
	 */
	public void internalProcessSourceDescription(String sourceDescription) {
	}
	
	/**
	 * Key returned by this method is used to classify one AlarmsTable object as
	 * one that comes are of the same "common group" that a 2nd object. So, if
	 * both objects have the same key they are of the same "common group".
	 * Default implementation returns sourceDescription.
	 * 
	 * 
	 * @return
	 */
	public String key() {
		// AlarmsTableWrapperDTO.filterAlarms groups specific alarms by this value, so an override
		// changes which alarms are merged into one result.
		return sourceDescription;
	}

	/**
	 * see {@link #key()}
	 * 
	 * @return
	 */
	public String subkey() {
		return null;
	}

	/**
	 * The pattern is not anchored, so find() takes the first run of digits anywhere, with an
	 * optional minus sign: "EXPORTER(3)-" gives 3 and "2-1" gives 2. A run of digits too large for
	 * a long makes Long.valueOf throw.
	 */
	protected static Long getLongFromTheStart(String sourceDescription) {

		Pattern pattern = Pattern.compile("\\-{0,1}\\d+");
		Matcher matcher = pattern.matcher(sourceDescription);
		if (matcher.find()) {
			String extractedNumber = matcher.group();
			return Long.valueOf(extractedNumber);
		}

		logger.error("There's been an error parsing '" + sourceDescription + "'");

		// When no digits are found, the error is logged and 0 is returned rather than an exception
		// being thrown.
		return (long) 0;
	}

	public String getActivatorCond() {
		return activatorCond;
	}

	public void setActivatorCond(String activatorCond) {
		this.activatorCond = activatorCond;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public Integer getLevel() {
		return level;
	}

	@SuppressWarnings("deprecation")
	public void setLevel(Integer level) {
		// Unboxes its argument, so level must be non-null.
		this.level = new Integer(level);
	}

	public List<AlarmsTableDTO> getAllAlarms() {
		return allAlarms;
	}

	public void setAllAlarms(List<AlarmsTableDTO> allAlarms) {
		this.allAlarms = allAlarms;
	}

	public Integer getCount() {
		return count;
	}

	@SuppressWarnings("deprecation")
	public void setCount(Integer count) {
		// Unboxes its argument, so count must be non-null.
		this.count = new Integer(count);
	}

	public String fetchOriginalSourceDescription() {
		return originalSourceDescription;
	}

	public void setOriginalSourceDescription(String sourceDescription) {
		this.originalSourceDescription = sourceDescription;
	}
	
	@Override
	public String toString(){
		return "SOURCE_DESC=" + originalSourceDescription + "\n" +
				"LEVEL=" + level + "\n" +
				"IS_ACTIVE=" + isActive + "\n" +
				"COUNT=" + count + "\n";
	}

	/**
	 * @return strings that will be used in Alarms module to explain what what
	 * 		   the alarms are.
	 */
	public List<String> getDescriptionsForAlarmsModule() {
		return searchSourceDescriptions;
	}

	/**
	 * Sets {@link #searchSourceDescriptions} with Descriptions that should be used for
	 * search. 
	 * 
	 * @param nodeType
	 * @param view
	 * @param nodeFirstId
	 * @param nodeSecondId
	 * @param interfaceSNMP
	 * @param subnetSet
	 * @param patternsTab
	 */
	public void setSourceDescriptionForSearch(String nodeType, String view, String nodeFirstId,
			String nodeSecondId, String interfaceSNMP, StructureSubnetSet subnetSet, String patternsTab) {

		// Each call replaces the list, so earlier prefixes are discarded.
		searchSourceDescriptions = new ArrayList<String>();

		switch (nodeType) {

		// 1. All exporters and interfaces
		case "allExportersAndInterfaces": {

			if (view.equals("allExporters")) {
				AllExportersAlarmsTableDTO alarm = ((AllExportersAlarmsTableDTO) this);
				// The exporter view searches both the exporter's own prefix and every interface
				// under it: exporter id 3 gives "EXPORTER(3)-" and "INTERFACE(3-".
				searchSourceDescriptions.add("EXPORTER(" + alarm.getExporterId() + ")-");
				searchSourceDescriptions.add("INTERFACE(" + alarm.getExporterId() + "-");
			} else {
				// The casts require that this object be of the subclass that createDTO builds for
				// the same node type and view; otherwise a ClassCastException is thrown.
				AllInterfacesAlarmsTableDTO alarm = ((AllInterfacesAlarmsTableDTO) this);
				searchSourceDescriptions.add("INTERFACE(" + alarm.getExporterId() + "-" + alarm.getInterfaceSNMP() + ")-");
			}

			break;
		}

		// 2. Exporters, subnets (sets), user domains and patterns;
		// if the view does not match, fall through to the next case
		case "exporters":
			
			// Cases fall through on purpose. When a view check fails, the next case's check is
			// tried, ending at default. For example, nodeType "exporters" with view "subnet"
			// matches the subnet check below, and view "host" ends at the original description.
			if (view.equals("interface") && !(this instanceof TotalAlarmsTableDTO)) {
				String firstPart = extractFirstPart(nodeType, view, nodeFirstId, nodeSecondId, interfaceSNMP,
						subnetSet, patternsTab);
				searchSourceDescriptions.add(firstPart);
				break;
			}
		case "subnets":
		case "subnetsets":
			
			// Total entries never take the prefix branches in this case or in the exporter and
			// pattern cases, so for them the chain can only end in the user check or at default.
			if (view.equals("subnet") && !(this instanceof TotalAlarmsTableDTO)) {
				String firstPart = extractFirstPart(nodeType, view, nodeFirstId, nodeSecondId, interfaceSNMP,
						subnetSet, patternsTab);
				searchSourceDescriptions.add(firstPart);
				break;
			}
		case "domain":
		case "allUsers":
			
			// This check has no Total exclusion, so a total entry with view "userDomain" or
			// "allUsers" still gets a prefix.
			if (view.equals("userDomain") || view.equals("allUsers")) {
				String firstPart = extractFirstPart(nodeType, view, nodeFirstId, nodeSecondId, interfaceSNMP,
						subnetSet, patternsTab);
				searchSourceDescriptions.add(firstPart);
				break;
			}
		case "patterns":
			
			if (view.equals("subnet") && !(this instanceof TotalAlarmsTableDTO)) {
				String firstPart = extractFirstPart(nodeType, view, nodeFirstId, nodeSecondId, interfaceSNMP,
						subnetSet, patternsTab);
				searchSourceDescriptions.add(firstPart);
				
				break;
			}
			
		// None of the above?
		// Then you only need one search source description, which is the
		// original
		default: {
			// The full original description is used as the only search string.
			searchSourceDescriptions.add(originalSourceDescription);
			break;
		}

		}

	}

	/**
	 * Only originalSourceDescription is read; the other parameters do not affect the result.
	 */
	private String extractFirstPart(String nodeType, String view, String nodeFirstId, String nodeSecondId,
			String interfaceSNMP, StructureSubnetSet subnetSet, String patternsTab) {
		// EXPORTER, INTERFACE, PATTERN, SET, SUBNET, USER
		String nodeTypes = "(EXPORTER|INTERFACE|PATTERN|SET|SUBNET|USER)";
		// An identifier is either a single number or two numbers joined by one or two hyphens,
		// e.g. "3", "2-1" or "4--7".
		String identifiers = "(\\d+-{1,2}\\d+|\\d+)";

		// Anchored at the start and ending with the hyphen after ')', so "INTERFACE(2-1)-rest"
		// yields "INTERFACE(2-1)-".
		Pattern pattern = Pattern.compile("^" + nodeTypes + "\\(" + identifiers + "\\)\\-");
		Matcher matcher = pattern.matcher(originalSourceDescription);

		if (matcher.find()) {
			String matchedString = matcher.group();
			return matchedString;
		}
		else {
			logger.error("Could not create search source description for:\n" + toString());
			// After logging, null is returned, and the caller adds that null to the search list as
			// is.
			return null;
		}
	}

}
