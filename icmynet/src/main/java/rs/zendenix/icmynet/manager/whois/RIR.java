/*
 * Describes each regional internet registry with a JSON object read from config.json under the
 * constant's name, and uses it to parse that registry's whois text. Parsing strips comments and
 * splits the text into blank-line-separated blocks. Each block is named by its leading key, its
 * values are pulled out with the configured per-type field regexes, and they are ordered by
 * displayOrder into a map. Network answers also get a CIDR from the configured range field, and
 * both kinds get country fields and an AS name resolved through ASCache. Only ARIN overrides the
 * delegation-handle search. A constant whose config object is missing keeps a null config.
 */
package rs.zendenix.icmynet.manager.whois;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.common.address.IPAddressUtil;
import rs.zendenix.icmynet.manager.mapping.cache.ASCache;
import rs.zendenix.icmynet.model.netflow.whois.WhoisResponse;
import rs.zendenix.icmynet.utility.server.FileUtil;

/**
 * Holds server names and additional variables needed for interpreting whois response
 * 
 */
public enum RIR{
	ARIN{
		
		// Among the lines matching the configured delegation regex, returns the handle from the
		// line whose range gives the numerically lowest mask, starting from 32; ties go to the
		// later line. The regex's own groups 1, 2 and 3 must be the handle, first address and last
		// address, because the inserted IP pattern is non-capturing.
		public String getDelegationHandle(String rawResponse) {
			final int MAX_MASK_LENGTH = 32;
			String handle = null;
			try{
				String delegationRegex = getDelegationRegex();
				if (delegationRegex == null || delegationRegex.isEmpty()) {
					return handle;
				}
				// In a replaceAll replacement, each backslash pair becomes one backslash, so the
				// inserted pattern matches a literal dot between octets.
				delegationRegex = delegationRegex.replaceAll("<IP>", 
						"(?:(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?))");
				Pattern pattern = Pattern.compile(delegationRegex);
				// Each whitespace run shrinks to its first character, so repeated spaces become
				// one and blank lines collapse before the text is split into lines.
				rawResponse = filterOutComments(rawResponse).replaceAll("(\\s)+", "$1");
				String[] lines = rawResponse.split("\\n");
				int smallestMask = MAX_MASK_LENGTH;
				for (String line : lines){
					line = line.trim();
					if (!line.isEmpty()){
						Matcher m = pattern.matcher(line);
						if (m.find()){
							int mask = IPAddressUtil.determineNetworkMaskFromRange(m.group(2), m.group(3));
							if (mask <= smallestMask){
								smallestMask = mask;
								handle = m.group(1);
							}
						}
					}
				}
			}catch (Exception e){
				// Any failure, such as a bad regex or range, returns the best handle found so far,
				// or null if none was found.
				e.printStackTrace();
			}
			return handle;
		}
	},
	RIPE,
	APNIC,
	LACNIC,
	AFRINIC;
	

	private static final String AS_NAME_PROP = "AS name";
	private static final String AS_WHOIS_PREFIX_PROP = "asWhoisPrefix";
	private static final String CONFIG_FILE = "config.json";
	private static final String GROUP_NAME = "w";
	/**
	 * This is assigned at the end of the static block; getProperty appends it to a key to capture
	 * the value after the colon up to the line break.
	 */
	private static final String REGEX_SUFFIX;
	private static Logger logger;
	private static JSONObject json;
	static {
		logger = LogManager.getLogger(RIR.class);
		try {
			// The stream is closed by try-with-resources; a read or parse failure is logged and
			// leaves every registry without a config.
			try (InputStream configFileIS = RIR.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
				json = new JSONObject(FileUtil.readFile(configFileIS));
			}

			// Attempt to load config for each registry
			RIR[] values = RIR.values();
			for (int i = 0; i < values.length; i++) {
				try {
					// A registry absent from the file keeps a null config.
					values[i].setConfig(json.getJSONObject(values[i].name()));
				} catch (JSONException e) {
					// System probably does not have config provided
				}
			}
		} catch (Exception e) {
			logger.error("Error trying to load RIR config", e);
		}

		REGEX_SUFFIX = ":\\s*(?<"+ GROUP_NAME +">.*?)(?:\\r?)\\n";
	}

	private static final Pattern TYPE_PATTERN = Pattern.compile("(?<"+ GROUP_NAME +">.*):\\s*.*(?:\\r?)\\n");
	/**
	 * Accepts only a whole value of "AS" plus digits, so "AS3333" captures "3333".
	 */
	private static final Pattern AS_PATTERN =  Pattern.compile("^AS(?<"+ GROUP_NAME +">\\d+)$");
	
	private JSONObject config;
	
	protected JSONObject getConfig(){
		return config;
	}
	
	/**
	 * @return Official whois server
	 */
	public String whoisServer(){
		// AsWhoisManager connects to this hostname and also maps answers back to a registry by it.
		return config.getString("whois");
	}
	
	public static RIR getRegistry(String whois){		
		for (RIR r : RIR.values()){
			if (r.whoisServer().equals(whois)){
				return r;
			}
		}
		return null;
	}
	
	protected void setConfig(JSONObject config){
		this.config = config;
	}

	/**
	 * Whois response should be tailored specifically for this RIR.
	 * If not, it will run through possible property values to find matching
	 * values and present them all as result. All values are saved in a
	 * map with additional property name(field name) meant for display
	 */
		
	public WhoisResponse parseResponse(String whoisResponse){
		whoisResponse = filterOutComments(whoisResponse);
		String[] blocks = separateIntoBlocks(whoisResponse);
		Map<String, String> whoisDataProperties = convertToMapRepresentation(interpretBlocks(blocks), null);
		return prepareResponse(blocks, whoisDataProperties);
	}
	
	public WhoisResponse parseAsResponse(String whoisResponse, String description){
		whoisResponse = filterOutComments(whoisResponse);
		String[] blocks = separateIntoBlocks(whoisResponse);
		// AS blocks use the blocksAs templates and put, so a key found in several blocks keeps the
		// value from the last one.
		JSONObject interpretAsBlocks = interpretAsBlocks(blocks);
		Map<String, String> whoisDataProperties = convertToMapRepresentation(interpretAsBlocks, description);
		return prepareAsResponse(whoisDataProperties);
	}
	
	private WhoisResponse prepareResponse(String[] blocks, Map<String, String> whoisDataProperties){
		WhoisResponse response = new WhoisResponse();
		response.setWhoisDataProperties(whoisDataProperties);
		// The CIDR is read from the raw blocks, where the configured block index still applies.
		response.setNetworkAddress(getCIDR(blocks));
		setResponseCountryRelatedFields(response);
		resolveASNumber(response);
		return response;
	}
	
	private WhoisResponse prepareAsResponse(Map<String, String> whoisDataProperties){
		WhoisResponse response = new WhoisResponse();
		response.setWhoisDataProperties(whoisDataProperties);
		setResponseCountryRelatedFields(response);
		String asName = whoisDataProperties.get(AS_NAME_PROP);
		response.setAsName(asName);
		resolveASNumber(response);
		return response;
	}
	
	/**
	 * AS number is typically provided in format 'AS' + number. We
	 * use prefix to recognize as number and only resolve that entry
	 */
	private void resolveASNumber(WhoisResponse response){
		final String AS_KEY = "AS";
		Map<String, String> properties = response.getWhoisDataProperties();
		
		// Check if property exists
		String asNumber = properties.get(AS_KEY);
		if (asNumber != null){
			// Check contents
			Matcher m =  AS_PATTERN.matcher(asNumber); 
			// Only an exact AS-plus-digits value is rewritten: "AS3333" becomes the cached name
			// followed by " (3333)".
			if (m.find()){
				try{
					asNumber = m.group(GROUP_NAME);
					String resolvedASNumber = ASCache.getInstance().getName(Long.valueOf(asNumber));
					asNumber = resolvedASNumber + " (" + asNumber + ")";
					properties.put(AS_KEY, asNumber);
				}catch (Exception e){
					logger.error("Exception thrown wile trying to resolve AS number: " + asNumber, e);
				}
			}
		}
	}
	
	/**
	 * Takes the first country code from the response and derives the
	 * country display name from it.
	 */
	private void setResponseCountryRelatedFields(WhoisResponse response){
		final String COUNTRY_KEY = "Country";
		String countryCode = response.getWhoisDataProperties().get(COUNTRY_KEY);
		
		if (countryCode != null && !countryCode.isEmpty()){
			// Repeated fields are joined by line breaks, so only the first line is used; "DE\nDE"
			// gives code "de" and the default-locale display name for DE.
			countryCode = countryCode.split("\\n")[0];
			String countryDisplayName = getCountryDisplayName(countryCode);
			response.setCountryCode(countryCode.toLowerCase());
			response.setCountryDisplayName(countryDisplayName);
		}
	}
	
	private Pattern generateNetRangePattern(JSONObject netRangeObj){
		try{
			String extractionRegex = netRangeObj.getString("match");
			// Each <IP> becomes one capturing group, so a match template with two <IP> markers and
			// no other groups yields the two range ends checked in getCIDR.
			extractionRegex = extractionRegex.replaceAll("<IP>", "((?:(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)))");
			return Pattern.compile(extractionRegex);
		}catch(JSONException e){
			logger.error("Could not find net range extraction pattern.", e);
			return null;
		}
	}
	
	/**
	 * CIDR is not returned directly from whois response. That's why it
	 * needs to be created from IpRange.
	 */
	private IPAddress getCIDR(String[] blocks){
		try{
			JSONObject netRange = config.getJSONObject("NetRange");
			String fieldValue = getProperty(netRange.getString("key"), blocks[netRange.getInt("block")]).replaceAll("\\s", "");
			Matcher m = generateNetRangePattern(netRange).matcher(fieldValue);
			
			if (m.find() && m.groupCount() == 2){
				String first = m.group(1);
				String last = m.group(2);
				// A range whose size is not a power of two cannot be written as one CIDR, so null
				// is returned.
				if (isCompositeSubnet(first, last)){
					return null;
				}
				return IPAddressUtil.determineCIDRFromIpRange(first, last);
			}
		}catch(JSONException e){
			logger.error("Could not find net range extraction configuration.");
		}catch(IndexOutOfBoundsException e){
			logger.error("Block number from whois response does not match number from configuration");
		}catch(Exception e){
			logger.error("Unknown error occured while trying to extract net range", e);
		}
		return null;
	}
	
	private boolean isCompositeSubnet(String first, String last){
		// Check if last - first = 2^n - 1
		return Long.bitCount(asLong(last) - asLong(first) + 1) > 1;
	}
	
	private long asLong(String ip){
		return IPAddressFactory.createAddress(ip).getAddressAsLong()[0];
	}
	
	/**
	 * Different RIRs return differently named fields; the configured display
	 * order selects and orders the fields that are shown.
	 */
	private Map<String, String> convertToMapRepresentation(JSONObject json, String description){
		// Insertion order is kept, so the description comes first and the fields follow in
		// displayOrder.
		Map<String, String> response = new LinkedHashMap<>();
		
		if (description != null){
			// Insert description since AS whois does not provide one
			response.put("Description", description);
		}
		
		// Retrieve stored order
		try{
			JSONArray keys =  config.getJSONArray("displayOrder");
			for (int i = 0; i < keys.length(); i++){
				String value = null;
				try{
					value = keys.getString(i);
					// A key listed in displayOrder but absent from the parsed object is skipped
					// through the caught JSONException.
					response.put(value, json.getString(value));
				}catch(JSONException e){
					// Value not set
				}
			}
		}catch(JSONException e){
			// RIR not using specific order
		}
		return response;
	}
	
	private String getCountryDisplayName(String countryCode){
		return new Locale("", countryCode).getDisplayName();
	}
	
	/**
	 * Find possible blocks defined for current RIR and match whois response 
	 * blocks with them.
	 */
	private JSONObject interpretBlocks(String[] blocks){
		JSONObject response = new JSONObject();
		try{
			// A missing blocks section, or a block type with no template, is skipped silently
			// through the JSONException catches.
			JSONObject types = getConfig().getJSONObject("blocks");
			for (String b : blocks){
				try{
					String typeName = matchTypeName(b);
					JSONObject template = types.getJSONObject(typeName);
					for (String key : JSONObject.getNames(template)){
						// Add values to response
						response.accumulate(key, getProperty(template.getString(key), b));
					}
				}catch (JSONException e){
				}
			}
		}catch (JSONException e){
		}
		return response;
	}
	
	private JSONObject interpretAsBlocks(String[] blocks){
		JSONObject response = new JSONObject();
		try{
			JSONObject types = getConfig().getJSONObject("blocksAs");
			for (String b : blocks){
				try{
					String typeName = matchTypeName(b);
					JSONObject template = types.getJSONObject(typeName);
					for (String key : JSONObject.getNames(template)){
						// Add values to response
						response.put(key, getProperty(template.getString(key), b));
					}
				}catch (JSONException e){
				}
			}
		}catch (JSONException e){
		}
		return response;
	}
	
	private String[] separateIntoBlocks(String whoisResponse){
		// Trimming first keeps leading and trailing blank lines from producing empty blocks; two
		// or more line breaks in a row separate blocks.
		return whoisResponse.trim().split("(\\r?\\n){2,}");
	}
	
	protected String filterOutComments(String whoisResponse){
		try{
			String token = config.getString("commentChar");
			// The comment token is used as a regex, and everything from it to the line end,
			// including the break, is removed; with token "#", the line "a # b\n" becomes "a ".
			return whoisResponse.replaceAll(token + ".*\\r?\\n", "");
		}catch (JSONException e){
			return whoisResponse;
		}
	}
	
	protected String matchTypeName(String block){
		Matcher m = TYPE_PATTERN.matcher(block);
		if (m.find()){
			return m.group(GROUP_NAME);
		}
		// A block with no line of the form "key:" gets an empty type name.
		return "";
	}
	
	public static RIR getRegistryByWhoisServer(String serverHostname){
		for (RIR r : RIR.values()){
			if (serverHostname.equals(r.whoisServer())){
				return r;
			}
		}
		return null;
	}
	
	protected String getProperty(String key, String block){
		// The key is itself a regex: key "OrgName" on "OrgName:   Example\n" captures "Example".
		// Values from repeated lines are joined with line breaks.
		Matcher m = Pattern.compile(key + REGEX_SUFFIX).matcher(block);
		StringBuilder sb = new StringBuilder();
		while (m.find()){
			sb.append(m.group(GROUP_NAME)).append("\n");
		}
		try{
			// With no match the builder is empty, so deleteCharAt throws and the empty string is
			// returned; otherwise this drops the trailing break.
			sb.deleteCharAt(sb.length()-1);
		}catch(IndexOutOfBoundsException e){
			return "";
		}
		return sb.toString();
	}
	
	
	protected String getDelegationPrefix(){
		try{
			// Each of these three lookups returns an empty string when its setting is absent;
			// ARIN's handle search treats an empty regex as no delegation.
			return config.getJSONObject("delegation").getString("prefix");
		}catch(Exception e){
			// Configuration not found or prefix not defined
			return "";
		}
	}
	
	protected String getDelegationRegex(){
		try{
			return config.getJSONObject("delegation").getString("regex");
		}catch(Exception e){
			// Configuration not found or regex not defined
			return "";
		}
	}
	
	protected String getAsWhoisPrefix(){
		try{
			return config.getString(AS_WHOIS_PREFIX_PROP);
		}catch (Exception e){
			// Some RIRs may not have AS prefix
			return "";
		}
	}
	
	public String getDelegationHandle(String rawResponse){
		// Registries other than ARIN report no handle, so AsWhoisManager keeps their first answer.
		return null;
	}
	
}
