/*
 * Holds one user as a JAXB root element: profile text fields, two flags, a user type and a map
 * from module tag to permission level name. Field access means JAXB reads and writes the fields
 * directly, so the getters and setters serve Java callers only and play no part in the XML
 * mapping.
 */
package rs.zendenix.icmynet.model.xml;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An exported user with its module permissions keyed by module tag (level names as values).
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class UserNode {

	private String username;
	private String password;
	private String firstName;
	private String lastName;
	private String address;
	private String email;
	private String phone;
	private String mobile;
	/**
	 * Primitive flags default to false when a node is built empty or the element is absent from
	 * the XML.
	 */
	private boolean active;
	private boolean multipleLogin;
	private String userType;
	/**
	 * Created up front so addPermission works on a freshly constructed or unmarshalled node
	 * without a null check.
	 */
	private Map<String, String> permissionMap = new HashMap<>();

	/**
	 * JAXB needs a public no-argument constructor to instantiate the class while unmarshalling.
	 */
	public UserNode() {
	}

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

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * Returns the map itself rather than a copy, so changes made by the caller are seen by this
	 * node and by a later marshal.
	 */
	public Map<String, String> getPermissionMap() {
		return permissionMap;
	}

	/**
	 * A tag that is already present has its level replaced, so each module tag keeps at most one
	 * level.
	 */
	public void addPermission(String tag, String level) {
		permissionMap.put(tag, level);
	}
}
