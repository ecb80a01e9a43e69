package rs.zendenix.icmynet.model.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.persistence.PostLoad;
import javax.persistence.PostPersist;
import javax.persistence.PostUpdate;

/**
 * PersistentListener for Device.
 * populates maps.
 */
public class DeviceListener
{
    /**
     * Groups the subdevices of a device by their subdevice type.
     * @param object persisted, updated or loaded entity
     */
    @PostPersist
    @PostUpdate
    @PostLoad
    public void populate(Object object)
    {
        // Runs after every persist, update and load. Objects that are not a Device are ignored.
        if (object instanceof Device)
        {
            Device device = (Device) object;
            device.getDeviceTypes();
            //subdevice type map
            device.setMapSubdeviceType(new HashMap<>());
            // Subdevices sharing a type go into one list in iteration order. For example, types A,
            // B, A give A -> [first, third] and B -> [second].
            for (Subdevice sd: device.getSubdevices())
            {
                List<Subdevice> sdList = device.getMapSubdeviceType().get(sd.getSubdeviceType());
                if (sdList == null)
                {
                    sdList = new ArrayList<Subdevice>();
                    device.getMapSubdeviceType().put(sd.getSubdeviceType(), sdList);
                }
                sdList.add(sd);
            }
        }
    }

}
