/*
 * Alarm row identified by a QoS value parsed from the source description. copy duplicates the
 * shared fields through internalCopy, then the QoS value.
 */
package rs.zendenix.icmynet.model.netflow.alarm.dto;

import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;

public class QosAlarmsTableDTO extends AlarmsTableDTO {

    private Integer	qos;

    public QosAlarmsTableDTO( String sourceDescription) {
        super( sourceDescription);
    }

    @Override
    public void internalProcessSourceDescription( String sourceDescription) {
        // The description must be entirely a decimal integer; any other text, or null, throws
        // NumberFormatException.
        qos = Integer.valueOf( sourceDescription);

    }

    public Integer getQos() {
        return qos;
    }

    public void setQos( Integer qos) {
        this.qos = qos;
    }

    @Override
    public QosAlarmsTableDTO copy() {
        QosAlarmsTableDTO alarm = new QosAlarmsTableDTO( sourceDescription);
        alarm.internalCopy( this);
        // intValue unboxes the field, so a null qos makes copy throw NullPointerException.
        alarm.qos = this.qos.intValue();
        return alarm;
    }

    @Override
    public String toString() {
        return super.toString() + "QOS=" + qos;
    }

}
