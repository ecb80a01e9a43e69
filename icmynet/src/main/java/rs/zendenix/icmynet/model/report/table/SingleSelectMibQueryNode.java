/*
 * Wraps one MIB element as a select operand under the "SINGLE_MIB" discriminator. The element is
 * persisted as a one-to-one reference, while the parent table element lives only in memory. Values
 * flow through getValue and setValue, which the superclass constructor also calls. toString
 * renders the element's OID without a leading dot.
 */
package rs.zendenix.icmynet.model.report.table;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Transient;

import rs.zendenix.icmynet.model.mib.MIBElement;

@Entity
@DiscriminatorValue("SINGLE_MIB")
public class SingleSelectMibQueryNode extends SingleSelectQueryNode {
    private static final long serialVersionUID = 1L;

    @OneToOne(fetch = FetchType.EAGER, optional = true)
    @JoinColumn(name = "id_mib_element", nullable = true)
    @Column(name = "id_mib_element", nullable = true)
    private MIBElement mib;

    @Transient
    private MIBElement parentTableMib;

    public SingleSelectMibQueryNode() {
        // The superclass constructor calls setValue(null), which leaves mib null.
        super(SelectQueryElementType.SINGLE_MIB, null, SelectOperator.PLUS);
    }

    public SingleSelectMibQueryNode(SingleSelectMibQueryNode queryNode) {
        super(queryNode);

        // Copies the element reference only, so the clone and the source point at the same
        // element.
        this.mib = queryNode.mib;
    }

    public SingleSelectMibQueryNode(MIBElement mib, SelectOperator operator) {
        // The element reaches mib through the superclass constructor's setValue call.
        super(SelectQueryElementType.SINGLE_MIB, mib, operator);
    }

    @Override
    public MIBElement getValue() {
        return mib;
    }

    @Override
    public void setValue(Object value) {
        // Any other non-null type is silently ignored and leaves mib unchanged, while null clears
        // it.
        if (value instanceof MIBElement) {
            mib = (MIBElement) value;
        } else {
            if (value == null) {
                mib = null;
            }
        }

    }

    public MIBElement getParentTableMib() {
        return parentTableMib;
    }

    public void setParentTableMib(MIBElement parentTableMib) {
        this.parentTableMib = parentTableMib;
    }

    @Override
    public SingleSelectMibQueryNode clone() {
        return new SingleSelectMibQueryNode(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SingleSelectMibQueryNode)) {
            return false;
        }

        SingleSelectMibQueryNode other = (SingleSelectMibQueryNode) obj;
        boolean result = super.equals(obj);

        if (this.mib != null && other.mib != null) {
            result &= this.mib.equals(other.mib);
        } else {
            // When exactly one mib is null the XOR makes this false, and when both are null the
            // identity check below keeps the result true.
            result &= !(this.mib == null ^ other.mib == null);
            result &= this.mib == other.mib;
        }

        return result;
    }

    @Override
    public String toString() {
        if (mib != null) {
            String oid = mib.getOid().toString();
            if (oid.startsWith(".")) {
                oid = oid.substring(1);
            }
            return oid;
        }
        return null;
    }

}
