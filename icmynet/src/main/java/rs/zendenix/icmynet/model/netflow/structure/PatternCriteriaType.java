/*
 * Kinds of criterion a pattern can hold, stored by constant name.
 */
package rs.zendenix.icmynet.model.netflow.structure;

public enum PatternCriteriaType {
	ADDRESS,
	EXPORTER,
	AS,
	SERVICE,
	PROTOCOL,
	QOS,
	NEXT_HOP
}
