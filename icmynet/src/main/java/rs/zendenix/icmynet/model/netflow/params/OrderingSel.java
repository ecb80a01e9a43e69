/*
 * Which grouping selector's names ordering uses: first, second or both.
 */
package rs.zendenix.icmynet.model.netflow.params;

public enum OrderingSel {

	PRIMARY, SECONDARY, BOTH;
}
