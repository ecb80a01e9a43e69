/*
 * JPA static metamodel for JoinQueryNode; the persistence provider fills these attribute fields at
 * startup so criteria queries can name mapped attributes type-safely.
 */
package rs.zendenix.icmynet.model.report.table;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.report.ReportSection;

@StaticMetamodel(JoinQueryNode.class)
public class JoinQueryNode_ {

	public static volatile SingularAttribute<JoinQueryNode, Integer> id;
	/**
	 * The field names match the entity's field names; type has no entry because it is transient.
	 */
	public static volatile ListAttribute<JoinQueryNode, JoinQueryLeftChunk> left_chunks;
	public static volatile ListAttribute<JoinQueryNode, JoinQueryRightChunk> right_chunks;
	public static volatile SingularAttribute<JoinQueryNode, ReportSection> section;

}
