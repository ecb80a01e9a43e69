/*
 * A three-part key compared by value over name, tag and username, with hashCode built from the
 * same fields so that equal keys hash alike.
 */
package rs.zendenix.icmynet.model.common;

import java.io.Serializable;
import java.util.Objects;

/**
 * Id class of {@link UserProperty}: name, tag and username.
 */
public class UserPropertyPK implements Serializable {

	private static final long serialVersionUID = 1L;

	String name;

	String tag;

	String username;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof UserPropertyPK))
			return false;
		UserPropertyPK other = (UserPropertyPK) obj;
		// All three fields must match, and a null matches only another null.
		return Objects.equals(name, other.name) && Objects.equals(tag, other.tag)
				&& Objects.equals(username, other.username);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, tag, username);
	}
}
