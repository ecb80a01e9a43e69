/*
 * Turns a NetFlow alarm source description into readable scope and object text. Each public method
 * pulls fields out of the string with AlarmSourceDescriptionParser and maps the type field to a
 * NetFlow enum. It then looks the numeric ids up in singleton caches and hands the objects it
 * finds to the injected ScopeResolutionStrategy, which joins them into text. Failures are absorbed
 * rather than thrown. A missing id yields an empty string, while an unknown type, a non-numeric id
 * or a failed lookup is logged and the raw parsed id is returned instead. Object description and
 * monitor resources are not resolved for this module and always come back empty.
 */
package rs.zendenix.icmynet.manager.event.resolver;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.event.resolver.AlarmSourceDescriptionParser.ConversationField;
import rs.zendenix.icmynet.manager.event.resolver.AlarmSourceDescriptionParser.MultipleIdField;
import rs.zendenix.icmynet.manager.event.resolver.AlarmSourceDescriptionParser.TopLevelField;
import rs.zendenix.icmynet.manager.mapping.cache.ASCache;
import rs.zendenix.icmynet.manager.mapping.cache.DSCPCache;
import rs.zendenix.icmynet.manager.mapping.cache.PatternCache;
import rs.zendenix.icmynet.manager.mapping.cache.ProtocolCache;
import rs.zendenix.icmynet.manager.mapping.cache.ServiceCache;
import rs.zendenix.icmynet.manager.mapping.cache.SubnetCache;
import rs.zendenix.icmynet.manager.mapping.cache.SubnetSetCache;
import rs.zendenix.icmynet.manager.netflow.UserTranslateCache;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.ExporterInterfaceCache;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmObjectType;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public class NetFlowResolutionStrategy implements ModuleResolutionStrategy {
    private final static Logger _LOGGER = LogManager.getLogger(NetFlowResolutionStrategy.class);
    /**
     * Builds the final text from resolved objects and supplies the scope type. It can be replaced
     * through setStrategy, so each call uses whichever strategy is set at that moment.
     */
    private ScopeResolutionStrategy strategy;

    public NetFlowResolutionStrategy(ScopeResolutionStrategy strategy) {
        this.strategy = strategy;
    }

    public void setStrategy(ScopeResolutionStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public String resolveScopeType(String srcDescr) {
        // Any exception from the strategy, whatever its cause, triggers the fallback to the raw
        // parsed SCOPE_TYPE field, and an exception there as well ends as an empty string.
        try {
            return strategy.resolveScopeType(srcDescr);
        } catch (Exception e1) {
            _LOGGER.warn("Cannot resolve NetFlow scope type for : " + srcDescr);
            try {
                return AlarmSourceDescriptionParser.parse(TopLevelField.SCOPE_TYPE, srcDescr);
            } catch (Exception e2) {
                return "";
            }
        }
    }

    @Override
    public String resolveScopeId(String srcDescr) {
        var scopeType = AlarmSourceDescriptionParser.parse(TopLevelField.SCOPE_TYPE, srcDescr);
        var scopeId = AlarmSourceDescriptionParser.parse(TopLevelField.SCOPE_ID, srcDescr);
        // A missing id leaves nothing to show, so the result is empty. A missing type still leaves
        // the raw id as the best available text.
        if (scopeId == null) {
            _LOGGER.warn("Couldn't resolve alarm scope for : " + srcDescr);
            return "";
        }
        if (scopeType == null) {
            _LOGGER.warn("Couldn't resolve alarm scope for : " + srcDescr);
            return scopeId;
        }

        try {
            // valueOf matches the exact enum name, so an unknown or differently cased type throws
            // here and the catch below returns the raw id.
            var scopeEnum = NetflowAlarmScopeType.valueOf(scopeType);
            switch (scopeEnum) {
                case EXPORTER:
                    return strategy.assemble(getExporterDevice(scopeId));
                case INTERFACE:
                    // Only a two-part id is resolved: the first part is the exporter id and the
                    // second is the interface index on that exporter. A single-part id is shown
                    // unchanged.
                    if (AlarmSourceDescriptionParser.testMultipleIdPattern(scopeId)) {
                        var firstId = AlarmSourceDescriptionParser.parse(MultipleIdField.FIRST_ID, scopeId);
                        var secondId = AlarmSourceDescriptionParser.parse(MultipleIdField.SECOND_ID, scopeId);
                        var intf = getInterface(firstId, secondId);
                        var exporterDevice = getExporterDevice(firstId);
                        return strategy.assemble(exporterDevice, intf);
                    }
                    return scopeId;
                case PATTERN:
                    return getPattern(scopeId).getPatternName();
                // For SET, the first id part selects the subnet set and the second selects the
                // pattern. firstId, secondId and pattern are declared here and reused without var
                // in the SUBNET case, because all cases share one switch scope.
                case SET:
                    var firstId = AlarmSourceDescriptionParser.parse(MultipleIdField.FIRST_ID, scopeId);
                    var secondId = AlarmSourceDescriptionParser.parse(MultipleIdField.SECOND_ID, scopeId);
                    var subnetSet = getSubnetSet(firstId);
                    var pattern = getPattern(secondId);
                    return strategy.assemble(pattern, subnetSet);
                // Uses the same two-part layout as SET, but the first part is looked up as a
                // single subnet.
                case SUBNET:
                    firstId = AlarmSourceDescriptionParser.parse(MultipleIdField.FIRST_ID, scopeId);
                    secondId = AlarmSourceDescriptionParser.parse(MultipleIdField.SECOND_ID, scopeId);
                    var subnet = getSubnet(firstId);
                    pattern = getPattern(secondId);
                    return strategy.assemble(pattern, subnet);
                case USER:
                    // A USER scope id is passed to the user cache as text, with no numeric
                    // conversion.
                    return getEndUserFullUsername(scopeId);
                default:
                    return scopeId;
            }
        } catch (Exception ex) {
            silentLog("Couldn't resolve NetFlow alarm Scope Id for : " + srcDescr, ex);
            return scopeId;
        }
    }

    @Override
    public String resolveObjectType(String srcDescr) {
        String parsedValue = AlarmSourceDescriptionParser.parse(TopLevelField.OBJECT_TYPE, srcDescr);
        if (parsedValue == null) {
            _LOGGER.warn("Cannot parse " + srcDescr);
            return "";
        }
        // The parsed value is matched against the enum names exactly, without changing its case,
        // unlike the Network module, which upper-cases first.
        Class<NetflowAlarmObjectType> objEnumClass = NetflowAlarmObjectType.class;
        try {
            NetflowAlarmObjectType objectType = Enum.valueOf(objEnumClass, parsedValue);
            return objectType.getDisplayName();
        } catch (IllegalArgumentException ex) {
            _LOGGER.warn("Couldn't find NetFlow Object enum for name: " + parsedValue);
            return parsedValue;
        }
    }

    @Override
    public String resolveObjectId(String srcDescr) {
        var objectType = AlarmSourceDescriptionParser.parse(TopLevelField.OBJECT_TYPE, srcDescr);
        var objectId = AlarmSourceDescriptionParser.parse(TopLevelField.OBJECT_ID, srcDescr);
        //OBJECT_TYPE can be TOTAL + NULL object_id, all other object_types must have an object_id
        //if object_type is null and object_id not, object_id is garbage
        if (objectId == null && objectType != null) {
            // TOTAL is the only type allowed to lack an id. It goes on to the switch below, which
            // returns an empty string for it.
            if (!NetflowAlarmObjectType.TOTAL.name().equals(objectType)) {
                _LOGGER.warn("couldn't resolve alarm object for : " + srcDescr);
                return "";
            }
        } else if (objectId == null && objectType == null) {
            _LOGGER.warn("Couldn't resolve alarm object for: " + srcDescr);
            return "";
        }

        // This point is reached with a non-null id and a null type, so the id is returned without
        // any lookup.
        if (objectType == null) {
            _LOGGER.warn("Couldn't resolve alarm object for: " + srcDescr);
            return objectId;
        }

        try {
            // Uses the same exact-name matching as resolveObjectType. An unknown type throws and
            // ends in the catch, which returns the raw id.
            switch (NetflowAlarmObjectType.valueOf(objectType)) {
                case AS:
                    return getAS(objectId);
                case CONVERSATION:
                    // An id that does not match the conversation pattern gives an empty Optional
                    // and is shown unchanged.
                    var conversation = resolveConversation(objectId);
                    if (conversation.isPresent()) {
                        return conversation.get();
                    }
                    return objectId;
                case HOST:
                    return objectId;
                case PROTOCOL:
                    return getProtocol(objectId);
                case QOS:
                    return getDSCP(objectId);
                case SERVICE:
                    return getService(objectId);
                // TOTAL has no single object to name, so it shows as an empty object id even when
                // an id was parsed.
                case TOTAL:
                    return "";
                default:
                    return objectId;
            }
        } catch (Exception ex) {
            silentLog("Couldn't resolve NetFlow alarm Object Id for: " + srcDescr, ex);
            return objectId;
        }
    }

    @Override
    public String resolveObjectDescription(String srcDescr) {
        return "";
    }

    @Override
    public String resolveMonitorResources(String srcDescr) {
        return "";
    }

    private Optional<String> resolveConversation(String objectId) {
        String toRet = null;
        if (AlarmSourceDescriptionParser.testConversationPattern(objectId)) {
            var parsedFirstIp = AlarmSourceDescriptionParser.parse(ConversationField.FIRST_IP, objectId);
            var parsedSecondIp = AlarmSourceDescriptionParser.parse(ConversationField.SECOND_IP, objectId);
            var parsedPort = AlarmSourceDescriptionParser.parse(ConversationField.PORT, objectId);
            var parsedProtocol = AlarmSourceDescriptionParser.parse(ConversationField.PROTOCOL, objectId);

            // A missing or non-numeric protocol or port, or a failed cache lookup, throws out of
            // this method into resolveObjectId's catch, so the caller then shows the raw id.
            var resolvedProtocol = ProtocolCache.getInstance().getProtocol(Integer.valueOf(parsedProtocol)).getNameOrPort();

            // The second IP is optional in a conversation id, and its absence switches the output
            // to the one-sided "with ..." wording.
            if (parsedSecondIp != null) {
                toRet = String.join("", parsedFirstIp, " <-> ", parsedSecondIp, ", ", getService(parsedPort), ", protocol ", resolvedProtocol);
            } else {
                toRet = String.join("", "with ", parsedFirstIp, ", ", getService(parsedPort), ", protocol ", resolvedProtocol);
            }
        }
        return Optional.ofNullable(toRet);
    }

    private String getAS(String objectId) {
        // The AS cache is asked to reload when empty before every lookup, while the other caches
        // here are used as they stand. AS numbers are parsed as long, whereas protocol, service
        // and QoS ids are parsed as int.
        ASCache.getInstance().reloadIfEmpty();
        return ASCache.getInstance().getAS(Long.valueOf(objectId)).toString();
    }

    private String getService(String objectId) {
        // Serves both SERVICE object ids and the port inside a conversation id.
        return ServiceCache.getInstance().getService(Integer.valueOf(objectId)).toString();
    }

    private String getDSCP(String objectId) {
        return DSCPCache.getInstance().getDscpOrUnknown(Integer.valueOf(objectId)).toString();
    }

    private String getProtocol(String objectId) {
        return ProtocolCache.getInstance().getProtocol(Integer.valueOf(objectId)).toString();
    }

    private SubnetSet getSubnetSet(String subnetSetId) {
        return SubnetSetCache.getInstance().get(Long.valueOf(subnetSetId));
    }

    private Subnet getSubnet(String subnetId) {
        return SubnetCache.getInstance().get(Long.valueOf(subnetId));
    }

    private Pattern getPattern(String patternId) {
        return PatternCache.getInstance().get(Long.valueOf(patternId));
    }

    private String getEndUserFullUsername(String scopeId) {
        return UserTranslateCache.get().getFullUsername(scopeId);
    }

    private Subdevice getInterface(String exporterId, String interfaceIndex) {
        // The exporter id is parsed as a long and the interface index as an int, matching the two
        // parts of an INTERFACE scope id.
        return ExporterInterfaceCache.get().getInterface(Long.valueOf(exporterId), Integer.valueOf(interfaceIndex));
    }

    private Device getExporterDevice(String id) {
        return ExporterInterfaceCache.get().getDevice(Long.valueOf(id));
    }

    /**
     * Keeps each failure to short warn lines, always adding the hint line. The stack trace goes
     * only to debug level.
     */
    private void silentLog(String msg, Exception e) {
        _LOGGER.warn(msg);
        _LOGGER.warn("Enable debug logging for more informations.");
        _LOGGER.debug("", e);
    }
}
