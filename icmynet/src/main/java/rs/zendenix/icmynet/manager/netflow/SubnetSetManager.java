/*
 * Contract for subnet set persistence: lookups by id, paged filtered searches with matching
 * counts, create or update, and deletion. setEm returns the manager for chaining and must come
 * before other calls.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.List;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public interface SubnetSetManager {
    SubnetSetManager setEm(EntityManager em);

    SubnetSet findSubnetSet(Long id);

    SubnetSet persistSet(SubnetSet set);

    Boolean deleteSet(Long id);

    List<SubnetSet> getSets(String subnetSetName, String subnetSetDescription, int offset, int pageSize,
	    String orderBy, String direction);

    List<SubnetSet> getAllSets();

    Long getTotalSetSize();

    Long getSetSize(String subnetSetName, String subnetSetDescription);

    List<SubnetSet> findSubnetSetsBy(String name, String descr, int offset, int pageSize, String orderBy,
	    String direction);

    Long findSubnetSetsCountBy(String name, String descr);

    /**
     * Deletes the set and then any parents that would be left empty.
     */
    public boolean deleteSetRecursive(SubnetSet subnetSet);

    List<SubnetSet> getAllTopSets();
}
