/*
 * Maps a report table column that reads one MIB-based select node, stored under the "SIMPLE"
 * discriminator. The node supplies the column's label data: getTransientInfo reads the node's
 * parent table element and toString reads the node's own element. Equality first defers to the
 * superclass check, then compares the select nodes.
 */
package rs.zendenix.icmynet.model.report.table;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

import rs.zendenix.icmynet.model.mib.MIBElement;

@Entity
@DiscriminatorValue("SIMPLE")
public class SimpleReportTableSectionColumn extends
        ReportTableSectionColumn {
    private static final long serialVersionUID = 1L;

    /**
     * Loaded eagerly and cascaded on persist and merge, so saving a new column also saves a new
     * node it references.
     */
    @OneToOne(fetch = FetchType.EAGER, optional = true, cascade = { CascadeType.PERSIST, CascadeType.MERGE })
    @JoinColumn(name = "id_report_query_select", nullable = true)
    @Column(name = "id_report_query_select", nullable = true)
    private SingleSelectMibQueryNode select;

    public SimpleReportTableSectionColumn() {
        super();
        // The type field mirrors the discriminator, so every construction path sets it, including
        // the copy constructor via this().
        this.type = ReportTableSectionColumnType.SIMPLE;
    }

    public SimpleReportTableSectionColumn(SingleSelectMibQueryNode select) {
        this();
        this.select = select;
    }

    public SimpleReportTableSectionColumn(
            SimpleReportTableSectionColumn column) {
        super(column);

        // The copy shares the same node object rather than cloning it, so later changes to the
        // node show through both columns.
        this.select = column.select;
    }

    public SingleSelectMibQueryNode getSelect() {
        return select;
    }

    public void setSelect(SingleSelectMibQueryNode select) {
        this.select = select;
    }

    @Override
    public SimpleReportTableSectionColumn clone() {
        return new SimpleReportTableSectionColumn(this);
    }

    @Override
    public String[] getTransientInfo() {
        // The parent table element is transient on the node, so this yields null after loading
        // unless someone has set it in memory; otherwise it yields a one-element array with the
        // table's name.
        MIBElement mibElement = this.select != null ? this.select.getParentTableMib() : null;
        if (mibElement != null) {
            return new String[] { mibElement.getName() };
        } else {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = super.equals(obj);
        if (result) {
            SimpleReportTableSectionColumn other = (SimpleReportTableSectionColumn) obj;

            if (this.select != null && other.select != null) {
                result = this.select.equals(other.select);
            } else {
                // Reached when at least one node is null: if only one is null the XOR is true and
                // the result is false; if both are null, == holds and the result is true.
                result = !(this.select == null ^ other.select == null)
                        & (this.select == other.select);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // Unlike the node's own toString, this returns an empty string rather than null when there
        // is no node or element.
        MIBElement mib = this.select != null ? this.select.getValue() : null;

        if (mib != null) {
            return mib.getOid();
        } else {
            return "";
        }
    }

}
