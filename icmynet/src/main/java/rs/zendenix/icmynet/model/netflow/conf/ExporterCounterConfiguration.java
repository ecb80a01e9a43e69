/*
 * Maps one exporter-level counter configuration to the database as the EXPORTER variant of
 * CounterConfiguration, linked one-to-one to a Device. Rows may also carry a number stored in the
 * "interface" column. The named query picks the exporter-wide row, where number is empty. The
 * class reports that it tracks children, shown as "Interfaces".
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;

import rs.zendenix.icmynet.model.device.Device;

@Entity
@DiscriminatorValue(value = "EXPORTER")
@NamedQueries({
    // Matching only rows whose number is null leaves out any numbered row for the same exporter.
    @NamedQuery(name = "ExporterCounterConfiguration.findExporterCounterConfigurationByExporter", query = "SELECT c FROM ExporterCounterConfiguration c WHERE c.exporter = :exporter AND c.number is null")})
public class ExporterCounterConfiguration extends CounterConfiguration {

    private static final long serialVersionUID = 1L;

    @Column(name = "interface")
    private Integer number;

    @OneToOne
    @JoinColumn(name = "device", referencedColumnName = "id_device")
    private Device exporter;

    public ExporterCounterConfiguration() {
        super();
        // Both constructors pass through here, so every instance gets the EXPORTER type.
        setType(ConfigurationType.EXPORTER);
    }

    public ExporterCounterConfiguration(Device exporter) {
        this();
        this.exporter = exporter;
    }

    public Device getExporter() {
        return this.exporter;
    }

    public void setExporter(Device exporter) {
        this.exporter = exporter;
    }

    @Override
    public String toString() {
        // The exporter must be set first, or getName() throws a NullPointerException.
        return "EXPORTER '" + exporter.getName() + "' cfg: " + getValue();
    }
    
    @Override
    public boolean doesTrackChildren() {
        return true;
    }

    @Override
    public String getChildrenDisplayName() {
        return "Interfaces";
    }
}
