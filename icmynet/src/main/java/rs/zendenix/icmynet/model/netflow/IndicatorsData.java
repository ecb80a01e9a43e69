/*
 * Carries max, min, average and sum of outgoing and incoming traffic as primitives. Combined
 * totals come from adding each outgoing figure to its incoming counterpart. Instances can be built
 * empty, with all zeros, or from one full set of boxed values.
 */
package rs.zendenix.icmynet.model.netflow;

import java.io.Serializable;

/**
 * indicators data (max, min, average and sum of outgoing and incoming traffic)
 */
public class IndicatorsData implements Serializable
{
	private static final long serialVersionUID = 1L;

	private double maxOut;
	private double minOut;
	private double avgOut;
	private long sumOut;

	private double maxIn;
	private double minIn;
	private double avgIn;
	private long sumIn;

	public IndicatorsData()
	{}

	/**
	 * Arguments are unboxed into primitive fields, so passing null for any of them throws
	 * NullPointerException.
	 */
	public IndicatorsData(Double maxOut, Double minOut, Double avgOut, Long sumOut, Double maxIn, Double minIn, Double avgIn, Long sumIn)
	{
		this.maxOut = maxOut;
		this.minOut = minOut;
		this.avgOut = avgOut;
		this.sumOut = sumOut;
		this.maxIn = maxIn;
		this.minIn = minIn;
		this.avgIn = avgIn;
		this.sumIn = sumIn;
	}

	public double getMaxOut()
	{
		return maxOut;
	}

	public void setMaxOut(double maxOut)
	{
		this.maxOut = maxOut;
	}

	public double getMinOut()
	{
		return minOut;
	}

	public void setMinOut(double minOut)
	{
		this.minOut = minOut;
	}

	public double getAvgOut()
	{
		return avgOut;
	}

	public void setAvgOut(double avgOut)
	{
		this.avgOut = avgOut;
	}

	public long getSumOut()
	{
		return sumOut;
	}

	public void setSumOut(long sumOut)
	{
		this.sumOut = sumOut;
	}

	public double getMaxIn()
	{
		return maxIn;
	}

	public void setMaxIn(double maxIn)
	{
		this.maxIn = maxIn;
	}

	public double getMinIn()
	{
		return minIn;
	}

	public void setMinIn(double minIn)
	{
		this.minIn = minIn;
	}

	public double getAvgIn()
	{
		return avgIn;
	}

	public void setAvgIn(double avgIn)
	{
		this.avgIn = avgIn;
	}

	public long getSumIn()
	{
		return sumIn;
	}

	public void setSumIn(long sumIn)
	{
		this.sumIn = sumIn;
	}
	
	public double getMaxTotal()
	{
		return maxOut+maxIn;
	}
	
	public double getMinTotal()
	{
		return minOut+minIn;
	}
	
	public double getAvgTotal()
	{
		return avgOut+avgIn;
	}
	
	public long getSumTotal()
	{
		// A plain long addition: sumOut 700 and sumIn 300 give 1000.
		return sumOut+sumIn;
	}
	
	public static IndicatorsData empty()
	{
		// Returns a fresh instance on each call with every field at zero, so callers may change it
		// freely.
		return new IndicatorsData();
	}
	
}
