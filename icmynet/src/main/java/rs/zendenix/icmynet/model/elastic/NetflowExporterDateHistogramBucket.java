/*
 * Holds one named chart series of time-keyed values, split into a positive map and a negative map,
 * both sorted by epoch-millisecond key, plus display colours and a resolved name. Callers feed
 * bucket values through the three add methods, which sum repeated timestamps, clamp to the map's
 * sign and round; readers then take absolute values per time or the whole maps. Points newer than
 * a recent cutoff copy the latest stored value instead of the incoming one. The add methods share
 * lastGrainPeriodMilis: addToPositiveMap and addToNegativeMap refresh it, while
 * addToPositiveMapWithNegative only reads the last value set.
 */
package rs.zendenix.icmynet.model.elastic;

import java.time.Instant;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.rawdata.NamedObject;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;
import rs.zendenix.icmynet.utility.elastic.ElasticCalculationUtil;
import rs.zendenix.icmynet.utility.elastic.ElasticTimeUtil;

public class NetflowExporterDateHistogramBucket {
	private String name;

	private NamedObject resolvedName;

	private String description;

	/**
	 * Sums per timestamp kept at zero or above by addToPositiveMap; TreeMap ordering lets lastKey
	 * give the newest point.
	 */
	private SortedMap<Long, Double> positiveMap;

	/**
	 * Sums per timestamp kept at zero or below by addToNegativeMap.
	 */
	private SortedMap<Long, Double> negativeMap;

	private String positiveColor;

	private String negativeColor;

	/**
	 * Passed to ElasticCalculationUtil.roundDecimals by both positive adders; starts false in the
	 * constructor.
	 */
	private Boolean twoDecimalPlaces;

	/**
	 * Cutoff in epoch millis: points after it count as still-filling recent intervals; starts at
	 * five minutes before construction.
	 */
	private long lastGrainPeriodMilis = Instant.now().toEpochMilli()
			- 5 * 60 * 1000;

	private static Logger logger = LogManager
			.getLogger(NetflowExporterDateHistogramBucket.class);

	/**
	 * Both maps start empty, so the first add to a map always takes the summing path.
	 */
	public NetflowExporterDateHistogramBucket() {
		super();
		positiveMap = new TreeMap<Long, Double>();
		negativeMap = new TreeMap<Long, Double>();
		twoDecimalPlaces = false;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public NamedObject getResolvedName() {
		return resolvedName;
	}

	public void setResolvedName(NamedObject resolvedName) {
		this.resolvedName = resolvedName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public SortedMap<Long, Double> getPositiveMap() {
		return positiveMap;
	}

	public void setPositiveMap(SortedMap<Long, Double> positive) {
		this.positiveMap = positive;
	}

	/**
	 * Returns the absolute stored value at the time's key, or 0 when that timestamp has no entry.
	 */
	public double getPositiveAbsVal(String time) {
		long mils = ElasticTimeUtil.getTimeInMilis(time);
		return positiveMap.containsKey(mils)
				? Math.abs(positiveMap.get(mils)) : 0;
	}

	/**
	 * Adds value into the positive sum at time, clamped so the stored result is never below zero;
	 * exceptions are caught and logged.
	 */
	public void addToPositiveMap(String time, double value) {
		try {
			long mils = ElasticTimeUtil.getTimeInMilis(time);
			// The cutoff trails now by one minute when the aggregation interval is 1, otherwise by
			// five minutes.
			if (AggregationIntervalConfigurationProvider.getInstance()
					.getAggregationInterval() == 1)
				lastGrainPeriodMilis = Instant.now().toEpochMilli()
						- 1 * 60 * 1000;
			else
				lastGrainPeriodMilis = Instant.now().toEpochMilli()
						- 5 * 60 * 1000;

			// A recent point copies the value at the largest stored key, which may be an earlier
			// timestamp, and ignores value.
			if (mils > lastGrainPeriodMilis && !positiveMap.isEmpty()) {
				double previousKnownVal = positiveMap
						.get(positiveMap.lastKey());
				positiveMap.put(mils, previousKnownVal);
			} else {
				double newValue;
				// Example: stored 3.0 plus value -1.0 gives 2.0; a new key with value -4.0 gives
				// 0.0, not -4.0.
				if (positiveMap.containsKey(mils))
					newValue = positiveMap.get(mils) + value;
				else if (value < 0) {
					newValue = 0.0;
				} else
					newValue = value;

				double onlyPositive = 0;
				if (newValue < 0) {
					onlyPositive = 0;
				} else
					onlyPositive = newValue;

				// Sums under 0.1 are flattened to zero, e.g. a new key with value 0.05 is stored
				// as 0.
				if (onlyPositive < 0.1) {
					onlyPositive = 0;
				}

				double rounded = ElasticCalculationUtil
						.roundDecimals(onlyPositive, twoDecimalPlaces);

				positiveMap.put(mils, rounded);
			}

		} catch (Exception e) {
			logger.debug("Error adding in positive map: ", e);
			e.printStackTrace();
		}
	}

	/**
	 * Like addToPositiveMap but without clamping, so sums may go negative; e.g. stored 1.0 plus
	 * value -3.0 stores -2.0.
	 */
	public void addToPositiveMapWithNegative(String time, double value) {
		try {
			long mils = ElasticTimeUtil.getTimeInMilis(time);

			// Does not refresh the cutoff, so it uses the one left by the last positive or
			// negative add, or the construction-time value.
			if (mils > lastGrainPeriodMilis && !positiveMap.isEmpty()) {
				double previousKnownVal = positiveMap
						.get(positiveMap.lastKey());
				positiveMap.put(mils, previousKnownVal);
			} else {
				double newValue;
				if (positiveMap.containsKey(mils))
					newValue = positiveMap.get(mils) + value;
				else {
					newValue = value;
				}

				double rounded = ElasticCalculationUtil
						.roundDecimals(newValue, twoDecimalPlaces);

				positiveMap.put(mils, rounded);
			}

		} catch (Exception e) {
			logger.debug("Error adding in positive map: ", e);
		}
	}

	public SortedMap<Long, Double> getNegativeMap() {
		return negativeMap;
	}

	public void setNegativeMap(SortedMap<Long, Double> negative) {
		this.negativeMap = negative;
	}

	/**
	 * Returns the magnitude of the stored negative sum at time, or 0 when absent.
	 */
	public double getNegativeAbsVal(String time) {
		long mils = ElasticTimeUtil.getTimeInMilis(time);
		return negativeMap.containsKey(mils)
				? Math.abs(negativeMap.get(mils)) : 0;
	}

	/**
	 * Stores value as a negative amount at time, subtracting it from any existing sum so the
	 * stored result stays at zero or below.
	 */
	public void addToNegativeMap(String time, double value) {
		try {
			long mils = ElasticTimeUtil.getTimeInMilis(time);

			if (AggregationIntervalConfigurationProvider.getInstance()
					.getAggregationInterval() == 1)
				lastGrainPeriodMilis = Instant.now().toEpochMilli()
						- 1 * 60 * 1000;
			else
				lastGrainPeriodMilis = Instant.now().toEpochMilli()
						- 5 * 60 * 1000;
			// Same recent-point rule as the positive map, copying the newest negative entry.
			if (mils > lastGrainPeriodMilis && !negativeMap.isEmpty()) {
				double previousKnownVal = negativeMap
						.get(negativeMap.lastKey());
				negativeMap.put(mils, previousKnownVal);
			} else {
				double newValue;
				// Example: stored -2.5 and value 1.0 gives -3.5; a new key with value 2.5 gives
				// -2.5; a new key with a negative value gives 0.0.
				if (negativeMap.containsKey(mils))
					newValue = negativeMap.get(mils) - value;
				else if (value < 0) {
					newValue = 0.0;
				} else
					newValue = value * -1;

				double onlyNegative = 0;
				if (newValue > 0) {
					onlyNegative = 0;
				} else
					onlyNegative = newValue;

				// Mirror of the positive threshold: results between -0.1 and 0 become zero.
				if (onlyNegative > -0.1) {
					onlyNegative = 0;
				}
				double rounded = ElasticCalculationUtil.roundDecimals(onlyNegative);

				negativeMap.put(mils, rounded);
			}

		} catch (Exception e) {
			logger.debug("Error adding in negative map: ", e);
		}
	}

	public String getPositiveColor() {
		return positiveColor;
	}

	public void setPositiveColor(String positiveColor) {
		this.positiveColor = positiveColor;
	}

	public String getNegativeColor() {
		return negativeColor;
	}

	public void setNegativeColor(String negativeColor) {
		this.negativeColor = negativeColor;
	}

	/**
	 * Emits the positive entries, then the negative ones, each under a data label, as [key, value]
	 * pairs, followed by the resolved name or null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("name: ");
		sb.append(this.name);
		sb.append(",\n");
		sb.append("data: [");
		for (Map.Entry<Long, Double> pair : positiveMap.entrySet()) {
			sb.append("[");
			sb.append(pair.getKey().toString());
			sb.append(", ");
			sb.append(pair.getValue());
			sb.append("],\n");
		}
		sb.append("],\n");
		sb.append("data: [");
		for (Map.Entry<Long, Double> pair : negativeMap.entrySet()) {
			sb.append("[");
			sb.append(pair.getKey().toString());
			sb.append(", ");
			sb.append(pair.getValue());
			sb.append("],\n");
		}
		sb.append("], \n");
		if (resolvedName != null) {
			sb.append("resolvedName: {\n\t");
			sb.append(resolvedName);
			sb.append("\n}\n");
		} else {
			sb.append("resolvedName: null \n");
		}
		sb.append("}");

		return sb.toString();
	}

	public Boolean getTwoDecimalPlaces() {
		return twoDecimalPlaces;
	}

	public void setTwoDecimalPlaces(Boolean twoDecimalPlaces) {
		this.twoDecimalPlaces = twoDecimalPlaces;
	}
}
