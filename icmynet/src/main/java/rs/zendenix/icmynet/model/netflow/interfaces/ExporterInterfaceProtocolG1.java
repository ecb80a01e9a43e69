/*
 * Maps an ExporterInterfaceProtocol subtype to the table netflow.exporter_interface_protocol_g1
 * and reports the period its rows cover.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@Entity
@Table(name = "exporter_interface_protocol_g1", schema = "netflow")
public class ExporterInterfaceProtocolG1 extends ExporterInterfaceProtocol {

  private static final long serialVersionUID = 1L;

  @Override
  public int getDuration() {

    // The interval is read from the provider on each call, not stored; 5 selects ONE_FIVE, any
    // other value ONE_ONE.
    if (AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5) {
      return TrafficGrain.ONE_FIVE.periodInMinutes();
    } else {
      return TrafficGrain.ONE_ONE.periodInMinutes();
    }

  }

}
