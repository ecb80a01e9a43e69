/*
 * Holds an alarm row for one protocol, read as an Integer from the source description. copy
 * rebuilds the row from the description, takes the shared fields through internalCopy, then copies
 * the protocol.
 */
package rs.zendenix.icmynet.model.netflow.alarm.dto;

import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;

public class ProtocolAlarmsTableDTO extends AlarmsTableDTO {

    private Integer	protocol;

    public ProtocolAlarmsTableDTO( String sourceDescription) {
        super( sourceDescription);
    }

    /**
     * Integer.valueOf throws NumberFormatException unless the description is a plain decimal
     * integer.
     */
    @Override
    public void internalProcessSourceDescription( String sourceDescription) {
        protocol = Integer.valueOf( sourceDescription);

    }

    public Integer getProtocol() {
        return protocol;
    }

    public void setProtocol( Integer protocol) {
        this.protocol = protocol;
    }

    /**
     * Unboxing with intValue() requires protocol to be non-null.
     */
    @Override
    public ProtocolAlarmsTableDTO copy() {
        ProtocolAlarmsTableDTO alarm = new ProtocolAlarmsTableDTO( sourceDescription);
        alarm.internalCopy( this);
        // Unboxing and then autoboxing gives an equal Integer, so 6 stays 6.
        alarm.protocol = this.protocol.intValue();
        return alarm;
    }

    @Override
    public String toString() {
        // A null protocol prints as "PROTOCOL=null".
        return super.toString() + "PROTOCOL=" + protocol;
    }

}
