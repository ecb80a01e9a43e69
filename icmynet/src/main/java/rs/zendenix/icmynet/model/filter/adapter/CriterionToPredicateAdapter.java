/*
 * Walks a Criterion tree depth-first and builds a single JPA predicate from it through a
 * BuilderAdapter. Composite nodes recurse into each child in order and join the results with their
 * logical op. Leaf nodes turn their field name into a threshold kind and expand it to entity field
 * names for the given class. They then parse the first parameter as a long and compare through the
 * builder. Any exception from a leaf aborts the whole tree.
 */
package rs.zendenix.icmynet.model.filter.adapter;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Predicate;

import rs.zendenix.icmynet.manager.netflow.annotation.CommonEntityFieldManager;
import rs.zendenix.icmynet.model.filter.CompositeCriterion;
import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.filter.SimpleCriterion;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;

public class CriterionToPredicateAdapter {
    private Criterion criterion;
    private CommonEntityFieldManager fieldManager;

    /**
     * Each adapter owns its own field manager and wraps exactly one root criterion, which may be
     * reused across several getPredicate calls.
     */
    public CriterionToPredicateAdapter(Criterion criterion){
        this.criterion = criterion;
        this.fieldManager = new CommonEntityFieldManager();
    }

    public Predicate getPredicate(BuilderAdapter builder, Class<? extends CommonEntity> fromClass) throws NoSuchFieldException {
        return processCriterion(criterion, builder, fromClass);
    }

    private Predicate processCriterion(Criterion criterion, BuilderAdapter builder, Class<? extends CommonEntity> fromClass) throws NoSuchFieldException {
        // Relies on isComposite agreeing with the runtime type; if it does not, the cast below
        // throws ClassCastException.
        if(criterion.isComposite()){
            return processCompositeCriterion(builder, fromClass, (CompositeCriterion)criterion);
        }
        return processSimpleCriterion(builder, fromClass, (SimpleCriterion) criterion);
    }

    private Predicate processCompositeCriterion(BuilderAdapter builder, Class<? extends CommonEntity> fromClass, CompositeCriterion criterion) throws NoSuchFieldException {
        // Child predicates keep the order of getCriterions, so the and/or call receives them in
        // that same order.
        List<Predicate> predicates = new ArrayList<>(criterion.getCriterions().size());
        for(Criterion c:criterion.getCriterions()){
            Predicate predicate = processCriterion(c, builder, fromClass);
            predicates.add(predicate);
        }
        return builder.invoke(criterion.getOp(), predicates);
    }

    private Predicate processSimpleCriterion(BuilderAdapter builder, Class<? extends CommonEntity> fromClass, SimpleCriterion criterion) throws NoSuchFieldException {
        // valueOf throws IllegalArgumentException when the field name is not exactly the name of a
        // NetFlowAlarmVolumeThresholds constant; the match is case-sensitive.
        NetFlowAlarmVolumeThresholds trehsholdKind = NetFlowAlarmVolumeThresholds.valueOf(criterion.getFieldName());
        List<String> fieldNames = fieldManager.getFieldNames(fromClass, trehsholdKind);
        // Throws NumberFormatException for text that is not a whole number, such as "1.5" or an
        // empty string.
        Long trehsholdValue = Long.valueOf(criterion.getFieldParam1());
        return builder.invoke(criterion.getOp(), fieldNames, trehsholdValue);
    }
}
