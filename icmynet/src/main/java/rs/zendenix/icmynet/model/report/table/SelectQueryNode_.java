/*
 * JPA static metamodel for SelectQueryNode, with one SingularAttribute per persistent field. The
 * persistence provider fills these static volatile fields at startup, so criteria queries can
 * refer to id, operator, parent and type with type checking.
 */
package rs.zendenix.icmynet.model.report.table;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel( SelectQueryNode.class )
public class SelectQueryNode_ 
{
	
	public static volatile SingularAttribute<SelectQueryNode, Integer> id;
	public static volatile SingularAttribute<SelectQueryNode, SelectQueryNode.SelectOperator> operator;
	public static volatile SingularAttribute<SelectQueryNode, CompositeSelectQueryNode> parent;
	public static volatile SingularAttribute<SelectQueryNode, SelectQueryNode.SelectQueryElementType> type;
	
}
