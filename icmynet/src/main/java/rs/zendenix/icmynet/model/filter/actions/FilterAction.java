/*
 * A persisted filter rule that pairs a criterion tree with an outcome string, ACCEPT or REJECT by
 * default. The eval and getOutcome methods pass a subject, either a property map or an object with
 * a value provider, down to the criterion, and return a match flag or the action string. The
 * transient default flag skips the criterion entirely. Clone builds a deep copy and equals
 * compares field by field. Neither clone nor equals follows the owner reference back up to the
 * action set.
 */
package rs.zendenix.icmynet.model.filter.actions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

import rs.zendenix.icmynet.model.filter.CompositeCriterion;
import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.SimpleCriterion;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

@Entity
@Table(schema = "filter", name = "action")
@NamedQueries({
	@NamedQuery(name = "FILTERACTION.findById", query = "SELECT fa FROM FilterAction fa WHERE fa.id = :id"),
	@NamedQuery(name = "FILTERACTION.findAll", query = "SELECT fa FROM FilterAction fa"),
	})
public class FilterAction implements Serializable, Cloneable{

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	// Cascade ALL means the criterion tree is persisted, merged and removed together with this
	// action, and EAGER loads it with the action row.
	@OneToOne(fetch = FetchType.EAGER, cascade = { CascadeType.ALL })
	@JoinColumn(name = "criterion_id")
	private Criterion criterion;

	@Column(name = "action")
	private String action;

	@Column(name = "name")
	private String name;

	@Column(name = "description")
	private String description;

	// Back reference to the containing set; clone leaves it null and equals ignores it.
	@ManyToOne
	@JoinColumn(name = "owner_id")
	private FilterActionSet owner;

	@Column(name = "ordering")
	private int ordering;

	@Column(name = "disabled")
	private boolean disabled;

	// Not persisted, so an action loaded from the database always starts with this false; only
	// setIsDefaultAction or clone sets it.
	@Transient
	private boolean _default;

	public long getId() {
		return id;
	}

	public boolean isDefaultAction() {
		return _default;
	}

	public void setIsDefaultAction(boolean _default) {
		this._default = _default;
	}

	// Yields an ACCEPT rule whose criterion is a composite holding one empty SimpleCriterion, so
	// eval has a criterion to delegate to instead of throwing.
	public FilterAction() { 
		this.description = "";
		this.action = ACCEPT;
		this.criterion = new CompositeCriterion();
		((CompositeCriterion) this.criterion).addCriterion(new SimpleCriterion());
	}

	// Name and owner stay null; a null criterion here makes eval and getOutcome throw unless the
	// default flag is later set.
	public FilterAction(String description, String action, Criterion criterion) {
		this.description = description;
		this.action = action;
		this.criterion = criterion;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Criterion getCriterion() {
		return criterion;
	}

	public void setCriterion(Criterion criterion) {
		this.criterion = criterion;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public FilterActionSet getOwner() {
		return owner;
	}

	public void setOwner(FilterActionSet owner) {
		this.owner = owner;
	}

	public int getOrdering() {
		return ordering;
	}

	public void setOrdering(int ordering) {
		this.ordering = ordering;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}


	public static final String ACCEPT = "ACCEPT";
	public static final String REJECT = "REJECT";

	// A default action matches any subject, even with a null criterion, because the flag is
	// checked first.
	public boolean eval(HashMap<String, Property> subject) throws NullPointerException {
		if (_default)
			return true;
		if (criterion == null)
			throw new NullPointerException("Criterion is NULL");
		return criterion.eval(subject);
	}
	
	public <K, T> boolean eval(T object, AbstractValueProvider<K, T> provider) {
		if (_default)
			return true;
		if (criterion == null)
			throw new NullPointerException("Criterion is NULL");
		
		return criterion.eval(object, provider);
	}
	
	// Returns the action on a match and null otherwise, so a caller can tell "no decision" from
	// REJECT; e.g. a REJECT rule whose criterion matches yields "REJECT".
	public String getOutcome(HashMap<String, Property> subject) throws NullPointerException {
		if (_default)
			return action;
		
		if (criterion == null)
			throw new NullPointerException("Criterion is NULL");
		
		return criterion.eval(subject)? action : null;
	}
	
	public <K, T> String getOutcome(T object, AbstractValueProvider<K, T> provider) {
		if (_default)
			return action;
		
		if (criterion == null)
			throw new NullPointerException("Criterion is NULL");
		
		return criterion.eval(object, provider)? action : null;
	}
	
	@Override
	public String toString() {
		// Action and criterion text are joined with no separator, and a null member prints as
		// "null".
		StringBuilder s = new StringBuilder();
		s.append(action);
		s.append(criterion);
		return s.toString();
	}
	
	@Override
	public FilterAction clone() {	

		// Starting from the no-arg constructor means any null field in the source keeps the
		// constructor default in the copy: description "", action ACCEPT and a fresh one-child
		// composite criterion; the owner stays null.
		FilterAction clone = new FilterAction();
		
		clone.setId(id);
		clone.setOrdering(ordering);
		clone.setDisabled(disabled);
		clone._default = _default;
		
		do {
			if (name!=null){
				clone.setName(new String(name));
			}
			if (description != null) {
				clone.setDescription(new String(description));
			}
			if (action != null) {
				clone.setAction(new String(action));
			}
			if (criterion != null) {
				// The criterion is cloned rather than shared, so edits to the copy's tree leave
				// this one unchanged.
				clone.setCriterion(criterion.clone());
			}
		} while(false);
		
		return clone;
	
	}
	
	@Override
	public boolean equals(Object object) {
		// instanceof is false for null, so equals(null) returns false.
		if (!(object instanceof FilterAction))
			return false;
		
		FilterAction o = (FilterAction) object;
		
		// Don't match reflected references, to avoid nasty recursions while comparing.
		// We have other beans to ensure uniqueness of the objects in a tree.
		if ( ((action == null) ^ (o.action == null))
				|| ((name == null) ^ (o.name == null))
				|| ((description == null) ^ (o.description == null))
				|| ((criterion == null) ^ (o.criterion == null))
				)
			return false;
		
		// The earlier XOR check ensures each pair of fields is both null or both non-null, so ==
		// covers the null pair and equals is only called on non-null values; ordering, owner and
		// the default flag do not take part.
		return (
				(id == o.id)
				&& (disabled == o.disabled)
				&& (action == o.action || action.equals(o.action))
				&& (name == o.name || name.equals(o.name))
				&& (description == o.description || description.equals(o.description))
				&& (criterion == o.criterion || criterion.equals(o.criterion))
				);
	}

}
