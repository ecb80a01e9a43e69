/*
 * JPA static metamodel for SingleSelectScalarQueryNode, exposing its value attribute as a String
 * on top of the superclass metamodel.
 */
package rs.zendenix.icmynet.model.report.table;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SingleSelectScalarQueryNode.class)
public class SingleSelectScalarQueryNode_ extends rs.zendenix.icmynet.model.report.table.SingleSelectQueryNode_ {

	public static volatile SingularAttribute<SingleSelectScalarQueryNode, String> value;

}
