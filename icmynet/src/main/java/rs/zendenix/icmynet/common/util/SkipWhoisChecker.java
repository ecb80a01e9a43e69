/*
 * Decides whether a whois lookup may be skipped for an address. It is skipped only when the
 * "netflow" whois-lookup property is explicitly false, the all-traffic pattern has criteria, and
 * the address is inside that pattern's internal network. The default constructor loads the
 * property and the pattern through its own entity manager. The test constructor takes them as
 * arguments. Failures are logged and end in "do not skip".
 */
package rs.zendenix.icmynet.common.util;

import com.google.common.annotations.VisibleForTesting;

import javax.persistence.EntityManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManager;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManagerImpl;
import rs.zendenix.icmynet.manager.netflow.PatternManager;
import rs.zendenix.icmynet.manager.netflow.PatternManagerImpl;
import rs.zendenix.icmynet.model.netflow.configuration.FlowConfigurationDefaults;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;

public class SkipWhoisChecker {
	
	final Logger logger = LogManager.getLogger(SkipWhoisChecker.class);
	
	private Pattern pattern;
	private Boolean whoisLookup;
	IsIpAddressInTrafficPatternChecker checker;
	
	public SkipWhoisChecker() {
		// The entity manager is closed in the finally block, so it is also closed on the early
		// return below.
		EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
		try {
			SystemPropertiesManager sm = new SystemPropertiesManagerImpl(); 
			sm.setEm(em);
			whoisLookup = sm.getBooleanProperty("netflow", FlowConfigurationDefaults.WHOIS_LOOKUP.getName());
			// An unset (null) or true property returns before any pattern is loaded, which leaves
			// pattern and checker null.
			if (whoisLookup == null || whoisLookup) {
				return;
			}
			PatternManager patternManager = new PatternManagerImpl();
			patternManager.setEm(em);
			pattern = patternManager.getAllTrafficPattern();	
			checker = new IsIpAddressInTrafficPatternChecker(pattern);
		} catch (Exception e) {
			// Any failure is only logged, including a malformed criterion rejected by the checker.
			// In that case pattern may be set while checker stays null.
			logger.error(e) ;
		} finally {
			em.close();
		}
	}
	
	/**
	 * Reads the same property, but uses the given pattern and no entity manager. It has no catch,
	 * so a malformed criterion throws out of this constructor.
	 */
	@VisibleForTesting
	public SkipWhoisChecker(SystemPropertiesManager sm, Pattern pattern) {
		whoisLookup = sm.getBooleanProperty("netflow", FlowConfigurationDefaults.WHOIS_LOOKUP.getName());
		if (whoisLookup == null || whoisLookup) {
			return;
		}
		this.pattern = pattern;
		checker = new IsIpAddressInTrafficPatternChecker(pattern);
	}

	public boolean shouldSkipWhoisCheck(IPAddress ipAddress){
		try {
			// These checks run before checker is touched, so the null checker left by an early
			// constructor return is never dereferenced here.
			if (whoisLookup == null || whoisLookup || pattern == null || pattern.getPatternCriterions().isEmpty()) {
				return false;
			}
			return checker.ipBelongsToInternalNetwork(ipAddress);
		} catch (Exception e) {
			logger.error(e) ;
			return false;
		}
	}
}
