/*
 * Loads a fixed set of device types and subdevice types by primary key once, at class
 * initialisation, and publishes them in public static fields. For each entity, the code first
 * calls the getters for the collections later used from the cache while the EntityManager is still
 * open. It then passes the entity through JpaUtils.removeProxiesFor, and the EntityManager is
 * closed only in finally, after all entities are prepared.
 */
package rs.zendenix.icmynet.manager;

import javax.persistence.EntityManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import rs.zendenix.icmynet.model.typology.DeviceType;
import rs.zendenix.icmynet.model.typology.SubdeviceType;

/**
 * 
 * Utility class with cached types.
 *
 */

public class TypeUtils {
	
	/**
	 * These fields are assigned in the order of the block below. If an earlier step throws, the
	 * later fields stay null, and the field being prepared may still hold the entity as found.
	 */
	public static DeviceType networkDeviceType;
	public static DeviceType exporterDeviceType;
	public static DeviceType qosDeviceType;
	
	/**
	 * Subdevice types are found by their own keys, separately from the subdevice types reached
	 * through the device types above.
	 */
	public static SubdeviceType interfaceSubdeviceType;
	public static SubdeviceType qosPolicyTypeSubdeviceType;
	public static SubdeviceType qosClassMapsSubdeviceType;
	public static SubdeviceType qosStatementSubdeviceType;
	
	
	/**
	 * Receives the single error logged if initialisation fails.
	 */
	private final static Log log = LogFactory.getLog(TypeUtils.class);
	
	//types are loaded once when the class is loaded 
	static {
		EntityManager initEm = null;
		
		try {
			initEm = EntityManagerProvider.empInstance.getEmf().createEntityManager();
			
			//DEVICE TYPES
			
			networkDeviceType = initEm.find(DeviceType.class, DeviceType.NETWORK_DEVICE_TYPE);
			
			//populate device type with values, for non de-proxied cache
			networkDeviceType.getProperties();
			networkDeviceType.getResourceTypes();

			// This bare call's result is unused; the loop below calls the same getter and also
			// touches each subdevice type's resource types, so two levels are filled before
			// removeProxiesFor runs.
			networkDeviceType.getSubdeviceTypes();
			for (SubdeviceType subdeviceType : networkDeviceType.getSubdeviceTypes()) {
				subdeviceType.getResourceTypes();
			}
			
			//move to de-proxied lazy
			networkDeviceType = JpaUtils.removeProxiesFor(networkDeviceType);
			
			// Each entity has only the collections touched before its removeProxiesFor call filled
			// in. For the exporter that is resource types, and for the QoS device type it is
			// subdevice types.
			exporterDeviceType = initEm.find(DeviceType.class, DeviceType.NETFLOW_EXPORTER_TYPE);
			exporterDeviceType.getResourceTypes();
			
			exporterDeviceType = JpaUtils.removeProxiesFor(exporterDeviceType);
			
			qosDeviceType = initEm.find(DeviceType.class, DeviceType.QOS_DEVICE_TYPE);
			qosDeviceType.getSubdeviceTypes();
			
			qosDeviceType = JpaUtils.removeProxiesFor(qosDeviceType);
			
			
			//SUBDEVICE TYPES
			
			interfaceSubdeviceType = initEm.find(SubdeviceType.class, SubdeviceType.INTERFACE_TYPE);
			interfaceSubdeviceType.getResourceTypes();
			
			interfaceSubdeviceType = JpaUtils.removeProxiesFor(interfaceSubdeviceType);
			
			//QoS
			
			qosPolicyTypeSubdeviceType = initEm.find(SubdeviceType.class, SubdeviceType.QOS_POLICY_TYPE);
			qosPolicyTypeSubdeviceType.getResourceTypes();
			
			qosPolicyTypeSubdeviceType = JpaUtils.removeProxiesFor(qosPolicyTypeSubdeviceType);
			
			qosStatementSubdeviceType = initEm.find(SubdeviceType.class, SubdeviceType.QOS_STATEMENT_TYPE);
			qosStatementSubdeviceType.getResourceTypes();
			
			qosStatementSubdeviceType = JpaUtils.removeProxiesFor(qosStatementSubdeviceType);
			
			qosClassMapsSubdeviceType = initEm.find(SubdeviceType.class, SubdeviceType.QOS_CLASS_MAP_TYPE);
			qosClassMapsSubdeviceType.getResourceTypes();
			
			qosClassMapsSubdeviceType = JpaUtils.removeProxiesFor(qosClassMapsSubdeviceType);
			
			
		}catch (Exception e) {
			// A missing key makes find return null, and the next getter call then throws. It is
			// caught here along with any other error, logged and not rethrown, so class loading
			// still succeeds.
			log.error("Error while initializing types!", e);
		}
		finally {
			
			// Closing after all removeProxiesFor calls keeps the session open while every
			// collection is touched.
			if(initEm != null)
				initEm.close();
		}
	}

}
