/*
 * Resolves a two-letter country code to its regional registry through a static map filled once
 * while the class loads. Each lookup normalizes the code first and falls back to ARIN when it
 * finds no entry.
 */
package rs.zendenix.icmynet.manager.whois;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps ISO 3166 country codes to the regional registry serving them. Unknown codes
 * (e.g. "XX") resolve to ARIN, where every whois question starts.
 */
public class CountryToRIR {

	/**
	 * Keyed by upper-case codes; it is written only during class initialization and only read
	 * after that.
	 */
	private static final Map<String, RIR> registries = new HashMap<>();

	static {
		add(RIR.ARIN, "AG AI AQ BB BL BM BS BV CA DM GD GP HM JM KN KY LC MF MQ MS PM PR SH TC UM US VC VG VI");
		add(RIR.RIPE, "AD AE AL AM AT AX AZ BA BE BG BH BY CH CY CZ DE DK EE ES EU FI FO FR GB GE GG GI GL GR HR HU IE IL IM IQ IR "
				+ "IS IT JE JO KG KW KZ LB LI LT LU LV MC MD ME MK MT NL NO OM PL PS PT QA RO RS RU SA SE SI SJ SK SM SY TJ TM TR "
				+ "UA UZ VA YE");
		add(RIR.APNIC, "AF AS AU BD BN BT CC CK CN CX FJ FM GU HK ID IN IO JP KH KI KP KR LA LK MH MM MN MO MP MV MY NC NF NP NR NU "
				+ "NZ PF PG PH PK PN PW SB SG TH TK TL TO TV TW VN VU WF WS");
		add(RIR.LACNIC, "AR AW BO BQ BR BZ CL CO CR CU CW DO EC FK GF GS GT GY HN HT MX NI PA PE PY SR SV SX TT UY VE");
		add(RIR.AFRINIC, "AO BF BI BJ BW CD CF CG CI CM CV DJ DZ EG EH ER ET GA GH GM GN GQ GW KE KM LR LS LY MA MG ML MR MU MW MZ "
				+ "NA NE NG RE RW SC SD SL SN SO SS ST SZ TD TF TG TN TZ UG YT ZA ZM ZW");
	}

	private static void add(RIR rir, String countryCodes) {
		// Codes must be separated by exactly one space. A code listed under two registries keeps
		// the one added last, because put replaces the earlier entry.
		for (String code : countryCodes.split(" ")) {
			registries.put(code, rir);
		}
	}

	public static RIR resolveRIRForCountry(String countryCode) {
		// Trimming and upper-casing with the root locale make " us" find the same entry as "US"; a
		// null code throws NullPointerException at trim.
		return registries.getOrDefault(countryCode.trim().toUpperCase(Locale.ROOT), RIR.ARIN);
	}
}
