/*
 * Runs after each SubdeviceType is loaded and fills two derived lists on it from its ancestors.
 * Resource types come from the same-category subdevice types of every ancestor of its device type;
 * monitor types come from its own chain of parent subdevice types. Both lists hold new instances
 * flagged as inherited, so the flags never land on the loaded entities, and each list is empty
 * rather than null when there is no parent.
 */
package rs.zendenix.icmynet.model.typology;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.PostLoad;

public class SubdeviceTypeListener {

	@PostLoad
	public void setParentResourceTypes(SubdeviceType sdt) {
		if (sdt.getDeviceType().getParent() == null) {
			sdt.setParentResourceTypes(new ArrayList<ResourceType>());
		} else {
			List<ResourceType> linkedParentResourceTypes = getAllResourceTypesForDeviceTypeAndSubdeviceCategoryRecursion(
					sdt.getDeviceType().getParent(), sdt.getSubdeviceCategory());
			List<ResourceType> parentResourceTypes = new ArrayList<>();
			if (linkedParentResourceTypes != null
					&& !linkedParentResourceTypes.isEmpty()) {
				for (ResourceType resourceType : linkedParentResourceTypes) {
					ResourceType copyRT = new ResourceType(resourceType);
					copyRT.setParentResourceType(true);
					parentResourceTypes.add(copyRT);
				}
			}
			sdt.setParentResourceTypes(parentResourceTypes);
		}
		if (sdt.getParent() == null) {
			sdt.setParentMonitorTypes(new ArrayList<MonitorType>());
		} else {
			List<MonitorType> linkedParentMonitorTypes = getAllMonitorTypesForSubdeviceTypeRecursion(sdt.getParent());
			List<MonitorType> parentMonitorTypes = new ArrayList<>();
			if (linkedParentMonitorTypes != null
					&& !linkedParentMonitorTypes.isEmpty()) {
				for (MonitorType monitorType : linkedParentMonitorTypes) {
					MonitorType copyMT = new MonitorType(monitorType);
					copyMT.setParentType(true);
					parentMonitorTypes.add(copyMT);
				}
			}
			sdt.setParentMonitorTypes(parentMonitorTypes);
		}
	}

	/**
	 * Walks up to the root device type first and appends on the way back, so the list runs root
	 * first: for Root <- Mid <- Leaf, called with Mid, it returns Root's matching resource types
	 * followed by Mid's. Per device type only the first subdevice type whose category equals the
	 * given one is used, and a device type without one adds nothing.
	 */
	private List<ResourceType> getAllResourceTypesForDeviceTypeAndSubdeviceCategoryRecursion(
			DeviceType deviceType, SubdeviceCategory subdeviceCategory) {
		if (deviceType.getParent() == null) {
			if (deviceType.getSubdeviceTypes() == null)
				return new ArrayList<>();
			SubdeviceType parentST = null;
			for (SubdeviceType st : deviceType.getSubdeviceTypes()) {
				if (subdeviceCategory.equals(st.getSubdeviceCategory())) {
					parentST = st;
					break;
				}
			}
			if (parentST != null) {
				return parentST.getResourceTypes() != null ? new ArrayList<ResourceType>(
						parentST.getResourceTypes()) : new ArrayList<>();
			}
			return new ArrayList<>();
		} else {
			List<ResourceType> result = getAllResourceTypesForDeviceTypeAndSubdeviceCategoryRecursion(
					deviceType.getParent(), subdeviceCategory);
			if (deviceType.getSubdeviceTypes() != null) {
				SubdeviceType parentST = null;
				for (SubdeviceType st : deviceType.getSubdeviceTypes()) {
					if (subdeviceCategory.equals(st.getSubdeviceCategory())) {
						parentST = st;
						break;
					}
				}
				if (parentST != null) {
					result.addAll(parentST.getResourceTypes() != null ? new ArrayList<ResourceType>(
							parentST.getResourceTypes()) : new ArrayList<ResourceType>());
				}
			} else {
				return result;
			}
			return result;
		}
	}

	/**
	 * Same root-first order over the parent chain of subdevice types, so the given type's own
	 * monitor types come last, after those of all its ancestors.
	 */
	private List<MonitorType> getAllMonitorTypesForSubdeviceTypeRecursion(
			SubdeviceType subdeviceType) {
		if (subdeviceType.getParent() == null) {
			return subdeviceType.getMonitorTypes() != null ? new ArrayList<MonitorType>(
					subdeviceType.getMonitorTypes()) : new ArrayList<>();
		} else {
			List<MonitorType> result = getAllMonitorTypesForSubdeviceTypeRecursion(subdeviceType
					.getParent());
			if (subdeviceType.getMonitorTypes() != null
					&& !subdeviceType.getMonitorTypes().isEmpty()) {
				result.addAll(new ArrayList<>(subdeviceType.getMonitorTypes()));
			}
			return result;
		}
	}

}
