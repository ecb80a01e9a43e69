/*
 * JPA static metamodel for CompositeSelectQueryNode; the provider fills the children list
 * attribute at runtime for typed criteria queries.
 */
package rs.zendenix.icmynet.model.report.table;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CompositeSelectQueryNode.class)
public class CompositeSelectQueryNode_ extends SelectQueryNode_ {
	public static volatile ListAttribute<CompositeSelectQueryNode,SelectQueryNode> children;
}
