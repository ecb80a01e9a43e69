package rs.zendenix.icmynet.license.b;

/**
 * Stand-in for the maker's licence engine, which cannot be had here (see stubs/license-engine).
 * It refuses every activation, update, deactivation and check: each throws {@link a}.
 * It reads no key and holds no licence.
 */
public class b {

    static final int REFUSED = 1;
    static final String REFUSED_MESSAGE = "Licence engine not available: this build has a stand-in that refuses every licence operation";

    /** Activation: refused. */
    public rs.zendenix.icmynet.license.c.b a(String key, String password) throws a {
        throw refused();
    }

    /** Update: refused. */
    public rs.zendenix.icmynet.license.c.b b(String key, String password) throws a {
        throw refused();
    }

    /** Deactivation: refused. */
    public static void a(String password) throws a {
        throw refused();
    }

    /** Check: refused. */
    public rs.zendenix.icmynet.license.c.b a(String key, String password, String customerName, String appName,
                                             Integer expirationGraceDays, Integer invalidationGraceDays,
                                             String appVersion) throws a {
        throw refused();
    }

    private static a refused() {
        return new a(REFUSED, REFUSED_MESSAGE);
    }
}
