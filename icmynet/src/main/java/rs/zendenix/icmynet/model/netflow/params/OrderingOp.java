/*
 * Aggregate used to rank results when ordering: sum or maximum.
 */
package rs.zendenix.icmynet.model.netflow.params;

public enum OrderingOp {

	SUM, MAX;
}
