/*
 * Lists the kinds of report section, stored by constant name in the type column.
 */
package rs.zendenix.icmynet.model.report;

public enum ReportSectionType
{
    SIMPLE,


    ROW,


    TABLE
}
