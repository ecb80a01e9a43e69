/*
 * Looks up whois data for a question, normally an IP address. First an HTTP request to hostip.info
 * gets a country, which is mapped to a regional registry, with ARIN as the fallback. Then one
 * reused FingerClient connects to that registry's whois server. The ask method follows an ARIN
 * referral to another registry's server. When ARIN's answer parses to no properties, query sends a
 * second request built from a delegation handle. Each ask first closes any open connection, and
 * query closes it again when it finishes, so the single client only ever holds one connection.
 */
package rs.zendenix.icmynet.manager.whois;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.net.finger.FingerClient;
import org.apache.commons.net.whois.WhoisClient;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.model.netflow.whois.WhoisResponse;

public class WhoisManager {

    /**
     * Pairs the raw text with the registry whose server produced it; asWhoisResponse uses that
     * registry's parser, or gives an empty WhoisResponse when the server matched no known
     * registry.
     */
    private class SimpleResponse {

        private RIR registry = null;

        private String rawResponse = "";

        public SimpleResponse() {
        }

        public void setRegistry(RIR registry) {
            this.registry = registry;
        }

        public void setRawResponse(String rawResponse) {
            this.rawResponse = rawResponse;
        }

        public WhoisResponse asWhoisResponse() {
            if (registry != null) {
                return registry.parseResponse(rawResponse);
            } else {
                return new WhoisResponse();
            }
        }
    }

    private Logger logger = LogManager.getLogger(WhoisManager.class);

    private static final String MATCH_GROUP = "whois";
    private static final Pattern ARIN_REFFERAL = Pattern.compile("(.*?)(ReferralServer|Whois\\sServer|Registrar\\sWhois):\\s*(r?whois:\\/\\/)?(?<" + MATCH_GROUP + ">.+)");

    private FingerClient client;

    /**
     * Lets any FingerClient be supplied; the no-argument constructor uses a WhoisClient.
     */
    public WhoisManager(FingerClient client) {
        this.client = client;
    }

    public WhoisManager() {
        client = new WhoisClient();
    }

    public WhoisResponse query(String question) {
        SimpleResponse response = null;

        try {

            RIR chosenRIR = chooseRIR(question);
            response = this.ask(chosenRIR.whoisServer(), question);

            // Delegation is a second query made after any referral has been followed.
            if (this.shouldTryDelegation(response)) {
                response = this.performDelegation(response);
            }

        } catch (Exception e) {
            logger.error(e);
        } finally {
            // Runs even after an exception, so no connection stays open between calls.
            this.closeConnection();
        }

        return response.asWhoisResponse();
    }

    private SimpleResponse performDelegation(SimpleResponse response) {
        // The handle is pulled from ARIN's raw text; null means there is no handle and the first
        // answer is kept.
        String delegationHandle = response.registry.getDelegationHandle(response.rawResponse);
        if (delegationHandle == null) {
            return response;
        }
        // Asks the same registry's server again, with the registry's delegation prefix placed in
        // front of the handle.
        return this.ask(response.registry.whoisServer(), response.registry.getDelegationPrefix() + delegationHandle);
    }

    private boolean shouldTryDelegation(SimpleResponse response) {
        // This parses the raw response once here, and query parses it again at the end.
        return RIR.ARIN == response.registry && response.asWhoisResponse().getWhoisDataProperties().isEmpty();
    }

    private boolean closeConnection() {
        // Returns true when nothing was connected or the disconnect worked; false makes ask return
        // an empty response without connecting.
        if (client.isConnected()) {
            try {
                client.disconnect();
            } catch (Exception e) {
                logger.error("Error while closing connection", e);
                return false;
            }
        }
        return true;
    }

    private SimpleResponse ask(String server, String question) {
        SimpleResponse response = new SimpleResponse();

        if (this.closeConnection()) {

            try {
                client.connect(server);
                String rawResponse = client.query(false, question);

                RIR referral = this.referralCheck(server, rawResponse);
                if (referral != null) {
                    // The recursive ask closes the current connection, which is fine because the
                    // raw text has already been read.
                    SimpleResponse r = this.ask(referral.whoisServer(), question);
                    // An empty raw reply from the referred server, for example after an
                    // IOException there, falls back to the original server's answer.
                    if (!r.rawResponse.isEmpty()) {
                        return r;
                    }
                }

                response.setRawResponse(rawResponse);
                // The registry comes from the server name, so an unknown server leaves it null and
                // the final parse gives an empty WhoisResponse.
                response.setRegistry(findRIRFor(server));

                return response;
            } catch (IOException e) {
                logger.debug("Error while trying to connect to " + server, e);
                return response;
            }
        }
        return response;
    }

    private RIR referralCheck(String server, String rawResponse) {
        // Only answers from ARIN's server are searched for referrals.
        if (RIR.ARIN == findRIRFor(server)) {
            Matcher m = ARIN_REFFERAL.matcher(rawResponse);
            if (m.find()) {
                // Yields null when the referred host is not a known registry server, and then no
                // referral is followed.
                return findRIRFor(m.group(MATCH_GROUP));
            }
        }
        return null;
    }

    private RIR findRIRFor(String server) {
        return RIR.getRegistryByWhoisServer(server);
    }

    private RIR chooseRIR(String question) {

        HttpURLConnection con = null;

        try {
            String url = "http://api.hostip.info/country.php?ip=" + question;

            URL obj = new URL(url);
            con = (HttpURLConnection) obj.openConnection();

            // optional default is GET
            con.setRequestMethod("GET");

            //add request header
            con.setConnectTimeout(15000);
            con.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3");
            con.connect();

            int responseCode = con.getResponseCode();

            if (responseCode != 200) {
                logger.warn("HOSTIP.INFO: API '" + url + "' is generating response code " + responseCode + ", defaulting to ARIN RIR");
                // Throwing here sends a non-200 status to the catch, so it ends in the same ARIN
                // fallback as a network error.
                throw new Exception();
            }
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuilder resp = new StringBuilder();

            // Lines are joined with no separator, so the whole body becomes one country string for
            // CountryToRIR.
            while ((inputLine = in.readLine()) != null) {
                resp.append(inputLine);
            }
            in.close();

            String country = resp.toString();

            return CountryToRIR.resolveRIRForCountry(country);
        } catch (Exception e) {
            logger.debug("Error in fetching data from HOSTIP.INFO", e);
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }

        // Reached after any failure in the lookup or read.
        return RIR.ARIN;
    }
}
