/*
 * Contract for a type that has an id, holds a list of Subdevice objects and accepts new ones.
 */
package rs.zendenix.icmynet.model.device;

import java.util.List;

public interface SubdeviceOwner {

	public Long getId();

	public void addSubdevice(Subdevice subdevice);

	public List<Subdevice> getSubdevices();

}
