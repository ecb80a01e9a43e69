/*
 * Reads syslog messages and per-severity counts from Elasticsearch indices split by day, named
 * with a prefix plus a yyyyMMdd date. Before each search, getIndexNames turns the requested time
 * range into the day indices that actually exist, and a null result ends the call early.
 * syslogStatistic picks one of two ways to count. syslogMessageCount counts raw messages in
 * histogram buckets. syslogMixedCount counts raw messages only for the partial intervals at each
 * end and sums pre-aggregated counter documents for the whole intervals in between. The other
 * methods return one matching message, a yes/no presence check, or a page of messages; search
 * failures are logged and turned into an empty list, null or false.
 */
package rs.zendenix.icmynet.manager.multilog;

import co.elastic.clients.elasticsearch.ElasticsearchClient;
import co.elastic.clients.elasticsearch._types.FieldValue;
import co.elastic.clients.elasticsearch._types.SortOrder;
import co.elastic.clients.elasticsearch._types.Time;
import co.elastic.clients.elasticsearch._types.aggregations.Aggregation;
import co.elastic.clients.elasticsearch._types.aggregations.DateHistogramAggregate;
import co.elastic.clients.elasticsearch._types.aggregations.DateHistogramBucket;
import co.elastic.clients.elasticsearch._types.aggregations.LongTermsAggregate;
import co.elastic.clients.elasticsearch._types.aggregations.LongTermsBucket;
import co.elastic.clients.elasticsearch._types.aggregations.StringTermsAggregate;
import co.elastic.clients.elasticsearch._types.aggregations.StringTermsBucket;
import co.elastic.clients.elasticsearch._types.query_dsl.BoolQuery;
import co.elastic.clients.elasticsearch._types.query_dsl.RangeQuery;
import co.elastic.clients.elasticsearch._types.query_dsl.RegexpQuery;
import co.elastic.clients.elasticsearch._types.query_dsl.TermsQuery;
import co.elastic.clients.elasticsearch.core.SearchRequest;
import co.elastic.clients.elasticsearch.core.SearchResponse;
import co.elastic.clients.elasticsearch.core.search.Hit;
import co.elastic.clients.elasticsearch.indices.ExistsRequest;
import co.elastic.clients.json.JsonData;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.SystemUtils;
import rs.zendenix.icmynet.model.multilog.SyslogMessage;
import rs.zendenix.icmynet.model.multilog.SyslogStatistic;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;
import rs.zendenix.icmynet.utility.elastic.ElasticTimeUtil;

/**
 * The logger is the only field, so each call works only from its arguments and from cluster client
 * 0 of the connection provider singleton.
 */
public class SyslogElasticReader {

  private static final Logger logger = LogManager.getLogger(SyslogElasticReader.class);

  /**
   * Truncates a date to midnight in the JVM default time zone, so index day boundaries follow the
   * local day, not UTC. HOUR_OF_DAY is set after HOUR, so it decides the hour, and a time of 23:30
   * maps to 00:00 of the same day.
   */
  private static Calendar getCalendarWithoutTime(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.set(Calendar.HOUR, 0);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar;
  }

  /**
   * Returns the names of existing day indices covering t1 to t2, or null when none exist, never an
   * empty list. Each candidate day costs one existence request, so a range spanning 30 calendar
   * days issues 31 requests.
   */
  private List<String> getIndexNames(String index, long t1, long t2) {
    List<String> indexNames = new LinkedList<String>();
    ElasticsearchClient client = MultilogElasticConnectionProvider.getInstance().getClusterClient(0);
    try {
      Date endDate = new Date(t2);
      Date startDate = new Date(t1);

      List<Date> datesInRange = new ArrayList<Date>();

      // Both ends are cut to whole days so the loop below steps from one midnight to the next
      // regardless of the time of day in t1 and t2.
      Calendar calendar = getCalendarWithoutTime(startDate);

      Calendar endCalendar = getCalendarWithoutTime(endDate);

      // compensate less-than-equal
      endCalendar.add(Calendar.DATE, 1);

      // With t1 on day D and t2 on day D+1, endCalendar is D+2, so this loop adds D and D+1.
      while (calendar.before(endCalendar)) {
        Date result = calendar.getTime();
        datesInRange.add(result);
        calendar.add(Calendar.DATE, 1);
      }
      // After the loop the calendar equals endCalendar, the day after the end day, and that day is
      // also checked, giving D, D+1 and D+2 in the example above.
      datesInRange.add(calendar.getTime());

      // SimpleDateFormat also uses the default time zone, so the formatted names agree with the
      // local midnights built above.
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

      for (int i = 0; i < datesInRange.size(); i++) {
        String name = index + dateFormat.format(datesInRange.get(i));
        boolean exists = false;
        ExistsRequest.Builder requestBuilder = new ExistsRequest.Builder();
        requestBuilder.index(name);
        requestBuilder.local(false);
        requestBuilder.includeDefaults(false);
        // A failed check for one day is logged and only that index is left out, and the remaining
        // days are still checked.
        try {
          exists = client.indices().exists(requestBuilder.build()).value();
          if (exists) {
            indexNames.add(name);
          }
        } catch (IOException e) {
          logger.error("Error checking index exists for syslog", e);
        }
      }
    } catch (Exception e) {
      // Any other failure keeps the names collected so far, and the method returns null if there
      // were none.
      logger.error("Error getting index names for syslog", e);
    }

    if (indexNames.size() == 0)
      return null;

    return indexNames;
  }

  /**
   * Counts raw messages in sample-millisecond buckets per exporter and severity, returning one
   * SyslogStatistic per bucket, exporter and severity combination. If a message text is given,
   * exact word matching is tried first; when no count is positive, the method calls itself once
   * with wildcard set to true.
   */
  public List<SyslogStatistic> syslogMessageCount(long t1, long t2, long sample, String exporters, String severities,
      String facilities, String message, boolean wildcard) {
    try {
      ElasticsearchClient client = MultilogElasticConnectionProvider.getInstance().getClusterClient(0);

      // Filters arrive as comma-separated strings: "a,b" gives two values that any document may
      // match. The values are not trimmed, so spaces stay part of a value.
      final String[] exporterFilter = exporters == null ? null : exporters.split(",");
      final String[] severityFilter = severities == null ? null : severities.split(",");
      final String[] facilityFilter = facilities == null ? null : facilities.split(",");

      List<String> indexNames = getIndexNames("syslog_message_", t1, t2);

      if (indexNames == null) {
        return new LinkedList<SyslogStatistic>();
      }

      SearchRequest.Builder requestBuilder = new SearchRequest.Builder();

      // Bounds are converted to UTC and formatted with ElasticTimeUtil.formatterWithZone, so the
      // range strings carry an explicit zone.
      ZonedDateTime time1 = Instant.ofEpochMilli(t1).atZone(ZoneId.of("UTC"));
      ZonedDateTime time2 = Instant.ofEpochMilli(t2).atZone(ZoneId.of("UTC"));

      String time1Formatted = time1.format(ElasticTimeUtil.formatterWithZone);
      String time2Formatted = time2.format(ElasticTimeUtil.formatterWithZone);

      BoolQuery.Builder mainQueryBuilder = new BoolQuery.Builder();

      // The range is half-open, [t1, t2), so a message exactly at t2 falls into the next call's
      // range when ranges are chained.
      mainQueryBuilder.must(_1 -> _1.range(_2 -> _2.field("time").gte(JsonData.of(time1Formatted))
          .lt(JsonData.of(time2Formatted))));

      if (exporterFilter != null) {
        // Values within one field are combined with OR by the terms query, while each field filter
        // is a separate must, so exporters, severities and facilities are combined with AND.
        List<FieldValue> exporterFilterList = Arrays.asList(exporterFilter).stream().map(m -> FieldValue.of(m))
            .collect(Collectors.toList());
        mainQueryBuilder.must(_1 -> _1.terms(_2 -> _2.field("exporter")
            .terms(_3 -> _3.value(exporterFilterList))));
      }
      if (severityFilter != null) {
        List<FieldValue> severityFilterList = Arrays.asList(severityFilter).stream().map(m -> FieldValue.of(m))
            .collect(Collectors.toList());
        mainQueryBuilder.must(_1 -> _1.terms(_2 -> _2.field("severity")
            .terms(_3 -> _3.value(severityFilterList))));
      }
      if (facilityFilter != null) {
        List<FieldValue> facilityFilterList = Arrays.asList(facilityFilter).stream().map(m -> FieldValue.of(m))
            .collect(Collectors.toList());
        mainQueryBuilder.must(_1 -> _1.terms(_2 -> _2.field("facility")
            .terms(_3 -> _3.value(facilityFilterList))));
      }
      if (message != null) {
        // Each whitespace-separated word becomes its own must clause, so every word has to appear;
        // "link down" needs both "link" and "down".
        String[] words = message.split("\\s+");

        for (String word : words) {
          if (!wildcard) {
            mainQueryBuilder.must(_1 -> _1.match(_2 -> _2.field("message").query(word)));
          } else {
            // In wildcard mode each word is lowercased and wrapped in asterisks, so "Eth0" becomes
            // "*eth0*" and matches text containing it.
            mainQueryBuilder.must(_1 -> _1.wildcard(_2 -> _2.field("message").wildcard("*" + word.toLowerCase() + "*")));
          }
        }
      }

      Aggregation.Builder aggregation1Builder = new Aggregation.Builder();
      Aggregation.Builder.ContainerBuilder aggregation1 = aggregation1Builder
          .dateHistogram(_0 -> _0.fixedInterval(Time.of(_2 -> _2.time((int) sample + "ms"))).field("time"));
      Aggregation.Builder exporterAggBuilder = new Aggregation.Builder();
      // Only the 100 largest exporter buckets per time bucket, and 100 severities per exporter,
      // are returned; the rest are dropped from the statistics.
      Aggregation.Builder.ContainerBuilder exporterAgg = exporterAggBuilder
          .terms(_1 -> _1.field("exporter").size(100));
      Aggregation.Builder severityAggBuilder = new Aggregation.Builder();
      Aggregation.Builder.ContainerBuilder severityAgg = severityAggBuilder
          .terms(_1 -> _1.field("severity").size(100));
      Aggregation.Builder countAggBuilder = new Aggregation.Builder();
      // Every document has an _index value, so value_count on it gives the number of documents in
      // each severity bucket.
      Aggregation.Builder.ContainerBuilder countAgg = countAggBuilder
          .valueCount(_1 -> _1.field("_index"));
      // The nesting is dataOverTime, then by_exporter, then by_severity, then count; the reading
      // loops below look these names up, so both places must change together.
      severityAgg.aggregations("count", countAgg.build());
      exporterAgg.aggregations("by_severity", severityAgg.build());
      aggregation1.aggregations("by_exporter", exporterAgg.build());
      requestBuilder.aggregations("dataOverTime", aggregation1.build());
      requestBuilder.query(mainQueryBuilder.build()._toQuery());
      requestBuilder.index(indexNames);
      // Size 0 returns no hits, only the aggregations.
      requestBuilder.size(0);

      SearchRequest request = requestBuilder.build();
      SearchResponse<Object> response = client.search(request, Object.class);

      List<SyslogStatistic> data = new LinkedList<SyslogStatistic>();

      // Stays true until some bucket has a positive count, so an empty histogram also allows the
      // wildcard retry.
      boolean shouldWildcard = true;

      DateHistogramAggregate aggregate = response.aggregations()
          .get("dataOverTime")
          .dateHistogram();

      for (DateHistogramBucket bucket : aggregate.buckets().array()) {
        Date bucketTime = new Date(ElasticTimeUtil.getTimeInMilisEventlog(bucket.keyAsString()));

        // sterms and lterms assume exporter comes back as string terms and severity as long terms.
        // Any other kind makes the accessor throw, and the catch below then returns an empty list.
        StringTermsAggregate exporterRes = bucket.aggregations().get("by_exporter").sterms();

        for (StringTermsBucket exporterBucket : exporterRes.buckets().array()) {
          LongTermsAggregate severityRes = exporterBucket.aggregations().get("by_severity").lterms();

          for (LongTermsBucket severityBucket : severityRes.buckets().array()) {
            // value_count is returned as a double and is truncated to long.
            long count = (long) severityBucket.aggregations().get("count").valueCount().value();

            if (count > 0) {
              shouldWildcard = false;
            }

            SyslogStatistic result = new SyslogStatistic();

            result.setTime(bucketTime);
            result.setExporter(IPAddressFactory.createAddress(exporterBucket.key().stringValue()));
            result.setSeverity((int) severityBucket.key());
            result.setCount(count);

            data.add(result);
          }
        }
      }

      // The retry happens only when a message was given, the search was exact, and nothing was
      // counted. The retry passes wildcard true, so it returns at this check and recursion stops
      // after one level.
      if (!shouldWildcard || wildcard || message == null) {
        return data;
      }

      return syslogMessageCount(t1, t2, sample, exporters, severities, facilities, message, true);
    } catch (Exception e) {
      logger.error("Error getting syslog message count", e);
    }

    return new LinkedList<SyslogStatistic>();
  }

  /**
   * Splits the range into three parts and appends their statistics in order: raw messages in [t1,
   * sampleStart) as one entry per exporter and severity stamped t1, sums from
   * severity_exporter_counter_ documents in [sampleStart, sampleEnd) per histogram bucket, and raw
   * messages in [sampleEnd, t2) stamped sampleEnd. The same exporter and severity can therefore
   * appear in up to three kinds of entries. Facility and message filters do not apply here.
   */
  public List<SyslogStatistic> syslogMixedCount(long t1, long t2, long sampleStart, long sampleEnd, long sample,
      String exporters, String severities) {
    try {
      ElasticsearchClient client = MultilogElasticConnectionProvider.getInstance().getClusterClient(0);

      final String[] exporterFilter = exporters == null ? null : exporters.split(",");
      final String[] severityFilter = severities == null ? null : severities.split(",");

      Date time1 = new Date(t1);
      Date time2 = new Date(t2);

      // Sample start and end times (which are full intervals)
      Date sampleTime1 = new Date(sampleStart);
      Date sampleTime2 = new Date(sampleEnd);

      // First part is from messages, aggregated per exporter and severity
      List<SyslogStatistic> data = new LinkedList<SyslogStatistic>();

      // First messages
      List<String> indexNames = getIndexNames("syslog_message_", t1, sampleStart);

      if (indexNames != null) {
        SearchRequest.Builder requestBuilder = new SearchRequest.Builder();

        Aggregation.Builder exporterAggBuilder = new Aggregation.Builder();
        // The term limits here are 1000, unlike the 100 used by syslogMessageCount.
        Aggregation.Builder.ContainerBuilder exporterAgg = exporterAggBuilder.terms(_1 -> _1.field("exporter").size(1000));
        Aggregation.Builder severityAggBuilder = new Aggregation.Builder();
        Aggregation.Builder.ContainerBuilder severityAgg = severityAggBuilder.terms(_1 -> _1.field("severity").size(1000));
        Aggregation.Builder countAggBuilder = new Aggregation.Builder();
        Aggregation.Builder.ContainerBuilder countAgg = countAggBuilder.valueCount(_1 -> _1.field("_index"));

        severityAgg.aggregations("count", countAgg.build());
        exporterAgg.aggregations("by_severity", severityAgg.build());

        // The range is wrapped in its own bool query and then added as a must, which filters the
        // same as a plain range clause.
        BoolQuery timeRangeQuery = BoolQuery.of(_1 -> _1.must(
            _2 -> _2.range(_3 -> _3.field("time").gte(JsonData.of(time1)).lt(JsonData.of(sampleTime1)))));

        BoolQuery.Builder sampleQuery1 = new BoolQuery.Builder();

        sampleQuery1.must(timeRangeQuery._toQuery());

        if (exporterFilter != null) {
          List<FieldValue> exporterFilterList = Arrays.asList(exporterFilter).stream().map(m -> FieldValue.of(m))
              .collect(Collectors.toList());
          sampleQuery1.must(_1 -> _1.terms(_2 -> _2.field("exporter")
              .terms(_3 -> _3.value(exporterFilterList))));
        }

        if (severityFilter != null) {
          List<FieldValue> severityFilterList = Arrays.asList(severityFilter).stream().map(m -> FieldValue.of(m))
              .collect(Collectors.toList());
          sampleQuery1.must(_1 -> _1.terms(_2 -> _2.field("severity")
              .terms(_3 -> _3.value(severityFilterList))));
        }

        requestBuilder.query(sampleQuery1.build()._toQuery());
        requestBuilder.size(0);
        requestBuilder.aggregations("by_exporter", exporterAgg.build());
        requestBuilder.index(indexNames);

        SearchResponse<Object> searchResponse = client.search(requestBuilder.build(), Object.class);

        StringTermsAggregate exporterRes = searchResponse.aggregations().get("by_exporter").sterms();

        for (StringTermsBucket exporterBucket : exporterRes.buckets().array()) {
          LongTermsAggregate severityRes = exporterBucket.aggregations().get("by_severity").lterms();

          for (LongTermsBucket severityBucket : severityRes.buckets().array()) {
            long count = (long) severityBucket.aggregations().get("count").valueCount().value();

            SyslogStatistic result = new SyslogStatistic();

            // The head has no histogram, so its counts are stamped with t1 rather than with a
            // bucket time.
            result.setTime(time1);
            result.setExporter(IPAddressFactory.createAddress(exporterBucket.key().stringValue()));
            result.setSeverity((int) severityBucket.key());
            result.setCount(count);

            data.add(result);
          }
        }
      }

      // Counter documents are searched by time, exporter and severity and carry a numeric count
      // field that is summed below.
      List<String> indexNames2 = getIndexNames("severity_exporter_counter_", sampleStart, sampleEnd);

      if (indexNames2 != null) {
        BoolQuery.Builder sampleQuery2 = new BoolQuery.Builder();
        sampleQuery2
            .must(_1 -> _1.range(_2 -> _2.field("time").gte(JsonData.of(sampleTime1)).lt(JsonData.of(sampleTime2))));

        if (exporterFilter != null) {
          List<FieldValue> exporterFilterList = Arrays.asList(exporterFilter).stream().map(m -> FieldValue.of(m))
              .collect(Collectors.toList());
          sampleQuery2.must(_1 -> _1.terms(_2 -> _2.field("exporter")
              .terms(_3 -> _3.value(exporterFilterList))));
        }
        if (severityFilter != null) {
          List<FieldValue> severityFilterList = Arrays.asList(severityFilter).stream().map(m -> FieldValue.of(m))
              .collect(Collectors.toList());
          sampleQuery2.must(_1 -> _1.terms(_2 -> _2.field("severity")
              .terms(_3 -> _3.value(severityFilterList))));
        }

        Aggregation.Builder aggregation1Builder = new Aggregation.Builder();
        // The same fixed interval as the raw path is used, so the buckets line up with the
        // sample-aligned sampleStart and sampleEnd.
        Aggregation.Builder.ContainerBuilder aggregation1 = aggregation1Builder
            .dateHistogram(_0 -> _0.fixedInterval(Time.of(_2 -> _2.time((int) sample + "ms"))).field("time"));
        Aggregation.Builder exporterAggBuilder = new Aggregation.Builder();
        Aggregation.Builder.ContainerBuilder exporterAgg2 = exporterAggBuilder
            .terms(_1 -> _1.field("exporter").size(1000));
        Aggregation.Builder severityAggBuilder = new Aggregation.Builder();
        Aggregation.Builder.ContainerBuilder severityAgg2 = severityAggBuilder
            .terms(_1 -> _1.field("severity").size(1000));
        Aggregation.Builder sumAggBuilder = new Aggregation.Builder();
        // Each counter document already holds a count, so a sum replaces the value_count used on
        // raw messages.
        Aggregation.Builder.ContainerBuilder sumAgg = sumAggBuilder
            .sum(_1 -> _1.field("count"));
        severityAgg2.aggregations("sum", sumAgg.build());
        exporterAgg2.aggregations("by_severity", severityAgg2.build());
        aggregation1.aggregations("by_exporter", exporterAgg2.build());

        SearchRequest.Builder request2Builder = new SearchRequest.Builder();
        request2Builder.aggregations("dataOverTime", aggregation1.build());
        request2Builder.index(indexNames2);
        request2Builder.size(0);
        request2Builder.query(sampleQuery2.build()._toQuery());

        SearchResponse<Object> searchResponse2 = client.search(request2Builder.build(), Object.class);

        DateHistogramAggregate dateHistogramAggregate = searchResponse2.aggregations().get("dataOverTime")
            .dateHistogram();

        for (DateHistogramBucket bucket : dateHistogramAggregate.buckets().array()) {
          Date bucketTime = new Date(ElasticTimeUtil.getTimeInMilisEventlog(bucket.keyAsString()));

          StringTermsAggregate exporterRes2 = bucket.aggregations().get("by_exporter").sterms();

          for (StringTermsBucket exporterBucket : exporterRes2.buckets().array()) {
            LongTermsAggregate severityRes2 = exporterBucket.aggregations().get("by_severity").lterms();

            for (LongTermsBucket severityBucket : severityRes2.buckets().array()) {

              // The sum is a double and is truncated to long.
              long sum = (long) severityBucket.aggregations().get("sum").sum().value();

              final IPAddress exporter = IPAddressFactory.createAddress(exporterBucket.key().stringValue());
              final int severity = (int) severityBucket.key();

              SyslogStatistic result = new SyslogStatistic();

              result.setTime(bucketTime);
              result.setExporter(exporter);
              result.setSeverity(severity);
              result.setCount(sum);

              data.add(result);
            }
          }
        }
      }

      // Last part is from messages, aggregated
      List<String> indexNames3 = getIndexNames("syslog_message_", sampleEnd, t2);

      // When no tail index exists, the head and middle results are returned as they are.
      if (indexNames3 == null) {
        return data;
      }

      SearchRequest.Builder request3Builder = new SearchRequest.Builder();

      Aggregation.Builder exporterAggBuilder = new Aggregation.Builder();
      Aggregation.Builder.ContainerBuilder exporterAgg3 = exporterAggBuilder
          .terms(_1 -> _1.field("exporter").size(1000));
      Aggregation.Builder severityAggBuilder = new Aggregation.Builder();
      Aggregation.Builder.ContainerBuilder severityAgg3 = severityAggBuilder
          .terms(_1 -> _1.field("severity").size(1000));
      Aggregation.Builder countAggBuilder = new Aggregation.Builder();
      Aggregation.Builder.ContainerBuilder countAgg3 = countAggBuilder
          .valueCount(_1 -> _1.field("_index"));
      severityAgg3.aggregations("count", countAgg3.build());
      exporterAgg3.aggregations("by_severity", severityAgg3.build());

      // When t2 is a multiple of sample, sampleEnd equals t2 and this range is empty.
      BoolQuery timeRangeQuery3 = BoolQuery.of(_1 -> _1.must(
          _2 -> _2.range(_3 -> _3.field("time").gte(JsonData.of(sampleTime2)).lt(JsonData.of(time2)))));
      BoolQuery.Builder sampleQuery3Builder = new BoolQuery.Builder();

      sampleQuery3Builder.must(timeRangeQuery3._toQuery());

      if (exporterFilter != null) {
        List<FieldValue> exporterFilterList = Arrays.asList(exporterFilter).stream().map(m -> FieldValue.of(m))
            .collect(Collectors.toList());
        sampleQuery3Builder.must(_1 -> _1.terms(_2 -> _2.field("exporter")
            .terms(_3 -> _3.value(exporterFilterList))));
      }

      if (severityFilter != null) {
        List<FieldValue> severityFilterList = Arrays.asList(severityFilter).stream().map(m -> FieldValue.of(m))
            .collect(Collectors.toList());
        sampleQuery3Builder.must(_1 -> _1.terms(_2 -> _2.field("severity")
            .terms(_3 -> _3.value(severityFilterList))));
      }

      request3Builder.query(sampleQuery3Builder.build()._toQuery());
      request3Builder.size(0);
      request3Builder.aggregations("by_exporter", exporterAgg3.build());
      request3Builder.index(indexNames3);

      SearchResponse<Object> searchResponse3 = client.search(request3Builder.build(), Object.class);

      StringTermsAggregate exporterRes = searchResponse3.aggregations().get("by_exporter").sterms();

      for (StringTermsBucket exporterBucket : exporterRes.buckets().array()) {
        // The severity aggregation is read as either string or long terms; any other kind skips
        // that exporter. A non-numeric string key makes parseInt throw, and the catch then
        // discards all three parts.
        if (exporterBucket.aggregations().get("by_severity").isSterms()) {
          StringTermsAggregate severityRes = exporterBucket.aggregations().get("by_severity").sterms();

          for (StringTermsBucket severityBucket : severityRes.buckets().array()) {
            long count = (long) severityBucket.aggregations().get("count").valueCount().value();

            SyslogStatistic result = new SyslogStatistic();

            // Tail counts are stamped with sampleEnd, the start of the partial last interval.
            result.setTime(sampleTime2);
            result.setExporter(IPAddressFactory.createAddress(exporterBucket.key().stringValue()));
            result.setSeverity(Integer.parseInt(severityBucket.key().stringValue()));
            result.setCount(count);

            data.add(result);
          }
        } else if (exporterBucket.aggregations().get("by_severity").isLterms()) {
          LongTermsAggregate severityRes = exporterBucket.aggregations().get("by_severity").lterms();

          for (LongTermsBucket severityBucket : severityRes.buckets().array()) {
            long count = (long) severityBucket.aggregations().get("count").valueCount().value();

            SyslogStatistic result = new SyslogStatistic();

            result.setTime(sampleTime2);
            result.setExporter(IPAddressFactory.createAddress(exporterBucket.key().stringValue()));
            result.setSeverity((int) severityBucket.key());
            result.setCount(count);

            data.add(result);
          }
        }
      }

      return data;
    } catch (Exception e) {
      logger.error("Error getting syslog message count", e);
    }

    return new LinkedList<SyslogStatistic>();
  }

  /**
   * Chooses mixed counting from counters, or raw message counting, from the filters and the sample
   * size, after aligning the range to sample multiples.
   */
  public List<SyslogStatistic> syslogStatistic(long t1, long t2, long sample, String exporters, String severities,
      String facilities, String message) {

    // Pre-aggregated counters are used only without facility or message filters and
    // when the sample covers at least one aggregation interval
    boolean mixedCount = SystemUtils.isRegularContext() ? (facilities == null && message == null)
        && sample >= 60 * 1000 * AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval()
        : false;

    // Align the range to whole sample intervals
    long sampleT = t1;

    // Rounds t1 up to the next multiple of sample: t1 = 1000 and sample = 300 give 1000 % 300 =
    // 100 and sampleT = 1200. A sample of 0 throws ArithmeticException here, and nothing in this
    // method catches it.
    if (t1 % sample > 0) {
      sampleT = t1 + (sample - t1 % sample);
    }

    // Start of first whole aggregation interval
    final long sampleStart = sampleT;

    // End of last whole aggregation interval
    long sampleEnd = t2 - (t2 % sample);

    // With t1 = 1000, t2 = 1100 and sample = 300, sampleStart is 1200 and sampleEnd is 900, so no
    // whole interval fits and raw counting is used. Equal values still take the mixed path with an
    // empty middle.
    if (mixedCount && sampleStart <= sampleEnd) {
      return syslogMixedCount(t1, t2, sampleStart, sampleEnd, sample, exporters, severities);
    }

    // wildcard starts as false, so an unmatched message text gets one wildcard retry.
    return syslogMessageCount(t1, t2, sample, exporters, severities, facilities, message, false);
  }

  // Get one syslog message by a matching pattern
  public SyslogMessage getSyslogMessageByRegex(Date start, Date end, IPAddress exp, String regex) {
    // A null or empty pattern returns null before any index lookup or search.
    if (regex == null || regex.isEmpty()) {
      return null;
    }

    ElasticsearchClient client = MultilogElasticConnectionProvider.getInstance().getClusterClient(0);

    try {
      List<String> indexNames = getIndexNames("syslog_message_", start.getTime(), end.getTime());

      if (indexNames == null) {
        return null;
      }

      SearchRequest.Builder requestBuilder = new SearchRequest.Builder();

      requestBuilder.index(indexNames);

      BoolQuery.Builder boolQueryBuilder = new BoolQuery.Builder();

      // This range excludes start and includes end, the reverse of the half-open ranges used for
      // counting.
      boolQueryBuilder.must(RangeQuery.of(_2 -> _2.field("time").gt(JsonData.of(start)).lte(JsonData.of(end)))
          ._toQuery());
      boolQueryBuilder.must(RegexpQuery.of(_2 -> _2.field("message").value(regex))
          ._toQuery());

      if (exp != null) {
        // A /32 address is matched as one exact exporter term, and any other mask as a range from
        // the subnet's first to last address.
        if (exp.getMask() == 32) {
          List<FieldValue> value = Arrays.asList(FieldValue.of(exp.toString()));
          boolQueryBuilder.must(
              TermsQuery.of(_1 -> _1.terms(_2 -> _2.value(value)).field("exporter"))._toQuery());
        } else {
          boolQueryBuilder.must(RangeQuery.of(_1 -> _1.field("exporter").gte(JsonData.of(exp.getFirst()))
              .lte(JsonData.of(exp.getLast())))._toQuery());
        }
      }

      requestBuilder.query(boolQueryBuilder.build()._toQuery());
      // Only one hit is fetched, and with no sort given it is the first in Elasticsearch's default
      // order.
      requestBuilder.size(1);

      SearchResponse<Object> response = client.search(requestBuilder.build(), Object.class);

      Iterator<Hit<Object>> iterator = response.hits().hits().iterator();

      if (iterator.hasNext()) {
        final Hit<Object> hit = iterator.next();
        // The cast relies on Object-typed sources being deserialized as LinkedHashMap; any other
        // shape, or a missing field below, throws and yields null.
        final Map<String, Object> map = (LinkedHashMap<String, Object>) hit.source();

        SyslogMessage mess = new SyslogMessage();

        mess.setExporterAddress(IPAddressFactory.createAddress(map.get("exporter").toString()));
        mess.setFacility(Integer.parseInt(map.get("facility").toString()));
        mess.setSeverity(Integer.parseInt(map.get("severity").toString()));
        mess.setMessage(map.get("message").toString());
        // The time is parsed with Instant.parse, while getSyslogMessages uses ElasticTimeUtil for
        // the same field.
        mess.setTime(Date.from(Instant.parse(map.get("time").toString())));

        return mess;
      }
    } catch (Exception e) {
      logger.error("Error getting syslog messages", e);
    }

    return null;
  }

  // Check if any syslogs have been received from an exporter in the given time
  // interval
  public boolean hasReceivedSyslogFromExporter(Date start, Date end, IPAddress exp) {
    ElasticsearchClient client = MultilogElasticConnectionProvider.getInstance().getClusterClient(0);

    try {
      List<String> indexNames = getIndexNames("syslog_message_", start.getTime(), end.getTime());
      if (indexNames == null) {
        return false;
      }

      SearchRequest.Builder requestBuilder = new SearchRequest.Builder();

      requestBuilder.index(indexNames);

      BoolQuery.Builder boolQueryBuilder = new BoolQuery.Builder();

      boolQueryBuilder.must(_1 -> _1.range(_2 -> _2.field("time").gt(JsonData.of(start)).lte(JsonData.of(end))));
      // An exact term on the address string; a null exp throws inside the try and gives false.
      boolQueryBuilder.must(_1 -> _1.term(_2 -> _2.field("exporter").value(FieldValue.of(exp.toString()))));
      requestBuilder.query(boolQueryBuilder.build()._toQuery());
      // One hit is enough to answer the question, so no more are fetched.
      requestBuilder.size(1);

      SearchResponse<Object> response = client.search(requestBuilder.build(), Object.class);

      if (response.hits().hits().size() <= 0) {
        return false;
      }

      return true;
    } catch (Exception e) {
      logger.error("Error getting syslog messages", e);
    }

    return false;
  }

  // Check if any syslogs have been received from a subnet in the given time
  // interval
  public boolean hasReceivedSyslogFromSubnet(Date start, Date end, IPAddress firstAddress, IPAddress lastAddress) {
    ElasticsearchClient client = MultilogElasticConnectionProvider.getInstance().getClusterClient(0);

    try {
      List<String> indexNames = getIndexNames("syslog_message_", start.getTime(), end.getTime());
      if (indexNames == null) {
        return false;
      }

      SearchRequest.Builder requestBuilder = new SearchRequest.Builder();

      requestBuilder.index(indexNames);

      BoolQuery.Builder boolQueryBuilder = new BoolQuery.Builder();

      boolQueryBuilder.must(_1 -> _1.range(_2 -> _2.field("time").gt(JsonData.of(start)).lte(JsonData.of(end))));
      boolQueryBuilder.must(_1 -> _1.range(_2 -> _2.field("exporter").gte(JsonData.of(firstAddress.toString()))
          .lte(JsonData.of(lastAddress.toString()))));

      requestBuilder.query(boolQueryBuilder.build()._toQuery());
      requestBuilder.size(1);

      SearchResponse<Object> response = client.search(requestBuilder.build(), Object.class);

      if (response.hits().hits().size() <= 0) {
        return false;
      }

      return true;
    } catch (Exception e) {
      logger.error("Error getting syslog messages", e);
    }

    return false;
  }

  // Filters by time range, exporters, severities, facilities and message text,
  // sorted by time descending
  public List<SyslogMessage> getSyslogMessages(Date start,
      Date end,
      Collection<IPAddress> exp,
      Collection<Integer> sev,
      Collection<Integer> fac,
      String text,
      int pageSize,
      int offset,
      boolean wildcard) throws IOException {
    ElasticsearchClient client = MultilogElasticConnectionProvider.getInstance().getClusterClient(0);

    try {
      List<SyslogMessage> results = new ArrayList<SyslogMessage>();

      // start and end are dereferenced here, so a null throws inside the try and the method
      // returns an empty list.
      List<String> indexNames = getIndexNames("syslog_message_", start.getTime(), end.getTime());

      if (indexNames == null) {
        return new LinkedList<SyslogMessage>();
      }

      SearchRequest.Builder requestBuilder = new SearchRequest.Builder();

      requestBuilder.index(indexNames);

      BoolQuery.Builder boolQueryBuilder = new BoolQuery.Builder();

      if (start != null && end != null) {
        // Both ends are inclusive here.
        boolQueryBuilder.must(_1 -> _1.range(_2 -> _2.field("time").gte(JsonData.of(start)).lte(JsonData.of(end))));
      }

      if (exp != null) {
        // A non-null but empty collection produces a terms query with no values, which matches no
        // documents.
        List<FieldValue> expList = new LinkedList<FieldValue>();

        for (IPAddress ipAddress : exp) {
          expList.add(FieldValue.of(ipAddress.toString()));
        }

        boolQueryBuilder.must(_1 -> _1.terms(_2 -> _2.field("exporter")
            .terms(_3 -> _3.value(expList))));
      }

      if (sev != null) {
        // Severities and facilities are sent as numbers, unlike the string values split from the
        // comma lists in the counting methods.
        List<FieldValue> list = sev.stream().map(m -> FieldValue.of(m.intValue()))
            .collect(Collectors.toList());
        boolQueryBuilder.must(_1 -> _1.terms(
            _2 -> _2.field("severity").terms(
                _3 -> _3.value(list))));
      }

      if (fac != null) {
        List<FieldValue> list = fac.stream().map(m -> FieldValue.of(m.intValue()))
            .collect(Collectors.toList());
        boolQueryBuilder.must(_1 -> _1.terms(
            _2 -> _2.field("facility").terms(
                _3 -> _3.value(list))));
      }

      if (text != null && !text.isEmpty()) {
        String[] words = text.split("\\s+");

        for (String word : words) {
          if (!wildcard) {
            boolQueryBuilder.must(_1 -> _1.match(_2 -> _2.field("message").query(word)));
          } else {
            boolQueryBuilder.must(_1 -> _1.wildcard(_2 -> _2.field("message").wildcard("*" + word.toLowerCase() + "*")));
          }
        }
      }

      requestBuilder.query(boolQueryBuilder.build()._toQuery());
      // Newest messages come first, so offset counts back from end.
      requestBuilder.sort(_1 -> _1
          .field(_2 -> _2
              .field("time")
              .order(SortOrder.Desc)));

      // With pageSize 0 or less offset is ignored and the whole window is returned, up to the
      // index's result window of 10000 hits.
      if (pageSize > 0) {
        // A from plus size beyond the index result window makes the search fail, and the catch
        // returns an empty list.
        requestBuilder.from(offset);
        requestBuilder.size(pageSize);
      } else {
        requestBuilder.size(10000);
      }

      SearchResponse<Object> searchResponse = client.search(requestBuilder.build(), Object.class);

      for (Hit<Object> hit : searchResponse.hits().hits()) {
        // The source is read as a map, and a missing exporter, facility, severity, message or time
        // field throws; the catch then returns an empty list for the whole page.
        final Map<String, Object> map = (LinkedHashMap<String, Object>) hit.source();
        
        SyslogMessage mess = new SyslogMessage();

        mess.setExporterAddress(IPAddressFactory.createAddress(map.get("exporter").toString()));
        mess.setFacility(Integer.parseInt(map.get("facility").toString()));
        mess.setSeverity(Integer.parseInt(map.get("severity").toString()));
        mess.setMessage(map.get("message").toString());
        mess.setTime(new Date(ElasticTimeUtil.getTimeInMilisEventlog(map.get("time").toString())));

        results.add(mess);
      }

      // If nothing matched the exact words, retry with wildcard matching
      if (results.size() != 0 || (wildcard || text == null || text.isEmpty())) {
        return results;
      }

      // The retry keeps the same page size and offset and returns at the check above because
      // wildcard is then true, so at most one retry runs.
      return getSyslogMessages(start, end, exp, sev, fac, text, pageSize, offset, true);
    } catch (Exception e) {
      // All failures, including those of the retry, end in an empty list rather than an exception.
      logger.error("Error getting syslog messages", e);
    }

    return new LinkedList<SyslogMessage>();
  }
}
