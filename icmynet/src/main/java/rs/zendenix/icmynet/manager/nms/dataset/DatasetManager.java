/*
 * Reads a monitor's latest dataset values for its resources and resource composites, and deletes
 * its stored datasets table by table. Both readers collect the ids, set a window start one
 * monitor-type period before now, and pass ids, start and the monitor's last execution time to a
 * named query. Any failure is logged and gives an empty list. Deletion sends resource ids only to
 * non-composite tables and composite ids only to composite tables, as
 * DeleteDatasetHelper.isComposite decides, with a new NativeDeleteQuery for each id and table.
 */
package rs.zendenix.icmynet.manager.nms.dataset;

import java.time.Instant;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Resource;
import rs.zendenix.icmynet.model.device.ResourceComposite;
import rs.zendenix.icmynet.model.nms.dataset.DatasetResource;
import rs.zendenix.icmynet.model.nms.dataset.DatasetResourceComposite;

public class DatasetManager extends AbstractManager {

	private static final Logger logger = LogManager.getLogger(DatasetManager.class);

	public List<DatasetResource> getLatestResourceValuesForMonitor(Monitor monitor) {

		// A missing or empty resource list returns an empty list with no query; the monitor itself
		// must not be null.
		if (monitor.getResources() == null || monitor.getResources().isEmpty()) {
			return Collections.emptyList();
		}

		try {
			List<Long> resourceIds = monitor.getResources().stream().map(Resource::getId).collect(Collectors.toList());

			// The period is read as seconds: a period of 300 puts the start five minutes before
			// now.
			Instant start = Instant.now().minusSeconds(monitor.getMonitorType().getPeriod().intValue());

			return em.createNamedQuery("DatasetResource.getLatestValuesForMonitor", DatasetResource.class)
					.setParameter("resourceList", resourceIds).setParameter("start", Date.from(start))
					.setParameter("execTime", monitor.getLastExecutionTime()).getResultList();
		} catch (Exception e) {
			// Any exception, including one from the query or from reading the monitor type,
			// becomes an empty list, so callers cannot tell "no data" from a failure.
			logger.error(e.getMessage(), e);
			return Collections.emptyList();
		}
	}

	public List<DatasetResourceComposite> getLatestResourceCompositeValuesForMonitor(Monitor monitor) {

		// Same guard as above, applied to composites.
		if (monitor.getResourceComposites() == null || monitor.getResourceComposites().isEmpty()) {
			return Collections.emptyList();
		}

		try {

			List<Long> resourceIds = monitor.getResourceComposites().stream().map(ResourceComposite::getId)
					.collect(Collectors.toList());

			Instant start = Instant.now().minusSeconds(monitor.getMonitorType().getPeriod().intValue());

			return em.createNamedQuery("DatasetResourceComposite.getLatestValuesForMonitor",
					DatasetResourceComposite.class).setParameter("resourceList", resourceIds)
					.setParameter("start", Date.from(start)).setParameter("execTime", monitor.getLastExecutionTime())
					.getResultList();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return Collections.emptyList();
		}

	}

	/**
	 * Returns the number of rows deleted; on the first failure it logs and returns the count
	 * reached so far, and the remaining ids and tables are not processed.
	 */
	public long deleteDatasetsForMonitor(Monitor monitor, List<Class<?>> tablesToDelete) {
		long totalDeletedRowsCnt = 0;
		// Skips both blocks when neither list has entries; each block below checks its own list
		// again.
		if (!(monitor.getResources() == null || monitor.getResources().isEmpty())
				|| !(monitor.getResourceComposites() == null || monitor.getResourceComposites().isEmpty())) {
			if (!(monitor.getResources() == null || monitor.getResources().isEmpty())) {
				List<Long> resourceIds = monitor.getResources().stream().map(Resource::getId)
						.collect(Collectors.toList());
				// Ids form the outer loop and tables the inner one: two resources with the four
				// resource tables give eight deletes, each with its own query.
				for (Long resourceId : resourceIds) {
					for (Class<?> table : tablesToDelete) {
						if (!DeleteDatasetHelper.isComposite(table)) {
							try {
								int deletedRowsCount = deleteDataInTable(resourceId, table);
								totalDeletedRowsCnt += deletedRowsCount;
							} catch (Exception e) {
								logger.error(e.getMessage(), e);
								return totalDeletedRowsCnt;
							}
						}
					}
				}
				// delete resources datasets (G0, G1, g2, g3)

			}

			if (!(monitor.getResourceComposites() == null || monitor.getResourceComposites().isEmpty())) {
				List<Long> resourceCompositesIds = monitor.getResourceComposites().stream()
						.map(ResourceComposite::getId).collect(Collectors.toList());

				for (Long resourceId : resourceCompositesIds) {
					for (Class<?> table : tablesToDelete) {
						// Composite ids are matched only with composite tables, the reverse of the
						// filter above.
						if (DeleteDatasetHelper.isComposite(table)) {
							try {
								int deletedRowsCount = deleteDataInTable(resourceId, table);
								totalDeletedRowsCnt += deletedRowsCount;
							} catch (Exception e) {
								logger.error(e.getMessage(), e);
								return totalDeletedRowsCnt;
							}
						}
					}
				}
				// delete resource composite datasets (G0, G1, g2, g3)
			}
			return totalDeletedRowsCnt;
		}
		return totalDeletedRowsCnt;

	}

	private int deleteDataInTable(Long resourceId, Class<?> tableToDelete) {
		int deletedRowsCnt = 0;
		// A fresh query per call is needed because execute closes its statements after one use.
		DeleteQuery query = new NativeDeleteQuery(em);
		deletedRowsCnt = query.from(tableToDelete).whereResourceIdIs(resourceId).execute();
		// flush pushes pending changes of the persistence context to the database after each
		// delete.
		em.flush();
		return deletedRowsCnt;
	}

}
