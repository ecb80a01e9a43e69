/*
 * JPA static metamodel for RegexExpression, adding its child and regex attributes to the ones
 * inherited from Expression_.
 */
package rs.zendenix.icmynet.model.expression;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(RegexExpression.class)
public class RegexExpression_ extends Expression_ {
	public static volatile SingularAttribute<RegexExpression, SimpleExpression> expression;
	public static volatile SingularAttribute<RegexExpression, String> regexValue;
}
