/*
 * Lists, dates, sizes and deletes Elasticsearch indices that hold Netflow data. It uses the typed
 * ElasticsearchClient for index listing, existence checks and deletion, and the low-level
 * RestClient for stats calls whose bodies are read back as raw JSON. Index names are mapped to
 * dates by parsing their last eight characters as yyyyMMdd. The names are collected into TreeMaps
 * keyed by date, so iteration runs oldest first, and the OlderThan methods filter those maps
 * against a cutoff. The two listing paths differ only in whether the caller passes a raw index
 * pattern or an ElasticGrainIndices value that ElasticIndexUtils turns into a wildcard.
 */
package rs.zendenix.icmynet.manager.elastic;

import co.elastic.clients.elasticsearch.ElasticsearchClient;
import co.elastic.clients.elasticsearch._types.AcknowledgedResponse;
import co.elastic.clients.elasticsearch._types.ElasticsearchException;
import co.elastic.clients.elasticsearch.indices.DeleteIndexRequest;
import co.elastic.clients.elasticsearch.indices.ExistsRequest;
import co.elastic.clients.elasticsearch.indices.GetIndexRequest;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.elasticsearch.client.Request;
import org.elasticsearch.client.Response;
import org.elasticsearch.client.RestClient;
import org.json.JSONObject;

import rs.zendenix.icmynet.elastic.ElasticGrainIndices;
import rs.zendenix.icmynet.manager.ElasticIndexUtils;

public class ElasticIndexManager {

    private static final Logger logger = LogManager.getLogger(ElasticIndexManager.class);

    /**
     * Parses the eight-character date suffix of each index name; the pattern's length matches the
     * substring taken in both map builders.
     */
    private DateTimeFormatter suffixFormatter = DateTimeFormatter.ofPattern("yyyyMMdd");

    private ElasticsearchClient client;

    private RestClient restClient;

    public ElasticIndexManager(ElasticsearchClient client, RestClient restClient) {
        this.client = client;
        this.restClient = restClient;
    }

    public String[] getAllNetflowIndices(String name) {
        return getAllNetflowIndicesNames(name);
    }

    public String[] getNetflowIndices(ElasticGrainIndices egi) {
        String indexName = ElasticIndexUtils.getNetflowIndicesWildcard(egi);
        return getAllNetflowIndicesNames(indexName);
    }

    /**
     * The get-index response is keyed by concrete index name, so its key set is the list of
     * matches. Any failure is logged as a warning and yields an empty array, so callers see the
     * same result as when nothing matches.
     */
    private String[] getAllNetflowIndicesNames(String indexWildcard) {
        try {
            GetIndexRequest.Builder requestBuilder = new GetIndexRequest.Builder();
            requestBuilder.index(indexWildcard);
            return client.indices().get(requestBuilder.build()).result()
                    .keySet()
                    .toArray(new String[0]);
        } catch (Exception e) {
            logger.warn("Error getting all Netflow indices " + e.getMessage());
            return ArrayUtils.EMPTY_STRING_ARRAY;
        }
    }


    /**
     * The comparison is strict, so an index dated exactly on dateLimit is kept. Because the map is
     * a TreeMap, the result lists names in ascending date order, and every index sharing a
     * qualifying date is included.
     */
    public List<String> getNetflowIndicesOlderThan(LocalDate dateLimit, String name) {
        Map<LocalDate, List<String>> allIndices = getAllNetflowIndicesWithDates(name);
        List<String> result = new ArrayList<>();
        for (Entry<LocalDate, List<String>> entry : allIndices.entrySet()) {
            LocalDate indexDate = entry.getKey();
            if (indexDate.isBefore(dateLimit)) {
                // found index to delete
                result.addAll(entry.getValue());
            }
        }
        return result;
    }


    /**
     * Uses the same cutoff rule as the name-based variant, but each date maps to one index name.
     * When several indices share a date, only the one the map builder kept is returned.
     */
    public List<String> getNetflowIndicesOlderThan(ElasticGrainIndices grain, LocalDate dateLimit) {
        Map<LocalDate, String> allIndices = getNetflowIndicesWithDates(grain);
        List<String> result = new ArrayList<>();
        for (Entry<LocalDate, String> entry : allIndices.entrySet()) {
            LocalDate indexDate = entry.getKey();
            if (indexDate.isBefore(dateLimit)) {
                // found index to delete
                result.add(entry.getValue());
            }
        }
        return result;
    }

    /**
     * On success the acknowledged flag is returned. A null name returns false with no request
     * sent, and every exception is logged and turned into false.
     */
    public boolean deleteIndex(String indexName) {
        if (indexName == null) {
            return false;
        }
        try {
            logger.debug("Starting deletion of Elastic index: " + indexName);
            DeleteIndexRequest.Builder requestBuilder = new DeleteIndexRequest.Builder();
            requestBuilder.index(indexName);
            AcknowledgedResponse deleteIndexResponse = client.indices().delete(requestBuilder.build());
            logger.debug("Finished deletion of Elastic index: " + indexName);
            return deleteIndexResponse.acknowledged();
        } catch (ElasticsearchException indexException) {
            // A 404 is logged as not found and then falls through to the general error log as
            // well, so it is reported twice.
            if (indexException.status() == 404) {
                logger.error("Index not found", indexException);
            }
            logger.error("Error during index deletion", indexException);
        } catch (Exception e) {
            logger.error("Error during index deletion", e);
        }
        return false;
    }

    public Map<LocalDate, List<String>> getAllNetflowIndicesWithDates(String name) {
        String[] indices = getAllNetflowIndices(name);
        return getDateIndexMap(indices);
    }

    private Map<LocalDate, List<String>> getDateIndexMap(String[] indices) {
        Map<LocalDate, List<String>> result = new TreeMap<LocalDate, List<String>>();
        for (int i = 0; i < indices.length; i++) {
            String indexName = indices[i];
            // Takes the last eight characters as the date. A name shorter than eight characters
            // throws StringIndexOutOfBoundsException, and an invalid suffix throws
            // DateTimeParseException; neither is caught here.
            String indexSuffix = indexName.substring(indexName.length() - "yyyyMMdd".length());
            LocalDate indexDate = LocalDate.parse(indexSuffix, suffixFormatter);

            // Index names with the same date suffix are gathered into one list under that date.
            result.computeIfAbsent(indexDate, k -> new ArrayList<>())
                    .add(indexName);

        }
        return result;
    }

    public Map<LocalDate, String> getNetflowIndicesWithDates(ElasticGrainIndices grain) {
        String[] indices = getNetflowIndices(grain);
        return getDateIndexMapOneGrain(indices);
    }

    private Map<LocalDate, String> getDateIndexMapOneGrain(String[] indices) {
        Map<LocalDate, String> result = new TreeMap<>();
        for (int i = 0; i < indices.length; i++) {
            String indexName = indices[i];
            String indexSuffix = indexName.substring(indexName.length() - "yyyyMMdd".length());
            LocalDate indexDate = LocalDate.parse(indexSuffix, suffixFormatter);

            // put replaces any earlier name with the same date, so with duplicate dates the name
            // appearing last in the array wins.
            result.put(indexDate, indexName);

        }
        return result;
    }

    public long getTotalSizeOnDisk(String indexName) throws Exception {
        // level=cluster returns totals across the matched indices, read from _all.primaries, so
        // replica copies are not counted.
        String statsApi = indexName + "/_stats/store?level=cluster";
        Response response = restClient.performRequest(new Request("GET", statsApi));
        InputStream respStream = response.getEntity().getContent();
        // Reads the whole response body into one string before parsing; failures of the request
        // itself propagate to the caller.
        String result = new BufferedReader(new InputStreamReader(respStream)).lines()
                .collect(Collectors.joining("\n"));

        JSONObject jsonResponse = new JSONObject(result);
        try {
            return jsonResponse.getJSONObject("_all").getJSONObject("primaries").getJSONObject("store").getLong("size_in_bytes");
        } catch (Exception e) {
            logger.warn("Possible no indices present while fetching disk size, defaulting to 0 [index_name=" + indexName + "]");
            return 0;
        }
    }

    public long getTotalDiskSize() throws Exception {
        String statsApi = "_nodes/stats/fs";
        Response response = restClient.performRequest(new Request("GET", "_nodes/stats/fs"));
        InputStream respStream = response.getEntity().getContent();
        String result = new BufferedReader(new InputStreamReader(respStream)).lines()
                .collect(Collectors.joining("\n"));

        JSONObject jsonResponse = new JSONObject(result);

        // We need to aggregate all disks on all nodes
        long totalSizeBytes = 0;
        // Sums fs.total.total_in_bytes over every node in the response; for two nodes reporting
        // 100 and 250 bytes the result is 350. A node missing that path throws a JSONException out
        // of the method.
        JSONObject nodes = jsonResponse.getJSONObject("nodes");
        Iterator<String> nodeKeys = nodes.keys();
        while (nodeKeys.hasNext()) {
            String nodeId = nodeKeys.next();
            JSONObject node = nodes.getJSONObject(nodeId);

            totalSizeBytes += node.getJSONObject("fs").getJSONObject("total").getLong("total_in_bytes");
        }

        return totalSizeBytes;
    }

    public Map<String, Long> getSizeOnDiskByIndex(String indexName) throws Exception {
        // level=indices returns per-index stats; the result is a TreeMap from index name to
        // primary store bytes, sorted by name.
        String statsApi = indexName + "/_stats/store?level=indices";
        Response response = restClient.performRequest(new Request("GET", statsApi));
        InputStream respStream = response.getEntity().getContent();
        String respString = new BufferedReader(new InputStreamReader(respStream)).lines()
                .collect(Collectors.joining("\n"));

        JSONObject jsonResponse = new JSONObject(respString);

        Map<String, Long> result = new TreeMap<>();
        // If the response has no indices object, getJSONObject throws and the exception leaves the
        // method.
        JSONObject indices = jsonResponse.getJSONObject("indices");
        for (String index : indices.keySet()) {
            try {
                long size = indices.getJSONObject(index).getJSONObject("primaries").getJSONObject("store").getLong("size_in_bytes");
                result.put(index, size);
            } catch (Exception e) {
                // indices without store statistics are skipped
            }
        }

        return result;
    }

    public boolean indexExists(String indexName) {
        try {
            ExistsRequest.Builder requestBuilder = new ExistsRequest.Builder();
            requestBuilder.index(indexName);
            return this.client.indices().exists(requestBuilder.build())
                    .value();
        } catch (Exception e) {
            logger.error("Error checking Index exists " + indexName, e);
            return false;
        }
    }
}
