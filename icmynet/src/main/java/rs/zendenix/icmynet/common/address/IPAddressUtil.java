package rs.zendenix.icmynet.common.address;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class IPAddressUtil {

	private static Pattern IPV4_PATTERN = Pattern.compile("(?:(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?))");
	private static IPAddress[] privateSubnets = {
		IPAddressFactory.createAddress("10.0.0.0/8"),
		IPAddressFactory.createAddress("172.16.0.0/12"),
		IPAddressFactory.createAddress("192.168.0.0/16")
	};

	/**
	 * 2^32 = 4294967296, one past the highest 32-bit value. An address word reaching it wraps to
	 * zero.
	 */
	private static final long MAX_VAL = ((long)Integer.MAX_VALUE - (long)Integer.MIN_VALUE) + 1;

	/**
	 * Determines and returns next address in sequence. <b>Warning:</b> does not respect network boundary.
	 * @param start the first address in sequence
	 * @return next IPAddress in sequence, wrapping around to zero after the highest address
	 */
	public static IPAddress getNext(IPAddress start) {
		if (start instanceof IPv4Address) {
			IPv4Address startAddress = (IPv4Address) start;
			if (isNetworkAddress(startAddress)) {
				throw new IllegalArgumentException("Start address cannot be a network address");
			}
			long nextFirst = startAddress.getFirstAsLong() + 1;
			if (nextFirst == MAX_VAL) {
				nextFirst = 0;
			}
			return new IPv4Address(nextFirst, startAddress.getMask());
		}
		else {
			IPv6Address startAddress = (IPv6Address) start;
			if (isNetworkAddress(startAddress)) {
				throw new IllegalArgumentException("Start address cannot be a nework address");
			}
			// Each long is treated as a 32-bit word. The loop increments from the lowest word
			// (index 3) and carries: a word reaching 2^32 becomes 0 and the next higher word is
			// incremented. If all four overflow, the result is all zeros.
			long[] nextFirstLong = startAddress.getAddressAsLong().clone();
			for (int i = 3; i >= 0; i--) {
				nextFirstLong[i] += 1;
				if (nextFirstLong[i] != MAX_VAL) {
					break;
				}
				nextFirstLong[i] = 0;
			}
			return new IPv6Address(nextFirstLong, startAddress.getMask());
		}
	}

	/**
	 * @see #getNextBatchWithinNetwork(IPAddress, int, IPAddress)
	 */
	public static List<IPAddress> getNextBatch(IPAddress start, int batchSize) {
		return getNextBatchWithinNetwork(start, batchSize, null);
	}

	/**
	 * Determines and returns list of following addresses in sequence, <b>excluding</b> the given one.
	 * Stops early when an address leaves the given subnet (if one is provided).
	 */
	public static List<IPAddress> getNextBatchWithinNetwork(IPAddress start, int batchSize, IPAddress subnet) {
		// The start must be a host and the optional subnet must be a network; anything else
		// throws.
		if (isNetworkAddress(start)) {
			throw new IllegalArgumentException("Start address cannot be a nework address");
		}
		if (subnet != null && !isNetworkAddress(subnet)) {
			throw new IllegalArgumentException("A valid network address must be provided");
		}

		List<IPAddress> nextAddresses = new ArrayList<>(batchSize);
		// If the start lies outside the subnet, the result is an empty list.
		if (subnet != null && !subnet.contains(start)) {
			return nextAddresses;
		}

		IPAddress next = start;
		// Stops at the first address outside the subnet, so the list can be shorter than
		// batchSize. Without a subnet it wraps past the highest address.
		for (int i = 0; i < batchSize; i++) {
			next = getNext(next);
			if (subnet == null || subnet.contains(next)) {
				nextAddresses.add(next);
			}
			else {
				break;
			}
		}
		return nextAddresses;
	}

	/**
	 * Checks given network address to determine if it represents a network or a host address.
	 * @param address
	 * @return true if representing a network (subnet), false if representing a host
	 */
	public static boolean isNetworkAddress(IPAddress address) {
		// Only a full-length mask counts as a host. Any non-IPv4 address is judged against 128.
		if (address instanceof IPv4Address) {
			return address.getMask() < 32;
		}
		else {
			return address.getMask() < 128;
		}
	}

	/**
	 * Checks whether the given string represents a correct IPv4 address.
	 */
	public static final boolean validIpv4String(String ipv4) {
		if (ipv4 != null) {
			// matches() requires the whole string to be the address, so surrounding text or a "/24"
			// suffix is rejected.
			return IPV4_PATTERN.matcher(ipv4).matches();
		}
		return false;
	}

	/**
	 * Calculates minimum required netmask to fit the whole range. <b>Warning:</b> Of little use on IPv6 ranges!
	 * @param startAddress
	 * @param endAddress
	 * @return minimal needed netmask (CIDR)
	 */
	public static int determineNetworkMaskFromRange(String startAddress, String endAddress) {
		// Only the first long is used, so an IPv6 input is reduced to its top word. The mask is 32
		// subtracted from the leading zeros of the range size minus one. Example: .0 to .255 gives
		// 255, 64-bit leading zeros 56, giving 24. A single address gives 0, giving 64 - 32 = 32.
		long start = IPAddressFactory.createAddress(startAddress).getAddressAsLong()[0];
		long end = IPAddressFactory.createAddress(endAddress).getAddressAsLong()[0];
		return Long.numberOfLeadingZeros(end - start) - (Long.SIZE - Integer.SIZE);
	}

	/**
	* This method calculates a CIDR netmask from a
	* end and start IP string. The ranges need to be consecutive.
	*
	* If start = 192.168.0.0 and end = 192.168.0.255,
	* this method returns 192.168.0.0/24.
	* It is intended to work based on valid C or A class addresses.
	* <b>Warning:</b> Does not work with IPv6!
	*
	* @param startAddress
	* @param endAddress
	*/
	public static IPAddress determineCIDRFromIpRange(String startAddress, String endAddress) {

		int mask = determineNetworkMaskFromRange(startAddress, endAddress);
		// The start string is used as written and is not rounded down. toString therefore shows
		// the start address with the mask.
		return IPAddressFactory.createAddress(startAddress + "/" + mask);
	}

	/**
	 * Determines whether the given IP address belongs to a private subnet as defined in RFC 1918.
	 * <p><ul>
	 * <li>10.0.0.0 (10.0.0.0/8)</li>
	 * <li>172.16.0.0 (172.16.0.0/12)</li>
	 * <li>192.168.0.0 (192.168.0.0/16)</li>
	 * </ul>
	 * @param ip The IP to check.
	 * @return True if the given IP is private, otherwise false.
	 */
	public static boolean isPrivateAddress(IPAddress ip) {

		// contains() rejects other families, so an IPv6 address is never reported as private.
		for (IPAddress network: privateSubnets) {
			if (network.contains(ip)) {
				return true;
			}
		}

		return false;
	}
}
