/*
 * Static JPA metamodel for SubdeviceType, read by criteria queries to refer to its attributes
 * together with their types.
 */
package rs.zendenix.icmynet.model.typology;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SubdeviceType.class)
public class SubdeviceType_ {
	/**
	 * children and parent link subdevice types into a tree, and the parent chain is what
	 * SubdeviceTypeListener walks for inherited monitor types.
	 */
	public static volatile ListAttribute<SubdeviceType, SubdeviceType> children;
	public static volatile SingularAttribute<SubdeviceType, DeviceType> deviceType;
	public static volatile SingularAttribute<SubdeviceType, Long> id;
	public static volatile SingularAttribute<SubdeviceType, Boolean> indActive;
	public static volatile SingularAttribute<SubdeviceType, Boolean> indSystem;
	public static volatile ListAttribute<SubdeviceType, MonitorType> monitorTypes;
	public static volatile SingularAttribute<SubdeviceType, String> oidEnumerator;
	public static volatile SingularAttribute<SubdeviceType, Integer> ordering;
	public static volatile SingularAttribute<SubdeviceType, SubdeviceType> parent;
	/**
	 * Together with subdeviceCategory and deviceType, this list is what the listener gathers from
	 * ancestor device types.
	 */
	public static volatile ListAttribute<SubdeviceType, ResourceType> resourceTypes;
	public static volatile SingularAttribute<SubdeviceType, SubdeviceCategory> subdeviceCategory;
}
