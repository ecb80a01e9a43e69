// Stand-in: POST /{index}/_delete_by_query. Scrolls through the documents matching the query, deletes them in bulk
// (each guarded by the sequence number it was read with) and answers with the reindex module's response fields.
package rs.zendenix.icmynet.stubs.deletebyquery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.elasticsearch.ElasticsearchException;
import org.elasticsearch.action.bulk.BulkItemResponse;
import org.elasticsearch.action.bulk.BulkRequest;
import org.elasticsearch.action.bulk.BulkResponse;
import org.elasticsearch.action.admin.indices.refresh.RefreshRequest;
import org.elasticsearch.action.delete.DeleteRequest;
import org.elasticsearch.action.search.ClearScrollRequest;
import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.action.search.SearchScrollRequest;
import org.elasticsearch.action.support.IndicesOptions;
import org.elasticsearch.client.internal.node.NodeClient;
import org.elasticsearch.common.Strings;
import org.elasticsearch.common.document.DocumentField;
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
import org.elasticsearch.xcontent.ToXContent;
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
        String[] indices = Strings.splitStringByCommaToArray(request.param("index"));
        QueryBuilder[] query = { null };
        int[] maxDocs = { request.paramAsInt("max_docs", -1) };
        request.withContentOrSourceParamParserOrNull(parser -> {
            if (parser != null) {
                parseBody(parser, query, maxDocs);
            }
        });
        if (query[0] == null) {
            String q = request.param("q");
            query[0] = q == null ? QueryBuilders.matchAllQuery() : QueryBuilders.queryStringQuery(q);
        }
        SearchRequest search = new SearchRequest(indices);
        search.indicesOptions(IndicesOptions.fromRequest(request, search.indicesOptions()));
        search.routing(request.param("routing"));
        search.scroll(TimeValue.parseTimeValue(request.param("scroll", "5m"), "scroll"));
        search.source(new SearchSourceBuilder().query(query[0]).size(request.paramAsInt("scroll_size", 1000))
            .fetchSource(false).seqNoAndPrimaryTerm(true).trackTotalHits(true).sort("_doc"));
        boolean proceedOnConflicts = "proceed".equals(request.param("conflicts", "abort"));
        boolean refresh = request.paramAsBoolean("refresh", false);
        String rps = request.param("requests_per_second", "-1");
        float requestsPerSecond = "unlimited".equals(rps) ? -1 : Float.parseFloat(rps);
        // The rest is accepted and not acted on: the work is done before answering, unthrottled, in one slice.
        for (String name : new ArrayList<>(request.params().keySet())) {
            request.param(name);
        }
        int limit = maxDocs[0];
        return channel -> {
            ThreadPool threadPool = client.threadPool();
            threadPool.generic().execute(threadPool.getThreadContext().preserveContext(() -> {
                try {
                    XContentBuilder body = channel.newBuilder();
                    run(client, search, indices, limit, proceedOnConflicts, refresh, requestsPerSecond, body);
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

    private static void parseBody(XContentParser parser, QueryBuilder[] query, int[] maxDocs) throws IOException {
        if (parser.currentToken() == null) {
            parser.nextToken();
        }
        String field = null;
        for (XContentParser.Token token = parser.nextToken(); token != XContentParser.Token.END_OBJECT && token != null;
                token = parser.nextToken()) {
            if (token == XContentParser.Token.FIELD_NAME) {
                field = parser.currentName();
            } else if ("query".equals(field)) {
                query[0] = AbstractQueryBuilder.parseTopLevelQuery(parser);
            } else if ("max_docs".equals(field) || "size".equals(field)) {
                maxDocs[0] = parser.intValue();
            } else {
                parser.skipChildren();
            }
        }
    }

    private static void run(NodeClient client, SearchRequest search, String[] indices, int maxDocs, boolean proceedOnConflicts,
            boolean refresh, float requestsPerSecond, XContentBuilder body) throws IOException {
        long start = System.nanoTime();
        long total = 0, deleted = 0, batches = 0, conflicts = 0, noops = 0;
        List<BulkItemResponse.Failure> failures = new ArrayList<>();
        SearchResponse page = client.search(search).actionGet();
        String scrollId = page.getScrollId();
        try {
            long matching = page.getHits().getTotalHits() == null ? 0 : page.getHits().getTotalHits().value;
            total = maxDocs < 0 ? matching : Math.min(matching, maxDocs);
            long seen = 0;
            while (page.getHits().getHits().length > 0 && seen < total && failures.isEmpty()) {
                batches++;
                BulkRequest bulk = new BulkRequest();
                for (SearchHit hit : page.getHits().getHits()) {
                    if (seen++ >= total) {
                        break;
                    }
                    DeleteRequest delete = new DeleteRequest(hit.getIndex(), hit.getId());
                    DocumentField routing = hit.field("_routing");
                    if (routing != null) {
                        delete.routing(routing.getValue());
                    }
                    delete.setIfSeqNo(hit.getSeqNo()).setIfPrimaryTerm(hit.getPrimaryTerm());
                    bulk.add(delete);
                }
                BulkResponse response = client.bulk(bulk).actionGet();
                for (BulkItemResponse item : response.getItems()) {
                    if (!item.isFailed()) {
                        switch (item.getResponse().getResult()) {
                        case DELETED -> deleted++;
                        default -> noops++;
                        }
                    } else if (item.getFailure().getStatus() == RestStatus.CONFLICT) {
                        conflicts++;
                        if (!proceedOnConflicts) {
                            failures.add(item.getFailure());
                        }
                    } else {
                        failures.add(item.getFailure());
                    }
                }
                if (seen < total) {
                    page = client.searchScroll(new SearchScrollRequest(scrollId).scroll(search.scroll())).actionGet();
                    scrollId = page.getScrollId();
                }
            }
        } finally {
            ClearScrollRequest clear = new ClearScrollRequest();
            clear.addScrollId(scrollId);
            client.clearScroll(clear);
        }
        if (refresh) {
            client.admin().indices().refresh(new RefreshRequest(indices)).actionGet();
        }
        body.startObject();
        body.field("took", TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start));
        body.field("timed_out", false);
        body.field("total", total);
        body.field("deleted", deleted);
        body.field("batches", batches);
        body.field("version_conflicts", conflicts);
        body.field("noops", noops);
        body.startObject("retries").field("bulk", 0).field("search", 0).endObject();
        body.field("throttled_millis", 0);
        body.field("requests_per_second", requestsPerSecond);
        body.field("throttled_until_millis", 0);
        body.startArray("failures");
        for (BulkItemResponse.Failure failure : failures) {
            body.startObject();
            body.field("index", failure.getIndex());
            body.field("id", failure.getId());
            body.startObject("cause");
            ElasticsearchException.generateThrowableXContent(body, ToXContent.EMPTY_PARAMS, failure.getCause());
            body.endObject();
            body.field("status", failure.getStatus().getStatus());
            body.endObject();
        }
        body.endArray();
        body.endObject();
    }
}
