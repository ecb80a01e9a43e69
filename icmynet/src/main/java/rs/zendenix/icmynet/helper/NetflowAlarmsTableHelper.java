package rs.zendenix.icmynet.helper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.netflow.NetflowAlarmManagerImpl;
import rs.zendenix.icmynet.manager.netflow.StructureManager;
import rs.zendenix.icmynet.manager.netflow.StructureManagerImpl;
import rs.zendenix.icmynet.manager.netflow.UserMappingManager;
import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableWrapperDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.AllExportersAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.AllInterfacesAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.SubnetAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.SubnetSetAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.TotalAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.UserAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.structure.StructurePattern;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnet;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnetSet;
import rs.zendenix.icmynet.model.netflow.usermapping.EndUser;

public class NetflowAlarmsTableHelper {

	private static Logger logger = LogManager.getLogger(NetflowAlarmsTableHelper.class);

	private EntityManager em;

	private String nodeFirstId;
	private String nodeSecondId;
	private String nodeType;
	private String view;
	private String patternsTab;

	// variables for holding helper context
	private List<EndUser> endUsers;
	private List<StructureSubnet> subnets = null;
	private List<StructureSubnetSet> subnetSets = null;
	private StructureSubnetSet subnetSet = null;

	/**
	 * Each helper opens its own EntityManager; closeHelper must be called to release it.
	 */
	public NetflowAlarmsTableHelper(String nodeFirstId, String nodeSecondId, String nodeType, String view,
			String patternsTab) {
		this.nodeFirstId = nodeFirstId;
		this.nodeSecondId = nodeSecondId;
		this.nodeType = nodeType;
		this.view = view;
		this.patternsTab = patternsTab;

		// open entity manager
		this.em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
	}

	public void prepareSubnets() {

		StructureManager structureManager = new StructureManagerImpl();
		structureManager.setEm(em);

		boolean isSubnetView = this.view.equals("subnet");
		boolean isSubnetSetsNodeType = this.nodeType.equals("subnetsets");

		// An empty nodeSecondId is passed on as null rather than parsed.
		if (isSubnetView) {

			// retrieve subnets
			this.subnets = structureManager.getSubnetDirectDescendantsFor(Long.valueOf(this.nodeFirstId),
					this.nodeSecondId.equals("") ? null : Long.valueOf(this.nodeSecondId));

			// handle "subnetsets"
			if (isSubnetSetsNodeType) {
				Optional<StructureSubnetSet> optional = structureManager.getStructureSubnetSetFor(
						Long.valueOf(this.nodeFirstId), this.nodeSecondId.equals("") ? null : Long.valueOf(
								this.nodeSecondId));
				// Expects a set for these IDs; Optional.get throws NoSuchElementException when
				// none is returned.
				this.subnetSet = optional.get();
				// For a subnet-set node, the set's own subnets replace the direct descendants
				// fetched above.
				this.subnets = subnetSet.getSubnets();
			} else if (this.nodeType.equals("patterns") && this.patternsTab.equals("subnetSetsTab")) {
				// find full pattern object and retrieve only
				// its subnet sets
				StructurePattern pattern = structureManager
						.getStructure().stream()
						.filter(patternEl -> patternEl.getPatternId() == Long.valueOf(this.nodeFirstId).longValue())
						.findFirst()
						.get();
				// fetch subnet sets
				this.subnetSets = pattern.getSets();
			}
		}
	}

	public void prepareEndUsers() {

		if (this.nodeType.equals("domain")) {
			// retrieve end users
			try {
				UserMappingManager manager = new UserMappingManager();
				manager.setEm(this.em);
				this.endUsers = manager.findAllEndUsersForDomain(this.nodeFirstId);
			} catch (Exception e) {
				// On failure, endUsers keeps its previous value.
				logger.error("", e);
			}
		}
	}

	/**
	 * prepareSubnets must run first in subnet view, and prepareEndUsers must run first for domain
	 * nodes, because the lists read here are filled there. Total alarms skip subnet filtering.
	 */
	public boolean shouldIncludeAlarmInTheList(AlarmsTableDTO alarm) {

		// helping variable
		boolean isSubnetView = this.view.equals("subnet");
		// initial value for returning function
		boolean shouldIncludeInTheList = true;

		// action at Subnet view
		if (isSubnetView && !(alarm instanceof TotalAlarmsTableDTO)) {

			// determine what alarms are actually filter roots

			if (this.nodeType.equals("patterns")) {

				if(this.patternsTab.equals("subnetSetsTab")) {
					// for patterns we include whole subnet set. We need to find subnet sets
					// which belongs to pattern and filter them here.

					// match subnet sets by subnetSetId from alarm
					SubnetSetAlarmsTableDTO subnetSetAlarm = (SubnetSetAlarmsTableDTO) alarm;
					// subnetSets is filled only for patterns in the subnetSetsTab, which is the
					// only case that reaches this line.
					shouldIncludeInTheList = this.subnetSets.stream()
							.anyMatch(subnetSetEl -> subnetSetEl.getSubnetSetId() == subnetSetAlarm.getSubnetSetId()
									.longValue());
				} else {
					// if the current node is a pattern then subnets from this map represent
					// children so we continue filtering.
					SubnetAlarmsTableDTO subnetAlarm = (SubnetAlarmsTableDTO) alarm;
					shouldIncludeInTheList = this.subnets.stream()
							.anyMatch(subnet -> subnet.getSubnetId() == subnetAlarm.getSubnetId().longValue());
				}
			} else if (this.nodeType.equals("subnetsets")) {

				// if the current node is a set then subnets from this set represent
				// children so we continue filtering. But a set can consist of other
				// sets, so here we have to check in which type we are.

				if (this.subnetSet.getChildren().size() == 0) {
					// for subnets
					SubnetAlarmsTableDTO subnetAlarm = (SubnetAlarmsTableDTO) alarm;
					shouldIncludeInTheList = this.subnets.stream()
							.anyMatch(subnet -> subnet.getSubnetId() == subnetAlarm.getSubnetId().longValue());
				} else {
					// for subnet sets
					SubnetSetAlarmsTableDTO subnetSetAlarm = (SubnetSetAlarmsTableDTO) alarm;
					// When the set has child sets, the alarms are subnet-set alarms and are
					// matched against those children instead of subnets.
					shouldIncludeInTheList = this.subnetSet.getChildren().stream()
							.anyMatch(subnetSetEl -> subnetSetEl.getSubnetSetId() == subnetSetAlarm.getSubnetSetId()
									.longValue());
				}
			} else {

				// if the current node is a subnet then itself represent
				// filter root so we need to for both children and filter
				// root. If not then we filter out other subnets which
				// are not filter root nor they are children.
				SubnetAlarmsTableDTO subnetAlarm = (SubnetAlarmsTableDTO) alarm;
				// A subnet node is its own filter root, so alarms for the subnet itself pass as
				// well as those for its direct descendants.
				shouldIncludeInTheList = this.subnets.stream()
						.anyMatch(subnet -> subnet.getSubnetId() == subnetAlarm.getSubnetId().longValue())
						|| (!this.nodeSecondId.equals("")
								&& Long.valueOf(this.nodeSecondId).equals(subnetAlarm.getSubnetId()));
			}
		}

		// This check runs for any view, and for domain nodes it replaces any earlier result. An
		// alarm passes only when exactly one end user has its user ID.
		if (this.nodeType.equals("domain")) {

			UserAlarmsTableDTO userAlarm = (UserAlarmsTableDTO) alarm;
			shouldIncludeInTheList = this.endUsers.stream()
					.filter(endUserEl -> endUserEl.getUserId().longValue() == userAlarm.getUserId()).count() == 1;
		}

		return shouldIncludeInTheList;
	}

	public void additionalFiltering(NetflowAlarmManagerImpl manager, AlarmsTableWrapperDTO retWrapper,
			String timeframeStart, String timeframeEnd, String interfaceSNMP) {

		// Only the all-exporters view of the exporters-and-interfaces node folds interface alarms
		// into exporter rows.
		if (this.nodeType.equals("allExportersAndInterfaces") && this.view.equals("allExporters")) {

			// request the all interfaces view as well
			String interfacesTab = "allInterfaces";

			// make request for all interfaces
			AlarmsTableWrapperDTO wrapper = manager.getTableAlarmsNativeSql(this.nodeFirstId, this.nodeSecondId,
					this.nodeType, interfacesTab, timeframeStart, timeframeEnd, interfaceSNMP, this.patternsTab);

			// If the interfaces request returns no specific list, retWrapper is left as it was.
			List<AlarmsTableDTO> allInterfacesAlarms = wrapper.getSpecific();

			// prepare alarm list depending on both requests (all exporters + all
			// interfaces)
			if (retWrapper.getSpecific() != null && wrapper.getSpecific() != null) {

				// create a map for easier traversal, selecting alarm by exporter ID
				HashMap<Long, AllExportersAlarmsTableDTO> map = new HashMap<>();
				// populate map
				retWrapper.getSpecific().forEach(alarm -> {

					AllExportersAlarmsTableDTO alarmEl = (AllExportersAlarmsTableDTO) alarm;
					long exporterId = alarmEl.getExporterId();

					// don't save reference, make a copy
					AllExportersAlarmsTableDTO mapAlarm = new AllExportersAlarmsTableDTO(alarmEl);

					// If two alarms share an exporter ID, the later one replaces the earlier one
					// in the map.
					map.put(exporterId, mapAlarm);
				});

				// loop through all interfaces alarms and prepare data for the all
				// exporters view
				allInterfacesAlarms.forEach(interfaceAlarm -> {

					long exporterId = ((AllInterfacesAlarmsTableDTO) interfaceAlarm).getExporterId();
					boolean deletedCurrent = false;

					// Merge rules per exporter: an active interface alarm replaces an inactive
					// exporter alarm. When both have the same active state, counts add and the
					// lower level is kept. An inactive interface alarm leaves an active exporter
					// alarm unchanged. For example, an active exporter with count 3 and level 2,
					// plus an active interface with count 4 and level 1, gives count 7 and level
					// 1.
					AllExportersAlarmsTableDTO exporterAlarm = map.get(exporterId);

					// if this exporter ID doesn't exist in the all exporters alarms list
					// then add it now
					if (exporterAlarm == null) {

						// here we must make an exact copy by value, not reference
						AllExportersAlarmsTableDTO newAlarm = new AllExportersAlarmsTableDTO();
						newAlarm.internalCopy(interfaceAlarm);

						map.put(exporterId, newAlarm);
						// Inside forEach, return only skips to the next interface alarm.
						return;
					}

					// if current interface alarm is active but exporter is not set it as active
					// and swap values
					if (interfaceAlarm.getIsActive() && !exporterAlarm.getIsActive()) {

						// set values to exporter alarm
						exporterAlarm.internalCopy(interfaceAlarm);
						deletedCurrent = true;
					}

					if (!deletedCurrent && interfaceAlarm.getIsActive() == exporterAlarm.getIsActive()) {
						// increment current alarm count by alarm count of interface which
						// interface ID is exporter ID
						exporterAlarm.incrementCountBy(interfaceAlarm.getCount());

						// set smaller level of alarm
						if (interfaceAlarm.getLevel() < exporterAlarm.getLevel()) {
							exporterAlarm.setLevel(interfaceAlarm.getLevel());
						}
					}
				});

				// copy back values to retrieved alarms from the base query
				map.forEach((exporterId, exporterAlarm) -> {

					Optional<AlarmsTableDTO> allExportersAlarm = retWrapper.getSpecific().stream()
							.filter(alarm -> ((AllExportersAlarmsTableDTO) alarm).getExporterId()
									.longValue() == exporterId.longValue())
							.findFirst();

					if (!allExportersAlarm.isPresent()) {
						// Exporters found only through interfaces are appended, so the specific
						// list must accept add.
						retWrapper.getSpecific().add(exporterAlarm);
						return;
					}

					AllExportersAlarmsTableDTO retAlarm = (AllExportersAlarmsTableDTO) allExportersAlarm.get();
					retAlarm.internalCopy(exporterAlarm);
				});
			} else if (retWrapper.getSpecific() == null && wrapper.getSpecific() != null) {

				// if exporter doesn't have any alarms set but interfaces do have,
				// then manually create exporters array from interfaces array

				HashMap<Long, AllExportersAlarmsTableDTO> map = new HashMap<>();

				// fill map with data
				allInterfacesAlarms.forEach(interfaceAlarm -> {

					AllInterfacesAlarmsTableDTO interfaceAlarmEl = (AllInterfacesAlarmsTableDTO) interfaceAlarm;
					long exporterId = interfaceAlarmEl.getExporterId();

					// Here only counts are summed. Level and active state come from the first
					// interface alarm seen for each exporter. For example, counts 2 and 5 give 7.
					if (map.containsKey(exporterId)) {
						// increase count
						AllExportersAlarmsTableDTO selectedExporterAlarm = map.get(exporterId);
						selectedExporterAlarm.incrementCountBy(interfaceAlarmEl.getCount());
					} else {
						// create new exporter alarm
						AllExportersAlarmsTableDTO selectedExporterAlarm = new AllExportersAlarmsTableDTO();
						selectedExporterAlarm.internalCopy(interfaceAlarmEl);

						map.put(exporterId, selectedExporterAlarm);
					}
				});

				// construct a list
				List<AlarmsTableDTO> alarmList = new LinkedList<>();
				// HashMap iteration order decides the order of the resulting list.
				map.forEach((exporterId, alarm) -> {
					alarmList.add(alarm);
				});

				// set it to return wrapper
				retWrapper.setSpecific(alarmList);
			}
		}
	}

	/**
	 * These parameters shadow the helper's fields, and only the passed values are used.
	 */
	public void setSourceDescriptionForSearch(AlarmsTableWrapperDTO retWrapper, String nodeType, String view,
			String nodeFirstId, String nodeSecondId, String interfaceSNMP, StructureSubnetSet subnetSet,
			String patternsTab) {

		if (retWrapper.getSpecific() != null) {

			retWrapper.getSpecific().stream().forEach(specificAlarm -> specificAlarm.setSourceDescriptionForSearch(
					nodeType, view, nodeFirstId, nodeSecondId, interfaceSNMP, subnetSet, patternsTab));
		}

		if (retWrapper.getTotal() != null) {
			retWrapper.getTotal().setSourceDescriptionForSearch(nodeType, view, nodeFirstId, nodeSecondId, interfaceSNMP,
					subnetSet, patternsTab);
		}
	}

	/**
	 * Managers given this EntityManager must not be used after this call.
	 */
	public void closeHelper() {
		this.em.close();
	}

	public List<StructureSubnet> getSubnets() {
		return subnets;
	}

	public List<StructureSubnetSet> getSubnetSets() {
		return subnetSets;
	}

	public StructureSubnetSet getSubnetSet() {
		return subnetSet;
	}

	public List<EndUser> getEndUsers() {
		return endUsers;
	}

	public void setEndUsers(List<EndUser> endUsers) {
		this.endUsers = endUsers;
	}
}
