package rs.zendenix.icmynet.model.device;

import javax.persistence.PostLoad;

import rs.zendenix.icmynet.common.address.IPAddressFactory;

public class SubdeviceListener {
  /**
   * This will populate the transient ipAddressSet after a persistent instance
   * has been loaded.
   * 
   * @param object the loaded entity; only Subdevice instances are handled
   */
  @PostLoad
  public void populateTransientFieldFromIpAddressStringSet(Object object) {
    // Entities of any other type pass through untouched.
    if (object instanceof Subdevice) {
      Subdevice subdevice = (Subdevice) object;
      // Clearing first makes the derived set mirror the stored strings exactly, even if this runs
      // again on the same instance.
      subdevice.getIpAddressSet()
          .clear();
      for (String ipAddressString : subdevice.getIpAddressStringSet()) {
        subdevice.getIpAddressSet()
            .add(IPAddressFactory.createAddress(ipAddressString));
      }
    }
  }

}
