/*
 * Alarm row for a set of subnets, identified by a numeric id read from the start of the source
 * description. The id serves as the row's key, is duplicated by copy, and is appended by toString.
 */
package rs.zendenix.icmynet.model.netflow.alarm.dto;

import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;

public class SubnetSetAlarmsTableDTO extends AlarmsTableDTO {

    private Long subnetSetId;

    public SubnetSetAlarmsTableDTO( String sourceDescription) {
        super( sourceDescription);
    }


    /**
     * Same signature as the superclass hook, so it replaces the superclass behaviour and stores
     * the leading number of the description.
     */
    public void internalProcessSourceDescription( String sourceDescription) {
        this.subnetSetId = getLongFromTheStart( sourceDescription);
    }

    @Override
    public String key() {
        // Gives "null" if subnetSetId is unset.
        return String.valueOf( subnetSetId);
    }

    public SubnetSetAlarmsTableDTO copy() {
        SubnetSetAlarmsTableDTO alarm = new SubnetSetAlarmsTableDTO( sourceDescription);
        alarm.internalCopy( this);
        // Unboxing the field means a row without a subnet set id cannot be copied;
        // NullPointerException is thrown.
        alarm.subnetSetId =  this.subnetSetId.longValue();
        return alarm;
    }

    public Long getSubnetSetId() {
        return subnetSetId;
    }

    public void setSubnetSetId( Long subnetSetId) {
        this.subnetSetId = subnetSetId;
    }

    @Override
    public String toString() {
        return super.toString() + "SUBNET_SET_ID=" + subnetSetId;
    }

}
