/*
 * JPA static metamodel for the Performance entity. Each public static attribute gives a typed
 * handle to one persistent field for Criteria API queries, so queries name fields through typed
 * constants rather than strings.
 */
package rs.zendenix.icmynet.model.netflow;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Performance.class)
public class Performance_
{

	/**
	 * The persistence provider assigns these fields when the persistence unit initializes. They
	 * are volatile and non-final so that it can set them, and they are null before that.
	 */
	public static volatile SingularAttribute<Performance, Long> aggregate;

	public static volatile SingularAttribute<Performance, Long> alarm;

	public static volatile SingularAttribute<Performance, Long> counted;

	public static volatile SingularAttribute<Performance, Long> discards;

	public static volatile SingularAttribute<Performance, Long> dropped;

	public static volatile SingularAttribute<Performance, Long> emailTime;

	public static volatile SingularAttribute<Performance, Long> filtered;

	public static volatile SingularAttribute<Performance, Long> heap;

	public static volatile SingularAttribute<Performance, Long> id;

	public static volatile SingularAttribute<Performance, Long> missed;

	public static volatile SingularAttribute<Performance, Long> nodes;

	public static volatile SingularAttribute<Performance, Long> packets;

	public static volatile SingularAttribute<Performance, Long> stored;

	public static volatile SingularAttribute<Performance, Long> taken;

	public static volatile SingularAttribute<Performance, Date> time;

	public static volatile SingularAttribute<Performance, Long> write;

}
