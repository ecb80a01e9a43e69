/*
 * Saves a device or a single subdevice, with its subdevice tree, monitors, resources, properties,
 * device type links and SNMP policy links, through plain JDBC on the connection behind a JPA
 * EntityManager. It also deletes devices or subdevices together with their alarms, alarm events
 * and favorites. A caller sets the EntityManager, may queue removed items through the remove and
 * delete methods, and then calls a store or delete method, which runs as one transaction. Storing
 * first deletes the queued rows, then sorts the object tree into insert and update lists by
 * whether each object has an id, runs the updates, and runs the inserts parents first so generated
 * ids are set on the objects before children read them. The queues, the target entity and the
 * current statement are instance fields shared by the helpers, and clear() empties the queues
 * after every store or delete, so queued removals apply only to the next call.
 */
package rs.zendenix.icmynet.manager.device;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.DeviceUtils;
import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.core.policy.SnmpPolicy;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.DeviceProperty;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Resource;
import rs.zendenix.icmynet.model.device.ResourceComposite;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.device.UserResource;
import rs.zendenix.icmynet.model.typology.DeviceType;

/**
 * Keeps per-call state in fields, so one instance serves one store or delete at a time and is
 * reusable afterwards because each call ends with clear().
 */
public class NativeSqlDeviceWriter {
	
	private static Logger logger = LogManager.getLogger(NativeSqlDeviceWriter.class);
	
	/**
	 * Unwrapped from the EntityManager in setEm; store and delete switch its autocommit off and
	 * commit or roll back on it themselves.
	 */
	private Connection connection;
	/**
	 * Statement currently in use; the prepare*Statement helpers and prepareIpAddresses bind
	 * parameters onto whatever was last assigned here, so the matching SQL must be prepared first,
	 * and the error handlers close it on failure.
	 */
	private PreparedStatement statement;
	
	/**
	 * Target of the current storeDevice call, null otherwise; most branches of deleteMissingItems,
	 * prepareForStore, insertNew and prepareIpAddresses test it to choose device or subdevice
	 * handling.
	 */
	private Device device;
	/**
	 * Target of the current storeSubdevice call; used when device is null, and to find the owning
	 * device when building alarm scope ids.
	 */
	private Subdevice subdevice;

	// deleted items
	private List<Long> deleteDeviceTypes = new ArrayList<Long>();
	private List<Long> deleteResources;
	private List<Long> deleteCompositeResources;
	private List<Long> deleteProperties = new ArrayList<Long>();
	private List<Long> deleteMonitors;
	/**
	 * Filled by removeSubdevice, children before their parents.
	 */
	private List<Long> deleteSubdevices;
	/**
	 * Index of each queued subdevice, at the same position as its id in deleteSubdevices.
	 */
	private List<String> deleteSubdeviceIndexes;
	
	// inserted items
	private List<DeviceProperty> insertProperties;
	/**
	 * New resources; after the batch insert their generated ids are set back on them by position.
	 */
	private List<Resource> insertResources;
	private List<ResourceComposite> insertCompositeResources;
	private List<Monitor> insertMonitors;
	private List<Subdevice> insertSubdevices;
	/**
	 * Type ids linked to the device but not yet present in typology.device_device_type.
	 */
	private List<Long> insertDeviceTypes;
	/**
	 * Every current SNMP policy of the device; deleteMissingItems drops all of the device's policy
	 * links, so all are inserted again.
	 */
	private List<SnmpPolicy> insertSnmpPolicies;
	
	// updated items
	private List<DeviceProperty> updateProperties;
	private List<Resource> updateResources;
	private List<ResourceComposite> updateCompositeResources;
	private List<Monitor> updateMonitors;
	private List<Subdevice> updateSubdevices;
	/**
	 * Subdevices whose parent had no id during preparation; their id_parent is written in a second
	 * pass after the parent has been inserted.
	 */
	private List<Subdevice> updateSubdeviceParentRelations;
	
	/**
	 * Chooses the parameter layout the prepare*Statement helpers bind: UPDATE binds the written
	 * columns plus the row ids last, INSERT binds every inserted column.
	 */
	private static enum QueryType {
		INSERT,
		UPDATE
	}
	
	/**
	 * Starts with every queue empty; there is no connection until setEm is called.
	 */
	public NativeSqlDeviceWriter() {		
		deleteResources = new ArrayList<Long>();
		deleteMonitors = new ArrayList<Long>();
		deleteSubdevices = new ArrayList<Long>();
		deleteSubdeviceIndexes = new ArrayList<String>();
		deleteCompositeResources = new ArrayList<Long>();
		insertDeviceTypes = new ArrayList<Long>();
		insertSnmpPolicies = new ArrayList<SnmpPolicy>();
		insertProperties = new ArrayList<DeviceProperty>();
		insertResources = new ArrayList<Resource>();
		insertCompositeResources = new ArrayList<ResourceComposite>();
		insertMonitors = new ArrayList<Monitor>();
		insertSubdevices = new ArrayList<Subdevice>();
		updateProperties = new ArrayList<DeviceProperty>();
		updateResources = new ArrayList<Resource>();
		updateCompositeResources = new ArrayList<ResourceComposite>();
		updateMonitors = new ArrayList<Monitor>();
		updateSubdevices = new ArrayList<Subdevice>();
		updateSubdeviceParentRelations = new ArrayList<Subdevice>();
	}
	
	/**
	 * A null argument leaves any earlier connection in place. Must be called before any store or
	 * delete, which use the connection directly.
	 */
	public void setEm(EntityManager em) {
		if (em != null) {
			this.connection = em.unwrap(Connection.class);
		}
	}
	
	/**
	 * A device with no id is inserted and gets its generated id; the same object is returned with
	 * ids set on it and on its new children.
	 */
	public CoreEntity storeDevice(final Device device) {
		this.device = device;
		return storeEntity(device);
	}
	
	/**
	 * Stores one subdevice and its descendants; the device row and its properties, types and SNMP
	 * links are not written.
	 */
	public CoreEntity storeSubdevice(final Subdevice subdevice) {
		this.subdevice = subdevice;
		return storeEntity(subdevice);
	}
	
	/**
	 * Runs delete, prepare, update and insert steps and commits once. Updates run before inserts;
	 * inserts go parent first: device, subdevices, parent links, monitors, resources, composites,
	 * IP addresses.
	 */
	private CoreEntity storeEntity(final CoreEntity entity) {
		
		try {
			
			// With autocommit off every following statement belongs to one unit that the catch
			// block can roll back.
			connection.setAutoCommit(false);
			
			long totalTime = System.currentTimeMillis();
			long partTime = System.currentTimeMillis();
			
			// Queued deletions apply only to an entity already stored; for a new entity they are
			// discarded by clear() in the finally block.
			if (entity.getId() != null) {
				deleteMissingItems();
				logger.debug("delete missing items: " + (System.currentTimeMillis()-partTime) + "ms");
				partTime = System.currentTimeMillis();
			}
			
			prepareForStore();
			logger.debug("prepare for store: " + (System.currentTimeMillis()-partTime) + "ms");
			partTime = System.currentTimeMillis();
			
			updateExisting();
			logger.debug("update old items: " + (System.currentTimeMillis()-partTime) + "ms");
			partTime = System.currentTimeMillis();
			
			insertNew();
			logger.debug("insert new items: " + (System.currentTimeMillis()-partTime) + "ms");
			
			connection.commit();
			logger.debug("commit: " + (System.currentTimeMillis()-partTime) + "ms");
			
			logger.debug("       + NATIVE total store time: " + (System.currentTimeMillis()-totalTime)+ "ms");
			
			return entity;
			
		} catch (SQLException e) {
			try {
				connection.rollback();
			} catch (SQLException e1) {
				logger.fatal("mpuko rollback", e1);
			}
			try {
				statement.close();
			} catch (SQLException e1) {
				logger.fatal("mpuko statement.close()", e1);
			}
			throw new PersistenceException(e);
			
		} finally {
			// Runs on success and failure alike, so the next call starts with empty queues.
			clear();
		}
	}
	
	/**
	 * Removes the device row along with the alarms, events and favorites that refer to it or its
	 * interfaces.
	 */
	public void deleteDevice(final Device device) {
		deleteEntity(device);
	}
	
	/**
	 * Removes the subdevice row along with its alarms, events and favorites.
	 */
	public void deleteSubdevice(final Subdevice subdevice) {
		deleteEntity(subdevice);
	}
	
	/**
	 * Builds the delete statements for the entity's type, runs the dependent cleanups, then
	 * deletes the row, all in one transaction.
	 */
	private void deleteEntity(final CoreEntity entity) {
		
		try {
			
			connection.setAutoCommit(false);
			
			// The IllegalArgumentException is not a SQLException, so it skips the rollback handler
			// and goes straight to the finally block.
			if (entity.getId() == null) {
				throw new IllegalArgumentException("Entity " + entity + " is not persisted, it cannot be deleted!");
			}
			
			String sqlDelete = null;
			String sqlDeleteNetFlowAlarms = null;
			String sqlDeleteNmsAlarms = null;
			String sqldeleteNMSDeviceAlarmEvents = null;
			String sqldeleteNMSSubdeviceAlarmEvents = null;
			// bound as a parameter of the subdevice alarm queries
			String subdeviceScopeId = null;
			
			// For device 42, NetFlow alarms with EXPORTER scope id "42" or INTERFACE scope ids
			// starting "42-" go, NMS alarms with DEVICE "42" or COMPONENT "42-…", and events whose
			// source_desc ends in "Device(42)" or contains "Component(42-".
			if (entity instanceof Device) {
				sqlDelete = "DELETE FROM device.device WHERE id_device = " + entity.getId().toString();
				sqlDeleteNetFlowAlarms = 
					"DELETE FROM netflow_conf.alarm WHERE " +
					"(scopetype = 'EXPORTER' AND scopeid = '" + entity.getId().toString() + "') " +
					"OR (scopetype = 'INTERFACE' AND scopeid LIKE '" + entity.getId().toString() + "-%')";
				sqlDeleteNmsAlarms = 
					"DELETE FROM nms_conf.alarm WHERE " +
					"(scopetype = 'DEVICE' AND scopeid = '" + entity.getId().toString() + "') " +
					"OR (scopetype = 'COMPONENT' AND scopeid LIKE '" + entity.getId().toString() + "-%')";
				sqldeleteNMSDeviceAlarmEvents = "DELETE FROM event_alarm_action.event "+
						"where source_desc LIKE '%Device("+entity.getId().toString()+")'";
				sqldeleteNMSSubdeviceAlarmEvents = "DELETE FROM event_alarm_action.event "+
											"where source_desc LIKE '%Component("+entity.getId().toString()+"-%'";
			} else {
				// Alarms are matched on scope id "<deviceId>-<index>", e.g. device 42 and index
				// "3" give "42-3"; events on source_desc ending in
				// "Component(<deviceId>-<subdeviceId>)". With no parent device none of these are
				// built, and only favorites and the row are deleted.
				sqlDelete = "DELETE FROM device.subdevice WHERE id_subdevice = " + entity.getId().toString();
				Subdevice subdevice = (Subdevice)entity;
				Device parent = subdevice.getDevice();
				if(parent != null) {
					subdeviceScopeId = parent.getId().toString() + "-" + subdevice.getIndex().toString();
					sqlDeleteNetFlowAlarms = 
							"DELETE FROM netflow_conf.alarm WHERE scopetype = 'INTERFACE' "+
													"AND scopeid  = ?";
					sqlDeleteNmsAlarms = 
							"DELETE FROM nms_conf.alarm WHERE scopetype = 'COMPONENT' "+
													"AND scopeid  = ?";
					sqldeleteNMSSubdeviceAlarmEvents = "DELETE FROM event_alarm_action.event "+
							"where source_desc LIKE '%Component("+parent.getId().toString()+"-"+entity.getId().toString()+")'";
				}
			}
			
			// Null queries are skipped; the scope id is bound only for the parameterized subdevice
			// queries, the device queries have no parameter.
			if (sqlDeleteNetFlowAlarms != null) {
				logger.info("Deleting NetFlow alarms");
				statement = connection.prepareStatement(sqlDeleteNetFlowAlarms);
				if (subdeviceScopeId != null) {
					statement.setString(1, subdeviceScopeId);
				}
				statement.execute();
				statement.close();
			}
			
			if (sqlDeleteNmsAlarms != null) {
				logger.info("Deleting NMS alarms");
				statement = connection.prepareStatement(sqlDeleteNmsAlarms);
				if (subdeviceScopeId != null) {
					statement.setString(1, subdeviceScopeId);
				}
				statement.execute();
				statement.close();
			}
			
			// Set only for a device; a subdevice uses only the component event query.
			if(sqldeleteNMSDeviceAlarmEvents != null){
				logger.info("Deleting NMS events");
				statement = connection.prepareStatement(sqldeleteNMSDeviceAlarmEvents);
				statement.execute();
				statement.close();
			}
			if(sqldeleteNMSSubdeviceAlarmEvents != null){
				logger.info("Deleting component events");
				statement = connection.prepareStatement(sqldeleteNMSSubdeviceAlarmEvents);
				statement.execute();
				statement.close();
			}
			
			// Favorites are matched on the entity's class name, first as the favored node and then
			// as the ancestor node.
			logger.info("Deleting NetFlow favorites");
			statement = connection.prepareStatement("DELETE FROM users.favorite WHERE classtype = '" + entity.getClass().getName() + "' AND id_node = " + entity.getId());
			statement.execute();
			statement.close();
			
			statement = connection.prepareStatement("DELETE FROM users.favorite WHERE ancestor_classtype = '" + entity.getClass().getName() + "' AND id_ancestor_node = " + entity.getId());
			statement.execute();
			statement.close();
			
			// The row itself goes last, after everything that refers to it, inside the same
			// transaction.
			statement = connection.prepareStatement(sqlDelete);
			statement.execute();
			statement.close();
			
			connection.commit();
			
		} catch (SQLException e) {
			try {
				connection.rollback();
			} catch (SQLException e1) {
				logger.fatal("mpuko rollback", e1);
			}
			try {
				statement.close();
			} catch (SQLException e1) {
				logger.fatal("mpuko statement.close()", e1);
			}
			throw new PersistenceException(e);
		} finally {
			// Empties any queued removals too, so they never carry over into a later store.
			clear();
		}
		
	}
	
	
	/**
	 * Queues the ids of persisted resources for deletion on the next store; resources without an
	 * id have no row and are skipped.
	 */
	public void removeResources(final List<Resource> toRemoveResources) {
		for (Resource resource : toRemoveResources) {
			if (resource.getId() != null) {
				deleteResources.add(resource.getId());
			}
		}
	}
	
	/**
	 * Only this device's link rows in typology.device_device_type are deleted on store, not the
	 * types themselves.
	 */
	public void deleteDeviceTypes(final List<DeviceType> toRemoveDeviceTypes) {
		for (DeviceType deviceType : toRemoveDeviceTypes) {
			if (deviceType.getId() != null) {
				deleteDeviceTypes.add(deviceType.getId());
			}
		}
	}
	
	/**
	 * Queues persisted composite resources by id; new ones are skipped.
	 */
	public void removeCompositeResources(final List<ResourceComposite> toRemoveCompositeResources) {
		for (ResourceComposite resource : toRemoveCompositeResources) {
			if (resource.getId() != null) {
				deleteCompositeResources.add(resource.getId());
			}
		}
	}
	
	/**
	 * Queued property ids are deleted only when a device is stored, never for a lone subdevice.
	 */
	public void removeProperties(final List<DeviceProperty> toRemoveProperties) {
		for (DeviceProperty property : toRemoveProperties) {
			if (property.getId() != null) {
				deleteProperties.add(property.getId());
			}
		}
	}
	
	/**
	 * Each monitor's resources and composites are queued too, even when the monitor has no id, so
	 * they are deleted with it.
	 */
	public void removeMonitors(final List<Monitor> toRemoveMonitors) {
		for (Monitor monitor : toRemoveMonitors) {
			if (monitor.getResources() != null) {
				removeResources(monitor.getResources());
			}
			if (monitor.getResourceComposites() != null) {
				removeCompositeResources(monitor.getResourceComposites());
			}
			if (monitor.getId() != null) {
				deleteMonitors.add(monitor.getId());
			}
		}
	}
	
	/**
	 * Recursively queues the subdevice's resources, monitors and child subdevices before the
	 * subdevice itself, so children precede their parents in deleteSubdevices.
	 */
	public void removeSubdevice(final Subdevice subdevice) {
		if (subdevice.getResourceList() != null) {
			removeResources(subdevice.getResourceList());
		}
		if (subdevice.getMonitors() != null) {
			removeMonitors(subdevice.getMonitors());
		}
		if (subdevice.getChildren() != null) {
			for (Subdevice child : subdevice.getChildren()) {
				removeSubdevice(child);
			}
		}
		// Id and index are added together, which keeps the two lists aligned.
		if (subdevice.getId() != null) {
			deleteSubdevices.add(subdevice.getId());
			deleteSubdeviceIndexes.add(subdevice.getIndex());
		}
	}
	
	/**
	 * Deletes the queued rows: device links and properties, resources, composites, monitors, then
	 * subdevices with their alarms and favorites, and finally clears the IP addresses of every
	 * persisted subdevice in the stored tree.
	 */
	private void deleteMissingItems() throws SQLException {
				
		if (device != null) {
			if (device.getId() != null) {
				
				// Only the queued type links go; remaining links stay and are not inserted again
				// because loadExistingDeviceTypes finds them.
				if (deleteDeviceTypes.size() > 0) {
					statement = connection.prepareStatement("DELETE FROM typology.device_device_type WHERE id_device = " + device.getId() + " AND id_device_type = ANY (" + getCsvFromCollection(deleteDeviceTypes) + ");");
					statement.execute();
					statement.close();
				}
				
				// Every SNMP link of the device is dropped; prepareForStore queues all current
				// policies, so after the store the links match getSnmpPolicyList().
				statement = connection.prepareStatement("DELETE FROM policy.device_policy_snmp WHERE id_device = " + device.getId() + ";");
				statement.execute();
				statement.close();
				
			}
			
			// Reached for a device with or without an id, but storeEntity calls this method only
			// for a persisted entity.
			if (deleteProperties.size() > 0) {
				statement = connection.prepareStatement("DELETE FROM device.device_property WHERE id_device_property = ANY (" + getCsvFromCollection(deleteProperties) + ");");
				statement.execute();
				statement.close();
			}
		}
		
		if (deleteResources.size() > 0) {
			// getCsvFromCollection turns ids 5 and 9 into "VALUES (5),(9)", giving "ANY (VALUES
			// (5),(9))".
			statement = connection.prepareStatement("DELETE FROM device.resource WHERE id_resource = ANY (" + getCsvFromCollection(deleteResources) + ");");
			statement.execute();
			statement.close();
		}
		
		if (deleteCompositeResources.size() > 0) {
			statement = connection.prepareStatement("DELETE FROM device.resource_composite WHERE id_resource_composite = ANY (" + getCsvFromCollection(deleteCompositeResources) + ");");
			statement.execute();
			statement.close();
		}
		
		// Monitor rows go after the resources and composites that removeMonitors queued with them.
		if (deleteMonitors.size() > 0) {
			statement = connection.prepareStatement("DELETE FROM device.monitor WHERE id_monitor = ANY (" + getCsvFromCollection(deleteMonitors) + ");");
			statement.execute();
			statement.close();
		}
		
		if (deleteSubdevices.size() > 0) {
			
			// alarm scope ids have the form "<deviceId>-<subdeviceIndex>"
			String[] subdeviceScopeIds = new String[deleteSubdeviceIndexes.size()];
			// Example: device 42 with queued indexes "3" and "7" gives {"42-3", "42-7"}.
			// deleteSubdevices and deleteSubdeviceIndexes are filled together, so positions line
			// up.
			// When a subdevice is stored, the owning device is found through its parents.
			Device owner = device != null ? device : DeviceUtils.findDeviceForSubdevice(subdevice);
			for (int i=0; i<deleteSubdeviceIndexes.size(); i++) {
				subdeviceScopeIds[i] = owner.getId() + "-" + deleteSubdeviceIndexes.get(i);
			}
			
			// Matches all scope ids at once through a single text array parameter.
			statement = connection.prepareStatement("DELETE FROM netflow_conf.alarm WHERE " +
					"scopetype = 'INTERFACE' AND scopeid = ANY (?::text[]);");
			statement.setArray(1,connection.createArrayOf("text", subdeviceScopeIds));
			statement.execute();
			statement.close();
			
			statement = connection.prepareStatement("DELETE FROM nms_conf.alarm WHERE " +
					"scopetype = 'COMPONENT' AND scopeid = ANY (?::text[]);");
			statement.setArray(1,connection.createArrayOf("text", subdeviceScopeIds));
			statement.execute();
			statement.close();
			
			// Built once and reused for both favorite deletions.
			String subdevicesCsv = getCsvFromCollection(deleteSubdevices);
			statement = connection.prepareStatement("DELETE FROM users.favorite WHERE classtype = 'rs.zendenix.icmynet.model.device.Subdevice' AND id_node = ANY (" + subdevicesCsv + ");");
			statement.execute();
			statement.close();
			
			statement = connection.prepareStatement("DELETE FROM users.favorite WHERE ancestor_classtype = 'rs.zendenix.icmynet.model.device.Subdevice' AND id_ancestor_node = ANY (" + subdevicesCsv + ");");
			statement.execute();
			statement.close();
			
			// Subdevice rows go after their alarms and favorites.
			statement = connection.prepareStatement("DELETE FROM device.subdevice WHERE id_subdevice = ANY (" + getCsvFromCollection(deleteSubdevices) + ");");
			statement.execute();
			statement.close();
		}
						
		// IP addresses of the persisted subdevices in the stored tree are replaced. They are
		// deleted here and inserted again from getIpAddressStringMap() at the end of insertNew.
		List<Long> subdevices = new ArrayList<Long>();
		
		if (device != null) {
			for (Subdevice subdevice : device.getSubdevices()) {
				addPersistedSubdeviceIds(subdevice, subdevices);
			}
		} else {
			addPersistedSubdeviceIds(this.subdevice, subdevices);
		}
		
		// Skipped when no subdevice in the stored tree has an id yet.
		if (subdevices.size() > 0) {
			statement = connection.prepareStatement("DELETE FROM device.subdevice_ip_address WHERE id_subdevice = ANY (" + getCsvFromCollection(subdevices) + ");");
			statement.execute();
			statement.close();
		}
	}
	
	/**
	 * Walks the subdevice and all descendants depth first, collecting each non-null id; new
	 * subdevices are walked too so persisted children below them are found.
	 */
	private void addPersistedSubdeviceIds(final Subdevice subdevice, final List<Long> ids) {
		if (subdevice.getId() != null) {
			ids.add(subdevice.getId());
		}
		if (subdevice.getChildren() != null) {
			for (Subdevice child : subdevice.getChildren()) {
				addPersistedSubdeviceIds(child, ids);
			}
		}
	}
	
	/**
	 * Sorts the stored tree into the insert and update lists: objects with a null id go to insert,
	 * the others to update.
	 */
	private void prepareForStore() throws SQLException {
		
		// ako je device null, gledati da li je insert/update za subdevice
		
		if (device != null) {
			
			// Every policy is queued for insertion since any existing links were deleted in
			// deleteMissingItems.
			for (SnmpPolicy policy : device.getSnmpPolicyList()) {
				insertSnmpPolicies.add(policy);
			}
			
			// For a persisted device the linked types are read first so only missing ones are
			// inserted; for a new device the set is empty and every type is inserted.
			Set<Long> existingDeviceTypes = loadExistingDeviceTypes();
			for (DeviceType dt : device.getDeviceTypes()) {
				if (!existingDeviceTypes.contains(dt.getId())) {
					insertDeviceTypes.add(dt.getId());
				}
			}
			
			preparePropertiesList(device.getPropertyList());	
		}
		
		if (device != null) {
			prepareResourceList(device.getResourceList());
		}
		
		if (device != null && device.getMonitors() != null) {
			for (Monitor monitor : device.getMonitors()) {
				prepareMonitor(monitor);
			}
		}
		
		// Storing a device walks all its subdevices; storing a lone subdevice walks only that
		// subdevice's branch.
		if (device != null && device.getSubdevices() != null) {
			for (Subdevice subdevice : device.getSubdevices()) {
				prepareSubdevice(subdevice);
			}
		} else if (subdevice != null) {
			prepareSubdevice(subdevice);
		}
	}
	
	/**
	 * Returns an empty set without querying when the device has no id; uses its own statement
	 * rather than the shared field.
	 */
	private Set<Long> loadExistingDeviceTypes() throws SQLException {
		Set<Long> existingDeviceTypes = new HashSet<Long>();
		if (device.getId() != null) {
			PreparedStatement deviceTypeStatement = connection.prepareStatement("SELECT id_device_type FROM typology.device_device_type WHERE id_device = ?");
			deviceTypeStatement.setLong(1, device.getId());
			ResultSet resultSet = deviceTypeStatement.executeQuery();
			while (resultSet.next()) {
				existingDeviceTypes.add(resultSet.getLong(1));
			}
			deviceTypeStatement.close();
		}
		return existingDeviceTypes;
	}
	
	/**
	 * Recursively classifies the subdevice, then its resources, monitors and children.
	 */
	private void prepareSubdevice(final Subdevice subdevice) {
		if (subdevice.getId() == null) {
			insertSubdevices.add(subdevice);
		} else {
			updateSubdevices.add(subdevice);
		}
		// A parent without an id is inserted in this same call, so the id_parent written with the
		// child would be null. Example: new parent P and new child C; C is inserted with id_parent
		// null, then updated to P's generated id.
		if (subdevice.getParent() != null && subdevice.getParent().getId() == null) {
			updateSubdeviceParentRelations.add(subdevice);
		}
		prepareResourceList(subdevice.getResourceList());
		if (subdevice.getMonitors() != null) {
			for (Monitor monitor : subdevice.getMonitors()) {
				prepareMonitor(monitor);
			}
		}
		if (subdevice.getChildren() != null) {
			for (Subdevice childSubdevice : subdevice.getChildren()) {
				prepareSubdevice(childSubdevice);
			}
		}
	}
	
	/**
	 * A null list is treated as empty.
	 */
	private void preparePropertiesList(final List<DeviceProperty> properties) {
		if (properties != null) {
			for (DeviceProperty property : properties) {
				if (property.getId() == null) {
					insertProperties.add(property);
				} else {
					updateProperties.add(property);
				}
			}
		}
	}
	
	private void prepareResourceList(final List<Resource> resources) {
		if (resources != null) {
			for (Resource resource : resources) {
				if (resource.getId() == null) {
					insertResources.add(resource);
				} else {
					updateResources.add(resource);
				}
			}
		}
	}
	
	/**
	 * The monitor's own resources and composites are classified here too, each on its own id.
	 */
	private void prepareMonitor(final Monitor monitor) {
		if (monitor.getId() == null) {
			insertMonitors.add(monitor);
		} else {
			updateMonitors.add(monitor);
		}
		prepareResourceList(monitor.getResources());
		if (monitor.getResourceComposites() != null) {
			for (ResourceComposite resourceComposite : monitor.getResourceComposites()) {
				if (resourceComposite.getId() == null) {
					insertCompositeResources.add(resourceComposite);
				} else {
					updateCompositeResources.add(resourceComposite);
				}
			}
		}
	}
	
	/**
	 * Inserts in dependency order so each generated id is set on its object before a later
	 * statement reads it: device, its type, property and policy links, subdevices, pending parent
	 * links, monitors, resources, composites and finally IP addresses.
	 */
	private void insertNew() throws SQLException {
		
		if (device != null) {
			
			// The new device is inserted alone and its key set on the object; every later insert
			// in this method reads device.getId().
			if (device.getId() == null) {
									
				String query = "INSERT INTO device.device (name, description, ip_address, id_vendor_type, id_primary_policy, date_created) VALUES (?, ?, ?::inet, ?, ?, ?);";
				
				statement = connection.prepareStatement(query, Statement.RETURN_GENERATED_KEYS);
				
				statement.setString(1, device.getName());
				statement.setString(2, device.getDescription());				
				// Sent as an untyped object and cast to inet by the SQL.
				statement.setObject(3, device.getIpAddress(), Types.OTHER);
				
				// A missing vendor type, primary policy or creation date is written as NULL.
				if (device.getVendorType() != null) {
					statement.setLong(4, device.getVendorType().getId());
				} else {
					statement.setNull(4, Types.BIGINT);
				}
				
				if (device.getPrimaryPolicy() != null) {
					statement.setLong(5, device.getPrimaryPolicy().getId());
				} else {
					statement.setNull(5, Types.BIGINT);
				}
				
				if (device.getDateCreated() != null) {
					statement.setTimestamp(6, new Timestamp(device.getDateCreated().getTime()));
				} else {
					statement.setNull(6, Types.TIMESTAMP);
				}
				
				statement.executeUpdate();
				
				ResultSet idsResultSet = statement.getGeneratedKeys();
				
				// One row was inserted, so this sets the single generated id.
				while (idsResultSet.next()) {
					device.setId(idsResultSet.getLong(1));
				}
				
				statement.close();
			}
			
			if (insertDeviceTypes.size() > 0) {
				
				statement = connection.prepareStatement("INSERT INTO typology.device_device_type (id_device, id_device_type) VALUES (?,?);");
				
				for (Long idDeviceType : insertDeviceTypes) {
					statement.setLong(1, device.getId());
					statement.setLong(2, idDeviceType);
					statement.addBatch();
				}
				
				statement.executeBatch();
				statement.close();
			}
			
			if (insertProperties.size() > 0) {
				
				// Each property needs a property type and a last-change date, since both are
				// dereferenced while binding.
				statement = connection.prepareStatement("INSERT INTO device.device_property (id_device, id_device_type_property, value, date_last_change) VALUES (?,?,?,?);");	
				
				for (DeviceProperty property : insertProperties) {
					statement.setLong(1, device.getId());
					statement.setLong(2, property.getPropertyType().getId());
					statement.setString(3, property.getValue());
					statement.setTimestamp(4, new Timestamp(property.getDateLastChange().getTime()));
					statement.addBatch();
				}
				
				statement.executeBatch();
				statement.close();
			}
			
			if (insertSnmpPolicies.size() > 0) {
				
				statement = connection.prepareStatement("INSERT INTO policy.device_policy_snmp (id_device, id_policy_snmp) VALUES (?,?);");
				
				for (SnmpPolicy policy : insertSnmpPolicies) {					
					statement.setLong(1, device.getId());
					statement.setLong(2, policy.getId());
					statement.addBatch();
				}
				
				statement.executeBatch();
				statement.close();
			}
		}
		
		// All new subdevices go in one statement that unnests parallel arrays into rows; the i-th
		// element of every array describes the i-th subdevice.
		if (insertSubdevices.size() > 0) {
			
			statement 	= connection.prepareStatement("INSERT INTO device.subdevice " +
					   					"(id_subdevice_type, id_device, id_parent, name, description, index, netflow_interface, marked_time) " +
					   					"SELECT u.id_subdevice_type, u.id_device, u.id_parent, u.name, u.description, u.index, u.netflow_interface, u.marked_time FROM " +
					   					"(SELECT unnest(?::bigint[]) AS id_subdevice_type, unnest(?::bigint[]) AS id_device, unnest(?::bigint[]) AS id_parent, unnest(?::text[]) AS name, unnest(?::text[]) AS description, " +
					   					"unnest(?::text[]) AS index, unnest(?::boolean[]) AS netflow_interface, unnest(?::timestamp[]) AS marked_time) u ;",
					   					Statement.RETURN_GENERATED_KEYS);
			
			prepareSubdevicesStatement(insertSubdevices, QueryType.INSERT);
			
			statement.executeUpdate();
			
			ResultSet idsResultSet = statement.getGeneratedKeys();
			int i = 0;
			// Keys are assigned by position: the i-th returned key goes to the i-th queued
			// subdevice, so the monitor, resource and IP inserts below can read their ids.
			while (idsResultSet.next()) {
				insertSubdevices.get(i++).setId(idsResultSet.getLong(1));
			}
			
			statement.close();
		}
		
		// Runs after the subdevice insert, so both child and parent ids now exist.
		if (updateSubdeviceParentRelations.size() > 0) {
			
			statement = connection.prepareStatement("UPDATE device.subdevice SET id_parent = results.id_parent " +
					"FROM (SELECT unnest(?::bigint[]) as id_parent, unnest(?::bigint[]) as id_subdevice) AS results " +
					"WHERE subdevice.id_subdevice = results.id_subdevice;");
			
			prepareSubdevicesParentRelationStatement();
			
			statement.execute();
			statement.close();
		}
		
		// Inserted after subdevices so monitors on new subdevices find the subdevice id set.
		if (insertMonitors.size() > 0) {
			
			statement 	= connection.prepareStatement("INSERT INTO device.monitor " +
											"(id_monitor_type, id_device, id_subdevice, enabled, state, " +
											"last_execution_time, date_created, date_modified, date_removed, charted, dirty) " +
											"SELECT u.id_monitor_type, u.id_device, u.id_subdevice, u.enabled, u.state, " +
											"u.last_execution_time, u.date_created, u.date_modified, u.date_removed, u.charted, u.dirty FROM " +
											"(SELECT unnest(?::bigint[]) AS id_monitor_type, unnest(?::bigint[]) AS id_device, unnest(?::bigint[]) AS id_subdevice, unnest(?::boolean[]) AS enabled, unnest(?::text[]) AS state, " +
											"unnest(?::timestamp[]) AS last_execution_time, unnest(?::timestamp[]) AS date_created, unnest(?::timestamp[]) AS date_modified, unnest(?::timestamp[]) AS date_removed, " +
											"unnest(?::boolean[]) AS charted, unnest(?::boolean[]) AS dirty) u ;", Statement.RETURN_GENERATED_KEYS);
			
			prepareMonitorsStatement(insertMonitors, QueryType.INSERT);
			
			statement.executeUpdate();
			
			ResultSet idsResultSet = statement.getGeneratedKeys();
			int i = 0;
			while (idsResultSet.next()) {
				insertMonitors.get(i++).setId(idsResultSet.getLong(1));
			}
			
			statement.close();
		}
		
		// Inserted after monitors so resources of new monitors get the monitor's generated id.
		if (insertResources.size() > 0) {
			
			statement 	= connection.prepareStatement("INSERT INTO device.resource " +
											"(oid, value, snmp_value, date_last_change, hidden, id_device, id_subdevice, " +
											"id_resource_type, discriminator, name, unit, description, id_monitor) " +
									   		"SELECT u.oid, u.value, u.snmp_value, u.date_last_change, u.hidden, u.id_device, u.id_subdevice, " +
									   		"u.id_resource_type, u.discriminator, u.name, u.unit, u.description, u.id_monitor FROM " +
									   		"(SELECT unnest(?::text[]) AS oid, unnest(?::text[]) AS value, unnest(?::bigint[]) AS snmp_value, " +
									   		"unnest(?::timestamp[]) AS date_last_change, unnest(?::boolean[]) AS hidden, unnest(?::bigint[]) AS id_device, " +
				   							"unnest(?::bigint[]) AS id_subdevice, unnest(?::bigint[]) AS id_resource_type, unnest(?::text[]) AS discriminator, " +
				   							"unnest(?::text[]) AS name, unnest(?::text[]) AS unit, unnest(?::text[]) AS description, unnest(?::bigint[]) AS id_monitor) u ;",
				   							Statement.RETURN_GENERATED_KEYS);
			
			prepareResourcesStatement(insertResources, QueryType.INSERT);
			
			statement.executeUpdate();
			
			ResultSet idsResultSet = statement.getGeneratedKeys();
			int i = 0;
			while (idsResultSet.next()) {
				insertResources.get(i++).setId(idsResultSet.getLong(1));
			}
			
			statement.close();
		}
		
		// Also after monitors, for the same reason as resources.
		if (insertCompositeResources.size() > 0) {
			
			statement 	= connection.prepareStatement("INSERT INTO device.resource_composite " +
											"(hidden, id_monitor, id_resource_composite_type, value) SELECT u.hidden, u.id_monitor, " +
											"u.id_resource_composite_type, u.value FROM (SELECT unnest(?::boolean[]) AS hidden, " +
											"unnest(?::bigint[]) AS id_monitor, unnest(?::bigint[]) AS id_resource_composite_type, " +
											"unnest(?::float[]) AS value) u ;", Statement.RETURN_GENERATED_KEYS);
			
			prepareCompositeResourcesStatement(insertCompositeResources, QueryType.INSERT);
			
			statement.executeUpdate();
			
			ResultSet idsResultSet = statement.getGeneratedKeys();
			int i = 0;
			while (idsResultSet.next()) {
				insertCompositeResources.get(i++).setId(idsResultSet.getLong(1));
			}
			
			statement.close();
		}
		
		// Always prepared, but executed only when prepareIpAddresses found at least one address;
		// it is closed either way.
		statement 	= connection.prepareStatement("INSERT INTO device.subdevice_ip_address (id_subdevice, ip_address, date_exported) " +
													"SELECT u.id_subdevice, u.ip_address, u.date_exported FROM " +
													"(SELECT unnest(?::bigint[]) AS id_subdevice, unnest(?::text[]) AS ip_address, " +
													"unnest(?::timestamp[]) AS date_exported) u;");
		
		if (prepareIpAddresses()) {
		   statement.execute();
		}
		
		statement.close();
		
	}
	
	/**
	 * Writes the columns of persisted objects. Runs before insertNew, so a persisted subdevice
	 * whose parent is new gets id_parent null here and the right value from the parent link pass
	 * in insertNew.
	 */
	private void updateExisting() throws SQLException {
		
		if (device != null) {
		
			if (device.getId() != null) {
				// Same columns and null handling as the insert, with the device id bound last as
				// the row key.
				String query = "UPDATE device.device SET name = ?, description = ?, ip_address = ?::inet, id_vendor_type = ?, id_primary_policy = ?, date_created = ? WHERE device.id_device = ?;";
				
				statement = connection.prepareStatement(query);
				statement.setString(1, device.getName());
				statement.setString(2, device.getDescription());				
				statement.setObject(3, device.getIpAddress(), Types.OTHER);
				
				if (device.getVendorType() != null) {
					statement.setLong(4, device.getVendorType().getId());
				} else {
					statement.setNull(4, Types.BIGINT);
				}
				
				if (device.getPrimaryPolicy() != null) {
					statement.setLong(5, device.getPrimaryPolicy().getId());
				} else {
					statement.setNull(5, Types.BIGINT);
				}
				
				if (device.getDateCreated() != null) {
					statement.setTimestamp(6, new Timestamp(device.getDateCreated().getTime()));
				} else {
					statement.setNull(6, Types.TIMESTAMP);
				}
				
				statement.setLong(7, device.getId());
				
				statement.execute();
				statement.close();
			}
			
			if (updateProperties.size() > 0) {
				
				// One VALUES row per batch entry, joined to the existing property by id.
				statement = connection.prepareStatement("UPDATE device.device_property " +
						"SET id_device_type_property = results.id_device_type_property, value = results.value, date_last_change = results.date_last_change " +
						" FROM ( VALUES (?,?,?,?::timestamp) ) AS results (id_device_property, id_device_type_property, value, date_last_change) " +
						"WHERE device_property.id_device_property = results.id_device_property;");	
				
				for (DeviceProperty property : updateProperties) {
					statement.setLong(1, property.getId());
					statement.setLong(2, property.getPropertyType().getId());
					statement.setString(3, property.getValue());
					statement.setTimestamp(4, new Timestamp(property.getDateLastChange().getTime()));
					statement.addBatch();
				}
				
				statement.executeBatch();
				statement.close();
			}
		}
		
		if (updateSubdevices.size() > 0) {
			
			// Parameters 1 to 8 carry the column values and 9 the subdevice ids used to match
			// rows.
			statement 	= connection.prepareStatement("UPDATE device.subdevice " +
					   					"SET id_subdevice_type = results.id_subdevice_type, id_device = results.id_device, id_parent = results.id_parent, " +
					   					"name = results.name, description = results.description, index = results.index, " +
					   					"netflow_interface = results.netflow_interface, marked_time = results.marked_time FROM " +
					   					"(SELECT unnest(?::bigint[]) as id_subdevice_type, unnest(?::bigint[]) as id_device, unnest(?::bigint[]) as id_parent, unnest(?::text[]) as name, unnest(?::text[]) as description, " +
					   					"unnest(?::text[]) as index, unnest(?::boolean[]) as netflow_interface, unnest(?::timestamp[]) as marked_time, unnest(?::bigint[]) as id_subdevice) AS results " +
					   					"WHERE subdevice.id_subdevice = results.id_subdevice;");
			
			prepareSubdevicesStatement(updateSubdevices, QueryType.UPDATE);
			
			statement.execute();
			statement.close();
		}
		
		if (updateMonitors.size() > 0) {
			
			// Only the charted flag of a persisted monitor is written.
			statement 	= connection.prepareStatement("UPDATE device.monitor " +
					   					"SET charted = results.charted FROM " +
					   					"(SELECT unnest(?::boolean[]) as charted, unnest(?::bigint[]) as id_monitor) AS results " +
					   					"WHERE monitor.id_monitor = results.id_monitor;");
			
			prepareMonitorsStatement(updateMonitors, QueryType.UPDATE);
			
			statement.execute();
			statement.close();
		}
		
		if (updateResources.size() > 0) {
			
			// Only oid, value, snmp_value, date_last_change and hidden are written; owner, type
			// and monitor links stay as stored.
			statement 	= connection.prepareStatement("UPDATE device.resource " +
					   					"SET oid = results.oid, value = results.value, snmp_value = results.snmp_value, " +
					   					"date_last_change = results.date_last_change, hidden = results.hidden " +
					   					"FROM (SELECT unnest(?::text[]) as oid, unnest(?::text[]) as value, unnest(?::bigint[]) as snmp_value, unnest(?::timestamp[]) as date_last_change, " +
					   					"unnest(?::boolean[]) as hidden, unnest(?::bigint[]) as id_resource) AS results " +
					   					"WHERE resource.id_resource = results.id_resource;");
			
			prepareResourcesStatement(updateResources, QueryType.UPDATE);
			
			statement.execute();
			statement.close();
		}
		
		if (updateCompositeResources.size() > 0) {
			
			// Only the hidden flag of a persisted composite is written.
			statement 	= connection.prepareStatement("UPDATE device.resource_composite " +
					   					"SET hidden = results.hidden " +
					   					"FROM (SELECT unnest(?::boolean[]) as hidden, unnest(?::bigint[]) as id_resource_composite) AS results " +
					   					"WHERE resource_composite.id_resource_composite = results.id_resource_composite;");
			
			prepareCompositeResourcesStatement(updateCompositeResources, QueryType.UPDATE);
			
			statement.execute();
			statement.close();
		}
	}
	
	/**
	 * Builds one array per column and binds them in the column order of both subdevice queries,
	 * adding the ids at 9 only for UPDATE. Example: two subdevices give two-element arrays, so
	 * unnest yields two rows.
	 */
	private void prepareSubdevicesStatement(List<Subdevice> subdevices, QueryType type) throws SQLException {
		
		Long[] ids = new Long[subdevices.size()];
		Long[] subdeviceTypeIds = new Long[subdevices.size()];
		Long[] deviceIds = new Long[subdevices.size()];
		Long[] parentIds = new Long[subdevices.size()];
		String[] names = new String[subdevices.size()];
		String[] descriptions = new String[subdevices.size()];
		String[] indexs = new String[subdevices.size()];
		Boolean[] netflowInterfaces = new Boolean[subdevices.size()];
		Timestamp[] times = new Timestamp[subdevices.size()];
		
		for (int i=0; i<subdevices.size(); i++) {
			Subdevice subdevice = subdevices.get(i);
			ids[i] = subdevice.getId();
			subdeviceTypeIds[i] = subdevice.getSubdeviceType().getId();
			// A subdevice without a device or parent leaves null in that slot, which becomes a
			// NULL column.
			deviceIds[i] = subdevice.getDevice() == null ? null : subdevice.getDevice().getId();
			parentIds[i] = subdevice.getParent() == null ? null : subdevice.getParent().getId();
			names[i] = subdevice.getName() == null ? null : subdevice.getName();
			descriptions[i] = subdevice.getDescription() == null ? null : subdevice.getDescription();
			indexs[i] = subdevice.getIndex();
			// A null netflow flag is stored as false.
			netflowInterfaces[i] = Boolean.TRUE.equals(subdevice.getNetflowInterface());
			times[i] = subdevice.getMarkedTime() == null ? null : new Timestamp(subdevice.getMarkedTime().getTime());
		}
		
		statement.setArray(1,connection.createArrayOf("bigint", subdeviceTypeIds));
		statement.setArray(2,connection.createArrayOf("bigint", deviceIds));
		statement.setArray(3,connection.createArrayOf("bigint", parentIds));
		statement.setArray(4,connection.createArrayOf("varchar", names));
		statement.setArray(5,connection.createArrayOf("varchar", descriptions));
		statement.setArray(6,connection.createArrayOf("varchar", indexs));
		statement.setArray(7,connection.createArrayOf("boolean", netflowInterfaces));
		statement.setArray(8,connection.createArrayOf("timestamp", times));
		
		if (type == QueryType.UPDATE) {
			statement.setArray(9,connection.createArrayOf("bigint", ids));
		}
	}
	
	/**
	 * Binds the new parent ids at 1 and the child ids at 2; called only after the inserts, so both
	 * are set.
	 */
	private void prepareSubdevicesParentRelationStatement() throws SQLException {
		
		Long[] ids = new Long[updateSubdeviceParentRelations.size()];
		Long[] parentIds = new Long[updateSubdeviceParentRelations.size()];
		
		for (int i=0; i<updateSubdeviceParentRelations.size(); i++) {
			Subdevice subdevice = updateSubdeviceParentRelations.get(i);
			ids[i] = subdevice.getId();
			parentIds[i] = subdevice.getParent().getId();
		}
		
		statement.setArray(1,connection.createArrayOf("bigint", parentIds));
		statement.setArray(2,connection.createArrayOf("bigint", ids));
	}
	
	/**
	 * UPDATE binds charted at 1 and ids at 2; INSERT fills eleven column arrays and binds them in
	 * the insert query's column order. Arrays the chosen type does not use stay null.
	 */
	private void prepareMonitorsStatement(List<Monitor> monitors, QueryType type) throws SQLException {
		
		Long[] monitorTypeIds = null;
		Long[] deviceIds = null;
		Long[] subdeviceIds = null;
		Boolean[] enableds = null;
		String[] states = null;
		Timestamp[] executions = null;
		Timestamp[] createds = null;
		Timestamp[] modifieds = null;
		Timestamp[] removeds = null;
		Boolean[] charteds = new Boolean[monitors.size()];
		Boolean[] dirties = null;
		Long[] ids = null;
		
		if (type == QueryType.UPDATE) {
			ids = new Long[monitors.size()];
		} else {
			monitorTypeIds = new Long[monitors.size()];
			deviceIds = new Long[monitors.size()];
			subdeviceIds = new Long[monitors.size()];
			enableds = new Boolean[monitors.size()];
			states = new String[monitors.size()];
			executions = new Timestamp[monitors.size()];
			createds = new Timestamp[monitors.size()];
			modifieds = new Timestamp[monitors.size()];
			removeds = new Timestamp[monitors.size()];
			dirties = new Boolean[monitors.size()];
		}
		
		for (int i=0; i<monitors.size(); i++) {
			
			Monitor monitor = monitors.get(i);
			charteds[i] = monitor.getCharted();
			
			if (type == QueryType.UPDATE) { 
				ids[i] = monitor.getId();
			} else {
				monitorTypeIds[i] = monitor.getMonitorType().getId();
				deviceIds[i] = monitor.getDevice() == null ? null : monitor.getDevice().getId();
				subdeviceIds[i] = monitor.getSubdevice() == null ? null : monitor.getSubdevice().getId();
				enableds[i] = monitor.getEnabled();
				states[i] = monitor.getState();
				executions[i] = monitor.getLastExecutionTime() == null ? null : new Timestamp(monitor.getLastExecutionTime().getTime());
				createds[i] = monitor.getDateCreated() == null ? null : new Timestamp(monitor.getDateCreated().getTime());
				modifieds[i] = monitor.getDateModified() == null ? null : new Timestamp(monitor.getDateModified().getTime());
				removeds[i] = monitor.getDateRemoved() == null ? null : new Timestamp(monitor.getDateRemoved().getTime());
				dirties[i] = monitor.getDirty();
			}
		}
		
		if (type == QueryType.UPDATE) { 
			statement.setArray(1,connection.createArrayOf("boolean", charteds));
			statement.setArray(2,connection.createArrayOf("bigint", ids));
		} else {
			statement.setArray(1,connection.createArrayOf("bigint", monitorTypeIds));
			statement.setArray(2,connection.createArrayOf("bigint", deviceIds));
			statement.setArray(3,connection.createArrayOf("bigint", subdeviceIds));
			statement.setArray(4,connection.createArrayOf("boolean", enableds));
			statement.setArray(5,connection.createArrayOf("varchar", states));
			statement.setArray(6,connection.createArrayOf("timestamp", executions));
			statement.setArray(7,connection.createArrayOf("timestamp", createds));
			statement.setArray(8,connection.createArrayOf("timestamp", modifieds));
			statement.setArray(9,connection.createArrayOf("timestamp", removeds));
			statement.setArray(10,connection.createArrayOf("boolean", charteds));
			statement.setArray(11,connection.createArrayOf("boolean", dirties));
		}
	}
	
	/**
	 * oid, value, snmp_value, date_last_change and hidden always take parameters 1 to 5; UPDATE
	 * then binds ids at 6, INSERT the eight remaining columns at 6 to 13.
	 */
	private void prepareResourcesStatement(List<Resource> resources, QueryType type) throws SQLException {
		
		Long[] deviceIds = null;
		Long[] subdeviceIds = null;
		Long[] resourceTypeIds = null;
		String[] discriminators = null;
		String[] oids = new String[resources.size()];
		String[] values = new String[resources.size()];
		Timestamp[] dateChanges = new Timestamp[resources.size()];
		String[] names = null;
		String[] units = null;
		String[] descriptions = null;
		Long[] monitorIds = null;
		Boolean[] hiddens = new Boolean[resources.size()];
		Long[] snmpValues = new Long[resources.size()];
		Long[] ids = null;
		
		if (type == QueryType.UPDATE) {
			ids = new Long[resources.size()];
		} else {
			deviceIds = new Long[resources.size()];
			subdeviceIds = new Long[resources.size()];
			resourceTypeIds = new Long[resources.size()];
			discriminators = new String[resources.size()];
			names = new String[resources.size()];
			units = new String[resources.size()];
			descriptions = new String[resources.size()];
			monitorIds = new Long[resources.size()];
		}
		
		for (int i=0; i<resources.size(); i++) {
			
			Resource resource = resources.get(i);
			oids[i] = resource.getOid();
			values[i] = resource.getValue();
			snmpValues[i] = resource.getSnmpValue();
			dateChanges[i] = resource.getDateLastChange() == null ? null : new Timestamp(resource.getDateLastChange().getTime());
			hiddens[i] = resource.isHidden();
			
			if (type == QueryType.UPDATE) {
				ids[i] = resource.getId();
			} else {
				deviceIds[i] = resource.getDevice() == null ? null : resource.getDevice().getId();
				subdeviceIds[i] = resource.getSubdevice() == null ? null : resource.getSubdevice().getId();
				
				// A UserResource carries its own name, unit and description, no resource type and
				// discriminator USER; any other resource takes its type id and SYSTEM, with the
				// descriptive columns null.
				if (resource instanceof UserResource) {
					UserResource ur = (UserResource)resource;
					resourceTypeIds[i] = null;
					names[i] = ur.getName();
					units[i] = ur.getUnit();
					descriptions[i] = ur.getDescription();
					discriminators[i] = "USER";
				} else {
					resourceTypeIds[i] = resource.getResourceType() == null ? null : resource.getResourceType().getId();
					names[i] = null;
					units[i] = null;
					descriptions[i] = null;
					discriminators[i] = "SYSTEM";
				}
				// Read now, after the monitor insert, so new monitors already have their ids.
				monitorIds[i] = resource.getMonitor() == null ? null : resource.getMonitor().getId();
			}
		}
		
		statement.setArray(1,connection.createArrayOf("varchar", oids));
		statement.setArray(2,connection.createArrayOf("varchar", values));
		statement.setArray(3,connection.createArrayOf("bigint", snmpValues));
		statement.setArray(4,connection.createArrayOf("timestamp", dateChanges));
		statement.setArray(5,connection.createArrayOf("boolean", hiddens));
		
		if (type == QueryType.UPDATE) {
			statement.setArray(6,connection.createArrayOf("bigint", ids));
		} else {
			statement.setArray(6,connection.createArrayOf("bigint", deviceIds));
			statement.setArray(7,connection.createArrayOf("bigint", subdeviceIds));
			statement.setArray(8,connection.createArrayOf("bigint", resourceTypeIds));
			statement.setArray(9,connection.createArrayOf("varchar", discriminators));
			statement.setArray(10,connection.createArrayOf("varchar", names));
			statement.setArray(11,connection.createArrayOf("varchar", units));
			statement.setArray(12,connection.createArrayOf("varchar", descriptions));
			statement.setArray(13,connection.createArrayOf("bigint", monitorIds));
		}
	}
	
	/**
	 * hidden is always at 1; UPDATE binds ids at 2, INSERT binds monitor id, composite type id and
	 * value at 2 to 4.
	 */
	private void prepareCompositeResourcesStatement(List<ResourceComposite> resources, QueryType type) throws SQLException {
		
		Boolean[] hiddens = new Boolean[resources.size()];
		Long[] monitorIds = null;
		Long[] resourceTypeIds = null;
		Double[] values = null;
		Long[] ids = null;
		
		if (type == QueryType.UPDATE) {
			ids = new Long[resources.size()];
		} else {
			monitorIds = new Long[resources.size()];
			resourceTypeIds = new Long[resources.size()];
			values = new Double[resources.size()];
		}
		
		for (int i=0; i<resources.size(); i++) {
			ResourceComposite resource = resources.get(i);			
			hiddens[i] = resource.isHidden();
			
			if (type == QueryType.UPDATE) {
				ids[i] = resource.getId();
			} else {
				monitorIds[i] = resource.getMonitor() == null ? null : resource.getMonitor().getId();
				resourceTypeIds[i] = resource.getResourceCompositeType().getId();
				values[i] = resource.getValue();
			}
		}
		
		statement.setArray(1,connection.createArrayOf("boolean", hiddens));
		
		if (type == QueryType.UPDATE) {
			statement.setArray(2,connection.createArrayOf("bigint", ids));		
		} else {
			statement.setArray(2,connection.createArrayOf("bigint", monitorIds));
			statement.setArray(3,connection.createArrayOf("bigint", resourceTypeIds));
			statement.setArray(4,connection.createArrayOf("float", values));
		}
	}
	
	/**
	 * Collects every address of every subdevice in the stored tree into three parallel arrays and
	 * binds them to the IP insert; returns false, binding nothing, when there is no address.
	 */
	private boolean prepareIpAddresses() throws SQLException {
				
		List<Subdevice> subdevices = new ArrayList<Subdevice>();
		List<String> ipAddresses = new ArrayList<String>();
		Map<String, Date> times = new HashMap<String, Date>(); 
						
		if (device != null) {
			for (Subdevice subdevice : device.getSubdevices()) {
				getIpAddressFromSubdevice(subdevice, subdevices, ipAddresses, times);
			}
		} else {
			getIpAddressFromSubdevice(subdevice, subdevices, ipAddresses, times);
		}
		
		if (subdevices.size() == 0) return false;
		
		Long[] subdeviceIds = new Long[subdevices.size()];
		String[] addresses = new String[subdevices.size()];
		Timestamp[] dates = new Timestamp[subdevices.size()];
		
		for (int i=0; i<subdevices.size(); i++) {
			Long subdeviceId = subdevices.get(i).getId();
			subdeviceIds[i] = subdeviceId;
			String addr = ipAddresses.get(i);
			addresses[i] = addr;
			// Looks up the export date by subdevice id and address, e.g. subdevice 12 with address
			// A uses key "12-A".
			Date time = times.get(subdeviceId + "-" + addr);
			dates[i] = time == null ? null : new Timestamp(time.getTime());
		}
		
		statement.setArray(1,connection.createArrayOf("bigint", subdeviceIds));
		statement.setArray(2,connection.createArrayOf("text", addresses));
		statement.setArray(3,connection.createArrayOf("timestamp", dates));
		
		return true;
	}
	
	/**
	 * Takes the given subdevice's map and those of its children.
	 */
	private void getIpAddressFromSubdevice(final Subdevice subdevice, final List<Subdevice> subdevices, final List<String> ipAddresses, final Map<String, Date> times) {
		// The subdevice is added once per address so the lists stay aligned; its id is read after
		// the inserts, so a new subdevice has it.
		if (subdevice.getIpAddressStringMap() != null) {
			for (Map.Entry<String, Date> entry : subdevice.getIpAddressStringMap().entrySet()) {
				subdevices.add(subdevice);
				ipAddresses.add(entry.getKey());
				times.put(subdevice.getId() + "-" + entry.getKey(), entry.getValue());
			}
		}
		if (subdevice.getChildren() != null) {
			for (Subdevice child : subdevice.getChildren()) {
				getIpAddressFromSubdevice(child, subdevices, ipAddresses, times);
			}
		}
	}
	
	/**
	 * Formats ids as a VALUES list for ANY (...): [5, 9] gives "VALUES (5),(9)". The trailing
	 * comma is cut only when something was appended; an empty collection yields "VALUES ", and
	 * every caller checks the size first.
	 */
	private String getCsvFromCollection(Collection<Long> collection) {
		StringBuffer sb = new StringBuffer("VALUES ");
		for (Long number : collection) {
			sb.append('(').append(number).append("),");
		}
		if (collection.size() > 0) {
			sb.setLength(sb.length() - 1);
		}
		return sb.toString();
	}
	
	
	/**
	 * Resets the target entity and empties every queue, keeping the connection and the statement
	 * field; store and delete call it in their finally blocks.
	 */
	public void clear() {
		
		device = null;
		subdevice = null;
		
		deleteDeviceTypes.clear();
		deleteResources.clear();
		deleteProperties.clear();
		deleteMonitors.clear();
		deleteSubdevices.clear();
		deleteSubdeviceIndexes.clear();
		deleteCompositeResources.clear();
		
		insertDeviceTypes.clear();
		insertProperties.clear();
		insertResources.clear();
		insertCompositeResources.clear();
		insertMonitors.clear();
		insertSubdevices.clear();
		insertSnmpPolicies.clear();
		
		updateProperties.clear();
		updateResources.clear();
		updateCompositeResources.clear();
		updateMonitors.clear();
		updateSubdevices.clear();
		updateSubdeviceParentRelations.clear();
	}
}
