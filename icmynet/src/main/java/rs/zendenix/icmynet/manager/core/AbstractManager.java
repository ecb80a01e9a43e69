package rs.zendenix.icmynet.manager.core;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.model.common.CoreEntity;

/**
 * Base manager: every operation goes through the EntityManager set by setEm, so setEm must be
 * called first.
 */
public class AbstractManager implements IAbstractManager {

    protected EntityManager em;

    @Override
    public void setEm(EntityManager em) {
        this.em = em;
    }

    /**
     * Persists entity if its id is null. In other case does merge.
     *
     * @param entity entity to be persisted or merged
     * @return entity which is persisted or merged (as new object)
     */
    @Override
    public <E extends CoreEntity> E storeEntity(E entity) {
        if (entity.getId() == null) {
            em.persist(entity);
            // Flush now so insert errors surface in this call rather than at commit.
            em.flush();
            return entity;
        }

        // merge returns a managed copy and leaves the argument detached, so callers must use the
        // return value.
        E mergedEntity = em.merge(entity);
        em.flush();

        return mergedEntity;
    }

    /**
     * Deletes given entity. Provided object can be already persisted and this method
     * will at first merge it with entity manager to activate it (so if object was
     * loaded in different session or taken from cache or never loaded into JPA it can
     * still be deleted from DB).
     *
     * @param entityToDelete Entity which should be removed from database
     */
    @Override
    public void deleteEntity(CoreEntity entityToDelete) {
        if (entityToDelete.getId() != null) {
            // remove accepts only managed instances, so a detached one is merged first.
            if (!em.contains(entityToDelete)) {
                entityToDelete = em.merge(entityToDelete);
            }

            em.remove(entityToDelete);

            // Evicts every cached instance of this class from the second-level cache, not only the
            // deleted one.
            em.getEntityManagerFactory().getCache().evict(entityToDelete.getClass());
        } else {
            throw new IllegalArgumentException("Entity " + entityToDelete
                    + " is not persisted, it cannot be deleted!");
        }
    }

    /**
     * Find entity by its ID.
     *
     * @param clazz Entity class
     * @param id    Entity ID
     * @return Entity from database or null if it is not found
     */
    @Override
    public <E extends CoreEntity> E findEntity(Class<E> clazz, Long id) {
        return em.find(clazz, id);
    }

}
