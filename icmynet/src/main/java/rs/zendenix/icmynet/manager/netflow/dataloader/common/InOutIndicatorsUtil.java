/*
 * Builds eight aggregate select expressions for a grouped criteria query: max, min, average and
 * total for the outbound byte column, then the same for the inbound one. Max and min divide bytes
 * by the grain's seconds over eight, which turns them into bits per second. The average divides
 * the summed bytes by that same factor scaled to the whole expected timeframe. Totals stay raw
 * bytes. Every expression is wrapped in coalesce so empty groups yield 0.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader.common;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;

import rs.zendenix.icmynet.manager.netflow.dataloader.query.NetFlowQueryContext;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;

public class InOutIndicatorsUtil {

    /**
     * Callers read the returned list by position in the order maxOut, minOut, avgOut, sumOut,
     * maxIn, minIn, avgIn, sumIn. The two field names must name numeric byte columns on the
     * context's root entity.
     */
    public static List<Selection<?>> createSelect(
            Date invocationTime,
            NetFlowQueryContext<? extends CommonEntity> context,
            String bytesOutFieldName,
            String bytesInFieldName
    ) {
        CriteriaBuilder builder = context.getBuilder();
        Root<?> root = context.getRoot();

        TrafficGrain grain = context.getGrain();

        long expectedNumberOfSamples = SamplesUtil.calculateExpectedNumberOfSamples(
                grain, context.getTimeStart(),
                context.getTimeEnd(),
                context.getExtendedEndTime(),
                invocationTime
        );

        double throughputDivisor = SamplesUtil.getByteThroughputDivisor(grain);
        double avgThroughputDivisor = SamplesUtil.getByteThroughputDivisorForTimeframe(
                grain,
                context.getTimeStart(), context.getTimeEnd(), context.getExtendedEndTime(), invocationTime
        );

        // This is true only when the group has at least as many rows as intervals expected.
        // Otherwise some interval has no row, and the minimum is reported as 0 rather than the
        // smallest stored value. For example, 58 rows against 60 expected gives a minimum of 0.
        Expression<Boolean> useSqlMinFunction = builder.ge(
                builder.count(root),
                expectedNumberOfSamples
        );

        // With a 5-minute grain the divisor is 300 / 8 = 37.5, so a peak of 3750 bytes becomes
        // 100.
        Expression<Number> maxOut = builder.quot(
                builder.toDouble(builder.max(root.get(bytesOutFieldName))),
                throughputDivisor
        );
        // MAX over an empty group is null, and coalesce turns it into 0.
        Expression<Number> maxOutNullSafe = builder.coalesce(maxOut, 0);

        Expression<Number> sqlMinOut = builder.quot(
                builder.toDouble(builder.min(root.get(bytesOutFieldName))),
                throughputDivisor
        );
        Expression<Double> minOut = builder.toDouble(
                builder.<Number>selectCase()
                        .when(useSqlMinFunction, sqlMinOut)
                        .otherwise(builder.literal(0))
        );
        Expression<Number> minOutNullSafe = builder.coalesce(minOut, 0);

        // The sum is divided by the whole-timeframe divisor rather than averaged per row, so
        // missing intervals count as zero traffic. For example, 2 expected 5-minute samples give
        // 600 / 8 = 75, and 7500 bytes become 100.
        Expression<Number> avgOut = builder.quot(
                builder.toDouble(builder.sum(root.get(bytesOutFieldName))),
                avgThroughputDivisor);
        Expression<Number> avgOutNullSafe = builder.coalesce(avgOut, 0);

        // Left in bytes with no throughput conversion, unlike the other three outbound values.
        Expression<Long> sumOut = builder.sum(root.get(bytesOutFieldName));
        Expression<Number> sumOutNullSafe = builder.coalesce(sumOut, 0);


        // The inbound expressions mirror the outbound ones step for step, including the min
        // fallback that shares useSqlMinFunction.
        Expression<Number> maxIn = builder.quot(
                builder.toDouble(builder.max(root.get(bytesInFieldName))),
                throughputDivisor
        );
        Expression<Number> maxInNullSafe = builder.coalesce(maxIn, 0);

        Expression<Number> sqlMinIn = builder.quot(
                builder.toDouble(builder.min(root.get(bytesInFieldName))),
                throughputDivisor
        );
        Expression<Double> minIn = builder.toDouble(
                builder.<Number>selectCase()
                        .when(useSqlMinFunction, sqlMinIn)
                        .otherwise(builder.literal(0))
        );
        Expression<Number> minInNullSafe = builder.coalesce(minIn, 0);

        Expression<Number> avgIn = builder.quot(
                builder.toDouble(builder.sum(root.get(bytesInFieldName))),
                avgThroughputDivisor);
        Expression<Number> avgInNullSafe = builder.coalesce(avgIn, 0);

        Expression<Long> sumIn = builder.sum(root.get(bytesInFieldName));
        Expression<Number> sumInNullSafe = builder.coalesce(sumIn, 0);

        return Arrays.asList(
                maxOutNullSafe,
                minOutNullSafe,
                avgOutNullSafe,
                sumOutNullSafe,
                maxInNullSafe,
                minInNullSafe,
                avgInNullSafe,
                sumInNullSafe
        );
    }

}
