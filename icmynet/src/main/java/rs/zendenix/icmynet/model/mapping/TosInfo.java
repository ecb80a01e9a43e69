package rs.zendenix.icmynet.model.mapping;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A ToS value with its name, read from the mapping.qos_dscp table (keyed by the ToS byte), as the
 * QoS traffic rows join it on their tos column.
 */
@Entity
@Table(schema = "mapping", name = "qos_dscp")
public class TosInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "dscp")
    private Integer tosNumber;

    @Column(name = "dscpname")
    private String tosName;
}
