/*
 * JPA static metamodel for Pattern, exposing its id, name, description and system flag, plus the
 * list attribute holding its PatternCriteria, as typed handles for criteria queries.
 */
package rs.zendenix.icmynet.model.netflow.structure;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Pattern.class)
public class Pattern_ {
	public static volatile SingularAttribute<Pattern, Long> id;
	public static volatile ListAttribute<Pattern, PatternCriteria> patternCriterions;
	public static volatile SingularAttribute<Pattern, String> patternDescription;
	public static volatile SingularAttribute<Pattern, String> patternName;
	public static volatile SingularAttribute<Pattern, Boolean> system;
}
