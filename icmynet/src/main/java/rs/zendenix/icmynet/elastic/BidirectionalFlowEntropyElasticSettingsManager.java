/*
 * Prepares an Elasticsearch cluster for the entropy indices through the high-level REST client.
 * prepareElasticDatabase pings the cluster and, only when the ping succeeds, installs a legacy
 * index template and then updates persistent cluster settings. The template is put only when no
 * template of that name exists or its stored version differs from ENTROPY's version, so raising
 * that version forces a replace. Both requests are built from classpath resources that are read
 * again on each build, and each remote step logs its exceptions instead of throwing them to the
 * caller.
 */
package rs.zendenix.icmynet.elastic;

import static rs.zendenix.icmynet.elastic.ElasticEntropyIndicesConstants.ENTROPY;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.elasticsearch.action.admin.cluster.settings.ClusterUpdateSettingsRequest;
import org.elasticsearch.action.admin.cluster.settings.ClusterUpdateSettingsResponse;
import org.elasticsearch.action.support.master.AcknowledgedResponse;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.client.indices.GetIndexTemplatesRequest;
import org.elasticsearch.client.indices.GetIndexTemplatesResponse;
import org.elasticsearch.client.indices.IndexTemplateMetadata;
import org.elasticsearch.client.indices.IndexTemplatesExistRequest;
import org.elasticsearch.client.indices.PutIndexTemplateRequest;
import org.elasticsearch.xcontent.XContentType;

public class BidirectionalFlowEntropyElasticSettingsManager {

    private static Logger logger = LogManager.getLogger(BidirectionalFlowEntropyElasticSettingsManager.class);

    private static final String ENTROPY_MAPPING_JSON = "elastic_entropy_mapping.json";
    private static final String ENTROPY_SETTINGS_PROPERTIES = "elastic_entropy_settings.properties";
    private static final String ENTROPY_SETTINGS_NUMBER_OF_SHARDS = "number_of_shards";
    private static final String ENTROPY_SETTINGS_NUMBER_OF_REPLICAS = "number_of_replicas";

    /**
     * Set by the public constructor; every request in this class is sent through it.
     */
    RestHighLevelClient client;

    private BidirectionalFlowEntropyElasticSettingsManager() {}

    public BidirectionalFlowEntropyElasticSettingsManager(RestHighLevelClient client) {
        this();
        this.client = client;
    }

    /**
     * A ping exception is logged and treated like a false ping, so an unreachable cluster gets no
     * template or settings calls. The template step runs before the cluster settings step, and a
     * failure in the first does not stop the second because each has its own catch.
     */
    public void prepareElasticDatabase() {

        boolean isElasticAvailable = false;

        try {
            isElasticAvailable = client.ping(RequestOptions.DEFAULT);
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
            // A lookup error also yields false here, so the code falls through to a put attempt.
            boolean isTemplateExist = isNetflowIndexTemplateExist(client);
            if (!isTemplateExist) {
                PutIndexTemplateRequest template = getNetflowIndexTemplate();
                AcknowledgedResponse response = client.indices().putTemplate(template, RequestOptions.DEFAULT);
                boolean isAcknowledged = response.isAcknowledged();
                logger.info("Putting netflow index template is acknowledged: " + isAcknowledged);
            }
        } catch (Exception e) {
            logger.error("Could not set Netflow index template to Elastic database", e);
        }
    }

    private void setUpElasticCluster() {
        try {
            ClusterUpdateSettingsRequest request = getClusterUpdateSettings();
            ClusterUpdateSettingsResponse response = client.cluster().putSettings(request, RequestOptions.DEFAULT);
            boolean isAcknowledged = response.isAcknowledged();
            logger.info("Putting Elastic cluster settings is acknowledged: " + isAcknowledged);
        } catch (Exception e) {
            logger.error("Could not set Elastic cluster settings", e);
        }
    }

    /**
     * Makes two calls: a cheap existence check by name, then a fetch to compare versions. Only the
     * first returned template is compared, and any exception is logged and reported as false.
     */
    private boolean isNetflowIndexTemplateExist(RestHighLevelClient client) {
        try {
            IndexTemplatesExistRequest request = new IndexTemplatesExistRequest(ENTROPY.getTemplateName());
            boolean templateExist = client.indices().existsTemplate(request, RequestOptions.DEFAULT);
            if (!templateExist)
                return false;

            GetIndexTemplatesRequest getRequest = new GetIndexTemplatesRequest(ENTROPY.getTemplateName());
            GetIndexTemplatesResponse response = client.indices().getIndexTemplate(getRequest, RequestOptions.DEFAULT);
            List<IndexTemplateMetadata> templates = response.getIndexTemplates();
            if (templates.isEmpty())
                return false;

            return ENTROPY.getTemplateVersion().equals(templates.get(0).version());
        } catch (Exception e) {
            logger.error("Error getting template info for netflow indices: ", e);
            return false;
        }
    }

    /**
     * Matches the entropy index name pattern, uses the mapping JSON as read, and sets only the
     * replica count at index level; the shard count property is used for the cluster-wide limit
     * instead. Any exception is logged and null is returned.
     */
    private PutIndexTemplateRequest getNetflowIndexTemplate() {
        try {
            PutIndexTemplateRequest request = new PutIndexTemplateRequest(ENTROPY.getTemplateName());
            request.patterns(Arrays.asList(ENTROPY.getIndexName()));

            String mappings = readMappingFile(ENTROPY_MAPPING_JSON);
            request.mapping(mappings, XContentType.JSON);

            Properties settings = new Properties();
            try (InputStream fis = BidirectionalFlowRawDataElasticSettingsManager.class.getClassLoader().getResourceAsStream(ENTROPY_SETTINGS_PROPERTIES)) {
                settings.load(fis);
            } catch (IOException ioe) {
                logger.error("Error reading entropy properties", ioe);
            }

            // The property value is inserted unquoted, so number_of_replicas=1 gives
            // {"index":{"number_of_replicas":1}}, and a missing property gives the literal null.
            String settingsString = "{\"index\":{" +
                    "\"number_of_replicas\":" + settings.getProperty(ENTROPY_SETTINGS_NUMBER_OF_REPLICAS) +
                    "}}";
            request.settings(settingsString, XContentType.JSON);
            // This version is what isNetflowIndexTemplateExist compares on the next run to decide
            // whether to put the template again.
            request.version(ENTROPY.getTemplateVersion());

            return request;
        } catch (Exception e) {
            logger.error("Error creating template for entropy related indices: ", e);
            return null;
        }
    }

    /**
     * Returns the whole resource as one string with lines joined by the platform line separator,
     * or null when the resource is not on the classpath; the reader decodes with the platform
     * default charset.
     */
    private String readMappingFile(String resourceFileName) throws IOException {
        ClassLoader classLoader = BidirectionalFlowEntropyElasticSettingsManager.class.getClassLoader();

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
     * Sends number_of_shards as the persistent cluster.max_shards_per_node, falling back to 5000
     * when the property is absent. For example, number_of_shards=3000 gives
     * {"cluster.max_shards_per_node":"3000"}. An IOException while reading is logged and leaves
     * the fallback in effect.
     */
    private ClusterUpdateSettingsRequest getClusterUpdateSettings() {
        Properties settings = new Properties();
        try (InputStream fis = BidirectionalFlowEntropyElasticSettingsManager.class.getClassLoader().getResourceAsStream(ENTROPY_SETTINGS_PROPERTIES)) {
            settings.load(fis);
        } catch (IOException ioe) {
            logger.error("Error reading entropy properties", ioe);
        }
        ClusterUpdateSettingsRequest request = new ClusterUpdateSettingsRequest();
        request.persistentSettings("{\"cluster.max_shards_per_node\":\"" + settings.getProperty(ENTROPY_SETTINGS_NUMBER_OF_SHARDS, "5000") + "\"}", XContentType.JSON);
        return request;
    }
}
