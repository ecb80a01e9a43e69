/*
 * Persists one node of a criterion tree: a named group of child criteria joined by a single
 * LogicalOp. Children are linked back through their owner field, and JPA loads them eagerly and
 * cascades every operation to them. Each of the three eval forms looks up the LogicalOperation for
 * op on every call and passes it the children as an array in list order. The class also renders
 * the tree as infix text or prefix notation, makes deep copies, and compares trees by structure.
 */
package rs.zendenix.icmynet.model.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;

import rs.zendenix.icmynet.model.filter.operation.logical.LogicalOp;
import rs.zendenix.icmynet.model.filter.operation.logical.LogicalOperation;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

/**
 * Represents one collection of one or more criterions, combined by a logical operation.
 */
@Entity
public class CompositeCriterion extends Criterion {

    private static final long serialVersionUID = 1L;
    @Column(name = "composite_name")
    private String name;
    @Enumerated(EnumType.STRING)
    @Column(name = "logical_op")
    private LogicalOp op;

    /**
     * With orphanRemoval, a child taken out of this list is deleted when the change is flushed,
     * not just unlinked.
     */
    @OneToMany(mappedBy = "owner", fetch = FetchType.EAGER, cascade = { CascadeType.ALL }, orphanRemoval = true)
    private List<Criterion> criterions;

    /**
     * Defaults are an empty name, AND, and no children. JPA uses this constructor when it loads
     * rows.
     */
    public CompositeCriterion() {
        this.name = "";
        this.op = LogicalOp.AND;
        this.criterions = new ArrayList<Criterion>();
    }

    /**
     * Each child goes through addCriterion, so its owner points at this node.
     */
    public CompositeCriterion(String name, LogicalOp op, Criterion... criterions) {
        this.name = name;
        this.op = op;
        this.criterions = new ArrayList<Criterion>();

        for (Criterion criterion : criterions) {
            addCriterion(criterion);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LogicalOp getOp() {
        return op;
    }

    public void setOp(LogicalOp op) {
        this.op = op;
    }

    public List<Criterion> getCriterions() {
        return criterions;
    }

    /**
     * The owner must be set, because mappedBy="owner" makes the child's owner field the side that
     * stores the link. Without it the parent-child relation would not be saved.
     */
    public boolean addCriterion(Criterion criterion) {
        
        criterion.setOwner(this);
        return criterions.add(criterion);
    }

    /**
     * The owner field of the removed child is left as it is.
     */
    public boolean removeCriterion(Criterion criterion) {
        
        return criterions.remove(criterion);
    }

    public void clearCriterions() {
        
        criterions.clear();
    }

    public int getCriterionsCount() {
        
        return criterions.size();
    }

    public boolean hasSubCriterions() {
        
        return getCriterionsCount() > 0;
    }

    @Override
    public boolean eval(Map<String, Property> properties) {
        // Changing op takes effect on the next eval, because the operation is looked up on each
        // call.
        LogicalOperation operation = LogicalOperation.getOperation(op);
        return operation.execute(properties, criterions.toArray(new Criterion[criterions.size()]));
    }

    @Override
    public boolean eval(String expression) {
        
        LogicalOperation operation = LogicalOperation.getOperation(op);
        return operation.execute(expression, criterions.toArray(new Criterion[criterions.size()]));
    }

    @Override
    public <K, T> boolean eval(T object, AbstractValueProvider<K, T> valueProvider) {
    	LogicalOperation operation = LogicalOperation.getOperation(op);
    	return operation.execute(object, valueProvider, criterions.toArray(new Criterion[criterions.size()]));
    }

    @Override
    public boolean isComposite() {
        return true;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append(name);
        sb.append("(");
        int i = 0;
        for (Criterion c : criterions) {
            // For NAND or NOR with exactly one child, " NOT" goes before that child. Otherwise
            // op's text goes between children. Name "f", AND, children a and b gives "f( a AND b
            // )".
            if (isNegativeOpWithOneArgument()) {
                sb.append(" NOT");
            } else if (i > 0) {
                sb.append(getOp().toString());
            }
            sb.append(" ");
            sb.append(c.toString());
            sb.append(" ");
            i++;
        }

        sb.append(")");

        return sb.toString();
    }

    /**
     * True only for NAND or NOR with exactly one child, which lets toString print a single
     * negation.
     */
    public boolean isNegativeOpWithOneArgument() {
        return (getOp().equals(LogicalOp.NAND) || getOp().equals(LogicalOp.NOR)) && criterions.size() == 1;
    }

    /**
     * The list is stored as given, and the owners of its children are not set here.
     */
    public void setCriterions(List<Criterion> criterions) {
        this.criterions = criterions;
    }

    @Override
    public CompositeCriterion clone() {
        // Each child is cloned and re-owned by the copy, so the two trees share no nodes. The id
        // is copied unchanged.
        CompositeCriterion clone = new CompositeCriterion(new String(name), op);
        ArrayList<Criterion> clone_list = new ArrayList<Criterion>();
        for (Criterion c : criterions) {
            Criterion cc = c.clone();
            cc.setOwner(clone);
            clone_list.add(cc);
        }
        clone.id = id;
        clone.criterions = clone_list;
        return clone;
    }

    @Override
    public boolean equals(Object obj) {

        // Only the name, the op and the ordered children are compared. Id is ignored.
        if (!(obj instanceof CompositeCriterion)) {
            return false;
        }

        CompositeCriterion other = (CompositeCriterion) obj;

        // either both null or both not null
        if ((this.name == null) ^ other.name == null) {
            // The XOR is true when exactly one of the two names is null.
            return false;
        }

        // either both null or both not null
        if ((this.criterions == null) ^ other.criterions == null) {
            return false;
        }

        // returns false if one is not null and other is null
        if (!(this.name != null && other.name != null) && !(this.name == other.name)) {
            // A pair where both are null passes this check, because == is then true.
            return false;
        }

        // returns false if one is not null and other is null
        if (!(this.criterions != null && other.criterions != null) && !(this.criterions == other.criterions)) {
            return false;
        }

        // Names match when both are null or when they are equal by equals(). Enum ops are compared
        // by identity.
        boolean eq = (this.name == other.name) || (this.name.equals(other.name));
        eq &= this.op == other.op;

        // Sizes must match first. The loop then compares children pairwise in order and stops at
        // the first mismatch, so order matters.
        eq &= (this.criterions == other.criterions) || (this.criterions.size() == other.criterions.size());
        for (int i = 0; eq && i < this.criterions.size(); i++) {
            eq &= this.criterions.get(i).equals(other.criterions.get(i));
        }

        return eq;
    }

    @Override
    public boolean isEmpty() {
        // Null and empty lists both count as empty.
        return criterions == null || criterions.isEmpty();
    }

    @Override
    public String toPrefixNotation() {
        // The op name is followed by the children's prefix forms, joined by the separator, inside
        // parentheses. AND with children a and b gives "AND(a", separator, "b)"; a node with no
        // children gives "AND()".
        StringBuffer sb = new StringBuffer(op.name()).append('(');
        for (Criterion c : criterions) {
            sb.append(c.toPrefixNotation()).append("\u00ab\u2022\u00bb");
        }

        // drop the trailing separator
        if (!criterions.isEmpty()) {
            sb.setLength(sb.length() - "\u00ab\u2022\u00bb".length());
        }

        sb.append(')');

        return sb.toString();
    }

}
