/*
 * Typed JPA static metamodel of DeviceLookingGlassPolicy's device and policy attributes for
 * criteria queries; the JPA provider populates these static fields.
 */
package rs.zendenix.icmynet.model.core.policy;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.device.Device;

@StaticMetamodel(DeviceLookingGlassPolicy.class)
public class DeviceLookingGlassPolicy_ {
	public static volatile SingularAttribute<DeviceLookingGlassPolicy,Device> device;
	public static volatile SingularAttribute<DeviceLookingGlassPolicy,LookingGlassPolicy> policy;
}
