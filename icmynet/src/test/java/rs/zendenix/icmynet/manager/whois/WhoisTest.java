/*
 * Checks address and AS-number whois lookups against the server named in the test configuration,
 * and the responses expected here are that server's answers. It also covers WhoisCache keyed by
 * network, AsnWhoisCache keyed by AS number, ASCache filling a miss from a lookup, and
 * SkipWhoisChecker reading the netflow WHOIS_LOOKUP property. setUp stores one AS row and then
 * reloads ASCache and clears PatternCache, so both caches begin from that database state.
 */
package rs.zendenix.icmynet.manager.whois;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.common.util.SkipWhoisChecker;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManagerImpl;
import rs.zendenix.icmynet.manager.mapping.AsManager;
import rs.zendenix.icmynet.manager.mapping.cache.ASCache;
import rs.zendenix.icmynet.manager.mapping.cache.PatternCache;
import rs.zendenix.icmynet.model.mapping.AsInfo;
import rs.zendenix.icmynet.model.netflow.whois.WhoisResponse;

/** Runs against the whois stand-in (stubs/whois-server, started by stubs/services.sh) named in the test config.json. */
class WhoisTest {

	@BeforeAll
	static void setUp() {
		TestDatabase.reset();
		EntityManager em = TestDatabase.em();
		try {
			AsManager asManager = new AsManager();
			asManager.setEm(em);
			AsInfo info = new AsInfo();
			info.setAsNumber(64500L);
			info.setAsName("Example-Net");
			info.setAsDescription("Example transit");
			em.getTransaction().begin();
			// AS 64500 is stored with a name and description that the lookups below bring back
			// from the database.
			asManager.insert(info);
			em.getTransaction().commit();
		} finally {
			em.close();
		}
		// Reloading has to come after the commit, or the cache would not contain the row just
		// inserted.
		ASCache.getInstance().clearAndReload();
		PatternCache.getInstance().clearCache();
	}

	@Test
	void looksUpAddressesAndAsNumbersThroughRegistries() {
		// A response holds the matched network block, a country code and a map of labelled
		// properties.
		WhoisResponse arin = new WhoisManager().query("192.0.2.10");
		assertEquals("192.0.2.0/24", arin.getNetworkAddress().toString());
		assertEquals("ca", arin.getCountryCode());
		assertEquals("Example Networks LLC", arin.getWhoisDataProperties().get("Organization"));
		// The AS entry is the name followed by the number in parentheses. Here the name matches
		// the row stored in setUp. For AS 64502 below, which has no such row, the number fills
		// both places.
		assertEquals("Example-Net (64500)", arin.getWhoisDataProperties().get("AS"));

		// ARIN refers this block to RIPE, whose longest matching network answers
		WhoisResponse ripe = new WhoisManager().query("198.51.100.200");
		// The answer is the /25 block that contains the address.
		assertEquals("198.51.100.128/25", ripe.getNetworkAddress().toString());
		assertEquals("nl", ripe.getCountryCode());
		assertEquals("EXAMPLE-EU-LAB", ripe.getWhoisDataProperties().get("Name"));
		assertEquals("64502 (64502)", ripe.getWhoisDataProperties().get("AS"));

		AsWhoisManager asWhois = new AsWhoisManager();
		WhoisResponse as = asWhois.query("64500");
		assertEquals("EXAMPLE-NET-AS", as.getAsName());
		assertEquals(64500, as.getAsn());
		// The description equals the one stored in setUp.
		assertEquals("Example transit", as.getWhoisDataProperties().get("Description"));
		asWhois.setGetInfoFromDatabase(false);
		// With database info turned off, the Description key disappears, which shows that it came
		// from the stored row.
		assertFalse(asWhois.query("64500").getWhoisDataProperties().containsKey("Description"));
		// This overload names the registry to ask instead of starting from the default.
		WhoisResponse ripeAs = asWhois.query(64501, RIR.RIPE);
		assertEquals("EXAMPLE-EU-AS", ripeAs.getAsName());
		assertEquals("rs", ripeAs.getCountryCode());

		WhoisCache cache = WhoisCache.getInstance();
		WhoisResponse backbone = new WhoisManager().query("192.0.9.1");
		// Caching the backbone answer gives a network that also covers the second lookup address
		// below.
		cache.put(backbone.getNetworkAddress(), backbone);
		cache.put(arin.getNetworkAddress(), arin);
		// An address inside the cached /24 returns that exact cached response.
		assertSame(arin, cache.get(IPAddressFactory.createAddress("192.0.2.77")));
		// An address outside the /24 but inside the backbone network gets the backbone response.
		assertSame(backbone, cache.get(IPAddressFactory.createAddress("192.0.200.1")));
		// The RIPE answer was never cached, so an address in its block misses.
		assertNull(cache.get(IPAddressFactory.createAddress("198.51.100.1")));
		AsnWhoisCache.getInstance().put(64501, ripeAs);
		assertSame(ripeAs, AsnWhoisCache.getInstance().get(64501));

		// A miss asks ARIN, which answers for the whole AS block it hands to RIPE
		AsInfo miss = ASCache.getInstance().getAS(64502L);
		assertEquals("RIPE-ASNBLOCK-64501 [64502]", miss.getAsName());
		// The second call returns the same object, so the first result was cached.
		assertSame(miss, ASCache.getInstance().getAS(64502L));
	}

	@Test
	void addressWithoutRecordGivesEmptyAnswer() {
		// An address with no registry record gives an empty response rather than an exception.
		WhoisResponse none = new WhoisManager().query("100.64.0.1");
		assertNull(none.getNetworkAddress());
		assertTrue(none.getWhoisDataProperties().isEmpty());
	}

	@Test
	void allTrafficAddressesAreSkippedOnlyWhenLookupIsOff() {
		// With the property at its starting value, this address is not skipped.
		assertFalse(new SkipWhoisChecker().shouldSkipWhoisCheck(IPAddressFactory.createAddress("10.1.2.3")));

		EntityManager em = TestDatabase.em();
		try {
			SystemPropertiesManagerImpl properties = new SystemPropertiesManagerImpl();
			properties.setEm(em);
			em.getTransaction().begin();
			// The change is committed before a new checker is made, so the checker sees the
			// property as off.
			properties.setSystemProperty("netflow", "WHOIS_LOOKUP", false);
			em.getTransaction().commit();

			SkipWhoisChecker checker = new SkipWhoisChecker();
			assertTrue(checker.shouldSkipWhoisCheck(IPAddressFactory.createAddress("10.1.2.3")));
			// Even with lookups off, this address is still not skipped, while the one above is.
			assertFalse(checker.shouldSkipWhoisCheck(IPAddressFactory.createAddress("192.0.2.10")));

			// The whois cache misses skipped addresses even when their network is cached
			PatternCache.getInstance().clearCache();
			WhoisResponse internal = new WhoisResponse();
			// The cached network contains the skipped address.
			WhoisCache.getInstance().put(IPAddressFactory.createAddress("10.0.0.0/8"), internal);
			assertTrue(WhoisCache.getInstance().contains(IPAddressFactory.createAddress("10.0.0.0/8")));
			// get misses even though contains finds the network, because the address is skipped.
			assertNull(WhoisCache.getInstance().get(IPAddressFactory.createAddress("10.1.2.3")));

			em.getTransaction().begin();
			properties.setSystemProperty("netflow", "WHOIS_LOOKUP", true);
			em.getTransaction().commit();
			PatternCache.getInstance().clearCache();
			// With the property back on, the same address reaches the cached network's response.
			// The method also ends with the property switched back on.
			assertSame(internal, WhoisCache.getInstance().get(IPAddressFactory.createAddress("10.1.2.3")));
		} finally {
			em.close();
		}
	}
}
