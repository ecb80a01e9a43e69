/*
 * Maps one per-interface counter setting of an exporter device to a row with discriminator
 * INTERFACE, with the interface number in the "interface" column. Both constructors set the
 * configuration type to INTERFACE, and the named queries select rows by exporter and number.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

import rs.zendenix.icmynet.model.device.Device;

@Entity
@DiscriminatorValue("INTERFACE")
@NamedQueries({ 
	// Rows whose interface number is null are excluded, so only settings bound to a concrete
	// interface of the exporter are returned.
	@NamedQuery(name = "InterfaceCounterConfiguration.findAllInterfaceCounterConfigurationByExporter", query = "SELECT c FROM InterfaceCounterConfiguration c WHERE c.exporter = :exporter AND c.number is not null"),
	@NamedQuery(name = "InterfaceCounterConfiguration.findInterfaceCounterConfigurationByExporter", query = "SELECT c FROM InterfaceCounterConfiguration c WHERE c.exporter = :exporter AND c.number = :number")
})
public class InterfaceCounterConfiguration extends ExporterCounterConfiguration  {
	private static final long serialVersionUID = 1L;
	
	@Column(name = "interface")
	private Integer number;

	public InterfaceCounterConfiguration() {
		// The type is set here as well, so instances the persistence provider builds through this
		// no-argument constructor still carry the INTERFACE type.
		setType(ConfigurationType.INTERFACE);
	}

	// The primitive int parameter is autoboxed, so an instance built this way never has a null
	// interface number.
	public InterfaceCounterConfiguration(Device exporter, int number) {
		super(exporter);
		setType(ConfigurationType.INTERFACE);
		this.number = number;
	}

	public Integer getInterface() {
		return number;
	}
	
	public void setInterface(Integer number) {
		this.number = number;
	}
	
	@Override
	public String toString() {
		// For exporter "R1" and interface 3 this yields "INTERFACE 'R1 - 3' cfg: " followed by the
		// value; a null exporter raises a NullPointerException.
		return "INTERFACE '" + getExporter().toString() + " - " + number + "' cfg: " + getValue();
	}
	
	@Override
	public boolean doesTrackChildren() {
		return false;
	}
	
	@Override
	public boolean isApplicable(CounterType childType) {
		// Every counter type except CHILDREN applies, which matches doesTrackChildren returning
		// false.
		return (childType != CounterType.CHILDREN);
	}
}
