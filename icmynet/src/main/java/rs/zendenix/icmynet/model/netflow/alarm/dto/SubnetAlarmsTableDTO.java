/*
 * Alarm row for one subnet, whose id is read from the leading number of the source description and
 * used as the key. copy builds a new row from the same description, then overwrites it with this
 * row's shared fields and id.
 */
package rs.zendenix.icmynet.model.netflow.alarm.dto;

import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;

public class SubnetAlarmsTableDTO extends AlarmsTableDTO {

    private Long subnetId;

    public SubnetAlarmsTableDTO( String parsedSourceDescription) {
       super( parsedSourceDescription);
    }

    @Override
    public void internalProcessSourceDescription( String sourceDescription) {
        // Reads the subnet id from the start of the description instead of parsing the whole
        // string.
        subnetId = getLongFromTheStart( sourceDescription);
    }

    @Override
    public String key() {
        // A subnet id that was never set gives the key "null".
        return String.valueOf( subnetId);
    }

    public SubnetAlarmsTableDTO copy() {
        SubnetAlarmsTableDTO alarm = new SubnetAlarmsTableDTO( sourceDescription);
        alarm.internalCopy( this);
        // longValue unboxes the field, so copy throws NullPointerException when subnetId is null.
        alarm.subnetId = this.subnetId.longValue();
        return alarm;
    }


    public Long getSubnetId() {
        return subnetId;
    }

    public void setSubnetId( Long subnetId) {
        this.subnetId = subnetId;
    }

    @Override
    public String toString() {
        return super.toString() + "SUBNET_ID=" + subnetId;
    }

}
