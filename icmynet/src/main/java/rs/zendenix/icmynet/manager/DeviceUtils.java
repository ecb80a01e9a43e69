package rs.zendenix.icmynet.manager;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.device.DeviceManager;
import rs.zendenix.icmynet.manager.device.DeviceManagerImpl;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.IgnoredSubnet;
import rs.zendenix.icmynet.model.device.Resource;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.device.SubdeviceEquals;
import rs.zendenix.icmynet.model.typology.DeviceType;

/**
 * Helper class for device work
 */
public class DeviceUtils {

	private static final String ALIAS_OID_PREFIX = ".1.3.6.1.2.1.31.1.1.1.18.";
	private static final String DESCRIPTION_OID_PREFIX = ".1.3.6.1.2.1.2.2.1.2.";
	private static final String MAC_OID_PREFIX = ".1.3.6.1.2.1.2.2.1.6.";
	
	public static final String DEFAULT_DEVICE_NAME = "Device_";
	public static final String DEFAULT_EXPORTER_NAME = "Exporter_";
	public static final String DEFAULT_INTERFACE_NAME = "Interface_";
	
	/**
	 * Matches MAC values made only of zero octets, such as "00:00:00". These count as no MAC, so
	 * they never make two interfaces match.
	 */
	public final static Pattern notMacPattern = Pattern.compile("(00:)*00");

	/**
	 * Reloaded by refreshIgnoredSubnets. If a load throws, the previous value is kept, which is
	 * null before the first successful load.
	 */
	public static List<IgnoredSubnet> ignoredSubnets;

	// one week in milliseconds
	public static long SUBDEVICE_EXPIRE_DURATION = 604800000L;

	static {
		// Runs once on class initialization, so the first use of DeviceUtils opens an entity
		// manager and queries the database.
		refreshIgnoredSubnets();
	}
	
	/**
	 * Replaces the shared list with a fresh query. Exceptions are printed and swallowed, leaving
	 * the old list in place. The entity manager is closed on both paths.
	 */
	public static void refreshIgnoredSubnets() {
		EntityManager initEm = null;
		try {
			initEm = EntityManagerProvider.empInstance.getEmf().createEntityManager();
			DeviceManager dm = new DeviceManagerImpl();
			dm.setEm(initEm);
			
			ignoredSubnets = dm.findAllIgnoredSubnets();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (initEm != null)
				initEm.close();
		}
	}
	
	/**
	 * See if two candidate subdevices are same based on IP address or candidate device's OID values<br>
	 * 
	 * @param s1
	 *            Subdevice 1
	 * @param s2
	 *            Subdevice 2
	 * @return <code>SubdeviceEquals.STRONG</code> if any of the condition STRONG equality condition is met<br>
	 *         <code>SubdeviceEquals.WEAK</code> if any of the condition WEAK equality condition is met<br>
	 *         <code>SubdeviceEquals.NONE</code> if none of the condition is met<br>
	 */
	public static SubdeviceEquals areCandidatesSubdevices(Subdevice s1, Subdevice s2) {
		// The description only counts when s1 has a non-empty one. For interfaces, STRONG needs a
		// shared address plus an equal description, or an equal usable MAC plus either of those.
		// WEAK needs a non-null name and index that both match.
		boolean sameAddress = false;
		boolean sameMac = false;
		boolean sameDesc = false;

		if (s1.getDescription() != null && s1.getDescription().length() > 0)
			sameDesc = s1.getDescription().equals(s2.getDescription());

		if (TypeUtils.interfaceSubdeviceType.equals(s1.getSubdeviceType())) {
			DeviceManager dm = new DeviceManagerImpl();
			// check IP addresses
			Set<IPAddress> ipAddressSet1 = dm.calculateIpAddressSet(s1);
			Set<IPAddress> ipAddressSet2 = dm.calculateIpAddressSet(s2);
			Set<IPAddress> ipaddrs1 = getIpAddressesWithoutMask(ipAddressSet1);
			Set<IPAddress> ipaddrs2 = getIpAddressesWithoutMask(ipAddressSet2);
			// retainAll works on a fresh copy, so the sets from calculateIpAddressSet stay
			// untouched. After intersecting, addresses inside an ignored subnet are dropped so
			// they cannot link two interfaces.
			ipaddrs1.retainAll(ipaddrs2);
			// These are collected first and removed after the loop, because removing from ipaddrs1
			// while iterating it would throw ConcurrentModificationException.
			Set<IPAddress> ignoredAddresses = new HashSet<IPAddress>();
			List<IgnoredSubnet> subnets = ignoredSubnets;
			if (subnets != null) {
				for(IgnoredSubnet is : subnets) {
					for(IPAddress ip : ipaddrs1) {
						if (ip.fitsInto(is.getIpAddress()))
							ignoredAddresses.add(ip);
					}
				}
			}
			ipaddrs1.removeAll(ignoredAddresses);
			sameAddress = !ipaddrs1.isEmpty();
			if (sameAddress && sameDesc)
				return SubdeviceEquals.STRONG;
			
			
			// check additional OID values MAC address
			String macValue = getResourceValue(s1.getResourceList(), MAC_OID_PREFIX + s1.getIndex());
			// The MAC is only usable when present, not "Unknown" and not all zeros. s2's value is
			// compared as it stands.
			if (macValue != null && !macValue.isEmpty() && !"Unknown".equals(macValue)) {
				Matcher m = notMacPattern.matcher(macValue);
				if (!m.matches()) {
					if (macValue.equals(getResourceValue(s2.getResourceList(), MAC_OID_PREFIX + s2.getIndex())))
						sameMac = true;
				}
			}
			
			if (sameMac && (sameAddress || sameDesc))
				return SubdeviceEquals.STRONG;
		}	
		// check name and index
		if (s1.getName() != null && s1.getName().equals(s2.getName()) &&
				s1.getIndex() != null && s1.getIndex().equals(s2.getIndex()))
			
				return SubdeviceEquals.WEAK;
		return SubdeviceEquals.NONE;
	}
	
	/**
	 * Checks if subdevices are same based on IP address and parameter OID values<br>
	 * If IP addresses are same and additional OID values are same these subdevices are seen as same device<br>
	 */
	public static boolean areSameSubdevices(Subdevice s1, Subdevice s2) {
		
		// All five checks must hold. For non-interface subdevices the address, description and MAC
		// flags stay false, so only interfaces can return true.
		boolean[] sameValues = sameSubdevicesCheck(s1, s2);
		return sameValues[0] && sameValues[1] && sameValues[2] && sameValues[3] && sameValues[4];
	}
	
	/**
	 * Returns count of checks with matching values.
	 */
	public static int getSameSubdevicesMatchCount(Subdevice s1, Subdevice s2) {
		// The count ranges from 0 to 5. A non-interface subdevice scores at most 2, for name and
		// index.
		boolean[] sameValues = sameSubdevicesCheck(s1, s2);	
		
		int cnt=0;
		for(boolean sameValue : sameValues)
			if(sameValue)
				cnt++;
		
		return cnt;
	}
	
	/**
	 * Flags come back in a fixed order that callers rely on: address, description, MAC, name,
	 * index. Unlike the candidate check, the address sets must be fully equal, and two nulls count
	 * as equal for MAC and description.
	 */
	private static boolean[] sameSubdevicesCheck(Subdevice s1, Subdevice s2) {
		boolean[] sameValues = new boolean[5];
				
		boolean sameAddress = false;
		boolean sameMac = false;
		boolean sameDesc = false;
		if (TypeUtils.interfaceSubdeviceType.equals(s1.getSubdeviceType())) {
			DeviceManager dm = new DeviceManagerImpl();
			// check IP addresses
			Set<IPAddress> ipAddressSet1 = dm.calculateIpAddressSet(s1);
			Set<IPAddress> ipAddressSet2 = dm.calculateIpAddressSet(s2);
			Set<IPAddress> ipaddrs1 = getIpAddressesWithoutMask(ipAddressSet1);
			Set<IPAddress> ipaddrs2 = getIpAddressesWithoutMask(ipAddressSet2);
			sameAddress = ipaddrs1.equals(ipaddrs2);
			
			// check additional OID values for MAC address, Description
			String macValue1 = getResourceValue(s1.getResourceList(), MAC_OID_PREFIX + s1.getIndex());
			String macValue2 = getResourceValue(s2.getResourceList(), MAC_OID_PREFIX + s2.getIndex());
			if (macValue1 == null)
				sameMac = macValue2 == null;
			else 
				sameMac = macValue1.equals(macValue2);
			
			// The alias is preferred. The description OID is read only when the alias is missing
			// or empty.
			String descriptionValue1 = getResourceValue(s1.getResourceList(), ALIAS_OID_PREFIX + s1.getIndex());
			if (descriptionValue1 == null || descriptionValue1.isEmpty())
				descriptionValue1 = getResourceValue(s1.getResourceList(), DESCRIPTION_OID_PREFIX + s1.getIndex());
			
			String descriptionValue2 = getResourceValue(s2.getResourceList(), ALIAS_OID_PREFIX + s2.getIndex());
			if (descriptionValue2 == null || descriptionValue2.isEmpty())
				descriptionValue2 = getResourceValue(s2.getResourceList(), DESCRIPTION_OID_PREFIX + s2.getIndex());			
			
			if (descriptionValue1 == null)
				sameDesc = descriptionValue2 == null;
			else 
				sameDesc = descriptionValue1.equals(descriptionValue2);
		}
		
		boolean sameName = (s1.getName() == null ? s2.getName() == null : s1.getName().equals(s2.getName()));
		
		// s1's index must be non-null, or a NullPointerException is thrown.
		boolean sameIndex = s1.getIndex().equals(s2.getIndex());
		
		sameValues[0] = sameAddress;
		sameValues[1] = sameDesc;
		sameValues[2] = sameMac;
		sameValues[3] = sameName;
		sameValues[4] = sameIndex;
			
		return sameValues;
	}
	
	/**
	 * Returns the value of the first resource whose OID matches exactly, or null for a null list
	 * or no match. The OID is a prefix plus the subdevice index, e.g. MAC_OID_PREFIX + "3".
	 */
	private static String getResourceValue(List<Resource> list, String oid) {
		if (list != null) {
			for (Resource res : list) {
				if (oid.equals(res.getOid()))
					return res.getValue();
			}
		}
		
		return null;
	}
	
	/**
	 * Compare two devices in order to adjust discovered device and its corresponding DB device
	 * @param device1 Discovered device
	 * @param device2 DB device
	 * @return true if these devices are significantly different and cannot be adjusted
	 */
	public static boolean areDifferent(Device device1, Device device2) {
		String name1 = device1.getName();
		String name2 = device2.getName();
		// A name mismatch counts only when the discovered name is non-empty and not a default
		// name, and the DB name is non-empty. Missing data on either side never makes devices
		// different.
		if (name1 != null && !name1.isEmpty() && !isDefaultName(name1) && name2 != null && !name2.isEmpty()) {
			if (!name1.equals(name2)) {
				return true;
			}
		}

		String description1 = device1.getDescription();
		String description2 = device2.getDescription();
		if (description1 != null && !description1.isEmpty() && description2 != null && !description2.isEmpty()) {
			if (!description1.equals(description2)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * See if two devices are same based on id or all candidate devices's IP addresses are same
	 * @param device1 Device 1
	 * @param device2 Device 2
	 * @return true if device ids or all candidate device's IP addresses are equal
	 */
	public static boolean areSameDevices(Device device1, Device device2) {
		return matchDevices(device1, device2, true);
	}
	
	/**
	 * See if two devices are candidates based on id previously assigned, their IP addresses or candidate device's OID values<br>
	 * @param device1 First device
	 * @param device2 Second device
	 * @return true if device ids or management IP addresses are equal, or if any pair of
	 * interfaces is a strong candidate match
	 */
	public static boolean areCandidates(Device device1, Device device2) {
		return matchDevices(device1, device2, false);
	}
	
	/**
	 * An equal non-null id or management IP matches in both modes. With matchAll, the devices must
	 * not be areDifferent, and every active interface of device1 needs an areSameSubdevices
	 * partner in device2. Without it, one STRONG pair is enough.
	 */
	private static boolean matchDevices(Device device1, Device device2, boolean matchAll) {
		if (device1.getIdDevice() != null && device1.getIdDevice().equals(device2.getIdDevice()))
			return true;
		
		// fast check of IP address
		if (device1.getIpAddress() != null && device1.getIpAddress().equals(device2.getIpAddress()))
			return true;
		
		// check for significantly different devices, return false in that case
		// do not jump to interfaces cross check
		if (matchAll && DeviceUtils.areDifferent(device1, device2))
			return false;
		
		List<Subdevice> interfaces1 = device1.getMapSubdeviceType().get(TypeUtils.interfaceSubdeviceType);
		List<Subdevice> interfaces2 = device2.getMapSubdeviceType().get(TypeUtils.interfaceSubdeviceType);
		if (interfaces1 == null || interfaces1.isEmpty() || interfaces2 == null || interfaces2.isEmpty())
			return false;
		
		// Interfaces with index "0" or a marked time are skipped on both sides. If device1 has
		// only such interfaces, matchAll mode returns true.
		for (Subdevice interface1 : interfaces1) {
			if ("0".equals(interface1.getIndex())) // ignore marked special interfaces
				continue;
			if (interface1.getMarkedTime() != null) // do not compare marked as removed interface
				continue;
			boolean found = false;
			
			for (Subdevice interface2 : interfaces2) {
				if ("0".equals(interface2.getIndex())) // ignore marked special interfaces
					continue;
				if (interface2.getMarkedTime() != null) // do not check marked as removed interface
					continue;
				if (!matchAll) {
					if (DeviceUtils.areCandidatesSubdevices(interface1, interface2) == SubdeviceEquals.STRONG) {
						return true;
					}
					
					continue;
				}
				
				found = DeviceUtils.areSameSubdevices(interface1, interface2);
				if (found)
					break; // next interface1
			}

			if (matchAll && !found)
				return false;
		}
			
		// Reaching here means every interface was matched (matchAll) or no strong pair was found
		// (candidate mode).
		return matchAll;
	}
	
	
	
	/*
	 * Copies the given IP addresses without their masks into a new set
	 * 
	 * @param ipAddr the original ipAddresses set
	 * 
	 * @return ipAddresses without masks
	 */
	private static Set<IPAddress> getIpAddressesWithoutMask(Set<IPAddress> ipAddr) {
		// Each address is rebuilt from its numeric value alone, so the same host under different
		// masks compares equal.
		Set<IPAddress> ipaddrs = new HashSet<IPAddress>();

		for (IPAddress ip : ipAddr) {
			ipaddrs.add(IPAddressFactory.createAddress(ip.getAddressAsLong()));
		}
		return ipaddrs;
	}
	
	/**
	 * Check for default device names
	 * @param name Name to check
	 * @return true if name has default prefix on it ("Device_" or "Exporter_")
	 */
	public static boolean isDefaultName(String name) {
		// name must not be null.
		return name.startsWith(DEFAULT_DEVICE_NAME) || name.startsWith(DEFAULT_EXPORTER_NAME);
	}

	/**
	 * Removes subnet mask information from the IP addresses
	 * @param ipMap Input map containing IP addresses with mask
	 * @return Map with same dates as input and IP addresses with mask information removed
	 */
	public static Map<IPAddress, Date> getIpAddressDateMapWithoutMask(Map<IPAddress, Date> ipMap) {
		// Null or empty input is returned as-is, not copied. Keys with the same address but
		// different masks collapse into one entry, and the surviving date depends on HashMap
		// iteration order.
		if (ipMap != null && !ipMap.isEmpty()) {
			Map<IPAddress, Date> map = new HashMap<IPAddress, Date>();
			for (IPAddress ipWithMask : ipMap.keySet()) {
				map.put(IPAddressFactory.createAddress(ipWithMask.getAddressAsLong()), ipMap.get(ipWithMask));
			}
			
			return map;
		}
		
		return ipMap;
	}
	
	/**
	 * Sets the export date on the interface IP address matching the device's management address<br>
	 * Does nothing if no interface has that address<br>
	 * @param device Device
	 * @param exportDate Date that is used for marking
	 */
	public static void markSubdeviceIpAddressForExporter(Device device, Date exportDate) {
		markSubdeviceIpAddressForExporter(device, device.getIpAddress(), exportDate);
	}
	
	/**
	 * Sets the export date on the interface IP address matching the given address<br>
	 * Does nothing if no interface has that address<br>
	 * 
	 * @param device Device
	 * @param ipAddress Exporter management address of  subdevice to mark
	 * @param exportDate Date that is used for marking
	 * 
	 * @return <code>true</code> if subdevice IP value updated<br>
	 *         <code>false</code> otherwise<br>
	 */
	public static boolean markSubdeviceIpAddressForExporter(Device device, IPAddress ipAddress, Date exportDate) {
		if (device.isDeviceTypeExporter() && device.getSubdevices() != null) {
			// Starts at the epoch so any later date becomes the newest; a date exactly at the
			// epoch never does.
			Date maxDate = new Date(0l);
			String maxIpAddressKey = null;
			Subdevice subdevice = null;
			String ipAddressKey = null;
			Date exportDateForIpAddress = null;
			
			List<Subdevice> interfaces = device.getMapSubdeviceType().get(TypeUtils.interfaceSubdeviceType);
			if (interfaces != null) {
				for (Subdevice sd : interfaces) {
					for (Map.Entry<String, Date> entry : sd.getIpAddressStringMap().entrySet()) {
						if (entry.getValue() != null && entry.getValue().after(maxDate)) {
							maxIpAddressKey = entry.getKey(); 
							maxDate = entry.getValue();
						}
						
						// found subdevice
						if (entry.getKey().split("/")[0].equals(ipAddress.toString())) {
							subdevice = sd;
							ipAddressKey = entry.getKey();
							exportDateForIpAddress = entry.getValue();
						}
					}
				}

				// set new export date on ip only if it has no date yet or it is not the one with the current latest export date
				if (subdevice != null && ipAddressKey != null &&
						(exportDateForIpAddress == null || !ipAddressKey.equals(maxIpAddressKey))) {
					subdevice.getIpAddressStringMap().put(ipAddressKey, exportDate);
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Copies values from the db device that discovery cannot discover<br>
	 * Currently copies exporter and QoS device types, netflow interface flags and newer IP address dates<br>
	 */
	public static void copyAllUndiscoverableValues(Device device, Device deviceDb) {
		// Types are only added to the discovered device, never removed.
		if (deviceDb.getDeviceTypes().contains(TypeUtils.exporterDeviceType)) {
			device.addDeviceType(TypeUtils.exporterDeviceType);
		}
		
		if (deviceDb.getDeviceTypes().contains(TypeUtils.qosDeviceType)) {
			device.addDeviceType(TypeUtils.qosDeviceType);
		}
		
		List<Subdevice> interfaces = device.getMapSubdeviceType().get(TypeUtils.interfaceSubdeviceType);
		List<Subdevice> interfacesDb = deviceDb.getMapSubdeviceType().get(TypeUtils.interfaceSubdeviceType);
		if (interfaces != null && interfacesDb != null) {
			for (Subdevice subdevice : interfaces) {
				for (Subdevice interfaceDb : interfacesDb) {
					// Interfaces are paired by index only, and the first DB match wins. Only
					// addresses already on the discovered interface receive DB dates; DB-only
					// addresses are not added.
					if (interfaceDb.getIndex().equals(subdevice.getIndex())) { // found device and db interface
						// add netflow interface tag
						if (Boolean.TRUE.equals(interfaceDb.getNetflowInterface()))
							subdevice.setNetflowInterface(true);

						// compare ip addresses, use latest date if it is newer
						for (String ip : subdevice.getIpAddressStringMap().keySet()) {
							Date dateDb = interfaceDb.getIpAddressStringMap().get(ip);
							Date date = subdevice.getIpAddressStringMap().get(ip);
							if (dateDb != null) {
								if (date == null || dateDb.after(date))
									subdevice.getIpAddressStringMap().put(ip, dateDb);
							}
						}
						
						break; // next subdevice
					}
				}
			}
		}
	}
	
	/** Go up the relationship tree for subdevices to find a device */
	public static Device findDeviceForSubdevice(Subdevice subdevice) {
		// Climbs parents until one has a device; a chain ending in a null parent throws
		// NullPointerException.
		Device device = null;
		if (subdevice.getDevice() == null) {
			device = findDeviceForSubdevice(subdevice.getParent());
		} else {
			device = subdevice.getDevice();
		}

		return device;
	}
	
	/**
	 * Retrieves most specific device types for given device<br>
	 * Means devices types that do not have a more specific type that is available <br>
	 * on particular device<br>
	 */
	public static Set<DeviceType> getMostSpecificDeviceTypes(Device device) {
		// Removes every type that is a direct parent of another type on the device, so {A, B} with
		// B's parent A gives {B}. A grandparent stays unless its own child is present.
		Set<DeviceType> toRet = new HashSet<>(device.getDeviceTypes());
		device.getDeviceTypes().stream().filter(type -> type.getParent() != null).map(type -> type.getParent()).forEach(toRet::remove);
		return toRet;
	}
}
