/*
 * Creates and locates weekly partition tables for the nms dataset tables and supplies the date
 * suffix of the partition that writes should go to. get returns one shared instance and replaces
 * its connection on every call. getMonitorPersistProperties caches a MonitorPersistProperties and
 * rebuilds it through getPartitionSuffix once it is no longer valid. Each partition spans seven
 * days from its suffix date and is created for resource and composite tables at all four grains
 * together.
 */
package rs.zendenix.icmynet.manager.nms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

/**
 * Instanca koja se koristi u pozadini za persistenciju svih podataka u bazu
 *
 */
public class MonitorPersistanceManager 
{	
	private static final int WEEK = 7;
	private static MonitorPersistanceManager instance;
	private MonitorPersistProperties properties;
	
	/**
	 * Shared static formatter that also parses suffixes in MonitorLoadManager.
	 */
	public static SimpleDateFormat partitonDateFormat = new SimpleDateFormat("yyyyMMdd");
	
	private Connection connection; 
	
	private MonitorPersistanceManager(){}
	
	/**
	 * Lazily creates the single instance; the connection is overwritten on each call, so all later
	 * work uses the most recently passed connection.
	 */
	public static MonitorPersistanceManager get(Connection connection){
		if(instance == null){
			instance = new MonitorPersistanceManager();
		}
		
		instance.connection = connection;
		return instance;
	}
	
	public MonitorPersistProperties getMonitorPersistProperties(Date currentTime) throws SQLException{
		if(properties == null || (!properties.isValid(currentTime))){
			readProperties(currentTime);
		}
		
		return properties;
	}
	
	private void readProperties(Date currentTime) throws SQLException {
		String suffix = getPartitionSuffix(currentTime);			
		properties = new MonitorPersistProperties(currentTime, suffix);
	}
	
	public String getPartitionSuffix(Date currentTime) throws SQLException{
		LinkedList<String> partitions = new LinkedList<String>();
		// The substring keeps the last 8 characters, the yyyyMMdd suffix; distinct and ascending
		// order make the list's last element the newest partition.
		PreparedStatement statement = connection.prepareStatement("SELECT distinct substring(tablename, length(tablename) - 7) FROM pg_tables WHERE schemaname='nms' and tablename like 'dataset_resource%' AND length(tablename)-length(replace(tablename, '_', '')) > 2 order by 1;");
		ResultSet tables = statement.executeQuery();

		while (tables.next()) {
			partitions.add(tables.getString(1));
		}
		statement.close();

		if (partitions.size() > 0) {
			try {

				String lastSuffix = partitions.removeLast();
				int relation = partitionRelation(getCalendar(lastSuffix),currentTime);
				
				// Skidanje granule dok se ne pronadje zatvarajuca 
				while(relation < 0){
					if(partitions.isEmpty()){
						Calendar partition = Calendar.getInstance();
						partition.setTime(currentTime);
						return createPartitions(partition);
					}
					lastSuffix = partitions.removeLast();
					relation = partitionRelation(getCalendar(lastSuffix),currentTime);
				}
				
				// Vracanje pronadjene granule
				if(relation == 0)
					return lastSuffix;

				// Pronalazenje granule u koju je potrebno upisati podatke
				Calendar virtualPartition = getCalendar(lastSuffix);
				virtualPartition.add(Calendar.DAY_OF_MONTH, WEEK);
				while(partitionRelation(virtualPartition,currentTime) != 0){
					virtualPartition.add(Calendar.DAY_OF_MONTH, WEEK);
				} 
				
				return createPartitions(virtualPartition);
				
			} catch (ParseException e) {
				// An unparsable suffix, like an empty table list, leads to a partition starting on
				// currentTime's day.
				Calendar partition = Calendar.getInstance();
				partition.setTime(currentTime);
				return createPartitions(partition);
			} 
		} else {
			Calendar partition = Calendar.getInstance();
			partition.setTime(currentTime);
			return createPartitions(partition);
		}
	}
	
	/**
	 * Utvrdjuje odnos trenutka i granule koja pocinje sa start
	 * @param start pocetak granule
	 * @param time trenutak koji se proverava
	 * @return -1 ako je trenutak pre granule, 0 ako je unutar nje, 1 ako je posle
	 */
	private int partitionRelation(Calendar start, Date time) throws ParseException{
		// The week's end is start plus seven days and is exclusive, so a moment equal to it
		// belongs to the following week.
		Calendar end = Calendar.getInstance();
		end.setTime(start.getTime());
		end.add(Calendar.DAY_OF_MONTH, WEEK);
		
		Calendar moment = Calendar.getInstance();
		moment.setTime(time);
		if(moment.before(start)) return -1; 			//momenat je pre granule
		if(moment.after(end) || moment.equals(end)) return 1; // kada je jednako kraju ili posle njega, to je inkrement
		
		// If method has passed here - then the current time is inside the partition
		return 0;
	}
	
	/**
	 * Parses a yyyyMMdd suffix into midnight of that day; throws ParseException for text the
	 * format rejects.
	 */
	public static Calendar getCalendar(String suffix) throws ParseException{
		Calendar date = Calendar.getInstance();
		date.setTime(partitonDateFormat.parse(suffix));
		date.set(Calendar.HOUR_OF_DAY, 0);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.SECOND, 0);
		date.set(Calendar.MILLISECOND, 0);
		return date;
	}
	
	/**
	 * Creates eight tables, dataset_resource_g0 to g3 and dataset_resourcecomposite_g0 to g3, all
	 * with the same suffix. An SQLException from any CREATE stops the loop, so the remaining
	 * tables are not created.
	 */
	private String createPartitions(Calendar start) throws SQLException{
		String suffix = partitonDateFormat.format(start.getTime());	
		
		for (int i = 0; i < 4; i++) {
			makePartition("dataset_resource_g" + i, suffix, "id_resource", start);
			makePartition("dataset_resourcecomposite_g" + i, suffix, "id_resource_composite", start);
		}
		
		return suffix;
	}

	private void makePartition(String master, String suffix,
			String indexColumn, Calendar start) throws SQLException {
		Calendar end = Calendar.getInstance();
		end.setTime(start.getTime());
		end.add(Calendar.DAY_OF_MONTH, WEEK);
		
		int startYear = start.get(Calendar.YEAR);
		// Calendar months are zero-based, hence the + 1; the CHECK bounds use unpadded month and
		// day numbers.
		int startMonth = start.get(Calendar.MONTH) + 1;
		int startDay = start.get(Calendar.DAY_OF_MONTH);
		int endYear = end.get(Calendar.YEAR);
		int endMonth = end.get(Calendar.MONTH ) + 1;
		int endDay = end.get(Calendar.DAY_OF_MONTH);
		
		String tableName = master + "_" + suffix;
		
		// The CHECK keeps time from the start day inclusive to seven days later exclusive, and the
		// table inherits from the master table.
		PreparedStatement sql = connection.prepareStatement("CREATE TABLE nms." + tableName
				+ " ( CHECK ( time >= DATE '" + startYear + "-" + startMonth + "-" + startDay + "' AND time < DATE '" + endYear + "-" + endMonth + "-" + endDay + "')) INHERITS (nms." + master + ");");
		
		try {
			sql.execute();
		} finally {
			sql.close();
		}
		// Indexes the id column together with time for window queries on one resource.
		sql = connection.prepareStatement("CREATE INDEX idx_" + tableName + " ON nms." + tableName + " (" + indexColumn + ", time);"); 
		try {
			sql.execute();
		} finally {
			sql.close();
		}
	}
}
