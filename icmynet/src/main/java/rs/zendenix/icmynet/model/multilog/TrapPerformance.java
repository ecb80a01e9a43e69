/*
 * Maps one sample row of multilog.trap_performance, holding how many traps were taken and dropped
 * at a given time. The named query returns the samples in a time window in ascending order. Only
 * the taken count has a getter.
 */
package rs.zendenix.icmynet.model.multilog;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the trap_performance database table: traps taken and dropped per sample.
 */
@Entity
@Table(schema = "multilog", name = "trap_performance")
@NamedQueries({
		// The window excludes its start and includes its end. With start 10:00 and end 10:05, a
		// sample at 10:05 is returned but one at 10:00 is not. This lets windows placed end to end
		// avoid counting a sample twice.
		@NamedQuery(name = "TrapPerformance.getPerformanceForTW", query = "select p from TrapPerformance p where p.time > :start and p.time <= :end order by p.time asc")
})
public class TrapPerformance implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Temporal(TemporalType.TIMESTAMP)
	private Date time;

	// Boxed Long, so a row with a NULL column reads back as null rather than 0.
	private Long taken;

	private Long dropped;

	public Long getTaken() {
		return this.taken;
	}
}
