/*
 * Turns text into IP addresses and IP addresses into host names, caching both directions for one
 * day. getIPAddress parses literal IPv4 or IPv6 text directly and sends anything else to a DNS
 * lookup. getHostname does a reverse lookup. Both lookups write to both caches, so a forward
 * lookup also supplies a later reverse lookup and the other way round. peek reads only the cached
 * name, and a single shared instance comes from get().
 */
package rs.zendenix.icmynet.manager.multilog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;

public class LocalAddressManager {

	/**
	 * One day in milliseconds, 86,400,000, which fits in an int; any cache entry older than this
	 * counts as expired.
	 */
	private final static long DAY = 24 * 3600 * 1000; 

	public static Pattern ipv4Pattern = Pattern
			.compile("^(25[0-5]|2[0-4][0-9]|[0-1]?[0-9]?[0-9])(\\.(25[0-5]|2[0-4][0-9]|[0-1]?[0-9]?[0-9])){3}$");

	public static Pattern ipv6Pattern = Pattern
			.compile("^(?<![:.\\w])(?:(?:[A-Fa-f0-9]{1,4}:){7}[A-Fa-f0-9]{1,4}|(?=(?:[A-Fa-f0-9]{0,4}:){0,7}[A-Fa-f0-9]{0,4}(?![:.\\w]))(([0-9A-Fa-f]{1,4}:){1,7}|:)((:[0-9A-Fa-f]{1,4}){1,7}|:))(?![:.\\w])$");

	private static LocalAddressManager instance;
	
	/**
	 * Keyed by address; holds the name last looked up for or reverse-resolved from that address.
	 */
	private ConcurrentHashMap<IPAddress, Hostname> hostNameCache = new ConcurrentHashMap<IPAddress, Hostname>();
	/**
	 * Keyed by the exact text given to getIPAddress, or by the name that getHostName returned.
	 */
	private ConcurrentHashMap<String, ResolvedAddress> ipCache = new ConcurrentHashMap<String, ResolvedAddress>();

	private LocalAddressManager() {
	};

	/**
	 * Creates the instance lazily on the first call and returns that same instance afterwards.
	 */
	public static LocalAddressManager get() {
		if (instance == null)
			instance = new LocalAddressManager();
		return instance;
	}

	public IPAddress getIPAddress(String value) {
		try {
			// Literal addresses skip both caches and DNS, so they never put anything into
			// hostNameCache.
			if (ipv4Pattern.matcher(value).matches() || ipv6Pattern.matcher(value).matches()) {
				return IPAddressFactory.createAddress(value);
			} //if
			else {
				ResolvedAddress address = ipCache.get(value);
				// A missing entry or one more than a day old is looked up again; for example, an
				// entry stored 25 hours earlier is replaced.
				if (address == null || address.isExpired()){
					InetAddress inet = InetAddress.getByName(value);
					byte[] ipAddr = inet.getAddress();
					IPAddress ip = IPAddressFactory.createAddress(ipAddr); 
					address = new ResolvedAddress(ip);
					ipCache.put(value, address);
					// Records the queried name so getHostname and peek can return it without a
					// reverse lookup.
					hostNameCache.put(ip, new Hostname(value));
					return ip;
				} else {
					return address.value();
				} //else
			} //else
		} catch (Exception e) {
			// Any failure, including a lookup that cannot resolve, returns this fixed address
			// instead of throwing.
			return IPAddressFactory.createAddress("0.0.0.1");
		} //catch
	} //getIPAddress
	
	public String getHostname(IPAddress ip) {
		Hostname hostname = hostNameCache.get(ip);
		if (hostname != null && !hostname.isExpired()) {
			return hostname.value();
		} else {
			try {
				// The argument is literal address text, so getByName parses it, and getHostName
				// then does the reverse lookup.
				InetAddress localaddr = InetAddress.getByName(ip.toString());
				String name = localaddr.getHostName();
				hostname = new Hostname(name);
				hostNameCache.put(ip, hostname);
				ipCache.put(name, new ResolvedAddress(ip));
				return name;
			} catch (UnknownHostException e) {
				// unresolvable: fall back to the textual address
			}
		} //else
		return ip.toString();
	} //getHostname

	/**
	 * Never resolves anything and ignores expiry, so it may return an old name or, with nothing
	 * cached, the address text.
	 */
	public String peek(IPAddress ip) {
		Hostname hostname = hostNameCache.get(ip);
		if (hostname != null)
			return hostname.value();
		return ip.toString();
	} //peek

	private class Hostname {
		
		private String hostname;
		private Date timestamp;
		
		public Hostname(String value) {
			this.hostname = value;
			this.timestamp = new Date();
		} //constructor
		
		public String value() {
			return hostname;
		} //value

		public int hashCode() {
			return hostname.hashCode();
		} //hashCode
		
		public boolean equals(Object obj) {
			if (obj instanceof Hostname) {
				Hostname other = (Hostname)obj;
				if (hostname == null) 
					return other.hostname == null;
				else return hostname.equals(other.hostname);
			} //if
			else return false;
		} //equals
		
		public boolean isExpired() {
			// For example, an entry created 86,400,001 ms ago is expired, but one created exactly
			// a day ago is not.
			return (System.currentTimeMillis() - timestamp.getTime() > DAY);
		} //isExpired
		
	} //class
	
	private class ResolvedAddress {
		
		private IPAddress value;
		private Date timestamp;
		
		public ResolvedAddress(IPAddress value) {
			this.value = value;
			this.timestamp = new Date();
		} //constructor
		
		public IPAddress value() {
			return value;
		} //value

		public int hashCode() {
			return value.hashCode();
		} //hashCode
		
		public boolean equals(Object obj) {
			if (obj instanceof ResolvedAddress) {
				ResolvedAddress other = (ResolvedAddress)obj;
				if (value == null) 
					return other.value == null;
				else return value.equals(other.value);
			} //if
			else return false;
		} //equals
		
		public boolean isExpired() {
			return (System.currentTimeMillis() - timestamp.getTime() > DAY);
		} //isExpired
		
	} //class
	
} //class
