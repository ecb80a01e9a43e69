package rs.zendenix.icmynet.license.a;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;

import rs.zendenix.icmynet.license.b.a;

/**
 * Stand-in for the maker's licence engine, which cannot be had here (see stubs/license-engine).
 * Key hand-over and this machine's hardware signature.
 */
public class a_2 {

    static final int NO_SIGNATURE = 2;

    /** Hands the licence key on to the engine untouched; it decodes nothing. */
    public static String a(String key) {
        return key;
    }

    /**
     * Hardware signature of this machine: SHA-256 (hex) of the sorted hardware addresses of its
     * network interfaces. The stand-in has one kind of signature, whatever the type asked.
     */
    public String a(Integer signatureType) throws a {
        try {
            List<String> addresses = new ArrayList<>();
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac != null && mac.length > 0) {
                    addresses.add(HexFormat.of().formatHex(mac));
                }
            }
            if (addresses.isEmpty()) {
                throw new a(NO_SIGNATURE, "No network hardware address found on this machine");
            }
            Collections.sort(addresses);
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(String.join(",", addresses).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (SocketException | NoSuchAlgorithmException e) {
            throw new a(NO_SIGNATURE, "Hardware signature not available: " + e.getMessage());
        }
    }
}
