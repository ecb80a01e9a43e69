/*
 * Records sampling ratios for bytes, packets and flows for one exporter as a JAXB bean with field
 * access. FlowRootNode lists these nodes under a sampleRatios wrapper.
 */
package rs.zendenix.icmynet.model.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ExporterSampleRatioNode {

	private String exporter;
	/**
	 * Boxed ratios stay null when they are missing from the XML, so an absent ratio can be told
	 * apart from zero.
	 */
	private Integer bytesRatio;
	private Integer packetsRatio;
	private Integer flowsRatio;

	public ExporterSampleRatioNode() {
	}

	public String getExporter() {
		return exporter;
	}

	public void setExporter(String exporter) {
		this.exporter = exporter;
	}

	public Integer getBytesRatio() {
		return bytesRatio;
	}

	public void setBytesRatio(Integer bytesRatio) {
		this.bytesRatio = bytesRatio;
	}

	public Integer getPacketsRatio() {
		return packetsRatio;
	}

	public void setPacketsRatio(Integer packetsRatio) {
		this.packetsRatio = packetsRatio;
	}

	public Integer getFlowsRatio() {
		return flowsRatio;
	}

	public void setFlowsRatio(Integer flowsRatio) {
		this.flowsRatio = flowsRatio;
	}

}
