/*
 * Builds Elasticsearch index names that cover a date range for a grain, and turns netflow totals
 * into rates and readable strings. The String overload of getIndexList parses both dates and hands
 * them to the LocalDate overload. That overload lists one name per day, or one wildcard per month
 * once the span reaches 180 days. The throughput helpers scale byte, packet or flow values by unit
 * and interval. getMinimalSample maps index names back to sample periods, and it reads the
 * configured aggregation interval from the shared provider singleton.
 */
package rs.zendenix.icmynet.manager;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rs.zendenix.icmynet.elastic.ElasticGrainIndices;
import rs.zendenix.icmynet.elastic.MeasurementUnits;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;
import rs.zendenix.icmynet.utility.elastic.ElasticCalculationUtil;
import rs.zendenix.icmynet.utility.elastic.ElasticTimeUtil;

public class ElasticIndexUtils {
	public static final String ELASTIC_DEFAULT_DATE_FORMAT = "strict_date_optional_time";
	public static final String ELASTIC_8x_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	public static final String ALL_NETFLOW_INDICES = "netflow_g*";
	public static final String INDEX_SUFFIX_TIME_FORMAT = "yyyyMMdd";

	/**
	 * Calculates list of indices for given grain level and dates<br>
	 * For periods shorter than 180 days one index per day is listed<br>
	 * Otherwise one wildcard index per month is listed<br>
	 * @param elasticGrainTables <code>ElasticGrainIndices</code>, index<br>
	 * @param fromDate Start of the date range<br> 
	 * @param toDate End of the date range<br> 
	 */
	public static String[] getIndexList(ElasticGrainIndices elasticGrainTables, String fromDate, String toDate) {
		// A missing date gives an empty array before any parsing happens.
		if (fromDate == null || toDate == null)
			return new String[] {};
		
		LocalDate from = LocalDate.parse(fromDate, ElasticTimeUtil.formatter);
		LocalDate to = LocalDate.parse(toDate, ElasticTimeUtil.formatter);
		
		return getIndexList(elasticGrainTables, from, to);
	}
	
	/**
	 * Calculates list of indices for given grain level and dates<br>
	 * For periods shorter than 180 days one index per day is listed<br>
	 * Otherwise one wildcard index per month is listed<br>
	 * @param elasticGrainTables <code>ElasticGrainIndices</code>, index<br>
	 * @param from Start of the date range<br> 
	 * @param to End of the date range<br> 
	 */
	public static String[] getIndexList(ElasticGrainIndices elasticGrainTables, LocalDate from, LocalDate to) {
		List<String> indices = new ArrayList<>();
		
		if (from == null || to == null)
			return indices.toArray(new String[indices.size()]);
		// Both ends count, so a range from a day to the same day gives 1. A range of 180 or more
		// inclusive days takes the monthly path below.
		long days = ChronoUnit.DAYS.between(from, to) + 1;
		
		if (days < 180) {
			while (from.isBefore(to) || from.isEqual(to)) {
				// The index prefix is followed by the year and a zero-padded month and day, so
				// month 3, day 5 adds "0305" after the year.
				indices.add(elasticGrainTables.getIndexName() + from.getYear() +  String.format("%02d", from.getMonthValue()) +  String.format("%02d", from.getDayOfMonth()));
				
				from = from.plusDays(1);
			}
			
			return indices.toArray(new String[indices.size()]);
		}
		
		// Moving both ends to the first of their month lets the loop step whole months and still
		// reach a partial last month. A range from mid-January to early August gives eight monthly
		// wildcards.
		from = from.withDayOfMonth(1);
		to = to.withDayOfMonth(1);
		
		while (from.isBefore(to) || from.isEqual(to)) {
			// The trailing asterisk matches every daily index of that month.
			indices.add(elasticGrainTables.getIndexName() + from.getYear() +  String.format("%02d", from.getMonthValue()) + "*");
			
			from = from.plusMonths(1);
		}
		
		return indices.toArray(new String[indices.size()]);
	}
	
	public static double bytesToBps(double value, long secondsInterval) {
		// Bytes per second are multiplied by 8 to give bits. For example, 3000 bytes over 60
		// seconds gives 400 bps.
		return (value / secondsInterval) * 8;
	}
	
	public static double packetsToPps(double value, long secondsInterval) {
		return value / secondsInterval;
	}
	
	public static double flowsToFps(double value, long secondsInterval) {
		return value / secondsInterval;
	}
	
	public static Double getThroughputValue(MeasurementUnits field, double value) {
		// Infinite or NaN inputs are reported as 0.0 instead of being passed through.
		if(Double.isInfinite(value) || Double.isNaN(value))
			return 0.0;
		
		switch (field) {
		case BITS:
			return value * 8;
		case FLOWS: 	
		case PACKETS: 
			return value;
		// Units other than BITS, FLOWS and PACKETS give null here, while getThroughputValuePerSec
		// gives 0.0 for them.
		default:
			return null;
		}
	}
	
	public static Double getThroughputValuePerSec(MeasurementUnits field, double value, long secondInterval) {
		if(Double.isInfinite(value) || Double.isNaN(value))
			return 0.0;
		
		switch (field) {
		case BITS:
			return bytesToBps(value, secondInterval);
		case PACKETS: 
			return packetsToPps(value, secondInterval);
		case FLOWS: 
			return flowsToFps(value, secondInterval);
		default:
			return 0.0;
		}
	}
	
	public static String getThroughputString(MeasurementUnits field, double value) {
		
		// The steps use decimal powers of 1000. For example, 2500000 is divided by 1000000,
		// rounded, and given the "M" prefix before the unit.
		if(value < 1000) {
			return ElasticCalculationUtil.roundDecimalsString(value) + field.getThroughputUnit();
		} else if(value < 1000000) {
			return ElasticCalculationUtil.roundDecimalsString(value / 1000) + "k" + field.getThroughputUnit();
		} else if(value < 1000000000) {
			return ElasticCalculationUtil.roundDecimalsString(value / 1000000) + "M" + field.getThroughputUnit();
		} else if(value < 1000000000000L) {
			return ElasticCalculationUtil.roundDecimalsString(value / 1000000000) + "G" + field.getThroughputUnit();
		} else
			return ElasticCalculationUtil.roundDecimalsString(value / 1000000000000L) + "T" + field.getThroughputUnit();
		
	}
	
	public static String getVolumeString(MeasurementUnits field, double value) {
		
		// The steps use binary powers of 1024. For example, 2048 becomes 2 with the "k" prefix,
		// and 1048576 becomes 1 with "M".
		if(value < 1024) {
			return ElasticCalculationUtil.roundDecimalsString(value) + field.getVolumeUnit();
		} else if(value < 1048576) {
			return ElasticCalculationUtil.roundDecimalsString(value / 1024) + "k" + field.getVolumeUnit();
		} else if(value < 1073741824) {
			return ElasticCalculationUtil.roundDecimalsString(value / 1048576) + "M" + field.getVolumeUnit();
		} else if(value < 1099511627776L) {
			return ElasticCalculationUtil.roundDecimalsString(value / 1073741824) + "G" + field.getVolumeUnit();
		} else
			return ElasticCalculationUtil.roundDecimalsString(value / 1099511627776L) + "T" + field.getVolumeUnit();
		
	}
	
	public static String getNetflowIndicesWildcard(ElasticGrainIndices egi){
		return egi.getIndexName() + "*";	
	}
	
	// largest sample period of the given indices, falling back to the base grain of the configured aggregation interval
	public static int getMinimalSample(String[] indices) {
		// An empty index array has no max, so the base first-grain period for the configured
		// interval is used. An interval of 5 picks the _5 period, and any other value picks the _1
		// period.
		if(AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5) {
			return Arrays.stream(indices).mapToInt(item -> getSample(item)).max().orElse(ElasticGrainIndices.NETFLOW_G1_5.getPeriodInSeconds());
		} else if(AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 1) {	
			return Arrays.stream(indices).mapToInt(item -> getSample(item)).max().orElse(ElasticGrainIndices.NETFLOW_G1_1.getPeriodInSeconds());
		} else {
			return Arrays.stream(indices).mapToInt(item -> getSample(item)).max().orElse(ElasticGrainIndices.NETFLOW_G1_1.getPeriodInSeconds());
		}
	}
	
	private static int getSample(String indexName) {
		// A name starting with neither the G3 nor the G2 prefix is treated as a first-grain index.
		// Its period then depends on the configured aggregation interval, in the same way as the
		// fallback above.
		if(indexName.startsWith(ElasticGrainIndices.NETFLOW_G3.getIndexName()) ) {
			return ElasticGrainIndices.NETFLOW_G3.getPeriodInSeconds();
		} else if(indexName.startsWith(ElasticGrainIndices.NETFLOW_G2.getIndexName())) {
			return ElasticGrainIndices.NETFLOW_G2.getPeriodInSeconds();
		} 
		
		if(AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5) {
			return ElasticGrainIndices.NETFLOW_G1_5.getPeriodInSeconds();
		} else if(AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 1) {
			return ElasticGrainIndices.NETFLOW_G1_1.getPeriodInSeconds();
		} 
		
		return ElasticGrainIndices.NETFLOW_G1_1.getPeriodInSeconds();
		
	}
}
