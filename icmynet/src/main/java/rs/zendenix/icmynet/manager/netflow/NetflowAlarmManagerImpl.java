/*
 * Manages stored netflow alarm definitions through the JPA entity manager `em` and reports active
 * alarm events with native SQL. The save methods go through storeEntity;
 * persistAlarmAndOptionallyTerminateEvents first compares the incoming alarm with the stored copy
 * and, through the supplied EventManager, ends the open events raised under the old name when key
 * fields differ. Each native SQL method unwraps a JDBC connection from `em`, runs a query against
 * event_alarm_action.event, maps the rows to DTOs and closes the connection before returning. The
 * static resolve helpers turn UI node-type, view and id strings into scope types, object types,
 * scope ids, timestamps and sources. The nested StartsWith and EndsWith strategies build LIKE
 * patterns for the scope-id queries.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.helper.EventFieldResolver;
import rs.zendenix.icmynet.helper.NetflowAlarmsHelper;
import rs.zendenix.icmynet.helper.NetflowAlarmsTableHelper;
import rs.zendenix.icmynet.manager.ModuleUtils;
import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.event.EventManager;
import rs.zendenix.icmynet.model.netflow.alarm.AlarmsDTO;
import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableWrapperDTO;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarm;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmObjectType;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.structure.StructureSubnetSet;

public class NetflowAlarmManagerImpl extends AbstractManager implements NetflowAlarmManager {

    private static Logger logger = LogManager.getLogger(NetflowAlarmManagerImpl.class);

    @Override
    public NetflowAlarm saveOrUpdateAlarm(NetflowAlarm alarm) {
        // A null argument returns null without touching storage.
        if (alarm == null) return null;
        // A null id means a new entity: storeEntity runs once, and the caller's own instance is
        // returned, not storeEntity's result.
        if (alarm.getId() == null) {
            storeEntity(alarm);
        } else {
            // For an existing alarm, the entity returned by the first storeEntity gets the include
            // and exclude ids, scope id and users copied from the argument, and is then stored
            // again; the second result is returned.
            NetflowAlarm existing = storeEntity(alarm);
            existing.setExcludedObjectIds(alarm.getExcludedObjectIds());
            existing.setIncludedObjectIds(alarm.getIncludedObjectIds());
            existing.setScopeId(alarm.getScopeId());
            existing.setUsers(alarm.getUsers());
            alarm = storeEntity(existing);
        }
        return alarm;
    }


    @Override
    public void closeAllActiveEventsForAlarmName(String alarmName, EventManager eventManager) {
        // Loads every active event of the module registered under "netflow". Each event whose
        // activator description exactly equals alarmName (case-sensitive String.equals) gets the
        // current time as its end time and is saved separately.
        eventManager.findAllActiveEventsForModule(ModuleUtils.moduleMap.get("netflow"))
                .stream()
                .filter(event -> event.getActivatorDescription().equals(alarmName))
                .peek(event -> event.setEndTime(new Date()))
                .forEach(eventManager::saveEvent);

    }

    @Override
    public NetflowAlarm persistAlarmAndOptionallyTerminateEvents(NetflowAlarm alarm, EventManager eventManager) {
        if (alarm == null) return null;
        if (alarm.getId() == null) {
            storeEntity(alarm);
        } else {

            // The stored version is loaded so the incoming values can be compared with it; if no
            // row exists for the id, no events are closed and storing continues.
            NetflowAlarm existing = em.find(NetflowAlarm.class, alarm.getId());

            // When a stored copy exists, the incoming alarm must have a non-null name, because
            // equals is called on it.
            final boolean nameChanged = existing != null && !alarm.getName().equals(existing.getName());

            // Events are matched to alarms by name, so any change in name, scope, object type or
            // included or excluded ids ends the open events raised under the stored name. For
            // example, renaming "A" to "B" closes the open events whose activator description is
            // "A".
            if (existing != null && (nameChanged || scopeChanged(alarm, existing) || objectTypeChanged(alarm, existing) || includeObjectsChanged(alarm, existing) || excludeObjectsChanged(alarm, existing))) {
                closeAllActiveEventsForAlarmName(existing.getName(), eventManager);
            }

            existing = storeEntity(alarm);

            existing.setExcludedObjectIds(alarm.getExcludedObjectIds());
            existing.setIncludedObjectIds(alarm.getIncludedObjectIds());
            existing.setScopeId(alarm.getScopeId());
            existing.setUsers(alarm.getUsers());
            alarm = storeEntity(existing);
        }
        return alarm;
    }

    /**
     * Null-safe comparison: a null incoming list counts as changed only when the stored list is
     * non-null; otherwise the collection's equals decides.
     */
    private boolean includeObjectsChanged(NetflowAlarm alarm, NetflowAlarm existing) {
        if (alarm.getIncludedObjectIds() == null) {
            return existing.getIncludedObjectIds() != null;
        } else {
            return !alarm.getIncludedObjectIds().equals(existing.getIncludedObjectIds());
        }
    }

    /**
     * Same null-safe rule as includeObjectsChanged, applied to the excluded ids.
     */
    private boolean excludeObjectsChanged(NetflowAlarm alarm, NetflowAlarm existing) {
        if (alarm.getExcludedObjectIds() == null) {
            return existing.getExcludedObjectIds() != null;
        } else {
            return !alarm.getExcludedObjectIds().equals(existing.getExcludedObjectIds());
        }
    }

    /**
     * The incoming alarm must have a non-null object type.
     */
    private boolean objectTypeChanged(NetflowAlarm alarm, NetflowAlarm existing) {
        return !alarm.getObjectType().equals(existing.getObjectType());
    }

    private boolean scopeChanged(NetflowAlarm alarm, NetflowAlarm existing) {
        // Scope type is compared with equals, so the incoming type must be non-null; scope id uses
        // the null-safe rule, so two null ids with the same type give false.
        final boolean scopeTypeChanged = !alarm.getScopeType().equals(existing.getScopeType());

        boolean scopeIdChanged = false;
        if (alarm.getScopeId() == null) {
            scopeIdChanged = existing.getScopeId() != null;
        } else {
            scopeIdChanged = !alarm.getScopeId().equals(existing.getScopeId());
        }
        return scopeTypeChanged || scopeIdChanged;
    }

    @Override
    public void removeAlarm(Long id) {
        // An unknown id raises EntityNotFoundException instead of being ignored, so deleteEntity
        // only ever gets a loaded entity.
        NetflowAlarm alarm = em.find(NetflowAlarm.class, id);
        if (alarm == null) {
            throw new EntityNotFoundException("NetflowAlarm with ID " + id + " does not exist.");
        }
        deleteEntity(alarm);
    }

    @Override
    public List<NetflowAlarm> getAllAlarms() {
        // Any failure is logged and an empty list is returned, so callers see an error as "no
        // alarms".
        try {
            return em.createNamedQuery("NetflowAlarm.getAll", NetflowAlarm.class)
                    .getResultList();
        } catch (Exception e) {
            logger.error("Error", e);
        }
        return new ArrayList<NetflowAlarm>();
    }

    /**
     * Appends "-%" so a LIKE matches ids that start with the scope id and a hyphen: "10" becomes
     * "10-%", which matches "10-3".
     */
    public static class StartsWith implements ScopeIdExtensionStrategy {
        @Override
        public String extend(String scopeId) {
            return scopeId + "-%";
        }
    }

    /**
     * Prepends "%-" so a LIKE matches ids that end with a hyphen and the scope id: "3" becomes
     * "%-3", which matches "10-3".
     */
    public static class EndsWith implements ScopeIdExtensionStrategy {
        @Override
        public String extend(String scopeId) {
            return "%-" + scopeId;
        }
    }

    @Override
    public Optional<NetflowAlarm> findAlarmByName(String alarmName) {
        try {
            // No row gives an empty Optional without logging. Any other exception, such as
            // NonUniqueResultException when several alarms share the name, is logged as a warning
            // and also gives an empty Optional.
            NetflowAlarm result = em.createNamedQuery("NetflowAlarm.getForName", NetflowAlarm.class).setParameter("alarmName", alarmName).getSingleResult();
            return Optional.ofNullable(result);
        } catch (Exception e) {
            if (!(e instanceof NoResultException)) logger.warn(e.getMessage(), e);
            return Optional.empty();
        }
    }

    @Override
    public List<AlarmsDTO> getAllAlarmsNativeSql(String nodeFirstID, String nodeSecondId, String nodeType, String timeframeStart, String timeframeEnd, String interfaceSNMP) {
        // resolveIDs combines the node ids into the scope-id form, and resolveScopeType maps the
        // node type to a scope type name, or "" when the type is unknown.
        String resolvedScopeID = NetflowAlarmManagerImpl.resolveIDs(nodeFirstID, nodeSecondId, nodeType, interfaceSNMP);

        String resolvedScopeType = resolveScopeType(nodeType);

        List<String> sourceDescriptions = NetflowAlarmsHelper.getSourceDescriptionForSearch(nodeType, resolvedScopeID, nodeFirstID, nodeSecondId, interfaceSNMP, resolvedScopeType);
        // A node type without source descriptions matches no event.
        if (sourceDescriptions.isEmpty()) {
            return new ArrayList<AlarmsDTO>();
        }

        // The returned clause is written straight into the query text; no parameters are bound on
        // this statement.
        String sourceDescriptionsSqlClause = NetflowAlarmsHelper.getNativeSqlForSourceDescriptions(sourceDescriptions);

        //get active alarms
		String query = "SELECT al.level, COUNT(*) AS alarm_count\r\n"
                + "FROM (SELECT time_start, activator_desc, source_desc from event_alarm_action.event\r\n"
                + "WHERE time_end IS NULL \r\n"
                + "	AND ("+ sourceDescriptionsSqlClause + ") ) ev\r\n"
                + "INNER JOIN netflow_conf.alarm al\r\n"
                + "ON al.name = ev.activator_desc\r\n"
                + "GROUP BY al.level";



        // The query counts active events (time_end IS NULL) whose source description matches the
        // clause, joins them to alarm definitions by name to get the level, and groups the counts
        // per level.
        Connection connection = em.unwrap(java.sql.Connection.class);
        PreparedStatement preparedStatement;
        ResultSet rs1 = null;
        try {
            // If prepare or execute fails, the error is logged and rs1 stays null, so the loop is
            // skipped and an empty list is returned.
            preparedStatement = connection.prepareStatement(query);
            rs1 = preparedStatement.executeQuery();
        } catch (SQLException e) {
            logger.error(e);
        }

        List<AlarmsDTO> allActiveAlarmEvents = new ArrayList<AlarmsDTO>();
        try {
            while (rs1 != null && rs1.next()) {
                AlarmsDTO o = new AlarmsDTO();
                o.setLevel(rs1.getInt("level"));
                o.setCount(rs1.getInt("alarm_count"));
                // Every DTO carries the same source description list that was used for the search.
                o.setSourceDescriptions(sourceDescriptions);

                allActiveAlarmEvents.add(o);
            }
        } catch (SQLException e) {
            logger.error(e);
        }

        try {
            connection.close();
        } catch (SQLException e) {
            logger.error(e);
        }

        return allActiveAlarmEvents;
    }

    /**
     * Gets the active alarms for the given scope, split into specific and total alarms.
     */
    @Override
    public AlarmsTableWrapperDTO getTableAlarmsNativeSql(String nodeFirstId, String nodeSecondId, String nodeType, String view, String timeframeStart, String timeframeEnd, String interfaceSNMP, String patternsTab) {

        NetflowAlarmsTableHelper helper = new NetflowAlarmsTableHelper(nodeFirstId, nodeSecondId, nodeType, view, patternsTab);

        // Calling this method to init the fields - Should be called before createSpecificSourceDescription !!!
        helper.prepareSubnets();
        // The subnet set is read only after prepareSubnets has filled it. It is used again for the
        // specific pattern, for building each normal DTO and for the search descriptions.
        StructureSubnetSet subnetSet = helper.getSubnetSet();
        // Calling this method to init the fields - should be called before this method createSpecificSourceDescription !!!
        helper.prepareEndUsers();

        //the context for specific source description
        String specificSourceDescriptionPattern = EventFieldResolver.createSpecificSourceDescription(nodeType, view, nodeFirstId, nodeSecondId, interfaceSNMP, subnetSet, patternsTab);

        //the context for total source description
        String totalSourceDescription = EventFieldResolver.createTotalSourceDescription(nodeType, view, nodeFirstId, nodeSecondId, interfaceSNMP);


        /**
         * We get the alarms that are specific for our scope
         * and the total alarms that are for the upper scope
         */
        String query = "SELECT *" +
                "FROM  (SELECT level, activator_cond, source_desc, time_start, time_end, 'false'::boolean AS is_total FROM event_alarm_action.event WHERE source_desc LIKE ? " +
                " AND id_cip_sys_module = ? " +
                " AND time_end IS NULL UNION ALL" +
                "	SELECT level, activator_cond, source_desc, time_start, time_end, 'true'::boolean AS is_total FROM event_alarm_action.event WHERE source_desc LIKE ? " +
                " AND id_cip_sys_module = ? " +
                "AND time_end IS NULL" +
                ") tbl ORDER BY time_start DESC";


        // The query has two LIKE-filtered branches over active netflow-module events, flagged
        // is_total false and true. UNION ALL means an event that matches both patterns appears in
        // both lists. Rows are sorted newest first.
        Connection connection = em.unwrap(java.sql.Connection.class);
        PreparedStatement preparedStatement = null;
        ResultSet rs1 = null;
        try {
            // Placeholder order: specific pattern, module id, total pattern, module id.
            int index = 1;
            preparedStatement = connection.prepareStatement(query);
            preparedStatement.setString(index++, specificSourceDescriptionPattern);
            preparedStatement.setInt(index++, ModuleUtils.moduleMap.get("netflow").getId());
            preparedStatement.setString(index++, totalSourceDescription);
            preparedStatement.setInt(index++, ModuleUtils.moduleMap.get("netflow").getId());
            // On failure the error is logged and rs1 stays null, so both lists stay empty and the
            // wrapper is built from empty lists.
            rs1 = preparedStatement.executeQuery();
        } catch (SQLException e) {
            logger.error("", e);
        }


        AlarmsTableWrapperDTO retObject = new AlarmsTableWrapperDTO();

        List<AlarmsTableDTO> totalAlarmEvents = new ArrayList<AlarmsTableDTO>();
        List<AlarmsTableDTO> specificAlarmEvents = new ArrayList<AlarmsTableDTO>();
        try {

            while (rs1 != null && rs1.next()) {
                int level = rs1.getInt("level");
                String activatorCond = rs1.getString("activator_cond");
                String originalSourceDescription = rs1.getString("source_desc");
                String sourceDescription = originalSourceDescription; //we need it to parse, we keep originalSourceDescription if we need to use the sourceDescription to find something
                // is_total comes from the query branch that produced the row.
                boolean isTotalAlarm = rs1.getBoolean("is_total"); //coming from the SQL condition


                // The parsed value builds the normal DTO, while the unparsed original is stored on
                // every DTO.
                sourceDescription = EventFieldResolver.parseSourceDescription(sourceDescription, specificSourceDescriptionPattern, nodeType, view, nodeFirstId); //we share this for total and no-total alarms, and for ALL views (interface, patterns, exporters, etc)

                AlarmsTableDTO o;
                // Total rows all get the same generic DTO; normal rows are built from node type,
                // view, the parsed and original descriptions, the subnet set and the patterns tab.
                if (isTotalAlarm) { //TOTAL event
                    o = AlarmsTableDTO.createTotalDTO();
                } else {
                    //NORMAL event
                    o = AlarmsTableDTO.createDTO(nodeType, view, sourceDescription, originalSourceDescription, subnetSet, patternsTab);

                }

                o.setLevel(level);
                o.setActivatorCond(activatorCond);
                // The query only selects rows with time_end IS NULL, so this is true for every
                // returned row.
                o.setIsActive((rs1.getString("time_end") == null));
                o.setOriginalSourceDescription(originalSourceDescription);


                // Rows the helper rejects are dropped from both lists.
                if (helper.shouldIncludeAlarmInTheList(o)) { //filter out unnecessary fields
                    if (isTotalAlarm) {
                        totalAlarmEvents.add(o);
                    } else {
                        specificAlarmEvents.add(o);
                    }
                }

            }
        } catch (SQLException e) {
            logger.error("", e);
        }

        // The connection is closed first, then the result set, then the statement if it is still
        // open.
        try {
            connection.close();
        } catch (Exception e) {
            logger.warn("Error closing connection", e);
        }
        try {
            if (rs1 != null) {
                rs1.close();
            }
        } catch (SQLException e) {
            logger.warn("Error closing result set", e);
        }
        try { // Prepared statement is automatically closed by the connection, but just in case there is an exception
            if (preparedStatement != null && !preparedStatement.isClosed()) {
                preparedStatement.close();
            }
        } catch (SQLException ignored) {
        }

        // filterAlarms is called with the flag false and returns a new wrapper; retObject serves
        // only as the receiver, and the returned wrapper is what the helper steps change and
        // return.
        AlarmsTableWrapperDTO retWrapper = retObject.filterAlarms(totalAlarmEvents, specificAlarmEvents, false); //method in wrapper
        // The manager itself is passed in so the helper can run its own lookups, along with the
        // timeframe bounds and interface.
        helper.additionalFiltering(this, retWrapper, timeframeStart, timeframeEnd, interfaceSNMP); //MUST be called before set source-description for search
        helper.setSourceDescriptionForSearch(retWrapper, nodeType, view, nodeFirstId, nodeSecondId, interfaceSNMP, subnetSet, patternsTab);
        helper.closeHelper(); //there might be a connection to be closed
        return (retWrapper);
    }

    /**
     * Maps a UI node type to a scope type name: "subnetsets" gives "SET"; "allUsers", "domain" and
     * "usermappings" give "USER"; unknown types give "". A null nodeType makes the switch throw
     * NullPointerException.
     */
    public static String resolveScopeType(String nodeType) {
        String scopeType = "";
        switch (nodeType) {
            case "exporters":
                scopeType = "EXPORTER";
                break;
            case "interfaces":
                scopeType = "INTERFACE";
                break;
            case "patterns":
                scopeType = "PATTERN";
                break;
            case "subnets":
                scopeType = "SUBNET";
                break;
            case "subnetsets":
                scopeType = "SET";
                break;
            case "allUsers":
            case "domain":
            case "usermappings":
                scopeType = "USER";
                break;
        }
        return scopeType;
    }

    @Override
    public List<AlarmsDTO> getAllDashboardAlarms() {

        //Get active alarms per level
        String query = "SELECT level, COUNT(*) AS alarm_count " + "FROM event_alarm_action.event ev " + "WHERE time_end IS NULL GROUP BY level;";


        // Unlike getAllAlarmsNativeSql, this count has no module or source filter and no join; it
        // counts every active event per level.
        Connection connection = em.unwrap(Connection.class);
        ResultSet rs1 = null;
        List<AlarmsDTO> activeAlarms = new ArrayList<>();
        // Use try-with-resources for proper resource management
        try {
            // try-with-resources closes the statement. The finally block closes the result set and
            // connection even after an error, and rows read before a mid-loop SQLException stay in
            // the list.
            try (PreparedStatement preparedStatement = connection.prepareStatement(query)) {
                rs1 = preparedStatement.executeQuery();
                // Process the result set
                while (rs1.next()) {
                    AlarmsDTO o = new AlarmsDTO();
                    o.setLevel(rs1.getInt("level"));
                    o.setCount(rs1.getInt("alarm_count"));
                    activeAlarms.add(o);
                }
            }
        } catch (SQLException e) {
            logger.error("Error fetching active alarms", e);
        } finally {
            // Close resources
            try {
                if (rs1 != null) {
                    rs1.close();
                }
                connection.close();
            } catch (SQLException e) {
                logger.warn("Error closing connection", e);
            }
        }
        return activeAlarms;
    }

    /**
     * Like resolveScopeType, but the view refines two cases: "exporters" with view "interface"
     * gives INTERFACE, and "allExportersAndInterfaces" gives EXPORTER only for view "allExporters"
     * and INTERFACE otherwise. view must be non-null for those two node types.
     */
    public static String resolveScopeTypeWithView(String nodeType, String view) {
        String scopeType = "";
        switch (nodeType) {
            case "exporters":
                if (view.equals("interface")) {
                    scopeType = "INTERFACE";
                } else {
                    scopeType = "EXPORTER";
                }
                break;
            case "interfaces":
                scopeType = "INTERFACE";
                break;
            case "patterns":
                scopeType = "PATTERN";
                break;
            case "subnets":
                scopeType = "SUBNET";
                break;
            case "subnetsets":
                scopeType = "SET";
                break;
            case "allUsers":
            case "domain":
            case "usermappings":
                scopeType = "USER";
                break;
            case "allExportersAndInterfaces":
                if (view.equals("allExporters")) {
                    scopeType = "EXPORTER";
                } else {
                    scopeType = "INTERFACE";
                }
                break;
        }
        return scopeType;
    }

    /**
     * Both aggregated views map to "TOTAL"; unknown views give "", and a null view throws
     * NullPointerException.
     */
    public static String resolveObjectType(String view) {
        String objectType = "";
        switch (view) {
            case "allExporters":
            case "allInterfaces":
                objectType = "TOTAL";
                break;
            case "host":
                objectType = "HOST";
                break;
            case "service":
                objectType = "SERVICE";
                break;
            case "conversation":
                objectType = "CONVERSATION";
                break;
            case "protocol":
                objectType = "PROTOCOL";
                break;
            case "qos":
                objectType = "QOS";
                break;
            case "as":
                objectType = "AS";
                break;
        }
        return objectType;
    }

    /**
     * A null nodeFirstId gives null whatever the type; otherwise nodeType must be non-null.
     * Examples with first "5": interfaces with SNMP "12" give "5-12"; subnets with second "3" give
     * "3-5", with the second id placed first; other types with second "2" give "5-2", and with a
     * null or empty second id give "5".
     */
    public static String resolveIDs(String nodeFirstId, String nodeSecondId, String nodeType, String interfaceSNMP) {
        String scopeID = "";
        if (nodeFirstId == null) {
            scopeID = null;
        } else if (nodeType.equalsIgnoreCase("interfaces")) {
            scopeID = nodeFirstId + "-" + interfaceSNMP;
        } else if (nodeType.equalsIgnoreCase("subnets") || nodeType.equalsIgnoreCase("subnetsets")) {
            scopeID = nodeSecondId + "-" + nodeFirstId;
        } else {
            if (nodeSecondId != null && !nodeSecondId.equals("")) {
                scopeID = nodeFirstId + "-" + nodeSecondId;
            } else {
                scopeID = nodeFirstId;
            }
        }
        return scopeID;
    }

    /**
     * Converts epoch milliseconds to wall-clock time in the JVM default zone and formats it with a
     * 24-hour clock, dropping the milliseconds. A null argument throws on unboxing.
     */
    public static String resolveTimeFrame(Long timeframe) {
        LocalDateTime resolvedTimeframe = Instant.ofEpochMilli(timeframe).atZone(ZoneId.systemDefault()).toLocalDateTime();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String formatedTimeframe = resolvedTimeframe.format(format);
        return formatedTimeframe;
    }

    /**
     * Returns the text between the first "(" and the next ")": "abc(src)x" gives "src". The input
     * must contain "(", otherwise parts[1] throws ArrayIndexOutOfBoundsException.
     */
    public static String resolveSource(String sourceDescription) {
        String[] parts = sourceDescription.split("\\(");
        String[] parts1 = parts[1].split("\\)");
        String source = parts1[0];
        return source;
    }

    @Override
    public NetflowAlarm getAlarmForNameAndMessage(String name, String message) {
        // Both not-found and duplicate results are logged as warnings and return null; any other
        // exception propagates.
        try {
            return em.createNamedQuery("NetflowAlarm.getForNameAndMessage", NetflowAlarm.class)
                    .setParameter("name", name)
                    .setParameter("msg", message)
                    .getSingleResult();
        } catch (NoResultException e) {
            logger.warn("Alarm " + name + " [" + message + "] was not found");
        } catch (NonUniqueResultException e) {
            logger.warn("Multiple alarms " + name + " [" + message + "] exist!");
        }
        return null;
    }

    @Override
    public List<NetflowAlarm> getVolumeAlarms() {
        try {
            // Like getAllAlarms, any failure is logged and an empty list is returned.
            return em.createNamedQuery("NetflowAlarm.getVolumeAlarms", NetflowAlarm.class).getResultList();
        } catch (Exception e) {
            logger.error("Error", e);
        }
        return new ArrayList<NetflowAlarm>();
    }

    @Override
    public List<NetflowAlarm> getThroughputAlarms() {
        try {
            return em.createNamedQuery("NetflowAlarm.getThroughputAlarms", NetflowAlarm.class).getResultList();
        } catch (Exception e) {
            logger.error("Error", e);
        }
        return new ArrayList<NetflowAlarm>();
    }


    @Override
    public List<NetflowAlarm> getAlarmsForScope(NetflowAlarmScopeType scopeType, String scopeId) {
        // Unlike the list getters above, these scope queries do not catch exceptions.
        return em.createNamedQuery("NetflowAlarm.getForScope", NetflowAlarm.class)
                .setParameter("scopeType", scopeType)
                .setParameter("scopeId", scopeId)
                .getResultList();
    }

    @Override
    public List<NetflowAlarm> getAlarmsForScopeNullable(NetflowAlarmScopeType scopeType, String scopeId) {
        return em.createNamedQuery("NetflowAlarm.getForScopeNullable", NetflowAlarm.class)
                .setParameter("scopeType", scopeType)
                .setParameter("scopeId", scopeId)
                .getResultList();
    }

    @Override
    public List<NetflowAlarm> getAlarmsForScopeTypeAndScopePart(NetflowAlarmScopeType scopeType, String firstScopeId) {
        // Appending "%" binds a prefix pattern: "10" is passed as "10%".
        return em.createNamedQuery("NetflowAlarm.getForScopeTypeAndScopePart", NetflowAlarm.class)
                .setParameter("scopeType", scopeType)
                .setParameter("scopeId", firstScopeId + "%")
                .getResultList();
    }

    @Override
    public List<NetflowAlarm> getAlarmsForScopeIdOrAnyScopeIdAndScopeTypeList(List<NetflowAlarmScopeType> acceptableScopeTypes, String scopeId, ScopeIdExtensionStrategy extensionStrategy, boolean includeAnyScope) {
        String queryToUse;
        // includeAnyScope only picks the named query. Both bind the exact id, the strategy's
        // extended pattern and the type list, so extensionStrategy must be non-null. For example,
        // StartsWith with "10" binds "10" and "10-%".
        if (includeAnyScope) {
            queryToUse = "NetflowAlarm.getForScopeIdOrAnyAndScopeTypeList";
        } else {
            queryToUse = "NetflowAlarm.getForScopeIdAndScopeTypeList";
        }
        return em.createNamedQuery(queryToUse, NetflowAlarm.class)
                .setParameter("exactScopeId", scopeId)
                .setParameter("extendedScopeId", extensionStrategy.extend(scopeId))
                .setParameter("acceptableScopeTypes", acceptableScopeTypes)
                .getResultList();
    }

    @Override
    public List<NetflowAlarm> getAlarmsForScopeAndObject(NetflowAlarmScopeType scopeType, String scopeId, NetflowAlarmObjectType objectType) {
        return em.createNamedQuery("NetflowAlarm.getForScopeAndObject", NetflowAlarm.class)
                .setParameter("scopeType", scopeType)
                .setParameter("scopeId", scopeId)
                .setParameter("objectType", objectType)
                .getResultList();
    }
}
