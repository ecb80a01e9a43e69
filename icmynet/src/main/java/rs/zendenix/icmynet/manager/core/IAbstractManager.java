/*
 * Contract for persistence managers: setEm supplies the EntityManager that the store, delete and
 * find operations then use.
 */
package rs.zendenix.icmynet.manager.core;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.model.common.CoreEntity;

public interface IAbstractManager {

    void setEm(EntityManager em);

    <E extends CoreEntity> E storeEntity(E entity);

    void deleteEntity(CoreEntity entityToDelete);

    <E extends CoreEntity> E findEntity(Class<E> clazz, Long id);
}
