/*
 * Declares storage operations for Subnet entities: lookup by id or IP address, save, delete,
 * listings, and a filtered, paged, sorted search with a matching count query. setEm returns a
 * SubnetManager rather than void.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.List;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;

public interface SubnetManager{
	
	SubnetManager setEm(EntityManager em);
	
	Subnet findSubnet(Long id);

	Subnet persistSubnet(Subnet subnet);

	Boolean deleteSubnet(Long id);

	List<Subnet> findSubnetsBy(String name, String address, String description, int firstResult, int maxResults, String sortField, String sortOrder);

	List<Subnet> getAllSubnets();

	List<Subnet> getSubnetsNotInSets();

	Long getTotalSubnetSize();

	Long findSubnetsCountBy(String name, String address, String description);

	Subnet findSubnetByIPAddress(IPAddress address);
}
