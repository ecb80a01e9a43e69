/*
 * Carries one netflow alarm through JAXB export and import as an XML root element. With field
 * access, JAXB reads and writes the private fields directly, so element names follow field names
 * and renaming a field changes the file format. Scope type, object type and alarm period are enums
 * from the netflow alarm model. The criterion is nested as a CriterionNode element.
 */
package rs.zendenix.icmynet.model.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmObjectType;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.alarm.VolumeAlarmPeriod;

/**
 * An exported netflow alarm. objectId is only read from files older than 4.4.2, which had a single object id.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AlarmNode {

	private String name;
	private String message;
	/**
	 * An Integer rather than an int, so an absent level stays null instead of becoming 0.
	 */
	private Integer level;
	private NetflowAlarmScopeType scopeType;
	private String scopeId;
	private NetflowAlarmObjectType objectType;
	/**
	 * Has a getter but no setter, so on the Java side only JAXB fills it, during unmarshalling.
	 */
	private String objectId;
	/**
	 * Included and excluded object ids are kept as single strings here. Splitting them is left to
	 * the code that reads the node.
	 */
	private String includedObjectIds;
	private String excludedObjectIds;
	/**
	 * A primitive, so a missing element reads back as false.
	 */
	private boolean volumeAlarm;
	/**
	 * Stays null when the element is absent from the file.
	 */
	private VolumeAlarmPeriod alarmPeriod;
	private CriterionNode criterion;

	/**
	 * JAXB needs this no-argument constructor to create instances while unmarshalling.
	 */
	public AlarmNode() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public NetflowAlarmScopeType getScopeType() {
		return scopeType;
	}

	public void setScopeType(NetflowAlarmScopeType scopeType) {
		this.scopeType = scopeType;
	}

	public String getScopeId() {
		return scopeId;
	}

	public void setScopeId(String scopeId) {
		this.scopeId = scopeId;
	}

	public NetflowAlarmObjectType getObjectType() {
		return objectType;
	}

	public void setObjectType(NetflowAlarmObjectType objectType) {
		this.objectType = objectType;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getIncludedObjectIds() {
		return includedObjectIds;
	}

	public void setIncludedObjectIds(String includedObjectIds) {
		this.includedObjectIds = includedObjectIds;
	}

	public String getExcludedObjectIds() {
		return excludedObjectIds;
	}

	public void setExcludedObjectIds(String excludedObjectIds) {
		this.excludedObjectIds = excludedObjectIds;
	}

	public boolean isVolumeAlarm() {
		return volumeAlarm;
	}

	public void setVolumeAlarm(boolean volumeAlarm) {
		this.volumeAlarm = volumeAlarm;
	}

	public VolumeAlarmPeriod getAlarmPeriod() {
		return alarmPeriod;
	}

	public void setAlarmPeriod(VolumeAlarmPeriod alarmPeriod) {
		this.alarmPeriod = alarmPeriod;
	}

	public CriterionNode getCriterion() {
		return criterion;
	}

	public void setCriterion(CriterionNode criterion) {
		this.criterion = criterion;
	}
}
