/*
 * A two-part key compared by value: equals and hashCode use the same two fields, so keys that are
 * equal also hash alike.
 */
package rs.zendenix.icmynet.model.common;

import java.io.Serializable;
import java.util.Objects;

/**
 * Id class of {@link SystemProperty}: name and tag.
 */
public class SystemPropertyPK implements Serializable {

	private static final long serialVersionUID = 1L;

	String name;

	String tag;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof SystemPropertyPK))
			return false;
		SystemPropertyPK other = (SystemPropertyPK) obj;
		// Objects.equals treats two nulls as equal, so two keys with both fields null are equal.
		return Objects.equals(name, other.name) && Objects.equals(tag, other.tag);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, tag);
	}
}
