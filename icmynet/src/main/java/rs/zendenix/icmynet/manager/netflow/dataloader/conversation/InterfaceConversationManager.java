/*
 * Supplies grouping fields, directional ordering columns and criteria predicates for conversation
 * queries scoped to an interface on one or more exporters. Both getPredicateList overloads take
 * the exporter addresses and interface id from their request and delegate to getPredicates.
 * SmartRequest and TotalRequest are therefore filtered in the same way on the entityTop root.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader.conversation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.params.Element;
import rs.zendenix.icmynet.model.netflow.params.SmartRequest;
import rs.zendenix.icmynet.model.netflow.params.TotalRequest;

public class InterfaceConversationManager extends AbstractManager implements ConversationManager {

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
        // Yields in and out columns for each direction, so content "Packets" gives packetsSrcIn,
        // packetsSrcOut, packetsDstIn and packetsDstOut, in that order.
        String content = request.getFieldSelectors().getContent().getFieldValue().toLowerCase();
        ordering.add(content + "SrcIn");
        ordering.add(content + "SrcOut");
        ordering.add(content + "DstIn");
        ordering.add(content + "DstOut");
        return ordering;
    }
    
    @Override
    public List<Predicate> getPredicateList(SmartRequest request, Root<CommonEntity> entitySamples, Root<CommonEntity> entityTop, CriteriaBuilder builder, EntityManager em, Path<Date> time) {
        return getPredicates(request.getExporterAddresses(), request.getInterfaceId(), entitySamples, entityTop, builder, em, time);
    }

    @Override
    public List<Predicate> getPredicateList(TotalRequest request, Root<CommonEntity> entitySamples, Root<CommonEntity> entityTop, CriteriaBuilder builder, EntityManager em, Path<Date> time) {
        return getPredicates( request.getExporterAddresses(), request.getInterfaceId(), entitySamples, entityTop, builder, em, time);    
    }
    
    /**
     * Each filter is optional and independent of the other: a null address set or a null interface
     * id adds nothing, so when both are null the list comes back empty.
     */
    private List<Predicate> getPredicates(Set<IPAddress> exporterAddresses, Integer interfaceId, Root<CommonEntity> entitySamples, Root<CommonEntity> entityTop, CriteriaBuilder builder, EntityManager em, Path<Date> time) {
        List<Predicate> predicateList = new ArrayList<>();
        // The interface and exporter columns come from the first key of their element, read from
        // entityTop rather than entitySamples.
        Path<Integer> interfaceIdPath = entityTop.get(Element.INTERFACE.getKeys()[0]);
        Path<IPAddress> exporterAddress = entityTop.get(Element.EXPORTER.getKeys()[0]);

        if (exporterAddresses != null) {
            predicateList.add(exporterAddress.in(exporterAddresses));
        }
        if (interfaceId != null) {
            // An IN over a single id matches only rows whose interface key equals that id.
            predicateList.add(interfaceIdPath.in(interfaceId));
        }
        return predicateList;
    }

    @Override
    public void setEntityManager(EntityManager em) {
        this.em = em;
    }
    
}
