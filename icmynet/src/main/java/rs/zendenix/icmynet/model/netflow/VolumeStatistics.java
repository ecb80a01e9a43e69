/*
 * Holds one row of traffic volume per identified item: total outgoing and incoming volumes plus,
 * when known, the same volumes split into source-side and destination-side parts. Constructors
 * chain down to the four-argument form that sets id, display name and totals. The six-argument
 * form derives totals from the split parts and then records those parts. Upload and download read
 * the outgoing and incoming totals.
 */
package rs.zendenix.icmynet.model.netflow;

import java.io.Serializable;

/**
 * model represents item in list of volume statistics
 * 
 * statistics hold total volume values of listed items and, optionally, volume values split by traffic
 * sources/destinations
 * 
 * @param <IdType>
 *            object id type
 */
public class VolumeStatistics<IdType> implements Serializable
{
	private static final long serialVersionUID = 1L;

	private IdType id;
	private String displayName;
	/**
	 * Split fields stay null unless set through a split constructor or directly.
	 */
	private Long volumeOutSrc;
	private Long volumeOutDst;
	private Long volumeInSrc;
	private Long volumeInDst;
	private Long volumeOut;
	private Long volumeIn;

	public VolumeStatistics()
	{
		super();
	}

	/**
	 * Sets totals only; name and all split fields stay null.
	 */
	public VolumeStatistics(IdType id, Long volumeOut, Long volumeIn)
	{
		this(id, null, volumeOut, volumeIn);
	}

	/**
	 * Argument order is source out, source in, destination out, destination in; the display name
	 * stays null.
	 */
	public VolumeStatistics(IdType id, Long volumeSrcOut, Long volumeSrcIn, Long volumeDstOut, Long volumeDstIn)
	{
		this(id, null, volumeSrcOut, volumeSrcIn, volumeDstOut, volumeDstIn);
	}

	public VolumeStatistics(IdType id, String displayName, Long volumeSrcOut, Long volumeSrcIn, Long volumeDstOut,
	        Long volumeDstIn)
	{
		// Totals are sums of the parts: srcOut 100 and dstOut 50 give volumeOut 150. Any null part
		// throws NullPointerException during unboxing.
		this(id, displayName, volumeSrcOut + volumeDstOut, volumeSrcIn + volumeDstIn);
		this.volumeInDst = volumeDstIn;
		this.volumeOutDst = volumeDstOut;
		this.volumeInSrc = volumeSrcIn;
		this.volumeOutSrc = volumeSrcOut;
	}

	public VolumeStatistics(IdType id, String displayName, Long volumeOut, Long volumeIn)
	{
		super();
		this.id = id;
		this.displayName = displayName;
		this.volumeOut = volumeOut;
		this.volumeIn = volumeIn;
	}

	public IdType getId()
	{
		return id;
	}

	public void setId(IdType id)
	{
		this.id = id;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public Long getVolumeOut()
	{
		return volumeOut;
	}

	public void setVolumeOut(Long volumeOut)
	{
		this.volumeOut = volumeOut;
	}

	public Long getVolumeIn()
	{
		return volumeIn;
	}

	public void setVolumeIn(Long volumeIn)
	{
		this.volumeIn = volumeIn;
	}

	public Long getVolumeUpload()
	{
		// Alias for the outgoing total.
		return getVolumeOut();
	}

	public Long getVolumeDownload()
	{
		return getVolumeIn();
	}

	public Long getVolumeOutSrc()
	{
		return volumeOutSrc;
	}

	public void setVolumeOutSrc(Long volumeSrcOut)
	{
		this.volumeOutSrc = volumeSrcOut;
	}

	public Long getVolumeOutDst()
	{
		return volumeOutDst;
	}

	public void setVolumeOutDst(Long volumeDstOut)
	{
		this.volumeOutDst = volumeDstOut;
	}

	public Long getVolumeInSrc()
	{
		return volumeInSrc;
	}

	public void setVolumeInSrc(Long volumeSrcIn)
	{
		this.volumeInSrc = volumeSrcIn;
	}

	public Long getVolumeInDst()
	{
		return volumeInDst;
	}

	public void setVolumeInDst(Long volumeDstIn)
	{
		this.volumeInDst = volumeDstIn;
	}

}
