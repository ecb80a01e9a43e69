/*
 * Caches, per grain index kind, a map from calendar day to Elasticsearch index name, and turns
 * date ranges into the index names a query should search. Each cache miss asks an
 * ElasticIndexManager built on the shared 8.x client for that kind's indices; entries expire six
 * hours after loading or when clearCache is called. Short ranges resolve day by day, preferring
 * the finest grain present, while long ranges fall back to monthly wildcard patterns on the
 * coarsest grain.
 */
package rs.zendenix.icmynet.model.elastic;

import co.elastic.clients.elasticsearch.ElasticsearchClient;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.elasticsearch.client.RestClient;

import rs.zendenix.icmynet.elastic.ElasticConnectionProvider;
import rs.zendenix.icmynet.elastic.ElasticGrainIndices;
import rs.zendenix.icmynet.manager.elastic.ElasticIndexManager;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;
import rs.zendenix.icmynet.utility.elastic.ElasticTimeUtil;

public class NetflowIndicesCache {

	/**
	 * Size limit equals the number of grain kinds, so every kind can be cached at once.
	 */
	private LoadingCache<ElasticGrainIndices, Map<LocalDate, String>> cache = CacheBuilder
			.newBuilder().maximumSize(ElasticGrainIndices.values().length)
			.expireAfterWrite(6, TimeUnit.HOURS)
			.build(new CacheLoader<ElasticGrainIndices, Map<LocalDate, String>>() {

				@Override
				public Map<LocalDate, String> load(ElasticGrainIndices key)
						throws Exception {
					ElasticsearchClient client = ElasticConnectionProvider
							.ecpInstance.getClient8x();
					RestClient restClient = ElasticConnectionProvider
							.ecpInstance.getRestClient8x();
					ElasticIndexManager eim = new ElasticIndexManager(client,
							restClient);

					return eim.getNetflowIndicesWithDates(key);
				}

			});

	/**
	 * The holder class is initialised on the first get() call, which creates the single instance
	 * lazily without explicit locking.
	 */
	private static class LazyHolder {
		static final NetflowIndicesCache INSTANCE = new NetflowIndicesCache();
	}

	private NetflowIndicesCache() {

	}

	public static NetflowIndicesCache get() {
		return LazyHolder.INSTANCE;
	}

	public synchronized void clearCache() {
		cache.invalidateAll();
	}

	/**
	 * Parses both strings with ElasticTimeUtil.formatter; if either is null the result is an empty
	 * array.
	 */
	public String[] getIndexList(String fromDate, String toDate) {
		if (fromDate != null && toDate != null) {
			LocalDate from = LocalDate.parse(fromDate,
					ElasticTimeUtil.formatter);
			LocalDate to = LocalDate.parse(toDate, ElasticTimeUtil.formatter);

			return getIndexList(from, to);
		}

		return new String[0];
	}

	/**
	 * The range is inclusive of both ends: start equal to end gives daysBetween 1.
	 */
	public String[] getIndexList(LocalDate start, LocalDate end) {
		List<String> result = new ArrayList<>();

		long daysBetween = ChronoUnit.DAYS.between(start, end) + 1;
		// Under 180 days each day is looked up, and days with no index are skipped, so the result
		// may be shorter than the range or empty.
		if (daysBetween < 180) {
			LocalDate from = start;
			LocalDate to = end;

			while (from.isBefore(to) || from.isEqual(to)) {
				String indexForDate = getIndexForDate(from);
				if (indexForDate != null)
					result.add(indexForDate);
				from = from.plusDays(1);
			}
		} else {
			// Both ends snap to day 1 so the loop emits one pattern per calendar month touched,
			// including partial start and end months.
			LocalDate from = start.withDayOfMonth(1);
			LocalDate to = end.withDayOfMonth(1);

			while (from.isBefore(to) || from.isEqual(to)) {
				// Pattern is the G3 index name, the year, the two-digit month (month 3 becomes
				// "03") and a trailing wildcard.
				result.add(ElasticGrainIndices.NETFLOW_G3.getIndexName()
						+ from.getYear()
						+ String.format("%02d", from.getMonthValue()) + "*");
				from = from.plusMonths(1);
			}

		}

		return result.toArray(new String[0]);
	}

	/**
	 * Picks the G1 kind matching an aggregation interval of 5 or 1, then checks G1, G2 and G3 in
	 * that order and returns the first index holding the date, else null.
	 */
	private String getIndexForDate(LocalDate date) {
		Map<LocalDate, String> indexG1 = null;

		if (AggregationIntervalConfigurationProvider.getInstance()
				.getAggregationInterval() == 5)
			indexG1 = cache.getUnchecked(ElasticGrainIndices.NETFLOW_G1_5);
		else if (AggregationIntervalConfigurationProvider.getInstance()
				.getAggregationInterval() == 1)
			indexG1 = cache.getUnchecked(ElasticGrainIndices.NETFLOW_G1_1);

		Map<LocalDate, String> indexG2 = cache
				.getUnchecked(ElasticGrainIndices.NETFLOW_G2);
		Map<LocalDate, String> indexG3 = cache
				.getUnchecked(ElasticGrainIndices.NETFLOW_G3);

		if (indexG1.containsKey(date)) {
			return indexG1.get(date);
		} else if (indexG2.containsKey(date)) {
			return indexG2.get(date);
		} else if (indexG3.containsKey(date)) {
			return indexG3.get(date);
		} else {
			return null;
		}
	}

}
