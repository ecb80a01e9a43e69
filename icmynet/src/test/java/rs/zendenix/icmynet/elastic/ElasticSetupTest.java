package rs.zendenix.icmynet.elastic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static rs.zendenix.icmynet.elastic.ElasticConnectionProvider.ecpInstance;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.ContentType;
import org.apache.http.nio.entity.NStringEntity;
import org.apache.http.util.EntityUtils;
import org.elasticsearch.client.Request;
import org.elasticsearch.client.RequestOptions;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import co.elastic.clients.elasticsearch.ElasticsearchClient;
import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.ElasticIndexUtils;
import rs.zendenix.icmynet.manager.elastic.ElasticIndexManager;
import rs.zendenix.icmynet.manager.elastic.ElasticNodeManagerDao;
import rs.zendenix.icmynet.manager.multilog.MultilogElasticConnectionProvider;
import rs.zendenix.icmynet.model.elastic.NetflowIndicesCache;

/** Connections, index templates, netflow index housekeeping, delete-by-query and index names. */
class ElasticSetupTest {

	/**
	 * Names hold grain and yyyyMMdd date; G2_3 is one day earlier in another grain, for
	 * cross-grain date checks.
	 */
	static final String G1_4 = "netflow_g1_20010304", G1_5 = "netflow_g1_20010305", G2_3 = "netflow_g2_20010303";
	/**
	 * One comma-separated list lets a single DELETE remove all four test indices.
	 */
	static final String CLEANUP = G1_4 + "," + G1_5 + "," + G2_3 + ",raw_data_20010304";

	/**
	 * An empty body is parsed as {} so callers always get an object; performRequest throws on an
	 * error status, so a failed call fails the test.
	 */
	static JSONObject send(String method, String endpoint, String json) throws Exception {
		Request request = new Request(method, endpoint);
		if (json != null)
			request.setEntity(new NStringEntity(json, ContentType.APPLICATION_JSON));
		String body = EntityUtils.toString(ecpInstance.getRestClient8x().performRequest(request).getEntity());
		return new JSONObject(body.isEmpty() ? "{}" : body);
	}

	@BeforeAll
	static void reset() throws Exception {
		TestDatabase.reset();
		// Running cleanUp first as well removes indices and templates left by an aborted earlier
		// run.
		cleanUp();
	}

	@AfterAll
	static void cleanUp() throws Exception {
		// ignore_unavailable=true keeps the DELETE from failing when some of the listed indices do
		// not exist.
		send("DELETE", CLEANUP + "?ignore_unavailable=true", null);
		// HEAD is checked first because deleting a missing template returns 404, which
		// performRequest would throw on.
		for (String template : new String[] { "_index_template/netflow", "_index_template/raw_data", "_index_template/anomaly_metrics",
				"_index_template/anomaly_agg_data", "_template/entropy" })
			if (ecpInstance.getRestClient8x().performRequest(new Request("HEAD", template)).getStatusLine().getStatusCode() == 200)
				send("DELETE", template, null);
		// null resets the persistent limit to its default, undoing the 5000 that
		// prepareElasticDatabase sets.
		send("PUT", "_cluster/settings", "{\"persistent\":{\"cluster.max_shards_per_node\":null}}");
	}

	@Test
	void connectionsFollowSettingsRowsAndResources() throws Exception {
		// Port 1 has no listener, so the first ping must fail.
		TestDatabase.exec("INSERT INTO framework.system_property (name, tag, type, value) VALUES "
				+ "('REMOTE_IP', 'netflow', 'TEXT', '127.0.0.1'), ('REMOTE_PORT', 'netflow', 'TEXT', '1')");
		// shutdown runs between the row changes, so each ping is expected to reflect the current
		// rows: false on port 1, true once the port is 9200.
		ElasticRawDataConnectionProvider.shutdown();
		assertFalse(ElasticRawDataConnectionProvider.ping());
		TestDatabase.exec("UPDATE framework.system_property SET value = '9200' WHERE tag = 'netflow' AND name = 'REMOTE_PORT'");
		ElasticRawDataConnectionProvider.shutdown();
		assertTrue(ElasticRawDataConnectionProvider.ping());
		assertEquals(200, ElasticRawDataConnectionProvider.elasticRestConnectionProvider().performRequest(new Request("GET", "/")).getStatusLine().getStatusCode());

		ecpInstance.createRawDataConnectionClients(1);
		assertTrue(ecpInstance.getCluster2Client(1).ping().value());
		assertTrue(ecpInstance.getClient8x().ping().value());
		assertTrue(ecpInstance.getClient().ping(RequestOptions.DEFAULT));
		assertTrue(ecpInstance.getCluster3Client().ping().value());

		MultilogElasticConnectionProvider multilog = MultilogElasticConnectionProvider.getInstance();
		assertTrue(multilog.getClusterClient(3).ping().value());
	}

	@Test
	void templatesAreWrittenOnceAndReplacedOnlyOnAnotherVersion() throws Exception {
		ElasticsearchClient client = ecpInstance.getClient8x();
		ElasticSettingsManager netflow = new ElasticSettingsManager(client);
		// Installs all four kinds of template; the entropy one goes through the older high-level
		// client and the legacy _template API.
		netflow.prepareElasticDatabase();
		new BidirectionalFlowRawDataElasticSettingsManager(client).prepareElasticDatabase();
		new BidirectionalFlowEntropyElasticSettingsManager(ecpInstance.getClient()).prepareElasticDatabase();
		new BidirectionalFlowAnomalyMetricsElasticSettingsManager(client).prepareElasticDatabase();

		// indexTemplatExists is true only for the stored version: raw_data is stored at 4, so
		// asking for 3 gives false.
		assertTrue(netflow.indexTemplatExists("netflow", 3));
		assertTrue(netflow.indexTemplatExists("raw_data", 4));
		assertTrue(netflow.indexTemplatExists("anomaly_metrics", 1));
		assertTrue(netflow.indexTemplatExists("anomaly_agg_data", 1));
		assertFalse(netflow.indexTemplatExists("raw_data", 3));
		assertEquals(1, send("GET", "_template/entropy", null).getJSONObject("entropy").getInt("version"));
		// Cluster settings come back as strings, hence "5000".
		assertEquals("5000", send("GET", "_cluster/settings", null).getJSONObject("persistent").getJSONObject("cluster").getString("max_shards_per_node"));

		// a stored template of the same version is kept, one of another version is replaced
		String marked = "{\"index_patterns\":[\"raw_data_*\"],\"template\":{},\"version\":%d,\"_meta\":{\"by\":\"hand\"}}";
		send("PUT", "_index_template/raw_data", String.format(marked, 4));
		new BidirectionalFlowRawDataElasticSettingsManager(client).prepareElasticDatabase();
		assertTrue(rawDataTemplate().has("_meta"));
		send("PUT", "_index_template/raw_data", String.format(marked, 2));
		new BidirectionalFlowRawDataElasticSettingsManager(client).prepareElasticDatabase();
		assertFalse(rawDataTemplate().has("_meta"));

		// Created without a body, so the mappings and settings checked next can only come from the
		// raw_data_* template.
		send("PUT", "raw_data_20010304", null);
		JSONObject index = send("GET", "raw_data_20010304", null).getJSONObject("raw_data_20010304");
		assertEquals("ip", index.getJSONObject("mappings").getJSONObject("properties").getJSONObject("initIP").getString("type"));
		assertEquals("best_compression", index.getJSONObject("settings").getJSONObject("index").getString("codec"));
	}

	static JSONObject rawDataTemplate() throws Exception {
		return send("GET", "_index_template/raw_data", null).getJSONArray("index_templates").getJSONObject(0).getJSONObject("index_template");
	}

	@Test
	void netflowIndexHousekeepingDeletionAndNames() throws Exception {
		new ElasticSettingsManager(ecpInstance.getClient8x()).prepareElasticDatabase(false);
		// Each bulk item is an action line plus a source line, each ending in a newline; the
		// arguments are tenant, index_tag, field name and JSON value.
		String doc = "{\"index\":{\"_index\":\"" + G1_4 + "\"}}\n{\"time\":\"2001-03-04T10:00:00Z\",\"tenant_id\":%d,\"index_tag\":\"%s\",\"%s\":%s,\"byte\":100}\n";
		// refresh=true makes the six documents searchable before the deletes; five belong to
		// tenant 1 and one to tenant 2.
		send("POST", "_bulk?refresh=true", String.format(doc, 1, "ed_to", "exporter", "\"10.0.0.1\"")
				+ String.format(doc, 2, "ei_se", "exporter", "\"10.0.0.1\"")
				+ String.format(doc, 1, "ps_to", "pattern", "7")
				+ String.format(doc, 1, "um_to", "pattern", "7")
				+ String.format(doc, 1, "ps_ho", "subnet", "8")
				+ String.format(doc, 1, "ps_as", "set", "9"));
		send("PUT", G1_5, null);
		send("PUT", G2_3, null);

		// deleting a removed exporter's, pattern's, subnet's and set's documents of one tenant
		ElasticNodeManagerDao dao = new ElasticNodeManagerDao();
		ElasticsearchClient client = ecpInstance.getClient8x();
		dao.removeExporter(client, 1, List.of("10.0.0.1"), G1_4);
		dao.removePattern(client, 1, 7, G1_4);
		dao.removeSubnet(client, 1, 8, G1_4);
		dao.removeSubnetSet(client, 1, 9, G1_4);
		// Deletes by query become visible to _count only after a refresh.
		send("POST", G1_4 + "/_refresh", null);
		// Of six documents two remain, one of them tenant 2's, so the tenant filter kept the other
		// tenant's matching exporter document.
		assertEquals(2, send("GET", G1_4 + "/_count", null).getInt("count"));
		assertEquals(1, send("GET", G1_4 + "/_count?q=tenant_id:2", null).getInt("count"));

		// housekeeping
		ElasticIndexManager eim = new ElasticIndexManager(client, ecpInstance.getRestClient8x());
		Map<LocalDate, String> g1 = eim.getNetflowIndicesWithDates(ElasticGrainIndices.NETFLOW_G1_5);
		assertEquals(G1_5, g1.get(LocalDate.of(2001, 3, 5)));
		// Only grain 1 is searched, so G2_3 is not returned although it is older.
		assertEquals(List.of(G1_4), eim.getNetflowIndicesOlderThan(ElasticGrainIndices.NETFLOW_G1_5, LocalDate.of(2001, 3, 5)));
		// The cutoff is exclusive: with March 4, G2_3 (March 3) is returned and G1_4 is not.
		assertEquals(List.of(G2_3), eim.getNetflowIndicesOlderThan(LocalDate.of(2001, 3, 4), "netflow_g*_2001*"));
		assertTrue(eim.getSizeOnDiskByIndex("netflow_g1_2001*").get(G1_4) > 0);
		assertTrue(eim.getTotalSizeOnDisk("netflow_g1_2001*") > 0);
		assertTrue(eim.getTotalDiskSize() > 0);

		// index names: computed per grain, or the existing ones of the finest grain
		assertArrayEquals(new String[] { "netflow_g2_20010304", "netflow_g2_20010305" }, ElasticIndexUtils.getIndexList(ElasticGrainIndices.NETFLOW_G2, "2001-03-04", "2001-03-05"));
		// Grain 3 yields one monthly wildcard per month, so entry 11 of twelve is December.
		assertEquals("netflow_g3_200112*", ElasticIndexUtils.getIndexList(ElasticGrainIndices.NETFLOW_G3, "2001-01-01", "2001-12-31")[11]);
		// Clearing the cache makes the list reflect the indices created here.
		NetflowIndicesCache.get().clearCache();
		// Existing indices from March 2 to 5 come back ordered by date across grains.
		assertArrayEquals(new String[] { G2_3, G1_4, G1_5 }, NetflowIndicesCache.get().getIndexList("2001-03-02", "2001-03-05"));
		assertEquals(1800, ElasticIndexUtils.getMinimalSample(new String[] { G1_4, G2_3 }));
		// Throughput uses decimal units, 1500000 to 1.5Mbps; volume uses 1024, so 2048 gives 2kB.
		assertEquals("1.5Mbps", ElasticIndexUtils.getThroughputString(MeasurementUnits.BITS, 1500000));
		assertEquals("2kB", ElasticIndexUtils.getVolumeString(MeasurementUnits.BITS, 2048));
		// The expected 800.0 equals 1000 × 8 / 10.
		assertEquals(800.0, ElasticIndexUtils.getThroughputValuePerSec(MeasurementUnits.BITS, 1000, 10));

		assertTrue(eim.deleteIndex(G1_5));
		assertFalse(eim.indexExists(G1_5));
		assertTrue(eim.indexExists(G1_4));
		// A second delete of the same index returns false, since it no longer exists.
		assertFalse(eim.deleteIndex(G1_5));
	}
}
