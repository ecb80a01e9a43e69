/*
 * Maps interface traffic totals to netflow.exporter_interface_total_g2, with a duration fixed by
 * the TWO grain.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.Entity;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@Entity
@Table(schema="netflow", name="exporter_interface_total_g2")
public class ExporterInterfaceTotalG2 extends ExporterInterfaceTotal {
	private static final long serialVersionUID = 1L;
	
	@Override
	public int getDuration() {
		// Unlike the g1 entity, this ignores the aggregation interval setting.
		return TrafficGrain.TWO.periodInMinutes();
	}

}
