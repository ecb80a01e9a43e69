/*
 * Chooses which TrafficGrain to read traffic data from for a start time, judged by the partition
 * tables in the netflow schema. getAllTables lists the table names, getGrainStart finds each
 * grain's earliest partition date among them, and getGrainToRead compares those dates with the
 * requested time. When no grain has any table, it falls back to THREE.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.common.Pair;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.utility.server.StreamExceptionUtil;

/**
 * Class used for calculating appropriate database storage resolution for given
 * TimeSpan.
 */
public class TrafficGrainManager extends AbstractManager {

	private final SimpleDateFormat partitionDateFormat = new SimpleDateFormat("yyyyMMdd");

	public TrafficGrainManager() {
	}

	public TrafficGrain getGrainToRead(Date timeFrom) {
		List<String> allNetFlowTables = getAllTables();

		// 1st try, ordered by priority values
		for (TrafficGrain grain : TrafficGrain.orderedValues()) {
			// A grain is taken only when its earliest partition starts strictly before timeFrom.
			// The first such grain in orderedValues wins.
			Optional<Date> grainStart = getGrainStart(grain, allNetFlowTables);
			if (grainStart.isPresent() && grainStart.get().before(timeFrom)) {
				return grain;
			}
		}

		// 2nd try, pick the grain whose data starts closest after timeFrom
		Optional<Pair<TrafficGrain, Long>> findFirst = Stream.of(TrafficGrain.ONE_ONE, TrafficGrain.ONE_FIVE,
				TrafficGrain.TWO, TrafficGrain.THREE).map(grain -> new Pair<>(grain, getGrainStart(grain, allNetFlowTables)))
				.filter(pair -> pair.getSecondValue().isPresent())
				.map(pair -> new Pair<>(pair.getFirstValue(), pair.getSecondValue().get())).map(pair -> {
					TrafficGrain grain = pair.getFirstValue();
					long timediff = pair.getSecondValue().getTime() - timeFrom.getTime();
					return new Pair<>(grain, timediff);
				}).sorted(
						Comparator.comparing(Pair<TrafficGrain, Long>::getSecondValue, Long::compareTo)
								.thenComparing(Pair<TrafficGrain, Long>::getFirstValue, this::compareGrains))
				.findFirst();
		return findFirst.map(Pair::getFirstValue).orElse(TrafficGrain.THREE);
	}

	private int compareGrains(TrafficGrain g1, TrafficGrain g2) {
		return Integer.compare(TrafficGrain.orderedValues().indexOf(g1), TrafficGrain.orderedValues().indexOf(g2));
	}

	Optional<Date> getGrainStart(TrafficGrain grain, List<String> allNetFlowTables) {
		// Table names must split on underscores into exactly five parts, the fourth equal to the
		// grain name and the fifth a yyyyMMdd date. Names whose date fails to parse are dropped,
		// and the earliest remaining date is returned.
		return allNetFlowTables.stream().map(tableName -> tableName.split("_"))
				.filter(splittedTableName -> splittedTableName.length == 5)
				.filter(splittedTableName -> grain.getName().equals(splittedTableName[3])).map(splittedTableName -> splittedTableName[4])
				.map(StreamExceptionUtil.exceptionSafe(this::parse)).filter(StreamExceptionUtil::success).map(StreamExceptionUtil::unwrapOptional)
				.min(Date::compareTo);
	}

	List<String> getAllTables() {
		return em.createNativeQuery("SELECT tablename FROM pg_tables WHERE schemaname='netflow'", String.class).getResultList();
	}

	Date parse(String date) {
		try {
			return partitionDateFormat.parse(date);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	SimpleDateFormat getPartitionDateFormat() {
		return partitionDateFormat;
	}
}
