/*
 * Interface row nested under an exporter. The parent constructor reads the exporter id from the
 * leading number, then this class strips that numeric prefix and reads the interface number from
 * the rest. The key joins both ids.
 */
package rs.zendenix.icmynet.model.netflow.alarm.dto;

public class AllInterfacesAlarmsTableDTO extends AllExportersAlarmsTableDTO {

    protected Long interfaceSNMP;

    public AllInterfacesAlarmsTableDTO( String sourceDescription) {
        super( sourceDescription);
        // Order matters, because super must read the exporter before its prefix is removed. For
        // example, "12-7" keeps exporter 12, leaves "7", and gives interface 7.
        this.sourceDescription = this.sourceDescription.replaceAll( "^\\d+\\-", "");
        this.interfaceSNMP = getLongFromTheStart( this.sourceDescription);
    }

    @Override
    public String key() {
        // Yields for example "12-7"; a missing id appears as "null" in its place.
        return String.valueOf( exporterId + "-" + interfaceSNMP);
    }

    /**
     * internalCopy fills the exporter id and shared fields; only the interface is added here.
     */
    @Override
    public AllInterfacesAlarmsTableDTO copy() {
        AllInterfacesAlarmsTableDTO alarm = new AllInterfacesAlarmsTableDTO( sourceDescription);
        alarm.internalCopy( this);
        alarm.interfaceSNMP = this.interfaceSNMP;
        return alarm;
    }

    public Long getInterfaceSNMP() {
        return interfaceSNMP;
    }

    public void setInterfaceSNMP( Long interfaceSNMP) {
        this.interfaceSNMP = interfaceSNMP;
    }

    @Override
    public String toString() {
        return super.toString() + "INTERFACE_ID=" + interfaceSNMP;
    }

}
