/*
 * JPA static metamodel for ScriptMonitorTypeOptions. The provider fills these attributes at
 * startup so Criteria queries can name id, monitorType, options and scriptName by type; until then
 * they are null.
 */
package rs.zendenix.icmynet.model.typology;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ScriptMonitorTypeOptions.class)
public class ScriptMonitorTypeOptions_ {
	public static volatile SingularAttribute<ScriptMonitorTypeOptions, Long> id;
	public static volatile SingularAttribute<ScriptMonitorTypeOptions, MonitorType> monitorType;
	public static volatile SingularAttribute<ScriptMonitorTypeOptions, String> options;
	public static volatile SingularAttribute<ScriptMonitorTypeOptions, String> scriptName;
}
