/*
 * Kinds of object an alarm can target, each carrying a label that toString returns.
 */
package rs.zendenix.icmynet.model.netflow.alarm;

public enum NetflowAlarmObjectType
{
    TOTAL("Total"),
    AS("AS"),
    HOST("Host"),
    SERVICE("Service"),
    CONVERSATION("Conversation"),
    PROTOCOL("Protocol"),
    QOS("QoS");

    private String displayName;
    NetflowAlarmObjectType(String name)
    {
        displayName = name;
    }
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * For any non-null constant, this equals type.ordinal(); for example, QOS gives 6.
     */
    public static int getIndexOf(NetflowAlarmObjectType type)
    {
        for (int i = 0; i < values().length; i++)
        {
            if(type.equals(values()[i]))
                return i;
        }
        return -1;
    }

    /**
     * Concatenation and String.valueOf show the label (e.g. "QoS"), while name() and
     * valueOf(String) still use the constant name.
     */
    public String toString()
    {
        return displayName;
    }
}
