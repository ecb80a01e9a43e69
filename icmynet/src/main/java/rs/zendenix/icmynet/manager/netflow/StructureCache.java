/*
 * Keeps one shared list of pattern trees, loaded from the database on first access and replaced
 * later through setStructure by StructureManagerImpl in the same package.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.List;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.model.netflow.structure.StructurePattern;

public class StructureCache {

	private List<StructurePattern> structure;

    /**
     * Loaded only when get() first reads it, so the constructor's database load runs lazily and
     * once, guarded by JVM class initialization.
     */
    private static class Loader {
        static StructureCache instance = new StructureCache();
    }

    private StructureCache() {
        EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
        try {
            StructureManagerImpl mngr = new StructureManagerImpl();
            mngr.setEm(em);
            this.structure = mngr.loadStructure();
        } finally {
            em.close();
        }
    }

    public static StructureCache get() {
        return StructureCache.Loader.instance;
    }

	public List<StructurePattern> getStructure() {
		return structure;
	}

	protected void setStructure(List<StructurePattern> structure) {
		this.structure = structure;
	}
}
