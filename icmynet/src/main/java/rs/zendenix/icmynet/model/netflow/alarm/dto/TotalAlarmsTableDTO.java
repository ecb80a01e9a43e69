/*
 * Single aggregate alarm row that has no source description or identifying field of its own.
 */
package rs.zendenix.icmynet.model.netflow.alarm.dto;

import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;

public class TotalAlarmsTableDTO extends AlarmsTableDTO {


    public TotalAlarmsTableDTO() {
        super();
    }

    public TotalAlarmsTableDTO( AlarmsTableDTO copy) {
        super( copy);
    }

    @Override
    public TotalAlarmsTableDTO copy() {
        // Built with the no-argument constructor, so every copied value comes from internalCopy.
        TotalAlarmsTableDTO alarm = new TotalAlarmsTableDTO();
        alarm.internalCopy( this);

        return alarm;
    }


}
