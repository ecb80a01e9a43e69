/*
 * Prepares an Elasticsearch cluster for netflow data and records, in static flags shared by the
 * whole process, whether that preparation ran. prepareElasticDatabase can ping first. It then
 * makes sure a versioned index template for netflow* indices exists, built from a classpath JSON
 * mapping, and pushes a persistent cluster setting. Last, it sets the initialized and clear-cache
 * flags, which are read and written only through synchronized static methods that lock on the
 * class. Failures in the template or settings steps are logged and swallowed, so they never stop
 * the flags being set.
 */
package rs.zendenix.icmynet.elastic;

import co.elastic.clients.elasticsearch.ElasticsearchClient;
import co.elastic.clients.elasticsearch._types.mapping.TypeMapping;
import co.elastic.clients.elasticsearch.cluster.PutClusterSettingsRequest;
import co.elastic.clients.elasticsearch.cluster.PutClusterSettingsResponse;
import co.elastic.clients.elasticsearch.indices.ExistsIndexTemplateRequest;
import co.elastic.clients.elasticsearch.indices.GetIndexTemplateRequest;
import co.elastic.clients.elasticsearch.indices.GetIndexTemplateResponse;
import co.elastic.clients.elasticsearch.indices.PutIndexTemplateRequest;
import co.elastic.clients.elasticsearch.indices.PutIndexTemplateResponse;
import co.elastic.clients.elasticsearch.indices.get_index_template.IndexTemplateItem;
import co.elastic.clients.json.JsonData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ElasticSettingsManager {
    private static Logger logger = LogManager.getLogger(ElasticSettingsManager.class);
    private static final String NETFLOW_MAPPING_JSON = "elasticnetflowmapping.json";
    private static final String NETFLOW_INDICES = "netflow*";
    private static final String TEMPLATE_NAME = "netflow";
    private static final Integer TEMPLATE_VERSION = 3;
    /**
     * Shared by all instances; prepareElasticDatabase sets it true after a pass that found the
     * cluster reachable and clears it only when the ping throws, and other callers may change it
     * through the setter.
     */
    private static boolean IS_ELASTIC_INITIALIZED = false;

    public synchronized static boolean isElasticInitialized() {
        return IS_ELASTIC_INITIALIZED;
    }

    public synchronized static void setElasticInitialized(boolean isInitialized) {
        IS_ELASTIC_INITIALIZED = isInitialized;
    }

    /**
     * Starts true and is reset to true at the end of every preparation pass that reaches the
     * cluster, undoing any earlier setShouldClearCacheAfterInitialization(false).
     */
    private static boolean CLEAR_CACHE_AFTER_INITIALIZATION = true;

    public synchronized static boolean shouldClearCacheAfterInitialization() {
        return CLEAR_CACHE_AFTER_INITIALIZATION;
    }

    public synchronized static void setShouldClearCacheAfterInitialization(boolean shouldClear) {
        CLEAR_CACHE_AFTER_INITIALIZATION = shouldClear;
    }

    ElasticsearchClient client;

    public ElasticSettingsManager(ElasticsearchClient client) {
        this.client = client;
    }

    /**
     * With withPing false the cluster is assumed reachable and no request precedes the setup
     * steps. A ping that answers false skips setup and leaves the initialized flag unchanged; only
     * a thrown exception also clears it.
     */
    public void prepareElasticDatabase(boolean withPing) {
        boolean isElasticAvailable = !withPing;
        if (withPing) {
            try {
                isElasticAvailable = client.ping().value();
            } catch (Exception e) {
                logger.error("Could not ping Elastic database", e);
                isElasticAvailable = false;
                setElasticInitialized(false);
            }
        }

        if (isElasticAvailable) {
            // Template first, then cluster settings, then the flags; both setup calls catch their
            // own errors, so the flags become true even if either step failed.
            prepareNetflowIndexTemplate();
            setUpElasticCluster();
            setElasticInitialized(true);
            // allow cache clear after initialization
            setShouldClearCacheAfterInitialization(true);
        }
    }

    public void prepareElasticDatabase() {
        // ping Elastic Database before preparing it
        prepareElasticDatabase(true);
    }

    /**
     * Any exception counts as unreachable; nothing is logged and neither static flag changes.
     */
    public boolean pingElasticDatabase() {
        try {
            return client.ping().value();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only when a template with this name exists and the first entry returned by the get call
     * has exactly codeTemplateVersion. Comparing the int with the stored Long unboxes it, so a
     * template saved without a version throws inside the try and yields false, as do request
     * errors.
     */
    public boolean indexTemplatExists(String name, int codeTemplateVersion) {

        try {
            ExistsIndexTemplateRequest.Builder builder = new ExistsIndexTemplateRequest.Builder();
            builder.name(name);
            boolean templateExist = client.indices().existsIndexTemplate(builder.build()).value();
            if (!templateExist) {
                return false;
            }
            // check template version
            GetIndexTemplateRequest.Builder getIndexTemplateRequestBuilder = new GetIndexTemplateRequest.Builder();
            getIndexTemplateRequestBuilder.name(name);
            GetIndexTemplateResponse response = client.indices().getIndexTemplate(getIndexTemplateRequestBuilder.build());
            List<IndexTemplateItem> templates = response.indexTemplates();
            if (templates.isEmpty()) {
                return false;
            }

            return codeTemplateVersion == templates.get(0).indexTemplate().version();
        } catch (Exception e) {
            logger.error("Error getting template info for '" + name + "' indices: ", e);
            return false;
        }
    }


    /**
     * Puts the template only when the check reports it missing or at another version; e.g. stored
     * version 2 against TEMPLATE_VERSION 3 fails the check, and the put replaces the same-named
     * template with version 3.
     */
    private void prepareNetflowIndexTemplate() {
        try {
            boolean isTemplateExist = isNetflowIndexTemplateExist(client);
            if (!isTemplateExist) {
                PutIndexTemplateRequest templateBuilder = getNetflowIndexTemplate();
                PutIndexTemplateResponse response = client.indices().putIndexTemplate(templateBuilder);
                boolean isAcknowledged = response.acknowledged();
                logger.info("Putting netflow index template is acknowledged: " + isAcknowledged);
            }
        } catch (Exception e) {
            logger.error("Could not set Netflow index template to Elastic database", e);
        }
    }

    private void setUpElasticCluster() {
        try {
            PutClusterSettingsRequest request = getClusterUpdateSettings();
            PutClusterSettingsResponse response = client.cluster().putSettings(request);
            boolean isAcknowledged = response.acknowledged();
            logger.info("Putting Elastic cluster settings is acknowledged: " + isAcknowledged);
        } catch (Exception e) {
            logger.error("Could not set Elastic cluster settings", e);
        }
    }

    /**
     * Same checks as indexTemplatExists but fixed to TEMPLATE_NAME and TEMPLATE_VERSION; the
     * parameter shadows the client field.
     */
    private boolean isNetflowIndexTemplateExist(ElasticsearchClient client) {
        try {
            ExistsIndexTemplateRequest.Builder requestBuilder = new ExistsIndexTemplateRequest.Builder();
            requestBuilder.name(TEMPLATE_NAME);
            boolean templateExist = client.indices().existsIndexTemplate(requestBuilder.build()).value();

            if (!templateExist) {
                return false;
            }

            // check template version
            GetIndexTemplateRequest.Builder getRequestBuilder = new GetIndexTemplateRequest.Builder();
            getRequestBuilder.name(TEMPLATE_NAME);
            GetIndexTemplateResponse response = client.indices().getIndexTemplate(getRequestBuilder.build());
            List<IndexTemplateItem> templates = response.indexTemplates();
            if (templates.isEmpty()) {
                return false;
            }

            // The stored Long is narrowed with intValue, boxed to Integer and compared with
            // equals, so 3L matches TEMPLATE_VERSION 3.
            return TEMPLATE_VERSION.equals(templates.get(0).indexTemplate().version().intValue());
        } catch (Exception e) {
            logger.error("Error getting template info for netflow indices: ", e);
            return false;
        }
    }

    /**
     * Any error while reading or parsing the mapping is logged and null is returned in place of a
     * request.
     */
    private PutIndexTemplateRequest getNetflowIndexTemplate() {

        try {
            PutIndexTemplateRequest.Builder requestBuilder = new PutIndexTemplateRequest.Builder();
            requestBuilder.name(TEMPLATE_NAME);
            requestBuilder.indexPatterns(Arrays.asList(NETFLOW_INDICES));

            // This text is parsed into a TypeMapping through withJson; the request also sets the
            // best_compression codec and stores TEMPLATE_VERSION so later startup checks can match
            // it.
            String mappings = readMappingFile(NETFLOW_MAPPING_JSON);
            // set mappings
            requestBuilder.template(template -> template.mappings(TypeMapping.of(mappingBuilder -> mappingBuilder.withJson(new StringReader(mappings))))
                    // set settings
                    .settings(settingsBuilder -> settingsBuilder.codec("best_compression")));
            // set index template version
            requestBuilder.version((long) TEMPLATE_VERSION);

            return requestBuilder.build();
        } catch (Exception e) {
            logger.error("Error creating template for netflow indices: ", e);
            return null;
        }
    }

    /**
     * Resolves the name from the classpath root through the class loader and returns null when no
     * such resource exists; try-with-resources closes the reader and the stream.
     */
    private String readMappingFile(String resourceFileName) throws IOException {
        ClassLoader classLoader = ElasticSettingsManager.class.getClassLoader();
        try (InputStream fis = classLoader.getResourceAsStream(resourceFileName)) {
            if (fis == null) {
                return null;
            }
            try (InputStreamReader isr = new InputStreamReader(fis);
                 BufferedReader reader = new BufferedReader(isr)) {
                // Lines are joined with the platform line separator, dropping the final line
                // break; bytes are decoded with the default charset.
                return reader.lines().collect(Collectors.joining(System.lineSeparator()));
            }
        }
    }

    private PutClusterSettingsRequest getClusterUpdateSettings() {
        // Persistent, so the limit survives a full cluster restart; 5000 is sent as a JSON string.
        return PutClusterSettingsRequest.of(req -> req.persistent("cluster.max_shards_per_node", JsonData.of("5000")));
    }

}
