/*
 * Turns a network monitoring alarm source description into readable scope, object, object
 * description and monitor resources text. Fields are parsed with AlarmSourceDescriptionParser, and
 * the numeric ids are looked up in a MonitorDeviceCache created for this instance. The monitor
 * types, devices, subdevices and monitors found are passed to the injected ScopeResolutionStrategy
 * to be joined into text. Only the MONITOR scope type is handled for scopes and resources; other
 * types are logged and fall back to the raw id or an empty string.
 */
package rs.zendenix.icmynet.manager.event.resolver;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.event.resolver.AlarmSourceDescriptionParser.MultipleIdField;
import rs.zendenix.icmynet.manager.event.resolver.AlarmSourceDescriptionParser.TopLevelField;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.MonitorDeviceCache;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.nms.NmsAlarmScopeType;
import rs.zendenix.icmynet.model.typology.MonitorType;

public class NetworkResolutionStrategy implements ModuleResolutionStrategy {
    private final static Logger _LOGGER = LogManager.getLogger(NetworkResolutionStrategy.class);
    private ScopeResolutionStrategy strategy;
    /**
     * Created by the constructor for this instance, and every lookup in this class goes through
     * it.
     */
    private MonitorDeviceCache monitorDeviceCache;

    public NetworkResolutionStrategy(ScopeResolutionStrategy strategy) {
        this.strategy = strategy;
        monitorDeviceCache = new MonitorDeviceCache();
    }

    public void setStrategy(ScopeResolutionStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public String resolveScopeType(String srcDescr) {
        try {
            // Any strategy exception falls back to the raw parsed SCOPE_TYPE field, and an
            // exception there yields an empty string.
            return strategy.resolveScopeType(srcDescr);
        } catch (Exception e1) {
            _LOGGER.warn("Cannot resolve NetFlow scope type for : " + srcDescr);
            try {
                return AlarmSourceDescriptionParser.parse(AlarmSourceDescriptionParser.TopLevelField.SCOPE_TYPE, srcDescr);
            } catch (Exception e2) {
                return "";
            }
        }
    }

    @Override
    public String resolveScopeId(String srcDescr) {
        var scopeType = AlarmSourceDescriptionParser.parse(TopLevelField.SCOPE_TYPE, srcDescr);
        var scopeId = AlarmSourceDescriptionParser.parse(TopLevelField.SCOPE_ID, srcDescr);
        if (scopeId == null) {
            _LOGGER.warn("Couldn't resolve alarm scope for : " + srcDescr);
            return "";
        }
        if (scopeType == null) {
            _LOGGER.warn("Couldn't resolve alarm scope for : " + srcDescr);
            return scopeId;
        }

        try {
            // The comparison is exact and case-sensitive, so only "MONITOR" is resolved. Any other
            // type is thrown and caught just below, which returns the raw scope id.
            if("MONITOR".equals(scopeType)){
                // The scope id is a monitor id, and the text comes from that monitor's type rather
                // than from the monitor itself.
                return strategy.assemble(getNetworkMonitorType(scopeId));
            } else{
                throw new IllegalArgumentException("Illegal value for Network alarm scope type: "+scopeType);
            }
        } catch (Exception ex) {
            silentLog("Couldn't resolve Network alarm Scope Id for: " + srcDescr, ex);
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
        Class<NmsAlarmScopeType> objEnumClass = NmsAlarmScopeType.class;
        try {
            // Upper-casing first lets a lower- or mixed-case type such as "device" match DEVICE.
            // An unknown name is returned exactly as parsed.
            NmsAlarmScopeType objectType = Enum.valueOf(objEnumClass, parsedValue.toUpperCase());
            return objectType.getDisplayName();
        } catch (IllegalArgumentException ex) {
            _LOGGER.warn("Couldn't find Network Object enum for name: " + parsedValue);
            return parsedValue;
        }
    }

    @Override
    public String resolveObjectId(String srcDescr) {
        var objectType = AlarmSourceDescriptionParser.parse(TopLevelField.OBJECT_TYPE, srcDescr);
        var objectId = AlarmSourceDescriptionParser.parse(TopLevelField.OBJECT_ID, srcDescr);
        //Device and Component objects must have an object_id
        if (objectId == null) {
            _LOGGER.warn("Couldn't resolve alarm object for: " + srcDescr);
            return "";
        }

        //if object_type is null and object_id not, object_id is garbage
        if (objectType == null) {
            _LOGGER.warn("Couldn't resolve alarm object for: " + srcDescr);
            return objectId;
        }

        try {
            // A COMPONENT id holds two parts, the device id first and the subdevice id second. A
            // DEVICE id is a single device id, and other types keep the raw id.
            switch (NmsAlarmScopeType.valueOf(objectType.toUpperCase())) {
                case COMPONENT:
                    var firstId = AlarmSourceDescriptionParser.parse(MultipleIdField.FIRST_ID, objectId);
                    var secondId = AlarmSourceDescriptionParser.parse(MultipleIdField.SECOND_ID, objectId);
                    // The subdevice is looked up by the second part alone, without using the
                    // device id.
                    var subdevice = getNetworkSubdevice(secondId);
                    var device = getNetworkDevice(firstId);
                    return strategy.assemble(device, subdevice);
                case DEVICE:
                    return strategy.assemble(getNetworkDevice(objectId));
                default:
                    return objectId;
            }
        } catch (Exception ex) {
            silentLog("Couldn't resolve Network alarm Object Id for: " + srcDescr, ex);
            return objectId;
        }
    }

    @Override
    public String resolveObjectDescription(String srcDescr) {
        var objectType = AlarmSourceDescriptionParser.parse(TopLevelField.OBJECT_TYPE, srcDescr);
        var objectId = AlarmSourceDescriptionParser.parse(TopLevelField.OBJECT_ID, srcDescr);

        // No null checks precede the switch, so a null object type throws inside the try and gives
        // an empty description.
        try {
            switch (NmsAlarmScopeType.valueOf(objectType.toUpperCase())) {
                case COMPONENT:
                    var secondId = AlarmSourceDescriptionParser.parse(MultipleIdField.SECOND_ID, objectId);
                    // Only components have a description, and it is taken from the subdevice named
                    // by the second id part.
                    return getNetworkSubdevice(secondId).getDescription();
                default:
                    return "";
            }
        } catch (Exception ex) {
            silentLog("Couldn't resolve Network alarm Object description for: " + srcDescr, ex);
            return "";
        }
    }

    @Override
    public String resolveMonitorResources(String srcDescr) {
        var scopeType = AlarmSourceDescriptionParser.parse(TopLevelField.SCOPE_TYPE, srcDescr);
        var scopeId = AlarmSourceDescriptionParser.parse(TopLevelField.SCOPE_ID, srcDescr);
        try{
            // Needs both the exact "MONITOR" scope type and a non-empty id. If either is missing,
            // an exception is thrown, caught below and turned into an empty string.
            if("MONITOR".equals(scopeType)){
                if(null == scopeId || scopeId.isEmpty()){
                    throw new IllegalArgumentException("Illegal value for Network alarm scope id: "+scopeId);
                } else{
                    // clearMonitorsCache runs before every lookup here, while the other lookups in
                    // this class use the cache as it stands.
                    monitorDeviceCache.clearMonitorsCache();
                    // With TableScopeResolutionStrategy the result is an empty string, whatever
                    // monitor is found.
                    return strategy.assembleResources(getNetworkMonitor(scopeId));
                }
            } else{
                throw new IllegalArgumentException("Illegal value for Network alarm scope type: "+scopeType);
            }
        } catch (Exception ex){
            silentLog("Couldn't resolve Network Monitor Resources for: " + srcDescr, ex);
            return "";
        }
    }

    private MonitorType getNetworkMonitorType(String id) {
        return monitorDeviceCache.getMonitorTypeByMonitorId(Long.valueOf(id));
    }

    private Monitor getNetworkMonitor(String id){
        return monitorDeviceCache.getMonitor(Long.valueOf(id));
    }

    private Device getNetworkDevice(String id) {
        return monitorDeviceCache.getDevice(Long.valueOf(id));
    }

    private Subdevice getNetworkSubdevice(String id) {
        return monitorDeviceCache.getSubevice(Long.valueOf(id));
    }

    /**
     * When debug logging is off, only the hint line is added. When it is on, the stack trace is
     * logged at debug level instead.
     */
    private void silentLog(String msg, Exception e) {
        _LOGGER.warn(msg);
        if (!_LOGGER.isDebugEnabled()) {
            _LOGGER.warn("Enable debug logging for more informations.");
        } else {
            _LOGGER.debug("", e);
        }
    }
}
