/*
 * Scopes an alarm can be defined on, each with a label and a flag that says whether alarms apply
 * to it.
 */
package rs.zendenix.icmynet.model.netflow.alarm;

public enum  NetflowAlarmScopeType
{
    EXPORTER("Exporter", true),
    INTERFACE("Interface", true),
    PATTERN("Traffic Pattern", true),
    SUBNET("Subnet", true),
    SET("Subnet Set", true),
    USER("End User", true),
    /**
     * DOMAIN is the only constant whose hasAlarms flag is false.
     */
    DOMAIN("User Domain", false);

    private boolean hasAlarms;
    private String displayName;
    NetflowAlarmScopeType(String name, boolean hasAlarms)
    {
        this.displayName = name;
        this.hasAlarms = hasAlarms;
    }
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * For any non-null constant, this equals type.ordinal(); for example, SET gives 4.
     */
    public static int getIndexOf(NetflowAlarmScopeType type)
    {
        for (int i = 0; i < values().length; i++)
        {
            if(type.equals(values()[i]))
                return i;
        }
        return -1;
    }

    /**
     * valueOf(String) still expects the constant name, such as "SET", not this label.
     */
    public String toString()
    {
        return displayName;
    }

    public boolean hasAlarms() {
        return hasAlarms;
    }

}
