/*
 * Static JPA metamodel for DscpInfo. The persistence provider fills these typed attribute handles
 * at startup, so criteria queries can name entity fields without strings.
 */
package rs.zendenix.icmynet.model.mapping;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DscpInfo.class)
public class DscpInfo_ {
    public static volatile SingularAttribute<DscpInfo, String> dscpColor;
    public static volatile SingularAttribute<DscpInfo, String> dscpDescription;
    public static volatile SingularAttribute<DscpInfo, String> dscpName;
    public static volatile SingularAttribute<DscpInfo, Integer> dscpNumber;
}
