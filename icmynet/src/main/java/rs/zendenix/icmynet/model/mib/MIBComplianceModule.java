/*
 * Holds one MODULE clause of a MODULE-COMPLIANCE as a row of mib.mib_compliance_module. Each row
 * is linked to its compliance through the compliance's MIB element key. The mandatory groups are
 * kept as one text value, not as separate rows. There are only setters; the database assigns the
 * key on insert.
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
 * One MODULE clause of a MODULE-COMPLIANCE; the name is "this module" for the compliance's own
 * module.
 */
@Deprecated
@Entity
@Table(name = "mib_compliance_module", schema = "mib")
public class MIBComplianceModule implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_compliance_module")
    private Long id;

    /**
     * Joins on id_mib_element, the key the compliance has as a MIBElement subclass.
     */
    @ManyToOne
    @JoinColumn(name = "id_mib_element", referencedColumnName = "id_mib_element")
    private MIBCompliance compliance;

    /**
     * Holds all mandatory groups in one string column, so reading single groups back means
     * splitting this text.
     */
    private String mandatory_groups;

    private String name;

    public void setCompliance(MIBCompliance compliance) {
        this.compliance = compliance;
    }

    public void setMandatoryGroups(String mandatoryGroups) {
        this.mandatory_groups = mandatoryGroups;
    }

    public void setName(String name) {
        this.name = name;
    }
}
