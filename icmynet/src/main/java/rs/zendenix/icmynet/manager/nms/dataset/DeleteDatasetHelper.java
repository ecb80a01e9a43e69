/*
 * Holds fixed lists of dataset entity classes (four resource tables, four composite tables, and
 * both together) and runs dataset deletion for one monitor. A helper is built from an entity
 * manager, the monitor and an optional table list, which defaults to all eight classes.
 * deleteResourceDatasets hands these to a new DatasetManager and returns its deleted-row count.
 * isComposite is the rule DatasetManager uses to choose between resource ids and composite ids for
 * a table.
 */
package rs.zendenix.icmynet.manager.nms.dataset;

import java.util.LinkedList;
import java.util.List;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.nms.dataset.DatasetResourceCompositeG0;
import rs.zendenix.icmynet.model.nms.dataset.DatasetResourceCompositeG1;
import rs.zendenix.icmynet.model.nms.dataset.DatasetResourceCompositeG2;
import rs.zendenix.icmynet.model.nms.dataset.DatasetResourceCompositeG3;
import rs.zendenix.icmynet.model.nms.dataset.DatasetResourceG0;
import rs.zendenix.icmynet.model.nms.dataset.DatasetResourceG1;
import rs.zendenix.icmynet.model.nms.dataset.DatasetResourceG2;
import rs.zendenix.icmynet.model.nms.dataset.DatasetResourceG3;

public class DeleteDatasetHelper {

	public static final List<Class<?>> RESOURCE_DATA_TABLES = new LinkedList<>();
	static {
		RESOURCE_DATA_TABLES.add(DatasetResourceG0.class);
		RESOURCE_DATA_TABLES.add(DatasetResourceG1.class);
		RESOURCE_DATA_TABLES.add(DatasetResourceG2.class);
		RESOURCE_DATA_TABLES.add(DatasetResourceG3.class);
	}

	public static final List<Class<?>> RESOURCE_COMPOSITE_DATA_TABLES = new LinkedList<>();
	static {
		RESOURCE_COMPOSITE_DATA_TABLES.add(DatasetResourceCompositeG0.class);
		RESOURCE_COMPOSITE_DATA_TABLES.add(DatasetResourceCompositeG1.class);
		RESOURCE_COMPOSITE_DATA_TABLES.add(DatasetResourceCompositeG2.class);
		RESOURCE_COMPOSITE_DATA_TABLES.add(DatasetResourceCompositeG3.class);
	}

	/**
	 * Depends on the two lists above being filled first; static initializers run in textual order.
	 */
	public static final List<Class<?>> ALL_DATA_TABLES = new LinkedList<>();
	static {
		ALL_DATA_TABLES.addAll(RESOURCE_DATA_TABLES);
		ALL_DATA_TABLES.addAll(RESOURCE_COMPOSITE_DATA_TABLES);
	}
	private EntityManager em;

	private Monitor removedMonitor;

	private List<Class<?>> tablesToDelete;

	public DeleteDatasetHelper(EntityManager em, Monitor removedMonitor, List<Class<?>> tablesToDelete) {
		super();
		this.em = em;
		this.removedMonitor = removedMonitor;
		this.tablesToDelete = tablesToDelete;
	}

	public DeleteDatasetHelper(EntityManager em, Monitor removedMonitor) {
		super();
		this.em = em;
		this.removedMonitor = removedMonitor;
		// Without a table list, both resource and composite tables are cleared.
		this.tablesToDelete = ALL_DATA_TABLES;
	}

	public long deleteResourceDatasets() {
		DatasetManager datasetManager = new DatasetManager();
		// The new DatasetManager is given this helper's entity manager, so the deletes run through
		// it.
		datasetManager.setEm(this.em);
		long totalDeleted = datasetManager.deleteDatasetsForMonitor(removedMonitor, tablesToDelete);
		return totalDeleted;
	}

	public static boolean isComposite(Class<?> tableName) {
		// Tests membership by class in the composite list; any other class, even one in no list,
		// counts as non-composite.
		if (RESOURCE_COMPOSITE_DATA_TABLES.contains(tableName))
			return true;
		return false;
	}

}
