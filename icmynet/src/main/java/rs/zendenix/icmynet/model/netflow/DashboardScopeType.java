package rs.zendenix.icmynet.model.netflow;

/**
 * Enumeration of predefined dashboard reports.
 */
public enum DashboardScopeType
{
	/**
	 * All traffic on a device
	 */
	ALL_TRAFFIC,
	/**
	 * Detailed interface traffic
	 */
	TOP_INTERFACES,
	/**
	 * Interface traffic overview
	 */
	TOP_INTERFACES_OVERVIEW,
	/**
	 * Detailed enduser traffic
	 */
	TOP_END_USERS,
	/**
	 * Enduser traffic overview
	 */
	TOP_END_USERS_OVERVIEW,
	/**
	 * Traffic by subnet sets
	 */
	TOP_SUBNET_SETS,
	/**
	 * Top service traffic
	 */
	TOP_SERVICES,
	/**
	 * Service traffic overview
	 */
	TOP_SERVICES_OVERVIEW,
	/**
	 * Conversations traffic
	 */
	TOP_CONVERSATIONS,
	/**
	 * Conversations traffic overview
	 */
	TOP_CONVERSATIONS_OVERVIEW,
	/**
	 * Service traffic
	 */
	SERVICE

};
