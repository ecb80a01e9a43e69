/*
 * Describes the filterable media-flow fields and which comparison tags each one may use. Static
 * string arrays list the allowed tags per kind of value. Each instance builds its own
 * CriterionField array that points at those shared arrays. getFilterFields then fills named value
 * lists on PortIs and ProtocolIs and marks the port, protocol and DSCP fields with a select or
 * suggest argument type before returning the array.
 */
package rs.zendenix.icmynet.model.filter.config;

import rs.zendenix.icmynet.model.filter.CriterionField;
import rs.zendenix.icmynet.model.filter.Field;
import rs.zendenix.icmynet.model.filter.operation.comparison.net.PortIs;
import rs.zendenix.icmynet.model.filter.operation.comparison.net.ProtocolIs;
import rs.zendenix.icmynet.model.media.MediaFlowFieldKeys;

public class FilterConfig {


    /**
     * Entries are plain tag strings; each resolves only where Comparison has registered a
     * comparison with that same TAG. The arrays are public, static and mutable, and every
     * CriterionField built here refers to these same array objects.
     */
    public static final String[]
            allStringOps = new String[]
            {
                    "STRING_CONTAINS",
                    "STRING_DOES_NOT_CONTAIN",
                    "STRING_DOES_NOT_END_WITH",
                    "STRING_DOES_NOT_MATCH_REGEX",
                    "STRING_DOES_NOT_START_WITH",
                    "STRING_ENDS_WITH",
                    "STRING_EQUALS",
                    "STRING_EQUALS_CASE_SENSITIVE",
                    "STRING_MATCHES_REGEX",
                    "STRING_NOT_EQUAL",
                    "STRING_STARTS_WITH",
            },
            allFieldOps = new String[]{
                    "FIELD_NOT_EQUAL",
                    "FIELD_EQUALS",
                    "FIELD_GREATER",
                    "FIELD_GREATER_OR_EQUAL",
                    "FIELD_LESS",
                    "FIELD_LESS_OR_EQUAL",
            },
            addressOps = new String[]{
                    "ADDRESS_EQUALS",
                    "ADDRESS_IN_RANGE",
                    "ADDRESS_IN_SUBNET",
                    "ADDRESS_NOT_EQUAL",
            },
            allPortOps = new String[]{
                    "NUMBER_EQUALS",
                    "NUMBER_NOT_EQUAL",
                    "NUMBER_BETWEEN",
                    "NUMBER_LESS_THAN",
                    "NUMBER_LESS_THAN_OR_EQUAL",
                    "NUMBER_GREATER_THAN",
                    "NUMBER_GREATER_THAN_OR_EQUAL",
                    "FIELD_EQUALS",
                    "FIELD_NOT_EQUAL",
                    "PORT_IS"
            },
            dscpOps = new String[]{
                    "DSCP_IS",
                    "NUMBER_EQUALS",
                    "NUMBER_NOT_EQUAL",
                    "NUMBER_BETWEEN",
                    "NUMBER_LESS_THAN",
                    "NUMBER_LESS_THAN_OR_EQUAL",
                    "NUMBER_GREATER_THAN",
                    "NUMBER_GREATER_THAN_OR_EQUAL",
            },
            protocolOps = new String[]{
                    "PROTOCOL_IS",
                    "NUMBER_EQUALS",
                    "NUMBER_NOT_EQUAL",
                    "NUMBER_BETWEEN",
                    "NUMBER_LESS_THAN",
                    "NUMBER_LESS_THAN_OR_EQUAL",
                    "NUMBER_GREATER_THAN",
                    "NUMBER_GREATER_THAN_OR_EQUAL",
            },
            allNumberOps = new String[]
            {
                "NUMBER_EQUALS",
                "NUMBER_GREATER_THAN",
                "NUMBER_GREATER_THAN_OR_EQUAL",
                "NUMBER_LESS_THAN",
                "NUMBER_LESS_THAN_OR_EQUAL",
                "NUMBER_NOT_EQUAL",
                "NUMBER_BETWEEN"
        };


    /**
     * getFilterFields addresses this array by position: 2 and 3 are the source and destination
     * ports, 4 is the protocol and 6 is DSCP. Inserting or reordering entries therefore changes
     * which field receives which argument type.
     */
    Field fields[] =
            new CriterionField[] {
                    new CriterionField( MediaFlowFieldKeys.SRC_IP.name(), "Source IP", addressOps),
                    new CriterionField( MediaFlowFieldKeys.DST_IP.name(), "Destination IP", addressOps),
                    new CriterionField( MediaFlowFieldKeys.SRC_PORT.name(), "Source port", allPortOps),
                    new CriterionField( MediaFlowFieldKeys.DST_PORT.name(), "Destination port", allPortOps),
                    new CriterionField( MediaFlowFieldKeys.PROT.name(), "Protocol", protocolOps),
                    new CriterionField( MediaFlowFieldKeys.EXP_IP.name(), "Exporter IP", addressOps),
                    new CriterionField( MediaFlowFieldKeys.DSCP.name(), "DSCP", dscpOps),
            };

    /**
     * Runs its setup on every call, not once, and returns this instance's array after changing it
     * in place.
     */
    public Field[] getFilterFields()
    {
        // Each label is set with its list of numbers, so "Mail" is given 25 and 110 and "HTTP(S)"
        // is given 80 and 443.
        PortIs.get().setValueMappings("Mail", 25, 110);
        PortIs.get().setValueMappings("HTTP(S)", 80, 443);

        // Protocol labels each get a single number here, for example "TCP" is given 6.
        ProtocolIs.get().setValueMappings("TCP", 6);
        ProtocolIs.get().setValueMappings("UDP", 17);
        ProtocolIs.get().setValueMappings("IGMP", 2);


        ((CriterionField)fields[2]).setArgumentType(Field.ArgumentType.SELECT, "PORT_IS");
        ((CriterionField)fields[3]).setArgumentType(Field.ArgumentType.SELECT, "PORT_IS");
        ((CriterionField)fields[4]).setArgumentType(Field.ArgumentType.SELECT, "PROTOCOL_IS");
        ((CriterionField)fields[6]).setArgumentType(Field.ArgumentType.SUGGEST, "DSCP_IS");


        // The same array object is returned on each call, so a caller that alters it alters this
        // instance's fields. The casts above hold because the initializer builds only
        // CriterionField entries.
        return fields;
    }
}
