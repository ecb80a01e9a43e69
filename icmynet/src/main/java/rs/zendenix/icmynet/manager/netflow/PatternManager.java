/*
 * Declares create-or-replace, delete-by-id and lookup operations for Pattern entities. Lookups
 * cover a name-filtered list with or without paging and a count of the matching patterns. setEm
 * supplies the EntityManager the other operations work through.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.List;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.model.netflow.structure.Pattern;

public interface PatternManager {

    public void setEm(EntityManager em);

    Pattern persistPattern(Pattern pattern);
    Boolean deletePattern(Long id);

    List<Pattern> getAllPatterns();
    /**
     * offset is the index of the first row and pageSize the maximum row count. getPatternSize with
     * the same name returns the total the pages are cut from.
     */
    List<Pattern> getPatterns(String name, int offset, int pageSize, String orderBy, String direction);
    List<Pattern> getPatternsWithoutPaging(String name, 
                                           String orderBy, 
                                           String direction);

    Pattern findPattern(Long id);
    Pattern findByName(String name);

    Pattern getAllTrafficPattern();

    Long getPatternSize(String name);
}
