/*
 * Reads stored samples and aggregates for one monitor over a fixed time window from the nms
 * dataset tables, choosing which granularity table to read. setEm must be called before any query:
 * it first loads the monitor type's period, which is grain ZERO's sample length, and then picks
 * and caches the grain. The grain choice combines the oldest partition date per grain, read from
 * pg_tables, with the requested sample count. Each query method builds native SQL from the cached
 * grain's table suffix, the monitor or resource id and the window bounds. The aggregate and
 * last-value methods return null when no row comes back.
 */
package rs.zendenix.icmynet.manager.nms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Klasa za citanje svih tipova monitora
 *
 */
public class MonitorLoadManager 
{
private static Logger logger = LogManager.getLogger(MonitorLoadManager.class);
	
	/**
	 * Null until getGrainToRead first runs, then cached; start, end and sampleCount never change
	 * after construction, so the cached choice stays consistent.
	 */
	private MonitorGrain grain = null;
	private long monitorId;
	private Date start;
	private Date end;
	private EntityManager em;
	private int sampleCount;
	/**
	 * Length in milliseconds of one grain ZERO sample, used in place of ZERO's fixed enum period
	 * when samples are counted.
	 */
	private long sampleZeroDuration;
	
	
	/**
	 * sampleCount is the target number of samples for grain selection, and 0 is treated as 100; no
	 * EntityManager is set yet, so setEm must follow before any query.
	 */
	public MonitorLoadManager(long monitorId, Date start, Date end, int sampleCount){
		this.monitorId = monitorId;
		this.start = start;
		this.end = end;
		this.sampleCount = sampleCount;
	}
	
	public void setEm(EntityManager em){
		this.em = em;		
		// Must run before the grain is chosen, because getGrainToRead divides the window length by
		// the ZERO sample duration.
		getGrainZeroSampleDuration();		
		this.getGrainToRead();
	}
	
	/**
	 * Relies on setEm having already chosen the grain.
	 */
	public long getSampleDuration(){
		return getSampleDurationForGrain(grain);
	}
	
	
	/**
	 * Returns every row of the chosen grain's resource table for the monitor's non-hidden
	 * resources, keeping only the first limit resources in resource type ordering, with time
	 * strictly between start and end, ordered by time. The dates are embedded as their toString
	 * text inside quotes.
	 */
	public List<Object[]> getResourceDataset(int limit) throws SQLException
	{
		StringBuffer sb = new StringBuffer();
		sb.append("select * from nms.dataset_resource_").append(getGrainToRead().getName());
		sb.append(" where id_resource in (");
		sb.append("select r.id_resource from device.resource r ");
		sb.append("join typology.resource_type rt on r.id_resource_type = rt.id_resource_type ");
		sb.append("where r.hidden = false and r.id_monitor =  ").append(monitorId);
		sb.append(" order by rt.ordering limit ").append(limit);
		sb.append(") and time > '").append(start).append("' and time < '").append(end).append("' ");
		sb.append("order by time;");
		logger.debug(sb.toString());
		
		return em.createNativeQuery(sb.toString()).getResultList();
	}
	
	/**
	 * Same as getResourceDataset, but over composite resources and the resourcecomposite table of
	 * the chosen grain.
	 */
	public List<Object[]> getResourceCompositeDataset(int limit) throws SQLException
	{
		StringBuffer sb = new StringBuffer();
		sb.append("select * from nms.dataset_resourcecomposite_").append(getGrainToRead().getName());
		sb.append(" where id_resource_composite in (");
		sb.append("select r.id_resource_composite from device.resource_composite r ");
		sb.append("join typology.resource_composite_type rt on r.id_resource_composite_type = rt.id_resource_composite_type ");
		sb.append("where r.hidden = false and r.id_monitor =  ").append(monitorId);
		sb.append(" order by rt.ordering limit ").append(limit);
		sb.append(") and time > '").append(start).append("' and time < '").append(end).append("' ");
		sb.append("order by time;");
		logger.debug(sb.toString());
		
		return em.createNativeQuery(sb.toString()).getResultList();
	}
		
	
	public Double getMaxForResource(Long resourceId) throws SQLException
	{
		StringBuffer sb = new StringBuffer();
		MonitorGrain activeGrain = getGrainToRead();
		String selectPart;
		// Grain ZERO tables are queried on value and every coarser grain on max_value; min and avg
		// below read value for all grains.
		if( MonitorGrain.ZERO.equals(activeGrain))
			selectPart = "select max(value)";
		else
			selectPart = "select max(max_value)";
		
		try {
			sb.append(selectPart).append(" from nms.dataset_resource_").append(activeGrain.getName());
			sb.append(" where id_resource =").append(resourceId);
			sb.append(" and time > '").append(start).append("' and time < '").append(end).append("';");
			logger.debug(sb.toString());
			
			// An SQL max over no matching rows still yields one row holding NULL, so this returns
			// null in that case; the cast requires the column to map to Double.
			Double result = (Double) em.createNativeQuery(sb.toString()).getSingleResult();
			return result;
		} catch (NoResultException nrex){
			return null;
		}
	}
	
	public Double getMaxForResourceComposite(Long resourceId) throws SQLException
	{
		StringBuffer sb = new StringBuffer();
		MonitorGrain activeGrain = getGrainToRead();
		String selectPart;
		if( MonitorGrain.ZERO.equals(activeGrain))
			selectPart = "select max(value)";
		else
			selectPart = "select max(max_value)";
		
		try {
			sb.append(selectPart).append(" from nms.dataset_resourcecomposite_").append(activeGrain.getName());
			sb.append(" where id_resource_composite =").append(resourceId);
			sb.append(" and time > '").append(start).append("' and time < '").append(end).append("';");
			logger.debug(sb.toString());
			
			Double result = (Double) em.createNativeQuery(sb.toString()).getSingleResult();
			return result;
		} catch (NoResultException nrex){
			return null;
		}
	}	
	
	/**
	 * Minimum of value for one resource within the exclusive window, read from the chosen grain's
	 * table.
	 */
	public Double getMinForResource(Long resourceId) throws SQLException
	{
		StringBuffer sb = new StringBuffer();
		MonitorGrain activeGrain = getGrainToRead();
		
		try {
			sb.append("select min(value) from nms.dataset_resource_").append(activeGrain.getName());
			sb.append(" where id_resource =").append(resourceId);
			sb.append(" and time > '").append(start).append("' and time < '").append(end).append("';");
			logger.debug(sb.toString());
			
			Double result = (Double) em.createNativeQuery(sb.toString()).getSingleResult();
			return result;
		} catch (NoResultException nrex){
			return null;
		}
	}	
	
	public Double getMinForResourceComposite(Long resourceId) throws SQLException
	{
		StringBuffer sb = new StringBuffer();
		MonitorGrain activeGrain = getGrainToRead();

		try {
			sb.append("select min(value) from nms.dataset_resourcecomposite_").append(activeGrain.getName());
			sb.append(" where id_resource_composite =").append(resourceId);
			sb.append(" and time > '").append(start).append("' and time < '").append(end).append("';");
			logger.debug(sb.toString());

			Double result = (Double) em.createNativeQuery(sb.toString()).getSingleResult();
			return result;
		} catch (NoResultException nrex){
			return null;
		}
	}	
	
	/**
	 * Average of value for one resource within the exclusive window, read from the chosen grain's
	 * table.
	 */
	public Double getAvgForResource(Long resourceId) throws SQLException
	{
		StringBuffer sb = new StringBuffer();
		MonitorGrain activeGrain = getGrainToRead();
		
		try {
			sb.append("select avg(value) from nms.dataset_resource_").append(activeGrain.getName());
			sb.append(" where id_resource =").append(resourceId);
			sb.append(" and time > '").append(start).append("' and time < '").append(end).append("';");
			logger.debug(sb.toString());
			
			Double result = (Double) em.createNativeQuery(sb.toString()).getSingleResult();
			return result;
		} catch (NoResultException nrex){
			return null;
		}
	}
	
	public Double getAvgForResourceComposite(Long resourceId) throws SQLException
	{
		StringBuffer sb = new StringBuffer();
		MonitorGrain activeGrain = getGrainToRead();
		
		try {
			sb.append("select avg(value) from nms.dataset_resourcecomposite_").append(activeGrain.getName());
			sb.append(" where id_resource_composite =").append(resourceId);
			sb.append(" and time > '").append(start).append("' and time < '").append(end).append("';");
			logger.debug(sb.toString());
			
			Double result = (Double) em.createNativeQuery(sb.toString()).getSingleResult();
			return result;
		} catch (NoResultException nrex){
			return null;
		}
	}
	
	/**
	 * Chooses the table once and caches it. Candidates are grains whose oldest partition starts
	 * before start. Among them it takes the grain with the fewest samples that still exceeds the
	 * target. Example: a one-day window (86,400,000 ms), target 100 and a 60 s ZERO period give
	 * ZERO 1440, ONE 288, TWO 48 and THREE 8 samples, so ONE is used. The loop variables named
	 * grain shadow the field.
	 */
	public MonitorGrain getGrainToRead(){
		if(grain == null){
			grain = MonitorGrain.ZERO;
			List<MonitorGrain> containsInterval = new ArrayList<MonitorGrain>();
			Date[] grainStarts = getGrainStarts();
			for( MonitorGrain grain: MonitorGrain.values()){
				// Indexed by ordinal; an entry is null when no partition of that grain was found
				// or the table listing failed.
				Date grainStart = grainStarts[grain.ordinal()];
				// Strictly before start, so only grains whose stored data can reach back to the
				// window's beginning qualify.
				if( grainStart != null && grainStart.before(start)){
					containsInterval.add(grain);
				}
			}

			// Enum natural order puts the finest grain first; because the later test uses a strict
			// less-than, a tie in sample count keeps the finer grain.
			Collections.sort(containsInterval);
			
			// When no grain's partitions reach back far enough, all four are considered.
			if(containsInterval.isEmpty()){
				containsInterval.add(MonitorGrain.ZERO);
				containsInterval.add(MonitorGrain.ONE);
				containsInterval.add(MonitorGrain.TWO);
				containsInterval.add(MonitorGrain.THREE);
			}
			
			// IZVRSAVANJE ALGORITMA ZA BIRANJE TABELE U KOJOJ CE SE VRSITI SELEKT
			int sampleCnt = sampleCount == 0 ? 100 : sampleCount;
			MonitorGrain useGrain = MonitorGrain.THREE;
			// Sentinel meaning that no candidate exceeded the target.
			long currentSampleCnt = Integer.MAX_VALUE;
			for( MonitorGrain grain: containsInterval){
				long sampleCountForGrain = (end.getTime() - start.getTime()) / getSampleDurationForGrain(grain);
				if( sampleCountForGrain > sampleCnt ){
					if(sampleCountForGrain < currentSampleCnt){
						logger.debug("Grain " + grain + " will return " + sampleCountForGrain + " samples and will be used");
						currentSampleCnt = sampleCountForGrain;
						useGrain = grain;
					}
				}
			}
			
			// No candidate gives more samples than the target, so every grain is compared and the
			// one with the most samples is taken. Example: a one-hour window with a 60 s ZERO
			// period gives 60, 12, 2 and 0, so ZERO wins. If every count is 0, THREE stays.
			if( currentSampleCnt == Integer.MAX_VALUE){
				currentSampleCnt = 0;
				for( MonitorGrain grain: MonitorGrain.values()){
					long sampleCountForGrain = (end.getTime() - start.getTime()) / getSampleDurationForGrain(grain);
					if( sampleCountForGrain > currentSampleCnt ){
						logger.debug("Grain " + grain + " will return " + sampleCountForGrain + " samples and will be used");
						currentSampleCnt = sampleCountForGrain;
						useGrain = grain;
					}
				}
			}
			
			this.grain = useGrain;
		}
		
		return this.grain;
	}
	
	/**
	 * Returns the oldest partition date per grain, indexed by ordinal. Any failure is logged and
	 * the array is returned as filled so far.
	 */
	private Date[] getGrainStarts()
	{
		Date[] grainStarts = new Date[MonitorGrain.values().length];
		PreparedStatement statement = null;
		try {
			Connection connection = em.unwrap(Connection.class);			
			statement = connection
					.prepareStatement("SELECT distinct substring(tablename, 9) FROM pg_tables WHERE schemaname='nms' and tablename like 'dataset_resource%' AND length(tablename)-length(replace(tablename, '_', '')) > 2 order by 1;");
			ResultSet tables = statement.executeQuery();

			while (tables.next()) {
				String table = tables.getString(1);
				// After the split, segment 1 is the grain suffix and segment 2 the partition date,
				// for both plain and composite tables.
				String[] segments = table.split("_");
				MonitorGrain grain = MonitorGrain.getGrain(segments[1]);
				Date partitionDate = MonitorPersistanceManager.partitonDateFormat.parse(segments[2]);
				
				// Pronalazenje najstarije tabele u koju se upisuju podaci
				if(grainStarts[grain.ordinal()] == null || partitionDate.before(grainStarts[grain.ordinal()])){
					grainStarts[grain.ordinal()] = partitionDate;
				}
			}
			statement.close();
			
		} catch (Exception e) {
			logger.error(e);
		} finally {
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					logger.error(e);
				}
			}
		}
		return grainStarts;
	}
	
	/**
	 * Reads the monitor type's period for this monitor and treats it as seconds, so a period of 60
	 * gives 60,000 ms; any failure, including no row or a non-Integer result, falls back to 1000
	 * ms.
	 */
	private void getGrainZeroSampleDuration(){
		try {
			Integer period = (Integer) em
					.createNativeQuery("select period from typology.monitor_type where id_monitor_type = (select id_monitor_type from device.monitor where id_monitor = " + monitorId + ");")
					.getSingleResult();
			sampleZeroDuration = (long)period * 1000;			
		} catch (Exception e) {					
			logger.warn("Query was set to return single result, but no results were retrived. Exception : " + e);
			sampleZeroDuration = 1000;
		}
	}
	
	/**
	 * Only ZERO takes the monitor-specific duration; the other grains use their fixed enum period.
	 */
	private long getSampleDurationForGrain(MonitorGrain grain){
		return grain == MonitorGrain.ZERO ? sampleZeroDuration : grain.periodInMillis();
	}
	
	public Double getLastForResource(Long resourceId){
		StringBuffer sb = new StringBuffer();
		MonitorGrain activeGrain = getGrainToRead();
		
		try {
			sb.append("select value from nms.dataset_resource_").append(activeGrain.getName());
			sb.append(" where id_resource =").append(resourceId);
			sb.append(" and time > '").append(start).append("' and time < '").append(end).append("' order by time desc limit 1;");
			logger.debug(sb.toString());
			
			// With no row in the window, getSingleResult throws NoResultException, which becomes
			// null.
			Double result = (Double) em.createNativeQuery(sb.toString()).getSingleResult();
			return result;
		} catch (NoResultException nrex){
			return null;
		}
	}
	
	public Double getLastForResourceComposite(Long resourceCompositeId){
		StringBuffer sb = new StringBuffer();
		MonitorGrain activeGrain = getGrainToRead();
		
		try {
			sb.append("select value from nms.dataset_resourcecomposite_").append(activeGrain.getName());
			sb.append(" where id_resource_composite =").append(resourceCompositeId);
			sb.append(" and time > '").append(start).append("' and time < '").append(end).append("' order by time desc limit 1;");
			logger.debug(sb.toString());
			
			Double result = (Double) em.createNativeQuery(sb.toString()).getSingleResult();
			return result;
		} catch (NoResultException nrex){
			return null;
		}
	}
}
