/*
 * Supplies the entity field names that netflow alarm queries use for grouping and for threshold
 * matching. Two static tables, built once when the class loads, map each supported scope type and
 * object type to ordered, unmodifiable lists of field names. getAllGroupingFields joins the scope
 * list and then the object list, and the single-list getters hand out the shared lists directly.
 * getFieldNames instead reads MapsTo annotations by reflection on a direct CommonEntity subclass.
 * The check methods turn a missing table entry into IllegalArgumentException.
 */
package rs.zendenix.icmynet.manager.netflow.annotation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmObjectType;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.annotation.MapsTo;

public class CommonEntityFieldManager
{
    /**
     * Each list is wrapped unmodifiable because the getters return these shared instances rather
     * than copies.
     */
    private static Map<NetflowAlarmScopeType, List<String>> scopeToField;
    private static Map<NetflowAlarmObjectType, List<String>> objectToField;
    static
    {
        scopeToField = new HashMap<>();
        scopeToField.put(NetflowAlarmScopeType.EXPORTER, Collections.unmodifiableList(Arrays.asList("exporterAddress")));
        scopeToField.put(NetflowAlarmScopeType.INTERFACE, Collections.unmodifiableList(Arrays.asList("exporterAddress", "interfaceNumber")));
        scopeToField.put(NetflowAlarmScopeType.PATTERN, Collections.unmodifiableList(Arrays.asList("pattern")));
        scopeToField.put(NetflowAlarmScopeType.SUBNET, Collections.unmodifiableList(Arrays.asList("subnet", "pattern")));
        scopeToField.put(NetflowAlarmScopeType.SET, Collections.unmodifiableList(Arrays.asList("set", "pattern")));
        scopeToField.put(NetflowAlarmScopeType.USER, Collections.unmodifiableList(Arrays.asList("userId")));

        objectToField = new HashMap<>();
        objectToField.put(NetflowAlarmObjectType.AS, Collections.unmodifiableList(Arrays.asList("asNumber")));
        objectToField.put(NetflowAlarmObjectType.CONVERSATION, Collections.unmodifiableList(Arrays.asList("sourceAddress", "destinationAddress", "portNumber", "protocolNumber")));
        objectToField.put(NetflowAlarmObjectType.HOST, Collections.unmodifiableList(Arrays.asList("hostAddress")));
        objectToField.put(NetflowAlarmObjectType.PROTOCOL, Collections.unmodifiableList(Arrays.asList("protocolNumber")));
        objectToField.put(NetflowAlarmObjectType.QOS, Collections.unmodifiableList(Arrays.asList("tosNumber")));
        objectToField.put(NetflowAlarmObjectType.SERVICE, Collections.unmodifiableList(Arrays.asList("portNumber")));
        // TOTAL has an empty list, so grouping by it adds no object fields and only the scope
        // fields remain.
        objectToField.put(NetflowAlarmObjectType.TOTAL, Collections.unmodifiableList(new LinkedList<>()));
    }

    /**
     * Get all field names having the Annotation MapsTo with a target of the given threshold
     *
     * @param fromClass       direct subclass of CommonEntity
     * @param thresholdKind   threshold being filtered
     * @return all field names in parameter class that map to the threshold
     * @throws NoSuchFieldException if no field maps to the threshold
     */
    public List<String> getFieldNames(Class<? extends CommonEntity> fromClass, NetFlowAlarmVolumeThresholds thresholdKind) throws NoSuchFieldException
    {
        // Only direct subclasses pass; a class two levels below CommonEntity is rejected, and
        // getDeclaredFields would miss fields inherited from an intermediate class anyway.
        if (!fromClass.getSuperclass().equals(CommonEntity.class))
        {
            throw new IllegalArgumentException(fromClass.getSimpleName() + " is not valid argument");
        }

        List<String> toRet = new ArrayList<>();
        for(Field field : fromClass.getDeclaredFields())
        {
            if (!field.isAnnotationPresent(MapsTo.class))
            {
                continue;
            }

            // BYTES_TOTAL matches every field that carries MapsTo, whatever its target; other
            // thresholds need an exact target match.
            if (field.getAnnotation(MapsTo.class).target() == thresholdKind || NetFlowAlarmVolumeThresholds.BYTES_TOTAL == thresholdKind)
            {
                toRet.add(field.getName());
            }
        }

        // An empty result is reported as a checked NoSuchFieldException rather than returned as an
        // empty list.
        if (toRet.size() == 0)
        {
            throw new NoSuchFieldException("Class " + fromClass.getSimpleName() + " does not have field with MapsTo(" + thresholdKind.name() + ") annotation");
        }

        return toRet;
    }

    /**
     * Get all fields by which we group by when querying
     *
     * @param scopeType   alarm scope whose fields come first
     * @param objectType  alarm object whose fields follow
     * @return scope fields followed by object fields
     */
    public List<String> getAllGroupingFields(NetflowAlarmScopeType scopeType, NetflowAlarmObjectType objectType)
    {
        // For INTERFACE with CONVERSATION the result is exporterAddress, interfaceNumber,
        // sourceAddress, destinationAddress, portNumber, protocolNumber; each type is checked
        // before its fields are added, so an unsupported object type still throws after the scope
        // fields are in.
        List<String> toRet = new ArrayList<>();

        checkScope(scopeType);

        toRet.addAll(scopeToField.get(scopeType));

        checkObject(objectType);

        toRet.addAll(objectToField.get(objectType));

        return toRet;
    }

    public List<String> getGroupingFieldsForScope(NetflowAlarmScopeType scopeType)
    {
        checkScope(scopeType);

        return scopeToField.get(scopeType);
    }

    public List<String> getGroupingFieldsForObject(NetflowAlarmObjectType objectType)
    {
        checkObject(objectType);

        return objectToField.get(objectType);
    }

    /**
     * A null scope type fails containsKey and then throws NullPointerException from name() instead
     * of IllegalArgumentException; the same holds for checkObject.
     */
    private void checkScope(NetflowAlarmScopeType scopeType)
    {
        if (!scopeToField.containsKey(scopeType))
        {
            throw new IllegalArgumentException(scopeType.name() + " is not supported");
        }
    }

    private void checkObject(NetflowAlarmObjectType objectType)
    {
        if (!objectToField.containsKey(objectType))
        {
            throw new IllegalArgumentException(objectType.name() + " is not supported");
        }
    }
}
