/*
 * Declares the typed criteria-query attribute for PropertySnmp's MIB element reference, filled in
 * by the JPA provider.
 */
package rs.zendenix.icmynet.model.core.property;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.mib.MIBElement;

/**
 * Static metamodel for entity  {@link PropertySnmp}.
 *  
 */
@StaticMetamodel(PropertySnmp.class)
public class PropertySnmp_ extends Property_ {

	public static volatile SingularAttribute<PropertySnmp, MIBElement> mibElement;
}
