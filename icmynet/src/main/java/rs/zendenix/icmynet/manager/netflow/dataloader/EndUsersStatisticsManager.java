/*
 * Ranks users by total traffic volume in a time window using the shared top-N volume query. Rows
 * of the user-mapping grain tables are grouped by user id, their source and destination bytes are
 * summed, and groups are ordered by the combined total, largest first. Unlike the conversation
 * ranking, it applies no pattern or subnet filter, only the inclusive time bounds.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader;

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

public class EndUsersStatisticsManager extends AbstractVolumeStatisticsManager<UserMappingTotal, Long> {

    public EndUsersStatisticsManager() {
        grainClassG1 = UserMappingTotalG1.class;
        grainClassG2 = UserMappingTotalG2.class;
        grainClassG3 = UserMappingTotalG3.class;
    }

    @Override
    protected List<Predicate> where(Date start, Date end) {
        List<Predicate> predicateList = new ArrayList<>();

        Path<Date> time = entitySamples.get("time");
        predicateList.add(builder.greaterThanOrEqualTo(time, start));
        predicateList.add(builder.lessThanOrEqualTo(time, end));

        return predicateList;
    }

    @Override
    protected List<Selection<?>> select() {
        List<Selection<?>> toRet = new LinkedList<>();

        Path<Long> userId = entitySamples.get("userId");
        // bytesSrc sums become volumeOut and bytesDst sums volumeIn; the aliases and their order
        // must fit a VolumeStatistics constructor used by the base multiselect.
        toRet.add(userId.alias("id"));

        Path<Double> bytesUpload = entitySamples.get("bytesSrc");
        Expression<? extends Number> sumUpload = builder.sum(bytesUpload);
        toRet.add(sumUpload.alias("volumeOut"));

        Path<Double> bytesDownload = entitySamples.get("bytesDst");
        Expression<? extends Number> sumDownload = builder.sum(bytesDownload);
        toRet.add(sumDownload.alias("volumeIn"));
        return toRet;
    }

    @Override
    protected Order orderBy() {
        Path<Double> bytesDownload = entitySamples.get("bytesDst");
        Path<Double> bytesUpload = entitySamples.get("bytesSrc");
        // Per row the two counters are added, then summed per user: rows (5 up, 15 down) and (10
        // up, 20 down) give volumeOut 15, volumeIn 35 and a ranking key of 50.
        Expression<? extends Number> totalVolume = builder.sum(builder.sum(bytesDownload, bytesUpload));
        return builder.desc(totalVolume);
    }

    @Override
    protected List<Expression<?>> groupBy() {
        return Arrays.asList(entitySamples.get("userId"));
    }
}
