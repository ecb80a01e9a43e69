/*
 * Holds the two key values of a composite-resource sample and compares them by value, so equal
 * keys match in hash-based lookups. The fields are public because DatasetResourceComposite's
 * key-copy methods read and write them directly. equals treats two nulls as equal, and hashCode
 * hashes the same two fields.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Id class of {@link DatasetResourceComposite}: one row per composite resource and time stamp.
 */
public class DatasetResourceCompositePrimaryKey implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long idResourceComposite;

	public Date time;

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DatasetResourceCompositePrimaryKey)) {
			return false;
		}
		DatasetResourceCompositePrimaryKey other = (DatasetResourceCompositePrimaryKey) obj;
		return Objects.equals(idResourceComposite, other.idResourceComposite) && Objects.equals(time, other.time);
	}

	@Override
	public int hashCode() {
		return Objects.hash(idResourceComposite, time);
	}
}
