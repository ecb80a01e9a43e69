/*
 * Persists, deletes and searches Subnet entities through an EntityManager that setEm must supply
 * before any other call. Deleting a subnet fans out to the set, service-configuration, alarm and
 * favorites managers, each created on the spot and given the same EntityManager so all the work
 * shares one persistence context. The paged filter query and the count query build identical
 * predicates, so a caller can pair a page of results with its total.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.PostgreSqlFunctions;
import rs.zendenix.icmynet.manager.core.FavoritesManager;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarm;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;
import rs.zendenix.icmynet.model.netflow.structure.Subnet_;

public class SubnetManagerImpl implements SubnetManager {

    private EntityManager em;

    @Override
    public SubnetManager setEm(EntityManager em) {
	this.em = em;
	return this;
    }

    /**
     * A subnet with an id is merged and the managed copy is returned, so callers must use the
     * return value. One without an id is persisted in place and the same instance is returned.
     */
    @Override
    public Subnet persistSubnet(Subnet subnet) {
	if (subnet.getId() != null) {
	    return em.merge(subnet);
	} else {
	    em.persist(subnet);
	}
	return subnet;
    }

    /**
     * Returns false when no subnet has the given id. Otherwise it clears every link to the subnet
     * in the order below, removes it and returns true.
     */
    @Override
    public Boolean deleteSubnet(Long id) {
	Subnet subnet = em.find(Subnet.class, id);

	Boolean success = false;

	if (subnet != null) {
	    // Remove from parent, and delete it if empty
	    if (subnet.getSubnetSet() != null) {
		SubnetSet owningSet = subnet.getSubnetSet();
		// The owning set is merged first so that removeSubnet acts on the instance managed by this
		// persistence context.
		owningSet = em.merge(owningSet);
		owningSet.removeSubnet(subnet);

		// The set is deleted only when it now holds neither subnets nor child sets.
		// deleteSetRecursive may then also remove ancestors left empty.
		if (owningSet.getSubnets().isEmpty() && owningSet.getChildren().isEmpty()) {
		    // Remove set as well
		    SubnetSetManager subnetSetManager = new SubnetSetManagerImpl();
		    subnetSetManager.setEm(em);
		    subnetSetManager.deleteSetRecursive(owningSet);
		}
	    }

	    // Delete counter configurations
	    ServiceConfigurationManager mngr = new ServiceConfigurationManagerImpl();
	    mngr.setEm(em);
	    mngr.removeCounterConfiguration(mngr.getSubnetCounterConfiguration(subnet.getId()));

	    // Remove all alarms scoped to this subnet
	    NetflowAlarmManager netflowAlarmManager = new NetflowAlarmManagerImpl();
	    netflowAlarmManager.setEm(em);

	    // The scope part is the id followed by a dash, so subnet 42 passes "42-". Each alarm
	    // returned is removed one by one.
	    List<NetflowAlarm> alarmList = netflowAlarmManager.getAlarmsForScopeTypeAndScopePart(
		    NetflowAlarmScopeType.SUBNET, id.toString() + "-");
	    if (alarmList != null && !alarmList.isEmpty()) {
		for (NetflowAlarm alarm : alarmList) {
		    netflowAlarmManager.removeAlarm(alarm.getId());
		}
	    }

	    // Remove all favorites
	    FavoritesManager fm = new FavoritesManager();
	    fm.setEm(em);
	    fm.deleteByFavoriteObject(subnet);
	    fm.deleteByAncestorFavoriteObject(subnet);

	    // Delete this
	    em.remove(subnet);
	    // Flushing here makes database errors from the whole cascade appear inside this call.
	    em.flush();

	    success = true;
	}

	return success;
    }

    /**
     * Name and description match as case-insensitive substrings, and the address as a substring of
     * its text form. All given filters must hold together; an absent filter adds no restriction.
     */
    @Override
    public List<Subnet> findSubnetsBy(String name, String address, String descr, int offset, int pageSize,
	    String orderBy, String direction) {

	CriteriaBuilder cb = em.getCriteriaBuilder();
	CriteriaQuery<Subnet> cq = cb.createQuery(Subnet.class);
	Root<Subnet> from = cq.from(Subnet.class);

	List<Predicate> predicates = new ArrayList<Predicate>();

	if (name != null && !name.isEmpty()) {
	    predicates.add(cb.like(cb.lower(from.get(Subnet_.subnetName)), "%" + name.toLowerCase() + "%"));
	}
	// Unlike the other filters, an empty address is not skipped: it yields "%%", which matches
	// every row.
	if (address != null) {
	    predicates.add(cb.like(PostgreSqlFunctions.ipAddressTextAsString(cb, from.get(Subnet_.subnetAddress)), "%"
		    + address + "%"));
	}
	if (descr != null && !descr.isEmpty()) {
	    predicates.add(cb.like(cb.lower(from.get(Subnet_.subnetDescription)), "%" + descr.toLowerCase() + "%"));
	}

	cq.where(predicates.toArray(new Predicate[predicates.size()]));

	// Only "subnetName" and "subnetAddress" set an order. Any direction other than "ASCENDING",
	// null included, sorts descending.
	if ("subnetName".equals(orderBy)) {
	    if ("ASCENDING".equals(direction)) {
		cq.orderBy(new Order[] { cb.asc(from.get(Subnet_.subnetName)) });
	    } else {
		cq.orderBy(new Order[] { cb.desc(from.get(Subnet_.subnetName)) });
	    }
	} else if ("subnetAddress".equals(orderBy)) {
	    if ("ASCENDING".equals(direction)) {
		cq.orderBy(new Order[] { cb.asc(from.get(Subnet_.subnetAddress)) });
	    } else {
		cq.orderBy(new Order[] { cb.desc(from.get(Subnet_.subnetAddress)) });
	    }
	}

	TypedQuery<Subnet> q = em.createQuery(cq);
	// With offset 20 and pageSize 10, rows 21 to 30 come back.
	q.setFirstResult(offset);
	q.setMaxResults(pageSize);
	List<Subnet> result = q.getResultList();
	return result;
    }

    /**
     * A null address or no match gives null. Only NoResultException is caught, so more than one
     * matching row throws.
     */
    @Override
    public Subnet findSubnetByIPAddress(IPAddress address) {
	try {
	    if (address == null) {
		return null;
	    }

	    return em.createNamedQuery("Subnet.getSubnetByIPAddress", Subnet.class).setParameter("address", address)
		    .getSingleResult();
	} catch (NoResultException nre) {
	    return null;
	}
    }

    @Override
    public List<Subnet> getAllSubnets() {
	return em.createNamedQuery("Subnet.getAllSubnets", Subnet.class).getResultList();
    }

    @Override
    public List<Subnet> getSubnetsNotInSets() {
	return em.createNamedQuery("Subnet.getSubnetsNotInSets", Subnet.class).getResultList();
    }

    @Override
    public Long getTotalSubnetSize() {
	return em.createNamedQuery("Subnet.getTotalSubnetSize", Long.class).getSingleResult();
    }

    /**
     * Repeats the predicates of findSubnetsBy exactly, so the count equals the rows across all its
     * pages. A change to one must go into the other.
     */
    @Override
    public Long findSubnetsCountBy(String name, String address, String descr) {
	CriteriaBuilder cb = em.getCriteriaBuilder();
	CriteriaQuery<Long> cq = cb.createQuery(Long.class);
	Root<Subnet> from = cq.from(Subnet.class);

	List<Predicate> predicates = new ArrayList<Predicate>();

	if (name != null && !name.isEmpty()) {
	    predicates.add(cb.like(cb.lower(from.get(Subnet_.subnetName)), "%" + name.toLowerCase() + "%"));
	}
	if (address != null) {
	    predicates.add(cb.like(PostgreSqlFunctions.ipAddressTextAsString(cb, from.get(Subnet_.subnetAddress)), "%"
		    + address + "%"));
	}
	if (descr != null && !descr.isEmpty()) {
	    predicates.add(cb.like(cb.lower(from.get(Subnet_.subnetDescription)), "%" + descr.toLowerCase() + "%"));
	}

	cq.select(cb.count(from));
	cq.where(predicates.toArray(new Predicate[predicates.size()]));

	TypedQuery<Long> q = em.createQuery(cq);

	return q.getSingleResult();
    }

    @Override
    public Subnet findSubnet(Long id) {
	return em.find(Subnet.class, id);
    }

}
