/*
 * Ties each kind of identifier value to the class its values must belong to, so a caller can check
 * a candidate's type before using it.
 */
package rs.zendenix.icmynet.model.netflow.params;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public enum Identifier {

	EXPORTER_ADDRESS(IPAddress.class),
	INTERFACE_NUMBER(Number.class),
	PATTERN(Pattern.class),
	SUBNET(Subnet.class),
	SUBNET_SET(SubnetSet.class);

	private Class<?> valid;

	Identifier(Class<?> valid) {
		this.valid = valid;
	}

	public Class<?> getValidClass() {
		return valid;
	}

	/**
	 * Subclasses are accepted too, so INTERFACE_NUMBER takes Integer or Long because both extend
	 * Number.
	 */
	public boolean isValidClass(Class<?> clazz) {
		return valid.isAssignableFrom(clazz);
	}
}
