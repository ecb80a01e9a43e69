/*
 * Checks LicenseManager when the licence engine refuses everything. Each activation, update,
 * deactivation and check form must throw LicenseException with code 1 and one fixed message. Every
 * licence detail must read as null and the invalidation reason as NONE, while the hardware
 * signature must still be produced.
 */
package rs.zendenix.icmynet.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class LicenseManagerTest {

    @Test
    void everyLicenceOperationIsRefusedAndNoLicenceIsHeld() throws Exception {
        LicenseManager lm = new LicenseManager();
        // Nine calls: two forms each of activate, update and deactivate, and three forms of check.
        List<Executable> calls = List.of(
                () -> lm.activateLicense("KEY"),
                () -> lm.activateLicense("KEY", "pw"),
                () -> lm.updateLicense("KEY"),
                () -> lm.updateLicense("KEY", "pw"),
                () -> lm.deactivateLicense(),
                () -> lm.deactivateLicense("pw"),
                () -> lm.checkLicense("KEY", "customer", "app"),
                () -> lm.checkLicense("KEY", "customer", "app", "1.0", 10, 10),
                () -> lm.checkLicense("KEY", "pw", "customer", "app", "1.0", 10, 10));
        for (Executable call : calls) {
            LicenseException e = assertThrows(LicenseException.class, call);
            assertEquals(1, e.getCode());
            assertEquals("Licence engine not available: this build has a stand-in that refuses every licence operation",
                    e.getMessage());
        }

        // With no licence held, each getter and grace query gives null rather than a default
        // value.
        assertNull(lm.getOptionValue("users"));
        assertNull(lm.getAllOptions());
        assertNull(lm.getCustomerName());
        assertNull(lm.getAppName());
        assertNull(lm.getAppVersion());
        assertNull(lm.getLicenseType());
        assertNull(lm.getExpirationDate());
        assertNull(lm.getInvalidatedDate());
        assertNull(lm.getSupportByDate());
        assertNull(lm.isExpiring());
        assertNull(lm.daysRemaining());
        assertNull(lm.isInExpirationGrace());
        assertNull(lm.expirationGraceRemaining());
        assertNull(lm.isInInvalidationGrace());
        assertNull(lm.invalidationGraceRemaining());
        // The invalidation reason is the one exception here: it is NONE, not null.
        assertEquals(LicenseInvalidationReason.NONE, lm.getInvalidationReason());

        // The signature does not depend on a held licence; it must be non-empty and the same on
        // two calls with type 1.
        String signature = lm.getHardwareSignature(1);
        assertFalse(signature.isEmpty());
        assertEquals(signature, lm.getHardwareSignature(1));
    }
}
