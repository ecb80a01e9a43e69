package rs.zendenix.icmynet.manager.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.JpaUtils;
import rs.zendenix.icmynet.manager.TypeUtils;
import rs.zendenix.icmynet.model.core.policy.SnmpPolicy;
import rs.zendenix.icmynet.model.core.policy.SnmpPolicyPrivilege;
import rs.zendenix.icmynet.model.core.policy.SnmpVersion;
import rs.zendenix.icmynet.model.core.policy.Snmpv3AuthenticationProtocol;
import rs.zendenix.icmynet.model.core.policy.Snmpv3PrivacyProtocol;
import rs.zendenix.icmynet.model.core.policy.Snmpv3SecurityLevel;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.DeviceProperty;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Resource;
import rs.zendenix.icmynet.model.device.ResourceComposite;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.device.UserResource;
import rs.zendenix.icmynet.model.expression.Expression;
import rs.zendenix.icmynet.model.typology.DeviceType;
import rs.zendenix.icmynet.model.typology.DeviceTypeProperty;
import rs.zendenix.icmynet.model.typology.MonitorType;
import rs.zendenix.icmynet.model.typology.MonitorTypeType;
import rs.zendenix.icmynet.model.typology.ResourceCategory;
import rs.zendenix.icmynet.model.typology.ResourceClass;
import rs.zendenix.icmynet.model.typology.ResourceCompositeType;
import rs.zendenix.icmynet.model.typology.ResourceType;
import rs.zendenix.icmynet.model.typology.ScriptMonitorTypeOptions;
import rs.zendenix.icmynet.model.typology.SubdeviceCategory;
import rs.zendenix.icmynet.model.typology.SubdeviceType;
import rs.zendenix.icmynet.model.typology.ValueType;
import rs.zendenix.icmynet.model.typology.VendorType;

/**
 * 
 * 
 * Class for loading entities (monitors, devices, resources,...) via native SQL
 * query instead of querying the entity graph through hibernate. All the methods
 * get one or more entities by their relations (deviceId or any other).
 * 
 * The loaded device graphs are only partially filled, depending on the
 * requested DeviceLoadType.
 * 
 */
public class NativeSqlLoader {
	public enum DeviceLoadType {
		MINIMUM, // Get info on device, primary policy
		BASIC, // Get device types and interface subdevices with their resources
		FULL, // Get complete device details (BASIC query + properties + all subdevices + monitors)
		MONITORING // Get resources for given monitors
	}

	/**
	 * These fields are per-call state that init() replaces. Calls on one instance share them, so
	 * concurrent calls on the same instance would overwrite each other's state.
	 */
	private EntityManager em;
	private Device device;
	private Map<Integer, DeviceType> deviceTypeMap;
	private Map<Integer, DeviceTypeProperty> deviceTypePropertyMap;
	private Map<Integer, Subdevice> subdeviceMap;
	private Map<Integer, SubdeviceType> subdeviceTypeMap;
	private Map<Integer, Monitor> monitorMap;
	private Map<Integer, MonitorType> monitorTypeMap;
	private Map<Integer, ResourceType> resourceTypes;
	private Map<Integer, ResourceCompositeType> expressionResourceType;
	private Map<Integer, ResourceCompositeType> resourceCompositeTypes;
	
	public NativeSqlLoader() {
		init();
	}
	/**
	 * Must be called before any load method, since they all query through em.
	 */
	public void SetEm(EntityManager em) {
		this.em = em;
	}
	
	/**
	 * Loads list of enabled monitors with their types for given periods.
	 * Can be used for executing list of monitors by period.
	 * 
	 * @param periods The list of period ids to fetch.
	 * @return List of monitors for specified period ids.
	 */
	public List<Monitor> loadEnabledMonitorByPeriod(List<Integer> periods) {
		// This starts each call with empty maps, so nothing from a previous load leaks into this
		// one.
		init();

		List<Object[]> monitorResult = em
				.createNativeQuery("select m.id_monitor,  m.id_device, m.id_subdevice, m.charted, mt.id_monitor_type, \tmt.name, mt.type, mt.timeout, scr.options, scr.script_name from device.monitor m " + "inner join typology.monitor_type mt on m.id_monitor_type = mt.id_monitor_type "
						+ "left join typology.script_monitor_type_options scr on scr.id_monitor_type = mt.id_monitor_type "
						+ "where m.enabled = true and mt.period = any (" + getCsvFromCollection(periods) + ")")
				.getResultList();
		if (monitorResult.isEmpty()) {
			return new ArrayList<Monitor>();
		}
		Set<Integer> deviceIds = new HashSet<Integer>();
		Set<Integer> subdeviceIds = new HashSet<Integer>();
		// Device ids are collected here. Subdevice owners are resolved to their devices below,
		// before the device query runs.
		for (Object[] object : monitorResult) {
			// Collect owners of the monitors
			if (object[1] != null) {
				deviceIds.add((Integer) object[1]);
			} else if (object[2] != null) {
				subdeviceIds.add((Integer) object[2]);
			}
		}

		// Resolve the owning device of each subdevice through its parent chain
		Map<Integer, Integer> deviceSubdeviceMap = new HashMap<Integer, Integer>();
		if (subdeviceIds.size() > 0) {
			// The recursive query starts at each monitored subdevice and walks up through
			// id_parent. Each step keeps the starting id_subdevice and index but takes the
			// ancestor's id_device and id_parent. Only the row where an ancestor carries id_device
			// is kept, so each subdevice is paired with its owning device.
			List<Object[]> subdeviceResult = em
					.createNativeQuery("with recursive subdevice_device_relation as ( " + "select id_subdevice, id_device, index, id_parent from device.subdevice where id_subdevice = any (" + getCsvFromCollection(subdeviceIds) + ") " + "union all " + "select sdr.id_subdevice, sd.id_device, sdr.index, sd.id_parent from subdevice_device_relation sdr \t\tjoin device.subdevice sd on sdr.id_parent = sd.id_subdevice "
							+ ") select * from subdevice_device_relation where id_device is not null")
					.getResultList();
			// Each hierarchy subdevice now knows its device and can be mapped separately
			for (Object[] objects : subdeviceResult) {
				Integer id = (Integer) objects[0];
				// Process the current subdevice
				Subdevice s = new Subdevice();
				s.setId(id.longValue());
				s.setIndex((String) objects[2]);
				Integer deviceId = (Integer) objects[1];
				deviceSubdeviceMap.put(id, deviceId);
				deviceIds.add(deviceId);
				subdeviceMap.put(id, s);
			}
		}

		// Get devices with their primary policies
		Map<Integer, Device> deviceMap = new HashMap<Integer, Device>();
		// The left join gives null policy columns for a device with no primary policy, hence the
		// null check on column 2.
		List<Object[]> deviceResult = em
				.createNativeQuery("select d.id_device, d.ip_address, d.id_primary_policy, ps.name, ps.port, ps.retries, ps.timeout, ps.max_bulk_repetitions, ps.community, ps.privileges,  ps.snmp_version, ps.snmpv3_username, ps.snmpv3_auth_password, ps.snmpv3_priv_password, ps.snmpv3_security_level,  ps.snmpv3_authentication_protocol, ps.snmpv3_privacy_protocol from device.device d  left join policy.policy_snmp ps on d.id_primary_policy = ps.id_policy_snmp  where d.id_device = any(" + getCsvFromCollection(deviceIds) + ")")
				.getResultList();
		for (Object[] objects : deviceResult) {
			Integer id = (Integer) objects[0];
			// Each device is built once per id even if a row repeats.
			Device d = deviceMap.get(id);
			if (d == null) {
				d = new Device();
				d.setId(id.longValue());
				if (objects[1] != null) {
					d.setIpAddress(IPAddressFactory.createAddress(objects[1].toString()));
				}
				if (objects[2] != null) {
					SnmpPolicy sp = getSnmpPolicy(2, objects);
					d.setPrimaryPolicy(sp);
				}
				deviceMap.put(id, d);
			}
		}

		// Associate subdevices with needed devices
		for (Integer subdeviceId : deviceSubdeviceMap.keySet()) {
			Subdevice s = subdeviceMap.get(subdeviceId);
			Device d = deviceMap.get(deviceSubdeviceMap.get(subdeviceId));
			// Every resolved device id was added to deviceIds above, so its device is in deviceMap
			// whenever its row exists.
			d.addSubdevice(s);
		}

		// Complete the monitor set data
		Map<Integer, MonitorType> monitorTypeMap = new HashMap<Integer, MonitorType>();
		for (Object[] object : monitorResult) {
			Monitor m = new Monitor();
			Integer id = (Integer) object[0];
			m.setId(id.longValue());
			m.setCharted((Boolean) object[3]);
			
			// Only monitors with a device or subdevice owner go into monitorMap. An ownerless
			// monitor gets no resources and is not in the returned list. When both owner columns
			// are set, the device wins.
			if (object[1] != null) {
				deviceMap.get((Integer) object[1]).addMonitor(m);
				monitorMap.put(id, m);
			} else if (object[2] != null) {
				subdeviceMap.get((Integer) object[2]).addMonitor(m);
				monitorMap.put(id, m);
			}
			
			// Monitor type and script options
			Integer mtId = (Integer) object[4];
			String monitorTypeType = (String) object[6];
			Integer timeout = (Integer) object[7];
			
			String options = (String) object[8];
			String scriptName = (String) object[9];
			
			// Any type string other than SNMP, compared ignoring case, becomes SCRIPT. In
			// loadMonitors the match is exact.
			MonitorTypeType monitorTypeTypeEnum =
					monitorTypeType.equalsIgnoreCase(MonitorTypeType.SNMP.toString()) ?
							MonitorTypeType.SNMP : MonitorTypeType.SCRIPT;
			
			MonitorType mt = monitorTypeMap.get(mtId);
			if (mt == null) {
				mt = new MonitorType();
				mt.setId(mtId.longValue());
				mt.setName((String) object[5]);
				mt.setType(monitorTypeTypeEnum);
				mt.setTimeout(timeout);
				
				// Script options are attached to every monitor type, SNMP ones too. When the left
				// join found no options row, options and script name stay null. The options id
				// reuses the monitor type id.
				ScriptMonitorTypeOptions scriptOptions = new ScriptMonitorTypeOptions();
				scriptOptions.setOptions(options);
				scriptOptions.setScriptName(scriptName);
				scriptOptions.setId(mtId.longValue());
				scriptOptions.setMonitorType(mt);
				mt.setScriptMonitorTypeOptions(scriptOptions);
			}
			m.setMonitorType(mt);
		}
		// Resources are selected by the monitor ids gathered above, so monitorMap must be filled
		// before this call.
		loadResources(DeviceLoadType.MONITORING);
		// Needs resource composite types for monitor types
		loadCompositeResources(DeviceLoadType.MONITORING);
		// The order follows HashMap iteration, not the query order.
		return new ArrayList<Monitor>(monitorMap.values());
	}

	/**
	 * Returns list of devices that can be merged (primary ip address is not null).
	 * 
	 * @return List of devices loaded with BASIC details.
	 */
	public List<Device> getDevicesForMerge() {
		List<Device> devices = new ArrayList<Device>();
		List<Object> deviceResult = em.createNativeQuery("select d.id_device from device.device d where d.ip_address is not null").getResultList();
		for (Object object : deviceResult) {
			// Each loadDevice call resets the loader's maps. Only the returned Device objects
			// carry over between iterations.
			devices.add(loadDevice(((Integer) object).longValue(), null, DeviceLoadType.BASIC));
		}
		return devices;
	}
	
	/**
	 * DeviceId is same as Device.id for the specified device.
	 * Loads the complete device data with all its graphs.
	 * @param deviceId The id of the device to be loaded
	 * @return Device instance. Null is returned if device wasn't
	 * found for the specified deviceId.
	 */
	public Device loadDeviceById(Long deviceId) {
		return loadDevice(deviceId, null, DeviceLoadType.FULL);
	}
	/**
	 * DeviceId is same as Device.id for the specified device.
	 * Loads device with specified type of details.
	 * @param deviceId The id of the device to be loaded
	 * @return device instance.
	 * Null is returned if device wasn't found for the specified deviceId.
	 */
	public Device loadDeviceById(Long deviceId, DeviceLoadType loadType) {
		return loadDevice(deviceId, null, loadType);
	}

	/**
	 * Loads device with specified primary address and minimum details.
	 * Minimum details means only primary SNMP policy as defined by LoadDeviceType.
	 * @param address Primary device address.
	 * @return Device instance or null if not found.
	 */
	public Device loadDeviceByAddress(IPAddress address) {
		return loadDevice(null, address, DeviceLoadType.MINIMUM);
	}
	/**
	 * Loads device with specified primary address and specified type of details.
	 * @param address Primary device address.
	 * @return Device instance or null if not found.
	 */
	public Device loadDeviceByAddress(IPAddress address, DeviceLoadType loadType) {
		return loadDevice(null, address, loadType);
	}

	/**
	 * Finds netflow exporter (device) with specified IPv4 or IPv6 address.
	 * Only minimum device data is picked.
	 * @param address The address to look by
	 * @return List of netflow exporters. Note this should not return more than one device.
	 */
	public List<Device> loadExporterByInterfaceAddress(IPAddress address) {
		return loadExporterByInterfaceAddress(address, DeviceLoadType.MINIMUM);
	}
	
	/**
	 * Finds netflow exporter with same interface address found in devices subdevices - interfaces.
	 * @param address The address to look by
	 * @return List of netflow exporters. Note this should not return more than one device.
	 */
	public List<Device> loadExporterByInterfaceAddress(IPAddress address, DeviceLoadType loadType) {
		List<Device> exporters = new ArrayList<Device>();
		// host() drops any prefix length from the stored address, so only the bare address is
		// compared with address.toString(). Only addresses with date_exported set count.
		String queryStr = "select s.id_device from device.subdevice s "
				+ "inner join device.subdevice_ip_address sia ON s.id_subdevice = sia.id_subdevice "
				+ "where host(sia.ip_address::INET) = ?1 and sia.date_exported is not null";
		List<Object> deviceResult = em.createNativeQuery(queryStr)
				.setParameter(1, address.toString())
				.getResultList();
		// A device is returned only when exactly one row matches. No match, or several, gives an
		// empty list.
		if (deviceResult.size() == 1) {
			exporters.add(loadDevice(((Integer) deviceResult.get(0)).longValue(), null, loadType));
		}
		return exporters;
	}

	
	/**
	 * Loads and returns device graph based on one of the parameters specified.
	 * @param deviceId - Id of the device to be loaded
	 * @param address - Primary device address.
	 * @param loadType Instance of type DeviceLoadType.
	 * @return Device instance, null if device could not be found.
	 */
	private Device loadDevice(Long deviceId, IPAddress address, DeviceLoadType loadType) {
		// Each load starts with empty maps and a null device.
		init();

		// Get the device
		StringBuffer deviceQuery = new StringBuffer();
		deviceQuery.append("select d.id_device, d.name, d.description, d.ip_address, d.id_primary_policy, d.date_created, ")
				.append("vt.id_vendor_type, vt.oid, vt.name, vt.ind_system from device.device d ")
				.append("left join typology.vendor_type vt on d.id_vendor_type = vt.id_vendor_type ");
		if (deviceId != null) {
			deviceQuery.append("where id_device = " + deviceId);
		} else {
			deviceQuery.append("where ip_address = '" + address.toString() + "';");
		}

		List<Object[]> deviceResults = em.createNativeQuery(deviceQuery.toString()).getResultList();

		// The device field was reset to null by init(), so zero matching rows, or more than one,
		// make this return null rather than a device from an earlier call.
		if (deviceResults.size() != 1) {
			return device;
		}

		Object[] deviceResult = deviceResults.get(0);
		device = new Device();
		device.setId(((Integer) deviceResult[0]).longValue());
		device.setName((String) deviceResult[1]);
		device.setDescription((String) deviceResult[2]);
		if (deviceResult[3] != null) {
			device.setIpAddress(IPAddressFactory.createAddress(deviceResult[3].toString()));
		}
		Long primaryPolicyId = (deviceResult[4] == null) ? null : ((Integer) deviceResult[4]).longValue();
		device.setDateCreated((Date) deviceResult[5]);
		if (deviceResult[6] != null) {
			VendorType vt = new VendorType();
			Integer vtId = (Integer) deviceResult[6];
			vt.setId(vtId.longValue());
			vt.setOid((String) deviceResult[7]);
			vt.setName((String) deviceResult[8]);
			vt.setIndSystem((Boolean) deviceResult[9]);
			device.setVendorType(vt);
		}

		// SNMP Policies goes through device as well so will be loaded from here
		loadSnmpPolicies(loadType, primaryPolicyId);
		if (loadType == DeviceLoadType.MINIMUM) {
			return device;
		}

		// Get device types and, for FULL, device properties
		loadDeviceTypes();
		if (loadType == DeviceLoadType.FULL) {
			loadDeviceProperties();
		}

		// Load subdevices and ipAddressStringMap
		loadSubdevicesWithAddressess(loadType);
		
		// Load all monitors
		if (loadType == DeviceLoadType.FULL) {
			// Monitors must precede resources. The resource query includes monitor ids, and FULL
			// resource types link to monitorTypeMap.
			loadMonitors();
		}

		// Load all the resources
		loadResources(loadType);

		// Load additionally all the composite resources
		loadCompositeResources(DeviceLoadType.FULL);

		return device;
	}

	/**
	 * Completes the device graph with information about subdevices and its parent
	 * subdevices.
	 * Subdevice types, subdevice categories, and ipAddressStringMaps are loaded inside.
	 * 
	 * @param loadType Level of device details to be loaded.
	 */
	private void loadSubdevicesWithAddressess(DeviceLoadType loadType) {
		
		StringBuffer subdevicesQuery = new StringBuffer();
		subdevicesQuery.append("with recursive subdevices as (")
				.append(" select s.id_subdevice, s.id_parent, s.name, s.description, s.index, s.netflow_interface, s.marked_time, ")
				.append(" st.id_subdevice_type, st.id_device_type, st.oid_enumerator, st.ordering, sc.id_subdevice_category, sc.name, sc.description from device.subdevice s ")
				.append(" inner join typology.subdevice_type st on s.id_subdevice_type = st.id_subdevice_type ")
				.append(" inner join typology.subdevice_category sc on st.id_subdevice_category = sc.id_subdevice_category ")
				.append(" where id_device = " + device.getId().toString() + " ");
		// For BASIC only interfaces are taken as roots. The recursive part still adds all their
		// descendants, whatever their type.
		if (loadType == DeviceLoadType.BASIC) { // get only interfaces
			subdevicesQuery.append(" and st.id_subdevice_type = " + TypeUtils.interfaceSubdeviceType.getId() + " ");
		}
		// union all the child subdevices
		subdevicesQuery.append(" union all ")
				.append(" select sd.id_subdevice, sd.id_parent, sd.name, sd.description, sd.index, sd.netflow_interface, sd.marked_time, ")
				.append(" st.id_subdevice_type, st.id_device_type, st.oid_enumerator, st.ordering, sc.id_subdevice_category, sc.name, sc.description from device.subdevice sd ")
				.append(" inner join typology.subdevice_type st on sd.id_subdevice_type = st.id_subdevice_type ")
				.append(" inner join typology.subdevice_category sc on st.id_subdevice_category = sc.id_subdevice_category ")
				.append(" join subdevices ss on sd.id_parent = ss.id_subdevice ")
				.append(" ) ")
				.append(" select * from subdevices");

		List<Object[]> subdeviceResult = em.createNativeQuery(subdevicesQuery.toString()).getResultList();

		Map<Integer, Integer> subdeviceSubdeviceMap = new HashMap<Integer, Integer>();
		for (Object[] objects : subdeviceResult) {
			Integer id = (Integer) objects[0];
			Subdevice s = new Subdevice();
			s.setId(id.longValue());
			subdeviceMap.put(id, s);
			s.setName((String) objects[2]);
			s.setDescription((String) objects[3]);
			s.setIndex((String) objects[4]);
			s.setNetflowInterface((Boolean) objects[5]);
			s.setMarkedTime((Date) objects[6]);
			// Process subdevice type
			Integer stId = (Integer) objects[7];
			SubdeviceType st = subdeviceTypeMap.get(stId);
			if (st == null) {
				st = new SubdeviceType();
				st.setId(stId.longValue());
				st.setOidEnumerator((String) objects[9]);
				st.setOrdering((Integer) objects[10]);
				SubdeviceCategory sc = new SubdeviceCategory();
				Integer scId = (Integer) objects[11];
				sc.setId(scId.longValue());
				sc.setName((String) objects[12]);
				sc.setDescription((String) objects[13]);
				st.setSubdeviceCategory(sc);
				// This is null when the subdevice type's device type is not among this device's
				// loaded types.
				st.setDeviceType(deviceTypeMap.get((Integer) objects[8]));
				subdeviceTypeMap.put(stId, st);
			}
			s.setSubdeviceType(st);

			// Only top-level subdevices get the device. Children are reached through their parent,
			// linked in the pass below.
			if (objects[1] == null) {
				s.setDevice(device); // Top-level subdevice belongs directly to the device
			} else {
				subdeviceSubdeviceMap.put(id, (Integer) objects[1]);
			}
		}

		// Associate child subdevices with parent subdevices
		for (Map.Entry<Integer, Integer> keys : subdeviceSubdeviceMap.entrySet()) {
			Subdevice s = subdeviceMap.get(keys.getKey());
			Subdevice sParent = subdeviceMap.get(keys.getValue());
			s.setParent(sParent);
		}

		if (subdeviceMap.size() > 0) {
			List<Object[]> ipaddResult = em.createNativeQuery("select id_subdevice, ip_address, date_exported from device.subdevice_ip_address where id_subdevice = any(" + getCsvFromCollection(subdeviceMap.keySet()) + ")").getResultList();

			for (Object[] objects : ipaddResult) {
				// The map is keyed by the address text. A repeated address for one subdevice keeps
				// the date of the last row read.
				subdeviceMap.get((Integer) objects[0]).getIpAddressStringMap().put((String) objects[1], (Date) objects[2]);
			}

		}

	}

	/**
	 * Loads the properties of this device.
	 */
	private void loadDeviceProperties() {
		List<Object[]> propertyResult = em.createNativeQuery("select id_device_property, id_device_type_property, value, date_last_change from device.device_property dp  where id_device = " + device.getId().toString()).getResultList();
		for (Object[] objects : propertyResult) {
			DeviceProperty dp = new DeviceProperty();
			Integer id = (Integer) objects[0];
			dp.setId(id.longValue());
			dp.setValue((String) objects[2]);
			dp.setDateLastChange((Date) objects[3]);
			dp.setPropertyType(deviceTypePropertyMap.get((Integer) objects[1]));
			// The property is attached only through setDevice. Its type is null unless
			// loadDeviceTypes loaded that type property.
			dp.setDevice(device);
		}
	}

	/**
	 * 
	 * Loads SnmpPolicies depending on specified loadType. For FULL all policies of the
	 * device are loaded, otherwise only the primary one.
	 * @param loadType - Type of completeness of graph to be loaded
	 * @param primaryPolicyId Primary SnmpPolicy id from device to be loaded for
	 * certain loadType.
	 */
	private void loadSnmpPolicies(DeviceLoadType loadType, Long primaryPolicyId) {
		String policyQuery = "select id_policy_snmp, name, port, retries, timeout, max_bulk_repetitions, community, privileges, snmp_version,  snmpv3_username, snmpv3_auth_password, snmpv3_priv_password, snmpv3_security_level, snmpv3_authentication_protocol, snmpv3_privacy_protocol  from policy.policy_snmp where id_policy_snmp ";
		if (loadType == DeviceLoadType.FULL) {
			policyQuery += " in (select id_policy_snmp from policy.device_policy_snmp where id_device = " + device.getId().toString() + ")";
		} else {
			policyQuery += " = " + primaryPolicyId;
		}
		List<Object[]> policyResult = em.createNativeQuery(policyQuery).getResultList();
		for (Object[] objects : policyResult) {
			SnmpPolicy sp = getSnmpPolicy(0, objects);
			device.addSnmpPolicy(sp);
			// Long.equals never matches a null primaryPolicyId. Under FULL the primary policy is
			// set only if it is also among the device's linked policies.
			if (sp.getId().equals(primaryPolicyId)) {
				device.setPrimaryPolicy(sp);
			}
		}
	}

	/**
	 * Gets DeviceTypes based on given device Id.
	 * Loads types for this device with their properties and links parent types among them.
	 */
	private void loadDeviceTypes() {
		List<Object[]> deviceTypeResult = em
				.createNativeQuery("select dt.id_device_type, dt.id_parent, dt.name, dt.description, dtp.id_device_type_property, dtp.name, dtp.ordering, vt.id_value_type, vt.name  from typology.device_type dt  " + "left join typology.device_type_property dtp on dt.id_device_type = dtp.id_device_type  " + "left join typology.value_type vt  on dtp.id_value_type = vt.id_value_type  " + "where dt.id_device_type in  (select id_device_type from typology.device_device_type where id_device = "
						+ device.getId().toString() + ")")
				.getResultList();
		Map<Integer, Integer> deviceTypeParentMap = new HashMap<Integer, Integer>();
		for (Object[] objects : deviceTypeResult) {
			Integer id = (Integer) objects[0];
			DeviceType dt = deviceTypeMap.get(id);
			if (dt == null) {
				dt = new DeviceType();
				dt.setId(id.longValue());
				// The left join repeats a type once per property. The parent is recorded only on
				// the type's first row, and properties are added on every row.
				if (objects[1] != null) {
					deviceTypeParentMap.put(id, (Integer) objects[1]);
				}
				dt.setName((String) objects[2]);
				dt.setDescription((String) objects[3]);
				deviceTypeMap.put(id, dt);
				device.addDeviceType(dt);
			}
			// Property
			Integer dtpId = (Integer) objects[4];
			// A null property id means the type has no properties.
			if (dtpId != null) {
				DeviceTypeProperty dtp = new DeviceTypeProperty();
				dtp.setId(dtpId.longValue());
				dtp.setName((String) objects[5]);
				dtp.setOrdering((Integer) objects[6]);
				ValueType vt = new ValueType();
				Integer vtId = (Integer) objects[7];
				vt.setId(vtId.longValue());
				vt.setName((String) objects[8]);
				dtp.setValueType(vt);
				dt.addProperty(dtp);
				deviceTypePropertyMap.put(dtpId, dtp);
			}
		}
		// Set device type parents after all DTs were loaded
		for (Integer dtId : deviceTypeParentMap.keySet()) {
			DeviceType dt = deviceTypeMap.get(dtId);
			DeviceType dtParent = deviceTypeMap.get(deviceTypeParentMap.get(dtId));
			dt.setParent(dtParent);
		}
	}

	/**
	 * Loads all monitors for this device or its subdevices.
	 * Monitor types are loaded inside.
	 */
	private void loadMonitors() {
		String monitorQuery = "select m.id_monitor, m.id_device, m.id_subdevice, m.enabled, m.state, m.last_execution_time, m.date_created, m.date_modified, m.date_removed, m.charted, m.dirty,  mt.id_monitor_type, mt.id_device_type, mt.id_subdevice_type, mt.name, mt.description, mt.type, mt.period, mt.timeout, mt.enabled, mt.ordering, mt.charted  from device.monitor m  inner join typology.monitor_type mt on m.id_monitor_type = mt.id_monitor_type where m.id_device = "
				+ device.getId().toString();
		if (subdeviceMap.size() > 0) {
			// Monitors owned by any loaded subdevice are included, not only those on the device
			// itself.
			monitorQuery = monitorQuery + " or id_subdevice = any (" + getCsvFromCollection(subdeviceMap.keySet()) + ")";
		}
		List<Object[]> monitorResult = em.createNativeQuery(monitorQuery).getResultList();
		for (Object[] objects : monitorResult) {
			Integer id = (Integer) objects[0];
			Monitor m = new Monitor();
			m.setId(id.longValue());
			m.setEnabled((Boolean) objects[3]);
			m.setState((String) objects[4]);
			m.setLastExecutionTime((Date) objects[5]);
			m.setDateCreated((Date) objects[6]);
			m.setDateModified((Date) objects[7]);
			m.setDateRemoved((Date) objects[8]);
			m.setCharted((Boolean) objects[9]);
			m.setDirty((Boolean) objects[10]);

			// Monitor type for this monitor
			Integer mtId = (Integer) objects[11];
			MonitorType mt = monitorTypeMap.get(mtId);
			if (mt == null) {
				mt = new MonitorType();
				mt.setId(mtId.longValue());
				if (objects[12] != null) {
					mt.setDeviceType(deviceTypeMap.get((Integer) objects[12]));
				} else if (objects[13] != null) {
					mt.setSubdeviceType(subdeviceTypeMap.get((Integer) objects[13]));
				}
				mt.setName((String) objects[14]);
				mt.setDescription((String) objects[15]);
				String mtt = ((String) objects[16]);
				if (MonitorTypeType.SNMP.name().equals(mtt)) {
					mt.setType(MonitorTypeType.SNMP);
				} else if (MonitorTypeType.SCRIPT.name().equals(mtt)) {
					mt.setType(MonitorTypeType.SCRIPT);
				}
				mt.setPeriod((Integer) objects[17]);
				mt.setTimeout((Integer) objects[18]);
				mt.setEnabled((Boolean) objects[19]);
				mt.setOrdering((Integer) objects[20]);
				mt.setCharted((Boolean) objects[21]);
				
				monitorTypeMap.put(mtId, mt);
			}
			m.setMonitorType(mt);

			// A monitor with both owner columns set is attached to the device only. Unlike
			// loadEnabledMonitorByPeriod, every monitor goes into monitorMap here, owned or not.
			if (objects[1] != null) {
				device.addMonitor(m);
			} else if (objects[2] != null) {
				subdeviceMap.get((Integer) objects[2]).addMonitor(m);
			}
			monitorMap.put(id, m);
		}
	}

	/**
	 * Used to load all resources for all the monitors, subdevices, and device itself.
	 * For MONITORING only resources of the loaded monitors are loaded.
	 * Resource types are loaded inside.
	 * 
	 * @param loadType Instance of DeviceLoadType to be loaded.
	 */
	private void loadResources(DeviceLoadType loadType) {
		StringBuffer resourcesQuery = new StringBuffer();
		resourcesQuery
				.append(" select r.id_resource, r.id_device, r.id_subdevice, r.id_monitor, r.name, r.description, r.unit, ")
				.append(" r.oid, r.value, r.date_last_change, r.snmp_value, r.hidden, rt.id_resource_type, rt.id_device_type, rt.id_subdevice_type, ")
				.append(" rt.id_monitor_type, rt.name, rt.discriminator, rt.oid_prefix, rt.ind_name, rt.ind_description, rt.ordering, rt.ind_system, rt.ind_active, ")
				.append(" vt.id_value_type, vt.name, vt.ind_evid, vt.ind_resource, ")
				.append(" rc.id_resource_category, rc.name, rc.description, rc.unit, rc.ind_system ")
				.append(" from device.resource r left join typology.resource_type rt on r.id_resource_type = rt.id_resource_type ")
				.append(" left join typology.value_type vt on rt.id_value_type = vt.id_value_type ")
				.append(" left join typology.resource_category rc on rt.id_resource_category = rc.id_resource_category ")
				.append(" where ");
				
		if (loadType == DeviceLoadType.MONITORING) {
			// On this path only resources owned by the loaded monitors are selected.
			resourcesQuery.append(" id_monitor = any (" + getCsvFromCollection(monitorMap.keySet()) + ")");			
		} else {
			resourcesQuery.append(" id_device = " + device.getId().toString());
			if (subdeviceMap.size() > 0) {
				resourcesQuery.append(" or id_subdevice = any (" + getCsvFromCollection(subdeviceMap.keySet()) + ") ");
			}
			if (monitorMap.size() > 0) {
				resourcesQuery.append(" or id_monitor = any (" + getCsvFromCollection(monitorMap.keySet()) + ")");
			}
		}

		List<Object[]> resourcesResult = em.createNativeQuery(resourcesQuery.toString()).getResultList();

		// Process the results
		for (Object[] objects : resourcesResult) {
			Resource r = null;
			Integer rtId = (Integer) objects[12];
			// Init the resource
			if (rtId != null) {
				r = new Resource();
			} else {
				r = new UserResource();
				UserResource ur = (UserResource) r;
				ur.setName((String) objects[4]);
				ur.setDescription((String) objects[5]);
				ur.setUnit((String) objects[6]);
			}

			Integer id = (Integer) objects[0];
			r.setId(id.longValue());
			r.setOid((String) objects[7]);
			r.setValue((String) objects[8]);
			r.setDateLastChange((Date) objects[9]);
			r.setSnmpValue((Long) objects[10]);
			r.setHidden((Boolean) objects[11]);

			if (rtId != null) {
				ResourceType rt = resourceTypes.get(rtId);
				// New resource type
				if (rt == null) {
					rt = new ResourceType();
					rt.setId(rtId.longValue());
					rt.setName((String) objects[16]);
					String disc = (String) objects[17];
					if (ResourceClass.DEVICE_TYPE.name().equals(disc)) {
						rt.setDiscriminator(ResourceClass.DEVICE_TYPE);
					} else if (ResourceClass.DEVICE_SUBDEVICE_IDENT.name().equals(disc)) {
						rt.setDiscriminator(ResourceClass.DEVICE_SUBDEVICE_IDENT);
					} else if (ResourceClass.MONITOR_TYPE.name().equals(disc)) {
						rt.setDiscriminator(ResourceClass.MONITOR_TYPE);
					}
					rt.setOidPrefix((String) objects[18]);
					rt.setIndName((Boolean) objects[19]);
					rt.setIndDescription((Boolean) objects[20]);
					rt.setOrdering((Integer) objects[21]);
					rt.setIndSystem((Boolean) objects[22]);
					rt.setIndActive((Boolean) objects[23]);

					// ResourceType's value type
					Integer vtId = (Integer) objects[24];
					ValueType vt = new ValueType();
					vt.setId(vtId.longValue());
					vt.setName((String) objects[25]);
					vt.setIndEvid((Boolean) objects[26]);
					vt.setIndResource((Boolean) objects[27]);
					// ResourceType's resourceCategory
					Integer rcId = (Integer) objects[28];
					ResourceCategory rc = new ResourceCategory();
					rc.setId(rcId.longValue());
					rc.setName((String) objects[29]);
					rc.setDescription((String) objects[30]);
					rc.setUnit((String) objects[31]);
					rc.setIndSystem((Boolean) objects[32]);

					// Set both
					rt.setValueType(vt);
					rt.setResourceCategory(rc);

					// Plus the rt that connects resource with its parent element
					if (loadType == DeviceLoadType.FULL) {
						if (objects[13] != null) {
							rt.setDeviceType(deviceTypeMap.get((Integer) objects[13]));
						} else if (objects[14] != null) {
							rt.setSubdeviceType(subdeviceTypeMap.get((Integer) objects[14]));
						} else if (objects[15] != null) {
							rt.setMonitorType(monitorTypeMap.get((Integer) objects[15]));
						}
					}
					resourceTypes.put(rtId, rt);
				}

				// Resource's ResourceType
				r.setResourceType(rt);
			}

			// Place the resource
			// First check device
			if (objects[1] != null) {
				device.addResource(r);
				// Then subdevice
			} else if (objects[2] != null) {
				subdeviceMap.get((Integer) objects[2]).addResource(r);
			// Then monitor
			} else if (objects[3] != null) {
				monitorMap.get((Integer) objects[3]).addResource(r);
			}

		}
	}

	/**
	 * Loads resource composites for all the loaded monitors, with their composite types
	 * and the expressions of these composite types.
	 * For MONITORING only minimal composite type data is loaded.
	 * @param loadType Instance of DeviceLoadType to be loaded.
	 */
	private void loadCompositeResources(DeviceLoadType loadType) {
		// With no monitors there is nothing to select by. This exit is also what keeps BASIC and
		// MINIMUM loads from querying composites.
		if (monitorMap.size() == 0) {
			return;
		}
		List<Object[]> resourceCompositesResult = em
				.createNativeQuery(
						"select rc.id_resource_composite, rc.id_monitor, rc.value, rc.hidden,  rct.id_resource_composite_type, rct.id_monitor_type, rct.id_expression, rct.ordering, rct.ind_system, rct.ind_active, rct.hidden,  rcc.id_resource_category, rcc.name, rcc.description, rcc.unit, rcc.ind_system  from device.resource_composite rc  "
								+ "left join typology.resource_composite_type rct on rc.id_resource_composite_type = rct.id_resource_composite_type  " + "left join typology.resource_category rcc on rct.id_resource_category = rcc.id_resource_category  "
								+ "where id_monitor = any (" + getCsvFromCollection(monitorMap.keySet()) + ")")
				.getResultList();
		if (resourceCompositesResult.isEmpty()) {
			return;
		}
		for (Object[] objects : resourceCompositesResult) {
			ResourceComposite rc = new ResourceComposite();
			Integer id = (Integer) objects[0];
			rc.setId(id.longValue());
			rc.setValue((Double) objects[2]);
			rc.setHidden((Boolean) objects[3]);
			// set the resource composite type
			Integer rctId = (Integer) objects[4];
			ResourceCompositeType rct = resourceCompositeTypes.get(rctId);
			if (rct == null) {
				rct = new ResourceCompositeType();
				rct.setId(rctId.longValue());
				// The type is keyed by its expression id so the expression query below can find
				// the composite type that owns each expression.
				expressionResourceType.put((Integer) objects[6], rct);

				// Minimum is to get composite resource with value
				ResourceCategory rcc = new ResourceCategory();
				// For MONITORING the category carries only its name and has no id.
				rcc.setName((String) objects[12]);
				rct.setResourceCategory(rcc);

				if (loadType != DeviceLoadType.MONITORING) {
					rct.setOrdering((Integer) objects[7]);
					rct.setIndSystem((Boolean) objects[8]);
					rct.setIndActive((Boolean) objects[9]);
					rct.setHidden((Boolean) objects[10]);

					Integer rccId = (Integer) objects[11];
					rcc.setId(rccId.longValue());
					rcc.setDescription((String) objects[13]);
					rcc.setUnit((String) objects[14]);
					rcc.setIndSystem((Boolean) objects[15]);

					// Since monitor type is loaded in loadMonitors
					monitorTypeMap.get((Integer) objects[5]).addResourceCompositeType(rct);
				}
				resourceCompositeTypes.put(rctId, rct);
			}
			rc.setResourceCompositeType(rct);
			monitorMap.get((Integer) objects[1]).addResourceComposite(rc);
		}

		// Load the expressions of all composite types in one query
		List<Expression> expressions = em.createNamedQuery("Expression.findByIds", Expression.class).setParameter("ids", expressionResourceType.keySet()).getResultList();
		for (Expression expression : expressions) {
			expression.toString();	// force loading
			// Expression ids are Long while the map keys are Integer, hence intValue().
			expressionResourceType.get(expression.getId().intValue()).setExpression(expression);
		}
		// Runs after every expression has been loaded and attached.
		JpaUtils.removeProxiesFor(expressions);
	}

	/**
	 * Loads SNMP policy from given result set.
	 * @return SnmpPolicy instance.
	 */
	private SnmpPolicy getSnmpPolicy(int offset, Object[] objects) {
		SnmpPolicy sp = new SnmpPolicy();
		Integer id = (Integer) objects[offset + 0];
		sp.setId(id.longValue());
		sp.setName((String) objects[offset + 1]);
		sp.setPort((Integer) objects[offset + 2]);
		sp.setRetries((Integer) objects[offset + 3]);
		sp.setTimeoutMilliseconds((Integer) objects[offset + 4]);
		sp.setMaxBulkRepetitions((Integer) objects[offset + 5]);
		sp.setCommunity((String) objects[offset + 6]);
		String privileges = (String) objects[offset + 7];
		// Any value other than READ_WRITE, null included, becomes READ.
		sp.setPrivileges(SnmpPolicyPrivilege.READ_WRITE.name().equals(privileges) ? SnmpPolicyPrivilege.READ_WRITE : SnmpPolicyPrivilege.READ);
		String version = (String) objects[offset + 8];
		// An unknown version leaves the version unset. SNMPv3 fields are read only for SNMPv3, and
		// an unknown level or protocol leaves that field unset.
		if (SnmpVersion.SNMPv1.name().equals(version)) {
			sp.setSnmpVersion(SnmpVersion.SNMPv1);
		} else if (SnmpVersion.SNMPv2c.name().equals(version)) {
			sp.setSnmpVersion(SnmpVersion.SNMPv2c);
		} else if (SnmpVersion.SNMPv3.name().equals(version)) {
			sp.setSnmpVersion(SnmpVersion.SNMPv3);
			sp.setSnmpv3Username((String) objects[offset + 9]);
			sp.setSnmpv3AuthPassword((String) objects[offset + 10]);
			sp.setSnmpv3PrivPassword((String) objects[offset + 11]);
			String level = (String) objects[offset + 12];
			if (Snmpv3SecurityLevel.NO_AUTH_NO_PRIV.name().equals(level)) {
				sp.setSnmpv3SecurityLevel(Snmpv3SecurityLevel.NO_AUTH_NO_PRIV);
			} else if (Snmpv3SecurityLevel.AUTH_NO_PRIV.name().equals(level)) {
				sp.setSnmpv3SecurityLevel(Snmpv3SecurityLevel.AUTH_NO_PRIV);
			} else if (Snmpv3SecurityLevel.AUTH_PRIV.name().equals(level)) {
				sp.setSnmpv3SecurityLevel(Snmpv3SecurityLevel.AUTH_PRIV);
			}
			String authProtocol = (String) objects[offset + 13];
			if (Snmpv3AuthenticationProtocol.SHA.name().equals(authProtocol)) {
				sp.setSnmpv3AuthenticationProtocol(Snmpv3AuthenticationProtocol.SHA);
			} else if (Snmpv3AuthenticationProtocol.MD5.name().equals(authProtocol)) {
				sp.setSnmpv3AuthenticationProtocol(Snmpv3AuthenticationProtocol.MD5);
			} else if (Snmpv3AuthenticationProtocol.SHA256.name().equals(authProtocol)) {
				sp.setSnmpv3AuthenticationProtocol(Snmpv3AuthenticationProtocol.SHA256);
			} else if (Snmpv3AuthenticationProtocol.SHA512.name().equals(authProtocol)) {
				sp.setSnmpv3AuthenticationProtocol(Snmpv3AuthenticationProtocol.SHA512);
			}
			String privProtocol = (String) objects[offset + 14];
			if (Snmpv3PrivacyProtocol.AES128.name().equals(privProtocol)) {
				sp.setSnmpv3PrivacyProtocol(Snmpv3PrivacyProtocol.AES128);
			} else if (Snmpv3PrivacyProtocol.AES192.name().equals(privProtocol)) {
				sp.setSnmpv3PrivacyProtocol(Snmpv3PrivacyProtocol.AES192);
			} else if (Snmpv3PrivacyProtocol.AES256.name().equals(privProtocol)) {
				sp.setSnmpv3PrivacyProtocol(Snmpv3PrivacyProtocol.AES256);
			} else if (Snmpv3PrivacyProtocol.DES.name().equals(privProtocol)) {
				sp.setSnmpv3PrivacyProtocol(Snmpv3PrivacyProtocol.DES);
			} else if (Snmpv3PrivacyProtocol.TRIPLE_DES.name().equals(privProtocol)) {
				sp.setSnmpv3PrivacyProtocol(Snmpv3PrivacyProtocol.TRIPLE_DES);
			}
		}
		return sp;
	}

	/**
	 * Returns a VALUES list from given collection of integers.
	 * e.g. [1, 2, 3] will be returned as <br>VALUES (1),(2),(3)<br>
	 * @param collection Collection of integers to get values for.
	 * @return Text for query where subquery compares with this "values" subselect.
	 */
	private String getCsvFromCollection(Collection<Integer> collection) {
		StringBuffer sb = new StringBuffer("VALUES ");
		for (Integer number : collection) {
			sb.append('(').append(number).append("),");
		}
		if (collection.size() > 0) {
			sb.setLength(sb.length() - 1);	// removes trailing comma
		}
		return sb.toString();
	}

	/**
	 * Called before any monitors or device is loaded to have clean maps.
	 */
	private void init() {
		device = null;
		deviceTypeMap = new HashMap<>();
		deviceTypePropertyMap = new HashMap<>();
		subdeviceMap = new HashMap<>();
		subdeviceTypeMap = new HashMap<>();
		monitorMap = new HashMap<>();
		monitorTypeMap = new HashMap<>();
		resourceTypes = new HashMap<>();
		expressionResourceType = new HashMap<>();
		resourceCompositeTypes = new HashMap<>();
	}
}
