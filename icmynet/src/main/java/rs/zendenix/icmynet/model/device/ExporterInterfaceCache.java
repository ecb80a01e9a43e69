/*
 * Keeps lazily filled, process-wide lookup tables for exporter devices: by IP address, by id, the
 * display address chosen per device, and a set of addresses that may belong to exporters. Each
 * getter checks its map first and, on a miss, reads the database through a short-lived
 * EntityManager and a DeviceManagerImpl, then stores the result. Every map sits in an
 * AtomicReference, so cleanCache can swap in fresh empty maps and reload the address set, while
 * updateCache rewrites the entries for one changed device. Interface lookups go through getDevice
 * and then scan that device's interface subdevices by index or id.
 */
package rs.zendenix.icmynet.model.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.persistence.EntityManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.TypeUtils;
import rs.zendenix.icmynet.manager.device.DeviceManager;
import rs.zendenix.icmynet.manager.device.DeviceManagerImpl;
import rs.zendenix.icmynet.manager.device.NativeSqlLoader;

/**
 * Caches exporter devices by IP address and by id, their display addresses,
 * and the set of known exporter addresses.
 *
 */
public class ExporterInterfaceCache {
	
	private static Logger logger = LogManager.getLogger(ExporterInterfaceCache.class);

	/**
	 * Each map is wrapped with Collections.synchronizedMap, and callers fetch it through get() on
	 * every use, so a swap made by cleanCache is seen by later calls.
	 */
	private AtomicReference<Map<IPAddress, Device>> exporterAddressCache;
	private AtomicReference<Map<Device, IPAddress>> exporterDisplayAddressCache;
	private AtomicReference<Map<Long, Device>> exporterIdCache;
	/**
	 * Filled by a native query while the singleton is constructed, so the first get() needs a
	 * working EntityManagerProvider; afterwards the set is replaced as a whole, never changed in
	 * place.
	 */
	private AtomicReference<Set<IPAddress>> exporterNextHopSetRef = new AtomicReference<Set<IPAddress>>(loadExporterNextHopSet());
	
	/**
	 * Holder idiom: INSTANCE is created on the first call to get(), and class initialization makes
	 * that creation happen once.
	 */
	private static class SingletonHolder { 
		static ExporterInterfaceCache INSTANCE = new ExporterInterfaceCache();
	}
	
	public static ExporterInterfaceCache get(){
		return SingletonHolder.INSTANCE;
	}
	
	protected ExporterInterfaceCache(){
		this.exporterIdCache = new AtomicReference<Map<Long, Device>>(Collections.synchronizedMap(new HashMap<Long, Device>()));
		this.exporterAddressCache = new AtomicReference<Map<IPAddress, Device>>(Collections.synchronizedMap(new HashMap<IPAddress, Device>()));
		this.exporterDisplayAddressCache = new AtomicReference<Map<Device, IPAddress>>(Collections.synchronizedMap(new HashMap<Device, IPAddress>()));
	}
	
	private Device readFromDB(IPAddress address) {
		EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
		try{
			DeviceManager deviceManager = new DeviceManagerImpl();
			deviceManager.setEm(em);
			deviceManager.setUseNativeSql(true);
			Device device = deviceManager.findDeviceByAddress(address, NativeSqlLoader.DeviceLoadType.BASIC);
			if (device == null){
			// search exporters, with subdevices having given ip address
				List<Device> list = deviceManager.findDevicesExporterBySubdeviceAddress(address, NativeSqlLoader.DeviceLoadType.BASIC);
				if (list.size()==1){
					device = list.get(0);
				}
			}
			if (device == null){ //not found, make dummy exporter
				device = new Device();
				device.setIpAddress(address);
				device.setName("Exporter_"+address);
				device.setDateCreated(new Date());
			}
			exporterAddressCache.get().put(address, device); //we add it to the cache
			return device;
		}finally{
			// Closed in finally so the EntityManager is released even when a query throws.
			em.close();
		}
	}
	
	private IPAddress readFromDBDisplayAddress(Device device) {
		EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
		try{
			DeviceManager deviceManager = new DeviceManagerImpl();
			deviceManager.setEm(em);
			deviceManager.setUseNativeSql(true);
			
			Map<IPAddress, Date> exporterAddressMap = deviceManager.calculateExporterIpAddressesMap(device);
			
			// we are looking for the newest ip address
			Date newestDate = new Date(0);
			IPAddress displayAddress = null;
			for(Map.Entry<IPAddress, Date> entry : exporterAddressMap.entrySet()) {
			    Date date = entry.getValue();
			    IPAddress ip = entry.getKey();
			    if(date.after(newestDate)){
			    	newestDate = date;
			    	displayAddress = ip;
			    }	   
			}			
			
			exporterDisplayAddressCache.get().put(device, displayAddress);
			return displayAddress;
		}finally{
			em.close();
		}
	}
	
	/**
	 * Caches whatever findDeviceById returns, including null, and a null value looks like a miss
	 * on the next getDevice(Long).
	 */
	private Device readFromDB(Long id) {
		EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
		try{
			DeviceManager deviceManager = new DeviceManagerImpl();
			deviceManager.setEm(em);
			deviceManager.setUseNativeSql(true);
			Device device = deviceManager.findDeviceById(id, NativeSqlLoader.DeviceLoadType.BASIC);
			exporterIdCache.get().put(id, device); //we add it to the cache
			return device;
		}finally{
			em.close();
		}
	}
	
	/**
	 * Replaces each structure instead of clearing it, so readers never see a half-emptied map;
	 * later lookups refill from the database.
	 */
	public void cleanCache() {
		this.exporterNextHopSetRef.set(loadExporterNextHopSet());
		this.exporterIdCache.set(Collections.synchronizedMap(new HashMap<Long, Device>()));
		this.exporterAddressCache.set(Collections.synchronizedMap(new HashMap<IPAddress, Device>()));
		this.exporterDisplayAddressCache.set(Collections.synchronizedMap(new HashMap<Device, IPAddress>()));
	}
	
	/**
	 * Points every cached address at the given device when it maps to a device with the same id or
	 * is one of this device's exporter addresses. It then refreshes the id entry, reloads the
	 * address set when the device is an exporter, and recomputes the display address.
	 */
	public void updateCache(Device device) {
		DeviceManager deviceManager = new DeviceManagerImpl();
		Set<IPAddress> deviceExportAddresses = deviceManager.calculateExporterIpAddressesMap(device).keySet();
		List<IPAddress> toUpdate = new ArrayList<IPAddress>();
		Map<IPAddress, Device> addressCache = exporterAddressCache.get();
		// Iterating a synchronizedMap's key set requires locking the map by hand; matching keys
		// are collected and written after the loop, so the locked section only reads.
		synchronized (addressCache) {
			for(Iterator<IPAddress> iter = addressCache.keySet().iterator(); iter.hasNext();){
				IPAddress cachedAddress = iter.next();
				Device cachedDevice = addressCache.get(cachedAddress);
				// Dummy exporters built by readFromDB have a null id, so they can match only
				// through the address test.
				if ((cachedDevice.getId()!=null && cachedDevice.getId().equals(device.getId())) 
						|| deviceExportAddresses.contains(cachedAddress)) {
					toUpdate.add(cachedAddress);
				}
			}
		}
		for (IPAddress ipAddress : toUpdate) {
			exporterAddressCache.get().put(ipAddress, device);
		}
		exporterIdCache.get().put(device.getId(), device);
		
		if(device.isDeviceTypeExporter()){
			this.exporterNextHopSetRef.set(loadExporterNextHopSet());
		}
		
		Map<IPAddress, Date> exporterAddressMap = deviceManager.calculateExporterIpAddressesMap(device);
		
		// we are looking for the newest ip address
		Date newestDate = new Date(0);
		IPAddress displayAddress = null;
		for(Map.Entry<IPAddress, Date> entry : exporterAddressMap.entrySet()) {
		    Date date = entry.getValue();
		    IPAddress ip = entry.getKey();
		    // Same newest-date rule as readFromDBDisplayAddress, except that entries with a null
		    // date are skipped.
		    if(date != null && date.after(newestDate)){
		    	displayAddress = ip;
		    	newestDate = date;
		    }	   
		}
		
		exporterDisplayAddressCache.get().put(device, displayAddress);
	}
	
	/**
	 * Read-through by id; the put repeats the one readFromDB has already made.
	 */
	public Device getDevice(Long exporterId){
		Device exporter = exporterIdCache.get().get(exporterId);
		if(exporter==null){
			exporter = readFromDB(exporterId);
			exporterIdCache.get().put(exporterId, exporter);
		}
		return exporter;
	}
	
	public Device getDevice(IPAddress address){
		Device exporter = exporterAddressCache.get().get(address);
		if(exporter==null){
			exporter = readFromDB(address);
			exporterAddressCache.get().put(address, exporter);
		}
		return exporter;
	}
	
	public IPAddress getDisplayAddress(Device device){
		IPAddress displayIP = exporterDisplayAddressCache.get().get(device);
		if(displayIP==null){
			displayIP = readFromDBDisplayAddress(device);
			exporterDisplayAddressCache.get().put(device, displayIP);
		}
		return displayIP;
	}

	/**
	 * Subdevice indexes are compared as strings, so interface number 3 matches index "3" but not
	 * "03".
	 */
	public Subdevice getInterface(IPAddress address, long interfaceNumber) {
		Device device = getDevice(address);
		String intNum = String.valueOf(interfaceNumber);
		
		if (device!=null){
			List<Subdevice> interfaceSubdevices = getInterfaceSubdevices(device);
			for (Subdevice sd : interfaceSubdevices) {
				if (sd.getIndex().equals(intNum)){
					return sd;
				}
			}
			
		}
		return null;
	}
	
	/**
	 * A null interfaceNumber becomes the text "null" through String.valueOf, which matches only an
	 * index with that text.
	 */
	public Subdevice getInterface(Long exporterId, Integer interfaceNumber) {
		Device device = getDevice(exporterId);
		String intNum = String.valueOf(interfaceNumber);
		
		if (device!=null){
			List<Subdevice> interfaceSubdevices = getInterfaceSubdevices(device);
			for (Subdevice sd : interfaceSubdevices) {
				if (sd.getIndex().equals(intNum)){
					return sd;
				}
			}
			
		}
		return null;
	}
	
	/**
	 * Matches on the subdevice id instead of the index string.
	 */
	public Subdevice getInterfaceWithId(Long exporterId, Long interfaceId) {
		Device device = getDevice(exporterId);
		
		if (device!=null){
			List<Subdevice> interfaceSubdevices = getInterfaceSubdevices(device);
			for (Subdevice sd : interfaceSubdevices) {
				if (sd.getId().equals(interfaceId)){
					return sd;
				}
			}
			
		}
		return null;
	}

	// Returns an empty list when the device has no interface subdevices
	private List<Subdevice> getInterfaceSubdevices(Device device) {
		// Raw cast: the device's map groups subdevices by type, and this takes the interface
		// group.
		List<Subdevice> list = (List) device.getMapSubdeviceType().get(TypeUtils.interfaceSubdeviceType);
		return list != null ? list : new LinkedList<>();
	}
	
	/**
	 * Unknown addresses get a dummy device named after the address, so the toString fallback is
	 * used only when the lookup yields null.
	 */
	public String getDeviceName(IPAddress address) {
		Device device = getDevice(address);
		if(device!=null){
			return device.getName();
		}
		return address.toString();
	}
	
	public String getDeviceDescription(IPAddress address) {
		Device device = getDevice(address);
		if(device!=null){
			if(device.getDescription()!=null) {
				return device.getDescription();
			}
		}
		return "";
	}
	
	/**
	 * Falls back to the number itself, so 7 becomes "7" when no interface has that index.
	 */
	public String getInterfaceName(IPAddress address, long interfaceNumber) {
		Device device = getDevice(address);
		String intNum = String.valueOf(interfaceNumber);
		
		if (device!=null){
			List<Subdevice> interfaceSubdevices = getInterfaceSubdevices(device);
			for (Subdevice sd : interfaceSubdevices) {
				if (sd.getIndex().equals(intNum)){
					return sd.getName();
				}
			}
			
		}
		return interfaceNumber+"";
	}
	
	public String getInterfaceDescription(IPAddress address, long interfaceNumber) {
		Device device = getDevice(address);
		String intNum = String.valueOf(interfaceNumber);
		
		if (device!=null){
			List<Subdevice> interfaceSubdevices = getInterfaceSubdevices(device);
			if (interfaceSubdevices == null) {
				return "";
			}
			for (Subdevice sd : interfaceSubdevices) {
				if (sd.getIndex().equals(intNum)){
					return sd.getDescription();
				}
			}
			
		}
		return "";
	}

	/**
	 * Works from the cached or dummy device for this address and returns the keys of the map that
	 * calculateExporterIpAddressesMap builds.
	 */
	public Set<IPAddress> getAllExporterAddressesForDeviceWithAddress(IPAddress address) {
		DeviceManager dm = new DeviceManagerImpl();
		return dm.calculateExporterIpAddressesMap(getDevice(address)).keySet();
	}
	
	/**
	 * Returns true if the exporterIpAddress can be an exporter address
	 */
	public boolean isKnownExporterAddress(IPAddress exporterIpAddress) {
		return exporterNextHopSetRef.get().contains(exporterIpAddress);
	}
	
	/**
	 * The union collects the host addresses of devices having the given device type and of their
	 * subdevices, with PostgreSQL host() giving the address text without a prefix length. Rows
	 * that IPAddressFactory cannot parse are logged and dropped, so one bad value does not fail
	 * the whole load.
	 */
	private Set<IPAddress> loadExporterNextHopSet(){
		Set<IPAddress> nextHopSet = new HashSet<IPAddress>();
		EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
		try{
			StringBuffer exportersQuery = new StringBuffer();
			exportersQuery.append("select host(d.ip_address) from device.device d where d.id_device in ")
						  .append("(select distinct id_device from typology.device_device_type where id_device_type = 2) ")
						  .append("union ")
						  .append("select host(sia.ip_address::INET) from device.subdevice_ip_address sia ")
						  .append("left join device.subdevice s on sia.id_subdevice = s.id_subdevice ")
						  .append("where s.id_device in (select distinct id_device from typology.device_device_type where id_device_type = 2);");
	
			List<Object> exporterAddresses = em.createNativeQuery(exportersQuery.toString()).getResultList();
			
			for(Object ipStr: exporterAddresses){
				try{
					nextHopSet.add(IPAddressFactory.createAddress((String)ipStr));
				}catch(Exception e){
					logger.error("Invalid IP address for subdevice: " + ipStr, e);
				}
			}
		}finally{
			em.close();
		}
		return nextHopSet;
	}
	
}
