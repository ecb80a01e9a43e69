package rs.zendenix.icmynet.common.address;

import java.io.Serializable;
import java.util.List;

/**
 * Subclasses test containment, fit and order only against their own family. IPv4Address treats any
 * other class as not contained and orders itself before it.
 */
public abstract class IPAddress implements Comparable<IPAddress>, Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * CIDR prefix length. The factory keeps it within 0 to 32 for IPv4 and 0 to 128 for IPv6. A
	 * full-length mask marks a single host.
	 */
	protected int mask;

	public abstract int getMask();

	/**
	 * Returns the first address in the subnet.
	 */
	public abstract IPAddress getFirst();

	/**
	 * Returns the last address in the subnet.
	 */
	public abstract IPAddress getLast();

	/**
	 * Returns the network address for this subnet.
	 */
	public abstract IPAddress getNetwork();

	/**
	 * Returns an IP address as an array of longs.  IPv4 addresses return an
	 * array of size 1 and IPv6 return an array of size of 4.
	 *
	 * @return an IP address as an array of longs
	 */
	public abstract long[] getAddressAsLong();

	/**
	 * Compare this address agains given address.
	 * @param obj
	 * @return true if provided address is contained within this subnet.
	 */
	public abstract boolean contains(IPAddress obj);

	/**
	 * Compare this address agains given address.
	 * @param obj
	 * @return whether this address fits between first and last IP address of supplied subnet.
	 */
	public abstract boolean fitsInto(IPAddress obj);

	/**
	 * Returns total number of IP addresses for this subnet.
	 *
	 * @return total number of IP addresses for this subnet
	 */
	public abstract long getHostsCount();

	/**
	 * Getting list of addresses in this subnet.
	 * @return List of all IP addresses which fall within this subnet.
	 */
	public abstract List<IPAddress> getHosts();
}
