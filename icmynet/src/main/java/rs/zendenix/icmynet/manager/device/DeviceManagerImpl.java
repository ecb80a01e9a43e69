package rs.zendenix.icmynet.manager.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.DeviceUtils;
import rs.zendenix.icmynet.manager.ModuleUtils;
import rs.zendenix.icmynet.manager.PostgreSqlFunctions;
import rs.zendenix.icmynet.manager.TypeUtils;
import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.core.FavoritesManager;
import rs.zendenix.icmynet.manager.event.EventManager;
import rs.zendenix.icmynet.manager.event.EventManagerImpl;
import rs.zendenix.icmynet.manager.netflow.NetflowAlarmManager;
import rs.zendenix.icmynet.manager.netflow.NetflowAlarmManagerImpl;
import rs.zendenix.icmynet.manager.netflow.NetflowReportManager;
import rs.zendenix.icmynet.manager.netflow.NetflowReportManagerImpl;
import rs.zendenix.icmynet.manager.netflow.ServiceConfigurationManager;
import rs.zendenix.icmynet.manager.netflow.ServiceConfigurationManagerImpl;
import rs.zendenix.icmynet.manager.nms.NmsAlarmManager;
import rs.zendenix.icmynet.manager.nms.NmsAlarmManagerImpl;
import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.common.FavoriteElement;
import rs.zendenix.icmynet.model.core.policy.DeviceLookingGlassPolicy;
import rs.zendenix.icmynet.model.core.policy.LookingGlassPolicy;
import rs.zendenix.icmynet.model.core.policy.SnmpPolicy;
import rs.zendenix.icmynet.model.core.policy.SnmpPolicy_;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.DeviceProperty;
import rs.zendenix.icmynet.model.device.Device_;
import rs.zendenix.icmynet.model.device.ExporterInterfaceCache;
import rs.zendenix.icmynet.model.device.IgnoredSubnet;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Resource;
import rs.zendenix.icmynet.model.device.ResourceComposite;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.device.SubdeviceEquals;
import rs.zendenix.icmynet.model.device.SubdeviceOwner;
import rs.zendenix.icmynet.model.device.Tag;
import rs.zendenix.icmynet.model.device.UserResource;
import rs.zendenix.icmynet.model.event.Event;
import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarm;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.conf.ExporterCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.conf.ExporterSampleRatio;
import rs.zendenix.icmynet.model.netflow.conf.InterfaceCounterConfiguration;
import rs.zendenix.icmynet.model.netflow.report.NetflowReport;
import rs.zendenix.icmynet.model.nms.NmsAlarm;
import rs.zendenix.icmynet.model.nms.NmsAlarmScopeType;
import rs.zendenix.icmynet.model.typology.DeviceType;
import rs.zendenix.icmynet.model.typology.MonitorTypeType;
import rs.zendenix.icmynet.model.typology.SubdeviceCategory;
import rs.zendenix.icmynet.model.typology.SubdeviceType;
import rs.zendenix.icmynet.model.typology.VendorType;

public class DeviceManagerImpl extends AbstractManager implements DeviceManager {

	private static Logger logger = LogManager.getLogger(DeviceManagerImpl.class);

	private static final Pattern IP_ADDRESS_MASK_SPLIT_PATTERN = Pattern.compile("([^\\/]+)(.+)?");

	/**
	 * Changed only by setUseNativeSql; nsdw and nsl are non-null exactly while this flag is true,
	 * and every native branch below depends on that.
	 */
	private boolean useNativeSql = false;
	private NativeSqlDeviceWriter nsdw; 
	private NativeSqlLoader nsl;

	/**
	 * In native mode a Device or Subdevice is written by the writer and null is returned instead
	 * of a stored instance, so callers must not use the return value for those two types. Every
	 * other entity, and both types in JPA mode, go through the inherited storeEntity.
	 */
	@Override
	public <E extends CoreEntity> E storeEntity(E e) {
		if (useNativeSql) {
			if( e instanceof Device || e instanceof Subdevice){
				if (e instanceof Device)
					nsdw.storeDevice((Device) e);
				else
					nsdw.storeSubdevice((Subdevice) e);

				return null;
			}
		}
		return super.storeEntity(e);
	}

	/**
	 * In native mode a Device or Subdevice is deleted by the writer alone, without the alarm,
	 * event and favorite cleanup done on the JPA path below. Other entities use the inherited
	 * delete in both modes.
	 */
	@Override
	public void deleteEntity(CoreEntity e) {
		if (useNativeSql) {
			if (e instanceof Device || e instanceof Subdevice){
				if( e instanceof Device)
					nsdw.deleteDevice((Device) e);
				else
					nsdw.deleteSubdevice((Subdevice) e);
			}
			else
				super.deleteEntity(e);
		}
		else {
			// Alarms, events and favorites refer to the device through id strings, so they are
			// removed by hand with managers sharing this EntityManager. The Subdevice variant
			// takes no EventManager and leaves events alone.
			if (e instanceof Device || e instanceof Subdevice) {
				// first remove associations, than call superclass deleteEntity
				FavoritesManager fm = new FavoritesManager();
				fm.setEm(em);
				NetflowAlarmManager netflowAlarmManager = new NetflowAlarmManagerImpl();
				netflowAlarmManager.setEm(em);
				NmsAlarmManager nmsAlarmManager = new NmsAlarmManagerImpl();
				nmsAlarmManager.setEm(em);
				EventManager eventManager = new EventManagerImpl();
				eventManager.setEm(em);

				if (e instanceof Device)
					deleteUnconstrainedEntities((Device) e, netflowAlarmManager, nmsAlarmManager, fm, eventManager);
				else
					deleteUnconstrainedEntities((Subdevice) e, netflowAlarmManager, nmsAlarmManager, fm);
			}
			super.deleteEntity(e);
		}
	}

	/**
	 * When enabled, creates a fresh writer and loader bound to the current EntityManager; when
	 * disabled, drops them. Because setEm rebinds existing ones, calling setEm before or after
	 * this method leaves both on the same EntityManager.
	 */
	@Override
	public void setUseNativeSql(boolean useNativeSql) {
		this.useNativeSql = useNativeSql;

		if (useNativeSql) {
			nsdw = new NativeSqlDeviceWriter();
			nsdw.setEm(em);

			nsl = new NativeSqlLoader();
			nsl.SetEm(em);
		}
		else {
			nsdw = null;
			nsl = null;
		}
	}


	@Override
	public void setEm(EntityManager em) {
		super.setEm(em);
		// The writer and the loader are both rebound to the new EntityManager.
		if (nsdw != null)
			nsdw.setEm(em);
		if (nsl != null)
			nsl.SetEm(em);
	}

	/**
	 * Native mode delegates to the loader with a full load and skips the null check below. On the
	 * JPA path the guard is needed because EntityManager.find rejects a null primary key.
	 */
	@Override
	public Device findDeviceById(Long idDevice){
		if (useNativeSql)
			return findDeviceById(idDevice, NativeSqlLoader.DeviceLoadType.FULL);

		if (idDevice == null) {
			return null;
		}
		return em.find(Device.class, idDevice);
	}

	/**
	 * Reads through nsl, which exists only after setUseNativeSql(true). The same holds for the
	 * other overloads that take a DeviceLoadType.
	 */
	@Override
	public Device findDeviceById(Long idDevice, NativeSqlLoader.DeviceLoadType loadType){
		return nsl.loadDeviceById(idDevice, loadType);
	}

	@Override
	public List<Device> findAllDevicesOnNetwork(){
		return em.createNamedQuery("Device.findAllDevicesOnNetwork", Device.class).getResultList();
	}

	@Override
	public List<Device> findAllDevicesOnNetworkWithSubdevices(){
		return em.createNamedQuery("Device.findAllDevicesOnNetworkWithSubdevices", Device.class).getResultList();
	}

	@Override
	public List<Device> findAllDevicesFromInventory(){
		return em.createNamedQuery("Device.findAllDevicesFromInventory", Device.class).getResultList();
	}

	@Override
	public List<Device> findAllDevicesByAddress(IPAddress address){
		return em.createNamedQuery("Device.findDevicesByAddress", Device.class).setParameter("address", address).getResultList();
	}

	@Override
	public List<Device> findDevicesBySubdeviceAddress(IPAddress address){
		return em.createNamedQuery("Subdevice.findDeviceByAddress", Device.class).setParameter("address", address.toString() + "/%").getResultList();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Device> findDevicesExporterBySubdeviceAddress(IPAddress address){

		// Native mode loads only the minimum device data for this lookup.
		if (useNativeSql)
			return findDevicesExporterBySubdeviceAddress(address, NativeSqlLoader.DeviceLoadType.MINIMUM);

		String queryStr = "select d.* from device.subdevice s inner join device.subdevice_ip_address sia ON s.id_subdevice = sia.id_subdevice "
				+ "left outer join device.device d ON s.id_device = d.id_device "
				+ "where host(sia.ip_address::INET)::INET = ?1 and sia.date_exported is not null";

		return em.createNativeQuery(queryStr, Device.class).setParameter(1, address.toString()).getResultList();
	}

	@Override
	public List<Device> findDevicesExporterBySubdeviceAddress(IPAddress address, NativeSqlLoader.DeviceLoadType loadType) {
		return nsl.loadExporterByInterfaceAddress(address, loadType);
	}

	/**
	 * JPA mode returns the first device the named query yields, or null for none. Native mode asks
	 * the loader for a single device directly.
	 */
	@Override
	public Device findDeviceByAddress(IPAddress address){

		if (useNativeSql)
			return nsl.loadDeviceByAddress(address);

		List<Device> found = findAllDevicesByAddress(address);
		if (found != null && found.size( ) > 0) {
			return found.get(0);
		}
		return null;
	}

	@Override
	public Device findDeviceByAddress(IPAddress address, NativeSqlLoader.DeviceLoadType loadType) {
		return nsl.loadDeviceByAddress(address, loadType);
	}

	@Override
	public Subdevice findSubdeviceById(Long idSubdevice){
		if (idSubdevice == null) {
			return null;
		}
		return em.find(Subdevice.class, idSubdevice);
	}

	/**
	 * The owner is reloaded by id so a detached Device can be passed. No match yields null; more
	 * than one lets NonUniqueResultException from getSingleResult reach the caller.
	 */
	@Override
	public Subdevice findSubdeviceForOwnerWithSnmpIndex(Device owner, String snmpIndex) throws NonUniqueResultException {
		try{
			Device attachedDevice = em.find(Device.class, owner.getId());
			Subdevice found = em.createNamedQuery("Subdevice.findSubdeviceByDeviceAndIndex", Subdevice.class).setParameter("device", attachedDevice).setParameter("index", snmpIndex).getSingleResult();
			return found;
		}
		catch(NoResultException nrex) {
			return null;
		}
	}

	/**
	 * The relation row is found by the device id, so each device has at most one looking glass
	 * policy. An existing row has its policy replaced and merged; otherwise a new row is persisted
	 * for the reloaded device. The flush writes the change at once rather than at commit.
	 */
	@Override
	public void assignLGPolicyToDevice(LookingGlassPolicy lookingGlassPolicy, Device device) {
		DeviceLookingGlassPolicy foundRelation = em.find(DeviceLookingGlassPolicy.class, device.getId());
		if(foundRelation != null){
			foundRelation.setPolicy(lookingGlassPolicy);
			em.merge(foundRelation);
		} else {
			Device attachedDevice = em.find(Device.class, device.getId());
			DeviceLookingGlassPolicy deviceLGPolicyRelation = new DeviceLookingGlassPolicy();
			deviceLGPolicyRelation.setDevice(attachedDevice);
			deviceLGPolicyRelation.setPolicy(lookingGlassPolicy);
			em.persist(deviceLGPolicyRelation);
		}

		em.flush();
	}

	/**
	 * Returns null both when the device has no relation row and when the row holds no policy.
	 */
	@Override
	public LookingGlassPolicy findLGPolicyForDevice(Device device){
		DeviceLookingGlassPolicy deviceLGPolicy = em.find(DeviceLookingGlassPolicy.class, device.getId());
		if(deviceLGPolicy != null && deviceLGPolicy.getPolicy() != null){
			return deviceLGPolicy.getPolicy();
		} else {
			return null;
		}
	}

	@Override
	public List<Device> findDevicesByDeviceType(DeviceType deviceType) {
		return em.createNamedQuery("Device.findDevicesByDeviceType", Device.class).setParameter("deviceType", deviceType).getResultList();
	}

	/**
	 * A null argument throws before the try block, while any failure of the query itself is logged
	 * and turned into an empty list. The tag and vendor finders below follow the same rule.
	 */
	@Override
	public List<Device> findDevicesOnNetworkByDeviceType(DeviceType deviceType) {
		Objects.requireNonNull(deviceType, "DeviceType must not be null");
		try {
			return em.createNamedQuery("Device.findDevicesOnNetworkByDeviceType", Device.class)
					.setParameter("deviceType", deviceType).getResultList();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return Collections.emptyList();
		}
	}

	@Override
	public List<Device> findDevicesOnNetworkByVendorType(VendorType vendorType) {
		Objects.requireNonNull(vendorType, "Argument vendorType must not be null");
		return findDevicesOnNetworkByVendorImpl(vendorType);
	}

	@Override
	public List<Device> findDevicesByVendorType(VendorType vendorType) {
		Objects.requireNonNull(vendorType, "Argument vendorType must not be null");
		try {
			return em.createNamedQuery("Device.findDevicesByVendorType", Device.class)
					.setParameter("vendorType", vendorType).getResultList();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return Collections.emptyList();
		}
	}

	/**
	 * Sends a null vendorType to the named query used by findDevicesOnNetworkByVendorType. The
	 * public vendor method rejects null, so this is the only caller that passes it.
	 */
	@Override
	public List<Device> findDevicesOnNetworkWithoutVendor() {
		return findDevicesOnNetworkByVendorImpl(null);
	}

	private List<Device> findDevicesOnNetworkByVendorImpl(VendorType vendorType) {
		try {
			return em.createNamedQuery("Device.findDevicesOnNetworkByVendorType", Device.class)
					.setParameter("vendorType", vendorType).getResultList();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return Collections.emptyList();
		}
	}

	@Override
	public List<Device> findDevicesOnNetworkByTag(Tag tag) {
		Objects.requireNonNull(tag, "Argument tag must not be null");
		try {
			return em.createNamedQuery("Device.findDevicesOnNetworkByTag", Device.class).setParameter("tag", tag)
					.getResultList();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return Collections.emptyList();
		}
	}

	/**
	 * Filters the tag query in memory to exporter devices. A null tag makes
	 * findDevicesOnNetworkByTag throw NullPointerException, which this catch logs and turns into
	 * an empty list.
	 */
	@Override
	public List<Device> findExportersOnNetworkByTag(Tag tag) {
		try {
			List<Device> devices = findDevicesOnNetworkByTag(tag);
			return devices.stream()
					.filter(device -> device.isDeviceTypeExporter())
					.collect(Collectors.toList());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return Collections.emptyList();
		}
	}

	@Override
	public List<Device> findDevicesOnNetworkWithoutTag() {
		try {
			return em.createNamedQuery("Device.findDevicesOnNetworkWithoutTag", Device.class).getResultList();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return Collections.emptyList();
		}
	}

	/**
	 * Runs the untagged-device query directly instead of calling findDevicesOnNetworkWithoutTag,
	 * so a query failure is logged once, here. It then keeps only exporters.
	 */
	@Override
	public List<Device> findExportersOnNetworkWithoutTag() {
		try {
			List<Device> devicesOnNetworkWithoutTag =
					em.createNamedQuery("Device.findDevicesOnNetworkWithoutTag", Device.class).getResultList();
			return devicesOnNetworkWithoutTag.stream()
					.filter(device -> device.isDeviceTypeExporter())
					.collect(Collectors.toList());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return Collections.emptyList();
		}
	}

	/**
	 * Null input yields null rather than an empty list. The subdevice is reloaded by id so the
	 * query parameter is a managed instance.
	 */
	@Override
	public List<Resource> findResourcesForSubdevice(Subdevice subdevice) {
		if (subdevice == null) {
			return null;
		}
		Subdevice attachedSubdevice = em.find(Subdevice.class, subdevice.getId());
		return em.createNamedQuery("Resource.findForSubdevice", Resource.class).setParameter("subdevice", attachedSubdevice).getResultList();
	}

	@Override
	public List<UserResource> findUserResourcesForSubdevice(Subdevice subdevice) {
		if (subdevice == null) {
			return null;
		}
		Subdevice attachedSubdevice = em.find(Subdevice.class, subdevice.getId());
		return em.createNamedQuery("UserResource.findForSubdevice", UserResource.class).setParameter("subdevice", attachedSubdevice).getResultList();
	}

	/**
	 * Results are copied into a new ArrayList because sortSubdevicesByIndex rewrites the list in
	 * place. A null subdevice yields null.
	 */
	@Override
	public List<Subdevice> findSubdevicesForSubdevice(Subdevice subdevice) {
		if (subdevice == null) {
			return null;
		}
		List<Subdevice> subdeviceList = new ArrayList<Subdevice>();
		subdeviceList.addAll(em.createNamedQuery("Subdevice.findSubdevicesForSubdevice", Subdevice.class).setParameter("subdevice", subdevice).getResultList());
		sortSubdevicesByIndex(subdeviceList);
		return subdeviceList;
	}

	@Override
	public List<Subdevice> findSubdevicesForDevice(Device device) {
		if (device == null) {
			return null;
		}
		List<Subdevice> subdeviceList = new ArrayList<Subdevice>();
		subdeviceList.addAll(em.createNamedQuery("Subdevice.findSubdevicesForDevice", Subdevice.class).setParameter("device", device).getResultList());
		sortSubdevicesByIndex(subdeviceList);
		return subdeviceList;
	}

	@Override
	public List<Subdevice> findSubdevicesForSubdeviceType(SubdeviceType subdeviceType) {
		if (subdeviceType == null) {
			return null;
		}
		return em.createNamedQuery("Subdevice.findSubdeviceForSubdevicetype", Subdevice.class).setParameter("subdeviceType", subdeviceType).getResultList();
	}

	/**
	 * Passes a null category to the shared named query; what null means there is decided by that
	 * query.
	 */
	@Override
	public List<Subdevice> findSubdevicesForDeviceWithoutParent(Device device) {
		return findSubdevicesForDeviceWithoutParentAndSubdeviceCategory(device, null);
	}

	@Override
	public List<Subdevice> findSubdevicesForDeviceWithoutParentAndSubdeviceCategory(Device device, SubdeviceCategory subdeviceCategory) {
		if (device == null) {
			return null;
		}
		List<Subdevice> subdeviceList = new ArrayList<Subdevice>();
		subdeviceList.addAll(em.createNamedQuery("Subdevice.findSubdeviceForDeviceWithoutParentAndSubdeviceCategory", Subdevice.class).setParameter("device", device).setParameter("subdeviceCategory", subdeviceCategory).getResultList());
		sortSubdevicesByIndex(subdeviceList);
		return subdeviceList;
	}

	/**
	 * Returns null, not an empty list, unless both device and type are given.
	 */
	@Override
	public List<Subdevice> findSubdeviceForDeviceAndSubdeviceType(Device device, SubdeviceType subdeviceType) {
		if (device != null && subdeviceType != null) {
			List<Subdevice> subdeviceList = new ArrayList<Subdevice>();
			subdeviceList.addAll(em.createNamedQuery("Subdevice.findSubdeviceForDeviceAndSubdeviceType", Subdevice.class).setParameter("device", device).setParameter("subdeviceType", subdeviceType).getResultList());
			sortSubdevicesByIndex(subdeviceList);
			return subdeviceList;
		}
		return null;
	}

	/**
	 * Same lookup restricted to the interface subdevice type from TypeUtils; only the no-result
	 * case is turned into null.
	 */
	@Override
	public Subdevice findInterfaceWithSnmpIndex(Device owner, String snmpIndex) {
		try{
			Device managedDevice = em.find(Device.class, owner.getId());
			return em.createNamedQuery("Subdevice.findSubdeviceForDeviceWithTypeAndIndex", Subdevice.class).setParameter("device", managedDevice).setParameter("type", TypeUtils.interfaceSubdeviceType).setParameter("index", snmpIndex).getSingleResult();
		}
		catch(NoResultException nrex) {
			return null;
		}
	}

	/**
	 * Like findInterfaceWithSnmpIndex, but matches the subdevice by its database id instead of its
	 * index.
	 */
	@Override
	public Subdevice findInterfaceWithId(Device owner, Long interfaceId) {
		try {
			Device managedDevice = em.find(Device.class, owner.getId());
			return em.createNamedQuery("Subdevice.findSubdeviceForDeviceWithTypeAndId", Subdevice.class)
					.setParameter("device", managedDevice).setParameter("type", TypeUtils.interfaceSubdeviceType)
					.setParameter("id", interfaceId).getSingleResult();
		} catch (NoResultException nrex) {
			return null;
		}
	}

	/**
	 * Puts indexes made only of digits first, in ascending numeric order, then every other index
	 * in String order. Example: "10", "2", "eth0", "1a" ends as "2", "10", "1a", "eth0".
	 * Digit-only indexes must fit in an int, since Integer.parseInt compares them.
	 */
	@Override
	public void sortSubdevicesByIndex(List<Subdevice> subdeviceList){
		List<Subdevice> subdeviceIntList = new ArrayList<Subdevice>();
		List<Subdevice> subdeviceStringList = new ArrayList<Subdevice>();
		for (Subdevice subdevice : subdeviceList) {
			if (NumberUtils.isDigits(subdevice.getIndex())) {
				subdeviceIntList.add(subdevice);
			}
			else {
				subdeviceStringList.add(subdevice);
			}
		}
		Collections.sort(subdeviceIntList, new Comparator<Subdevice>() {

			@Override
			public int compare(Subdevice o1, Subdevice o2) {
				int index1 = Integer.parseInt(o1.getIndex());
				int index2 = Integer.parseInt(o2.getIndex());
				return (index1 < index2 ? -1 : (index1 > index2 ? 1 : 0));
			}
		});

		Collections.sort(subdeviceStringList, new Comparator<Subdevice>(){
			@Override
			public int compare(Subdevice o1, Subdevice o2) {
				return o1.getIndex().compareTo(o2.getIndex());
			}});

		// The caller's list is cleared and refilled, so it must be modifiable, and its reference
		// stays valid with the new order.
		subdeviceList.clear();
		subdeviceList.addAll(subdeviceIntList);
		subdeviceList.addAll(subdeviceStringList);
	}

	/**
	 * Only devices with an IP address are listed. The name filter is a case-insensitive substring
	 * match: "Core" becomes "%core%" against the lowered name. The address filter matches a
	 * substring of the address text from PostgreSqlFunctions, without lowering. orderBy "name" or
	 * "ip" sorts ascending for direction "ASCENDING" and descending for any other direction; any
	 * other orderBy leaves the order to the database.
	 */
	@Override
	public List<Device> getDevicesOnNetwork(String name, String address, String orderBy, String direction, int offset, int pageSize) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<Device> cq = cb.createQuery(Device.class);
		Root<Device> from = cq.from(Device.class);
		List<javax.persistence.criteria.Predicate> predicates = new ArrayList<Predicate>();
		predicates.add(cb.isNotNull(from.get(Device_.ipAddress)));
		if (name != null && !name.isEmpty()){
			predicates.add(cb.like(cb.lower(from.get(Device_.name)), "%"+name.toLowerCase()+"%"));
		}
		if (address != null && !address.isEmpty()){
			predicates.add(cb.like(PostgreSqlFunctions.ipAddressTextAsString(cb, from.get(Device_.ipAddress)), "%"+address+"%"));
		}
		cq.where(predicates.toArray(new Predicate[predicates.size()]));
		if("name".equals(orderBy)){
			if ("ASCENDING".equals(direction)) {
				cq.orderBy(cb.asc(from.get(Device_.name)));
			}
			else {
				cq.orderBy(cb.desc(from.get(Device_.name)));
			}
		}
		else if("ip".equals(orderBy)){
			if ("ASCENDING".equals(direction)) {
				cq.orderBy(cb.asc(from.get(Device_.ipAddress)));
			}
			else {
				cq.orderBy(cb.desc(from.get(Device_.ipAddress)));
			}
		}
		TypedQuery<Device> q = em.createQuery(cq);
		q.setFirstResult(offset);
		q.setMaxResults(pageSize);
		List<Device> result = q.getResultList();
		return result;
	}

	/**
	 * Builds the same predicates as getDevicesOnNetwork so the count matches its pages; a change
	 * to one filter must be made in both.
	 */
	@Override
	public Long getDevicesOnNetworkCount(String nameLike, String addressLike) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<Long> cq = cb.createQuery(Long.class);
		Root<Device> from = cq.from(Device.class);
		List<javax.persistence.criteria.Predicate> predicates = new ArrayList<Predicate>();
		predicates.add(cb.isNotNull(from.get(Device_.ipAddress)));
		if (nameLike != null && !nameLike.isEmpty()){
			predicates.add(cb.like(cb.lower(from.get(Device_.name)), "%"+nameLike.toLowerCase()+"%"));
		}
		if (addressLike != null && !addressLike.isEmpty()){
			predicates.add(cb.like(PostgreSqlFunctions.ipAddressTextAsString(cb, from.get(Device_.ipAddress)), "%"+addressLike+"%"));
		}
		cq.where(predicates.toArray(new Predicate[predicates.size()]));
		cq.select(cb.count(from));
		TypedQuery<Long> q = em.createQuery(cq);
		return q.getSingleResult();
	}

	@Override
	public Long getDevicesOnNetworkCount() {
		return getDevicesOnNetworkCount(null, null);
	}

	@Override
	public List<SnmpPolicy> findAllPolicies() {
		return em.createNamedQuery("SnmpPolicy.findAll", SnmpPolicy.class).getResultList();
	}

	/**
	 * Unlike the device query there is no IP address condition, so with no name the empty
	 * predicate array selects every policy. Ordering exists only for "name".
	 */
	@Override
	public List<SnmpPolicy> getPolicies(String name, String orderBy, String direction, int offset, int pageSize) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<SnmpPolicy> cq = cb.createQuery(SnmpPolicy.class);
		Root<SnmpPolicy> from = cq.from(SnmpPolicy.class);
		List<javax.persistence.criteria.Predicate> predicates = new ArrayList<Predicate>();
		if (name != null && !name.isEmpty()){
			predicates.add(cb.like(cb.lower(from.get(SnmpPolicy_.name)), "%"+name.toLowerCase()+"%"));
		}
		cq.where(predicates.toArray(new Predicate[predicates.size()]));
		if("name".equals(orderBy)){
			if ("ASCENDING".equals(direction)) {
				cq.orderBy(cb.asc(from.get(SnmpPolicy_.name)));
			}
			else {
				cq.orderBy(cb.desc(from.get(SnmpPolicy_.name)));
			}
		}
		TypedQuery<SnmpPolicy> q = em.createQuery(cq);
		q.setFirstResult(offset);
		q.setMaxResults(pageSize);
		List<SnmpPolicy> result = q.getResultList();
		return result;
	}

	/**
	 * The where clause is added only for a non-empty name, so null or "" counts all policies.
	 */
	@Override
	public Long getPoliciesCount(String nameLike) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<Long> cq = cb.createQuery(Long.class);
		Root<SnmpPolicy> from = cq.from(SnmpPolicy.class);
		if (nameLike != null && !nameLike.isEmpty()){
			List<javax.persistence.criteria.Predicate> predicates = new ArrayList<Predicate>();
			predicates.add(cb.like(cb.lower(from.get(SnmpPolicy_.name)), "%"+nameLike.toLowerCase()+"%"));
			cq.where(predicates.toArray(new Predicate[predicates.size()]));
		}
		cq.select(cb.count(from));
		TypedQuery<Long> q = em.createQuery(cq);
		return q.getSingleResult();
	}

	@Override
	public Long getPoliciesCount() {
		return getPoliciesCount(null);
	}

	/**
	 * Looks up the device by its id. When nothing is stored, the passed device is used as is;
	 * otherwise the stored one is updated. Sent properties are reconciled with stored ones through
	 * DeviceProperty.equals. Stored ones with no equal sent property, or whose sent value is null,
	 * are removed; equal ones take the sent value; the rest are attached. Example: stored A=1, B=2
	 * and sent A=3, B=null, C=4 leave A=3 and a new C=4 dated now, with B removed.
	 */
	@Override
	public Device saveDeviceWithProperties(Device device, List<DeviceProperty> properties) {
		Device storedDevice =  em.find(Device.class, device.getId());
		if(storedDevice == null){
			storedDevice = device;
			// The copy is taken before the device list is cleared, which matters when the caller
			// passes the device's own property list. Properties are then linked only from their
			// side, through setDevice, and those with a null value are skipped.
			List<DeviceProperty> auxList = new ArrayList<DeviceProperty>(properties);
			storedDevice.getPropertyList().clear();
			for(DeviceProperty dp : auxList) {
				if (dp.getValue() != null) {
					dp.setDevice(storedDevice);
					dp.setDateLastChange(new Date());
				}
			}
		}
		else{
			storedDevice.setName(device.getName());
			storedDevice.setDescription(device.getDescription());
			storedDevice.setDeviceTypes(device.getDeviceTypes());
			if(storedDevice.getPropertyList() != null && !storedDevice.getPropertyList().isEmpty()){
				// Iterates a copy because stored properties are removed from the live list inside
				// the loop.
				List<DeviceProperty> auxList = new ArrayList<DeviceProperty>(storedDevice.getPropertyList());
				for(DeviceProperty dpStored : auxList){
					DeviceProperty found = null;
					for(DeviceProperty dpSent : properties){
						if(dpStored.equals(dpSent)){
							found = dpSent;
							break;
						}
					}
					if(found == null || found.getValue() == null){
						storedDevice.getPropertyList().remove(dpStored);
						em.remove(dpStored);
					}
				}
				// Deletions are flushed before any new property is attached below.
				em.flush();
			}
			for(DeviceProperty dp : properties){
				if (dp.getValue() != null) {
					DeviceProperty found = null;
					if(storedDevice.getPropertyList() != null && !storedDevice.getPropertyList().isEmpty()){
						for(DeviceProperty storedDP : storedDevice.getPropertyList()){
							if(dp.equals(storedDP)){
								found = storedDP;
								break;
							}
						}
					}
					if(found != null){
						if(!found.getValue().equals(dp.getValue())){
							found.setValue(dp.getValue());
						}
					}
					else{
						dp.setDevice(storedDevice);
						dp.setDateLastChange(new Date());
						em.flush();
					}
				}
			}
		}
		storeEntity(storedDevice);
		storedDevice.getPropertyList();
		return storedDevice;
	}

	@Override
	public Device saveDeviceTags(Device device, Set<Tag> tags) {
		if (tags != null) {
			device.getTags().retainAll(tags);
			device.getTags().addAll(tags);
			storeEntity(device);
		}
		return device;
	}

	@Override
	public List<IgnoredSubnet> findAllIgnoredSubnets(){
		return em.createNamedQuery("IgnoredSubnet.findAll", IgnoredSubnet.class).getResultList();
	}

	/**
	 * Rejects a null subnet, or one without an IP address, with a plain Exception before storing.
	 */
	@Override
	public IgnoredSubnet addIgnoredSubnet(IgnoredSubnet ignoredSubnet) throws Exception{
		if(ignoredSubnet == null){
			throw new Exception("IgnoredSubnet object is null");
		}
		if(ignoredSubnet.getIpAddress() == null){
			throw new Exception("Ip address is null");
		}
		return storeEntity(ignoredSubnet);
	}

	@Override
	public void removeIgnoredSubnet(IgnoredSubnet ignoredSubnet) throws Exception{
		if(ignoredSubnet == null){
			throw new Exception("IgnoredSubnet object is null");
		}
		// Reloads by id so deleteEntity receives a managed instance. An id unknown to the database
		// is reported as an Exception.
		IgnoredSubnet ignoredSubnetDb = em.find(IgnoredSubnet.class, ignoredSubnet.getId());
		if(ignoredSubnetDb == null){
			throw new Exception("Can not find ignored subnet with id "+ignoredSubnet.getId());
		}
		deleteEntity(ignoredSubnetDb);
	}

	/**
	 * BASIC discovery; mergeDevicesByDiscoveryType shows what it keeps that FULL removes.
	 */
	@Override
	public DeviceMergeResult mergeDevices(Device sourceDevice, Device targetDevice) {
		return mergeDevicesByDiscoveryType(sourceDevice, targetDevice, DiscoveryType.BASIC);
	}

	@Override
	public DeviceMergeResult fullMergeDevices(Device sourceDevice, Device targetDevice) {
		return mergeDevicesByDiscoveryType(sourceDevice, targetDevice, DiscoveryType.FULL);
	}

	/**
	 * Folds sourceDevice into targetDevice and returns the stored target with a text summary. The
	 * source is consumed: its resources, properties, monitors and subdevices are moved to the
	 * target or dropped, and its lists are cleared. If the source is persistent, it is deleted
	 * after its references are moved. A persistent target is reloaded first, and the reloaded
	 * instance is the one changed and returned in the result.
	 */
	@Override
	public DeviceMergeResult mergeDevicesByDiscoveryType(Device sourceDevice, Device targetDevice, DiscoveryType type) {
		DeviceMergeResult mergeResult = new DeviceMergeResult();
		long time = System.currentTimeMillis();
		// check if targetDevice is managed
		if(targetDevice.getId() != null){
			// Native mode loads the device through the loader's id-only overload; JPA mode takes
			// the managed instance.
			if (useNativeSql) {
				targetDevice = nsl.loadDeviceById(targetDevice.getId());
				logger.info("         NATIVE load all device details: " + (System.currentTimeMillis() - time));
			}
			else{
				targetDevice = em.find(Device.class, targetDevice.getId());
			}
		}
		// Kept before source values are copied, because the exporter address marking before and
		// after the subdevice merge must use the target's own address.
		IPAddress targetIpAddress = targetDevice.getIpAddress();
		// copy values which are not discovered
		DeviceUtils.copyAllUndiscoverableValues(sourceDevice, targetDevice);
		// Name and description are overwritten only when the source has a name that DeviceUtils
		// does not treat as a default one.
		if(sourceDevice.getName() != null && !DeviceUtils.isDefaultName(sourceDevice.getName())){
			targetDevice.setName(sourceDevice.getName());
			targetDevice.setDescription(sourceDevice.getDescription());
		}
		// merge DeviceTypes
		if(sourceDevice.getDeviceTypes() != null && sourceDevice.getDeviceTypes().size() > 1){
			// Runs only when the source reports more than one type; with zero or one, the target
			// types stay as they are. FULL drops every target type, BASIC only the network and
			// exporter types, and then all source types are added. Example: target {network,
			// exporter, X} and source {network, Y} give {X, network, Y} in BASIC and {network, Y}
			// in FULL.
			List<DeviceType> toRemove;
			if (type == DiscoveryType.FULL) {
				toRemove = new ArrayList<>(targetDevice.getDeviceTypes());
				targetDevice.getDeviceTypes().clear();
			}
			else {
				toRemove = new ArrayList<>();
				toRemove.add(TypeUtils.networkDeviceType);
				toRemove.add(TypeUtils.exporterDeviceType);
			}
			// The writer receives the removed types. In FULL the list was copied before clear, so
			// the removeAll below has nothing left to remove.
			if (useNativeSql)
				nsdw.deleteDeviceTypes(toRemove);
			targetDevice.getDeviceTypes().removeAll(toRemove);

			for(DeviceType deviceType : sourceDevice.getDeviceTypes()){
				targetDevice.addDeviceType(deviceType);
			}
		}
		if(targetDevice.getDeviceTypes() != null && !targetDevice.getDeviceTypes().isEmpty()){
			mergeResult.addMergeDescription("Found " + targetDevice.getDeviceTypes().size() + " device type(s).");
		}
		else{
			mergeResult.addMergeDescription("No device types found.");
		}

		// merge primary policy
		if(sourceDevice.getPrimaryPolicy() != null){
			targetDevice.setPrimaryPolicy(sourceDevice.getPrimaryPolicy());
		}
		// merge other policies
		for(SnmpPolicy policy : sourceDevice.getSnmpPolicyList()){
			if(!targetDevice.getSnmpPolicyList().contains(policy)){
				targetDevice.getSnmpPolicyList().add(policy);
			}
		}
		// merge vendor
		if(sourceDevice.getVendorType() != null){
			targetDevice.setVendorType(sourceDevice.getVendorType());
		}
		// merge Resources
		if(sourceDevice.getResourceList() != null){
			// Resources are paired by OID. A paired target resource takes the source value and
			// change date, and its source partner leaves the source list, so only new resources
			// are left there. Unpaired target resources are removed only in FULL.
			if(targetDevice.getResourceList() == null){
				targetDevice.setResourceList(new ArrayList<Resource>());
			}
			List<Resource> toRemoveResources = new ArrayList<>();
			for(Resource targetResource : targetDevice.getResourceList()){
				Resource resourceMerged = null;
				for(Resource sourceResource : sourceDevice.getResourceList()){
					if(targetResource.getOid().equals(sourceResource.getOid())){
						targetResource.setValue(sourceResource.getValue());
						targetResource.setDateLastChange(sourceResource.getDateLastChange());
						resourceMerged = sourceResource;
						break;
					}
				}
				// if source resource list constains target resource merge it
				// else remove target resource
				if(resourceMerged != null){
					sourceDevice.getResourceList().remove(resourceMerged);
				}
				else {
					toRemoveResources.add(targetResource);
				}
			}
			if (type == DiscoveryType.FULL && !toRemoveResources.isEmpty()) {
				targetDevice.getResourceList().removeAll(toRemoveResources);
				if (targetDevice.getId() != null) {
					// Removals reach the database only for a persistent target: through the writer
					// in native mode, or by a flush in JPA mode.
					if (useNativeSql)
						nsdw.removeResources(toRemoveResources);
					else
						em.flush();
				}
			}
			// In BASIC, unpaired target resources stay, so they are left out of the counts.
			// "Found" is the number of unpaired source resources, since paired ones were already
			// removed. Example: target 5, source 4 with 3 paired: FULL reports found 1, updated 3,
			// removed 2; BASIC reports found 1, updated 3, removed 0.
			int keptCount = type == DiscoveryType.FULL ? 0 : toRemoveResources.size();
			String resDesc = "Found " + sourceDevice.getResourceList().size() + ", updated "
					+ (targetDevice.getResourceList().size() - keptCount) + ", removed " + (toRemoveResources.size() - keptCount) + " resources.";
			mergeResult.addMergeDescription(resDesc);

			for(Resource sourceResource : sourceDevice.getResourceList()){
				targetDevice.addResource(sourceResource);
			}
			// Clearing the source list leaves each moved resource held by the target alone.
			sourceDevice.getResourceList().clear();
		}
		// merge DeviceProperty
		if(sourceDevice.getPropertyList() != null){
			if(targetDevice.getPropertyList() == null){
				targetDevice.setPropertyList(new ArrayList<DeviceProperty>());
			}
			List<DeviceProperty> toRemoveProperties = new ArrayList<>();
			for(DeviceProperty targetProperty : targetDevice.getPropertyList()){
				DeviceProperty propertyMerged = null;
				for(DeviceProperty sourceProperty : sourceDevice.getPropertyList()){
					if(targetProperty.getPropertyType().equals(sourceProperty.getPropertyType())){
						targetProperty.setValue(sourceProperty.getValue());
						propertyMerged = sourceProperty;
						break;
					}
				}
				// if source property list constains target property merge it
				// else remove target property
				if(propertyMerged != null){
					sourceDevice.getPropertyList().remove(propertyMerged);
				}
				else {
					toRemoveProperties.add(targetProperty);
				}
			}
			if (!toRemoveProperties.isEmpty()) {
				targetDevice.getPropertyList().removeAll(toRemoveProperties);
				if (targetDevice.getId() != null) {
					if (useNativeSql)
						nsdw.removeProperties(toRemoveProperties);
					else
						em.flush();
				}
			}
			String resDesc = "Found " + sourceDevice.getPropertyList().size() + ", updated "
					+ targetDevice.getPropertyList().size() + ", removed " + toRemoveProperties.size() + " properties.";
			mergeResult.addMergeDescription(resDesc);

			for(DeviceProperty property : sourceDevice.getPropertyList()){
				targetDevice.addProperty(property);
			}
			sourceDevice.getPropertyList().clear();
		}
		// merge Monitors
		if(sourceDevice.getMonitors() != null){
			if(targetDevice.getMonitors() == null){
				targetDevice.setMonitors(new ArrayList<Monitor>());
			}
			List<Monitor> toRemoveMonitors = new ArrayList<>();
			for(Monitor targetMonitor : targetDevice.getMonitors()){
				// monitor which is target monitor has merged
				Monitor sameMonitor = null;
				// search between source monitors
				for(Monitor sourceMonitor : sourceDevice.getMonitors()){
					if(targetMonitor.getMonitorType().equals(sourceMonitor.getMonitorType())){
						// merge monitors
						mergeMonitor(sourceMonitor, targetMonitor);
						sameMonitor = sourceMonitor;
						break;
					}
				}
				// if source monitor list contains target monitor merge it
				// else remove target source monitor
				if(sameMonitor == null) {
					toRemoveMonitors.add(targetMonitor);
				}
				else {
					sourceDevice.getMonitors().remove(sameMonitor);
				}
			}
			if (!toRemoveMonitors.isEmpty()) {
				targetDevice.getMonitors().removeAll(toRemoveMonitors);
				if (targetDevice.getId() != null) {
					if (useNativeSql)
						nsdw.removeMonitors(toRemoveMonitors);
					else
						em.flush();
				}
			}
			// set source monitors which are not matched in target monitors
			for(Monitor monitor : sourceDevice.getMonitors()){
				targetDevice.addMonitor(monitor);
			}
			sourceDevice.getMonitors().clear();
		}
		// merge Subdevices
		if(sourceDevice.getSubdevices() != null && targetDevice.getSubdevices() == null){
			targetDevice.setSubdevices(new ArrayList<Subdevice>());
		}
		// Exporter addresses are marked with the target's original address and creation date, or
		// the current time when none is set, before the subdevices change.
		if(targetDevice.isDeviceTypeExporter()){
			DeviceUtils.markSubdeviceIpAddressForExporter(targetDevice, targetIpAddress, targetDevice.getDateCreated() == null ? new Date() : targetDevice.getDateCreated());
		}
		if(sourceDevice.getSubdevices() != null){
			// Netflow flags of target subdevices are remembered by index, because merging may
			// replace those subdevices. After the merge, the first target subdevice with the same
			// index gets the flag back: if target index "3" was flagged and the source brings its
			// own "3", the resulting "3" is flagged.
			List<String> netflowInterfaceIndexList = new ArrayList<>();
			for(Subdevice subdevice : targetDevice.getSubdevices()){
				if(Boolean.TRUE.equals(subdevice.getNetflowInterface())){
					netflowInterfaceIndexList.add(subdevice.getIndex());
				}
			}
			// FULL only: subdevices of a type the target has and the source lacks go through the
			// same stamping as in mergeSubdevices. The first such merge stamps markedTime; a later
			// one removes the subdevice once stamp plus DeviceUtils.SUBDEVICE_EXPIRE_DURATION is
			// before now. A subdevice whose type comes back is merged by mergeSubdevice, which
			// clears the stamp.
			if (type == DiscoveryType.FULL) {
				FavoritesManager fm = new FavoritesManager();
				fm.setEm(em);
				NetflowAlarmManager netflowAlarmManager = new NetflowAlarmManagerImpl();
				netflowAlarmManager.setEm(em);
				NmsAlarmManager nmsAlarmManager = new NmsAlarmManagerImpl();
				nmsAlarmManager.setEm(em);

				Set<SubdeviceType> missingSubdeviceTypes = new HashSet<SubdeviceType>(targetDevice.getMapSubdeviceType().keySet());
				missingSubdeviceTypes.removeAll(sourceDevice.getMapSubdeviceType().keySet());

				for (SubdeviceType subdeviceType : missingSubdeviceTypes ) {
					List<Subdevice> targetSubdevices = targetDevice.getMapSubdeviceType().get(subdeviceType);
					Date now = new Date();
					// iterate over a copy, expired subdevices are removed from the list
					for(Subdevice subdevice : new ArrayList<>(targetSubdevices)) {
						// Index "0" subdevices are never stamped or removed.
						if ("0".equals(subdevice.getIndex()))
							continue;

						if (subdevice.getMarkedTime() == null) {
							subdevice.setMarkedTime(now);
							continue;
						}
						else {
							Date expire = new Date(subdevice.getMarkedTime().getTime() + DeviceUtils.SUBDEVICE_EXPIRE_DURATION);
							if (expire.before(now)) {
								targetSubdevices.remove(subdevice);
								targetDevice.getSubdevices().remove(subdevice);
								if (useNativeSql)
									nsdw.removeSubdevice(subdevice);
								else
									deleteUnconstrainedEntities(subdevice, netflowAlarmManager, nmsAlarmManager, fm);
							}
						}
					}
					// JPA mode flushes the removals of each type for a persistent target.
					if (!useNativeSql && targetDevice.getId() != null)
						em.flush();
				}
			}
			// Each source type is merged into the target list of the same type, and that list is
			// created in the target map when missing. mergeSubdevices updates both this per-type
			// list and the target's full subdevice list.
			for(SubdeviceType subdeviceType : sourceDevice.getMapSubdeviceType().keySet() ) {
				List<Subdevice> sourceSubdevices = sourceDevice.getMapSubdeviceType().get(subdeviceType);
				if(sourceSubdevices != null){
					List<Subdevice> targetSubdevices = targetDevice.getMapSubdeviceType().get(subdeviceType);
					if(targetSubdevices == null){
						targetSubdevices = new ArrayList<Subdevice>();
						targetDevice.getMapSubdeviceType().put(subdeviceType, targetSubdevices);
					}
					mergeSubdevices(sourceSubdevices, targetSubdevices, targetDevice, type);
				}
			}
			sourceDevice.getSubdevices().clear();
			for(String index : netflowInterfaceIndexList){
				for(Subdevice subdevice : targetDevice.getSubdevices()){
					if(subdevice.getIndex().equals(index)){
						subdevice.setNetflowInterface(true);
						break;
					}
				}
			}
		}
		// Marking runs again because the merge may have added or replaced subdevices. When the
		// source is an exporter, its own address and creation date are marked on the target too.
		if(targetDevice.isDeviceTypeExporter()){
			DeviceUtils.markSubdeviceIpAddressForExporter(targetDevice, targetIpAddress, targetDevice.getDateCreated() == null ? new Date() : targetDevice.getDateCreated());
		}
		if(sourceDevice.isDeviceTypeExporter()){
			DeviceUtils.markSubdeviceIpAddressForExporter(targetDevice, sourceDevice.getIpAddress(), sourceDevice.getDateCreated() == null ? new Date() : sourceDevice.getDateCreated());
		}
		// merge date created
		if(sourceDevice.getDateCreated() != null && (targetDevice.getDateCreated() == null || targetDevice.getDateCreated().after(sourceDevice.getDateCreated()))){
			targetDevice.setDateCreated(sourceDevice.getDateCreated());
		}
		// Refreshes the exporter interface cache from the merged target before the source is
		// deleted and the target stored.
		ExporterInterfaceCache.get().updateCache(targetDevice);
		// delete sourceDevice if it is persistent
		if(sourceDevice.getId() != null){

			// References are moved first because deleteEntity in JPA mode deletes alarms, events
			// and favorites by the source id, and moving them to the target id keeps them. When
			// the target has no id yet, nothing is moved, and in JPA mode those references are
			// deleted with the source.
			if(targetDevice.getId() != null){
				// replace device object in all other objects before deleting
				replaceDeviceInEntities(sourceDevice, targetDevice);
			}
			time = System.currentTimeMillis();
			deleteEntity(sourceDevice);
			logger.info("Delete sourceDevice: " + (System.currentTimeMillis() - time));
		}
		// store changes
		time = System.currentTimeMillis();
		// The result holds the target object itself, since in native mode storeEntity returns null
		// for a Device.
		storeEntity(targetDevice);
		mergeResult.setMergedDevice(targetDevice);
		return mergeResult;
	}

	/**
	 * Pairs target subdevices with source subdevices and reconciles one level of the tree,
	 * reaching children through mergeSubdevice. Sources are consumed: each paired source leaves
	 * sourceSubdevices, and those still there at the end are added to the owner as new.
	 */
	private void mergeSubdevices(List<Subdevice> sourceSubdevices, List<Subdevice> targetSubdevices, SubdeviceOwner targetOwner, DiscoveryType type){

		FavoritesManager fm = new FavoritesManager();
		fm.setEm(em);
		NetflowAlarmManager netflowAlarmManager = new NetflowAlarmManagerImpl();
		netflowAlarmManager.setEm(em);
		NmsAlarmManager nmsAlarmManager = new NmsAlarmManagerImpl();
		nmsAlarmManager.setEm(em);

		List<Subdevice> missingSubdevices = new ArrayList<Subdevice>();
		// maps each matched source subdevice to the target subdevice it is merged into
		Map<Subdevice, Subdevice> forMerge = new HashMap<Subdevice, Subdevice>();

		// for each target subdevice search list of candidates
		for(Subdevice targetSubdevice : targetSubdevices){
			// Candidates are source subdevices that DeviceUtils.areCandidatesSubdevices does not
			// rate NONE. With several, each gets a match count and the highest wins: counts 2 and
			// 5 pick the 5. Ties keep source order because Collections.sort is stable. The winner
			// leaves the source list, so earlier targets claim sources first and no source is
			// paired twice.
			List<SubdeviceCandidate> candidates = new ArrayList<SubdeviceCandidate>();
			// for each source subdevice check if is candidate
			for(Subdevice sourceSubdevice : sourceSubdevices) {
				if(DeviceUtils.areCandidatesSubdevices(targetSubdevice, sourceSubdevice) != SubdeviceEquals.NONE){
					candidates.add(new SubdeviceCandidate(sourceSubdevice));
				}
			}
			// A target with no candidate is missing from this discovery.
			if(candidates.size() == 0){
				missingSubdevices.add(targetSubdevice);
			}
			else{
				if(candidates.size() > 1){
					for (SubdeviceCandidate subdeviceCandidate : candidates) {
						subdeviceCandidate.setMatchCount(DeviceUtils.getSameSubdevicesMatchCount(targetSubdevice, subdeviceCandidate.getSubdevice()));
					}
					Collections.sort(candidates, Collections.reverseOrder());
				}
				Subdevice subdeviceMerged = candidates.get(0).getSubdevice();
				forMerge.put(subdeviceMerged, targetSubdevice);
				sourceSubdevices.remove(subdeviceMerged);
			}
		}

		Date now = new Date();
		// Missing subdevices are stamped on their first miss and removed once stamp plus
		// DeviceUtils.SUBDEVICE_EXPIRE_DURATION is before now; index "0" is exempt. mergeSubdevice
		// clears the stamp when a subdevice is seen again.
		for (Subdevice subdevice : missingSubdevices) {
			if ("0".equals(subdevice.getIndex()))
				continue;
			if (subdevice.getMarkedTime() == null) {
				subdevice.setMarkedTime(now);
				continue;
			}
			else {
				Date expire = new Date(subdevice.getMarkedTime().getTime() + DeviceUtils.SUBDEVICE_EXPIRE_DURATION);
				if (expire.before(now)) {
					targetSubdevices.remove(subdevice);
					targetOwner.getSubdevices().remove(subdevice);
					if (useNativeSql)
						nsdw.removeSubdevice(subdevice);
					else
						deleteUnconstrainedEntities(subdevice, netflowAlarmManager, nmsAlarmManager, fm);
				}
			}

		}
		// remove missing subdevices whose index is taken by a merged or new source subdevice
		for(Subdevice missingSubdevice : missingSubdevices){
			// Both paired and new source subdevices are checked, so a missing one is deleted right
			// away, whatever its stamp, when a source subdevice brings the same index.
			for(Subdevice sourceSubdevice : forMerge.keySet()){
				if(missingSubdevice.getIndex().equals(sourceSubdevice.getIndex())){
					targetSubdevices.remove(missingSubdevice);
					targetOwner.getSubdevices().remove(missingSubdevice);
					if (useNativeSql)
						nsdw.removeSubdevice(missingSubdevice);
					else
						deleteUnconstrainedEntities(missingSubdevice, netflowAlarmManager, nmsAlarmManager, fm);
					break;
				}
			}
			for(Subdevice sourceSubdevice : sourceSubdevices){
				if(missingSubdevice.getIndex().equals(sourceSubdevice.getIndex())) {
					targetSubdevices.remove(missingSubdevice);
					targetOwner.getSubdevices().remove(missingSubdevice);
					if (useNativeSql)
						nsdw.removeSubdevice(missingSubdevice);
					else
						deleteUnconstrainedEntities(missingSubdevice, netflowAlarmManager, nmsAlarmManager, fm);
					break;
				}
			}
		}

		// In JPA mode deletions are flushed before the pairs are merged.
		if (!useNativeSql)
			em.flush();
		// Each pair is merged. mergeSubdevice calls back into this method for the children, so the
		// two walk the subdevice tree together.
		for(Map.Entry<Subdevice, Subdevice> mergeEntry : forMerge.entrySet()){
			mergeSubdevice(mergeEntry.getKey(), mergeEntry.getValue(), type);
		}

		// For a persistent owner, an existing subdevice with the same index and type is removed
		// before the new one is added, so the new one replaces it.
		for(Subdevice sourceSubdevice : sourceSubdevices) {
			// Remove duplicates
			if (targetOwner.getId() != null) {
				SubdeviceType sourceSubdeviceType = sourceSubdevice.getSubdeviceType();
				Subdevice duplicate = null;
				for(Subdevice ownerSubdevice : targetOwner.getSubdevices()){
					// check if subdevice exists in owner subdevices of the same type
					if(sourceSubdevice.getIndex().equals(ownerSubdevice.getIndex())
							&& sourceSubdeviceType.equals(ownerSubdevice.getSubdeviceType())){
						duplicate = ownerSubdevice;
						break;
					}
				}
				if(duplicate != null){
					targetOwner.getSubdevices().remove(duplicate);
					if (useNativeSql)
						nsdw.removeSubdevice(duplicate);
					else
						em.flush();
				}
			}
			targetOwner.addSubdevice(sourceSubdevice);
		}
	}

	/**
	 * Copies name, description and index from the source and clears markedTime, so a subdevice
	 * seen again restarts its expiry. The netflow flag can only be set here, never cleared.
	 */
	@Override
	public void mergeSubdevice(Subdevice sourceSubdevice, Subdevice targetSubdevice, DiscoveryType type){
		targetSubdevice.setName(sourceSubdevice.getName());
		targetSubdevice.setDescription(sourceSubdevice.getDescription());
		targetSubdevice.setIndex(sourceSubdevice.getIndex());
		targetSubdevice.setMarkedTime(null);
		if(Boolean.TRUE.equals(sourceSubdevice.getNetflowInterface())){
			targetSubdevice.setNetflowInterface(true);
		}
		// For each address, the later date is kept. For example, if the target has the address
		// at day 1 and the source at day 5, the result has day 5. An address known only to the
		// target is carried over when it has a date; one with a null date is dropped.
		for(String ip : targetSubdevice.getIpAddressStringMap().keySet()){
			Date valueTarget = targetSubdevice.getIpAddressStringMap().get(ip);
			Date valueSource = sourceSubdevice.getIpAddressStringMap().get(ip);
			if(valueTarget != null && (valueSource == null || valueSource.before(valueTarget))){
				sourceSubdevice.getIpAddressStringMap().put(ip, valueTarget);
			}
		}
		// take the source ip address map, which now also holds the dated addresses of the target
		targetSubdevice.setIpAddressStringMap(sourceSubdevice.getIpAddressStringMap());
		// Children are merged by mergeSubdevices with this subdevice as owner, then the source
		// children list is cleared.
		if(sourceSubdevice.getChildren() != null){
			if(targetSubdevice.getChildren() == null){
				targetSubdevice.setChildren(new ArrayList<Subdevice>());
			}
			mergeSubdevices(sourceSubdevice.getChildren(), targetSubdevice.getChildren(), targetSubdevice, type);
			sourceSubdevice.getChildren().clear();
		}
		// JPA mode flushes child changes of a persistent subdevice before its resources are
		// handled.
		if(!useNativeSql && targetSubdevice.getId() != null)
			em.flush();
		// copy all resources
		if(sourceSubdevice.getResourceList() != null){
			if(targetSubdevice.getResourceList() == null){
				targetSubdevice.setResourceList(new ArrayList<Resource>());
			}
			List<Resource> toRemoveResources = new ArrayList<>();
			for(Resource targetResource : targetSubdevice.getResourceList()){
				Resource resourceMerged = null;
				for(Resource sourceResource : sourceSubdevice.getResourceList()){
					// Resources pair when both resource types are present with equal OID prefixes,
					// or when the OIDs are equal, since && binds before ||. A paired target takes
					// the source OID, value, SNMP value and change date. Unpaired targets are
					// removed only in FULL.
					if(targetResource.getResourceType()!= null && sourceResource.getResourceType() != null
							&& targetResource.getResourceType().getOidPrefix().equals(sourceResource.getResourceType().getOidPrefix())
							|| targetResource.getOid().equals(sourceResource.getOid())){
						targetResource.setOid(sourceResource.getOid());
						targetResource.setValue(sourceResource.getValue());
						targetResource.setSnmpValue(sourceResource.getSnmpValue());
						targetResource.setDateLastChange(sourceResource.getDateLastChange());
						resourceMerged = sourceResource;
						break;
					}
				}
				// if source subdevice resource list constains the target subdevice resource merge it
				// else remove device resource
				if(resourceMerged != null){
					sourceSubdevice.getResourceList().remove(resourceMerged);
				}
				else {
					toRemoveResources.add(targetResource);
				}
			}
			if (type == DiscoveryType.FULL && !toRemoveResources.isEmpty()) {
				targetSubdevice.getResourceList().removeAll(toRemoveResources);
				if (targetSubdevice.getId() != null) {
					if (useNativeSql)
						nsdw.removeResources(toRemoveResources);
					else
						em.flush();
				}
			}
			// set source subdevice resources which do not match (do not exist) device resources
			for(Resource resource : sourceSubdevice.getResourceList()){
				targetSubdevice.addResource(resource);
			}
			sourceSubdevice.getResourceList().clear();
		}
		// copy monitors
		if(sourceSubdevice.getMonitors() != null){
			if(targetSubdevice.getMonitors() == null){
				targetSubdevice.setMonitors(new ArrayList<Monitor>());
			}
			// As at device level, unpaired target monitors are removed in both discovery types.
			List<Monitor> toRemoveMonitors = new ArrayList<>();
			for(Monitor targetMonitor : targetSubdevice.getMonitors()){
				Monitor mergedMonitor = null;
				for(Monitor sourceMonitor : sourceSubdevice.getMonitors()){
					if(targetMonitor.getMonitorType().equals(sourceMonitor.getMonitorType())){
						mergeMonitor(sourceMonitor, targetMonitor);
						mergedMonitor = sourceMonitor;
						break;
					}
				}
				// if monitor was merged remove it from source list
				// else remove monitor from target list
				if(mergedMonitor == null){
					toRemoveMonitors.add(targetMonitor);
				}
				else {
					sourceSubdevice.getMonitors().remove(mergedMonitor);
				}
			}
			if (!toRemoveMonitors.isEmpty()) {
				targetSubdevice.getMonitors().removeAll(toRemoveMonitors);
				if (targetSubdevice.getId() != null) {
					if (useNativeSql)
						nsdw.removeMonitors(toRemoveMonitors);
					else
						em.flush();
				}
			}
			// set source monitors which are not matched in target monitors
			for(Monitor monitor : sourceSubdevice.getMonitors()){
				targetSubdevice.addMonitor(monitor);
			}
			sourceSubdevice.getMonitors().clear();
		}
	}

	/**
	 * A target marked dirty keeps its charted setting; otherwise it takes the source one.
	 * Resources are paired by a rule that depends on the source monitor type. Unpaired target
	 * resources and composites are always removed, whatever the discovery type.
	 */
	@Override
	public void mergeMonitor(Monitor sourceMonitor, Monitor targetMonitor){
		if(!Boolean.TRUE.equals(targetMonitor.getDirty())){

			targetMonitor.setCharted(sourceMonitor.getCharted());
		}
		// merge resources
		if(sourceMonitor.getResources() != null){
			if(targetMonitor.getResources() == null){
				targetMonitor.setResources(new ArrayList<Resource>());
			}
			List<Resource> toRemoveResources = new ArrayList<>();
			for(Resource targetResource : targetMonitor.getResources()){
				Resource resourceMerged = null;
				for(Resource sourceResource : sourceMonitor.getResources()){
					// SCRIPT pairs resources with equal resource types; SNMP pairs equal OID
					// prefixes or equal OIDs. For any other monitor type nothing pairs, so every
					// target resource is removed and every source resource added.
					boolean mergeResources = false;
					MonitorTypeType monitorType = sourceMonitor.getMonitorType().getType();
					boolean resourceTypesExist = targetResource.getResourceType() != null && sourceResource.getResourceType() != null;
					if(monitorType.equals(MonitorTypeType.SCRIPT)){
						if(resourceTypesExist && targetResource.getResourceType().equals(sourceResource.getResourceType())){
							mergeResources = true;
						}
					} else if(monitorType.equals(MonitorTypeType.SNMP)){
						boolean equalOids = targetResource.getOid().equals(sourceResource.getOid());
						if(resourceTypesExist && targetResource.getResourceType().getOidPrefix().equals(sourceResource.getResourceType().getOidPrefix())
								|| equalOids){
							mergeResources = true;
						}
					}
					// A paired target keeps its value and takes only the hidden flag and the OID.
					if(mergeResources){
						targetResource.setHidden(sourceResource.isHidden());
						targetResource.setOid(sourceResource.getOid());
						resourceMerged = sourceResource;
						break;
					}
				}
				// if source resource list constains the target resource merge it
				// else remove target resource
				if(resourceMerged != null){
					sourceMonitor.getResources().remove(resourceMerged);
				}
				else {
					toRemoveResources.add(targetResource);
				}
			}
			if (!toRemoveResources.isEmpty()) {
				targetMonitor.getResources().removeAll(toRemoveResources);
				if (targetMonitor.getId() != null) {
					if (useNativeSql)
						nsdw.removeResources(toRemoveResources);
					else
						em.flush();
				}
			}
			for(Resource resource : sourceMonitor.getResources()){
				targetMonitor.addResource(resource);
			}
			sourceMonitor.getResources().clear();
		}
		if(sourceMonitor.getResourceComposites() != null){
			if(targetMonitor.getResourceComposites() == null){
				targetMonitor.setResourceComposites(new ArrayList<ResourceComposite>());
			}
			List<ResourceComposite> toRemoveResources = new ArrayList<>();
			// Composites pair by composite type and take only the hidden flag.
			for(ResourceComposite targetResource : targetMonitor.getResourceComposites()){
				ResourceComposite resourceMerged = null;
				for(ResourceComposite sourceResource : sourceMonitor.getResourceComposites()){
					if(targetResource.getResourceCompositeType().equals(sourceResource.getResourceCompositeType())){
						targetResource.setHidden(sourceResource.isHidden());
						resourceMerged = sourceResource;
						break;
					}
				}
				// if source resource list constains the target resource merge it
				// else remove target resource
				if(resourceMerged != null){
					sourceMonitor.getResourceComposites().remove(resourceMerged);
				}
				else {
					toRemoveResources.add(targetResource);
				}
			}
			if (!toRemoveResources.isEmpty()) {
				targetMonitor.getResourceComposites().removeAll(toRemoveResources);
				if (targetMonitor.getId() != null) {
					if (useNativeSql) {
						nsdw.removeCompositeResources(toRemoveResources);
					}
					else
						em.flush();
				}
			}
			for(ResourceComposite resource : sourceMonitor.getResourceComposites()){
				targetMonitor.addResourceComposite(resource);
			}
			sourceMonitor.getResourceComposites().clear();
		}
	}

	/**
	 * Re-points every reference to sourceDevice onto targetDevice before the source is deleted:
	 * netflow sample ratio and counter settings, netflow and NMS alarms, active events, favorites
	 * and netflow reports. Compound scopes keep their tail: with source 42 and target 99, "42-7"
	 * becomes "99-7".
	 */
	private void replaceDeviceInEntities(Device sourceDevice, Device targetDevice){

		ServiceConfigurationManager serviceConfigurationManager = new ServiceConfigurationManagerImpl();
		serviceConfigurationManager.setEm(em);

		ExporterSampleRatio esr = serviceConfigurationManager.getSampleRatioForExporter(sourceDevice.getId());
		if(esr != null){
			esr.setDevice(targetDevice);
			serviceConfigurationManager.storeEntity(esr);
		}
		ExporterCounterConfiguration exporterCounterConfiguration = serviceConfigurationManager.getExporterCounterConfiguration(sourceDevice.getId());
		if(exporterCounterConfiguration != null){
			exporterCounterConfiguration.setExporter(targetDevice);
			serviceConfigurationManager.storeEntity(exporterCounterConfiguration);
		}
		List<InterfaceCounterConfiguration> interfaceCounterConfigurationList = serviceConfigurationManager.getInterfaceCounterConfigurationAll(sourceDevice.getId());
		if(interfaceCounterConfigurationList != null && !interfaceCounterConfigurationList.isEmpty()){
			for(InterfaceCounterConfiguration interfaceCounterConfiguration : interfaceCounterConfigurationList){
				interfaceCounterConfiguration.setExporter(targetDevice);
				serviceConfigurationManager.storeEntity(interfaceCounterConfiguration);
			}
		}
		NetflowAlarmManager netflowAlarmManager = new NetflowAlarmManagerImpl();
		netflowAlarmManager.setEm(em);
		List<NetflowAlarm> alarmExporterList = netflowAlarmManager.getAlarmsForScope(NetflowAlarmScopeType.EXPORTER, sourceDevice.getId().toString());
		if(alarmExporterList != null && !alarmExporterList.isEmpty()){
			for(NetflowAlarm alarm : alarmExporterList){
				alarm.setScopeId(targetDevice.getId().toString());
				netflowAlarmManager.storeEntity(alarm);
			}
		}
		List<NetflowAlarm> alarmInterfaceList = netflowAlarmManager.getAlarmsForScopeTypeAndScopePart(NetflowAlarmScopeType.INTERFACE, sourceDevice.getId().toString() + "-%");
		if(alarmInterfaceList != null && !alarmInterfaceList.isEmpty()){
			for(NetflowAlarm alarm : alarmInterfaceList){
				// split with limit 2 cuts at the first dash only, so everything after it survives,
				// including further dashes.
				String[] scopeIdParts = alarm.getScopeId().split("-", 2);
				alarm.setScopeId(targetDevice.getId().toString() + "-" + scopeIdParts[1]);
				netflowAlarmManager.storeEntity(alarm);
			}
		}
		NmsAlarmManager nmsAlarmManager = new NmsAlarmManagerImpl();
		nmsAlarmManager.setEm(em);
		List<NmsAlarm> alarmDeviceList = nmsAlarmManager.getAlarmsForScope(NmsAlarmScopeType.DEVICE, sourceDevice.getId().toString());
		if(alarmDeviceList != null && !alarmDeviceList.isEmpty()){
			for(NmsAlarm alarm : alarmDeviceList){
				alarm.setScopeId(targetDevice.getId().toString());
				nmsAlarmManager.storeEntity(alarm);
			}
		}
		List<NmsAlarm> alarmComponentList = nmsAlarmManager.getAlarmsForScopeTypeAndScopePart(NmsAlarmScopeType.COMPONENT, sourceDevice.getId().toString() + "-%");
		if(alarmComponentList != null && !alarmComponentList.isEmpty()){
			for(NmsAlarm alarm : alarmComponentList){
				String[] scopeIdParts = alarm.getScopeId().split("-", 2);
				alarm.setScopeId(targetDevice.getId().toString() + "-" + scopeIdParts[1]);
				nmsAlarmManager.storeEntity(alarm);
			}
		}
		EventManager eventManager = new EventManagerImpl();
		eventManager.setEm(em);
		List<Event> eventExporterList = eventManager.findAllActiveEventsDescribedBy("EXPORTER("+ sourceDevice.getId().toString() +")");
		for(Event event : eventExporterList){
			event.setSourceDescription("EXPORTER(" + targetDevice.getId().toString() + ")");
			eventManager.storeEntity(event);
		}
		// Splitting "INTERFACE(42-7)" at the first dash gives "INTERFACE(42" and "7)", so the
		// rebuilt text is "INTERFACE(99-7)".
		List<Event> eventInterfaceList = eventManager.findAllActiveEventsDescribedBy("INTERFACE("+ sourceDevice.getId().toString() + "-");
		for(Event event : eventInterfaceList){
			String[] sourceDescriptionParts = event.getSourceDescription().split("-", 2);
			event.setSourceDescription("INTERFACE(" + targetDevice.getId().toString() + "-" + sourceDescriptionParts[1]);
			eventManager.storeEntity(event);
		}

		FavoritesManager fm = new FavoritesManager();
		fm.setEm(em);

		// Favorites are updated both where the device is the node itself and where it is an
		// ancestor node.
		List<FavoriteElement> fes = fm.findByFavoriteObject(sourceDevice);
		for (FavoriteElement fe : fes) {
			fe.setNodeId(targetDevice.getId());
			fm.storeEntity(fe);
		}

		fes = fm.findByAncestorFavoriteObject(sourceDevice);
		for (FavoriteElement fe : fes) {
			fe.setAncestorNodeId(targetDevice.getId());
			fm.storeEntity(fe);
		}

		NetflowReportManager netflowReportManager = new NetflowReportManagerImpl();
		netflowReportManager.setEm(em);
		List<NetflowReport> reportList = netflowReportManager.getAllReportsByDevice(sourceDevice);
		if(reportList != null && !reportList.isEmpty()){
			for(NetflowReport report : reportList){
				report.setDevice(targetDevice);
				netflowReportManager.saveOrUpdateReport(report);
			}
		}
	}

	/**
	 * Deletes everything tied to the device id: netflow exporter alarms with scope "42", netflow
	 * interface alarms found through the part "42-", NMS device and component alarms, NMS events
	 * and favorites. The device must have an id, since its toString is taken.
	 */
	private void deleteUnconstrainedEntities(Device device, NetflowAlarmManager netflowAlarmManager, NmsAlarmManager nmsAlarmManager, FavoritesManager fm, EventManager eventManager){

		List<NetflowAlarm> alarmExporterList = netflowAlarmManager.getAlarmsForScope(NetflowAlarmScopeType.EXPORTER, device.getId().toString());
		if(alarmExporterList != null && !alarmExporterList.isEmpty()){
			for(NetflowAlarm alarm : alarmExporterList){
				netflowAlarmManager.deleteEntity(alarm);
			}
		}
		List<NetflowAlarm> alarmInterfaceList = netflowAlarmManager.getAlarmsForScopeTypeAndScopePart(NetflowAlarmScopeType.INTERFACE, device.getId() + "-");
		if(alarmInterfaceList != null && !alarmInterfaceList.isEmpty()){
			for(NetflowAlarm alarm : alarmInterfaceList){
				netflowAlarmManager.deleteEntity(alarm);
			}
		}
		deleteNMSAlarmsForDevice(nmsAlarmManager, device);
		deleteEventsForDevice(eventManager, device);
		deleteNMSAlarmsForSubdevice(nmsAlarmManager, device);
		fm.deleteByFavoriteObject(device);
		fm.deleteByAncestorFavoriteObject(device);
	}

	private void deleteNMSAlarmsForDevice(NmsAlarmManager nmsAlarmManager, Device deviceToDelete){
		List<NmsAlarm> alarmDeviceList = nmsAlarmManager.getAlarmsForScope(NmsAlarmScopeType.DEVICE, deviceToDelete.getId().toString());
		if(alarmDeviceList != null && !alarmDeviceList.isEmpty()){
			for(NmsAlarm alarm : alarmDeviceList){
				nmsAlarmManager.deleteEntity(alarm);
			}
		}
	}

	private void deleteNMSAlarmsForSubdevice(NmsAlarmManager nmsAlarmManager, Device deviceToDelete){
		List<NmsAlarm> alarmComponentList = nmsAlarmManager.getAlarmsForScopeTypeAndScopePart(NmsAlarmScopeType.COMPONENT, deviceToDelete.getId() + "-");
		if(alarmComponentList != null && !alarmComponentList.isEmpty()){
			for(NmsAlarm alarm : alarmComponentList){
				nmsAlarmManager.deleteEntity(alarm);
			}
		}
	}

	private void deleteEventsForDevice(EventManager eventManager, Device deviceToDelete){
		// Only events of the module registered under "nms" in ModuleUtils.moduleMap are deleted.
		ModuleIdentificator module = ModuleUtils.moduleMap.get("nms");
		eventManager.deleteAllEventsForDevice(deviceToDelete.getId(), module);
	}

	/**
	 * Alarm scopes are "deviceId-index": device 42 and index "7" give "42-7". Alarms are deleted
	 * only when the subdevice has an owner with an id, and favorites only when the subdevice
	 * itself has an id.
	 */
	private void deleteUnconstrainedEntities(Subdevice subdevice, NetflowAlarmManager netflowAlarmManager, NmsAlarmManager nmsAlarmManager, FavoritesManager fm){
		if(subdevice.getDevice() != null && subdevice.getDevice().getId() != null){
			List<NetflowAlarm> alarmInterfaceList = netflowAlarmManager.getAlarmsForScope(NetflowAlarmScopeType.INTERFACE, subdevice.getDevice().getId() + "-" + subdevice.getIndex());
			if(alarmInterfaceList != null && !alarmInterfaceList.isEmpty()){
				for(NetflowAlarm alarm : alarmInterfaceList){
					netflowAlarmManager.deleteEntity(alarm);
				}
			}
			List<NmsAlarm> alarmComponentList = nmsAlarmManager.getAlarmsForScope(NmsAlarmScopeType.COMPONENT, subdevice.getDevice().getId() + "-" + subdevice.getIndex());
			if(alarmComponentList != null && !alarmComponentList.isEmpty()){
				for(NmsAlarm alarm : alarmComponentList){
					nmsAlarmManager.deleteEntity(alarm);
				}
			}
		}
		if (subdevice.getId() != null) {
			fm.deleteByFavoriteObject(subdevice);
			fm.deleteByAncestorFavoriteObject(subdevice);
		}
	}

	/**
	 * Keys are passed to the factory unchanged, whereas calculateExporterIpAddressesMap strips any
	 * mask first.
	 */
	@Override
	public Set<IPAddress> calculateIpAddressSet(Subdevice subdevice) {
		return subdevice.getIpAddressStringMap().keySet().stream()
				.map(IPAddressFactory::createAddress)
				.collect(Collectors.toSet());
	}

	/**
	 * Only the part before the first slash reaches the factory, as IP_ADDRESS_MASK_SPLIT_PATTERN
	 * splits it.
	 */
	@Override
	public IPAddress calculateIpAddresses(String ipAddressWithMask) {
		String ipAddressNoMask = IP_ADDRESS_MASK_SPLIT_PATTERN.matcher(ipAddressWithMask).replaceAll("$1");
		return IPAddressFactory.createAddress(ipAddressNoMask);
	}

	@Override
	public Map<IPAddress, Date> calculateExporterIpAddressesMap(Subdevice subdevice) {
		return subdevice.getIpAddressStringMap().entrySet().stream()
				.filter(entry -> entry.getValue() != null)
				.collect(Collectors.toMap(entry -> calculateIpAddresses(entry.getKey()), entry -> entry.getValue()));
	}

	/**
	 * Combines all subdevices; when two share an address, the later subdevice's date wins through
	 * putAll. With no dated address at all, the device's own address and creation date are used
	 * instead.
	 */
	@Override
	public Map<IPAddress, Date> calculateExporterIpAddressesMap(Device device) {
		Map<IPAddress, Date> result = new HashMap<>();
		for (Subdevice subdevice : device.getSubdevices()) {
			result.putAll(calculateExporterIpAddressesMap(subdevice));
		}
		if (result.isEmpty()) {
			result.put(device.getIpAddress(), device.getDateCreated());
		}
		return result;
	}

	/**
	 * Wraps a source subdevice with the score DeviceUtils.getSameSubdevicesMatchCount gives it.
	 * The count starts at 0 and is set only when there are several candidates. Natural order is
	 * ascending count, reversed where it is used.
	 */
	private class SubdeviceCandidate implements Comparable<SubdeviceCandidate>{
		private Subdevice subdevice;
		private Integer matchCount;

		public SubdeviceCandidate(Subdevice subdevice){
			this.subdevice = subdevice;
			matchCount = 0;
		}
		public void setMatchCount(int matchCount){
			this.matchCount = matchCount;
		}
		public Subdevice getSubdevice(){
			return subdevice;
		}
		@Override
		public int compareTo(SubdeviceCandidate o) {
			return matchCount.compareTo(o.matchCount);
		}
		@Override
		public String toString() {
			return this.subdevice.toString() + ", matchCount: " + matchCount;
		}
	}

	/**
	 * Removes the exporter type and merges. EntityManager.merge returns the managed instance, so
	 * callers should continue with the returned device.
	 */
	@Override
	public Device removeExporterNature(Device device) {
		Objects.requireNonNull(device, "Param device must not be null");
		device.getDeviceTypes().remove(TypeUtils.exporterDeviceType);
		return em.merge(device);
	}

	/**
	 * Takes every device of the exporter type, found through the type query rather than the
	 * on-network one, and maps it to its dated addresses. A device falls back to its own address
	 * and creation date when no subdevice address is dated.
	 */
	@Override
	public Map<Device, Map<IPAddress, Date>> calculateAllExportersDatedIpAddressMap() {
		List<Device> exporters = findDevicesByDeviceType(TypeUtils.exporterDeviceType);
		return exporters.stream()
				.collect(Collectors.toMap(Function.identity(), this::calculateExporterIpAddressesMap));
	}
}
