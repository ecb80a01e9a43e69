/*
 * Fills a device type's inherited lists after JPA loads it, gathering subdevice types, monitor
 * types, resource types and properties from its ancestors. Each kind is collected by a recursive
 * helper that walks up to the root and appends level by level, so items come out root-first. Every
 * gathered item is replaced by a copy flagged as coming from a parent before the list is stored on
 * the loaded type. A type without a parent gets empty lists for all four kinds.
 */
package rs.zendenix.icmynet.model.typology;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.PostLoad;

public class DeviceTypeListener {

	/**
	 * Runs as a JPA post-load callback; the type's own lists are left as they are, and only the
	 * parent-derived lists are replaced, each with a newly built list.
	 */
	@PostLoad
	public void setParentResourceTypesAndProperties(DeviceType deviceType) {
		//Parent subdevice types
		if (deviceType.getParent() == null) {
			deviceType.setParentSubdeviceTypes(new ArrayList<>());
			deviceType.setParentMonitorTypes(new ArrayList<>());
		} else {
			// Collection starts at the parent, so the type's own subdevice types never appear
			// among the parent ones.
			List<SubdeviceType> linkedParentSubdeviceTypes = getAllSubdeviceTypesForDeviceTypeRecursion(deviceType.getParent());
			List<SubdeviceType> parentSubdeviceTypes = new ArrayList<>();
			if (linkedParentSubdeviceTypes != null && !linkedParentSubdeviceTypes.isEmpty()) {
				//Set parent subdeviceTypes with same ids, but mark them as parentSubdeviceTypes by true
				for (SubdeviceType subdeviceType : linkedParentSubdeviceTypes) {
					SubdeviceType copyST = new SubdeviceType(subdeviceType);
					copyST.setParentSubdeviceType(true);
					parentSubdeviceTypes.add(copyST);
				}
			}
			deviceType.setParentSubdeviceTypes(parentSubdeviceTypes);
			
			//Parent monitor types
			List<MonitorType> linkedParentMonitorTypes = getAllMonitorTypesForDeviceTypeRecursion(deviceType.getParent());
			List<MonitorType> parentMonitorTypes = new ArrayList<>();
			if (linkedParentMonitorTypes != null && !linkedParentMonitorTypes.isEmpty()) {
				//Set parent monitorTypes with same ids, but mark them as parentMonitorTypes by true
				for (MonitorType monitorType : linkedParentMonitorTypes) {
					MonitorType copyMT = new MonitorType(monitorType);
					copyMT.setParentType(true);
					parentMonitorTypes.add(copyMT);
				}
			}
			deviceType.setParentMonitorTypes(parentMonitorTypes);
		}
		
		//Parent resource types
		if (deviceType.getParent() == null) {
			deviceType.setParentResourceTypes(new ArrayList<>());
		} else {
			List<ResourceType> linkedParentResourceTypes = getAllResourceTypesForDeviceTypeRecursion(deviceType.getParent());
			List<ResourceType> parentResourceTypes = new ArrayList<>();
			if (linkedParentResourceTypes != null && !linkedParentResourceTypes.isEmpty()) {
				//Set parent resourceTypes with same ids, but mark them as parentResourceTypes by true
				for (ResourceType resourceType : linkedParentResourceTypes) {
					
					ResourceType copyRT = new ResourceType(resourceType);
					copyRT.setParentResourceType(true);
					parentResourceTypes.add(copyRT);
				}
			}
			deviceType.setParentResourceTypes(parentResourceTypes);
		}
		
		//Parent properties
		if (deviceType.getParent() == null) {
			deviceType.setParentProperties(new ArrayList<>());
		} else {
			List<DeviceTypeProperty> linkedParentProperties = getAllPropertiesForDeviceTypeRecursion(deviceType.getParent());
			List<DeviceTypeProperty> parentProperties = new ArrayList<>();
			if (linkedParentProperties != null && !linkedParentProperties.isEmpty()) {
				//Set parent properties with same ids, but mark them as parentProperties by true
				for (DeviceTypeProperty property : linkedParentProperties) {
					DeviceTypeProperty copyProperty = new DeviceTypeProperty(property);
					copyProperty.setParentProperty(true);
					parentProperties.add(copyProperty);
				}
			}
			deviceType.setParentProperties(parentProperties);
		}
	}

	/**
	 * Returns a new list ordered root-first, with null lists treated as empty. For chain C to B to
	 * A where A has [s1] and B has [s2], calling this on B recurses to A, gets [s1], then appends
	 * s2 to give [s1, s2]. Expects the parent chain to end at a type with no parent.
	 */
	private List<SubdeviceType> getAllSubdeviceTypesForDeviceTypeRecursion(DeviceType deviceType) {
		if (deviceType.getParent() == null) {
			return deviceType.getSubdeviceTypes() != null ? new ArrayList<>(deviceType.getSubdeviceTypes()) : new ArrayList<>();
		} else {
			// The result comes from the base case, which always builds a new ArrayList, so
			// appending here never changes an entity's own collection.
			List<SubdeviceType> result = getAllSubdeviceTypesForDeviceTypeRecursion(deviceType.getParent());
			if (deviceType.getSubdeviceTypes() != null && !deviceType.getSubdeviceTypes().isEmpty()) {
				result.addAll(new ArrayList<>(deviceType.getSubdeviceTypes()));
			}
			return result;
		}
	}
	
	/**
	 * Same root-first walk as for subdevice types, applied to monitor types.
	 */
	private List<MonitorType> getAllMonitorTypesForDeviceTypeRecursion(DeviceType deviceType) {
		if (deviceType.getParent() == null) {
			return deviceType.getMonitorTypes() != null ? new ArrayList<>(deviceType.getMonitorTypes()) : new ArrayList<>();
		} else {
			List<MonitorType> result = getAllMonitorTypesForDeviceTypeRecursion(deviceType.getParent());
			if (deviceType.getMonitorTypes() != null && !deviceType.getMonitorTypes().isEmpty()) {
				result.addAll(new ArrayList<>(deviceType.getMonitorTypes()));
			}
			return result;
		}
	}

	/**
	 * Same root-first walk, applied to resource types.
	 */
	private List<ResourceType> getAllResourceTypesForDeviceTypeRecursion(DeviceType deviceType) {
		if (deviceType.getParent() == null) {
			return deviceType.getResourceTypes() != null ? new ArrayList<>(deviceType.getResourceTypes()) : new ArrayList<>();
		} else {
			List<ResourceType> result = getAllResourceTypesForDeviceTypeRecursion(deviceType.getParent());
			if (deviceType.getResourceTypes() != null && !deviceType.getResourceTypes().isEmpty()) {
				result.addAll(new ArrayList<>(deviceType.getResourceTypes()));
			}
			return result;
		}
	}

	/**
	 * Same root-first walk, applied to properties.
	 */
	private List<DeviceTypeProperty> getAllPropertiesForDeviceTypeRecursion(DeviceType deviceType) {
		if (deviceType.getParent() == null) {
			return deviceType.getProperties() != null ? new ArrayList<>(deviceType.getProperties()) : new ArrayList<>();
		} else {
			List<DeviceTypeProperty> result = getAllPropertiesForDeviceTypeRecursion(deviceType.getParent());
			if (deviceType.getProperties() != null && !deviceType.getProperties().isEmpty()) {
				result.addAll(new ArrayList<>(deviceType.getProperties()));
			}
			return result;
		}

	}

}
