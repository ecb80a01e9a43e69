/*
 * Static metamodel for MIBNotificationGroup, adding the notifications attribute to those inherited
 * from MIBElement_.
 */
package rs.zendenix.icmynet.model.mib;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MIBNotificationGroup.class)
public class MIBNotificationGroup_ extends MIBElement_ {

	public static volatile SingularAttribute<MIBNotificationGroup, String> notifications;
}
