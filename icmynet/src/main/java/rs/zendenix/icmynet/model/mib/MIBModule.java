/*
 * Records one loaded MIB module in mib.mib_module, with a generated key, a name and a release
 * timestamp. findByName fetches a module by exact name, and findAll lists every module in no set
 * order. compareTo sorts modules by name, which gives a stable order, for example when listing
 * them.
 */
package rs.zendenix.icmynet.model.mib;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One loaded MIB module. The release date is taken from LAST-UPDATED; epoch 0 stands for
 * "unknown".
 */
@Entity
@Table(schema = "mib", name = "mib_module")
@NamedQueries({
        // Matches the name exactly and case-sensitively; it has no lowercasing, unlike some
        // lookups elsewhere.
        @NamedQuery(name = "MIBModule.findByName", query = "select o from MIBModule o where o.name = :name"),
        @NamedQuery(name = "MIBModule.findAll", query = "select o from MIBModule o")
})
public class MIBModule implements Serializable, Comparable<MIBModule> {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_mib_module")
    private Long id;

    private String name;

    // Stored as a full timestamp, so both date and time of day are kept.
    @Temporal(TemporalType.TIMESTAMP)
    private Date release_date;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getReleaseDate() {
        return release_date;
    }

    public void setReleaseDate(Date releaseDate) {
        this.release_date = releaseDate;
    }

    // Orders by name.
    @Override
    public int compareTo(MIBModule o) {
        // Calls compareTo on this module's name, so a null name throws NullPointerException. Two
        // modules with equal names compare as 0 even when their ids differ.
        return getName().compareTo(o.getName());
    }
}
