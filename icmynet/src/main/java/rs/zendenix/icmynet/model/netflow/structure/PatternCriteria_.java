/*
 * JPA static metamodel for PatternCriteria, giving typed attribute handles for criteria queries;
 * the persistence provider fills these static fields when the persistence unit starts.
 */
package rs.zendenix.icmynet.model.netflow.structure;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PatternCriteria.class)
public class PatternCriteria_ {
	public static volatile SingularAttribute<PatternCriteria, String> criteria;
	public static volatile SingularAttribute<PatternCriteria, PatternCriteriaType> criteriaType;
	public static volatile SingularAttribute<PatternCriteria, Long> id;
	public static volatile SingularAttribute<PatternCriteria, Pattern> pattern;
}
