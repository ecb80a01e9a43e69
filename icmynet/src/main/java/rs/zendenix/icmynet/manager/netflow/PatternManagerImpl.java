/*
 * Manages Pattern entities through the inherited EntityManager. Reads use named queries or
 * Criteria queries, then access each result's criteria collection before returning it. An update
 * replaces the stored criteria wholesale. A delete first removes the pattern's counter
 * configuration, its pattern-scoped alarms and its favorites through helper managers that share
 * the same EntityManager, and only then removes the pattern itself.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.manager.core.FavoritesManager;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarm;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.PatternCriteria;
import rs.zendenix.icmynet.model.netflow.structure.Pattern_;

public class PatternManagerImpl extends AbstractManager implements PatternManager {

    /**
     * Used only by findByName to log exceptions other than a missing result.
     */
    private Logger logger = LogManager.getLogger(PatternManagerImpl.class);

    public PatternManagerImpl() {
    }

    @Override
    public Pattern persistPattern(Pattern pattern) {
        // update
        if (pattern.getId() != null) {
            // Updating needs a stored id; em.find returns null otherwise and the next call would
            // throw NullPointerException.
            Pattern existing = em.find(Pattern.class, pattern.getId());

            // touch the criteria so they are loaded
            existing.getPatternCriterions();
            
            // may be updated
            existing.setPatternName(pattern.getPatternName());
            // Name and description are the only scalar fields copied from the argument; its other
            // fields are not applied.
            existing.setPatternDescription(pattern.getPatternDescription());
            
            // delete old criteria
            List<PatternCriteria> oldCriteria = new ArrayList<>(existing.getPatternCriterions());
            for (PatternCriteria old : oldCriteria) {
                deleteEntity(old);
            }
            
            // add all new criteria
            existing.setPatternCriterions(pattern.getPatternCriterions());

            // Stored only after the new criteria are attached, so the returned pattern carries
            // them.
            return storeEntity(existing);
        } else {
            // add
            return storeEntity(pattern);
        }
    }
    
    @Override
    public Boolean deletePattern(Long id) {
        // Returns false for an unknown id; nothing is removed in that case.
        Pattern pattern = em.find(Pattern.class, id);
        Boolean success = false;
        
        if (pattern != null) {
            // Delete the pattern counter configuration
            ServiceConfigurationManager mngr = new ServiceConfigurationManagerImpl();
            mngr.setEm(em);
            mngr.removeCounterConfiguration(
                    mngr.getPatternCounterConfiguration(pattern.getId()));
                        
            // Delete all pattern alarms
            NetflowAlarmManager netflowAlarmManager = new NetflowAlarmManagerImpl();
            netflowAlarmManager.setEm(em);
            // Alarms are keyed by the pattern id as text, so pattern 42 matches scope value "42".
            List<NetflowAlarm> alarmList = netflowAlarmManager.getAlarmsForScope(NetflowAlarmScopeType.PATTERN, id.toString());
            if ((alarmList != null) && (!alarmList.isEmpty())) {
                for (NetflowAlarm alarm : alarmList) {
                    netflowAlarmManager.removeAlarm(alarm.getId());
                }
            }

            // Delete from favorites if they exist
            FavoritesManager fm = new FavoritesManager();
            fm.setEm(em);
            // Removes favorites that point at the pattern itself; the next call removes those that
            // have it as an ancestor.
            fm.deleteByFavoriteObject(pattern);
            fm.deleteByAncestorFavoriteObject(pattern);

            // Delete pattern
            deleteEntity(pattern);
            success = true;
        }
        
        return success;
    }

    @Override
    public List<Pattern> getAllPatterns() {
        List<Pattern> patterns = em.createNamedQuery("Pattern.getAllPatterns", Pattern.class).getResultList();
        traversePatterns(patterns);
        
        return patterns;
    }

    @Override
    public List<Pattern> getPatterns(String name, int offset, int pageSize, String orderBy, String direction) {

        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<Pattern> cq = cb.createQuery(Pattern.class);

        Root<Pattern> from = cq.from(Pattern.class);

        // Selection and filtering
        final List<Predicate> predicates = new ArrayList<>();
        if (name != null && !name.isEmpty()) {
            // Case-insensitive substring match: "Web" becomes "%web%" and matches "My web
            // traffic". Any % or _ in the name also acts as a LIKE wildcard.
            predicates.add(cb.like(cb.lower(from.get(Pattern_.patternName)), "%" + name.toLowerCase() + "%"));
        }
        // With no predicates the array is empty and every pattern is selected.
        cq.where(predicates.toArray(new Predicate[predicates.size()]));

        // Only "patternName" is honoured; any other orderBy leaves the order to the database. Any
        // direction other than "ASCENDING", null included, sorts descending.
        if ("patternName".equals(orderBy)) {
            if ("ASCENDING".equals(direction)) {
                cq.orderBy(new Order[]{cb.asc(from.get(Pattern_.patternName))});
            } else {
                cq.orderBy(new Order[]{cb.desc(from.get(Pattern_.patternName))});
            }            
        }

        TypedQuery<Pattern> q = em.createQuery(cq);
        // offset 20 with pageSize 10 returns the 21st to 30th matching rows.
        q.setFirstResult(offset);
        q.setMaxResults(pageSize);

        List<Pattern> result = q.getResultList();
        traversePatterns(result);
        
        return result;
    }

    @Override
    public List<Pattern> getPatternsWithoutPaging(String name, 
                                                  String orderBy, 
                                                  String direction) {

        // Builds the same filter and ordering as getPatterns but sets no offset or row limit.
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<Pattern> cq = cb.createQuery(Pattern.class);

        Root<Pattern> from = cq.from(Pattern.class);

        // Selection and filtering
        final List<Predicate> predicates = new ArrayList<>();
        if (name != null && !name.isEmpty()) {
            predicates.add(cb.like(cb.lower(from.get(Pattern_.patternName)), "%" + name.toLowerCase() + "%"));
        }
        cq.where(predicates.toArray(new Predicate[predicates.size()]));

        if ("patternName".equals(orderBy)) {
            if ("ASCENDING".equals(direction)) {
                cq.orderBy(new Order[]{cb.asc(from.get(Pattern_.patternName))});
            } else {
                cq.orderBy(new Order[]{cb.desc(from.get(Pattern_.patternName))});
            }            
        }

        TypedQuery<Pattern> q = em.createQuery(cq);

        List<Pattern> result = q.getResultList();
        traversePatterns(result);
        
        return result;
    }

    @Override
    public Pattern findPattern(Long id) {

        // An unknown id makes em.find return null, so the following call would throw
        // NullPointerException.
        Pattern patt = em.find(Pattern.class, id);

        // touch the criteria so they are loaded
        patt.getPatternCriterions();
        
        return patt;
    }

    @Override
    public Pattern findByName(String name) {
        try {
            // No match returns null through the empty catch. Any other exception, such as several
            // patterns sharing the name, is logged and also yields null.
            Pattern patt = em.createNamedQuery("Pattern.findByName", Pattern.class).setParameter("name", name).getSingleResult();

            patt.getPatternCriterions();

            return patt;
        }
        catch (NoResultException e) {
        }
        catch (Exception e) {
            logger.error("Unexpected exception", e);
        }
        
        return null;
    }

    @Override
    public Pattern getAllTrafficPattern() {
        // Returns null when no pattern with this exact name is stored.
        return findByName("All Traffic");
    }

    @Override
    public Long getPatternSize(String name) {
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<Long> cq = cb.createQuery(Long.class);

        Root<Pattern> from = cq.from(Pattern.class);
        // Counts with the same name filter as getPatterns, giving the total behind its pages.
        cq.select(cb.count(from));

        if (name != null && !name.isEmpty()) {
            cq.where((Expression<Boolean>) cb.like(cb.lower(from.get(Pattern_.patternName)), "%" + name.toLowerCase() + "%"));
        }

        TypedQuery<Long> q = em.createQuery(cq);
        return q.getSingleResult();
    }

    // touches the criteria of each pattern so they are loaded
    private void traversePatterns(List<Pattern> list) {
        for (Pattern patt : list) {
            patt.getPatternCriterions();
        }
    }

}
