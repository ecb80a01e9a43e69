/*
 * Declares health checks for flow storage: whether database performance is critical over a date
 * range, plus archive and database status, each with or without explicit limits.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.text.ParseException;
import java.util.Date;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.model.netflow.ArchiveStatus;
import rs.zendenix.icmynet.model.netflow.DatabaseStatus;

public interface FlowSystemCheckManager {
	
	/**
	 * Returns a manager rather than void, so calls can be chained, e.g.
	 * setEm(em).getDatabaseStatus().
	 */
	public abstract FlowSystemCheckManager setEm(EntityManager em);
	
	public abstract boolean isDatabasePerformanceCritical(Date dateFrom,
			Date dateTo);

	public abstract ArchiveStatus getArchiveStatus();

	/**
	 * Limits use the units in their names: megabytes of free space and days kept in the archive.
	 */
	public abstract ArchiveStatus getArchiveStatus(String folder,
			Integer minFreeSpaceInMegabytes, Integer minDaysInArchive);

	public abstract DatabaseStatus getDatabaseStatus() throws ParseException;

	/**
	 * Limits are in gigabytes and weeks; callers must handle the checked ParseException.
	 */
	public abstract DatabaseStatus getDatabaseStatus(Double maxSpaceInGigabytes, Integer minWeeksInDatabase) 
			throws ParseException;

}
