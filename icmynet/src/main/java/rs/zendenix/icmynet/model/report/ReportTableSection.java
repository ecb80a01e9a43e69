/*
 * JPA entity for a table-type report section. It holds a description plus eagerly loaded lists of
 * columns, FROM nodes and JOIN nodes, and keeps WHERE nodes in memory only. Each add method points
 * the child back at this section before appending it, since the child side maps the relation and
 * stores the link. The copy constructor clones the persisted children through those same add
 * methods. putColumnByIdOrRef swaps a column in by id or by reference depending on its state, and
 * equality looks at name, description, froms and joins only.
 */
package rs.zendenix.icmynet.model.report;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import rs.zendenix.icmynet.model.report.table.FromQueryNode;
import rs.zendenix.icmynet.model.report.table.JoinQueryNode;
import rs.zendenix.icmynet.model.report.table.ReportTableSectionColumn;
import rs.zendenix.icmynet.model.report.table.WhereQueryNode;

@Entity
@Table(name = "report_table_section", schema = "report")
@DiscriminatorValue("TABLE")
public class ReportTableSection extends ReportSection {

    private static final long serialVersionUID = 5907812394040395049L;

    /**
     * Description of report table section
     */
    @Column(name = "table_description")
    private String tableDescription;

    /**
     * List of columns selected for section
     */
    @OneToMany(targetEntity = ReportTableSectionColumn.class, fetch = FetchType.EAGER, cascade = { CascadeType.PERSIST,
            CascadeType.MERGE }, orphanRemoval = true, mappedBy = "section")
    private List<ReportTableSectionColumn> columns;

    /**
     * List of SQL tables and views to query data for this section
     */
    @OneToMany(targetEntity = FromQueryNode.class, fetch = FetchType.EAGER, cascade = { CascadeType.PERSIST,
            CascadeType.MERGE }, orphanRemoval = true, mappedBy = "section")
    private List<FromQueryNode> froms;

    /**
     * Table joins
     */
    @OneToMany(targetEntity = JoinQueryNode.class, fetch = FetchType.EAGER, cascade = { CascadeType.PERSIST,
            CascadeType.MERGE }, orphanRemoval = true, mappedBy = "section")
    private List<JoinQueryNode> joins;

    /**
     * Where SQL clause
     */
    @Transient
    private List<WhereQueryNode> wheres;

    /**
     * A new section gets type TABLE and starts with exactly one empty FromQueryNode, so froms has
     * size 1 before any caller adds anything.
     */
    public ReportTableSection() {
        super();
        this.tableDescription = "";
        type = ReportSectionType.TABLE;
        columns = new ArrayList<ReportTableSectionColumn>();
        joins = new ArrayList<JoinQueryNode>();
        froms = new ArrayList<FromQueryNode>();
        wheres = new ArrayList<WhereQueryNode>();
        // Create at least one From
        addFrom(new FromQueryNode());
    }

    /**
     * This does not chain to the no-arg constructor, so no default From is added and the copy's
     * froms match the source's count. Wheres are transient and are not copied, so the copy starts
     * with none.
     */
    public ReportTableSection(final ReportTableSection section) {
        super(section);
        this.tableDescription = section.tableDescription;
        columns = new ArrayList<ReportTableSectionColumn>();
        joins = new ArrayList<JoinQueryNode>();
        froms = new ArrayList<FromQueryNode>();
        wheres = new ArrayList<WhereQueryNode>();

        // Columns go through addColumn, so every cloned column is marked ATTACHED whatever state
        // the source column had.
        for (ReportTableSectionColumn scn : section.columns) {
            addColumn(scn.clone());
        }
        for (FromQueryNode fqn : section.froms) {
            addFrom(fqn.clone());
        }
        for (JoinQueryNode jqn : section.joins) {
            addJoin(jqn.clone());
        }
    }

    public String getTableDescription() {
        return this.tableDescription;
    }

    public void setTableDescription(final String tableDescription) {
        this.tableDescription = tableDescription;
    }

    public List<ReportTableSectionColumn> getColumns() {
        return this.columns;
    }

    /**
     * The assert runs only when assertions are enabled; otherwise a null column fails with a
     * NullPointerException at setState.
     */
    public void addColumn(final ReportTableSectionColumn column) {
        assert column != null : "Column must not be null";
        column.setState(ListItemState.ATTACHED);
        column.setSection(this);
        columns.add(column);
    }

    /**
     * Because orphanRemoval is on, removing a persisted column from this list deletes its row when
     * the section is saved.
     */
    public void removeColumn(final ReportTableSectionColumn column) {
        columns.remove(column);
    }

    /**
     * The new list's items are not given this section as parent here, so callers must have set it
     * on each column.
     */
    public void setColumns(final List<ReportTableSectionColumn> columns) {
        this.columns = columns;
    }

    /**
     * Returns this, typed as ReportSection, so calls can be chained.
     */
    public ReportSection addFrom(final FromQueryNode from) {
        from.setSection(this);
        froms.add(from);

        return this;
    }

    public ReportSection removeFrom(final FromQueryNode from) {
        froms.remove(from);

        return this;
    }

    public ReportSection addJoin(final JoinQueryNode join) {
        join.setSection(this);
        joins.add(join);

        return this;
    }

    public ReportSection removeJoin(final JoinQueryNode join) {
        joins.remove(join);

        return this;
    }

    public List<FromQueryNode> getFroms() {
        return froms;
    }

    public List<JoinQueryNode> getJoins() {
        return joins;
    }

    public ReportSection addWhere(final WhereQueryNode where) {
        where.setSection(this);
        wheres.add(where);

        return this;
    }

    public ReportSection removeWhere(final WhereQueryNode where) {
        wheres.remove(where);

        return this;
    }

    public List<WhereQueryNode> getWheres() {
        return wheres;
    }

    @Override
    public ReportTableSection clone() {
        return new ReportTableSection(this);
    }

    /**
     * A PERSISTED column replaces the element with the same id, and an ATTACHED column replaces
     * the element that is ref itself. For example, with ref as the third element, slot 2 receives
     * column. If neither finds a match, nothing changes. Any other state appends via addColumn,
     * which marks it ATTACHED.
     */
    public ReportTableSection putColumnByIdOrRef(final ReportTableSectionColumn ref, final ReportTableSectionColumn column) {
        if (column.getState() == ListItemState.PERSISTED || column.getState() == ListItemState.ATTACHED) {
            for (int i = 0; i < columns.size(); i++) {
                if (column.getState() == ListItemState.PERSISTED && columns.get(i).getId() == column.getId()
                        || column.getState() == ListItemState.ATTACHED && columns.get(i) == ref) {
                    // Only the first match is replaced, and unlike addColumn, the column's section
                    // is not set here.
                    columns.set(i, column);
                    break;
                }
            }
        } else {
            addColumn(column);
        }

        return this;
    }

    /**
     * Two null names or descriptions count as equal, and a single null does not. Columns and
     * wheres are not compared.
     */
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof ReportTableSection)) {
            return false;
        }
        ReportTableSection other = (ReportTableSection) obj;

        boolean eq = true;

        if ((this.name != null) && (other.name != null)) {
            eq = this.name.equals(other.name);
        } else {
            // The XOR is true when exactly one side is null, so comparing it with false clears eq
            // in that case.
            eq &= ((this.name == null) ^ (other.name == null)) == false;
        }
        if (eq) {
            if ((this.tableDescription != null) && (other.tableDescription != null)) {
                eq = this.tableDescription.equals(other.tableDescription);
            } else {
                eq &= ((this.tableDescription == null) ^ (other.tableDescription == null)) == false;
            }
        }

        // Verify from and join nodes
        eq = eq && this.froms.equals(other.froms);
        eq = eq && this.joins.equals(other.joins);

        return eq;

    }

}
