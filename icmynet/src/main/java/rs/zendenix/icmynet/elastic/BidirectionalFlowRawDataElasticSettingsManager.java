/*
 * Prepares an Elasticsearch cluster for the raw-data indices through the typed Java API client.
 * prepareElasticDatabase pings the cluster and, only when the ping returns true, puts a composable
 * index template and then persistent cluster settings, with each step logging its own exceptions.
 * The template is put when it is missing or its stored version differs from RAW_DATA's version.
 * Mapping and index settings come from classpath resources and are parsed into the request with
 * withJson, so malformed content makes building the template fail.
 */
package rs.zendenix.icmynet.elastic;

import static rs.zendenix.icmynet.elastic.ElasticEntropyIndicesConstants.RAW_DATA;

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
import java.util.Properties;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BidirectionalFlowRawDataElasticSettingsManager {

    private static Logger logger = LogManager.getLogger(BidirectionalFlowRawDataElasticSettingsManager.class);

    private static final String RAW_DATA_MAPPING_JSON = "elastic_raw_data_mapping.json";
    private static final String RAW_DATA_SETTINGS_PROPERTIES = "elastic_raw_data_settings.properties";
    private static final String RAW_DATA_SETTINGS_NUMBER_OF_SHARDS = "number_of_shards";
    private static final String RAW_DATA_SETTINGS_NUMBER_OF_REPLICAS = "number_of_replicas";
    private static final String RAW_DATA_SETTINGS_INDEX_CODEC = "index";

    /**
     * Set by the public constructor; all ping, template and settings calls go through it.
     */
    ElasticsearchClient client;

    private BidirectionalFlowRawDataElasticSettingsManager() {}

    public BidirectionalFlowRawDataElasticSettingsManager(ElasticsearchClient client) {
        this();
        this.client = client;
    }

    /**
     * A false ping value or a ping exception skips both steps. The template step runs before the
     * cluster settings step, and each catches its own exceptions, so a failed template put does
     * not prevent the settings update.
     */
    public void prepareElasticDatabase() {

        boolean isElasticAvailable = false;

        try {
            isElasticAvailable = client.ping().value();
        } catch (Exception e) {
            logger.error("Could not ping Elastic database", e);
        }

        if (isElasticAvailable) {
            prepareNetflowIndexTemplate();
            setUpElasticCluster();
        }
    }

    private void prepareNetflowIndexTemplate() {
        try {
            // Any lookup error is reported as false, so the code then tries to put the template.
            boolean isTemplateExist = isNetflowIndexTemplateExist(client);
            if (!isTemplateExist) {
                PutIndexTemplateRequest template = getNetflowIndexTemplate();
                PutIndexTemplateResponse response = client.indices().putIndexTemplate(template);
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
     * The existence check comes first so the fetch runs only for a known name. Only the first
     * returned template's version is compared.
     */
    private boolean isNetflowIndexTemplateExist(ElasticsearchClient client) {
        try {
            ExistsIndexTemplateRequest.Builder requestBuilder = new ExistsIndexTemplateRequest.Builder();
            requestBuilder.name(RAW_DATA.getTemplateName());
            boolean templateExist = client.indices().existsIndexTemplate(requestBuilder.build()).value();
            if (!templateExist)
                return false;

            GetIndexTemplateRequest.Builder getRequestBuilder = new GetIndexTemplateRequest.Builder();
            getRequestBuilder.name(RAW_DATA.getTemplateName());
            GetIndexTemplateResponse response = client.indices().getIndexTemplate(getRequestBuilder.build());
            List<IndexTemplateItem> templates = response.indexTemplates();
            if (templates.isEmpty())
                return false;

            // The server's version is a Long narrowed with intValue before equals. A template
            // stored without a version makes version() null; the resulting exception is logged and
            // gives false, which leads to the template being put again.
            return RAW_DATA.getTemplateVersion().equals(templates.get(0).indexTemplate().version().intValue());
        } catch (Exception e) {
            logger.error("Error getting template info for netflow indices: ", e);
            return false;
        }
    }

    /**
     * Builds the template for the raw-data index pattern. Unlike the cluster settings path, the
     * shard and replica properties are applied per index here.
     */
    private PutIndexTemplateRequest getNetflowIndexTemplate() {
        try {
            PutIndexTemplateRequest.Builder requestBuilder = new PutIndexTemplateRequest.Builder();
            requestBuilder.name(RAW_DATA.getTemplateName());
            requestBuilder.indexPatterns(Arrays.asList(RAW_DATA.getIndexName()));

            String mappings = readMappingFile(RAW_DATA_MAPPING_JSON);

            Properties settings = new Properties();
            try (InputStream fis = BidirectionalFlowRawDataElasticSettingsManager.class.getClassLoader().getResourceAsStream(RAW_DATA_SETTINGS_PROPERTIES)) {
                settings.load(fis);
            } catch (IOException ioe) {
                logger.error("Error reading raw data properties", ioe);
            }

            // The index property is spliced in verbatim, so it must already be JSON members
            // without braces. With replicas 1 and shards 2 the string becomes {"index":{<index
            // property>,"number_of_replicas":1,"number_of_shards":2}}. Missing properties appear
            // as the literal null.
            String settingsString = "{\"index\":{" +
                    settings.getProperty(RAW_DATA_SETTINGS_INDEX_CODEC) +
                    ",\"number_of_replicas\":" + settings.getProperty(RAW_DATA_SETTINGS_NUMBER_OF_REPLICAS) +
                    ",\"number_of_shards\":" + settings.getProperty(RAW_DATA_SETTINGS_NUMBER_OF_SHARDS) +
                    "}}";
            // Both strings are parsed into typed objects at this point, so a missing mapping
            // resource or invalid JSON throws; the exception is caught below and null is returned.
            requestBuilder.template(requestTemplateBuilder -> requestTemplateBuilder
                    .mappings(TypeMapping.of(tb -> tb.withJson(new StringReader(mappings))))
                    .settings(ib -> ib.withJson(new StringReader(settingsString))));
            // The stored version is the value isNetflowIndexTemplateExist compares on the next
            // run.
            requestBuilder.version(Long.valueOf(RAW_DATA.getTemplateVersion()));

            return requestBuilder.build();
        } catch (Exception e) {
            logger.error("Error creating template for entropy related indices: ", e);
            return null;
        }
    }

    /**
     * Returns the resource's lines joined by the platform line separator, or null when it is not
     * on the classpath; the reader decodes with the platform default charset.
     */
    private String readMappingFile(String resourceFileName) throws IOException {
        ClassLoader classLoader = BidirectionalFlowRawDataElasticSettingsManager.class.getClassLoader();

        try (InputStream fis = classLoader.getResourceAsStream(resourceFileName)) {
            if (fis == null) {
                return null;
            }

            try (InputStreamReader isr = new InputStreamReader(fis)) {
                try (BufferedReader reader = new BufferedReader(isr)) {
                    return reader.lines().collect(Collectors.joining(System.lineSeparator()));
                }
            }
        }
    }

    /**
     * A missing properties file is skipped here instead of being passed to load.
     */
    private PutClusterSettingsRequest getClusterUpdateSettings() {
        Properties settings = new Properties();
        try (InputStream fis = BidirectionalFlowRawDataElasticSettingsManager.class.getClassLoader().getResourceAsStream(RAW_DATA_SETTINGS_PROPERTIES)) {
            if(fis != null){
                settings.load(fis);
            }
        } catch (IOException ioe) {
            logger.error("Error reading raw data properties", ioe);
        }

        // The per-node shard limit sent to the cluster is this fixed value, wrapped as JSON data
        // and stored as a persistent setting.
        String maxShards = "5000";
        return PutClusterSettingsRequest.of(req -> req.persistent("cluster.max_shards_per_node", JsonData.of(maxShards)));
    }
}
