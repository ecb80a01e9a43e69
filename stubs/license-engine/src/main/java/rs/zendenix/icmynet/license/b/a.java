package rs.zendenix.icmynet.license.b;

/**
 * Stand-in for the maker's licence engine, which cannot be had here (see stubs/license-engine).
 * The engine's exception: an error code and a message.
 */
public class a extends Exception {

    private final int code;

    public a(int code, String message) {
        super(message);
        this.code = code;
    }

    /** Error code. */
    public int b() {
        return code;
    }

    /** Error message. */
    public String a() {
        return getMessage();
    }
}
