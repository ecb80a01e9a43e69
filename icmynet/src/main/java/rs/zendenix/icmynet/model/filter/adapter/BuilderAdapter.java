/*
 * Turns filter tags and field names into JPA Criteria predicates against one query root. The
 * constructor fills two lookup tables. One maps NUMBER_ tags to CriteriaBuilder comparison
 * methods; the other maps LogicalOp to and/or. Each invoke call is then a table lookup that fails
 * fast on an unknown key. Field names resolve through the root, and a list of several names is
 * added into one arithmetic expression before it is compared.
 */
package rs.zendenix.icmynet.model.filter.adapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import rs.zendenix.icmynet.model.filter.operation.logical.LogicalOp;
import rs.zendenix.icmynet.model.netflow.CommonEntity;

public class BuilderAdapter {
    /**
     * Keys are comparison tags. Each value takes the left-hand expression and the literal
     * threshold, and is bound to the builder given at construction.
     */
    private Map<String, BiFunction<Expression<Long>, Long, Predicate>> supportedComparisons = new HashMap<>();
    private Map<LogicalOp, Function<Predicate[], Predicate>> supportedOperations = new HashMap<>();
    private CriteriaBuilder builder;
    private Root<? extends CommonEntity> root;

    public BuilderAdapter(CriteriaBuilder builder, Root<? extends CommonEntity> root){
        this.builder = builder;
        this.root = root;
        // Must run after builder is assigned, because the method references capture that builder
        // instance.
        initOperations();
    }

    /**
     * Calling it again only re-puts the same keys, so both tables keep the same entries.
     */
    public void initOperations(){
        supportedComparisons.put("NUMBER_EQUALS", builder::equal);
        supportedComparisons.put("NUMBER_NOT_EQUAL", builder::notEqual);
        supportedComparisons.put("NUMBER_GREATER_THAN", builder::greaterThan);
        supportedComparisons.put("NUMBER_GREATER_THAN_OR_EQUAL", builder::greaterThanOrEqualTo);
        supportedComparisons.put("NUMBER_LESS_THAN", builder::lessThan);
        supportedComparisons.put("NUMBER_LESS_THAN_OR_EQUAL", builder::lessThanOrEqualTo);

        supportedOperations.put(LogicalOp.AND, builder::and);
        supportedOperations.put(LogicalOp.OR, builder::or);
    }

    public Predicate invoke(String comparisonOp, List<String> fieldNames, Long value){
        if(!this.supportedComparisons.containsKey(comparisonOp)){
            throw new UnsupportedOperationException("Comparison operation \"" + comparisonOp + "\" is not supported");
        }

        Expression<Long> sum = sumIfNeeded(fieldNames);
        // The single-argument CriteriaBuilder.sum is JPA's aggregate SUM, so the predicate
        // compares the total over the matched rows rather than each row's own value.
        return supportedComparisons.get(comparisonOp).apply(builder.sum(sum), value);
    }

    /**
     * @param fieldNames name of field in Entity for single field or names of fields for threshold
     * @return an expression representing a single field or a sum of fields
     */
    public Expression<Long> sumIfNeeded(List<String> fieldNames){
        // An empty list fails here at get(0) with IndexOutOfBoundsException, so callers must pass
        // at least one name.
        if(fieldNames.size() == 1){
            return root.get(fieldNames.get(0));
        }

        Path<Long> firstField = root.get(fieldNames.get(0));
        Path<Long> secondField = root.get(fieldNames.get(1));
        Expression<Long> sum = builder.sum(firstField, secondField);

        // Folds to the left: names a, b, c give sum(sum(a, b), c), one extra addition per name
        // past the second.
        for (int i = 2; i < fieldNames.size(); i++) {
            String fieldName = fieldNames.get(i);
            sum = builder.sum(sum, root.get(fieldName));
        }

        return sum;
    }


    public Predicate invoke(LogicalOp operation, List<Predicate> predicates){
        if(!this.supportedOperations.containsKey(operation)){
            throw new UnsupportedOperationException("Operation \"" + operation.toString() + "\" is not supported");
        }

        // The list is copied into an array because CriteriaBuilder.and/or take varargs. With zero
        // predicates, JPA's and yields a true conjunction and or yields a false disjunction.
        Predicate[] predicateArray = new Predicate[predicates.size()];
        predicates.toArray(predicateArray);
        return supportedOperations.get(operation).apply(predicateArray);
    }
}
