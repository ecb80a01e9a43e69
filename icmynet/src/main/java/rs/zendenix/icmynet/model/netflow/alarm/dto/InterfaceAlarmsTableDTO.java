/*
 * Alarm row for one interface, identified by the SNMP index read from the start of the source
 * description. That index serves as the key, is duplicated by copy and is appended by toString.
 */
package rs.zendenix.icmynet.model.netflow.alarm.dto;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;

public class InterfaceAlarmsTableDTO extends AlarmsTableDTO {

    private static Logger logger = LogManager.getLogger( InterfaceAlarmsTableDTO.class);

    private Long			snmpIndex;

    public InterfaceAlarmsTableDTO( String sourceDescription) {
        super( sourceDescription);
    }

    @Override
    public void internalProcessSourceDescription( String sourceDescription) {
        // Overrides the superclass hook, so the index comes from the leading number of the
        // description.
        snmpIndex = getLongFromTheStart( sourceDescription);
    }

    @Override
    public String key() {
        // Returns "null" when snmpIndex was never set.
        return String.valueOf( snmpIndex);
    }

    public Long getSnmpIndex() {
        return snmpIndex;
    }

    public void setSnmpIndex( Long snmpIndex) {
        this.snmpIndex = snmpIndex;
    }

    @Override
    public InterfaceAlarmsTableDTO copy() {
        InterfaceAlarmsTableDTO alarm = new InterfaceAlarmsTableDTO( sourceDescription);
        alarm.internalCopy( this);
        // longValue unboxes the field, so copying a row without an index throws
        // NullPointerException.
        alarm.snmpIndex = this.snmpIndex.longValue();
        return alarm;
    }

    @Override
    public String toString() {
        return super.toString() + "INTERFACE_SNMP=" + snmpIndex;
    }

}
