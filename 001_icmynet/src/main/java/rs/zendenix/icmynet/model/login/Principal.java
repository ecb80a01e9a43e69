package rs.zendenix.icmynet.model.login;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import rs.zendenix.icmynet.model.common.CopiableEntity;
import rs.zendenix.icmynet.model.common.CoreEntity;

/**
 * Common generic Principal class. It encapsulates subject entity for
 * authentication and authorisation. This class is mapped with
 * {@link Inheritance} using JOINED strategy.
 */
@Entity
@Table(name = "principal", schema = "users")
@Inheritance(strategy = InheritanceType.JOINED)
@DiscriminatorColumn
@NamedQueries({ @NamedQuery(name = "Principal.getAllPrincipals", query = "select o from Principal o") })
public abstract class Principal implements Serializable, CoreEntity,
		CopiableEntity {
	/** Serial version uid */
	private static final long serialVersionUID = -8285269963293069669L;

	/** ID {@link Long} value */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_role")
	private Long id;

	/** Date create */
	@Column(name = "date_c")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateC;

	/** Date modified */
	@Column(name = "date_m")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateM;

	/** Role creator */
	@ManyToOne
	@JoinColumn(name = "id_role_c")
	private Principal roleC;

	/** Role modifier */
	@ManyToOne
	@JoinColumn(name = "id_role_m")
	private Principal roleM;

	/**
	 * Constructor
	 */
	public Principal() {
		// Every constructed instance starts with the current time as its creation date; copy()
		// then replaces it with the source's value.
		setDateC(new Date());
	}

	/**
	 * @see CoreEntity#getId()
	 */
	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * @see CoreEntity#setId(Long)
	 */
	@Override
	public void setId(Long idRole) {
		this.id = idRole;
	}

	public Date getDateC() {
		return this.dateC;
	}

	public void setDateC(Date dateC) {
		this.dateC = dateC;
	}

	public Date getDateM() {
		return this.dateM;
	}

	public void setDateM(Date dateM) {
		this.dateM = dateM;
	}

	public Principal getRoleC() {
		return this.roleC;
	}

	public void setRoleC(Principal roleC) {
		this.roleC = roleC;
	}

	public Principal getRoleM() {
		return this.roleM;
	}

	public void setRoleM(Principal roleM) {
		this.roleM = roleM;
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		return "Role:" + getId();
	}

	/**
	 * @see rs.zendenix.icmynet.model.common.CopiableEntity#copy()
	 */
	@Override
	public Principal copy() {
		Principal newRole = newInstance();

		newRole.setId(getId());

		// Dates are copied into new Date objects, so changing the copy's dates never alters the
		// source.
		newRole.setDateC(this.getDateC() == null ? null : new Date(this.getDateC()
				.getTime()));
		newRole.setDateM(this.getDateM() == null ? null : new Date(this.getDateM()
				.getTime()));

		// A creator or modifier equal to this principal is linked to this original rather than
		// copied, which stops a self-reference from recursing forever. Any other creator or
		// modifier is deep-copied in turn.
		newRole.setRoleC(this.getRoleC() == null ? null : (this.getRoleC()
				.equals(this)) ? this : this.getRoleC().copy());
		newRole.setRoleM(this.getRoleM() == null ? null : (this.getRoleM()
				.equals(this)) ? this : this.getRoleM().copy());

		// Runs after the common fields are set, so subclasses only need to copy their own fields.
		newRole.copyInnerFieldsFrom(this);

		return newRole;
	}

	/**
	 * @see rs.zendenix.icmynet.model.common.CopiableEntity#newInstance()
	 */
	@Override
	public abstract Principal newInstance();

	// Subclasses copy their own fields from source into this instance.
	protected abstract void copyInnerFieldsFrom(Principal source);

	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj instanceof Principal) {
			// Equality rests on the id alone and ignores the subclass. Two distinct principals
			// that have no id yet are never equal.
			return this.getId() != null
					&& this.getId().equals(((Principal) obj).getId());
		}

		return false;
	}

}
