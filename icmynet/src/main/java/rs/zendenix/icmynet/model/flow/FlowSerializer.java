package rs.zendenix.icmynet.model.flow;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.persistence.PostLoad;
import javax.persistence.PrePersist;

/**
 * Entity listener used to store/load a {@link Flow} entity's fields map as a
 * serialized byte array
 */
public class FlowSerializer {

	/**
	 * Serialize to DB hook
	 * 
	 * @param object
	 *            entity being persisted
	 */
	@PrePersist
	public void serializeToBytes(Object object) {
		// Returns without touching the object when it is not a Flow, so the listener can be
		// attached to other entities with no effect.
		Flow entity = null;

		// check instance type and proceed
		if (object instanceof Flow) {
			entity = ((Flow) object);
		} else {
			return;
		}

		// if the fields maps is null, leave the serialized version as is
		HashMap<Short, FlowField> map = entity.getMap();
		if (map != null) {
			ObjectOutput out = null;

			try {
				// The byte layout here must match deserializeToMap: an int entry count, then per
				// entry a short type, a one-byte length and that many value bytes.
				ByteArrayOutputStream bs = new ByteArrayOutputStream();
				out = new ObjectOutputStream(bs);

				// write map size
				out.writeInt(map.size());

				for (FlowField field : map.values()) {
					// write entry type
					out.writeShort(field.getType());

					// write value length
					out.writeByte(field.getLength());

					// write value itself
					byte[] value = field.getValue();
					for (int i = 0; i < value.length; i++) {
						out.writeByte(value[i]);
					}
				}
				// ObjectOutputStream buffers its data, so it must be flushed before toByteArray or
				// the last bytes would be missing.
				out.flush();

				// set serialized value
				entity.setFields(bs.toByteArray());

				out.close();
				bs.close();
			} catch (IOException ex) {
			}
		}
	}

	/**
	 * Load from DB hook: rebuilds the fields map from the serialized bytes
	 * 
	 * @param object
	 *            entity being loaded
	 */
	@PostLoad
	public void deserializeToMap(Object object) {
		Flow entity = null;

		// check instance type and proceed
		if (object instanceof Flow) {
			entity = ((Flow) object);
		} else {
			return;
		}

		// if persistent fields are avail
		if (entity.getFields() != null) {
			ObjectInput is = null;

			try {
				// The map is built separately and set only after every entry is read, so a read
				// failure partway leaves the entity's map unchanged.
				HashMap<Short, FlowField> map = new HashMap<Short, FlowField>();
				ByteArrayInputStream bs = new ByteArrayInputStream(
						entity.getFields());
				is = new ObjectInputStream(bs);

				// read entry count
				int count = is.readInt();

				// Entries come back in the order written; the map is keyed by type, so a repeated
				// type keeps the last entry read.
				for (int i = 0; i < count; i++) {
					// read entry type
					short type = is.readShort();

					// read length
					int len = is.readUnsignedByte();

					// read value
					byte[] value = new byte[len];
					for (int j = 0; j < len; j++) {
						value[j] = is.readByte();
					}

					// set value
					FlowField flowField = new FlowField(type, value);

					// put entry into map
					map.put(flowField.getType(), flowField);
				}

				// set map
				entity.setMap(map);

				bs.close();
				is.close();
			} catch (IOException ex) {
			}
		}
	}
}
