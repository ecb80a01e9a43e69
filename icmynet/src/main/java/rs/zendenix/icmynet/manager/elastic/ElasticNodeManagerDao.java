/*
 * Removes Netflow traffic documents from one Elasticsearch index by delete-by-query, for an
 * exporter, pattern, subnet or subnet set. All four methods build the same shape of bool query: a
 * filter on the owning entity's field, a filter on tenant_id, and a terms filter restricting
 * index_tag to a fixed tag list. As a result, only documents of that tenant and of those data
 * kinds are removed. Exporter deletions use the exporter tag list, while pattern, subnet and
 * subnet set deletions share the pattern/subnet list. Requests are throttled and run through the
 * client the caller passes in; the class holds no state beyond its constants.
 */
package rs.zendenix.icmynet.manager.elastic;

import co.elastic.clients.elasticsearch.ElasticsearchClient;
import co.elastic.clients.elasticsearch._types.FieldValue;
import co.elastic.clients.elasticsearch._types.query_dsl.BoolQuery;
import co.elastic.clients.elasticsearch.core.DeleteByQueryRequest;
import co.elastic.clients.elasticsearch.core.DeleteByQueryResponse;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.elastic.ElasticIndicesTag;

public class ElasticNodeManagerDao {

    /**
     * Fourteen tags: the AS, conversation, host, protocol, QoS, service and total tags at both
     * exporter device and exporter interface level. removeExporter limits deletion to documents
     * carrying one of them.
     */
    private static final String[] EXPORTER_INTERFACE_TAGS = new String[]{
            ElasticIndicesTag.EXPORTER_DEVICE_AS.getTagName(),
            ElasticIndicesTag.EXPORTER_DEVICE_CONVERSATION.getTagName(),
            ElasticIndicesTag.EXPORTER_DEVICE_HOST.getTagName(),
            ElasticIndicesTag.EXPORTER_DEVICE_PROTOCOL.getTagName(),
            ElasticIndicesTag.EXPORTER_DEVICE_QOS.getTagName(),
            ElasticIndicesTag.EXPORTER_DEVICE_SERVICE.getTagName(),
            ElasticIndicesTag.EXPORTER_DEVICE_TOTAL.getTagName(),
            ElasticIndicesTag.EXPORTER_INTERFACE_AS.getTagName(),
            ElasticIndicesTag.EXPORTER_INTERFACE_CONVERSATION.getTagName(),
            ElasticIndicesTag.EXPORTER_INTERFACE_HOST.getTagName(),
            ElasticIndicesTag.EXPORTER_INTERFACE_PROTOCOL.getTagName(),
            ElasticIndicesTag.EXPORTER_INTERFACE_QOS.getTagName(),
            ElasticIndicesTag.EXPORTER_INTERFACE_SERVICE.getTagName(),
            ElasticIndicesTag.EXPORTER_INTERFACE_TOTAL.getTagName()
    };

    private static final List<String> EXPORTER_DATA_INDICES = Arrays.asList(EXPORTER_INTERFACE_TAGS);

    /**
     * Seven pattern/subnet tags for the same seven data kinds, shared by removePattern,
     * removeSubnet and removeSubnetSet.
     */
    private static final String[] PATTERN_SUBNET_TAGS = new String[]{
            ElasticIndicesTag.PATTERN_SUBNET_AS.getTagName(),
            ElasticIndicesTag.PATTERN_SUBNET_CONVERSATION.getTagName(),
            ElasticIndicesTag.PATTERN_SUBNET_HOST.getTagName(),
            ElasticIndicesTag.PATTERN_SUBNET_PROTOCOL.getTagName(),
            ElasticIndicesTag.PATTERN_SUBNET_QOS.getTagName(),
            ElasticIndicesTag.PATTERN_SUBNET_SERVICE.getTagName(),
            ElasticIndicesTag.PATTERN_SUBNET_TOTAL.getTagName()
    };

    private static final List<String> PATTERN_SUBNET_INDICES = Arrays.asList(PATTERN_SUBNET_TAGS);

    private static final int BATCH_SIZE = 10000;

    /**
     * Passed as requests_per_second to every delete-by-query, throttling the deletion rate of each
     * call.
     */
    private static final int REQUEST_PER_SECOND = 5000;

    private final Logger logger = LogManager.getLogger(ElasticNodeManagerDao.class);

    public void removeExporter(ElasticsearchClient client, int tenantId, List<String> exporterIps, String indexName) {
        // Converts each exporter IP string to a FieldValue for the terms filter; a null list
        // throws NullPointerException here, before any request is sent.
        List<FieldValue> exporterIpsList = exporterIps.stream().map(exporterIp -> FieldValue.of(exporterIp)).collect(Collectors.toList());
        List<FieldValue> exporterDataIndices = EXPORTER_DATA_INDICES.stream().map(ind -> FieldValue.of(ind)).collect(Collectors.toList());

        DeleteByQueryRequest.Builder deleteByQueryRequestBuilder = new DeleteByQueryRequest.Builder();
        // The delete targets the single index the caller names; the index_tag filter, not the
        // index name, restricts which data kinds are removed.
        deleteByQueryRequestBuilder.index(indexName);
        // Filter clauses are all required and do not score, so a document is deleted only when its
        // exporter is in the list, its tenant_id equals the tenant and its index_tag is an
        // exporter tag. The tenant id is matched as a string, so tenant 7 becomes the term "7".
        deleteByQueryRequestBuilder.query(BoolQuery.of(
                                    b -> b
                                            .filter(fq -> fq
                                                    .terms(tq -> tq.field("exporter").terms(tv -> tv.value(exporterIpsList)))
                                            )
                                            .filter(fq -> fq
                                                    .term(tq -> tq.field("tenant_id").value(Integer.toString(tenantId)))
                                            )
                                            .filter(fq -> fq
                                                    .terms(tq -> tq.field("index_tag").terms(tv -> tv.value(exporterDataIndices)))
                                            )
                    )._toQuery()
        );
        // The int 5000 is turned into a Float through its string form, giving 5000.0f, the type
        // the request builder takes.
        deleteByQueryRequestBuilder.requestsPerSecond(Float.valueOf(Integer.toString(REQUEST_PER_SECOND)));

        try {
            // Waits for the delete-by-query result and logs the deleted count. Only IOException is
            // caught, so other exceptions from the client reach the caller.
            DeleteByQueryResponse response = client.deleteByQuery(deleteByQueryRequestBuilder.build());
            logger.debug("Deleted " + response.deleted() + " traffic rows for Exporter " + exporterIps + " from index " + indexName);
        } catch (IOException e) {
            logger.error("Error removing traffic data for exporter " + exporterIps + " from index " + indexName, e);
        }
    }

    /**
     * Deletes documents whose pattern field equals patternId as a string (42 becomes "42") within
     * the tenant and the pattern/subnet tags.
     */
    public void removePattern(ElasticsearchClient client, int tenantId, long patternId, String indexName) {
        // Uses the pattern/subnet tag list, so exporter-tagged documents carrying the same pattern
        // value are not matched.
        List<FieldValue> patternSubnetIndices = PATTERN_SUBNET_INDICES.stream().map(ind -> FieldValue.of(ind)).collect(Collectors.toList());

        DeleteByQueryRequest.Builder deleteByQueryRequestBuilder = new DeleteByQueryRequest.Builder();
        deleteByQueryRequestBuilder.index(indexName);
        deleteByQueryRequestBuilder.query(BoolQuery.of(
                                b -> b
                                        .filter(fq -> fq
                                                .term(tq -> tq.field("pattern").value(Long.toString(patternId)))
                                        )
                                        .filter(fq -> fq
                                                .term(tq -> tq.field("tenant_id").value(Integer.toString(tenantId)))
                                        )
                                        .filter(fq -> fq
                                                .terms(tq -> tq.field("index_tag").terms(tv -> tv.value(patternSubnetIndices)))
                                        )
                )._toQuery()
        );
        deleteByQueryRequestBuilder.requestsPerSecond(Float.valueOf(Integer.toString(REQUEST_PER_SECOND)));

        try {
            // After an IOException is logged the method returns normally, so the void return gives
            // the caller no count of removed rows.
            DeleteByQueryResponse response = client.deleteByQuery(deleteByQueryRequestBuilder.build());
            logger.debug("Deleted " + response.deleted() + " traffic rows for Pattern " + patternId + " from index " + indexName);
        } catch (IOException e) {
            logger.error("Error removing traffic data for Pattern " + patternId + " from index " + indexName, e);
        }
    }

    /**
     * Same as removePattern except the id is matched on the subnet field.
     */
    public void removeSubnet(ElasticsearchClient client, int tenantId, long subnetId, String indexName) {
        List<FieldValue> patternSubnetIndices = PATTERN_SUBNET_INDICES.stream().map(ind -> FieldValue.of(ind)).collect(Collectors.toList());

        DeleteByQueryRequest.Builder deleteByQueryRequestBuilder = new DeleteByQueryRequest.Builder();
        deleteByQueryRequestBuilder.index(indexName);
        deleteByQueryRequestBuilder.query(BoolQuery.of(
                                b -> b
                                        .filter(fq -> fq
                                                .term(tq -> tq.field("subnet").value(Long.toString(subnetId)))
                                        )
                                        .filter(fq -> fq
                                                .term(tq -> tq.field("tenant_id").value(Integer.toString(tenantId)))
                                        )
                                        .filter(fq -> fq
                                                .terms(tq -> tq.field("index_tag").terms(tv -> tv.value(patternSubnetIndices)))
                                        )
                )._toQuery()
        );
        deleteByQueryRequestBuilder.requestsPerSecond(Float.valueOf(Integer.toString(REQUEST_PER_SECOND)));

        try {
            DeleteByQueryResponse response = client.deleteByQuery(deleteByQueryRequestBuilder.build());
            logger.debug("Deleted " + response.deleted() + " traffic rows for Subnet " + subnetId + " from index " + indexName);
        } catch (IOException e) {
            logger.error("Error removing traffic data for Subnet " + subnetId + " from index " + indexName, e);
        }
    }

    /**
     * Matches the subnet set id on the field named set, with the same tenant and tag filters as
     * removeSubnet.
     */
    public void removeSubnetSet(ElasticsearchClient client, int tenantId, long subnetSetId, String indexName) {
        // A fresh FieldValue list is built from the shared tag constants on every call, so the
        // constant list itself is never handed to the request.
        List<FieldValue> patternSubnetIndices = PATTERN_SUBNET_INDICES.stream().map(ind -> FieldValue.of(ind)).collect(Collectors.toList());

        DeleteByQueryRequest.Builder deleteByQueryRequestBuilder = new DeleteByQueryRequest.Builder();
        deleteByQueryRequestBuilder.index(indexName);
        deleteByQueryRequestBuilder.query(BoolQuery.of(
                                b -> b
                                        .filter(fq -> fq
                                                .term(tq -> tq.field("set").value(Long.toString(subnetSetId)))
                                        )
                                        .filter(fq -> fq
                                                .term(tq -> tq.field("tenant_id").value(Integer.toString(tenantId)))
                                        )
                                        .filter(fq -> fq
                                                .terms(tq -> tq.field("index_tag").terms(tv -> tv.value(patternSubnetIndices)))
                                        )
                )._toQuery()
        );
        deleteByQueryRequestBuilder.requestsPerSecond(Float.valueOf(Integer.toString(REQUEST_PER_SECOND)));

        try {
            DeleteByQueryResponse response = client.deleteByQuery(deleteByQueryRequestBuilder.build());
            logger.debug("Deleted " + response.deleted() + " traffic rows for SubnetSet " + subnetSetId + " from index " + indexName);
        } catch (IOException e) {
            logger.error("Error removing traffic data for SubnetSet " + subnetSetId + " from index " + indexName, e);
        }
    }
}
