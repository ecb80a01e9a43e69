/*
 * Tests whether a field's IP address equals one given address, under the Comparison tag
 * ADDRESS_EQUALS. Each entry point comes down to one IPAddress.compareTo check that must return 0.
 * The property-map overload reads the field as a String and passes it to the String overload,
 * which parses both sides with IPAddressFactory. The provider overload starts from an IPAddress
 * that is already built. AddressNotEqual negates all three overloads, so any change here also
 * changes that class.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.net;

import java.util.Map;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class AddressEquals extends Comparison {

    public static final String TAG = "ADDRESS_EQUALS";

    public static Comparison get() {
        return Comparison.getComparison(TAG);
    }

    public AddressEquals() {
        super(TAG);
    }

    @Override
    public boolean execute(Map<String, Property> properties, String field_name, String... params) {
        String subject = (String) properties.get(field_name).getValue();
        return execute(subject, params[0]);
    }

    @Override
    public boolean execute(String subject, String... params) {
        IPAddress ip_src = IPAddressFactory.createAddress(subject);
        IPAddress ip_param0 = IPAddressFactory.createAddress(params[0]);
        return ip_src.compareTo(ip_param0) == 0;
    }

    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> provider, K field_name, String... params) {
        // The provider must return an IPAddress here, not a String; a null value yields false
        // before compareTo is reached.
        IPAddress subject = (IPAddress) provider.getValue(object, field_name);
        IPAddress ip_param0 = IPAddressFactory.createAddress(params[0]);
        return subject != null && subject.compareTo(ip_param0) == 0;
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 1;
    }

    @Override
    public String getDisplayName() {
        return "address equals";
    }
}
