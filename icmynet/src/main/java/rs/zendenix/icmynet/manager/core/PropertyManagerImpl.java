/*
 * Implements Property storage by passing each operation to the generic AbstractManager methods,
 * with Property.class supplied for lookups by id.
 */
package rs.zendenix.icmynet.manager.core;

import rs.zendenix.icmynet.model.core.property.Property;

public class PropertyManagerImpl extends AbstractManager implements PropertyManager {

    /**
     * Package-private, so instances can only be created within this package.
     */
    PropertyManagerImpl() {
    }

    @Override
    public Property storeProperty(Property entity) {
        return super.storeEntity(entity);
    }
    
	@Override
	 public void deleteProperty(Property entity) {
        super.deleteEntity(entity);
    }
    
    @Override
    public Property findProperty(Long id) {
        return super.findEntity(Property.class, id);
    }


}
