package rs.zendenix.icmynet.license;

/**
 * Greška licence: kod greške i poruka mašine za licence.
 *
 */
public class LicenseException extends Exception {

    private final int code;

    public LicenseException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * @return Kod greške
     */
    public int getCode() {
        return code;
    }
}
