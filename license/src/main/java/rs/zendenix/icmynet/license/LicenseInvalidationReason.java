package rs.zendenix.icmynet.license;

/**
 * Mogući razlozi nevalidnosti licence.
 *
 */
public enum LicenseInvalidationReason {
    /**
     * Licenca nije nevalidna.
     */
    NONE,
    /**
     * Trenutna verzija aplikacije je različita od verzije na koju je licenca vezana.
     */
    APPLICATION_VERSION,
    /**
     * Otisak računara nije isti kao otisak računara na koji je licenca vezana.
     */
    HARDWARE_SIGNATURE
}
