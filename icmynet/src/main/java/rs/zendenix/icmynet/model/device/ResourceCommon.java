/*
 * Common accessors for a monitor resource: name, map key, display and numeric value, type name and
 * unit, owning monitor and a settable hidden flag; getDoubleValue declares NumberFormatException.
 */
package rs.zendenix.icmynet.model.device;

public interface ResourceCommon {
    public String getName();
    public String getMapKeyName();
    public String getDisplayValue();
    public Monitor getMonitor();
    public Boolean isHidden();
    public void setHidden(Boolean hidden);
    public String getTypeName();
    public String getTypeUnit();
    public double getDoubleValue() throws NumberFormatException;
}
