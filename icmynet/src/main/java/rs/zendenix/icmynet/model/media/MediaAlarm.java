/*
 * A JPA entity stored in the flow.media_alarm table that holds a name, message, level and one
 * criterion it owns through a one-to-one join. Two named queries fetch or delete every row. clone,
 * equals and hashCode treat the fields as values: the copy keeps the id and clones the criterion,
 * equality compares all five fields null-safely, and the hash uses four of them.
 */
package rs.zendenix.icmynet.model.media;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.filter.Criterion;

/**
 * Predstavlja alarm u sistemu.
 * 
 */
@Entity
@Table(schema = "flow", name = "media_alarm")
@NamedQueries({
    // A JPQL bulk DELETE runs straight in the database and skips entity cascades, so linked
    // criterion rows stay.
    @NamedQuery(name = "MEDIAALARM.getAll", query = "SELECT a FROM MediaAlarm a"),
    @NamedQuery(name = "MEDIAALARM.deleteAll", query = "DELETE FROM MediaAlarm a")})
public class MediaAlarm implements Serializable {
	
	private static final long serialVersionUID = 1L;

	// IDENTITY lets the database assign the id on insert, so a new alarm's id stays null until it
	// is persisted and flushed.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	
	private String name;
	
	private String message;
	
	private Integer level;

    // With cascade ALL, persisting, merging or removing the alarm does the same to its criterion;
    // the column named criterion holds the foreign key.
    @OneToOne(cascade=CascadeType.ALL)
    @JoinColumn(name="criterion")
	private Criterion criterion;
	
	/*-------------------------------------
	 * Getters/Setters
	 *-------------------------------------
	*/
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Criterion getCriterion() {
		return criterion;
	}

	public void setCriterion(Criterion criterion) {
		this.criterion = criterion;
	}

	/*-------------------------------------
	 * Public
	 *-------------------------------------
	*/
	
	@Override
	public MediaAlarm clone() {
	    // The copy is built field by field rather than through super.clone, and the criterion is
	    // copied by its own clone method.
	    final MediaAlarm n = new MediaAlarm();
	    n.setId(this.getId());
	    n.setName(this.getName() == null ? null : new String(this.getName()));
	    n.setMessage(this.getMessage() == null ? null : new String(this.getMessage()));
	    n.setLevel(this.getLevel() == null ? null : new Integer(this.getLevel()));
	    n.setCriterion(this.getCriterion() == null ? null : this.getCriterion().clone());
	    return n;
	}	
	
	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof MediaAlarm)) {
			return false;
		}
		MediaAlarm mediaAlarm = (MediaAlarm) obj;
		// These XOR checks return false when exactly one side is null, for example a null name
		// against "a". The later equals calls then only run on two non-null values.
		if (this.getName() == null ^ mediaAlarm.getName() == null) {
			return false;
		}
		if (this.getMessage() == null ^ mediaAlarm.getMessage() == null) {
			return false;
		}
		if (this.getLevel() == null ^ mediaAlarm.getLevel() == null) {
			return false;
		}
		if (this.getCriterion() == null ^ mediaAlarm.getCriterion() == null) {
			return false;
		}
		// The id has no XOR check, so it is compared null-safely here, and a null id matches only
		// another null id.
		return (this.getId() == mediaAlarm.getId() || (this.getId() != null && this.getId().equals(mediaAlarm.getId()))) &&
				(this.getName() == mediaAlarm.getName() || this.getName().equals(mediaAlarm.getName())) &&
				(this.getMessage() == mediaAlarm.getMessage() || this.getMessage().equals(mediaAlarm.getMessage())) &&
				(this.getLevel() == mediaAlarm.getLevel() || this.getLevel().equals(mediaAlarm.getLevel())) &&
				(this.getCriterion() == mediaAlarm.getCriterion() || this.getCriterion().equals(mediaAlarm.getCriterion()));
	}
	
	// Equal alarms share id, name, message and level, so leaving out the criterion still keeps
	// hashCode consistent with equals.
	@Override
	public int hashCode() {
		// Criterion is left out because its hashCode is defined outside this class.
		return Objects.hash(this.getId(), this.getName(), this.getMessage(), this.getLevel());
	}
	
	@Override
	public String toString() {
		return "MediaAlarm [id: " + this.getId() + ", name: " + this.getName() + ", message: " + this.getMessage() + ", level: " + 
				this.getLevel() + ", criterion: " + this.getCriterion() + "]";
	}

}
