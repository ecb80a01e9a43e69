/*
 * Defines four storage granularities, each with a table-name suffix, a sampling period in minutes
 * and a retention in weeks, with conversions of both to days or milliseconds and a lookup by
 * suffix.
 */
package rs.zendenix.icmynet.manager.nms;

/**
 * Enum koji oznacava tabele koje se cuvaju u bazi
 *
 */
public enum MonitorGrain {
	ZERO("g0", 0, 1),
	ONE("g1",  5, 2),
	TWO("g2",  30, 8), 
	THREE("g3", 180, 52);
	
	private String name;
	private int period;			//minuti
	private int keep;			//nedelje
	
	private MonitorGrain(String name, int period, int keep){
		this.name = name;
		this.period = period;
		this.keep = keep;
	}
	
	public String getName(){
		return name;
	}
	
	public int periodInMinutes(){
		return period;
	}
	
	public long periodInMillis(){
		// The long literals make the product long, so 180 minutes becomes 180 * 60 * 1000 =
		// 10,800,000 ms.
		return period * 60l * 1000l;
	}
	
	public int keepInWeeks(){
		return keep;
	}
	
	public int keepInDays(){
		return keep * 7;
	}
	
	public long keepInMillis(){
		return keep * 7l * 24l * 60l * 60l * 1000l;
	}
	
	/**
	 * Linear search over the constants; returns null when no suffix matches, and also for a null
	 * name, because equals(null) is false.
	 */
	public static MonitorGrain getGrain(String name){
		for(MonitorGrain grain : MonitorGrain.values()){
			if(grain.name.equals(name)) return grain;
		}
		
		return null;
	}
}
