/*
 * Static JPA metamodel for SyslogPerformance: the persistence provider fills each attribute at
 * startup so Criteria queries can name the entity's fields with type checking. Names and types
 * must match the entity's mapped fields.
 */
package rs.zendenix.icmynet.model.multilog;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for the SyslogPerformance entity.
 * 
 */
@StaticMetamodel(SyslogPerformance.class)
public class SyslogPerformance_ {

	public static volatile SingularAttribute<SyslogPerformance, Long> dropped;
	public static volatile SingularAttribute<SyslogPerformance, Long> filtered;
	public static volatile SingularAttribute<SyslogPerformance, Long> id;
	public static volatile SingularAttribute<SyslogPerformance, Long> obfuscated;
	public static volatile SingularAttribute<SyslogPerformance, Long> taken;
	public static volatile SingularAttribute<SyslogPerformance, Date> time;

}
