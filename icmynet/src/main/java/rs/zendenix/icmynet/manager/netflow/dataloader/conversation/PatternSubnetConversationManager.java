/*
 * Supplies grouping fields, directional ordering columns and criteria predicates for conversation
 * queries grouped by a pattern together with either a subnet or a subnet set. The two
 * getPredicateList overloads differ. The SmartRequest overload matches the entityTop keys against
 * raw ids and always constrains the pattern. The TotalRequest overload works on the entitySamples
 * root, loads each referenced entity through the passed EntityManager, and constrains the pattern
 * only when a pattern id is given. In both, a subnet id wins over a set id, and when neither is
 * given, rows must have both subnet and set empty.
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
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public class PatternSubnetConversationManager extends AbstractManager implements ConversationManager {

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
        // Uses the same four directional suffixes as the interface variant, so "Bytes" gives
        // bytesSrcIn through bytesDstOut.
        String content = request.getFieldSelectors().getContent().getFieldValue().toLowerCase();
        ordering.add(content + "SrcIn");
        ordering.add(content + "SrcOut");
        ordering.add(content + "DstIn");
        ordering.add(content + "DstOut");
        return ordering;
    }
    
    @Override
    public List<Predicate> getPredicateList(SmartRequest request, Root<CommonEntity> entitySamples, Root<CommonEntity> entityTop, CriteriaBuilder builder, EntityManager em, Path<Date> time) {
        List<Predicate> predicateList = new ArrayList<>();
        //Grouping by pattern and subnet
        Path<Pattern> patternKey = entityTop.get(Element.PATTERN_SUBNET.getKeys()[0]);
        // Key positions 1 and 2 of the pattern-subnet element serve as the subnet and set keys,
        // and position 0 above as the pattern key; the total variant reads the same positions from
        // entitySamples.
        Path<Long> subnetKey = entityTop.get(Element.PATTERN_SUBNET.getKeys()[1]);
        Path<Long> setKey = entityTop.get(Element.PATTERN_SUBNET.getKeys()[2]);
        Long patternId = request.getPatternId();
        Long subnetId = request.getSubnetId();
        Long setId = request.getSetId();
        // The pattern equality is added in every branch. The subnet id is checked first, so a
        // request carrying both a subnet id and a set id filters on the subnet only.
        if (request.getSubnetId() != null) {
            predicateList.add(builder.equal(patternKey, patternId));
            predicateList.add(builder.equal(subnetKey, subnetId));
        } else if(request.getSetId() != null) {
            predicateList.add(builder.equal(patternKey, patternId));
            predicateList.add(builder.equal(setKey, setId));
        } else {
            // With no subnet id and no set id, requiring both keys to be null selects rows tied to
            // the pattern alone, with neither a subnet nor a set.
            predicateList.add(builder.equal(patternKey, patternId));
            predicateList.add(builder.isNull(subnetKey));
            predicateList.add(builder.isNull(setKey));
        }
        return predicateList;
    }

    @Override
    public List<Predicate> getPredicateList(TotalRequest request, Root<CommonEntity> entitySamples, Root<CommonEntity> entityTop, CriteriaBuilder builder, EntityManager em, Path<Date> time) {
        List<Predicate> predicateList = new ArrayList<>();
        
        //Grouping by pattern and subnet
        Path<Pattern> pattern = entitySamples.get(Element.PATTERN_SUBNET.getKeys()[0]);
        Path<Subnet> subnet = entitySamples.get(Element.PATTERN_SUBNET.getKeys()[1]);
        Path<SubnetSet> set = entitySamples.get(Element.PATTERN_SUBNET.getKeys()[2]);
        if (request.getPatternId() != null) {
            // Unlike the smart variant, ids are resolved to entities with em.find and compared as
            // entities; an id that matches nothing makes find return null.
            predicateList.add(builder.equal(pattern, em.find(Pattern.class, request.getPatternId())));
        }
        // Follows the same precedence as the smart variant: subnet over set, and both must be null
        // when neither id is given.
        if (request.getSubnetId() != null) {
            predicateList.add(builder.equal(subnet, em.find(Subnet.class, request.getSubnetId())));
        } else if(request.getSetId() != null) {
            predicateList.add(builder.equal(set, em.find(SubnetSet.class, request.getSetId())));
        } else {
            predicateList.add(builder.isNull(subnet));
            predicateList.add(builder.isNull(set));
        }
        return predicateList;
    }

    @Override
    public void setEntityManager(EntityManager em) {
        this.em = em;
    }
    
}
