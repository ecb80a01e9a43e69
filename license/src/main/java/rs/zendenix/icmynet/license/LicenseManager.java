package rs.zendenix.icmynet.license;

import java.util.Date;
import java.util.HashMap;

import rs.zendenix.icmynet.license.a.a_2;
import rs.zendenix.icmynet.license.b.a;
import rs.zendenix.icmynet.license.c.b;

/**
 * Klasa za upravljanje licencom. Poziva funkcije za aktivaciju, ažuriranje,
 * deaktivaciju i proveru licence.
 * Takođe omogućava pozivanje funkcija koje vraćaju informacije o licenci.
 *
 */
public class LicenseManager {

    /**
     * Holds the result of the last successful activate, update or check call, and is null before
     * any of them. It is assigned only after the call returns, so a call that throws leaves the
     * previous value in place. Deactivation sets it back to null.
     */
    private b license = null;

    /**
     * Instalira licencu na računar koji se koristi.
     * @param licenseKey Kljuè licence.
     * @throws LicenseException Izuzetak koji opisuje grešku
     */
    public void activateLicense(String licenseKey) throws LicenseException {
        // A null password is passed on for the case where no password is required.
        activateLicense(licenseKey, null);
    }

    /**
     * Instalira licencu na računar koji se koristi. Opcija za unos šifre aplikacije.
     * @param licenseKey Kljuè licence
     * @param password Šifra svih aktiviranih licenci na ovom računaru (ako je potrebna)
     * @throws LicenseException Izuzetak koji opisuje grešku
     */
    public void activateLicense(String licenseKey, String password) throws LicenseException {
        try {
            // The key is passed through a_2.a first, and only that result reaches b.b.
            license = new rs.zendenix.icmynet.license.b.b().a(a_2.a(licenseKey), password);
        } catch (a e) {
            // Every failure from b.b is rethrown as LicenseException, with e.b() and e.a() passed
            // in that order. The same translation is used by each public method that throws.
            throw new LicenseException(e.b(), e.a());
        }
    }

    /**
     * Ažurira (nadogradjuje) postojeæu licencu.
     * @param updateKey Kljuè licence za ažuriranje
     * @throws LicenseException Izuzetak koji opisuje grešku
     */
    public void updateLicense(String updateKey) throws LicenseException {
        updateLicense(updateKey, null);
    }

    /**
     * Ažurira (nadogradjuje) postojeæu licencu. Opcija za unos šifre aplikacije.
     * @param updateKey Kljuè licence za ažuriranje
     * @param password Šifra svih aktiviranih licenci na ovom računaru (ako je potrebna)
     * @throws LicenseException Izuzetak koji opisuje grešku
     */
    public void updateLicense(String updateKey, String password) throws LicenseException {
        try {
            license = new rs.zendenix.icmynet.license.b.b().b(a_2.a(updateKey), password);
        } catch (a e) {
            throw new LicenseException(e.b(), e.a());
        }
    }

    /**
     * Deaktivira trenutnu aktivnu licencu.
     * @throws LicenseException Izuzetak koji opisuje grešku
     */
    public void deactivateLicense() throws LicenseException {
        deactivateLicense(null);
    }

    /**
     * Deaktivira trenutnu licencu uz šifru aplikacije.
     * @param password Šifra aplikacije (ako je potrebna)
     * @throws LicenseException Izuzetak koji opisuje grešku
     */
    public void deactivateLicense(String password) throws LicenseException {
        try {
            new rs.zendenix.icmynet.license.b.b();
            // The license is cleared only if this call returns normally. If it throws, the
            // previous license stays visible to the getters.
            rs.zendenix.icmynet.license.b.b.a(password);
            license = null;
        } catch (a e) {
            throw new LicenseException(e.b(), e.a());
        }
    }


    /**
     * Proverava validnost licence.
     *
     * @param licenseKey Enkriptovani kljuè licence
     * @param customerName Korisnièko ime vlasnika licence
     * @param appName Ime aplikacije koja traži proveru licence
     * @throws LicenseException Izuzetak koji opisuje grešku
     */
    public void checkLicense(String licenseKey, String customerName, String appName) throws LicenseException {
        // This overload passes null for the password, the app version and both grace periods.
        checkLicense(licenseKey, null, customerName, appName, null, null, null);
    }


    /**
     * Proverava validnost licence.
     *
     * @param licenseKey Enkriptovani kljuè licence
     * @param customerName Korisnièko ime vlasnika licence
     * @param appName Ime aplikacije koja traži proveru licence
     * @param appVersion Verzija aplikacije iskazana u jednom tekstualnom stringu
     * @param expirationGraceDays Broj dana tranzicije po isteku licence
     * @param invalidationGraceDays Broj dana tranzicije po nevalidnosti licence
     * @throws LicenseException Izuzetak koji opisuje grešku
     */
    public void checkLicense(String licenseKey, String customerName, String appName,
                             String appVersion, Integer expirationGraceDays, Integer invalidationGraceDays) throws LicenseException {

        checkLicense(licenseKey, null, customerName, appName, appVersion, expirationGraceDays, invalidationGraceDays);

    }


    /**
     * Proverava validnost licence.
     *
     * @param licenseKey Enkriptovani kljuè licence
     * @param password Šifra svih aktiviranih licenci na ovom raèunaru (ako je potrebna)
     * @param customerName Korisnièko ime vlasnika licence
     * @param appName Ime aplikacije koja traži proveru licence
     * @param appVersion Verzija aplikacije iskazana u jednom tekstualnom stringu
     * @param expirationGraceDays Broj dana tranzicije po isteku licence
     * @param invalidationGraceDays Broj dana tranzicije po nevalidnosti licence
     * @throws LicenseException Izuzetak koji opisuje grešku
     */
    public void checkLicense(String licenseKey, String password, String customerName, String appName,
                             String appVersion, Integer expirationGraceDays, Integer invalidationGraceDays) throws LicenseException {

        try {
            // The argument order differs from this method's own signature: appVersion goes last,
            // after the two grace periods. Keep it in this order when changing either side.
            license = new rs.zendenix.icmynet.license.b.b().a(a_2.a(licenseKey), password, customerName, appName, expirationGraceDays, invalidationGraceDays, appVersion);
        } catch (a e) {
            throw new LicenseException(e.b(), e.a());
        }

    }


    /**
     * Vraća potpis ovog računara za zadati tip potpisa.
     *
     * @param signatureType Parametar za kontrolu tipa potpisa
     * @return Potpis ovog raèunara
     * @throws LicenseException Izuzetak koji opisuje grešku
     */
    public String getHardwareSignature(Integer signatureType) throws LicenseException {
        try {
            // This does not read or change the stored license, so it works before any activation.
            // signatureType is passed on unchanged, including null.
            return new a_2().a(signatureType);
        } catch (a e) {
            throw new LicenseException(e.b(), e.a());
        }
    }

    /**
     * Vraæa upisanu vrednost za traženi parametar opcije licence. Vraæa null
     * ako parametra nema ili ako ne postoji validna licenca.
     *
     * @param key Ime parametra opcije
     * @return Vrednost parametra opcije
     */
    public String getOptionValue(String key) {
        // Every getter below returns null, not a default, while no license is held. Callers must
        // handle null.
        if (license == null) {
            return null;
        }
        return license.a(key);
    }

    /**
     * Vraæa sve parametre opcija licence u jednoj HashMap promenljivoj.
     * Vraæa null ako ne postoji validna licenca.
     *
     * @return HashMap vrednosti parametra opcije
     */
    public HashMap getAllOptions() {
        if (license == null) {
            return null;
        }
        return license.l();
    }

    /**
     * Vraæa ime kupca trenutno važeæe licence. Vraæa null ako ne postoji validna licenca.
     *
     * @return Ime kupca
     */
    public String getCustomerName() {
        if (license == null) {
            return null;
        }
        return license.a();
    }

    /**
     * Vraæa ime aplikacije za koju je važeæa licenca važeæa. Vraæa null ako ne postoji validna licenca.
     *
     * @return Ime aplikacije
     */
    public String getAppName() {
        if (license == null) {
            return null;
        }
        return license.g();
    }

    /**
     * Vraæa verziju aplikacije za koju je važeæa licenca važeæa. Vraæa null ako ne postoji validna licenca.
     *
     * @return Verzija aplikacije
     */
    public String getAppVersion() {
        if (license == null) {
            return null;
        }
        return license.h();
    }

    /**
     * Vraæa tip trenutno važeæe licence. Vraæa null ako ne postoji validna licenca.
     *
     * @return Tip licence
     */
    public String getLicenseType() {
        if (license == null) {
            return null;
        }
        return license.b();
    }

    /**
     * Vraæa datum isteka trenutno važeæe licence. Vraæa null ako ne postoji validna licenca.
     *
     * @return Datum isteka licence
     */
    public Date getExpirationDate() {
        if (license == null) {
            return null;
        }
        return license.c();
    }

    /**
     * Vraća datum nevalidnosti trenutne licence. Vraća null ako ne postoji validna licenca.
     *
     * @return Datum nevalidnosti licence
     */
    public Date getInvalidatedDate() {
        if (license == null) {
            return null;
        }
        return license.d();
    }

    /**
     * Vraća razlog nevalidnosti trenutne licence. Vraća NONE ako ne postoji licenca
     * ili razlog nije poznat.
     *
     * @return Razlog nevalidnosti licence
     */
    public LicenseInvalidationReason getInvalidationReason() {
        // The null check on the license comes first, so e() is never called without a license.
        if (license == null || license.e() == null) {
            return LicenseInvalidationReason.NONE;
        }
        int reason = license.e();
        // The enum is indexed by declaration order, so the order of its constants must not change.
        // For example, 1 maps to APPLICATION_VERSION and 2 to HARDWARE_SIGNATURE. Any value of 3
        // or more maps to NONE.
        if (reason >= LicenseInvalidationReason.values().length) {
            return LicenseInvalidationReason.NONE;
        }
        return LicenseInvalidationReason.values()[reason];
    }


    /**
     * Vraæa datum do kada je podržano aktualno izdanje trenutno važeæe licence. Vraæa null ako ne postoji validna
     * licenca.
     *
     * @return Datum do kada je podržano aktualno izdanje
     */
    public Date getSupportByDate() {
        if (license == null) {
            return null;
        }
        return license.f();
    }

    /**
     * Vraæa na da li je važeæa licenca u procesu isticanja. Vraæa null ako ne postoji validna licenca.
     *
     * @return Ukazuje na to da li je važeæa licenca u procesu isticanja
     */
    public Boolean isExpiring() {
        if (license == null) {
            return null;
        }
        // This is true exactly when daysRemaining returns a non-null value, so the two always
        // agree.
        return license.i() != null;
    }

    /**
     * Vraæa koliko ima dana do isteka važeæe licence. Vraæa null ako ne postoji validna licenca
     * ili nije u procesu isticanja.
     *
     * @return Broj dana do isteka trenutno važeæe licence
     */
    public Integer daysRemaining() {
        if (license == null) {
            return null;
        }
        return license.i();
    }

    /**
     * Vraæa na da li je važeæa licenca ušla u proces isteka, ali je i dalje
     * važeæa zbog vremena tranzicije licence. Vraæa null ako ne postoji validna licenca.
     *
     * @return Ukazuje na to da li je važeæa licenca u procesu isteka
     */
    public Boolean isInExpirationGrace() {
        if (license == null) {
            return null;
        }
        // This is true exactly when expirationGraceRemaining returns a non-null value.
        return license.j() != null;
    }

    /**
     * Vraæa koliko ima dana do definitivnog isteka važeæe licence. Vraæa null ako ne postoji validna
     * licenca ili nije u tranziciji isteka.
     *
     * @return Broj dana do krajnjeg isteka trenutno važeæe licence
     */
    public Integer expirationGraceRemaining() {
        if (license == null) {
            return null;
        }
        return license.j();
    }

    /**
     * Vraæa na da li je važeæa licenca ušla u proces nevalidnosti, ali je i dalje
     * važeæa zbog vremena tranzicije licence. Vraæa null ako ne postoji validna licenca.
     *
     * @return Ukazuje na to da li je važeæa licenca u procesu nevalidnosti
     */
    public Boolean isInInvalidationGrace() {
        if (license == null) {
            return null;
        }
        // This is true exactly when invalidationGraceRemaining returns a non-null value.
        return license.k() != null;
    }

    /**
     * Vraæa koliko ima dana do definitivne nevalidnosti važeæe licence. Vraæa null ako ne postoji validna
     * licenca ili nije u tranziciji nevalidnosti.
     *
     * @return Broj dana do krajnje nevalidnosti trenutno važeæe licence
     */
    public Integer invalidationGraceRemaining() {
        if (license == null) {
            return null;
        }
        return license.k();
    }

}
