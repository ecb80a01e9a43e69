/*
 * Creates, updates, deletes and searches SubnetSet entities, which form a tree through parent and
 * children links and also hold a list of subnets. persistSet swaps incoming references for managed
 * ones found by id, and on update reconciles the stored children and subnets against the incoming
 * lists. deleteSet unlinks a set from its children, subnets and parent, and removes its counters,
 * alarms and favorites. deleteSetRecursive repeats this up the tree while parents would be left
 * empty. The list queries pass their results through traverseSets, and each paged query has a
 * count counterpart with the same filters.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import rs.zendenix.icmynet.manager.core.FavoritesManager;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarm;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet_;

public class SubnetSetManagerImpl implements SubnetSetManager {

    private EntityManager em;

    @Override
    public SubnetSetManager setEm(EntityManager em) {
	this.em = em;
	return this;
    }

    /**
     * Every child set and subnet in the incoming lists must carry an id, because each is reloaded
     * with em.find. The caller must use the returned managed instance.
     */
    @Override
    public SubnetSet persistSet(SubnetSet set) {
	if (set.getId() == null) {
	    // New set
	    // Replace the selected children and subnets with their managed instances
	    List<SubnetSet> subnetSetSelectedList = set.getChildren();
	    if (subnetSetSelectedList != null && !subnetSetSelectedList.isEmpty()) {
		set.setChildren(new ArrayList<SubnetSet>());

		for (SubnetSet subnetSet : subnetSetSelectedList) {
		    SubnetSet subnetSetDb = em.find(SubnetSet.class, subnetSet.getId());
		    set.addChild(subnetSetDb);
		}
	    }

	    List<Subnet> subnetSelectedList = set.getSubnets();
	    if (subnetSelectedList != null && !subnetSelectedList.isEmpty()) {
		set.setSubnets(new ArrayList<Subnet>());

		for (Subnet subnet : subnetSelectedList) {
		    Subnet subnetDb = em.find(Subnet.class, subnet.getId());
		    set.addSubnet(subnetDb);
		}
	    }

	    em.persist(set);

	    // Each linked child set and subnet is merged after persist, bringing its current state
	    // into the persistence context along with the new set.
	    for (SubnetSet subnetSet : set.getChildren()) {
		em.merge(subnetSet);
	    }

	    for (Subnet subnet : set.getSubnets()) {
		em.merge(subnet);
	    }
	} else {
	    // Update
	    SubnetSet subnetSetDb = em.find(SubnetSet.class, set.getId());
	    subnetSetDb.setSetName(set.getSetName());
	    subnetSetDb.setSetDescription(set.getSetDescription());

	    // Children update
	    List<SubnetSet> updatedChildren = new ArrayList<SubnetSet>();
	    for (SubnetSet subnetSet : set.getChildren()) {
		updatedChildren.add(em.find(SubnetSet.class, subnetSet.getId()));
	    }

	    // Stored children missing from the incoming list are removed. Those present are struck
	    // from updatedChildren, so only new ones are added. Stored {A, B} with incoming {B, C}
	    // removes A, adds C and leaves B alone. Both lists hold instances from this persistence
	    // context, so the same child compares equal.
	    List<SubnetSet> setsForRemoval = new ArrayList<SubnetSet>();
	    for (SubnetSet child : subnetSetDb.getChildren()) {
		if (!updatedChildren.contains(child)) {
		    setsForRemoval.add(child);
		} else {
		    updatedChildren.remove(child);
		}
	    }
	    for (SubnetSet child : setsForRemoval) {
		subnetSetDb.removeChild(child);
		em.merge(child);
	    }
	    for (SubnetSet newChild : updatedChildren) {
		subnetSetDb.addChild(newChild);
		em.merge(newChild);
	    }

	    // Subnet update
	    List<Subnet> updatedSubnets = new ArrayList<Subnet>();
	    for (Subnet subnet : set.getSubnets()) {
		updatedSubnets.add(em.find(Subnet.class, subnet.getId()));
	    }

	    // Subnets are reconciled the same way as the children.
	    List<Subnet> subnetsForRemoval = new ArrayList<Subnet>();
	    for (Subnet sub : subnetSetDb.getSubnets()) {
		if (!updatedSubnets.contains(sub)) {
		    subnetsForRemoval.add(sub);
		} else {
		    updatedSubnets.remove(sub);
		}
	    }
	    for (Subnet sub : subnetsForRemoval) {
		subnetSetDb.removeSubnet(sub);
		em.merge(sub);
	    }
	    for (Subnet newSub : updatedSubnets) {
		subnetSetDb.addSubnet(newSub);
		em.merge(newSub);
	    }

	    set = em.merge(subnetSetDb);
	}

	return em.merge(set);
    }

    /**
     * Returns false for an unknown id. Child sets and subnets are not deleted; they are only
     * unlinked, children losing their parent and subnets their set, before the set leaves its own
     * parent.
     */
    @Override
    public Boolean deleteSet(Long id) {
	SubnetSet set = em.find(SubnetSet.class, id);

	Boolean success = false;

	if (set != null) {
	    // Remove children
	    if (set.getChildren() != null && !set.getChildren().isEmpty()) {
		for (SubnetSet child : set.getChildren()) {
		    child = em.merge(child);
		    child.setParent(null);
		}
		// Clearing the list after the loop avoids changing the collection while it is being
		// iterated.
		set.getChildren().clear();
	    }

	    // Remove subnets
	    if (set.getSubnets() != null && !set.getSubnets().isEmpty()) {
		for (Subnet subnet : set.getSubnets()) {
		    subnet = em.merge(subnet);
		    subnet.setSubnetSet(null);
		}
		set.getSubnets().clear();
	    }

	    // Remove from parent
	    if (set.getParent() != null) {
		SubnetSet parent = set.getParent();
		parent = em.merge(parent);
		parent.removeChild(set);
	    }

	    // Delete counters
	    ServiceConfigurationManager mngr = new ServiceConfigurationManagerImpl();
	    mngr.setEm(em);
	    // Counters, alarms and favorites follow the same order and the same id-plus-dash alarm
	    // scope as subnet deletion, here with the SET scope type.
	    mngr.removeCounterConfiguration(mngr.getSubnetSetCounterConfiguration(set.getId()));

	    // Remove all alarms scoped to this set
	    NetflowAlarmManager netflowAlarmManager = new NetflowAlarmManagerImpl();
	    netflowAlarmManager.setEm(em);

	    List<NetflowAlarm> alarmList = netflowAlarmManager.getAlarmsForScopeTypeAndScopePart(
		    NetflowAlarmScopeType.SET, id.toString() + "-");
	    if (alarmList != null && !alarmList.isEmpty()) {
		for (NetflowAlarm alarm : alarmList) {
		    netflowAlarmManager.removeAlarm(alarm.getId());
		}
	    }

	    // Remove all favorites
	    FavoritesManager fm = new FavoritesManager();
	    fm.setEm(em);
	    fm.deleteByFavoriteObject(set);
	    fm.deleteByAncestorFavoriteObject(set);

	    // Delete this
	    em.remove(set);
	    // Flushing makes failures from the whole cascade appear inside this call.
	    em.flush();

	    success = true;
	}

	return success;
    }

    /**
     * canRemoveParent must be computed before deleteSet, because that call takes this set out of
     * the parent's children. A parent qualifies only when it has no subnets and this set is its
     * single child. For root, mid and leaf, where root and mid each hold only the next set and no
     * subnets, deleting leaf also deletes mid and root. If root held a subnet, deletion would stop
     * after mid. The result is that of the last deleteSet.
     */
    @Override
    public boolean deleteSetRecursive(SubnetSet subnetSet) {
	SubnetSet subnetSetParent = subnetSet.getParent();

	boolean canRemoveParent = subnetSetParent != null && subnetSetParent.getSubnets().isEmpty()
		&& subnetSetParent.getChildren().size() == 1;

	// Delete self
	boolean success = deleteSet(subnetSet.getId());

	// If success and can remove parent, remove parent
	if (success && canRemoveParent) {
	    return deleteSetRecursive(subnetSetParent);
	} else {
	    return success;
	}
    }

    /**
     * Name and description filter as case-insensitive substrings that must both hold. Only orderBy
     * "setName" sorts, descending unless direction is "ASCENDING".
     */
    @Override
    public List<SubnetSet> getSets(String subnetSetName, String subnetSetDescription, int offset, int pageSize,
	    String orderBy, String direction) {

	CriteriaBuilder cb = em.getCriteriaBuilder();
	CriteriaQuery<SubnetSet> cq = cb.createQuery(SubnetSet.class);
	Root<SubnetSet> from = cq.from(SubnetSet.class);

	List<Predicate> predicates = new ArrayList<Predicate>();

	if (subnetSetName != null && !subnetSetName.isEmpty()) {
	    predicates.add(cb.like(cb.lower(from.get(SubnetSet_.setName)), "%" + subnetSetName.toLowerCase() + "%"));
	}
	if (subnetSetDescription != null && !subnetSetDescription.isEmpty()) {
	    predicates.add(cb.like(cb.lower(from.get(SubnetSet_.setDescription)),
		    "%" + subnetSetDescription.toLowerCase() + "%"));
	}

	cq.where(predicates.toArray(new Predicate[predicates.size()]));

	if ("setName".equals(orderBy)) {
	    if ("ASCENDING".equals(direction)) {
		cq.orderBy(new Order[] { cb.asc(from.get(SubnetSet_.setName)) });
	    } else {
		cq.orderBy(new Order[] { cb.desc(from.get(SubnetSet_.setName)) });
	    }
	}

	TypedQuery<SubnetSet> q = em.createQuery(cq);
	q.setFirstResult(offset);
	q.setMaxResults(pageSize);
	List<SubnetSet> result = q.getResultList();

	traverseSets(result);

	return result;
    }

    @Override
    public List<SubnetSet> getAllSets() {
	List<SubnetSet> sets = em.createNamedQuery("SubnetSet.getAllSets", SubnetSet.class).getResultList();
	traverseSets(sets);
	return sets;
    }

    @Override
    public List<SubnetSet> getAllTopSets() {
	return em.createNamedQuery("SubnetSet.getTopSets", SubnetSet.class).getResultList();
    }

    @Override
    public Long getTotalSetSize() {
	return em.createNamedQuery("SubnetSet.getTotalSetSize", Long.class).getSingleResult();
    }

    /**
     * Counts with the same filters as getSets, giving the total behind its pages.
     */
    @Override
    public Long getSetSize(String subnetSetName, String subnetSetDescription) {
	CriteriaBuilder cb = em.getCriteriaBuilder();
	CriteriaQuery<Long> cq = cb.createQuery(Long.class);
	Root<SubnetSet> from = cq.from(SubnetSet.class);

	List<Predicate> predicates = new ArrayList<Predicate>();

	if (subnetSetName != null && !subnetSetName.isEmpty()) {
	    predicates.add(cb.like(cb.lower(from.get(SubnetSet_.setName)), "%" + subnetSetName.toLowerCase() + "%"));
	}
	if (subnetSetDescription != null && !subnetSetDescription.isEmpty()) {
	    predicates.add(cb.like(cb.lower(from.get(SubnetSet_.setDescription)),
		    "%" + subnetSetDescription.toLowerCase() + "%"));
	}

	cq.select(cb.count(from));
	cq.where(predicates.toArray(new Predicate[predicates.size()]));

	TypedQuery<Long> q = em.createQuery(cq);

	return q.getSingleResult();
    }

    // Touches the lazy associations so they are loaded
    private void traverseSets(List<SubnetSet> list) {
	for (SubnetSet set : list) {
	    set.getParent();
	    set.getChildren();
	    set.getSubnets();
	}
    }

    /**
     * Returns null for an unknown id. Otherwise it touches the same associations as traverseSets
     * before returning.
     */
    @Override
    public SubnetSet findSubnetSet(Long id) {
	SubnetSet set = em.find(SubnetSet.class, id);
	if (set == null) {
	    return null;
	}
	set.getParent();
	set.getChildren();
	set.getSubnets();
	return set;
    }

    /**
     * Uses the same filters as getSets, but the ordering key accepted here is "subnetName", which
     * still sorts by set name. Any other key sets no order.
     */
    @Override
    public List<SubnetSet> findSubnetSetsBy(String name, String descr, int offset, int pageSize, String orderBy,
	    String direction) {
	CriteriaBuilder cb = em.getCriteriaBuilder();
	CriteriaQuery<SubnetSet> cq = cb.createQuery(SubnetSet.class);
	Root<SubnetSet> from = cq.from(SubnetSet.class);

	List<Predicate> predicates = new ArrayList<Predicate>();

	if (name != null && !name.isEmpty()) {
	    predicates.add(cb.like(cb.lower(from.get(SubnetSet_.setName)), "%" + name.toLowerCase() + "%"));
	}

	if (descr != null && !descr.isEmpty()) {
	    predicates.add(cb.like(cb.lower(from.get(SubnetSet_.setDescription)), "%" + descr.toLowerCase() + "%"));
	}

	cq.where(predicates.toArray(new Predicate[predicates.size()]));

	if ("subnetName".equals(orderBy)) {
	    if ("ASCENDING".equals(direction)) {
		cq.orderBy(new Order[] { cb.asc(from.get(SubnetSet_.setName)) });
	    } else {
		cq.orderBy(new Order[] { cb.desc(from.get(SubnetSet_.setName)) });
	    }
	}

	TypedQuery<SubnetSet> q = em.createQuery(cq);
	q.setFirstResult(offset);
	q.setMaxResults(pageSize);
	List<SubnetSet> result = q.getResultList();

	traverseSets(result);

	return result;
    }

    /**
     * Counts with the same filters as findSubnetSetsBy.
     */
    @Override
    public Long findSubnetSetsCountBy(String name, String descr) {
	CriteriaBuilder cb = em.getCriteriaBuilder();
	CriteriaQuery<Long> cq = cb.createQuery(Long.class);
	Root<SubnetSet> from = cq.from(SubnetSet.class);

	List<Predicate> predicates = new ArrayList<Predicate>();

	if (name != null && !name.isEmpty()) {
	    predicates.add(cb.like(cb.lower(from.get(SubnetSet_.setName)), "%" + name.toLowerCase() + "%"));
	}

	if (descr != null && !descr.isEmpty()) {
	    predicates.add(cb.like(cb.lower(from.get(SubnetSet_.setDescription)), "%" + descr.toLowerCase() + "%"));
	}

	cq.select(cb.count(from));
	cq.where(predicates.toArray(new Predicate[predicates.size()]));

	TypedQuery<Long> q = em.createQuery(cq);

	return q.getSingleResult();
    }
}
