package rs.zendenix.icmynet.model.mib;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * MODULE-COMPLIANCE; its modules, groups and objects refer to it.
 */
@Deprecated
@Entity
@Table(name = "mib_compliance", schema = "mib")
public class MIBCompliance extends MIBElement {

    private static final long serialVersionUID = 1L;
}
