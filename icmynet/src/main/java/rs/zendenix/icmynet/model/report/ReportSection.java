/*
 * Maps a report section to the report.report_section table as the root of a joined-inheritance
 * hierarchy. Each section has a database-generated id, an owning Report linked through id_report,
 * a name, an ordering position and a type read from the discriminator column.
 */
package rs.zendenix.icmynet.model.report;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(schema = "report", name = "report_section")
@Inheritance(strategy = InheritanceType.JOINED)
@DiscriminatorColumn(name = "type", discriminatorType = DiscriminatorType.STRING)
public class ReportSection implements Serializable, rs.zendenix.icmynet.model.report.table.Cloneable
{
    private static final long serialVersionUID = -1296791979857910549L;;


    /**
     * primary key
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    protected Integer id;

    @ManyToOne
    @JoinColumn(name = "id_report")
    protected Report report;


    @Column(name = "name")
    protected String name;


    /**
     * Holds the section's position within its report, stored in the ordering column; it stays 0
     * until set.
     */
    @Column(name = "ordering")
    protected int order;


    /**
     * Maps the type read-only onto the column the discriminator also uses, so the persistence
     * provider writes it and setSectionType only changes the in-memory value.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "type", insertable = false, updatable = false)
    protected ReportSectionType type;


    /**
     * Kept out of both the database and Java serialization, so a loaded entity starts as
     * PERSISTED, but a deserialized one holds null here because field initializers do not run
     * during deserialization.
     */
    @Transient
    protected transient ListItemState state = ListItemState.PERSISTED;


    public ReportSection()
    {
        super();

        // An empty name keeps getName non-null for a new section before setName is called.
        name  = "";
        state = ListItemState.PERSISTED;
    }


    public ReportSection(ReportSection src)
    {
        super();

        // Makes a shallow copy that keeps the source's id and refers to the same Report object.
        this.id     = src.id;
        this.name   = src.name;
        this.report = src.report;
        this.order  = src.order;
        this.type   = src.type;

        this.state  = src.state;
    }


    public Integer getId()
    {
        return id;
    }


    public int getOrder()
    {
        return order;
    }


    public void setOrder(int order)
    {
        this.order = order;
    }


    public String getName()
    {
        return name;
    }


    public void setName(String name)
    {
        this.name = name;
    }


    public ReportSectionType getSectionType()
    {
        return type;
    }


    public void setSectionType(ReportSectionType type)
    {
        this.type = type;
    }


    public Report getReport()
    {
        return report;
    }


    public void setReport(Report parent)
    {
        this.report = parent;
    }


    @Override
    public ReportSection clone()
    {
        return null;
    }


    public ListItemState getState()
    {
        return state;
    }


    public void setState(ListItemState state)
    {
        this.state = state;
    }
}
