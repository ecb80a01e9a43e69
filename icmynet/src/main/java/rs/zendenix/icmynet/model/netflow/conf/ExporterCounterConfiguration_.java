/*
 * Static JPA metamodel for ExporterCounterConfiguration, whose typed exporter and number
 * attributes let criteria queries name these fields; the persistence provider fills them at
 * startup.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.device.Device;

@StaticMetamodel(ExporterCounterConfiguration.class)
public class ExporterCounterConfiguration_ extends CounterConfiguration_ {
    public static volatile SingularAttribute<ExporterCounterConfiguration, Device> exporter;
    public static volatile SingularAttribute<ExporterCounterConfiguration, Integer> number;
}
