package rs.zendenix.icmynet.manager.nms;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Klase u kojoj se nalaze sve potrebne informacije za upis buffer-a u tekuce particije u bazi
 * Instanca ove klase se vremenom invalidira i prilikom prvog upisa novog buffer-a se kreira nova instanca.
 *
 */
public class MonitorPersistProperties {
	
	private Date createTime;
	private String suffix;
	private long validDuration;
	
	/**
	 * The suffix is the partition's start date as yyyyMMdd. The instance stays valid until that
	 * 7-day partition ends, so one created 3 days into its week lives 4 more days.
	 */
	public MonitorPersistProperties(Date currentTime, String suffix){
		this.createTime = currentTime;
		this.suffix = suffix;
		
		// Trajanje validacije je odredjeno trajanjem trenutne nedelje
		// Za slucaj da je doslo do greske prilikom parsiranja - osigurano je da se nova provera dogodi u najskorije 1 minut
		try {
			Calendar endOfPartition = MonitorPersistanceManager.getCalendar(suffix);			
			endOfPartition.add(Calendar.DAY_OF_MONTH, 7);
			validDuration = endOfPartition.getTimeInMillis() - createTime.getTime();
		} catch (ParseException e) {
			// An unparsable suffix forces a fresh lookup after one minute.
			validDuration = 60000l;			
		}
	}
	
	public boolean isValid(Date currentTime){
		// The comparison is strict, so at exactly the end time a new instance is built.
		return (currentTime.getTime() - this.createTime.getTime()) < validDuration;
	}
	
	public String getSuffix(){
		return this.suffix;
	}

}
