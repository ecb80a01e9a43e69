/*
 * Static JPA metamodel for MIBModule, giving criteria queries typed id, name and release date
 * attributes that the persistence provider sets at startup.
 */
package rs.zendenix.icmynet.model.mib;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MIBModule.class)
public class MIBModule_ {
	
	public static volatile SingularAttribute<MIBModule, Long> id;
	public static volatile SingularAttribute<MIBModule, String> name;
	public static volatile SingularAttribute<MIBModule, Date> release_date;
}
