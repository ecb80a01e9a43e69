/*
 * Maps a named pattern in the netflow_conf.pattern table, with a description, a system flag and a
 * list of PatternCriteria that point back to it. The criteria setter and addPatternCriterion set
 * each criterion's pattern to this one, which the mappedBy side needs to write the link. Persist
 * and merge of a pattern cascade to its criteria, and clone builds a copy whose cloned criteria
 * point at the copy. Both toString and the display text show the name.
 */
package rs.zendenix.icmynet.model.netflow.structure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.utility.CommonDisplayItem;

@Entity
@Table(schema = "netflow_conf", name = "pattern")
@NamedQueries({
		// Lists patterns sorted by name; findByName binds :name and nothing here declares the name
		// unique, so it can match more than one row.
		@NamedQuery(name = "Pattern.getAllPatterns", query = "select p from Pattern p order by p.patternName"),
		@NamedQuery(name = "Pattern.findByName", query = "select p from Pattern p where p.patternName = :name") })
public class Pattern implements Serializable, CommonDisplayItem, CoreEntity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Column(name = "name")
	private String patternName;

	@Column(name = "description")
	private String patternDescription;

	// The column is non-null and new instances start as false, so a pattern is only marked system
	// when set explicitly.
	@Column(name = "system", nullable = false)
	private boolean system = false;

	// Each criterion's pattern field holds the link; only persist and merge cascade, so removing a
	// pattern does not remove its criteria through this mapping.
	@OneToMany(mappedBy = "pattern", cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private List<PatternCriteria> patternCriterions;

	public Pattern() {
		super();
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public String getPatternName() {
		return patternName;
	}

	public void setPatternName(String patternName) {
		this.patternName = patternName;
	}

	public String getPatternDescription() {
		return patternDescription;
	}

	public void setPatternDescription(String patternDescription) {
		this.patternDescription = patternDescription;
	}

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}

	public List<PatternCriteria> getPatternCriterions() {
		return patternCriterions;
	}

	// Resets every element's back-reference to this pattern so both sides agree; a null list is
	// accepted and skips the loop.
	public void setPatternCriterions(List<PatternCriteria> patternCriterions) {
		this.patternCriterions = patternCriterions;
		if (getPatternCriterions() != null) {

			for (PatternCriteria lpc : getPatternCriterions()) {
				lpc.setPattern(this);
			}
		}
	}

	public void addPatternCriterion(PatternCriteria patternC) {
		// The list is created on first use, so a pattern whose list is still null can take
		// criteria.
		if (getPatternCriterions() == null) {
			patternCriterions = new ArrayList<PatternCriteria>();
		}
		getPatternCriterions().add(patternC);
		patternC.setPattern(this);
	}

	@Override
	public String toString() {
		return getPatternName();
	}

	@Override
	public String getDisplayText() {
		return getPatternName();
	}

	@Override
	public String getDisplayIconSafeUri() {
		// Patterns have no icon, so null is returned.
		return null;
	}

	// Uses id, criteria, description and name but not system, matching equals; since id and the
	// criteria list can change after persist or load, the hash can change while the pattern sits
	// in a hash-based collection.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((patternCriterions == null) ? 0 : patternCriterions.hashCode());
		result = prime * result + ((patternDescription == null) ? 0 : patternDescription.hashCode());
		result = prime * result + ((patternName == null) ? 0 : patternName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// instanceof rather than getClass lets subclasses, such as provider-made proxies, compare
		// equal.
		if (!(obj instanceof Pattern)) {
			return false;
		}
		Pattern other = (Pattern) obj;
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		// List equality is ordered, so the same criteria in another order make two patterns
		// unequal.
		if (patternCriterions == null) {
			if (other.patternCriterions != null) {
				return false;
			}
		} else if (!patternCriterions.equals(other.patternCriterions)) {
			return false;
		}
		if (patternDescription == null) {
			if (other.patternDescription != null) {
				return false;
			}
		} else if (!patternDescription.equals(other.patternDescription)) {
			return false;
		}
		if (patternName == null) {
			if (other.patternName != null) {
				return false;
			}
		} else if (!patternName.equals(other.patternName)) {
			return false;
		}
		return true;
	}

	// Copies the id, name, description, system flag and cloned criteria, and points each cloned criterion at
	// the copy. The copy always has a non-null list, which is empty when this pattern has none.
	@Override
	public Pattern clone() {
		Pattern response = new Pattern();
		response.setId(id);
		response.setSystem(this.system);
		response.setPatternName(this.patternName == null ? null : new String(this.patternName));
		response.setPatternDescription(this.patternDescription == null ? null : new String(this.patternDescription));
		// The empty list is set first so the loop can add to it; the setter's back-reference loop
		// does nothing for an empty list.
		response.setPatternCriterions(new ArrayList<PatternCriteria>());
		if (this.getPatternCriterions() != null) {
			for (PatternCriteria lp : this.getPatternCriterions()) {
				PatternCriteria pc = lp.clone();
				pc.setPattern(response);
				response.getPatternCriterions().add(pc);
			}
		}
		return response;
	}

}
