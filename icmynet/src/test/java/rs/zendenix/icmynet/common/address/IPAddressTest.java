/*
 * Checks address parsing through IPAddressFactory, containment, network derivation and splitting,
 * and the IPAddressUtil helpers for next addresses and range masks, on both IPv4 and IPv6.
 */
package rs.zendenix.icmynet.common.address;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class IPAddressTest {

	@Test
	void parsesIPv4ComparesNetworksAndSplits() {
		IPAddress net = IPAddressFactory.createAddress("10.1.0.0/16");
		IPAddress host = IPAddressFactory.createAddress("10.1.2.3");

		assertTrue(net.contains(host));
		assertFalse(net.contains(IPAddressFactory.createAddress("10.2.0.1")));
		assertEquals("10.1.0.0/16", IPAddressFactory.createAddress("10.1.200.7/16").getNetwork().toString());
		// A /24 of 256 addresses splits into two /25 halves, the second starting at .128.
		IPAddress[] halves = ((IPv4Address) IPAddressFactory.createAddress("192.168.1.0/24")).split();
		assertEquals("192.168.1.0/25", halves[0].toString());
		assertEquals("192.168.1.128/25", halves[1].toString());
		assertEquals("10.1.2.4", IPAddressUtil.getNext(host).toString());
		assertThrows(IllegalArgumentException.class, () -> IPAddressFactory.createAddress("not-an-address"));
	}

	@Test
	void nextIPv6AddressesLeaveTheStartUnchanged() {
		IPAddress start = IPAddressFactory.createAddress("fe80::ffff:ffff");
		// The clone keeps the old value even if getAddressAsLong returns an array that later
		// changes.
		long[] before = start.getAddressAsLong().clone();

		List<IPAddress> next = IPAddressUtil.getNextBatch(start, 2);

		assertArrayEquals(before, start.getAddressAsLong());
		// Adding one to fe80::ffff:ffff carries into the next 16-bit group, giving fe80::1:0:0.
		assertEquals(IPAddressFactory.createAddress("fe80::1:0:0"), next.get(0));
		assertEquals(IPAddressFactory.createAddress("fe80::1:0:1"), next.get(1));
		// Only the low 64 bits changed, so the address stays inside fe80::/64.
		assertTrue(IPAddressFactory.createAddress("fe80::/64").contains(next.get(1)));
	}

	@Test
	void rangeMaskFitsTheWholeRange() {
		assertEquals(23, IPAddressUtil.determineNetworkMaskFromRange("10.0.0.0", "10.0.1.43"));
		assertEquals(24, IPAddressUtil.determineNetworkMaskFromRange("192.0.2.0", "192.0.2.255"));
	}

	@Test
	void ipv6NetworkOfPrefixZeroKeepsItsMask() {
		// Prefix 0 zeroes every bit, yet the /0 mask is kept in the result.
		assertEquals("::/0", IPAddressFactory.createAddress("fe80::1/0").getNetwork().toString());
	}
}
