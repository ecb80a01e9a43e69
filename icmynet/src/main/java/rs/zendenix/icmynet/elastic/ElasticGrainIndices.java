/*
 * Each constant pairs an index name prefix with a period in seconds and a days-to-keep value; for
 * example, NETFLOW_G2 is 60*30 = 1800 seconds and 90 days. The two G1 constants share the prefix
 * netflow_g1_ and differ only in period, 300 versus 60 seconds.
 */
package rs.zendenix.icmynet.elastic;

public enum ElasticGrainIndices {
	
	/**
	 * netflow_g1_ for 5 min
	 * netflow_g1_ for 1 min
	 * netflow_g2_ for 30 min
	 * netflow_g3_ for 3 hours
	 */
	
	NETFLOW_G1_5("netflow_g1_",60*5,30),
	NETFLOW_G1_1("netflow_g1_",60,30),
	NETFLOW_G2("netflow_g2_",60*30,90),	
	NETFLOW_G3("netflow_g3_",60*60*3,-1),
	;
	
		
	private String indexName;
	
	private int periodInSeconds;
	
	private int daysToKeep;

	ElasticGrainIndices(String indexName, int periodInSeconds, int daysToKeep) {
		this.indexName = indexName;
		this.periodInSeconds = periodInSeconds;
		this.daysToKeep = daysToKeep;
	}

	public String getIndexName() {
		return indexName;
	}
	
	public int getPeriodInSeconds() {
		return periodInSeconds;
	}
	
	public int getDaysToKeep() {
		return daysToKeep;
	}

}
