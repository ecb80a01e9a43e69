/*
 * Two kinds of user filter, each carrying a readable label that getName returns.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

public enum UserFilterType {

	DOMAIN_CONTROLLER("Domain Controller"), WORKING_STATION(
			"Working Station");

	private String name;

	private UserFilterType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
