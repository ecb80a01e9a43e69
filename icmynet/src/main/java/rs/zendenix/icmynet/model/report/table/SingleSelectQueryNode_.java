/*
 * JPA static metamodel for SingleSelectQueryNode, adding no attributes beyond its superclass.
 */
package rs.zendenix.icmynet.model.report.table;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SingleSelectQueryNode.class)
public class SingleSelectQueryNode_ extends rs.zendenix.icmynet.model.report.table.SelectQueryNode_ {


}
