/*
 * JPA static metamodel for the MIB select node, exposing its persisted mib association as a typed
 * attribute; the provider fills it at startup.
 */
package rs.zendenix.icmynet.model.report.table;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.mib.MIBElement;

@StaticMetamodel(value = SingleSelectMibQueryNode.class)
public class SingleSelectMibQueryNode_ extends SingleSelectQueryNode_ {
    public static volatile SingularAttribute<SingleSelectMibQueryNode, MIBElement> mib;
}
