/*
 * Lazily builds one static Elasticsearch 8.x client and its low-level REST client, reading the
 * REMOTE_* connection properties from the "netflow" group. Both getters take the same lock and run
 * initialize on first use, so concurrent callers share a single build. A failed build leaves
 * initialized false so the next call retries, and until a build succeeds the getters return null.
 * shutdown closes both clients and clears the flag, so a later call builds fresh ones.
 */
package rs.zendenix.icmynet.elastic;

import co.elastic.clients.elasticsearch.ElasticsearchClient;
import co.elastic.clients.elasticsearch._types.ElasticsearchException;
import co.elastic.clients.json.jackson.JacksonJsonpMapper;
import co.elastic.clients.transport.ElasticsearchTransport;
import co.elastic.clients.transport.rest_client.RestClientTransport;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLContext;
import javax.persistence.EntityManager;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;

import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.nio.client.HttpAsyncClientBuilder;
import org.apache.http.ssl.SSLContextBuilder;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestClientBuilder;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManager;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManagerImpl;
import rs.zendenix.icmynet.model.netflow.configuration.FlowConfigurationDefaults;

public class ElasticRawDataConnectionProvider {
	
	/**
	 * Only touched by initialize, which runs while the lock is held.
	 */
	private static EntityManager em;
	private static final Logger logger = LogManager.getLogger(ElasticRawDataConnectionProvider.class);
	private static final Lock lock = new ReentrantLock();
	private static ElasticsearchClient client;
	private static RestClient restClient;
	/**
	 * Guarded by lock, and set only after initialize returns without throwing.
	 */
	private static boolean initialized = false;
	
	public static ElasticsearchClient elasticConnectionProvider() {
		try {
			lock.lock();
			if (!initialized) {
				// The exception is swallowed, so the caller gets the current field value instead
				// of an error; the flag stays false and the next call retries.
				try {
					initialize();
					initialized = true;
				} catch (Exception e) {
					// already logged in initialize()
				}
			}
			return client;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Follows the same locking and retry rule as elasticConnectionProvider. The returned
	 * RestClient is the one underneath the API client's transport, so closing it breaks that
	 * client too.
	 */
	public static RestClient elasticRestConnectionProvider() {
		try {
			lock.lock();
			if (!initialized) {
				try {
					initialize();
					initialized = true;
				} catch (Exception e) {
					// already logged in initialize()
				}
			}
			return restClient;
		} finally {
			lock.unlock();
		}
	}
	
	/**
	 * Returns true only when a client exists and the server answers the ping; a null client, an
	 * I/O failure or an Elasticsearch error all give false. It triggers initialization if that has
	 * not happened yet.
	 */
	public static boolean ping() {
		try {
			ElasticsearchClient client = elasticConnectionProvider();
			return client != null && client.ping().value();
		} catch (IOException e) {
			return false;
		} catch (ElasticsearchException e) {
			return false;
		}
	}
	
	/**
	 * The caller must hold lock. A null property falls back to its default, an empty IP means
	 * localhost on port 9200, and an empty port with a non-empty IP passes the IP string to
	 * HttpHost.create unchanged. Any failure is logged, the entity manager is closed, and the
	 * exception is rethrown.
	 */
	private static void initialize() throws Exception {
		try {
			// elastic connection host
			HttpHost httpHost = null;
			// getting connection properties
			SystemPropertiesManager sysMngr = new SystemPropertiesManagerImpl();
			em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
			sysMngr.setEm(em);
			String ip = sysMngr.getTextProperty("netflow", FlowConfigurationDefaults.REMOTE_IP.getName());
			String portString = sysMngr.getTextProperty("netflow", FlowConfigurationDefaults.REMOTE_PORT.getName());
			String username = sysMngr.getTextProperty("netflow", FlowConfigurationDefaults.REMOTE_USERNAME.getName());
			String password = sysMngr.getTextProperty("netflow", FlowConfigurationDefaults.REMOTE_PASSWORD.getName());
			// if some property is empty, get default value
			ip = (ip != null) ? ip : FlowConfigurationDefaults.REMOTE_IP.getDefaultValue();
			portString = (portString != null) ? portString : FlowConfigurationDefaults.REMOTE_PORT.getDefaultValue();
			username = (username != null) ? username : FlowConfigurationDefaults.REMOTE_USERNAME.getDefaultValue();
			password = (password != null) ? password : FlowConfigurationDefaults.REMOTE_PASSWORD.getDefaultValue();
			int port = 0;
			// check connection properties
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
			RestClientBuilder restClientBuilder = RestClient.builder(httpHost).setRequestConfigCallback(b -> {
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
			// create rest client
			restClient = restClientBuilder.build();
			ElasticsearchTransport transport = new RestClientTransport(
					restClient,
					new JacksonJsonpMapper());
			// create client
			client = new ElasticsearchClient(transport);	
			// close entity manager
			em.close();
		} catch (Exception e) {
			logger.error("Error in raw data connection providing", e);
			// The check also covers a failure before createEntityManager returned, when em still
			// holds null or an earlier manager that is already closed.
			if (em != null && em.isOpen()) {
				em.close();
			}
			throw e;
		}		
	}
	
	/**
	 * Clears the flag first so the next getter call rebuilds. Each close sits in its own try, so a
	 * failure closing the API client does not stop the REST client from being closed.
	 */
	public static void shutdown() {
		try{
			lock.lock();
			initialized = false;
			try {
				if (client != null) {
					client._transport().close();
					client = null;
				}
			} catch (Exception e) {}
			try {
				if (restClient != null) {
					restClient.close();
					restClient = null;
				}
			} catch (Exception e) {}
		} finally {
			lock.unlock();
		}
	}

}
