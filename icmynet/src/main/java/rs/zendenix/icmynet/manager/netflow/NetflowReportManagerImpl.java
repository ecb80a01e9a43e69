/*
 * Stores, deletes and looks up NetflowReport entities through the EntityManager and the
 * storeEntity/deleteEntity helpers inherited from AbstractManager. Lookups run named queries
 * filtered by a list of report periods, by device or by name. Saving takes one of two paths,
 * chosen by whether the report already has an id.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.List;

import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.common.ReportPeriod;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.netflow.report.NetflowReport;

public class NetflowReportManagerImpl extends AbstractManager implements NetflowReportManager {

    public NetflowReportManagerImpl() {
    }

    @Override
    public NetflowReport saveOrUpdateReport(NetflowReport report) {
        // A null report is returned as null without touching the store.
        if (report == null) {
            return null;
        }

        if (report.getId() == null) {
            // For a new report the caller's own instance is returned, not the value storeEntity
            // returns.
            storeEntity(report);
        } else {
            // The instance storeEntity returns gets the report's email subject, email body, chart
            // renderer, subnet and subnet set. It is then stored again, and that result is
            // returned.
            NetflowReport existing = storeEntity(report);
            existing.setEmailSubject(report.getEmailSubject());
            existing.setEmailBody(report.getEmailBody());
            existing.setChartRenderer(report.getChartRenderer());
            existing.setSubnet(report.getSubnet());
            existing.setSubnetSet(report.getSubnetSet());
            report = storeEntity(existing);
        }

        return report;
    }

    @Override
    public void removeReport(NetflowReport report) {
        // The report must be non-null, since its id is read at once. The delete acts on the
        // instance found by id, and an unknown id raises EntityNotFoundException.
        NetflowReport persistedReport = em.find(NetflowReport.class, report.getId());
        if (persistedReport == null) {
            throw new EntityNotFoundException("NetflowReport with ID " + report.getId() + " does not exist.");
        }
        deleteEntity(persistedReport);
    }

    @Override
    public List<NetflowReport> getAllReports() {
        return em.createNamedQuery("NetflowReport.getAllReports", NetflowReport.class).getResultList();
    }

    @Override
    public List<NetflowReport> getAllReportsByPeriods(List<ReportPeriod> periods) {
        return em.createNamedQuery("NetflowReport.getByPeriods", NetflowReport.class)
                .setParameter("periods", periods)
                .getResultList();
    }

    @Override
    public List<NetflowReport> getAllReportsByDevice(Device device) {
        return em.createNamedQuery("NetflowReport.getByDevice", NetflowReport.class)
                .setParameter("device", device)
                .getResultList();
    }

    @Override
    public NetflowReport getReportByName(String name) {
        try {
            // getSingleResult throws NoResultException when no report has the name, which is
            // turned into null. More than one match is not caught here.
            return em.createNamedQuery("NetflowReport.getByName", NetflowReport.class)
                    .setParameter("name", name)
                    .getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }

}
