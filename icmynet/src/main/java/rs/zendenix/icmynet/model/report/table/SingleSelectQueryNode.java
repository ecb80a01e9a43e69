/*
 * Abstract base for select nodes that carry one value. Its constructors route that value through
 * the abstract setValue, so each subclass decides how to accept and store it.
 */
package rs.zendenix.icmynet.model.report.table;

import javax.persistence.Entity;

@Entity
public abstract class SingleSelectQueryNode extends SelectQueryNode {
    private static final long serialVersionUID = 1L;

    public SingleSelectQueryNode() {
        this(null, null, SelectOperator.PLUS);
    }

    public SingleSelectQueryNode(SingleSelectQueryNode queryNode) {
        super(queryNode);

    }

    public SingleSelectQueryNode(SelectQueryElementType elementType,
            Object value, SelectOperator operator) {
        super(elementType, operator);
        // This dispatches to the subclass override before any subclass field initializers run, so
        // overrides must not rely on them.
        setValue(value);
    }

    public abstract Object getValue();

    public abstract void setValue(Object value);

    @Override
    public abstract SingleSelectQueryNode clone();

}
