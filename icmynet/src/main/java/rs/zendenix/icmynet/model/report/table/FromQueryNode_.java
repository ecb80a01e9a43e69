/*
 * Static JPA metamodel for the node entity: the persistence provider fills these typed attribute
 * handles at startup, and criteria queries use them to name fromOid, id and section without
 * strings.
 */
package rs.zendenix.icmynet.model.report.table;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.mib.MIBElement;
import rs.zendenix.icmynet.model.report.ReportSection;

@StaticMetamodel(FromQueryNode.class)
public class FromQueryNode_ {
	public static volatile SingularAttribute<FromQueryNode, MIBElement> fromOid;
	public static volatile SingularAttribute<FromQueryNode, Integer> id;
	public static volatile SingularAttribute<FromQueryNode, ReportSection> section;
}
