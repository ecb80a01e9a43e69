/*
 * Maps a user account row in users.user, joined to its Principal parent row by id_role. A
 * module-to-level permission map is kept in users.user_module_permission. newInstance and
 * copyInnerFieldsFrom let Principal code build a blank User and fill it from another user field by
 * field, and the copy gets a separate permission map.
 */
package rs.zendenix.icmynet.model.login;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.MapKeyJoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;
import rs.zendenix.icmynet.model.login.module.SecurityLevel;
import rs.zendenix.icmynet.model.login.module.UserType;

/**
 * A user account: login data, contact data, user type and the access level per module.
 */
@Entity
@Table(name = "user", schema = "users")
@PrimaryKeyJoinColumn(name = "id_role", referencedColumnName = "id_role")
@NamedQueries({
	// All three queries return User entities. getUsersByType binds :userType as a UserType
	// constant, which is compared through its stored name, and the two list queries order by
	// username.
	@NamedQuery(name = "User.getUserByUsername", query = "select o from User o where o.username = :username"),
	@NamedQuery(name = "User.getAllUsers", query = "select o from User o order by o.username"),
	@NamedQuery(name = "User.getUsersByType", query = "select o from User o where o.userType = :userType order by o.username")
})
public class User extends Principal implements Serializable {

	// Changing this value makes User objects serialized under the old value fail to deserialize.
	private static final long serialVersionUID = -3605913386446935124L;

	@Column(name = "username")
	private String username;

	@Column(name = "password")
	private String password;

	@Column(name = "first_name")
	private String firstName;

	@Column(name = "last_name")
	private String lastName;

	@Column(name = "address")
	private String address;

	@Column(name = "email")
	private String email;

	@Column(name = "phone")
	private String phone;

	@Column(name = "mobile")
	private String mobile;

	// A primitive boolean, like multipleLogin below, so a new User starts inactive and without
	// multiple login until these are set.
	@Column(name = "active")
	private boolean active;

	@Column(name = "multiple_login")
	private boolean multipleLogin;

	// Stored by enum constant name, so renaming a UserType constant makes existing rows fail to
	// load.
	@Enumerated(EnumType.STRING)
	@Column(name = "user_type")
	private UserType userType;

	// One row per module the user may use; loaded with the user, since permissions are checked
	// after login.
	@ElementCollection(fetch = FetchType.EAGER)
	@CollectionTable(name = "user_module_permission", schema = "users", joinColumns = @JoinColumn(name = "id_role"))
	@MapKeyJoinColumn(name = "id_module")
	@Enumerated(EnumType.STRING)
	@Column(name = "security_level")
	private Map<ModuleIdentificator, SecurityLevel> modulePermissions = new HashMap<>();

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isMultipleLogin() {
		return multipleLogin;
	}

	public void setMultipleLogin(boolean multipleLogin) {
		this.multipleLogin = multipleLogin;
	}

	public UserType getUserType() {
		return userType;
	}

	public void setUserType(UserType userType) {
		this.userType = userType;
	}

	public Map<ModuleIdentificator, SecurityLevel> getModulePermissions() {
		// Returns the field itself, not a copy, so a caller's changes go straight into the map
		// that is persisted with the user.
		return modulePermissions;
	}

	/**
	 * Sets the level for the module, replacing any level it had.
	 */
	public void addModulePermission(ModuleIdentificator module, SecurityLevel level) {
		// Writes to the same map that getModulePermissions returns, so code that already holds
		// that map sees the new level.
		modulePermissions.put(module, level);
	}

	@Override
	public Principal newInstance() {
		// Gives a blank User with an empty permission map; its fields are filled only by later
		// setters or by a copy.
		return new User();
	}

	@Override
	protected void copyInnerFieldsFrom(Principal source) {
		// The source must be a User, or the cast fails. The copy gets its own permission map.
		User user = (User) source;
		// Only fields declared in User are copied here; this method does not touch fields declared
		// in Principal.
		setUsername(user.getUsername());
		setPassword(user.getPassword());
		setFirstName(user.getFirstName());
		setLastName(user.getLastName());
		setAddress(user.getAddress());
		setEmail(user.getEmail());
		setPhone(user.getPhone());
		setMobile(user.getMobile());
		setActive(user.isActive());
		setMultipleLogin(user.isMultipleLogin());
		setUserType(user.getUserType());
		// Changing levels on either user afterwards leaves the other unchanged. The enum keys and
		// values are shared, which needs no deeper copy.
		modulePermissions = new HashMap<>(user.getModulePermissions());
	}
}
