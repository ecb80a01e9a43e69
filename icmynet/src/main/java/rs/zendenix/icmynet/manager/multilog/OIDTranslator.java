/*
 * Translates numeric SNMP OIDs in trap messages into MIB names and descriptions looked up through
 * a JPA EntityManager. Callers first register trap OIDs and variable bindings with the insert
 * methods. These group messages under one OID object per distinct OID, or per OID plus value.
 * translate then resolves each group once and writes the results into every message of that group.
 * Trap OIDs are matched by their longest stored prefix in one query, while variable-binding OIDs
 * are resolved node by node through a cache shared by all groups, which also keeps the enumeration
 * labels and units used to render values.
 */
package rs.zendenix.icmynet.manager.multilog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;

import org.apache.commons.lang.WordUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.model.common.Pair;
import rs.zendenix.icmynet.model.mib.MIBElement;
import rs.zendenix.icmynet.model.mib.MIBObjectType;
import rs.zendenix.icmynet.model.multilog.SnmpTrapMessage;
import rs.zendenix.icmynet.model.multilog.VarBinding;

public class OIDTranslator {

	/**
	 * Column width at which descriptions are wrapped by WordUtils before they are stored on
	 * messages.
	 */
	private static final int DESC_WRAP_LEN=70;
	
	/**
	 * Cache entry for one OID: valid marks a successful lookup, and an invalid entry records a
	 * miss so the same OID is not queried again. Only entries created for a MIBObjectType get
	 * syntax, value labels and units; all others keep the empty defaults.
	 */
	private class CachedMIBElement {
		private String translated;
		private boolean valid;
		private String description;
		private String syntax = "";
		private HashMap<String, String> syntaxValues = new HashMap<String, String>();
		private String units = "";

		public CachedMIBElement(String translate, boolean valid) {
			this.translated = translate;
			this.valid = valid;
		}
		public String getTranslate() {
			return translated;
		}
		public boolean isValid() {
			return valid;
		}
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public HashMap<String, String> getSyntaxValues() {
			return syntaxValues;
		}
		public String getUnits() {
			return units;
		}
		public void setUnits(String units) {
			this.units = units;
		}
		public String getSyntax() {
			return syntax;
		}
		public void setSyntax(String syntax) {
			this.syntax = syntax;
		}
	}	
	
	/**
	 * One distinct OID shared by all messages that carry it; it resolves its name, description and
	 * value once and copies them to every collected message.
	 */
	private class OID {
		/**
		 * The first six nodes after the leading dot are never looked up on their own; lookups
		 * start with prefixes of seven nodes.
		 */
		public static final int SKIP_NODES_CNT = 6;
		private String oid;
		private String resolvedOID;
		private String value;
		private String resolvedValue;
		/**
		 * Deepest prefix that resolved during the var-binding walk; resolveValue uses it to find
		 * the syntax, labels and units for the value.
		 */
		private String lastKnownOid;
		private String description = "";
		private List<SnmpTrapMessage> messages;
		public OID(String oid) {
			
			// A null OID, or one with fewer than seven parts when split on dots, is marked
			// resolved right away and kept as it stands, with this.oid left null, so no lookup
			// ever runs for it.
			if (oid == null){
				this.resolvedOID = "-";
			} else if(oid.split("\\.").length<7) 
				this.resolvedOID=oid;
			else if('.' != oid.charAt(0))
				//oid should always begin with a dot
				this.oid = "." + oid;
			else
				this.oid = oid;
			this.messages = new LinkedList<>();
		}
		
		public void setValue(String value){
			this.value=value;
		}
		
		public void addMessage(SnmpTrapMessage message) {
			this.messages.add(message);
		}
		
		/**
		 * Resolves the trap OID only if the constructor did not already set resolvedOID, then
		 * stamps the name and wrapped description on every collected message.
		 */
		public void translateName() {
			
			if (this.resolvedOID==null){
				resolveTrapOid();
			}
			
			for (SnmpTrapMessage message: messages) {
				message.setOidName(resolvedOID);
				message.setOidNameDescription(WordUtils.wrap(description, DESC_WRAP_LEN));
			}
		}
		
		/**
		 * The name is resolved before the value because resolveValue depends on lastKnownOid,
		 * which is set during name resolution. The single Pair built here is appended to each
		 * message's var-binding list, and that list is created if the message has none.
		 */
		public void translateMessage() {
			
			if (resolvedOID==null){
				resolveVarBindingOid();
			}
			
			if (this.resolvedValue == null){
				this.resolveValue();
			}
			
			String varBindingString = null;
			
			// A blank or missing value yields just the name, for example "name" instead of "name =
			// value".
			if (resolvedValue != null && !resolvedValue.trim().isEmpty()) {
				varBindingString = this.resolvedOID + " = " + this.resolvedValue;
			} else {
				varBindingString = this.resolvedOID;
			}
			
			String wrappedDescription = description != null && !description.trim().isEmpty() ? WordUtils.wrap(this.description, DESC_WRAP_LEN) : "No description available";
			Pair<String, String> varBinding = 
						new Pair<String, String>(varBindingString, wrappedDescription);
			
			for (SnmpTrapMessage message: messages) {
				List<Pair<String, String>> list = message.getVarBindingsAndDescription();
				if (list == null) {
					list = new LinkedList<Pair<String,String>>();
					message.setVarBindingsAndDescription(list);
				}
				
				list.add(varBinding);
			}
			
			
		}

		/**
		 * Builds every prefix from seven nodes up to the full OID and fetches all matching MIB
		 * elements in one query, keeping the one with the longest OID string, which is the deepest
		 * match. For .1.3.6.1.4.1.9.9.41 the candidates are .1.3.6.1.4.1.9, .1.3.6.1.4.1.9.9 and
		 * the full OID. If the deepest stored one is .1.3.6.1.4.1.9.9 named fooMib, the result is
		 * fooMib.41. This path does not use the cache.
		 */
		private void resolveTrapOid() {
			final String[] nodes = oid.split("\\.");
			StringBuilder oid_sb = new StringBuilder();
			List<String> oidsList = new LinkedList<String>();
			for( int i = 1; i <= SKIP_NODES_CNT; i++){
				oid_sb.append(".");
				oid_sb.append(nodes[i]);
			}
			
			for(int i = SKIP_NODES_CNT + 1; i < nodes.length; i++){
				oid_sb.append(".");
				oid_sb.append(nodes[i]);
				oidsList.add(oid_sb.toString());
			}
			
			List<MIBElement> mibs = em.createNamedQuery("MIBElement.findManyByOID", MIBElement.class)
					.setParameter("oids", oidsList)
					.getResultList();
			//get the longest oid prefix result
			MIBElement rightmost = null;
			for(Iterator<MIBElement> iter = mibs.iterator(); iter.hasNext();){
				MIBElement mib = iter.next();
				if(rightmost == null || rightmost.getOid().length() < mib.getOid().length())
					rightmost = mib;
			}
			
			if (rightmost!=null) {
				description = rightmost.getDescription();
				resolvedOID = rightmost.getName()+oid.substring(rightmost.getOid().length());
			} else {
				//if oid is not found in database leave it as it was
				description = null;
				resolvedOID = oid;
			}
				
			if (description == null || description.trim().isEmpty())
					description = "No description available";
		}
		
		/**
		 * Walks the OID one node at a time past the first six, replacing the result with the name
		 * of each deeper prefix that resolves through the cache or a single-result query. The walk
		 * stops at the first prefix that is unknown or cached as invalid, and the remaining nodes,
		 * including the failing one, are appended as they are. For example, if
		 * .1.3.6.1.2.1.2.2.1.8 is named ifOperStatus and the next prefix misses,
		 * .1.3.6.1.2.1.2.2.1.8.3 becomes ifOperStatus.3.
		 */
		private void resolveVarBindingOid() {
			final StringBuilder result = new StringBuilder();
			final StringBuilder subtree = new StringBuilder();
			final String[] nodes = oid.split("\\.");
			
			int iter;
			for(iter = 1; iter <= SKIP_NODES_CNT; iter++){
				subtree.append(".");
				subtree.append(nodes[iter]);
			}
			
			// Seeds the result with the skipped prefix, so an OID whose first lookup fails comes
			// back unchanged.
			result.append(subtree.toString());
			
			for(; iter < nodes.length; iter++){
				
				String node = nodes[iter]; 
				
				subtree.append(".");
				subtree.append(node);
				
				String subtreeString = subtree.toString();
				if ( cache.containsKey(subtreeString)) {
					CachedMIBElement vs = cache.get(subtreeString);
					if (vs.isValid()){
						result.setLength(0);
						result.append(vs.getTranslate());
						this.description = vs.getDescription();
						this.lastKnownOid = subtreeString;
					} else {
						break;
					}
				} else {
					// Any exception from the query, including no result or more than one result,
					// is treated as a miss and cached as invalid.
					try {
						MIBElement mib = em.createNamedQuery("MIBElement.findByOID", MIBElement.class)
							.setParameter("oid", subtreeString)
							.getSingleResult(); 
						CachedMIBElement cached = new CachedMIBElement(mib.getName(), true);
							cache.put(subtreeString, cached);
						result.setLength(0);
						result.append(mib.getName());
						this.description = mib.getDescription();
						this.lastKnownOid = subtreeString;
						// Only object types carry syntax, labels and units; they are kept on the
						// cache entry so that later cache hits for this prefix can still render
						// values.
						if (mib instanceof MIBObjectType) {
							MIBObjectType mibObjectType = (MIBObjectType) mib;
							cached.setSyntax(mibObjectType.getSyntax());
							parseSyntaxValues(mibObjectType.getSyntax(), 
									mibObjectType.getSyntaxValues(), cached.getSyntaxValues());
							cached.setUnits(mibObjectType.getUnits() == null ? 
									"" : mibObjectType.getUnits());
						}
						cached.setDescription(mib.getDescription());
					} catch (Exception e) {
						cache.put(subtreeString, new CachedMIBElement(node, false));
						break;
					} 
				}
			}
			
			for(; iter < nodes.length; iter++){
				result.append(".");
				result.append(nodes[iter]);
			}
			
			resolvedOID = result.toString();
		}

		/**
		 * Fills the map from label(number) pairs in the syntax-values text, keyed by the number,
		 * so "up(1) down(2)" gives 1→up and 2→down. OBJECT IDENTIFIER syntax is skipped here;
		 * those values are resolved as OIDs in resolveValue.
		 */
		private void parseSyntaxValues(String syntax,
				String syntaxValues, HashMap<String, String> hashMap) {
			if (!"OBJECT IDENTIFIER".equals(syntax) &&
					syntaxValues != null && !syntaxValues.trim().isEmpty()) {
				Pattern valuePattern = Pattern.compile("(\\S+)\\((\\d+)\\)");
				Matcher valueMatcher = valuePattern.matcher(syntaxValues);
				while(valueMatcher.find()) {
					hashMap.put(valueMatcher.group(2), valueMatcher.group(1));
				}
			}
		}
		
		/**
		 * Renders the value from the cache entry of the deepest resolved prefix. It gives the raw
		 * value when no prefix resolved, the label when the value is a known enumeration number,
		 * or the MIB name when the syntax is OBJECT IDENTIFIER and the value is an exact OID in
		 * the database. Value OIDs are looked up whole, not by prefix, and their hits and misses
		 * share the same cache.
		 */
		private void resolveValue() {
			if(!cache.containsKey(lastKnownOid)){
				this.resolvedValue = this.value;
				return;
			}
			CachedMIBElement cached = cache.get(lastKnownOid);
			if (cached.getSyntaxValues().containsKey(value)) {
				resolvedValue = cached.getSyntaxValues().get(value);
			} else if ("OBJECT IDENTIFIER".equals(cached.getSyntax()) && value != null && !value.isEmpty()) {
				// Values are normalised to the leading-dot form used for cache and query keys.
				if('.' != value.charAt(0))
					value = "."+value;
				
				if (cache.containsKey(value)){
					CachedMIBElement cachedEl = cache.get(value);
					if(cachedEl.isValid())
						resolvedValue = cachedEl.getTranslate();
					else
						resolvedValue = value;
				} else {
					try {
						MIBElement mib = em.createNamedQuery("MIBElement.findByOID", MIBElement.class)
								.setParameter("oid", value)
								.getSingleResult();
						CachedMIBElement cachedEl = new CachedMIBElement(mib.getName(), true); 
						cache.put(value, cachedEl);
						cachedEl.setDescription(mib.getDescription());
						
						resolvedValue = mib.getName();
					}  catch (Exception e) {
						cache.put(value, new CachedMIBElement(value, false));
						resolvedValue = value;
					}
				}
			} else {
				resolvedValue = value;
			}
			
			// Units are appended with no separator, in every branch, when there is a value.
			if (resolvedValue != null)
				resolvedValue += cached.getUnits();
		}
	}
	
	private static final Logger logger = LogManager.getLogger(OIDTranslator.class);
	private EntityManager em;
	/**
	 * Trap-OID groups keyed by the OID alone.
	 */
	private HashMap<String,OID> oidInstancesForNames = new HashMap<String, OID>();
	/**
	 * Var-binding groups keyed by the OID plus "#" and the value, so one OID with different values
	 * is resolved and rendered separately.
	 */
	private HashMap<String,OID> oidInstancesForMsgDescription = new HashMap<String, OID>();
	/**
	 * Lookup results keyed by OID, shared by every group for the life of this translator,
	 * including cached misses.
	 */
	private HashMap<String, CachedMIBElement> cache = new HashMap<String,CachedMIBElement>(128);
	
	public OIDTranslator(EntityManager em){
		this.em=em;
	}
	
	public void insertOIDName(String trapOid, SnmpTrapMessage message) {
		createOID(trapOid, message, this.oidInstancesForNames);
	}
	
	/**
	 * Fills in the messages of every group registered so far. Messages only receive names and
	 * descriptions here, so this has to run after the insert calls.
	 */
	public void translate() {
		long start=0;

		//translateNames
		start = System.currentTimeMillis();
		for(OID oid:oidInstancesForNames.values()) {
			oid.translateName();
		}
		logger.debug("translateNames: "+     (System.currentTimeMillis()-start));
		//translateMessages
		start = System.currentTimeMillis();
		for(OID oid:oidInstancesForMsgDescription.values()) {
			oid.translateMessage();
		}
		logger.debug("translateMessages: "+     (System.currentTimeMillis()-start));
	}

	public void insertVarBindingNames(List<VarBinding> varBindings,
			SnmpTrapMessage snmpMessage) {
		
		for(VarBinding vb:varBindings) {
			
			// The value is part of the key, so an existing group found here already carries this
			// same value.
			OID oidObject = createOID(vb.getOid(), vb.getValue(), snmpMessage, this.oidInstancesForMsgDescription);
			
			if (vb.getValue() != null)
				oidObject.setValue(vb.getValue());
		}
	}

	/**
	 * Returns the group for the key, creating it on first use, and adds the message to it.
	 */
	private OID createOID(String oid, String value, SnmpTrapMessage msg, Map<String, OID> instances){
		
		String key = oid;
		
		if (value != null) {
			key+="#"+value;
		}
		if (!instances.containsKey(key)){
			OID oidObject = new OID(oid);
			oidObject.addMessage(msg);
			instances.put(key, oidObject);
			return oidObject;
		} else {
			OID oidObject = instances.get(key);
			oidObject.addMessage(msg);
			return oidObject;
		}	
	}
	
	private OID createOID(String oid, SnmpTrapMessage msg, Map<String, OID> instances){
		return createOID(oid,null,msg,instances);
	}

}
