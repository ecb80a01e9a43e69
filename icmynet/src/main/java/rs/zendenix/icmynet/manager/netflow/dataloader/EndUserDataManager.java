/*
 * Reads per-user traffic from the user-mapping total tables through the NetFlow query executor
 * builder. getSamples returns one user's samples in a time window, ordered by time ascending.
 * getIndicatorsData asks for a single indicators row computed from the bytesSrc and bytesDst
 * columns. Both pass the three grain entity classes and the window to the builder and filter on
 * the user id; errors are logged and turned into an empty result.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.common.InOutIndicatorsUtil;
import rs.zendenix.icmynet.manager.netflow.dataloader.query.NetFlowQueryExecutorBuilder;
import rs.zendenix.icmynet.model.netflow.IndicatorsData;
import rs.zendenix.icmynet.model.netflow.usermapping.UserMappingTotal;
import rs.zendenix.icmynet.model.netflow.usermapping.UserMappingTotalG1;
import rs.zendenix.icmynet.model.netflow.usermapping.UserMappingTotalG2;
import rs.zendenix.icmynet.model.netflow.usermapping.UserMappingTotalG3;
import rs.zendenix.icmynet.model.netflow.usermapping.UserMappingTotal_;

public class EndUserDataManager extends AbstractManager {
    private Logger logger = LogManager.getLogger(EndUserDataManager.class);

    public EndUserDataManager() {
    }

    public List<UserMappingTotal> getSamples(Date start, Date end, Long userId) {
        try {
            // A null user id returns an empty list without touching the database.
            if (userId == null) {
                return Collections.emptyList();
            }

            // The second class matches the type of the returned rows: UserMappingTotal here,
            // IndicatorsData in getIndicatorsData.
            return NetFlowQueryExecutorBuilder.begin(UserMappingTotal.class, UserMappingTotal.class)
                    .setEm(em)
                    .setGrain1Class(UserMappingTotalG1.class)
                    .setGrain2Class(UserMappingTotalG2.class)
                    .setGrain3Class(UserMappingTotalG3.class)
                    .setTimeStart(start)
                    .setTimeEnd(end)
                    .whereBySingle(context -> {
                        Root<? extends UserMappingTotal> entitySamples = context.getRoot();
                        CriteriaBuilder builder = context.getBuilder();
                        // The filter uses the generated metamodel attribute, so renaming the
                        // userId field breaks compilation instead of failing at query time.
                        Path<Long> userIdField = entitySamples.get(UserMappingTotal_.userId);
                        return builder.equal(userIdField, userId);
                    })
                    .orderBySingle(context -> context.getBuilder().asc(context.getRoot().get(UserMappingTotal_.time)))
                    .build()
                    .getResultList();
        } catch (Exception e) {
            // Failures are logged and reported as an empty list, indistinguishable from a user
            // with no traffic.
            logger.error("", e);
            return Collections.emptyList();
        }
    }

    public Optional<IndicatorsData> getIndicatorsData(Date start, Date end, Date invocationTime, Long userId) {
        try {
            Optional<IndicatorsData> result = NetFlowQueryExecutorBuilder.begin(UserMappingTotal.class, IndicatorsData.class)
                    .setEm(em)
                    .setGrain1Class(UserMappingTotalG1.class)
                    .setGrain2Class(UserMappingTotalG2.class)
                    .setGrain3Class(UserMappingTotalG3.class)
                    .setTimeStart(start)
                    .setTimeEnd(end)
                    .selectMultipleColumns(context -> InOutIndicatorsUtil.createSelect(
                            invocationTime, context,
                            UserMappingTotal_.bytesSrc.getName(),
                            UserMappingTotal_.bytesDst.getName()))
                    .whereBySingle(context -> {
                        Root<? extends UserMappingTotal> entitySamples = context.getRoot();
                        CriteriaBuilder builder = context.getBuilder();
                        Path<Long> userIdField = entitySamples.get(UserMappingTotal_.userId);
                        return builder.equal(userIdField, userId);
                    })
                    .build().getSingleResult();

            // The executor already yields an Optional; a thrown exception also ends as
            // Optional.empty below.
            return result;
        } catch (Exception e) {
            logger.error("", e);
            return Optional.empty();
        }
    }
}
