/*
 * Runs a criteria query over whichever entity class stores traffic at the grain suited to the
 * requested start time, limited to a time window. getFrom asks the grain manager for the grain and
 * maps it to one of three configured classes, createContext then widens the end time for that
 * grain, and additionalWhere adds the window bounds to the query. grain and extendedTimeEnd are
 * kept on the instance, so getFrom has to run before createContext, and createContext before
 * additionalWhere.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader.query;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;

import rs.zendenix.icmynet.manager.common.QueryExecutor;
import rs.zendenix.icmynet.manager.netflow.TrafficGrainManager;
import rs.zendenix.icmynet.manager.netflow.dataloader.common.SamplesUtil;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;

public class NetFlowQueryExecutor<EntityType, ReturnType> extends QueryExecutor<EntityType, ReturnType> {
    /**
     * Replaced through setGrainManager; setEm hands it the same EntityManager as the query.
     */
    private TrafficGrainManager grainManager = new TrafficGrainManager();
    private TrafficGrain grain;
    private Date timeStart;
    private Date timeEnd;
    private Class<? extends EntityType> grain1Class;
    private Class<? extends EntityType> grain2Class;
    private Class<? extends EntityType> grain3Class;
    private Date extendedTimeEnd;

    NetFlowQueryExecutor(Class<EntityType> fromType, Class<ReturnType> resultType) {
        super(fromType, resultType);
    }

    @Override
    public void setEm(EntityManager em) {
        super.setEm(em);
        grainManager.setEm(em);
    }

    @Override
    protected Collection<? extends Predicate> additionalWhere() {
        List<Predicate> toRet = new LinkedList<>();
        Path<Date> time = root.get("time");

        // Start is exclusive and the widened end inclusive: with start 10:00 and extended end
        // 10:05, rows at 10:00 are left out and rows at 10:05 are kept.
        toRet.add(builder.greaterThan(time, timeStart));
        toRet.add(builder.lessThanOrEqualTo(time, extendedTimeEnd));
        return toRet;
    }

    @Override
    protected NetFlowQueryContext<EntityType> createContext() {
        extendEndTime();
        return new NetFlowQueryContext<>(this);
    }

    @Override
    protected Class<EntityType> getFrom() {
        // The grain depends only on timeStart, so the end time does not affect which class is
        // read.
        grain = grainManager.getGrainToRead(timeStart);
        return (Class<EntityType>) getClassForGrain(grain);
    }

    private void extendEndTime() {
        extendedTimeEnd = SamplesUtil.extendEndTime(timeEnd, grain);
    }

    public void setTimeStart(Date timeStart) {
        this.timeStart = timeStart;
    }

    public void setTimeEnd(Date timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setGrain1Class(Class<? extends EntityType> grain1Class) {
        this.grain1Class = grain1Class;
    }

    public void setGrain2Class(Class<? extends EntityType> grain2Class) {
        this.grain2Class = grain2Class;
    }

    public void setGrain3Class(Class<? extends EntityType> grain3Class) {
        this.grain3Class = grain3Class;
    }

    private Class<? extends EntityType> getClassForGrain(TrafficGrain grain) {
        // A null grain makes the switch throw NullPointerException; grains other than the four
        // listed fall through to the IllegalArgumentException.
        switch (grain){
            case ONE_ONE:
            case ONE_FIVE:
                return grain1Class;
            case TWO:
                return grain2Class;
            case THREE:
                return grain3Class;
        }
        throw new IllegalArgumentException(grain + " is not implemented");
    }

    NetFlowQueryExecutor<EntityType, ReturnType> setGrainManager(TrafficGrainManager grainManager) {
        this.grainManager = grainManager;
        return this;
    }

    TrafficGrain getGrain() {
        return grain;
    }

    Date getExtendedTimeEnd() {
        return extendedTimeEnd;
    }

    Date getTimeStart() {
        return timeStart;
    }

    Date getTimeEnd() {
        return timeEnd;
    }
}
