// Stand-in: POST /{index}/_delete_by_query. Scrolls through the documents matching the body's query, deletes them in
// bulk and answers with the number deleted; a delete that fails answers with an error.
package rs.zendenix.icmynet.stubs.deletebyquery;

import java.io.IOException;
import java.util.List;

import org.elasticsearch.ElasticsearchException;
import org.elasticsearch.action.DocWriteResponse;
import org.elasticsearch.action.bulk.BulkItemResponse;
import org.elasticsearch.action.bulk.BulkRequest;
import org.elasticsearch.action.bulk.BulkResponse;
import org.elasticsearch.action.delete.DeleteRequest;
import org.elasticsearch.action.search.ClearScrollRequest;
import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.action.search.SearchScrollRequest;
import org.elasticsearch.client.internal.node.NodeClient;
import org.elasticsearch.common.Strings;
import org.elasticsearch.core.TimeValue;
import org.elasticsearch.index.query.AbstractQueryBuilder;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.rest.BaseRestHandler;
import org.elasticsearch.rest.RestRequest;
import org.elasticsearch.rest.RestResponse;
import org.elasticsearch.rest.RestStatus;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.elasticsearch.threadpool.ThreadPool;
import org.elasticsearch.xcontent.XContentBuilder;
import org.elasticsearch.xcontent.XContentParser;

public class RestDeleteByQueryStandInAction extends BaseRestHandler {

    @Override
    public String getName() {
        return "delete_by_query_stand_in_action";
    }

    @Override
    public List<Route> routes() {
        return List.of(new Route(RestRequest.Method.POST, "/{index}/_delete_by_query"));
    }

    @Override
    protected RestChannelConsumer prepareRequest(RestRequest request, NodeClient client) throws IOException {
        QueryBuilder[] query = { QueryBuilders.matchAllQuery() };
        request.withContentOrSourceParamParserOrNull(parser -> {
            if (parser != null) {
                query[0] = parseQuery(parser);
            }
        });
        // Accepted and not acted on: the work is done before answering, unthrottled.
        request.param("requests_per_second");
        // Parameters other than index, source and requests_per_second are never consumed, so
        // BaseRestHandler rejects them as unrecognized, whereas Elasticsearch accepts q,
        // conflicts, refresh and others.
        SearchRequest search = new SearchRequest(Strings.splitStringByCommaToArray(request.param("index")));
        search.scroll(TimeValue.timeValueMinutes(5));
        search.source(new SearchSourceBuilder().query(query[0]).size(1000).fetchSource(false).sort("_doc"));
        return channel -> {
            // Blocking calls may not run on the network thread that hands the request over.
            ThreadPool threadPool = client.threadPool();
            threadPool.generic().execute(threadPool.getThreadContext().preserveContext(() -> {
                try {
                    long deleted = deleteMatching(client, search);
                    // The Java client requires both throttle fields; nothing is throttled.
                    XContentBuilder body = channel.newBuilder();
                    // Elasticsearch's own response also carries took, total, batches,
                    // version_conflicts and failures, which this body lacks.
                    body.startObject().field("deleted", deleted).field("throttled_millis", 0).field("throttled_until_millis", 0)
                        .endObject();
                    channel.sendResponse(new RestResponse(RestStatus.OK, body));
                } catch (Exception e) {
                    try {
                        channel.sendResponse(new RestResponse(channel, e));
                    } catch (IOException inner) {
                        inner.addSuppressed(e);
                        channel.sendResponse(new RestResponse(RestStatus.INTERNAL_SERVER_ERROR, inner.toString()));
                    }
                }
            }));
        };
    }

    private static QueryBuilder parseQuery(XContentParser parser) throws IOException {
        QueryBuilder query = QueryBuilders.matchAllQuery();
        parser.nextToken();
        while (parser.nextToken() == XContentParser.Token.FIELD_NAME) {
            String field = parser.currentName();
            parser.nextToken();
            if ("query".equals(field)) {
                query = AbstractQueryBuilder.parseTopLevelQuery(parser);
            } else {
                // Body fields other than query, such as max_docs, are skipped without effect,
                // while Elasticsearch applies max_docs.
                parser.skipChildren();
            }
        }
        return query;
    }

    private static long deleteMatching(NodeClient client, SearchRequest search) {
        long deleted = 0;
        SearchResponse page = client.search(search).actionGet();
        String scrollId = page.getScrollId();
        try {
            while (page.getHits().getHits().length > 0) {
                BulkRequest bulk = new BulkRequest();
                for (SearchHit hit : page.getHits().getHits()) {
                    bulk.add(new DeleteRequest(hit.getIndex(), hit.getId()));
                }
                BulkResponse response = client.bulk(bulk).actionGet();
                if (response.hasFailures()) {
                    // Any failed item aborts the run with an error response, and earlier batches
                    // stay deleted; Elasticsearch instead reports such failures in the response's
                    // failures array.
                    throw new ElasticsearchException(response.buildFailureMessage());
                }
                for (BulkItemResponse item : response.getItems()) {
                    if (item.getResponse().getResult() == DocWriteResponse.Result.DELETED) {
                        deleted++;
                    }
                }
                page = client.searchScroll(new SearchScrollRequest(scrollId).scroll(search.scroll())).actionGet();
                scrollId = page.getScrollId();
            }
        } finally {
            ClearScrollRequest clear = new ClearScrollRequest();
            clear.addScrollId(scrollId);
            client.clearScroll(clear);
        }
        return deleted;
    }
}
