/*
 * Ranks end users by transferred bytes for a dashboard. It supplies the select list, time filter,
 * grouping and ordering of a criteria query over the user mapping totals, using the grain classes
 * picked in the constructor. Each result row is one userId with its summed upload and download.
 */
package rs.zendenix.icmynet.manager.netflow.dashboard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Selection;

import rs.zendenix.icmynet.model.netflow.usermapping.UserMappingTotal;
import rs.zendenix.icmynet.model.netflow.usermapping.UserMappingTotalG1;
import rs.zendenix.icmynet.model.netflow.usermapping.UserMappingTotalG2;
import rs.zendenix.icmynet.model.netflow.usermapping.UserMappingTotalG3;

public class EndUsersStatisticsManager extends
        AbstractVolumeStatisticsManager<UserMappingTotal, Long> {

    public EndUsersStatisticsManager() {
        grainClassG1 = UserMappingTotalG1.class;
        grainClassG2 = UserMappingTotalG2.class;
        grainClassG3 = UserMappingTotalG3.class;
    }

    @Override
    protected List<Predicate> where(Date start, Date end) {
        List<Predicate> predicateList = new ArrayList<>();
        Path<Date> time = entitySamples.get("time");

        // Both bounds are inclusive. Unlike the pattern-based managers, there is no set, subnet or
        // pattern filter, so every row in the range counts.
        predicateList.add(builder.greaterThanOrEqualTo(time, start));
        predicateList.add(builder.lessThanOrEqualTo(time, end));
        return predicateList;
    }

    @Override
    protected List<Selection<?>> select() {
        List<Selection<?>> toRet = new LinkedList<>();

        Path<Long> userId = entitySamples.get("userId");
        toRet.add(userId.alias("id"));

        // bytesSrc, the upload side, is reported as volumeOut and bytesDst as volumeIn. No
        // displayName is selected, only the id.
        Path<Double> bytesUpload =  entitySamples.get("bytesSrc");
        Expression<? extends Number> sumUpload = builder.sum(bytesUpload);
        toRet.add(sumUpload.alias("volumeOut"));
        
        Path<Double> bytesDownload =  entitySamples.get("bytesDst");
        Expression<? extends Number> sumDownload = builder.sum(bytesDownload);
        toRet.add(sumDownload.alias("volumeIn"));
        
        return toRet;
    }

    @Override
    protected Order orderBy() {
        Path<Double> bytesDownload =  entitySamples.get("bytesDst");
        Path<Double> bytesUpload =  entitySamples.get("bytesSrc");

        // Adds download and upload for each row, then sums per user. A user with rows of 10/5 and
        // 1/4 bytes ranks at 20, largest first.
        Expression<? extends Number> totalVolume = builder.sum(builder.sum(bytesDownload, bytesUpload));
        return builder.desc(totalVolume);
    }

    @Override
    protected List<Expression<?>> groupBy() {
        return Arrays.<Expression<?>>asList(entitySamples.get("userId"));
    }
}
