/*
 * Holds one shared set of Elasticsearch clients, created once when the enum constant is
 * initialized. The constructor reads host, port and credentials from the "netflow" system
 * properties through a fresh EntityManager, falling back to configured defaults. From one
 * low-level builder it creates a high-level REST client and an 8.x API client, then calls
 * createAnomalyDetectionConnectionClients, which reads its host from elasticdb.properties on the
 * classpath. The raw-data client array is filled only by createRawDataConnectionClients, so
 * getCluster2Client depends on that call. Failures are logged rather than thrown, leaving the
 * affected fields null, and shutdown closes whatever was created.
 */
package rs.zendenix.icmynet.elastic;

import co.elastic.clients.elasticsearch.ElasticsearchClient;
import co.elastic.clients.json.jackson.JacksonJsonpMapper;
import co.elastic.clients.transport.ElasticsearchTransport;
import co.elastic.clients.transport.rest_client.RestClientTransport;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.persistence.EntityManager;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;

import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.nio.client.HttpAsyncClientBuilder;
import org.apache.http.ssl.SSLContextBuilder;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestClientBuilder;
import org.elasticsearch.client.RestHighLevelClient;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManager;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManagerImpl;
import rs.zendenix.icmynet.model.netflow.configuration.FlowConfigurationDefaults;

public enum ElasticConnectionProvider {
	/**
	 * The only instance; its constructor runs once, during class initialization, so a failure
	 * there is never retried and leaves the clients null.
	 */
	ecpInstance;

	/**
	 * Reused by the constructor and by createRawDataConnectionClients; each opens a new
	 * EntityManager into it and closes it before returning.
	 */
	private EntityManager em;

	// initialize connections from DB connection properties
	ElasticConnectionProvider() {
		// elastic connection host
		HttpHost httpHost = null;

		// Any exception in this block, such as a NumberFormatException from a bad port, skips all
		// later client creation, including the anomaly detection setup, and is only logged.
		try {
			// getting connection properties
			SystemPropertiesManager sysMngr = new SystemPropertiesManagerImpl();
			em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
			sysMngr.setEm(em);
			String ip = sysMngr.getTextProperty("netflow", FlowConfigurationDefaults.REMOTE_NFA_IP.getName());
			String portString = sysMngr.getTextProperty("netflow", FlowConfigurationDefaults.REMOTE_NFA_PORT.getName());
			String username = sysMngr.getTextProperty("netflow", FlowConfigurationDefaults.REMOTE_NFA_USERNAME.getName());
			String password = sysMngr.getTextProperty("netflow", FlowConfigurationDefaults.REMOTE_NFA_PASSWORD.getName());
			// if properties are empty get default values
			ip = (ip != null) ? ip : FlowConfigurationDefaults.REMOTE_NFA_IP.getDefaultValue();
			// A null property counts as unset and takes the default; an empty string is kept and
			// handled below.
			portString = (portString != null) ? portString : FlowConfigurationDefaults.REMOTE_NFA_PORT.getDefaultValue();
			username = (username != null) ? username : FlowConfigurationDefaults.REMOTE_NFA_USERNAME.getDefaultValue();
			password = (password != null) ? password : FlowConfigurationDefaults.REMOTE_NFA_PASSWORD.getDefaultValue();
			int port = 0;
			// An empty IP ignores the port property and targets localhost on 9200. A non-empty IP
			// with an empty port leaves port at 0, so the IP string goes to HttpHost.create
			// unchanged and may carry its own scheme and port.
			if (ip.equals("")) {
				ip = "localhost";
				port = 9200;
			} else {
				if (!portString.equals("")) {
					port = Integer.parseInt(portString);
				}
			}
			// create http host for rest client
			if (port > 0) {
				httpHost = HttpHost.create(ip + ":" + port);
			} else {
				httpHost = HttpHost.create(ip);
			}
			// set SSL context
			SSLContext sslContext = SSLContextBuilder
					.create()
					.build();
			// build a new RestClientBuilder
			RestClientBuilder restClientBuilder = RestClient
					.builder(httpHost)
					.setRequestConfigCallback(new RestClientBuilder.RequestConfigCallback() {

						@Override
						public RequestConfig.Builder customizeRequestConfig(
								RequestConfig.Builder requestConfigBuilder) {
							// The connect timeout is 5000 ms, and the socket timeout is 1000 * 60
							// * 5 = 300000 ms, which is five minutes.
							return requestConfigBuilder.setConnectTimeout(5000).setSocketTimeout(1000 * 60 * 5);
						}

					})
					.setHttpClientConfigCallback(new RestClientBuilder.HttpClientConfigCallback() {

						@Override
						public HttpAsyncClientBuilder customizeHttpClient(HttpAsyncClientBuilder httpClientBuilder) {
							return httpClientBuilder.setSSLContext(sslContext);
						}
					});
			// set credentials if necessary
			if (!username.equals("")) {
				// The callback set below replaces the SSL-only one above, so it applies the SSL
				// context again along with credentials that match any host and realm.
				CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
				credentialsProvider.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(username, password));
				// set credentials provider to restClientBuilder
				restClientBuilder.setHttpClientConfigCallback(new RestClientBuilder.HttpClientConfigCallback() {

					@Override
					public HttpAsyncClientBuilder customizeHttpClient(HttpAsyncClientBuilder httpClientBuilder) {
						return httpClientBuilder.setDefaultCredentialsProvider(credentialsProvider)
								.setSSLContext(sslContext);
					}
				});
			}
			// create high level client
			client = new RestHighLevelClient(restClientBuilder);
			// The high-level client builds its own low-level client from the same builder, and
			// restClient8x is a second, separate one. A failure here is logged but keeps the
			// high-level client, and setup still goes on to the anomaly detection clients.
			try {
				// try to create new elastic 8.x connection
				restClient8x = restClientBuilder.build();
				ElasticsearchTransport transport = new RestClientTransport(
						restClient8x,
						new JacksonJsonpMapper()
						);
				client8x = new ElasticsearchClient(transport);
			} catch (Exception e2) {
				logger.error("Error in netflow connection providing elasticsearch 8.x", e2);
			}

			// setting up anomaly detection connection(s)
			createAnomalyDetectionConnectionClients();
        } catch (Exception e) {
			// Only logged, so the instance still exists with null clients, and callers must check
			// the getters for null.
			logger.error("Error in netflow connection providing", e);
		}
		// close entity manager
		if (em != null) {
			em.close();
		}
	}

	/**
	 * Builds cluster3Client from the host, port and scheme in elasticdb.properties, with the same
	 * timeouts as the main client but no SSL context or credentials. A missing file or an
	 * unparsable port is caught and logged, and cluster3Client is left as it was.
	 */
	public void createAnomalyDetectionConnectionClients()
	{
		Properties props = new Properties();
		HttpHost cluster3_HttpHost = null;

		try
		{
			try (InputStream fis = ElasticConnectionProvider.class.getClassLoader().getResourceAsStream("elasticdb.properties")) {
				props.load(fis);
			}
			
			// cluster3(1) ---------------------------------------------------
			String cluster3_IP = (String) props.get("elasticSearch_cluster3_IP");
			String cluster3_port = (String) props.get("elasticSearch_cluster3_port");
			int cluster3_portNum = Integer.parseInt(cluster3_port);
			String cluster3_scheme = (String) props.get("scheme_cluster3");
			// A null scheme from the file is accepted here, and HttpHost then uses its default of
			// http.
			cluster3_HttpHost = new HttpHost(cluster3_IP, cluster3_portNum, cluster3_scheme);

			RestClientBuilder restClientBuilder = RestClient
					.builder(cluster3_HttpHost)
					.setRequestConfigCallback(b -> {
						return b.setConnectTimeout(5000)
								.setSocketTimeout(1000 * 60 * 5);
					});
			RestClient clusterRestClient = restClientBuilder.build();
			ElasticsearchTransport transport = new RestClientTransport(clusterRestClient, new JacksonJsonpMapper());
			cluster3Client = new ElasticsearchClient(transport);		
			
		} catch (Exception e)
		{
			logger.error("Please check elasticdb.properties file. Error providing AD connection: ", e);
		}
		
	}
	
	/**
	 * Creates connection objects for connecting to Elastic server
	 * @param numConnections highest connection index a client is created for
	 */
	public void createRawDataConnectionClients(int numConnections) {
		// elastic connection host
		HttpHost cluster2_HttpHost = null;

		// Reads the REMOTE_* raw-data properties rather than the REMOTE_NFA_* ones used by the
		// constructor, and applies the same default and host rules. Each call replaces the whole
		// cluster2Client array.
		try {
			// getting connection properties
			SystemPropertiesManager sysMngr = new SystemPropertiesManagerImpl();
			em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
			sysMngr.setEm(em);
			String ip = sysMngr.getTextProperty("netflow", FlowConfigurationDefaults.REMOTE_IP.getName());
			String portString = sysMngr.getTextProperty("netflow", FlowConfigurationDefaults.REMOTE_PORT.getName());
			String username = sysMngr.getTextProperty("netflow", FlowConfigurationDefaults.REMOTE_USERNAME.getName());
			String password = sysMngr.getTextProperty("netflow", FlowConfigurationDefaults.REMOTE_PASSWORD.getName());
			// if properties are empty get default values
			ip = (ip != null) ? ip : FlowConfigurationDefaults.REMOTE_IP.getDefaultValue();
			portString = (portString != null) ? portString : FlowConfigurationDefaults.REMOTE_PORT.getDefaultValue();
			username = (username != null) ? username : FlowConfigurationDefaults.REMOTE_USERNAME.getDefaultValue();
			password = (password != null) ? password : FlowConfigurationDefaults.REMOTE_PASSWORD.getDefaultValue();
			int port = 0;
			if (ip.equals("")) {
				ip = "localhost";
				port = 9200;
			} else {
				if (!portString.equals("")) {
					port = Integer.parseInt(portString);
				}
			}
			// create http host for rest client
			if (port > 0) {
				cluster2_HttpHost = HttpHost.create(ip + ":" + port);
			} else {
				cluster2_HttpHost = HttpHost.create(ip);
			}
			
			// The array has numConnections + 1 slots, so valid indices run from 0 to
			// numConnections inclusive; for example, 3 gives four clients. Each slot gets its own
			// SSL context, low-level client and transport, all aimed at the same host.
			cluster2Client = new ElasticsearchClient[numConnections + 1];
			for (int i = 0; i < cluster2Client.length; i++) {
			
				// set SSL context
				SSLContext sslContext = SSLContextBuilder
						.create()
						.build();
				// build a new RestClientBuilder
				RestClientBuilder restClientBuilder = RestClient.builder(cluster2_HttpHost).setRequestConfigCallback(b -> {
					return b.setConnectTimeout(5000)
							.setSocketTimeout(1000 * 60 * 5);
				}).setHttpClientConfigCallback(httpClientBuilder -> {
					return httpClientBuilder.setSSLContext(sslContext);
				});
				// set credentials if necessary
				if (!username.equals("")) {
					CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
					credentialsProvider.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(username, password));
					// set credentials provider to restClientBuilder
					restClientBuilder.setHttpClientConfigCallback(new RestClientBuilder.HttpClientConfigCallback() {

						@Override
						public HttpAsyncClientBuilder customizeHttpClient(HttpAsyncClientBuilder httpClientBuilder) {
							return httpClientBuilder.setDefaultCredentialsProvider(credentialsProvider)
									.setSSLContext(sslContext);
						}
					});
				}
				RestClient clusterRestClient = restClientBuilder.build();
				ElasticsearchTransport transport = new RestClientTransport(clusterRestClient, new JacksonJsonpMapper());
				// New Elasticsearch java api client
				cluster2Client[i] = new ElasticsearchClient(transport);
			}			
		}

		catch (Exception e)
		{
			logger.error("Error in raw data connection providing", e);
		}
		finally
		{
			// The finally also closes the manager when createEntityManager succeeded but a later
			// step threw.
			if (em != null && em.isOpen()) {
				em.close();
			}
		}
	}	
	
	/**
	 * Needs createRawDataConnectionClients to have run first, and the index must be no greater
	 * than the numConnections passed to it.
	 */
	public synchronized ElasticsearchClient getCluster2Client(int connectionIndex) {
		return cluster2Client[connectionIndex];
	}	
	
	public synchronized ElasticsearchClient getCluster3Client() {
		return cluster3Client;
	}
	
	/**
	 * Null if the 8.x setup in the constructor failed.
	 */
	public synchronized ElasticsearchClient getClient8x() {
		return client8x;
	}
	
	public synchronized RestClient getRestClient8x() {
		return restClient8x;
	}
	
	public synchronized RestHighLevelClient getClient() {
		return client;
	}
	
	private final Logger logger = LogManager.getLogger(ElasticConnectionProvider.class);
	
	// new elasticsearch java api client
	private ElasticsearchClient client8x;

	// low level rest client
	private RestClient restClient8x;
	
	/**
	 * One client per connection index, filled by createRawDataConnectionClients and null until
	 * then.
	 */
	private ElasticsearchClient[] cluster2Client;
	
	private ElasticsearchClient cluster3Client;
	
	private RestHighLevelClient client;
	
	/**
	 * Closes each non-null client in turn; an IOException stops the remaining closes and is only
	 * logged. The fields keep their references afterwards.
	 */
	public void shutdown() {
		try {
			if (cluster2Client != null) {
				for (int i=0; i<cluster2Client.length; i++) {
					if (cluster2Client[i] != null) {
						cluster2Client[i]._transport().close();
					}
				}
			}
			if (cluster3Client != null) {
				cluster3Client._transport().close();
			}
			if (client8x != null) {
				client8x._transport().close();
			}
			if (client != null) {
				client.close();
			}
		} catch (IOException e) {
			logger.error(e);
		}
	}

}
