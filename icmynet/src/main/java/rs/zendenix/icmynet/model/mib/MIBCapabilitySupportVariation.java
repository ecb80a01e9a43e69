/*
 * Holds one VARIATION clause of a capability's SUPPORTS clause as a row of
 * mib.mib_capability_support_variation. Each clause part is stored as raw text. The Java side has
 * only setters: a caller fills a fresh instance field by field, links it to its parent support
 * with setSupport, and persists it. The database assigns the key on insert.
 */
package rs.zendenix.icmynet.model.mib;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * One VARIATION clause of an AGENT-CAPABILITIES SUPPORTS clause.
 */
@Deprecated
@Entity
@Table(name = "mib_capability_support_variation", schema = "mib")
public class MIBCapabilitySupportVariation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so it reads 0 until the identity column assigns a value on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_capability_support_variation")
    private long id;

    /**
     * Joins through id_capability_support, which is both this table's foreign key column and the
     * parent's key column.
     */
    @ManyToOne
    @JoinColumn(name = "id_capability_support", referencedColumnName = "id_capability_support")
    private MIBCapabilitySupport support;

    private String name;

    private String syntax;

    /**
     * The snake_case fields map to columns of the same name by default. The camelCase setters
     * below write into them, so renaming a field renames its column.
     */
    private String write_syntax;

    private String access;

    /**
     * Stores the creation requirement as one unparsed string.
     */
    private String creation_requirement;

    private String default_value;

    private String description;

    public void setSupport(MIBCapabilitySupport support) {
        this.support = support;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSyntax(String syntax) {
        this.syntax = syntax;
    }

    public void setWriteSyntax(String writeSyntax) {
        this.write_syntax = writeSyntax;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public void setCreationRequirement(String creationRequirement) {
        this.creation_requirement = creationRequirement;
    }

    public void setDefaultValue(String defaultValue) {
        this.default_value = defaultValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
