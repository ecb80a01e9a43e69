package rs.zendenix.icmynet.common.address;

/**
 * Factory for IPv4 and IPv6 address classes.
 *
 */
public class IPAddressFactory {

	/**
	 * Creates IPv4 or IPv6 address depending on byte array length.
	 *
	 * @param byteAddress
	 *			Byte array address has to have 4 (IPv4) or 16 (IPv6) elements
	 * @return
	 *			IPv4 or IPv6 address
	 *
	 * @throws IllegalArgumentException byteAddress is not of proper length. (must be 4 or 16 bytes)
	 */
	public static IPAddress createAddress(byte[] byteAddress) throws IllegalArgumentException {

		// A bare byte array gets the full-length mask, so the result is a host rather than a
		// network.
		if (byteAddress.length == 4) {
			return new IPv4Address(byteAddress, 32);
		}
		else if (byteAddress.length == 16) {
			return new IPv6Address(byteAddress, 128);
		}
		else {
			throw new IllegalArgumentException("Byte array must have 4 or 16 bytes");
		}
	}

	/**
	 * Creates IPv4 or IPv6 address depending on byte array length.
	 *
	 * @param byteAddress
	 *			byte array representing an ip address
	 * @param mask
     *          network address prefix length, or netmask
	 * @return
	 *			IPv4 or IPv6 address
	 *
	 * @throws IllegalArgumentException
	 *			byteAddress is not of proper length or mask is considered out of range
	 */
	public static IPAddress createAddress(byte[] byteAddress, int mask) throws IllegalArgumentException {

		// The sign is checked first, so a negative mask gives this message even when the array
		// length is also wrong.
		if (mask < 0) {
			throw new IllegalArgumentException("Network mask must be positive");
		}

		// A valid length with a mask above the family limit falls through to the combined error
		// below.
		if (byteAddress.length == 4 && mask <= 32) {
			return new IPv4Address(byteAddress, mask);
		}
		else if (byteAddress.length == 16 && mask <= 128) {
			return new IPv6Address(byteAddress, mask);
		}
		else {
			throw new IllegalArgumentException("Byte array must have 4 or " +
				"16 bytes and mask must be 0 to 32 or 128");
		}
	}

	/**
	 * Creates IPv4 or IPv6 address depending on long array length.
	 *
	 * @param longAddress
	 *			long array representing an ip address
	 * @param mask
     *          network address prefix length, or netmask
	 * @return
	 *			IPv4 or IPv6 address
	 *
	 * @throws IllegalArgumentException
	 *			longAddress is not of proper length or mask is considered out of range
	 */
	public static IPAddress createAddress(long[] longAddress, int mask) throws IllegalArgumentException {

		if (mask < 0) {
			throw new IllegalArgumentException("Network mask must be positive");
		}

		// A single long holds a packed 32-bit IPv4 value. Four longs hold an IPv6 address.
		if (longAddress.length == 1 && mask <= 32) {
			return new IPv4Address(longAddress[0], mask);
		}
		else if (longAddress.length == 4 && mask <= 128) {
			return new IPv6Address(longAddress, mask);
		}
		else {
			throw new IllegalArgumentException("Array must have 1 or " +
				"4 long values and mask must be 0 to 32 or 128");
		}
	}

	/**
	 * Creates IPv4 or IPv6 address depending on ip address string.
	 * if mask isn't provided then 32 (IPv4) and 128 (IPv6 are defaults).
	 *
	 * @param stringAddress ipaddress. i.e. 10.10.10.0/24 or 10.20.32.1 or fe80::1:3:5:7/127 or ::abcd/122
	 * @return IPAddress or null if the input is null
     *
	 * @throws IllegalArgumentException ip address string is in an invalid format
	 */
	public static IPAddress createAddress(String stringAddress) throws IllegalArgumentException {

		// A null string yields null rather than an exception, so callers must check the result.
		if (stringAddress == null) {
			return null;
		}
		else if (stringAddress.contains(".")) {
			return new IPv4Address(stringAddress);
		}
		else if (stringAddress.contains(":")) {
			return new IPv6Address(stringAddress);
		}
		else {
			throw new IllegalArgumentException("String [" + stringAddress
				      + "] does not appear to be in IP v4/v6 format");
		}
	}

	/**
	 * Creates IPv4 or IPv6 address depending on long array length.
	 * If mask is not provided then 32 (IPv4) or 128 (IPv6) are defaults.
	 *
	 * @param mask Address network prefix length or netmask.
     * @param longAddress Long representation of an IP address.
	 * @return IPv4 or IPv6 address
	 *
	 * @throws IllegalArgumentException longAddress is not of proper length or mask is out of range
	 */
	public static IPAddress createAddress(int mask, long... longAddress) throws IllegalArgumentException {

		// An empty argument list yields null rather than an exception.
		if (longAddress.length == 0) {
			return null;
		}
		else if (longAddress.length == 1) {

			// Integer.MAX_VALUE marks "no mask given" and becomes the full host length. It could
			// never pass the range check as a real mask.
			if (mask == Integer.MAX_VALUE){
				mask = 32;
			}

			if (mask < 0 || mask > 32) {
				throw new IllegalArgumentException("Array [" + longAddress + "/"
					+ mask + "] does not appear to be in IP v4/v6 format");
			}

			return new IPv4Address(longAddress[0], mask);

		}
		else if (longAddress.length == 4) {

			// Same sentinel as above, defaulting to 128 for IPv6.
			if (mask == Integer.MAX_VALUE){
				mask = 128;
			}

			if (mask < 0 || mask > 128) {
				throw new IllegalArgumentException("Array [" + longAddress +
					"/" + mask + "] does not appear to be in IP v4/v6 format");
			}

			return new IPv6Address(longAddress, mask);
		}
		else {
			throw new IllegalArgumentException("Array [" + longAddress +
				"/" + mask + "] does not appear to be in IP v4/v6 format");
		}
	}

    /**
	 * Creates IPv4 or IPv6 address depending on long array length.
	 * If mask is not provided then 32 (IPv4) or 128 (IPv6) are defaults.
     *
     * <b>Note:</b> Do not use this method if you are unsure whether the
     * supplied array represents an IPv4 or IPv6 address. Be explicit
     * and use the <code>createAddress(int mask, long... longAddress)</code>
     * method instead!
     *
     * @see #createAddress(java.lang.String)
     * @see #createAddress(int, long...)
	 * @param longAddress Long representation of an IP address.
	 * @return IPv4 or IPv6 address
	 *
	 * @throws IllegalArgumentException longAddress is not of proper length or mask is out of range
	 */
	public static IPAddress createAddress(long... longAddress) throws IllegalArgumentException {

		// Notice how mask equals to Integer.MAX_VALUE in this call. This tells the
		// resulting IPAddress to use a default mask, depending on the protocol.
		return createAddress(Integer.MAX_VALUE, longAddress);
	}
}
