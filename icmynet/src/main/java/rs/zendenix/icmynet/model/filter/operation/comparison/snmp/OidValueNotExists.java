/*
 * Wraps OidUnknown in OidValueComparison, so the single filter parameter chooses which value must
 * be null or "Unknown".
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.snmp;

public class OidValueNotExists extends OidValueComparison {
    public static final String TAG = "OID:OID_NOT_EXISTS";

    public OidValueNotExists() {
        super(TAG, new OidUnknown());
    }

    @Override
    public String getDisplayName() {
        return "not exists";
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 1;
    }
}
