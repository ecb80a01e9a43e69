/*
 * Alarm row keyed by exporter id, which is read from the leading number of the source description.
 * The row can be filled by copy or internalCopy from another exporter row, and its count can only
 * be raised.
 */
package rs.zendenix.icmynet.model.netflow.alarm.dto;

import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;

public class AllExportersAlarmsTableDTO extends AlarmsTableDTO {

    protected Long exporterId;

    public AllExportersAlarmsTableDTO( String sourceDescription) {
        super( sourceDescription);
        // Assigned after super returns, so the superclass constructor runs while exporterId is
        // still null.
        this.exporterId = getLongFromTheStart( sourceDescription);
    }

    public AllExportersAlarmsTableDTO() {
        // Leaves exporterId null, so key() returns "null" until setExporterId is called.
        super( (String) null);
    }

    public AllExportersAlarmsTableDTO( AllExportersAlarmsTableDTO alarm) {
        super( alarm);
    }

    @Override
    public String key() {
        // String.valueOf on a null id yields the text "null" rather than throwing.
        return String.valueOf( exporterId);
    }

    public AllExportersAlarmsTableDTO copy() {
        AllExportersAlarmsTableDTO alarm = new AllExportersAlarmsTableDTO( sourceDescription);
        alarm.internalCopy( this);
        alarm.exporterId = this.exporterId;
        return alarm;
    }

    @Override
    public void internalCopy( AlarmsTableDTO copy) {
        // Shared fields are copied first; the exporter id is then taken only from exporter-type
        // sources, and any other AlarmsTableDTO leaves it unchanged.
        super.internalCopy( copy);
        if ( copy instanceof AllExportersAlarmsTableDTO) {
            // Unboxing the source id throws NullPointerException when that id is null.
            this.exporterId = new Long( ((AllExportersAlarmsTableDTO) copy).getExporterId().longValue());
        } else if ( copy instanceof AllInterfacesAlarmsTableDTO) {
            this.exporterId = new Long( ((AllInterfacesAlarmsTableDTO) copy).getExporterId().longValue());
        }
    }

    public Long getExporterId() {
        return exporterId;
    }

    public void setExporterId( Long exporterId) {
        this.exporterId = exporterId;
    }

    @Override
    public String toString() {
        return super.toString() + "EXPORTER_ID=" + exporterId + "\n";
    }

    public void incrementCountBy( int by) {
        // Negative amounts are ignored. A count of 3 stays 3 for by = -2 and becomes 5 for by = 2.
        if ( by < 0) {
            return;
        }
        this.count = this.count.intValue() + by;
    }

}
