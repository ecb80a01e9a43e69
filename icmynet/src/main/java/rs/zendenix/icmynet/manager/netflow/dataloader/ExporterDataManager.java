/*
 * Loads netflow totals for a single exporter device, either as time-ordered raw samples or as one
 * aggregate row of throughput indicators. Both methods set up NetFlowQueryExecutorBuilder the same
 * way: the entity manager `em` inherited from AbstractManager, the three grain entity classes and
 * the start/end window. Each then adds a criteria lambda that matches the `exporterAddress`
 * attribute against the argument. Any exception is logged and turned into an empty list or an
 * empty Optional, so callers cannot tell a failed query from a window with no data.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.common.SamplesUtil;
import rs.zendenix.icmynet.manager.netflow.dataloader.query.NetFlowQueryExecutorBuilder;
import rs.zendenix.icmynet.model.netflow.IndicatorsData;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotal;
import rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotalG1;
import rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotalG2;
import rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotalG3;

public class ExporterDataManager extends AbstractManager {
	
	private Logger logger = LogManager.getLogger(ExporterDataManager.class);
	
	public ExporterDataManager() {
	}
	
	/**
	 * Returns every matching row in ascending `time` order. The result type is the entity class
	 * itself, so rows come back as ExporterDeviceTotal objects.
	 */
	public List<ExporterDeviceTotal> getSamples(Date start, Date end, IPAddress exporterAddress) {
		
		try {
			return NetFlowQueryExecutorBuilder
					.begin(ExporterDeviceTotal.class, ExporterDeviceTotal.class)
					.setEm(em)
					.setGrain1Class(ExporterDeviceTotalG1.class)
					.setGrain2Class(ExporterDeviceTotalG2.class)
					.setGrain3Class(ExporterDeviceTotalG3.class)
					.setTimeStart(start)
					.setTimeEnd(end)
					.whereBySingle(context -> {
						Root<? extends ExporterDeviceTotal> entitySamples = context.getRoot();
						CriteriaBuilder builder = context.getBuilder();
						Path<IPAddress> exporter = entitySamples.get("exporterAddress");
						return builder.equal(exporter, exporterAddress);})
					.orderBySingle(context -> context.getBuilder().asc(context.getRoot().get("time")))
					.build().getResultList();
		} catch (Exception e) {
			// Logs an empty message, so the stack trace is the only detail recorded.
			logger.error("", e);
			return Collections.emptyList();
		}	
	}
	
	/**
	 * `invocationTime` is not a query filter. It is passed to SamplesUtil to work out how many
	 * samples the window should hold and which divisors turn byte counts into throughput.
	 */
	public Optional<IndicatorsData> getIndicatorsData(Date startDate, Date endDate, Date invocationTime, IPAddress exporterAddress) {
		try {
			Optional<IndicatorsData> result = NetFlowQueryExecutorBuilder
					.begin(ExporterDeviceTotal.class, IndicatorsData.class)
					.setEm(em)
					.setGrain1Class(ExporterDeviceTotalG1.class)
					.setGrain2Class(ExporterDeviceTotalG2.class)
					.setGrain3Class(ExporterDeviceTotalG3.class)
					.setTimeStart(startDate)
					.setTimeEnd(endDate)
					.selectMultipleColumns(context -> {
						CriteriaBuilder builder = context.getBuilder();
						Root<? extends ExporterDeviceTotal> root = context.getRoot();
						TrafficGrain grain = context.getGrain();
						// Compared below against the real row count, to decide whether the SQL
						// minimum can be trusted.
						long expectedNumberOfSamples = SamplesUtil.calculateExpectedNumberOfSamples(grain, context.getTimeStart(), context.getTimeEnd(), context.getExtendedEndTime(), invocationTime);
						double throughputDivisor = SamplesUtil.getByteThroughputDivisor(grain);
						double avgThroughputDivisor = SamplesUtil.getByteThroughputDivisorForTimeframe(grain, context.getTimeStart(), context.getTimeEnd(), context.getExtendedEndTime(), invocationTime);
						
						@SuppressWarnings("unchecked")
						Expression<Boolean> useSqlMinFunction = (Expression<Boolean>) builder.ge(builder.count(root), expectedNumberOfSamples);
						
						// Bytes are cast to double before dividing by the divisor for the current
						// grain, so the maximum comes out as a throughput rather than a raw byte
						// count.
						Expression<Number> maxOut = builder.quot(builder.toDouble(builder.max(root.get("bytes"))), throughputDivisor);
						Expression<Number> maxOutNullSafe = builder.coalesce(maxOut, 0); //if maxOut (db null) set it to 0
						
						// only select the actual min value if they're reported from all samples:
						Expression<Number> sqlMinOut = builder.quot(builder.toDouble(builder.min(root.get("bytes"))), throughputDivisor);
						// When `useSqlMinFunction` is false, the minimum is forced to 0 instead of
						// the smallest stored value. If 12 samples were expected and only 10 rows
						// exist, minOut is 0.
						Expression<Double> minOut = builder.toDouble(builder.<Number>selectCase().when(useSqlMinFunction, sqlMinOut).otherwise(builder.literal(0)));
						Expression<Number> minOutNullSafe = builder.coalesce(minOut, 0);
						
						// The average is the byte sum divided by a divisor for the whole
						// timeframe, not SQL avg() over the rows present. Missing samples
						// therefore lower the average instead of being ignored.
						Expression<Number> avgOut = builder.quot(builder.toDouble(builder.sum(root.get("bytes"))), avgThroughputDivisor);
						Expression<Number> avgOutNullSafe = builder.coalesce(avgOut, 0);
						
						// The volume is the plain byte sum, with no divisor applied.
						Expression<Number> sumOut = builder.sum(root.get("bytes"));
						Expression<Number> sumOutNullSafe = builder.coalesce(sumOut, 0); // return 0 volume if sumOut (db null)
						
						// Constant zero literals fill the last four result positions: three
						// doubles and one long. They follow the double and long kinds used by the
						// first four columns.
						Expression<Number> zeroAsDouble = builder.literal(new Double(0));
						Expression<Number> zeroAsLong = builder.literal(new Long(0));
						
						// Columns are positional in this order: max, min, avg, sum, then the zero
						// fillers.
						return Arrays.asList(maxOutNullSafe, minOutNullSafe, avgOutNullSafe, sumOutNullSafe, zeroAsDouble, zeroAsDouble, zeroAsDouble, zeroAsLong);
					})
					.whereBySingle(context -> {
						CriteriaBuilder builder = context.getBuilder();
						Root<? extends ExporterDeviceTotal> root = context.getRoot();
						Path<IPAddress> exporter = root.get("exporterAddress");
						return builder.equal(exporter, exporterAddress);})
					.build()
					.getSingleResult();
			
			// getSingleResult yields an Optional, and it is returned unchanged.
			return result;
		} catch (Exception e) {
			logger.error("", e);
			return Optional.empty();
		}
	}
	
}
