/*
 * Supplies the grouping fields, ordering columns and JPA criteria predicates for conversation
 * queries scoped to flow exporters. Both getPredicateList overloads restrict the exporter key of
 * entityTop to the requested exporter addresses. Only the SmartRequest overload also narrows
 * exporters by tag: it builds a DeviceManagerImpl on the passed EntityManager, finds the tagged or
 * untagged devices, and turns the exporter-type ones into an IP IN predicate. Each call fills a
 * fresh predicate list, so calls share nothing except the inherited em field set by
 * setEntityManager.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader.conversation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.device.DeviceManagerImpl;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.Tag;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.params.Element;
import rs.zendenix.icmynet.model.netflow.params.SmartRequest;
import rs.zendenix.icmynet.model.netflow.params.TotalRequest;

public class ExporterConversationManager extends AbstractManager implements ConversationManager {

    @Override
    public ArrayList<String> getSelectors(SmartRequest request) {
        ArrayList<String> selectors = new ArrayList<>();
        selectors.add("sourceAddress");
        selectors.add("destinationAddress");
        selectors.add("portNumber");
        selectors.add("protocolNumber");
        return selectors;
    }

    @Override
    public ArrayList<String> getOrdering(SmartRequest request) {
        ArrayList<String> ordering = new ArrayList<>();
        // Builds column names from the lowercased content field value, so a value of "Bytes"
        // yields "bytesSrc" then "bytesDst".
        String content = request.getFieldSelectors().getContent().getFieldValue().toLowerCase();
        ordering.add(content + "Src");
        ordering.add(content + "Dst");
        return ordering;
    }

    @Override
    public List<Predicate> getPredicateList(SmartRequest request, Root<CommonEntity> entitySamples, Root<CommonEntity> entityTop, CriteriaBuilder builder, EntityManager em, Path<Date> time) {
        List<Predicate> predicateList = new ArrayList<>();
        Path<IPAddress> exporterAddress = entityTop.get(Element.EXPORTER.getKeys()[0]);
        // A null address set means no exporter restriction; a non-null set, even an empty one,
        // becomes an IN predicate.
        if (request.getExporterAddresses() != null) {
            predicateList.add(exporterAddress.in(request.getExporterAddresses()));
        }

        // Runs after the address filter, so a tag selection adds a second exporter IN predicate
        // beside the first instead of replacing it.
        handleExporterByTagGrouping(request, em, predicateList, exporterAddress);

        return predicateList;
    }

    @Override
    public List<Predicate> getPredicateList(TotalRequest request, Root<CommonEntity> entitySamples, Root<CommonEntity> entityTop, CriteriaBuilder builder, EntityManager em, Path<Date> time) {
        List<Predicate> predicateList = new ArrayList<>();
        Path<IPAddress> exporterAddress = entityTop.get(Element.EXPORTER.getKeys()[0]);
        if (request.getExporterAddresses() != null) {
            predicateList.add(exporterAddress.in(request.getExporterAddresses()));
        }
        return predicateList;
    }

    //add predicate for exporter tag selection
    private void handleExporterByTagGrouping(SmartRequest request, EntityManager em, List<Predicate> predicateList, Path<IPAddress> exporterAddress) {
        // A tag id takes precedence over the exportersWithoutTag flag; when neither is set, no
        // predicate is added.
        if (request.getExporterTagId() != null) {
            // JPA find returns null when no tag has this id, and that null is passed on to the
            // device lookup as it is.
            Tag tag = em.find(Tag.class, request.getExporterTagId());
            DeviceManagerImpl deviceManager = acquireDeviceManager(em);
            List<Device> devices = deviceManager.findDevicesOnNetworkByTag(tag);
            addExporterIpPredicates(predicateList, exporterAddress, devices);

        } else if (request.isExportersWithoutTag()) {
            DeviceManagerImpl deviceManager = acquireDeviceManager(em);
            List<Device> devices = deviceManager.findExportersOnNetworkWithoutTag();
            addExporterIpPredicates(predicateList, exporterAddress, devices);
        }
    }

    private DeviceManagerImpl acquireDeviceManager(EntityManager em) {
        // A new manager is created on each call and bound to the EntityManager passed in, not to
        // the em field set by setEntityManager.
        DeviceManagerImpl deviceManager = new DeviceManagerImpl();
        deviceManager.setEm(em);
        return deviceManager;
    }

    private void addExporterIpPredicates(List<Predicate> predicateList, Path<IPAddress> exporterAddress, List<Device> devices) {
        // Only devices whose type is exporter contribute their IP; the IN predicate is added even
        // when no device passes the filter.
        List<IPAddress> ips = devices.stream().filter(device -> device.isDeviceTypeExporter()).map(device -> device.getIpAddress()).collect(Collectors.toList());
        predicateList.add(exporterAddress.in(ips));
    }

    @Override
    public void setEntityManager(EntityManager em) {
        this.em = em;
    }

}
