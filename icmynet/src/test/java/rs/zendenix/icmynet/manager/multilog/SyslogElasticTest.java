/*
 * Creates two daily Elasticsearch indices with explicit mappings, one for raw syslog messages and
 * one for per-exporter severity counters. It bulk-loads four messages and one counter document,
 * then queries them through MultilogManagerImpl and SyslogElasticReader. cleanUp runs before
 * seeding to drop leftovers and again after all tests. All times are UTC instants, so expected
 * values do not depend on the JVM's time zone.
 */
package rs.zendenix.icmynet.manager.multilog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.entity.ContentType;
import org.apache.http.nio.entity.NStringEntity;
import org.elasticsearch.client.Request;
import org.elasticsearch.client.RestClient;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.model.multilog.SyslogMessage;
import rs.zendenix.icmynet.model.multilog.SyslogStatistic;

/** Syslog counts, statistics and listings from daily syslog_message_ and severity_exporter_counter_ indices. */
class SyslogElasticTest {

	/**
	 * Index names end in the documents' day; the paging test writes its own batch to the next
	 * day's index for its own window.
	 */
	static final String MESSAGES = "syslog_message_20010304", COUNTERS = "severity_exporter_counter_20010304";
	/**
	 * Ten-minute window holding all four seeded messages and the 10:05 counter.
	 */
	static final Date START = at("10:00"), END = at("10:10");
	static final MultilogManager manager = new MultilogManagerImpl();

	static Date at(String time) {
		return Date.from(Instant.parse("2001-03-04T" + time + ":00Z"));
	}

	static void send(String method, String endpoint, String json) throws Exception {
		// Requests go to cluster 0 of the provider; an entity is attached only when json is given,
		// so DELETE is sent without a body.
		RestClient rest = MultilogElasticConnectionProvider.getInstance().getClusterRestClient(0);
		Request request = new Request(method, endpoint);
		if (json != null)
			request.setEntity(new NStringEntity(json, ContentType.APPLICATION_JSON));
		rest.performRequest(request);
	}

	@BeforeAll
	static void seed() throws Exception {
		TestDatabase.reset();
		cleanUp();
		// The mapping indexes exporter as an ip and message as analysed text.
		send("PUT", MESSAGES, "{\"mappings\":{\"properties\":{\"time\":{\"type\":\"date\"},\"exporter\":{\"type\":\"ip\"},"
				+ "\"severity\":{\"type\":\"integer\"},\"facility\":{\"type\":\"integer\"},\"message\":{\"type\":\"text\"}}}}");
		send("PUT", COUNTERS, "{\"mappings\":{\"properties\":{\"time\":{\"type\":\"date\"},\"exporter\":{\"type\":\"ip\"},"
				+ "\"severity\":{\"type\":\"integer\"},\"count\":{\"type\":\"long\"}}}}");
		String doc = "{\"index\":{\"_index\":\"" + MESSAGES + "\"}}\n{\"time\":\"2001-03-04T%s:00.000Z\",\"exporter\":\"%s\",\"severity\":%d,\"facility\":%d,\"message\":\"%s\"}\n";
		// refresh=true makes the documents searchable before the request returns, so the tests can
		// query at once.
		send("POST", "_bulk?refresh=true", String.format(doc, "10:01", "10.0.0.1", 3, 16, "Interface Gi0/1 link down")
				+ String.format(doc, "10:02", "10.0.0.1", 3, 16, "Interface Gi0/2 link down")
				+ String.format(doc, "10:03", "10.0.0.2", 5, 4, "user admin logged in")
				+ String.format(doc, "10:07", "10.0.0.2", 3, 4, "config changed")
				+ "{\"index\":{\"_index\":\"" + COUNTERS + "\"}}\n"
				+ "{\"time\":\"2001-03-04T10:05:00.000Z\",\"exporter\":\"10.0.0.1\",\"severity\":3,\"count\":42}\n");
	}

	@AfterAll
	static void cleanUp() throws Exception {
		// ignore_unavailable lets the delete succeed when either index is absent, as on the first
		// call from seed.
		send("DELETE", MESSAGES + "," + COUNTERS + "?ignore_unavailable=true", null);
	}

	@Test
	void statisticsPerBucketFromRawMessages() {
		// a message filter counts raw messages: severity 3 with "link" in 1-minute buckets
		List<SyslogStatistic> stats = manager.getSyslogStatistic(START, END, 60000, null, List.of(3), null, "link");
		// Trace: the 10:01 and 10:02 messages have severity 3 and contain link. config changed has
		// severity 3 but no link, and user admin has severity 5. That leaves two one-minute
		// buckets of one message each.
		assertEquals(2, stats.size());
		assertEquals(at("10:01"), stats.get(0).getTime());
		assertEquals(IPAddressFactory.createAddress("10.0.0.1"), stats.get(0).getExporter());
		assertEquals(3, stats.get(0).getSeverity());
		assertEquals(1L, stats.get(1).getCount());
	}

	@Test
	void statisticsOfWholeIntervalsComeFromCounters() {
		// no facility or message filter and a 5-minute sample: the counters cover [10:00, 10:10)
		List<SyslogStatistic> stats = manager.getSyslogStatistic(START, END, 300000, null, null, null, null);
		assertEquals(1, stats.size());
		// The result is the counter's 42, not a count of the four raw messages in the same range.
		assertEquals(42L, stats.get(0).getCount());
		assertEquals(at("10:05"), stats.get(0).getTime());
	}

	@Test
	void aRangeInsideOneSampleIsCountedOnce() {
		// [10:01, 10:04) lies inside one 5-minute sample: three raw messages
		List<SyslogStatistic> stats = manager.getSyslogStatistic(at("10:01"), at("10:04"), 300000, null, null, null, null);
		// The messages at 10:01, 10:02 and 10:03 are all counted whatever their severity; the
		// 10:05 counter lies outside the range.
		assertEquals(3L, stats.stream().mapToLong(SyslogStatistic::getCount).sum());
	}

	@Test
	void aMessageFoundByRegexKeepsItsUtcTime() {
		TimeZone zone = TimeZone.getDefault();
		try {
			// Belgrade is offset from UTC, so any conversion through the default zone would shift
			// 10:07; the old zone is restored in finally so later tests are unaffected.
			TimeZone.setDefault(TimeZone.getTimeZone("Europe/Belgrade"));
			assertEquals(at("10:07"), new SyslogElasticReader().getSyslogMessageByRegex(START, END, null, "changed").getTime());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	void countSizeAndListingWithFiltersAndPaging() throws Exception {
		// Four is exactly the seeded messages; the listing test deletes its other-day index when
		// it finishes.
		assertEquals(4L, manager.getSyslogMessageCount());
		assertTrue(manager.getSyslogTableSize() > 0);

		// Results come newest first, and the last two arguments act as limit and offset here. Of
		// the two messages from that exporter, one is returned after skipping the newer one at
		// 10:02.
		List<SyslogMessage> page = manager.getSyslogMessages(START, END, List.of(IPAddressFactory.createAddress("10.0.0.1")), null, null, null, 1, 1);
		assertEquals(1, page.size());
		assertEquals("Interface Gi0/1 link down", page.get(0).getMessage());
		assertEquals(at("10:01"), page.get(0).getTime());

		// Facility 4 keeps the 10:03 and 10:07 messages, newest first.
		List<SyslogMessage> facility4 = manager.getSyslogMessagesNoPaging(START, END, null, null, List.of(4), null);
		assertEquals(2, facility4.size());
		assertEquals("config changed", facility4.get(0).getMessage());
	}

	@Test
	void listingWithoutPagingOrLimitReturnsTheWholeWindow() throws Exception {
		// 19 messages in an index of another day, more than the server's default of 10 hits
		String other = "syslog_message_20010305", bulk = "";
		for (int i = 0; i < 19; i++)
			bulk += "{\"index\":{\"_index\":\"" + other + "\"}}\n{\"time\":\"2001-03-05T10:" + (10 + i)
					+ ":00.000Z\",\"exporter\":\"10.0.0.3\",\"severity\":6,\"facility\":1,\"message\":\"tick " + i + "\"}\n";
		try {
			send("POST", "_bulk?refresh=true", bulk);
			Date start = Date.from(Instant.parse("2001-03-05T10:00:00Z")), end = Date.from(Instant.parse("2001-03-05T11:00:00Z"));
			List<SyslogMessage> all = manager.getSyslogMessagesNoPaging(start, end, null, null, null, null);
			assertEquals(19, all.size());
			// Newest first, tick 18 at 10:28 comes first and tick 0 at 10:10 comes last.
			assertEquals("tick 18", all.get(0).getMessage());
			assertEquals("tick 0", all.get(18).getMessage());
		} finally {
			send("DELETE", other, null);
		}
	}

	@Test
	void wordsThatMatchNoTermAreRetriedAsWildcards() throws Exception {
		// gged is not a whole word in any message, so no term matches; the wildcard retry finds
		// logged in the severity-5 user admin message.
		List<SyslogMessage> found = manager.getSyslogMessages(START, END, null, null, null, "gged", 10, 0);
		assertEquals(1, found.size());
		assertEquals(5, found.get(0).getSeverity());
	}
}
