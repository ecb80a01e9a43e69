/*
 * Wraps OidKnown in OidValueComparison, so the single filter parameter chooses which value is
 * checked for presence.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.snmp;

public class OidValueExists extends OidValueComparison {
    public static final String TAG = "OID:OID_EXISTS";

    public OidValueExists() {
        super(TAG, new OidKnown());
    }

    @Override
    public String getDisplayName() {
        return "exists";
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 1;
    }
}
