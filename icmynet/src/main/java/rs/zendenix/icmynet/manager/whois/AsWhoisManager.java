/*
 * Looks up autonomous-system whois records over one reusable FingerClient and turns the raw text
 * into a WhoisResponse. A query by ASN string always starts at ARIN's server. If the parsed ARIN
 * answer has no properties, it asks once more using the delegation handle found in that answer. A
 * query by number goes straight to the given registry. Each ask closes any open connection before
 * and after it, and both public queries close again in finally. The inner SimpleResponse holds the
 * raw text and the registry matched from the server name, and reads the outer getInfoFromDatabase
 * flag to decide whether to add a database description.
 */
package rs.zendenix.icmynet.manager.whois;

import java.io.IOException;

import javax.persistence.EntityManager;

import org.apache.commons.net.finger.FingerClient;
import org.apache.commons.net.whois.WhoisClient;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.mapping.AsManager;
import rs.zendenix.icmynet.model.mapping.AsInfo;
import rs.zendenix.icmynet.model.netflow.whois.WhoisResponse;

public class AsWhoisManager {
	
	/**
	 * The class is non-static so that asWhoisResponse can read the manager's getInfoFromDatabase
	 * flag.
	 */
	private class SimpleResponse {
		private RIR registry;
		private String rawResponse;
		private Logger logger;
		
		public SimpleResponse(){
			registry = null;
			rawResponse = "";
			logger = LogManager.getLogger(SimpleResponse.class);
		}
		
		public void setRegistry(RIR registry){
			this.registry = registry;
		}
		
		public void setRawResponse(String rawResponse){
			this.rawResponse = rawResponse;
		}
		
		public WhoisResponse asWhoisResponse(String question){
			WhoisResponse response = new WhoisResponse();
			String description = null;
			int asn = 0;
			// A null registry means the ask failed or the server matched no RIR, so an empty
			// WhoisResponse is returned.
			if (registry != null){
				try{
					// The question must be plain digits: "3333" gives ASN 3333, while "AS3333"
					// logs a NumberFormatException and leaves ASN 0 with no description.
					asn = Integer.parseInt(question);
					if (getInfoFromDatabase){
						description = getAsnDescription(asn);
					}
				} catch(NumberFormatException e){
					logger.error("Number format exception", e);
				}
				
				response = registry.parseAsResponse(rawResponse, description);
	            response.setAsn(asn);
			}
			return response;
		}
		
		public WhoisResponse asWhoisResponse(){
			if (registry != null){
				return registry.parseAsResponse(rawResponse, null);
			}
			return new WhoisResponse();
		}
	}
	
	private Logger logger = LogManager.getLogger(AsWhoisManager.class);
	private FingerClient client;
	private boolean getInfoFromDatabase;

	public AsWhoisManager(FingerClient client) {
		getInfoFromDatabase = true;
		this.client = client;
	}

	public AsWhoisManager() {
		getInfoFromDatabase = true;
		client = new WhoisClient();
		// The timeout is in milliseconds, so 300000 is five minutes.
		client.setDefaultTimeout(300000);
	}
	
	public void setGetInfoFromDatabase(boolean getInfoFromDatabase) {
		this.getInfoFromDatabase = getInfoFromDatabase;
	}
	
	public boolean isGetInfoFromDatabase(){
		 return getInfoFromDatabase;
	}

	public WhoisResponse query(String question) {
		SimpleResponse response = null;
		try {
			response = ask(RIR.ARIN.whoisServer(), question);
			if (shouldTryDelegation(response)) {
				response = performDelegation(response);
			}
		} finally {
			closeConnection();
		}
		// ask returns an object even after an IOException, so this call parses whatever was
		// stored, or returns an empty response when no registry was set.
		return response.asWhoisResponse(question);
	}

	public WhoisResponse query(long as, RIR rir) {
		SimpleResponse response = null;
		try {
			String prefix = rir.getAsWhoisPrefix();
			// The registry's AS prefix is prepended, so a registry configured with "AS" sends
			// "AS3333" for 3333, and one without a prefix sends the bare number.
			String fullAsName = prefix + as;
			String whoisServer = rir.whoisServer();
			response = ask(whoisServer, fullAsName);
		} finally {
			closeConnection();
		}
		return response.asWhoisResponse();
	}

	private SimpleResponse performDelegation(SimpleResponse response) {
		// The delegation query goes to the same registry's server, with the configured prefix
		// before the handle; if no handle is found, the first response is kept.
		String delegationHandle = response.registry.getDelegationHandle(response.rawResponse);
		if (delegationHandle == null) {
			return response;
		}
		return ask(response.registry.whoisServer(), response.registry.getDelegationPrefix() + delegationHandle);
	}

	/**
	 * Currently only ARIN is supported
	 */
	private boolean shouldTryDelegation(SimpleResponse response) {
		// The check parses without a description, so a description from the database cannot make
		// the property map non-empty.
		return RIR.ARIN == response.registry && response.asWhoisResponse().getWhoisDataProperties().isEmpty();
	}

	/**
	 * Returns false only when disconnect throws, in which case ask skips the request.
	 */
	private boolean closeConnection() {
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
		// If a connection cannot be closed, the response stays empty with a null registry.
		if (closeConnection()) {
			try {
				client.connect(server);
				String rawResponse = client.query(false, question);
				response.setRawResponse(rawResponse);
				// The registry is derived from the server hostname, so a server not configured for
				// any RIR gives a null registry and an empty parsed result.
				response.setRegistry(findRIRFor(server));
				closeConnection();
				return response;
			} catch (IOException e) {
				logger.debug("Error while trying to connect to " + server, e);
				return response;
			}

		}
		return response;
	}

	private RIR findRIRFor(String server) {
		return RIR.getRegistryByWhoisServer(server);
	}
	
	private String getAsnDescription(int asn){
		// A fresh EntityManager is opened for each lookup and closed in finally whether or not the
		// AS is found; unknown numbers give null.
		EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
		String resp = null;
		try {
			AsManager asManager = new AsManager();
			asManager.setEm(em);

			AsInfo asInfo = asManager.getAsByNumber(asn);
			if (asInfo != null) {
				resp = asInfo.getAsDescription();
			} 
		}finally{
			em.close();
		}
		return resp;
	}

	public void setInfoFromDatabase(boolean b) {
		getInfoFromDatabase = b;
	}

}
