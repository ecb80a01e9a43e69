/*
 * Prepares Elasticsearch for two kinds of data, anomaly metrics and aggregated data. It pings the
 * cluster first and stops if the ping fails. For each kind, it installs an index template when the
 * existence check reports none. It also sends a persistent cluster setting built from a classpath
 * properties file. Template mappings come from classpath JSON resources. Every step catches and
 * logs its own errors, so one failure does not stop the steps that follow.
 */
package rs.zendenix.icmynet.elastic;

import co.elastic.clients.elasticsearch.ElasticsearchClient;
import co.elastic.clients.elasticsearch._types.AcknowledgedResponse;
import co.elastic.clients.elasticsearch._types.mapping.TypeMapping;
import co.elastic.clients.elasticsearch.cluster.PutClusterSettingsRequest;
import co.elastic.clients.elasticsearch.cluster.PutClusterSettingsResponse;
import co.elastic.clients.elasticsearch.indices.PutIndexTemplateRequest;
import co.elastic.clients.json.JsonData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Properties;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BidirectionalFlowAnomalyMetricsElasticSettingsManager {
    
    private static Logger logger = LogManager.getLogger(BidirectionalFlowAnomalyMetricsElasticSettingsManager.class);
    

    /**
     * Classpath resource names, loaded through this class's class loader.
     */
    private static final String ANOMALY_METRICS_MAPPING_JSON = "elastic_anomaly_metrics_mapping.json";
    private static final String ANOMALY_METRICS_SETTINGS_PROPERTIES = "elastic_anomaly_metrics_settings.properties";

    
    private static final String AGGREGATED_DATA_MAPPING_JSON = "elastic_aggregated_data_mapping.json";
    private static final String AGGREGATED_DATA_SETTINGS_PROPERTIES = "elastic_aggregated_data_settings.properties";
    
    /**
     * The "shards" value is used for the cluster-wide max_shards_per_node setting, not for an
     * index shard count. The anomaly and aggregated keys have the same text but are read from
     * different files.
     */
    private static final String ANOMALY_METRICS_SETTINGS_NUMBER_OF_SHARDS = "number_of_shards";
    private static final String ANOMALY_METRICS_SETTINGS_NUMBER_OF_REPLICAS = "number_of_replicas";

    private static final String AGGREGATED_DATA_SETTINGS_NUMBER_OF_SHARDS = "number_of_shards";
    private static final String AGGREGATED_DATA_SETTINGS_NUMBER_OF_REPLICAS = "number_of_replicas";
    
    
    
    /**
     * Set once by the public constructor and used by every request below.
     */
    ElasticsearchClient client;

    /**
     * Private, so the class can only be built through the constructor that supplies a client.
     */
    private BidirectionalFlowAnomalyMetricsElasticSettingsManager() {
        super();
    }

    public BidirectionalFlowAnomalyMetricsElasticSettingsManager(ElasticsearchClient client) {
        this();
        this.client = client;
    }


    /**
     * The four steps run in this order. Both cluster-settings steps write the same persistent key,
     * so when both succeed, the aggregated-data value is the one left in place.
     */
    public void prepareElasticDatabase() {
        boolean isElasticAvailable;
        try {
            // Any exception from the ping is treated the same as a false reply, and nothing is
            // sent to the cluster.
            isElasticAvailable = client.ping().value();
        } catch (Exception e) {
            logger.error("Could not ping Elastic database", e);
            isElasticAvailable = false;
        }
        if (isElasticAvailable) {
            prepareAnomalyMetricsIndexTemplate();
            setUpElasticClusterForAnomalyMetrics();
            prepareAggregatedDataIndexTemplate();
            setUpElasticClusterForAggregatedData();
        }
    }

    private void prepareAnomalyMetricsIndexTemplate() {
        try {
            // The check is by template name and version. A template is only put when the check
            // returns false.
            boolean isAnomalyMetricsTemplateExist = isAnomalyMetricsIndexTemplateExist(client);
            if (!isAnomalyMetricsTemplateExist) {
                PutIndexTemplateRequest template = getAnomalyMetricsIndexTemplate();
                AcknowledgedResponse response = client.indices().putIndexTemplate(template);
                boolean isAcknowledged = response.acknowledged();
                // A false acknowledgement is only logged, not treated as an error.
                logger.info("Putting anomaly metrics index template is acknowledged: " + isAcknowledged);
            }
        } catch (Exception e) {
            logger.error("Could not set anomaly metrics or aggregated data index template to Elastic database", e);
        }
    }

    private void setUpElasticClusterForAnomalyMetrics() {
        try {
            // Runs whether or not the template step above succeeded.
            PutClusterSettingsRequest request = getClusterUpdateSettingsForAnomalyMetrics();
            PutClusterSettingsResponse response = client.cluster().putSettings(request);
            boolean isAcknowledged = response.acknowledged();
            logger.info("Putting Elastic cluster settings for anomaly metrics is acknowledged: " + isAcknowledged);
        } catch (Exception e) {
            logger.error("Could not set Elastic cluster settings for anomaly metrics", e);
        }
    }

    private boolean isAnomalyMetricsIndexTemplateExist(ElasticsearchClient client) {
        ElasticSettingsManager settingsManager = new ElasticSettingsManager(client);
        return settingsManager.indexTemplatExists(ElasticEntropyIndicesConstants.ANOMALY_METRICS.getTemplateName(),
                ElasticEntropyIndicesConstants.ANOMALY_METRICS.getTemplateVersion());
    }

    private PutIndexTemplateRequest getAnomalyMetricsIndexTemplate() {
        try {
            PutIndexTemplateRequest.Builder requestBuilder = new PutIndexTemplateRequest.Builder();
            requestBuilder.name(ElasticEntropyIndicesConstants.ANOMALY_METRICS.getTemplateName());
            // The pattern list holds just the single index name from the constants.
            requestBuilder.indexPatterns(Arrays.asList(ElasticEntropyIndicesConstants.ANOMALY_METRICS.getIndexName()));

            // A missing resource gives null mappings. The StringReader below then fails with a
            // NullPointerException, which ends in this method's catch and a null return.
            String mappings = readMappingFile(ANOMALY_METRICS_MAPPING_JSON);
            Properties settings = new Properties();
            // A missing properties resource makes Properties.load(null) throw a
            // NullPointerException, which the IOException catch does not handle. It reaches the
            // outer catch, and the method returns null.
            try (InputStream fis = BidirectionalFlowAnomalyMetricsElasticSettingsManager.class.getClassLoader().getResourceAsStream(ANOMALY_METRICS_SETTINGS_PROPERTIES)) {
                settings.load(fis);
            } catch (IOException ioe) {
                logger.error("Error reading anomaly detection properties", ioe);
            }

            // Built by plain concatenation. For example, number_of_replicas=1 gives
            // {"index":{"number_of_replicas":1}}, and a missing key inserts the text null.
            String settingsString = "{\"index\":{\"number_of_replicas\":" + settings.getProperty(ANOMALY_METRICS_SETTINGS_NUMBER_OF_REPLICAS) + "}}";

            requestBuilder.template(
                    t -> t.mappings(TypeMapping.of( m -> m.withJson( new StringReader( mappings ) ) ))
                            .settings( s -> s.withJson( new StringReader( settingsString )))
            );
            // The same version value that the existence check receives.
            requestBuilder.version(ElasticEntropyIndicesConstants.ANOMALY_METRICS.getTemplateVersion().longValue());
            return requestBuilder.build();
        } catch (Exception e) {
            // On any failure, null is returned and passed on to putIndexTemplate by the caller.
            logger.error("Error creating template for entropy related indices: ", e);
            return null;
        }
    }

    /**
     * Returns the resource as one string, or null if it is absent. It decodes with the platform
     * default charset.
     */
    private String readMappingFile(String resourceFileName) throws IOException {
        ClassLoader classLoader = BidirectionalFlowAnomalyMetricsElasticSettingsManager.class.getClassLoader();
        try (InputStream fis = classLoader.getResourceAsStream(resourceFileName)) {
            if (fis == null) {
                return null;
            }
            try (InputStreamReader isr = new InputStreamReader(fis);
                 BufferedReader reader = new BufferedReader(isr)) {
                // Lines are rejoined with the platform separator, and the last line gets no
                // trailing separator.
                return reader.lines().collect(Collectors.joining(System.lineSeparator()));
            }
        }
    }

    private PutClusterSettingsRequest getClusterUpdateSettingsForAnomalyMetrics() {
        Properties settings = new Properties();
        // As in the template method, a missing resource throws a NullPointerException here. This
        // method has no outer catch, so the exception reaches
        // setUpElasticClusterForAnomalyMetrics.
        try (InputStream fis = BidirectionalFlowAnomalyMetricsElasticSettingsManager.class.getClassLoader().getResourceAsStream(ANOMALY_METRICS_SETTINGS_PROPERTIES)) {
            settings.load(fis);
        } catch (IOException ioe) {
            logger.error("Error reading anomaly detection properties", ioe);
        }

        PutClusterSettingsRequest.Builder requestBuilder = new PutClusterSettingsRequest.Builder();
        // "5000" is used only when the file loads but lacks number_of_shards. The value is sent as
        // a JSON string.
        requestBuilder.persistent("cluster.max_shards_per_node", JsonData.of(settings.getProperty(ANOMALY_METRICS_SETTINGS_NUMBER_OF_SHARDS, "5000")));

        return requestBuilder.build();
    }


    /**
     * Same flow as the anomaly-metrics template, with the aggregated-data constants and resources.
     */
    private void prepareAggregatedDataIndexTemplate() {
        try {
            boolean isAggregatedDataTemplateExist = isAggregatedDataIndexTemplateExist(client);
            if (!isAggregatedDataTemplateExist) {
                PutIndexTemplateRequest template = getAggregatedDataIndexTemplate();
                AcknowledgedResponse response = client.indices().putIndexTemplate(template);
                boolean isAcknowledged = response.acknowledged();
                logger.info("Putting aggregated data index template is acknowledged: " + isAcknowledged);
            }
        } catch (Exception e) {
            logger.error("Could not set aggregated data index template to Elastic database", e);
        }
    }

    private void setUpElasticClusterForAggregatedData() {
        try {
            // Runs last in prepareElasticDatabase, so its value for the shared key replaces the
            // anomaly-metrics one.
            PutClusterSettingsRequest request = getClusterUpdateSettingsForAggregatedData();
            PutClusterSettingsResponse response = client.cluster().putSettings(request);
            boolean isAcknowledged = response.acknowledged();
            logger.info("Putting Elastic cluster settings is acknowledged: " + isAcknowledged);
        } catch (Exception e) {
            logger.error("Could not set Elastic cluster settings", e);
        }
    }

    private boolean isAggregatedDataIndexTemplateExist(ElasticsearchClient client) {
        ElasticSettingsManager settingsManager = new ElasticSettingsManager(client);
        // Name and version come from the AGGREGATED_DATA constants, separate from the anomaly
        // template.
        return settingsManager.indexTemplatExists(ElasticEntropyIndicesConstants.AGGREGATED_DATA.getTemplateName(),
                ElasticEntropyIndicesConstants.AGGREGATED_DATA.getTemplateVersion());
    }

    private PutIndexTemplateRequest getAggregatedDataIndexTemplate() {
        try {
            PutIndexTemplateRequest.Builder requestBuilder = new PutIndexTemplateRequest.Builder();
            requestBuilder.name(ElasticEntropyIndicesConstants.AGGREGATED_DATA.getTemplateName());
            requestBuilder.indexPatterns(Arrays.asList(ElasticEntropyIndicesConstants.AGGREGATED_DATA.getIndexName()));

            String mappings = readMappingFile(AGGREGATED_DATA_MAPPING_JSON);
            Properties settings = new Properties();
            // A missing resource ends in the outer catch through a NullPointerException, and the
            // method returns null.
            try (InputStream fis = BidirectionalFlowAnomalyMetricsElasticSettingsManager.class.getClassLoader().getResourceAsStream(AGGREGATED_DATA_SETTINGS_PROPERTIES)) {
                settings.load(fis);
            } catch (IOException ioe) {
                logger.error("Error reading anomaly detection properties", ioe);
            }

            // A missing number_of_replicas key inserts the text null, as in the anomaly template.
            String settingsString = "{\"index\":{\"number_of_replicas\":" + settings.getProperty(AGGREGATED_DATA_SETTINGS_NUMBER_OF_REPLICAS) + "}}";

            requestBuilder.template(
                    t -> t.mappings(TypeMapping.of( m -> m.withJson( new StringReader( mappings ) ) ))
                            .settings( s -> s.withJson( new StringReader( settingsString )))
            );
            requestBuilder.version(ElasticEntropyIndicesConstants.AGGREGATED_DATA.getTemplateVersion().longValue());
            return requestBuilder.build();
        } catch (Exception e) {
            logger.error("Error creating template for entropy related indices: ", e);
            return null;
        }
    }

    private PutClusterSettingsRequest getClusterUpdateSettingsForAggregatedData() {
        Properties settings = new Properties();
        try (InputStream fis = BidirectionalFlowAnomalyMetricsElasticSettingsManager.class.getClassLoader().getResourceAsStream(AGGREGATED_DATA_SETTINGS_PROPERTIES)) {
            settings.load(fis);
        } catch (IOException ioe) {
            logger.error("Error reading anomaly detection properties", ioe);
        }

        PutClusterSettingsRequest.Builder requestBuilder = new PutClusterSettingsRequest.Builder();
        // Same persistent key as the anomaly-metrics request. The "5000" default applies only when
        // the file loads without number_of_shards.
        requestBuilder.persistent("cluster.max_shards_per_node", JsonData.of(settings.getProperty(AGGREGATED_DATA_SETTINGS_NUMBER_OF_SHARDS, "5000")));

        return requestBuilder.build();
    }
}
