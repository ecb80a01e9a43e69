package rs.zendenix.icmynet.model.filter;

import java.io.Serializable;
import java.util.Map;

import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

/**
 * All subclasses share the filter.criterion table, and the dtype column records which subclass
 * each row is.
 */
@Entity
@Table(schema = "filter", name = "criterion")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "dtype", discriminatorType = DiscriminatorType.STRING)
@NamedQueries({
	// Returns only root trees: composite criteria with no owner. Nested criteria always have owner
	// set, so they are left out.
	@NamedQuery(
		name = "CRIT.getAll",
		query = "SELECT c FROM Criterion c WHERE TYPE(c) = CompositeCriterion AND c.owner IS NULL")
})

/**
 * Abstract base class for criteria/logical expressions used for querying results
 *
 */
public abstract class Criterion implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;
	
	// The database assigns the identity on insert, so a new, unpersisted criterion has id 0.
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	protected long id;
	
	// parent criterion
	@ManyToOne
	@JoinColumn(name = "owner_id")
	protected Criterion owner;
	
	public long getId() {
		return id;
	}



	public void setId(long id) {
		this.id = id;
	}



	public Criterion getOwner() {
		return owner;
	}



	public void setOwner(Criterion owner) {
		this.owner = owner;
	}



	public static final String DELIMITER = "\u00ab\u2022\u00bb";
	// This text equals the entity name CompositeCriterion/SimpleCriterion that the query above
	// uses in TYPE(c).
	public static final String CRITERION_SIMPLE = "SimpleCriterion";
	public static final String CRITERION_COMPOSITE = "CompositeCriterion";
	
	/**
	 * Returns true if the properties match the Property values from {@code properties}
	 * with the same key name.
	 */
	public abstract boolean eval(Map<String, Property> properties);
	
	/**
	 * Returns true if any of the properties from this Criterion string representation
	 * contain corresponding parts in the given {@code string} argument
	 * 
	 * Represents an extension to {@link Criterion#eval(Map)} method used
	 * for performance critical code sections, when it's more appropriate to pass a string instead of Map.
	 */
	public abstract boolean eval(String string);
	
	
	/**
	 * Evaluates this criterion against values of properties from {@code object}
	 * accessible through <code>value_provider</code>
	 */
	public abstract <K, T> boolean eval(T object, AbstractValueProvider<K, T> value_provider);
	
	
	public abstract boolean isComposite();
	
	// Narrowed to return Criterion and declares no CloneNotSupportedException, so callers need no
	// cast or catch.
	@Override
	public abstract Criterion clone();
	
	public abstract boolean isEmpty();
	
	public abstract String toPrefixNotation();
	
}
