/*
 * JPA static metamodel for SimpleCriterion. The persistence provider fills in these attributes so
 * that type-safe Criteria queries can refer to op, the field name and both parameters.
 */
package rs.zendenix.icmynet.model.filter;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SimpleCriterion.class)
public class SimpleCriterion_ extends Criterion_ {

	public static volatile SingularAttribute<SimpleCriterion, String> fieldName;
	public static volatile SingularAttribute<SimpleCriterion, String> fieldParam1;
	public static volatile SingularAttribute<SimpleCriterion, String> fieldParam2;
	public static volatile SingularAttribute<SimpleCriterion, String> op;

}
