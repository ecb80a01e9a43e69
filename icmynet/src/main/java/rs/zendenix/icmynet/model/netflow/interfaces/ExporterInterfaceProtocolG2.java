/*
 * Maps an ExporterInterfaceProtocol subtype to netflow.exporter_interface_protocol_g2; unlike g1,
 * its duration is always TrafficGrain.TWO's period, whatever the aggregation interval.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@Entity
@Table(name = "exporter_interface_protocol_g2", schema = "netflow")
public class ExporterInterfaceProtocolG2 extends ExporterInterfaceProtocol {

  private static final long serialVersionUID = 1L;

  @Override
  public int getDuration() {
    return TrafficGrain.TWO.periodInMinutes();
  }

}
