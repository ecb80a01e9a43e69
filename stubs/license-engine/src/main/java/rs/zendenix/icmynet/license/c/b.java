package rs.zendenix.icmynet.license.c;

import java.util.Date;
import java.util.HashMap;

/**
 * Stand-in for the maker's licence engine, which cannot be had here (see stubs/license-engine).
 * The licence record as LicenseManager reads it. The stand-in engine never returns one.
 */
public interface b {

    /** Option value for the given name. */
    String a(String key);

    /** All options. */
    HashMap l();

    /** Customer name. */
    String a();

    /** Application name. */
    String g();

    /** Application version. */
    String h();

    /** Licence type. */
    String b();

    /** Expiration date. */
    Date c();

    /** Invalidation date. */
    Date d();

    /** Invalidation reason, index into LicenseInvalidationReason. */
    Integer e();

    /** Support-by date. */
    Date f();

    /** Days remaining while expiring. */
    Integer i();

    /** Expiration grace days left. */
    Integer j();

    /** Invalidation grace days left. */
    Integer k();
}
