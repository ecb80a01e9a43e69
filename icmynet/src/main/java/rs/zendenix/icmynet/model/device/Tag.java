/*
 * Maps a row of device.tag with a database-generated id and a name column. Equality and hashing go
 * by the id once it exists and fall back to object identity before that.
 */
package rs.zendenix.icmynet.model.device;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.common.CoreEntity;

/**
 * A label that groups devices (device.device_tag).
 */
@Entity
@Table(schema = "device", name = "tag")
public class Tag implements Serializable, CoreEntity {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "id_tag")
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String name;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public int hashCode() {
		// The hash changes when the id is assigned, so an unsaved tag held in a hash-based set
		// across the save cannot be found there again.
		return id != null ? id.hashCode() : super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Tag))
			return false;
		Tag other = (Tag) obj;
		// A null id never equals anything but the same object.
		return id != null && id.equals(other.id);
	}
}
