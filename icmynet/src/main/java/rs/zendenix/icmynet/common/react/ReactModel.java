/*
 * Groups string constants in nested classes for node types, views, pattern tabs, measures and
 * graph types. Each value is a plain string, so callers match on equal strings rather than on enum
 * types.
 */
package rs.zendenix.icmynet.common.react;

public class ReactModel {
	public static class NodeType {
		public static final String EXPORTERS = "exporters";
		public static final String ALL_EXPORTERS_AND_INTERFACES = "allExportersAndInterfaces";
		public static final String INTERFACES = "interfaces";
		
		public static final String PATTERNS = "patterns";
		public static final String SUBNETS = "subnets";
		public static final String SUBNETSETS = "subnetsets";
		
		/**
		 * The same text as View.ALL_USERS, so a string alone does not tell the two apart.
		 */
		public static final String ALL_USERS = "allUsers";
		
		public static final String USER_MAPPINGS = "usermappings";
		
		public static final String DOMAIN = "domain";
	}
	
	public static class View {
		public static final String OVERVIEW = "overview";
		public static final String INTERFACE = "interface";
		public static final String SUBNET = "subnet";
		public static final String HOST = "host";
		public static final String CONVERSATION = "conversation";
		public static final String SERVICE = "service";
		public static final String PROTOCOL = "protocol";
		public static final String QOS = "qos";
		public static final String AS = "as";
		
		public static final String ALL_USERS = "allUsers";
		public static final String ALL_EXPORTERS = "allExporters";
		public static final String ALL_INTERFACES = "allInterfaces";
		
		public static final String ALL = "all";
		public static final String USER_DOMAIN = "userDomain";
		
	}
	
	public static class PatternsTab {
		/**
		 * NONE is null rather than a string, so it matches only a null reference; calling equals
		 * on it throws NullPointerException.
		 */
		public static final String NONE = null; 
		public static final String SUBNETS_TAB = "subnetsTab";
		public static final String SUBNET_SETS_TAB = "subnetSetsTab";
	}
	
	/**
	 * Separates rate from total amount.
	 */
	public static class Measure {
		public static final String THROUGHPUT = "throughput";
		public static final String VOLUME = "volume";
	}
	
	/**
	 * Chart styles offered as plain strings, from line to doughnut.
	 */
	public static class GraphType {
		public static final String LINE = "line";
		public static final String AREA = "area";
		public static final String PIE = "pie";
		public static final String DOUGHNUT = "doughnut";
	}
}
