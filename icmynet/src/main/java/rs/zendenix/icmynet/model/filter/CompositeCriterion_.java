/*
 * JPA static metamodel for CompositeCriterion. The persistence provider fills these static fields
 * so typed Criteria queries can refer to criterions, name and op. Inherited attributes come from
 * Criterion_.
 */
package rs.zendenix.icmynet.model.filter;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.filter.operation.logical.LogicalOp;

@StaticMetamodel(CompositeCriterion.class)
public class CompositeCriterion_ extends Criterion_{

    public static volatile ListAttribute<CompositeCriterion, Criterion> criterions;
    public static volatile SingularAttribute<CompositeCriterion, String> name;
    public static volatile SingularAttribute<CompositeCriterion, LogicalOp> op;
    
}
