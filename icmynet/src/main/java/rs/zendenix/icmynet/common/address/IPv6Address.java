/*
 * Holds an IPv6 address with a prefix length as four longs of 32 bits each. It can be built from a
 * 16-byte array, from text in full or "::" form with an optional "/mask", or directly from a long
 * array. getFirst, getNetwork and getLast clear or set host bits segment by segment. compareTo,
 * equals, hashCode, contains and fitsInto all work on those derived bounds rather than on the raw
 * stored address. toString rebuilds eight hex groups and passes them through getShorthand to
 * collapse the longest zero run.
 */
package rs.zendenix.icmynet.common.address;

import java.util.ArrayList;
import java.util.List;

public class IPv6Address extends IPAddress{

	private static final long serialVersionUID = 1L;

	/**
	 * Segment i holds groups 2i and 2i+1, with the high group in the upper 16 bits, so each value
	 * stays within 0..0xFFFFFFFF.
	 */
	private long[] address;

	/**
	 * Filled on the first hashCode call and reused afterwards.
	 */
	private Integer cachedHashCode = null;

	IPv6Address() {
	}

	/**
	 * Stores the given array itself, so the new object and the caller share it.
	 */
	IPv6Address(long[] addr, int msk) {
		address = addr;
		mask = msk;
	}

	IPv6Address(byte[] byteAddress, int addressMask) throws IllegalArgumentException {
		if (byteAddress == null || byteAddress.length != 16)
			throw new IllegalArgumentException("IPv6 byte array is not 16 bytes long");
		if (addressMask < 0 || addressMask > 128)
			throw new IllegalArgumentException("IPv6 mask must be between 0 and 128");
		address = new long[4];
		// Bytes are packed big-endian, four per segment, so byte 0 ends up in the top bits of
		// segment 0.
		address[0] = byte4_to_long(byteAddress[0], byteAddress[1], byteAddress[2], byteAddress[3]);
		address[1] = byte4_to_long(byteAddress[4], byteAddress[5], byteAddress[6], byteAddress[7]);
		address[2] = byte4_to_long(byteAddress[8], byteAddress[9], byteAddress[10], byteAddress[11]);
		address[3] = byte4_to_long(byteAddress[12], byteAddress[13], byteAddress[14], byteAddress[15]);
		mask = addressMask;
	}

	IPv6Address(String addrStr) throws IllegalArgumentException {
		address = new long[4];
		if (addrStr == null)
			throw new IllegalArgumentException("IPv6 constructor string missing");
		String[] firstSplit;
		if (addrStr.contains("/")) {
			firstSplit = addrStr.split("/", 2);
		} else {
			firstSplit = new String[2];
			firstSplit[0] = addrStr;
			firstSplit[1] = null;
		}
		// A limit of 8 keeps any extra colons inside the last piece; fewer than 8 pieces means a
		// "::" must be expanded.
		String[] secondSplit = firstSplit[0].split(":", 8);
		if(secondSplit.length != 8){
			int cnt = 0;
			ArrayList<String> sections = new ArrayList<String>();
			boolean sequence = false;
			// Adjacent empty pieces from a "::" (or from a leading or trailing one) are merged
			// into a single empty marker, and exactly one marker must remain.
			for(int i = 0; i < secondSplit.length; i++){
				if(secondSplit[i].equals("")){
					if(!sequence){
						sections.add(secondSplit[i]);
					}
					sequence = true;
				}else{
					sections.add(secondSplit[i]);
					sequence = false;
				}
			}
			secondSplit = new String[sections.size()];
			for(int i = 0; i < sections.size(); i++){
				secondSplit[i] = sections.get(i);
			}
			for(int i = 0; i < secondSplit.length; i++){
					if(secondSplit[i].equals("")){
						cnt++;
					}
			}
			if(cnt != 1){
				throw new IllegalArgumentException("incorect IPv6 address format [" + addrStr + "]");
			}else{
				// Example: "1::2" leaves 3 pieces, so addMoreZeros is 6 and the marker becomes six
				// "0" groups, giving 1,0,0,0,0,0,0,2; index moves past the marker only after the
				// last zero.
				int addMoreZeros = 9 - secondSplit.length;
				String[] newSecondSplit = new String[8];
				int index = 0;
				for(int i = 0; i < newSecondSplit.length; i++){
					if(!secondSplit[index].equals("")){
						newSecondSplit[i] = secondSplit[index++];
					}else{
						newSecondSplit[i] = "0";
						if(--addMoreZeros == 0){
							index++;
						}
					}
				}
				secondSplit = newSecondSplit;
			}
		}
		Long value = new Long(0);
		for (int i = 0; i < 8; i++) {
			if (secondSplit[i].length() > 4)
				throw new IllegalArgumentException("incorect IPv6 address format [" + addrStr + "]");
			// Even groups are shifted up by 16 bits and odd groups are added below them, so "1:2"
			// as groups 0 and 1 yields segment 0 = 0x00010002.
			value += Long.parseLong(secondSplit[i], 16);
			if (i % 2 == 0) {
				value *= Long.parseLong("10000", 16);
			} else if (i % 2 == 1) {
				address[i / 2] = value;
				value = new Long(0);
			}
		}
		// Without a "/" suffix the address is a single host with mask 128.
		if (firstSplit[1] == null) {
			mask = 128;
		} else {
			mask = new Integer(firstSplit[1]);
			if (mask < 0 || mask > 128)
				throw new IllegalArgumentException("IPv6 mask must be between 0 and 128");
		}
	}

	@Override
	public long[] getAddressAsLong() {
		return address;
	}

	@Override
	public int getMask() {
		return mask;
	}
	
	/**
	 * Returns the lowest address of the prefix as a /128 by clearing host bits; a /128 returns its
	 * own address.
	 */
	@Override
	public IPAddress getFirst() {
		if (mask == 128) {
			return new IPv6Address(address, 128);
		}
		if (mask == 0) {
			long[] values = new long[4];
			for (int i = 0; i < 4; i++) {
				values[i] = 0;
			}
			return (new IPv6Address(values, 128));
		}
		long[] values = new long[address.length];
		for (int i = 0; i < address.length; i++) {
			long segment = address[i];
			// offset is how many low bits of segment i lie in the host part, clamped to 0..32;
			// with mask 100, segment 3 gets 28, while segments 0 to 2 get 0 and keep all bits.
			int offset = 128 - ((3 - i) * 32) - mask;
			if (offset < 0)
				offset = 0;
			else if (offset > 32)
				offset = 32;
			if (offset == 32) {
				values[i] = 0;
			} else if (offset == 0) {
				values[i] = segment;
			} else {
				// Shifting all ones left by offset leaves only network bits, so with offset 28 the
				// top 4 bits survive.
				int segmentMask = 0xFFFFFFFF << offset;
				values[i] = segment & segmentMask;
			}
		}
		IPv6Address first = new IPv6Address(values, 128);
		return first;
	}
	
	/**
	 * Uses the same host-bit clearing as getFirst, but the result keeps this prefix length, so it
	 * names the network rather than one address.
	 */
	@Override
	public IPAddress getNetwork() {
		if (mask == 128) {
			return new IPv6Address(address, 128);
		}
		if (mask == 0) {
			long[] values = new long[4];
			for (int i = 0; i < 4; i++) {
				values[i] = 0;
			}
			return (new IPv6Address(values, 0));
		}
		long[] values = new long[address.length];
		for (int i = 0; i < address.length; i++) {
			long segment = address[i];
			int offset = 128 - ((3 - i) * 32) - mask;
			if (offset < 0)
				offset = 0;
			else if (offset > 32)
				offset = 32;
			if (offset == 32) {
				values[i] = 0;
			} else if (offset == 0) {
				values[i] = segment;
			} else {
				int segmentMask = 0xFFFFFFFF << offset;
				values[i] = segment & segmentMask;
			}
		}
		IPv6Address first = new IPv6Address(values,mask);
		return first;
	}
	
	/**
	 * Returns the highest address as a /128 by setting every host bit; a /0 yields all ones.
	 */
	@Override
	public IPAddress getLast() {
		if (mask == 128) {
			return new IPv6Address(address, 128);
		}
		if (mask == 0) {
			long[] values = new long[4];
			for (int i = 0; i < 4; i++) {
				values[i] = 0xFFFFFFFFL;
			}
			return (new IPv6Address(values, 128));
		}
		long[] values = new long[address.length];
		for (int i = 0; i < address.length; i++) {
			long segment = address[i];
			int offset = 128 - ((3 - i) * 32) - mask;
			if (offset < 0)
				offset = 0;
			else if (offset > 32)
				offset = 32;
			if (offset == 32) {
				values[i] = 0xFFFFFFFFL;
			} else if (offset == 0) {
				values[i] = segment;
			} else {
				int segmentMask = 0xFFFFFFFF << offset;
				segmentMask ^= 0xFFFFFFFF; // we have to flip the mask
				values[i] = segment | segmentMask;
			}
		}
		IPv6Address last = new IPv6Address(values, 128);
		return last;
	}
	
	/**
	 * True when other's first..last range lies inside this one; a /128 answers false for any
	 * argument, and non-IPv6 arguments are never contained.
	 */
	@Override
	public boolean contains(IPAddress other) {
		if (other instanceof IPv6Address) {
			if(this.getMask() == 128){
				return false;
			}
			return (getFirst().compareTo(other.getFirst()) <= 0) &&
			 (getLast().compareTo(other.getLast()) >= 0);
		}
		return false;
	}

	/**
	 * Orders by network start segment by segment and then by mask, so 2001:db8::/32 sorts before
	 * 2001:db8::/48; this sorts after any non-IPv6 argument.
	 */
	@Override
	public int compareTo(IPAddress other) {
		if (other instanceof IPv6Address){
			IPv6Address myNet = (IPv6Address) getFirst();
			IPv6Address otherNet = (IPv6Address) other.getFirst();
			int segmentRelation = 0;
			for(int s=0; s<address.length; s++){
				segmentRelation= compareSegments(myNet.address[s],otherNet.address[s]);
				if(segmentRelation != 0){
					return segmentRelation;
				}
			}	
			if (segmentRelation != 0){
				return segmentRelation;
			}
			if (this.mask < other.mask){
				return -1;
			}
			else if (this.mask > other.mask){
				return 1;
			}
			return 0;
		}
		return 1;
	}
	
	private int compareSegments(long my, long other){
		if(my < other){
			return -1;
		}else if(my == other){
			return 0;
		}else{
			return 1;
		}
	}
		
	/**
	 * Two values are equal when their network starts and masks match, so 2001:db8::1/64 equals
	 * 2001:db8::2/64; this matches hashCode, which also hashes only getFirst.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		if (obj == null){
			return false;
		}
		if (obj instanceof IPv6Address){
			IPv6Address other = (IPv6Address) obj;
			IPv6Address myNet = (IPv6Address) getFirst();
			IPv6Address otherNet = (IPv6Address) other.getFirst();
			for(int s=0; s<address.length; s++){
				if(myNet.address[s] != otherNet.address[s]){
					return false;
				}
			}
			return getMask() == other.getMask();
		}
		else{
			return false;
		}
	}

	@Override
	public int hashCode() {
		// The cached value is never recomputed, so it reflects the array as it was on the first
		// call.
		if (cachedHashCode == null){
			int hash = 0;
            for (long addr : ((IPv6Address) getFirst()).address) {
                hash = (31 * hash + safeLongToIntConversion(addr));
                hash = safeLongToIntConversion(hash);
            }
            cachedHashCode = hash;
		}
		return cachedHashCode;
	}
	
    private int safeLongToIntConversion(long longVariable) {
    	longVariable &=  0xFFFFFFFF;
        return (int) longVariable;
    }

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < address.length; i++) {
			// Dividing by 0x10000 splits each 32-bit segment into its high and low 16-bit groups,
			// which are printed as uppercase hex without leading zeros.
			long address1 = address[i] / Long.parseLong("10000", 16);
			long address2 = address[i] % Long.parseLong("10000", 16);
			sb.append(Long.toHexString((address1)).toUpperCase());
			sb.append(":");
			sb.append(Long.toHexString((address2)).toUpperCase());
			if (i < 3) {
				sb.append(":");
			}
		}
		String shorthand = getShorthand(sb.toString());
		// The prefix is written only for masks below 128, so single hosts print as a bare address.
		if (mask < 128) {
			return shorthand + "/" + mask;
		}
		return shorthand;
	}
	/**
	 * This method makes shorthand string for an ipv6 address.
	 * 
	 * @param address
	 * @return shorthand string of an ipv6 address
	 */
	private String getShorthand(String address) {
		// groupPos and groupLen track the current run of zero groups, while replacePos and
		// replaceLen track the longest run seen so far.
		int groupPos = -1;  //some help indexes
		int groupLen = -1;
		int replacePos = -1;  
		int replaceLen = -1;
		String[] split = address.split(":");
		if (split.length != 8) {  //check if  address is in right format
			return address;
		}
		for (int i = 0; i < 8; i++) {
			long value = Long.parseLong(split[i], 16);
			if (value == 0) {
				if (groupPos == -1) {
					groupPos = i;
					groupLen = 0;
				}
				groupLen++;
			} else {
				// Strict > keeps the earliest run when two runs are equally long.
				if (groupLen > replaceLen) {
					replacePos = groupPos;
					replaceLen = groupLen;
				}
				groupPos = -1;
				groupLen = -1;
			}
		}
		// A run that reaches group 7 is only closed here, after the loop.
		if (groupLen > replaceLen) {
			replacePos = groupPos;
			replaceLen = groupLen;
		}
		// A single zero group is left as "0" rather than becoming "::".
		if (replaceLen < 2) {
			return address;
		} 
		StringBuffer shorthand = new StringBuffer("");
		// Example: "1:0:0:0:2:0:0:3" gives replacePos 1 and replaceLen 3, producing "1::2:0:0:3";
		// a run starting at group 0 needs this extra colon so the output begins with "::".
		if (replacePos == 0) {
			shorthand.append(":");
		}
		boolean substitue = false;
		for (int i = 0; i < 8; i++) {
			if (i >= replacePos && i <= replacePos + replaceLen - 1) {
				if (!substitue) {
					shorthand.append(":");
					substitue = true;
				}
			} else {
				shorthand.append(split[i]);
				if (i != 7) {
					shorthand.append(":");
				}
			}
		}
		return shorthand.toString();
	}
	
	/**
	 * Combines four bytes, most significant first, into a value in 0..0xFFFFFFFF.
	 */
	private long byte4_to_long(byte byte3, byte byte2, byte byte1, byte byte0) {
		long temp = 0;
		temp |= byte_to_int(byte3);
		temp <<= 8;
		temp |= byte_to_int(byte2);
		temp <<= 8;
		temp |= byte_to_int(byte1);
		temp <<= 8;
		temp |= byte_to_int(byte0);
		return temp;
	}

	private int byte_to_int(byte byte1) {
		int temp = 0;
		// The byte sign-extends into the int, so masking with 0xFF restores 0..255; byte -1
		// becomes 255.
		temp |= byte1;
		temp &= 0xFF;
		return temp;
	}

	/**
	 * The reverse of contains: true when this range lies within the given one, with no /128
	 * exception.
	 */
	@Override
	public boolean fitsInto(IPAddress address) {
		if(address instanceof IPv6Address) {
			IPv6Address o = (IPv6Address) address;
			return 	getFirst().compareTo(o.getFirst()) >= 0 &&
					getLast().compareTo(o.getLast()) <= 0;
		} else {
			return false;
		}
	}

	@Override
	public long getHostsCount() {
		// Computed through double, so a /120 gives 2^8 = 256.
		return (long) Math.pow(2, 128 - mask);
	}

	@Override
	public List<IPAddress> getHosts() {
		List<IPAddress> addresses = new ArrayList<IPAddress>();
		// copy, since getFirst() may share this instance's array
		long[] addr = ((IPv6Address)this.getFirst()).address.clone();
		for(int j=0;j<this.getHostsCount();j++){
			// Each entry gets its own copy, since addr keeps being incremented for the next host.
			long[] addrNew = new long[addr.length];
			System.arraycopy(addr, 0, addrNew, 0, addr.length);
			addresses.add(new IPv6Address(addrNew, 128));
			// Adds one to segment 3 and moves on to the next higher segment only when the
			// comparison resets the current one to zero.
			for(int i = 3; i >= 0;i--){
				addr[i] = addr[i]+1;
				if(addr[i] != Long.MAX_VALUE){
					break;
				}else{
					addr[i] = 0;
				}
			}
		}
		return addresses;
	}
}
