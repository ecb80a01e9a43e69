/*
 * Static JPA metamodel for DatasetResourceCompositeG1. The provider fills maxValue at runtime for
 * type-safe criteria queries on max_value.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DatasetResourceCompositeG1.class)
public class DatasetResourceCompositeG1_ extends DatasetResourceComposite_ {
    public static volatile SingularAttribute<DatasetResourceCompositeG1, Double> maxValue;
}
