/*
 * A lazily created singleton that opens a fixed pool of Elasticsearch connections. The remote
 * address and credentials come from stored "eventlog" system properties, with enum defaults where
 * a value is null. Tuning values come from a classpath properties file. Each pool slot pairs a
 * low-level RestClient with a typed ElasticsearchClient, and callers pick a slot by connection
 * index. shutdown() closes the transports.
 */
package rs.zendenix.icmynet.manager.multilog;

import co.elastic.clients.elasticsearch.ElasticsearchClient;
import co.elastic.clients.json.jackson.JacksonJsonpMapper;
import co.elastic.clients.transport.ElasticsearchTransport;
import co.elastic.clients.transport.rest_client.RestClientTransport;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.persistence.EntityManager;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.conn.ssl.DefaultHostnameVerifier;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.nio.client.HttpAsyncClientBuilder;
import org.apache.http.ssl.SSLContexts;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestClientBuilder;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManager;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManagerImpl;
import rs.zendenix.icmynet.model.multilog.ConfigurationPropertyDefaults;

public class MultilogElasticConnectionProvider  {
	private static final Logger logger = LogManager.getLogger(MultilogElasticConnectionProvider.class);
	
	/**
	 * Classpath resource holding use_elastic_db, number_of_actions and max_buffering_time, read
	 * once in the constructor.
	 */
	private static String SERVICE_CONTROLLER_SETTINGS_PROPERTIES_FILE = "multilog_elastic.properties";
	
	/**
	 * True only when use_elastic_db equals "true" ignoring case; stays false if the resource is
	 * absent.
	 */
	private boolean elastic_base;
	
	/**
	 * Parsed from number_of_actions; stays 0 when the resource is absent.
	 */
	private int numOfActions;
	private int bufferingTime;
	/**
	 * Size of both client arrays, so valid connection indexes run from 0 to this minus one.
	 */
	private static int numberOfWriters = 4;
	/**
	 * Opened only to read the stored properties and closed in the constructor's finally block.
	 */
	private EntityManager em;
	
	/**
	 * Parallel to clusterRestClient: slot i here wraps the RestClient in slot i there.
	 */
	private ElasticsearchClient[] clusterClient;
	private RestClient[] clusterRestClient;
	
	private static MultilogElasticConnectionProvider instance;
	
	public boolean isElastic_base() {
		return elastic_base;
	}

	/**
	 * Synchronized so that concurrent first callers build only one instance and one connection
	 * pool.
	 */
	public static synchronized MultilogElasticConnectionProvider getInstance() {
		if (instance == null) 
			instance = new MultilogElasticConnectionProvider();
		return instance;
	}
	
	private MultilogElasticConnectionProvider() {
		Properties settings = new Properties();
		HttpHost httpHost = null;
		try (InputStream fis = MultilogElasticConnectionProvider.class.getClassLoader().getResourceAsStream(SERVICE_CONTROLLER_SETTINGS_PROPERTIES_FILE)) {
			SystemPropertiesManager sysMngr = new SystemPropertiesManagerImpl();
			// Created inside the try so the finally block closes it even when a lookup throws.
			em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
			sysMngr.setEm(em);
			String ip = sysMngr.getTextProperty("eventlog", ConfigurationPropertyDefaults.REMOTE_IP.name());
			String portString = sysMngr.getTextProperty("eventlog", ConfigurationPropertyDefaults.REMOTE_PORT.name());
			String username = sysMngr.getTextProperty("eventlog", ConfigurationPropertyDefaults.REMOTE_USERNAME.name());
			String password = sysMngr.getTextProperty("eventlog", ConfigurationPropertyDefaults.REMOTE_PASSWORD.name());
			// A stored value wins; a null lookup falls back to the enum default, cast to String.
			ip = ip != null ? ip : (String) ConfigurationPropertyDefaults.REMOTE_IP.getValue();
			portString = portString != null ? portString : (String) ConfigurationPropertyDefaults.REMOTE_PORT.getValue();
			username = username != null ? username : (String) ConfigurationPropertyDefaults.REMOTE_USERNAME.getValue();
			password = password != null ? password : (String) ConfigurationPropertyDefaults.REMOTE_PASSWORD.getValue();
			int port = 0;
			// An empty ip means localhost:9200. A non-empty ip with an empty port leaves port 0,
			// so the ip string is handed to HttpHost.create as is. A non-numeric port throws
			// NumberFormatException, which is caught and logged below.
			if (!ip.equals("")) {
				if (!portString.equals(""))
					port = Integer.parseInt(portString);
				} else {
					ip="localhost";
					port = 9200;
				}
	        if (Objects.nonNull(fis)) {
	        	settings.load(fis);
	        	elastic_base =  "true".equalsIgnoreCase(settings.getProperty("use_elastic_db"));
	        	if(port > 0)
	        		httpHost=  HttpHost.create(ip+":"+port);
	        	else 
	        		httpHost=  HttpHost.create(ip);
				// A missing or non-numeric value throws here and is caught by the outer handler,
				// so the client arrays are never built.
				numOfActions = Integer.parseInt(settings.getProperty("number_of_actions"));
				bufferingTime = Integer.parseInt(settings.getProperty("max_buffering_time"));
	        }
	        
	        clusterClient = new ElasticsearchClient[numberOfWriters];
	        clusterRestClient = new RestClient[numberOfWriters];
	        for (int i=0; i < clusterClient.length; i++ ) {
	    		// Each slot gets its own system-default SSL context, used by both callback
	    		// variants below.
	    		SSLContext sslContext = SSLContexts.createSystemDefault();

	    		// Connect timeout is 5 s and socket timeout 300 s (five minutes).
	    		RestClientBuilder restClientBuilder = RestClient
	    				  .builder(httpHost)
	    				  .setRequestConfigCallback(requestConfigBuilder -> requestConfigBuilder.setConnectTimeout(5000).setSocketTimeout(300000))
	    		          .setHttpClientConfigCallback(
	    		        		  httpClientBuilder -> httpClientBuilder.setSSLContext(sslContext)
	    		        		  .setSSLHostnameVerifier(new DefaultHostnameVerifier()));
	    		// The second callback replaces the one set above, so it repeats the SSL context
	    		// and hostname verifier besides adding credentials. An empty username keeps the
	    		// unauthenticated callback.
	    		if (!username.equals("")) {
	    			final CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
	    			// AuthScope.ANY offers these credentials to any host and realm.
	    			credentialsProvider.setCredentials(AuthScope.ANY,
	    			                                   new UsernamePasswordCredentials(username, password));
	    			
	    			restClientBuilder.setHttpClientConfigCallback(new RestClientBuilder.HttpClientConfigCallback() {
	    				  @Override
	    				  public HttpAsyncClientBuilder customizeHttpClient(
	    				      HttpAsyncClientBuilder httpClientBuilder) {
	    				    return httpClientBuilder.setDefaultCredentialsProvider(credentialsProvider).setSSLContext(sslContext)
	    				    		.setSSLHostnameVerifier(new DefaultHostnameVerifier());
	    				  }
	    				});
	    			
	    		}
	    		clusterRestClient[i] = restClientBuilder.build();

	    		// The typed client speaks JSON through Jackson over the low-level client in the
	    		// same slot.
	    		ElasticsearchTransport transport = new RestClientTransport(
	    				clusterRestClient[i],
	    				  new JacksonJsonpMapper()
	    				);
	            clusterClient[i] = new ElasticsearchClient(transport);
	        }
	       
		} catch(Exception e){
			// The instance is still stored and returned by getInstance, with only the fields set
			// before the failure.
			logger.error("Error in multilog connection providing", e);
		} finally {
			if (em != null)
				em.close();
		}
		
	}

	/**
	 * Synchronized like getInstance. An index outside 0 to getNumWriters() minus one throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public synchronized ElasticsearchClient getClusterClient(int connectionIndex) {
		return clusterClient[connectionIndex];
	}
	
	public synchronized RestClient getClusterRestClient(int connectionIndex) {
		return clusterRestClient[connectionIndex];
	}
	
	
	public int getNumOfActions() {
		return numOfActions;
	}

	public int getBufferingTime() {
		return bufferingTime;
	}
	
	public static int getNumWriters() {
		return numberOfWriters;
	}
	
	/**
	 * Closing a RestClientTransport also closes its RestClient. An IOException ends the loop and
	 * is swallowed.
	 */
	public void shutdown() {
		try {
			for (int i=0; i < clusterClient.length; i++ )
				clusterClient[i]._transport().close();
		} catch (IOException io) {
		 }
    }


}
