/*
 * Supplies the filter criteria offered for media flows: string arrays name the operations each
 * kind of field accepts, and a CriterionField array pairs each flow field key with a label and one
 * of those lists. getFilterFields finishes the setup by registering label-to-number mappings
 * through PortIs.get() and ProtocolIs.get(), setting argument types on four fields, and then
 * returning the same array.
 */
package rs.zendenix.icmynet.model.filter.config;

import rs.zendenix.icmynet.model.filter.CriterionField;
import rs.zendenix.icmynet.model.filter.Field;
import rs.zendenix.icmynet.model.filter.operation.comparison.net.PortIs;
import rs.zendenix.icmynet.model.filter.operation.comparison.net.ProtocolIs;
import rs.zendenix.icmynet.model.media.MediaFlowFieldKeys;

public class MediaAppConfig {

  public final static String[] allStringOps =
          {"STRING_CONTAINS", "STRING_DOES_NOT_CONTAIN", "STRING_DOES_NOT_END_WITH", "STRING_DOES_NOT_MATCH_REGEX",
                  "STRING_DOES_NOT_START_WITH", "STRING_ENDS_WITH", "STRING_EQUALS", "STRING_EQUALS_CASE_SENSITIVE",
                  "STRING_MATCHES_REGEX", "STRING_NOT_EQUAL", "STRING_STARTS_WITH"};

  public final static String[] allFieldOps =
          {"FIELD_NOT_EQUAL", "FIELD_EQUALS", "FIELD_GREATER", "FIELD_GREATER_OR_EQUAL", "FIELD_LESS", "FIELD_LESS_OR_EQUAL"};
  public final static String[] addressOps =
          {"ADDRESS_EQUALS", "ADDRESS_IN_RANGE", "ADDRESS_IN_SUBNET", "ADDRESS_NOT_EQUAL"};
  /**
   * Port fields take numeric comparisons, field-to-field comparisons and PORT_IS, whose named
   * choices come from the mappings registered in getFilterFields.
   */
  public final static String[] allPortOps =
          {"NUMBER_EQUALS", "NUMBER_NOT_EQUAL", "NUMBER_BETWEEN", "NUMBER_LESS_THAN",
                  "NUMBER_LESS_THAN_OR_EQUAL", "NUMBER_GREATER_THAN", "NUMBER_GREATER_THAN_OR_EQUAL", "FIELD_EQUALS",
                  "FIELD_NOT_EQUAL", "PORT_IS"};
  public final static String[] dscpOps =
          {"DSCP_IS", "NUMBER_EQUALS", "NUMBER_NOT_EQUAL", "NUMBER_BETWEEN", "NUMBER_LESS_THAN",
                  "NUMBER_LESS_THAN_OR_EQUAL", "NUMBER_GREATER_THAN", "NUMBER_GREATER_THAN_OR_EQUAL"};

  public final static String[] protocolOps =
          {"PROTOCOL_IS", "NUMBER_EQUALS", "NUMBER_NOT_EQUAL", "NUMBER_BETWEEN", "NUMBER_LESS_THAN",
                  "NUMBER_LESS_THAN_OR_EQUAL", "NUMBER_GREATER_THAN", "NUMBER_GREATER_THAN_OR_EQUAL"};

  /**
   * Order matters: getFilterFields addresses entries by position, so indexes 2 and 3 must stay the
   * ports, 4 the protocol and 5 DSCP.
   */
  CriterionField[] fields = {new CriterionField(MediaFlowFieldKeys.SRC_IP.name(), "Source IP", addressOps),
          new CriterionField(MediaFlowFieldKeys.DST_IP.name(), "Destination IP", addressOps),
          new CriterionField(MediaFlowFieldKeys.SRC_PORT.name(), "Source port", allPortOps),
          new CriterionField(MediaFlowFieldKeys.DST_PORT.name(), "Destination port", allPortOps),
          new CriterionField(MediaFlowFieldKeys.PROT.name(), "Protocol", protocolOps),
          new CriterionField(MediaFlowFieldKeys.DSCP.name(), "DSCP", dscpOps)};

  /**
   * Each call repeats the same registrations and returns this instance's own array rather than a
   * new one, so a caller's changes to it persist.
   */
  public CriterionField[] getFilterFields() {

    // Each label is paired with an array of numbers, so one choice such as "Mail" carries two
    // ports, 25 and 110.
    PortIs.get().setValueMappings("Mail", new Integer[] {25, 110});
    PortIs.get().setValueMappings("HTTP(S)", new Integer[] {80, 443});

    ProtocolIs.get().setValueMappings("TCP", new Integer[] {6});
    ProtocolIs.get().setValueMappings("UDP", new Integer[] {17});
    ProtocolIs.get().setValueMappings("IGMP", new Integer[] {2});

    fields[2].setArgumentType(Field.ArgumentType.SELECT, "PORT_IS");
    fields[3].setArgumentType(Field.ArgumentType.SELECT, "PORT_IS");
    fields[4].setArgumentType(Field.ArgumentType.SELECT, "PROTOCOL_IS");
    // DSCP gets SUGGEST rather than SELECT, and no value mappings are registered for DSCP_IS here.
    fields[5].setArgumentType(Field.ArgumentType.SUGGEST, "DSCP_IS");

    return fields;
  }

}
