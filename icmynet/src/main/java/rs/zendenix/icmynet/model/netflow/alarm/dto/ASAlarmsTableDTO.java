/*
 * Alarm table row identified by an autonomous system number, which is parsed from the source
 * description. copy duplicates the shared fields through internalCopy, then the AS value.
 */
package rs.zendenix.icmynet.model.netflow.alarm.dto;

import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;

public class ASAlarmsTableDTO extends AlarmsTableDTO {

    private Integer	as;

    public ASAlarmsTableDTO( String sourceDescription) {
        super( sourceDescription);
    }

    @Override
    public void internalProcessSourceDescription( String sourceDescription) {
        as = Integer.valueOf( sourceDescription);

    }

    public Integer getAs() {
        return as;
    }

    public void setAs( Integer as) {
        this.as = as;
    }

    public ASAlarmsTableDTO copy() {
        ASAlarmsTableDTO alarm = new ASAlarmsTableDTO( sourceDescription);
        alarm.internalCopy( this);
        // intValue unboxes the field, so copying a row whose AS is null throws
        // NullPointerException.
        alarm.as = this.as.intValue();
        return alarm;
    }

    @Override
    public String toString() {
        return super.toString() + "AS=" + as;
    }

}
