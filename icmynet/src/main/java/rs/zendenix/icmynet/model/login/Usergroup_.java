/*
 * Static metamodel for Usergroup that adds name to the attributes inherited from Principal_.
 */
package rs.zendenix.icmynet.model.login;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Usergroup.class)
public class Usergroup_ extends Principal_ {
	public static volatile SingularAttribute<Usergroup, String> name;
}
