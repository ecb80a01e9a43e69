/*
 * Tests whether an IP address lies between two bounds, both inclusive, under the tag
 * ADDRESS_IN_RANGE. The property-map overload reads the field as a String and forwards the first
 * two params to the String overload, which parses the subject and both bounds with
 * IPAddressFactory. The provider overload starts from an IPAddress instead. The ordering used is
 * whatever IPAddress.compareTo defines.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.net;

import java.util.Map;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class AddressInRange extends Comparison {

    public static final String TAG = "ADDRESS_IN_RANGE";

    public static Comparison get() {
        return Comparison.getComparison(TAG);
    }

    public AddressInRange() {
        super(TAG);
    }

    @Override
    public boolean execute(Map<String, Property> properties, String field_name, String... params) {
        String subject = (String) properties.get(field_name).getValue();
        return execute(subject, params[0], params[1]);
    }

    @Override
    public boolean execute(String subject, String... params) {
        IPAddress ip_src = IPAddressFactory.createAddress(subject);
        IPAddress ip_param0 = IPAddressFactory.createAddress(params[0]);
        IPAddress ip_param1 = IPAddressFactory.createAddress(params[1]);
        // params[0] is the lower bound and params[1] the upper. A subject equal to either bound
        // gives compareTo 0 and passes. If the lower bound orders after the upper, no subject can
        // pass.
        return ip_src.compareTo(ip_param0) >= 0 && ip_src.compareTo(ip_param1) <= 0;
    }

    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> provider, K field_name, String... params) {
        IPAddress subject = (IPAddress) provider.getValue(object, field_name);
        IPAddress ip_param0 = IPAddressFactory.createAddress(params[0]);
        IPAddress ip_param1 = IPAddressFactory.createAddress(params[1]);
        return subject.compareTo(ip_param0) >= 0 && subject.compareTo(ip_param1) <= 0;
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 2;
    }

    @Override
    public String getDisplayName() {
        return "address is in range";
    }
}
