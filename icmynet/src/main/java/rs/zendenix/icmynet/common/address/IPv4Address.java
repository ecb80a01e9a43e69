package rs.zendenix.icmynet.common.address;

import java.util.ArrayList;
import java.util.List;

/**
 * addr keeps the value as given. first and last are derived from it and the mask at construction
 * time.
 */
public class IPv4Address extends IPAddress {

	private static final long serialVersionUID = 1L;

	/**
	 * Packed 32-bit ip address
	 */
	private long addr;

	/**
	 * First ip address in subnet, i.e. network address
	 */
	private long first;

	/**
	 * Last ip address in subnet
	 */
	private long last;

	IPv4Address() {}

	/**
	 * Creates IPv4 address from provided long and mask.
	 *
	 * @param address Address as 32-bit long.
	 * @param mask 32-bit network mask (CIDR value)
	 */
	IPv4Address(long address, int mask) {
		// Neither value is range-checked here. The mask must be assigned before first() and last()
		// run, because both read the mask field.
		addr = address;
		this.mask = mask;
		this.first = first(address);
		this.last = last(address);
	}

	/**
	 * Creates IPv4 address from provided byte array.
	 *
	 * @param byteAddress 32-bit address as as byte array
	 * @param addressMask 32-bit network mask (CIDR value)
	 *
	 * @throws IllegalArgumentException Invalid byte array length or mask.
	 *
	 */
	IPv4Address(byte[] byteAddress, int addressMask) throws IllegalArgumentException {
		if (byteAddress != null && byteAddress.length == 4) {
			if (addressMask >= 0 && addressMask <= 32) {
				addr = byte4_to_long(
						byteAddress[0], byteAddress[1],
						byteAddress[2], byteAddress[3]);
				mask = addressMask;
				this.first = first(addr);
				this.last = last(addr);
			} else {
				throw new IllegalArgumentException(
						"IPv4 mask must be between 0 and 32");
			}
		} else {
			throw new IllegalArgumentException(
					"IPv4 byte array is not 4 bytes long");
		}
	}

	/**
	 * Initialize the instance from a string representing an IPv4 address.
	 * The format is traditional 'dot' notation.
	 * Examples: 192.168.1.0 or 192.168.1.3/24
	 * @throws IllegalArgumentException
	 */
	IPv4Address(String addrStr) throws IllegalArgumentException {
		if (addrStr == null) {
			throw new IllegalArgumentException("IPv4 constructor string missing");
		}

		String stringAddress;
		String stringMask;

		String[] firstSplit;

		if (addrStr.contains("/")) {
			// Limit 2 leaves anything after a second "/" in the mask part, which then fails
			// integer parsing.
			firstSplit = addrStr.split("/", 2);
		}
		else {
			firstSplit = new String[2];
			firstSplit[0] = addrStr;
			firstSplit[1] = null;
		}

		stringAddress = firstSplit[0];
		stringMask = firstSplit[1];

		// Limit 4 keeps extra dots in the fourth field. "1.2.3.4.5" therefore fails when parsing
		// "4.5", not on the count check.
		String[] secondSplit = stringAddress.split("\\.", 4);

		if (secondSplit.length != 4) {
			throw new IllegalArgumentException("incorect IPv4 address " +
					"format [" + addrStr + "]");
		}

		byte[] byteAddress = new byte[4];

		for (int i = 0; i < 4; i++) {
			// Surrounding spaces are allowed. A non-numeric field throws NumberFormatException,
			// which is an IllegalArgumentException.
			int fieldValue = new Integer(secondSplit[i].trim());

			if (0 <= fieldValue && fieldValue <= 255) {
				// Values 128 to 255 become negative bytes; byte_to_int masks them back.
				byteAddress[i] = (byte) fieldValue;
			}
			else {
				throw new IllegalArgumentException("each octect in IPv4 " +
						"address needs to be between 0 and 255 for input " +
						"string [" + addrStr + "]");
			}
		}
		addr = byte4_to_long(
				byteAddress[0], byteAddress[1],
				byteAddress[2], byteAddress[3]);

		if (stringMask == null) {
			// default to a host /32
			mask = 32;
		} else {
			mask = (new Integer(stringMask)).intValue();
			if (mask < 0 || mask > 32) {
				throw new IllegalArgumentException(
						"IPv4 mask must be between 0 and 32");
			}
		}

		// These must follow the mask assignment because both methods read the mask field.
		this.first = first(addr);
		this.last = last(addr);
	}

	/**
	 * Gets the mask (CIDR) value from the ip address
	 */
	@Override
    public int getMask() {
		return mask;
	}

	/**
	 * Gets the first address from the range determined by the mask.
	 * For example, for 192.168.1.133/24 the first address with 24-bit
	 * mask is 192.168.1.0
	 */
	private long first(long addr) {
		long bitMask;

		if (mask == 32) {
			return addr;
		} else if (mask == 0) {
			return 0x00000000;
		} else {
			bitMask = 0xFFFFFFFF;
			bitMask = (bitMask << (32 - mask));
			return (addr & bitMask);
		}
	}

    @Override
    public IPAddress getFirst() {
        // getFirst and getLast return /32 hosts, while getNetwork keeps this mask.
        return new IPv4Address(first, 32);
    }

    @Override
    public IPAddress getNetwork() {
        return new IPv4Address(first, mask);
    }

	/**
	 * Gets the last address from the range determined by the mask.
	 * For example, for 192.168.1.133/24 the last address with 24-bit
	 * mask is 192.168.1.255
	 */
	private long last(long addr) {
		long invertedMask = 0xffffffff;
		long bitMask;

		if (mask == 32) {
			return addr;
		} else if (mask == 0) {
			// The L suffix is needed; without it the int literal would widen to -1.
			return 0xffffffffL;
		} else {
			// this must be any subnet
			bitMask = 0xffffffff;
			bitMask = (bitMask << (32 - mask));
			// Leaves only the low (32 - mask) bits set, for example 0xFF for mask 24.
			invertedMask = invertedMask ^ bitMask;
			return (addr | invertedMask);
		}
	}

    @Override
    public IPAddress getLast() {
        return new IPv4Address(last, 32);
    }

    @Override
    public long[] getAddressAsLong() {
		return new long[] {addr};
    }

	long getFirstAsLong() {
		return this.first;
	}

	long getLastAsLong() {
		return this.last;
	}

	/**
	 * Determines whether the given address falls within the current IPv4 subnet range. It must have the same or bigger
	 * mask size to be able to be contained within current subnet range.
	 */
	@Override
    public boolean contains(IPAddress obj){
		// An exact class match is required, so subclasses are never contained. A /32 contains
		// nothing, not even itself, while a /24 contains itself.
		if (obj.getClass().equals(IPv4Address.class)){

			// Mask 32 means that the address is not a subnet but single host address.
			if (mask == 32) {
				return false;
			}

			IPv4Address obj2 = (IPv4Address) obj;
			return this.first <= obj2.first && this.last >= obj2.last;
		}
		else {
			return false;
		}
	}

	/**
	 * Checks whether this address falls within the first-last range of the given IPv4 subnet.
	 */
	@Override
	public boolean fitsInto(IPAddress address) {
		if (address instanceof IPv4Address) {
			IPv4Address subnet = (IPv4Address) address;
			// Unlike contains(), there is no /32 exception: a host fits into a /32 with the same
			// value.
			return this.first >= subnet.first && this.last <= subnet.last;
		}
		return false;
	}

	/**
	 * This method compares two IP addresses, the current instance to
	 * another Ip address.
	 */
	@Override
    public int compareTo(IPAddress obj) {

		if (obj.getClass().equals(IPv4Address.class)) {
			IPv4Address obj2 = (IPv4Address)obj;

			if(first < obj2.first) {
				return -1;
			}
			else if (first > obj2.first) {
				return 1;
			}
			else if (mask < obj2.mask) {
				return -1;
			}
			else if (mask > obj2.mask) {
				return 1;
			}
			else {
				return 0;
			}
		} else {
			return -1;
		}
	}

	/**
	* Provide for normal object comparison function
	*/
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj == null)
			return false;

		if (this.getClass() == obj.getClass()) {
			IPv4Address obj2 = (IPv4Address)obj;

			if (this.first == obj2.first && this.mask == obj2.mask) {
				return true;
			}
			else {
				return false;
			}
		} else {
			return false;
		}
	}

    /**
	 * Standard hash code function.
	 */
	@Override
    public int hashCode() {
		return 31 * (int) first + mask;
	}

	/**
	 * Returns a traditional dotted formatted IP address.
	 */
	@Override
    public String toString() {
		long tempAddr = this.addr;
		int tempMask = this.mask;

		StringBuffer sb = new StringBuffer();

		for (int i = 0, shift = 24;
				i < 4;
				i++, shift -= 8){
			// Prints addr, not first, so host bits inside a subnet are kept.
			long value = (tempAddr >> shift) & 0x000000FF;
			sb.append(value);

			if (i != 3){
				sb.append('.');
			}
		}
		// /32 is omitted; the string constructor defaults back to 32 when reading it.
		if (tempMask < 32) {
			sb.append("/");
			sb.append(tempMask);
		}
		return sb.toString();
	}

	/**
	 * Takes four bytes and packs them into a long. Shifts over the bits
	 * by 8 as it puts them on so that they turn out to be 32 bits when
	 * all 4 bytes are done.
	 *
	 */
	private long byte4_to_long(byte byte3, byte byte2, byte byte1, byte byte0){
		// Big-endian: byte3 ends in the top 8 bits. For example, 192, 168, 1, 2 packs to
		// 0xC0A80102.
		long temp = 0;

		temp|=byte_to_int(byte3);
		temp<<=8;

		temp|=byte_to_int(byte2);
		temp<<=8;

		temp|=byte_to_int(byte1);
		temp<<=8;

		temp|=byte_to_int(byte0);

		return temp;
	}

	private int byte_to_int(byte byte1) {
		int temp = 0;

		// Sign extension turns (byte)200 into 0xFFFFFFC8; the mask restores 200.
		temp |= byte1;
		//takes care of negative when convert
		// byte to int
		temp &= 0x000000FF;  //00000000 00000000 00000000 11111111

		return(temp);
	}

	/**
	* This method splits a network range into two equal smaller ranges.
	* The current instance is not modified, and two new IPv4Address subnets are returned.
	* @return an array of the lower and upper half subnets
	*/
	public IPAddress[] split() {

		if(mask == 32) {
			throw new IllegalArgumentException("Can not split subnets with mask 32!");
		}

		IPAddress[] addresses = new IPv4Address[2];

		addresses[0] = new IPv4Address(first, mask + 1);
		// The upper half starts one past the midpoint. For a /24 at .0, (0 + 255) / 2 = 127, so
		// the second /25 starts at .128.
		addresses[1] = new IPv4Address(((first + last) / 2) + 1, mask + 1);

		return addresses;
	}

    /**
     * Total number of IP addresses for this subnet.
     */
    @Override
	public long getHostsCount() {
		// The count includes the first and last addresses: /24 gives 256 and /0 gives 4294967296.
		// Powers of two up to 2^32 are exact in a double.
		double count = Math.pow(2, (32 - mask));
		return (long) count;
	}

    /**
     * Return all IP addresses for this subnet.
     */
    @Override
	public List<IPAddress> getHosts() {
		List<IPAddress> addresses = new ArrayList<IPAddress>();
		// Includes first and last; each entry is a /32 host.
		for (long i = first; i <= last; i++) {
			addresses.add(new IPv4Address(i, 32));
		}
		return addresses;
	}
}
