/*
 * Supplies grouping fields, source and destination ordering columns, and criteria predicates for
 * conversation queries scoped to a single user. Both getPredicateList overloads pass their
 * request's user id to getPredicates, which filters the user key of entityTop, so SmartRequest and
 * TotalRequest receive the same filter.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader.conversation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.params.Element;
import rs.zendenix.icmynet.model.netflow.params.SmartRequest;
import rs.zendenix.icmynet.model.netflow.params.TotalRequest;

public class UserConversationManager extends AbstractManager implements ConversationManager {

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
        // Appends Src and Dst to the lowercased content value, so "Flows" gives flowsSrc and
        // flowsDst.
        String content = request.getFieldSelectors().getContent().getFieldValue().toLowerCase();
        ordering.add(content + "Src");
        ordering.add(content + "Dst");
        return ordering;
    }

    @Override
    public List<Predicate> getPredicateList(SmartRequest request, Root<CommonEntity> entitySamples, Root<CommonEntity> entityTop, CriteriaBuilder builder, EntityManager em, Path<Date> time) {
        return getPredicates(request.getUserId(), entitySamples, entityTop, builder, em, time);
    }

    @Override
    public void setEntityManager(EntityManager em) {
        // Stores the manager in the inherited em field; the predicate builders here use the
        // EntityManager argument they are handed instead.
        this.em = em;
    }

    @Override
    public List<Predicate> getPredicateList(TotalRequest request, Root<CommonEntity> entitySamples, Root<CommonEntity> entityTop, CriteriaBuilder builder, EntityManager em, Path<Date> time) {
        return getPredicates(request.getUserId(), entitySamples, entityTop, builder, em, time);

    }

    private List<Predicate> getPredicates(Long userId, Root<CommonEntity> entitySamples, Root<CommonEntity> entityTop, CriteriaBuilder builder, EntityManager em, Path<Date> time) {
        List<Predicate> predicateList = new ArrayList<>();
        // Uses the first key of the user element as the column holding the user id.
        Path<Integer> userIds = entityTop.get(Element.USER.getKeys()[0]);
        // A null user id adds no predicate and leaves the query unrestricted by user; otherwise a
        // one-value IN matches exactly that id.
        if (userId != null) {
            predicateList.add(userIds.in(userId));

        }
        return predicateList;
    }

}
