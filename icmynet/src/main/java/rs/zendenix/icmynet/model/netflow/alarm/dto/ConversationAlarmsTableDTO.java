/*
 * Holds an alarm row for a conversation between two addresses. A source description of the form
 * first-second:port:protocol is split into four string fields. copy builds a new row from the same
 * description, lets internalCopy bring over the shared fields, then sets the four conversation
 * fields directly.
 */
package rs.zendenix.icmynet.model.netflow.alarm.dto;

import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;

public class ConversationAlarmsTableDTO extends AlarmsTableDTO {

    private String	ip1;
    private String	ip2;
    private String	protocol;

    private String	port;


    public ConversationAlarmsTableDTO( String sourceDescription) {
        super( sourceDescription);
    }

    public void internalProcessSourceDescription( String sourceDescription) {
        final String[] parts = sourceDescription.split( "-");
        // Cuts the trailing ":80:6" to leave the second address.
        final String[] secondPart = parts[1].split( ":\\d+:\\d+$");
        ip1 = parts[0];
        ip2 = secondPart[0];
        // Removing "ip1-ip2:" leaves "80:6", so port is "80" and protocol is "6".
        final String portProto = sourceDescription.replaceAll( ip1 + "-" + ip2 + ":", "");
        final String[] portProtoParts = portProto.split( ":");
        port = portProtoParts[0];
        protocol = portProtoParts[1];
    }

    public String getIp1() {
        return ip1;
    }

    public void setIp1( String ip1) {
        this.ip1 = ip1;
    }

    public String getIp2() {
        return ip2;
    }

    public void setIp2( String ip2) {
        this.ip2 = ip2;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol( String protocol) {
        this.protocol = protocol;
    }

    public String getPort() {
        return port;
    }

    public void setPort( String port) {
        this.port = port;
    }

    /**
     * Strings are immutable, so the copy can share the same field values as this row.
     */
    public ConversationAlarmsTableDTO copy() {
        ConversationAlarmsTableDTO alarm = new ConversationAlarmsTableDTO( sourceDescription);
        alarm.internalCopy( this);
        alarm.ip1 = this.ip1;
        alarm.ip2 = this.ip2;
        alarm.protocol = this.protocol;
        alarm.port = this.port;
        return alarm;
    }

    @Override
    public String toString() {
        // A newline comes before each field except CONVERSATION_FIRST, which follows the
        // superclass text directly.
        return super.toString() + "CONVERSATION_FIRST=" + ip1
            + "\nCONVERSATION_SECOND=" + ip2
            + "\nPROTOCOL=" + protocol
            + "\nPORT=" + port;
    }


}
