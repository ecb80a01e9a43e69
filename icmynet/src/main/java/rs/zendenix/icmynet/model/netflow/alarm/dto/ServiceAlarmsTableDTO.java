/*
 * Alarm row for a service, identified by a port number parsed from the source description. copy
 * rebuilds the row from that description, then copies the shared fields and the port.
 */
package rs.zendenix.icmynet.model.netflow.alarm.dto;

import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;

public class ServiceAlarmsTableDTO extends AlarmsTableDTO {

    private Integer port;

    public ServiceAlarmsTableDTO( String sourceDescription) {
        super( sourceDescription);
    }


    @Override
    public void internalProcessSourceDescription( String sourceDescription) {
        // parseInt accepts only a whole decimal string, such as "443". Anything else throws
        // NumberFormatException.
        this.port = Integer.parseInt( sourceDescription);
    }

    public Integer getPort() {
        return port;
    }

    public void setPort( Integer port) {
        this.port = port;
    }


    public ServiceAlarmsTableDTO copy() {
        ServiceAlarmsTableDTO alarm = new ServiceAlarmsTableDTO( sourceDescription);
        alarm.internalCopy( this);
        // Unboxing the field means copy requires the port to be set; a null port throws
        // NullPointerException.
        alarm.port = this.port.intValue();
        return alarm;
    }

    @Override
    public String toString() {
        return super.toString() + "SERVICE=" + port;
    }


}
