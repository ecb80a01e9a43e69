/*
 * Holds an alarm row for a single host, whose name is the source description as given. copy
 * rebuilds the row from the description, lets internalCopy carry the shared fields, then copies
 * host.
 */
package rs.zendenix.icmynet.model.netflow.alarm.dto;

import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;

/**
 * Alarm row whose host is the whole source description, stored unparsed.
 */
public class HostAlarmsTableDTO extends AlarmsTableDTO {

    private String host;

    public HostAlarmsTableDTO( String sourceDescription) {
        super( sourceDescription);
    }

    /**
     * There is no parsing or checking here, so any string, including an empty one, becomes the
     * host.
     */
    public void internalProcessSourceDescription( String sourceDescription) {
        host = sourceDescription;
    }

    public String getHost() {
        return host;
    }

    public void setHost( String host) {
        this.host = host;
    }

    @Override
    public HostAlarmsTableDTO copy() {
        HostAlarmsTableDTO alarm = new HostAlarmsTableDTO( sourceDescription);
        alarm.internalCopy( this);
        alarm.host = this.host;
        return alarm;
    }

    @Override
    public String toString() {
        return super.toString() + "HOST=" + host;
    }


}
