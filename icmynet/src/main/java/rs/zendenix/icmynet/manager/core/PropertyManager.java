/*
 * Declares store, delete and lookup by id for Property entities, on top of the shared manager
 * contract.
 */
package rs.zendenix.icmynet.manager.core;

import rs.zendenix.icmynet.model.core.property.Property;

/**
 *
 * Property specific management methods
 */
public interface PropertyManager extends IAbstractManager {
	
    Property storeProperty(Property property);
    
    void deleteProperty(Property property);

    Property findProperty(Long id);
}
