/*
 * Entity listener that runs after an ExporterSampleRatio is loaded, persisted or updated. It asks
 * a DeviceManager for the device's exporter address map and stores the map's keys as the transient
 * address set.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.persistence.PostLoad;
import javax.persistence.PostPersist;
import javax.persistence.PostUpdate;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.device.DeviceManager;
import rs.zendenix.icmynet.manager.device.DeviceManagerImpl;

public class ExporterSampleRatioListener {
	
	@PostLoad
	@PostPersist
	@PostUpdate
	public void loadExporterIpAddresses(Object o) {
		if (o instanceof ExporterSampleRatio) {
			ExporterSampleRatio sampleRatio = (ExporterSampleRatio)o;
			DeviceManager dm = new DeviceManagerImpl();
			Map<IPAddress, Date> ipAddressesMap = 
					dm.calculateExporterIpAddressesMap(sampleRatio.getDevice());
			Set<IPAddress> ipAddresses = new HashSet<IPAddress>();
			// Only the keys are kept and the Date values are dropped; copying them into a new
			// HashSet keeps the set apart from the map.
			ipAddresses.addAll(ipAddressesMap.keySet());
			sampleRatio.setExporterIpAddresses(ipAddresses);
		}
	}
}
