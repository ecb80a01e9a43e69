/*
 * Tests subnet membership under the tag ADDRESS_IN_SUBNET. The single parameter is parsed by
 * IPAddressFactory and asked, through IPAddress.contains, whether it holds the subject address.
 * String and property-map inputs are parsed from text, while the provider overload passes its
 * IPAddress value straight to contains.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.net;

import java.util.Map;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class AddressInSubnet extends Comparison {

    public static final String TAG = "ADDRESS_IN_SUBNET";

    public static Comparison get() {
        return Comparison.getComparison(TAG);
    }

    public AddressInSubnet() {
        super(TAG);
    }

    @Override
    public boolean execute(Map<String, Property> properties, String field_name, String... params) {
        String subject = (String) properties.get(field_name).getValue();
        return execute(subject, params[0]);
    }

    @Override
    public boolean execute(String subject, String... params) {
        // The parameter is the receiver, not the subject; swapping them would ask whether the
        // subject contains the subnet.
        return IPAddressFactory.createAddress(params[0]).contains(IPAddressFactory.createAddress(subject));
    }

    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> provider, K field_name, String... params) {
        IPAddress subject = (IPAddress) provider.getValue(object, field_name);
        return IPAddressFactory.createAddress(params[0]).contains(subject);
    }

    @Override
    public String getDisplayName() {
        return "address is in subnet";
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 1;
    }
}
