/*
 * Holds one alarm summary: a level, a count and the list of source descriptions it covers, exposed
 * through plain getters and setters plus a one-line text form.
 */
package rs.zendenix.icmynet.model.netflow.alarm;

import java.util.Arrays;
import java.util.List;

public class AlarmsDTO {
	private Integer level;
	private Integer count;
	private List<String> sourceDescriptions;

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getLevel() {
		return level;
	}

	public void setCount(Integer count) {
		this.count = count;

	}

	public Integer getCount(){
		return count;
	}

	public List<String> getSourceDescriptions(){
		return sourceDescriptions;
	}

	public void setSourceDescriptions(List<String> sourceDescriptions)
	{
		this.sourceDescriptions = sourceDescriptions;
	}

	@Override
	public String toString(){
		// Arrays.toString over toArray() prints the descriptions as a bracketed, comma-separated
		// list, e.g. [EXPORTER(3)-, INTERFACE(3-1)-].
		return "AlarmsDTO [level="+level+", count="+count+", sourceDescriptions="+Arrays.toString(sourceDescriptions.toArray())+"]";
	}
}
