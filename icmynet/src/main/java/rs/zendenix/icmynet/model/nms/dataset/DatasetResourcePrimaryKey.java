/*
 * Holds the resource id and time stamp that together identify one sample row, and compares them by
 * value. equals accepts subclasses through instanceof and treats matching nulls as equal. hashCode
 * hashes the same two fields, so equal keys hash alike.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Id class of {@link DatasetResource}: one row per resource and time stamp.
 */
public class DatasetResourcePrimaryKey implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long idResource;

	public Date time;

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DatasetResourcePrimaryKey)) {
			return false;
		}
		DatasetResourcePrimaryKey other = (DatasetResourcePrimaryKey) obj;
		return Objects.equals(idResource, other.idResource) && Objects.equals(time, other.time);
	}

	@Override
	public int hashCode() {
		return Objects.hash(idResource, time);
	}
}
