/*
 * Declares device-management operations that other code depends on through these signatures alone.
 * They cover lookups of devices and subdevices by id, address, type, vendor and tag, and paged
 * listing and counting of network devices and SNMP policies. They also cover upkeep of ignored
 * subnets, merging of discovered devices, subdevices and monitors, and building exporter IP
 * address sets and dated address maps. Several lookups come in pairs, where the second form adds a
 * NativeSqlLoader.DeviceLoadType that the caller picks.
 */
package rs.zendenix.icmynet.manager.device;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.core.IAbstractManager;
import rs.zendenix.icmynet.model.core.policy.LookingGlassPolicy;
import rs.zendenix.icmynet.model.core.policy.SnmpPolicy;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.DeviceProperty;
import rs.zendenix.icmynet.model.device.IgnoredSubnet;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Resource;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.device.Tag;
import rs.zendenix.icmynet.model.device.UserResource;
import rs.zendenix.icmynet.model.typology.DeviceType;
import rs.zendenix.icmynet.model.typology.SubdeviceCategory;
import rs.zendenix.icmynet.model.typology.SubdeviceType;
import rs.zendenix.icmynet.model.typology.VendorType;

/**
 * Interface definition of <code>Device</code> management.
 * 
 */
public interface DeviceManager extends IAbstractManager {

	Device findDeviceById(Long deviceId);

	/**
	 * Same lookup as the one-argument form, plus a NativeSqlLoader.DeviceLoadType chosen by the
	 * caller.
	 */
	Device findDeviceById(Long deviceId, NativeSqlLoader.DeviceLoadType mode);

	List<Device> findAllDevicesOnNetwork();

	List<Device> findAllDevicesOnNetworkWithSubdevices();

	List<Device> findAllDevicesFromInventory();

	Device findDeviceByAddress(IPAddress ipAddress);

	/**
	 * Address lookup paired with a NativeSqlLoader.DeviceLoadType, mirroring the findDeviceById
	 * overloads.
	 */
	Device findDeviceByAddress(IPAddress ipAddress, NativeSqlLoader.DeviceLoadType mode);

	List<Device> findDevicesBySubdeviceAddress(IPAddress ipAddress);

	List<Device> findAllDevicesByAddress(IPAddress ipAddress);

	Subdevice findSubdeviceById(Long subdeviceId);

	/**
	 * The SNMP index is passed as a String, together with the owning device.
	 */
	Subdevice findSubdeviceForOwnerWithSnmpIndex(Device owner, String snmpIndex);

	void assignLGPolicyToDevice(LookingGlassPolicy policy, Device device);

	LookingGlassPolicy findLGPolicyForDevice(Device device);

	List<Device> findDevicesByDeviceType(DeviceType deviceType);

	List<Device> findDevicesOnNetworkByDeviceType(DeviceType deviceType);

	List<Resource> findResourcesForSubdevice(Subdevice subdevice);

	List<UserResource> findUserResourcesForSubdevice(Subdevice subdevice);

	List<Subdevice> findSubdevicesForDevice(Device device);

	List<Subdevice> findSubdevicesForSubdeviceType(SubdeviceType subdeviceType);

	List<Subdevice> findSubdevicesForDeviceWithoutParent(Device device);

	List<Subdevice> findSubdevicesForDeviceWithoutParentAndSubdeviceCategory(Device device,
                                                                             SubdeviceCategory subdeviceCategory);

	List<Subdevice> findSubdevicesForSubdevice(Subdevice subdevice);

	Subdevice findInterfaceWithSnmpIndex(Device device, String snmpIndex);

	Subdevice findInterfaceWithId(Device device, Long interfaceId);

	/**
	 * Returns nothing, so its result can only show up in the list that was passed in.
	 */
	void sortSubdevicesByIndex(List<Subdevice> subdevices);

	/**
	 * Text filters on name and address, a sort field and order given as strings, and first and
	 * pageSize, which select one page of rows.
	 */
	List<Device> getDevicesOnNetwork(String nameFilter, String ipAddressFilter, String sortField, String sortOrder,
			int first, int pageSize);

	/**
	 * Takes the same two filters as getDevicesOnNetwork, so a pager can pair this count with the
	 * pages it fetches.
	 */
	Long getDevicesOnNetworkCount(String nameFilter, String ipAddressFilter);

	Long getDevicesOnNetworkCount();

	List<SnmpPolicy> findAllPolicies();

	/**
	 * Paged policy listing, with a name filter, string sort field and order, and first and
	 * pageSize, like the device paging.
	 */
	List<SnmpPolicy> getPolicies(String nameFilter, String sortField, String sortOrder, int first, int pageSize);

	/**
	 * Takes the same name filter as getPolicies, so the count can go with a filtered page.
	 */
	Long getPoliciesCount(String nameFilter);

	Long getPoliciesCount();

	Device saveDeviceWithProperties(Device device, List<DeviceProperty> properties);

	List<IgnoredSubnet> findAllIgnoredSubnets();

	/**
	 * Declares a checked Exception, so callers must catch it or declare it; removeIgnoredSubnet
	 * does the same.
	 */
	IgnoredSubnet addIgnoredSubnet(IgnoredSubnet ignoredSubnet) throws Exception;

	void removeIgnoredSubnet(IgnoredSubnet ignoredSubnet) throws Exception;

	/**
	 * The three merge variants all return a DeviceMergeResult. mergeDevicesByDiscoveryType also
	 * takes a DiscoveryType, which mergeSubdevice takes as well. Each merge takes the freshly
	 * discovered source first and the stored target second: the source is merged into the target
	 * and emptied, and a persistent source device is deleted.
	 */
	DeviceMergeResult mergeDevices(Device source, Device target);

    DeviceMergeResult fullMergeDevices(Device source, Device target);

	DeviceMergeResult mergeDevicesByDiscoveryType(Device source, Device target, DiscoveryType discoveryType);

	/**
	 * Unlike the device merges, this returns void, so no DeviceMergeResult with description lines
	 * comes back.
	 */
	void mergeSubdevice(Subdevice source, Subdevice target, DiscoveryType discoveryType);

	void mergeMonitor(Monitor source, Monitor target);

	List<Device> findDevicesExporterBySubdeviceAddress(IPAddress ipAddress);

	List<Device> findDevicesExporterBySubdeviceAddress(IPAddress ipAddress, NativeSqlLoader.DeviceLoadType loadType);

	Set<IPAddress> calculateIpAddressSet(Subdevice subdevice);

	/**
	 * Takes one address string that includes a mask and returns a single IPAddress.
	 */
	IPAddress calculateIpAddresses(String ipAddressWithMask);

	/**
	 * Maps each exporter address to a Date. The overload that follows does the same for a whole
	 * Device.
	 */
	Map<IPAddress, Date> calculateExporterIpAddressesMap(Subdevice subdevice);

	Map<IPAddress, Date> calculateExporterIpAddressesMap(Device device);

	void setUseNativeSql(boolean useNativeSql);

	Device removeExporterNature(Device device);

	/**
	 * Nests the per-device address-to-Date maps under their Device keys.
	 */
	Map<Device, Map<IPAddress, Date>> calculateAllExportersDatedIpAddressMap();

	List<Device> findDevicesOnNetworkByVendorType(VendorType vendorType);

	List<Device> findDevicesByVendorType(VendorType vendorType);

	List<Device> findDevicesOnNetworkWithoutVendor();

    List<Device> findDevicesOnNetworkByTag(Tag tag);

    List<Device> findExportersOnNetworkByTag(Tag tag);

    List<Device> findDevicesOnNetworkWithoutTag();

    List<Device> findExportersOnNetworkWithoutTag();

	Device saveDeviceTags(Device device, Set<Tag> tags);

	List<Subdevice> findSubdeviceForDeviceAndSubdeviceType(Device device, SubdeviceType subdeviceType);

	}
