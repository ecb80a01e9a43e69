/*
 * Static JPA metamodel for DatasetResourceCompositeG2. The provider fills maxValue at runtime for
 * type-safe criteria queries on max_value.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DatasetResourceCompositeG2.class)
public class DatasetResourceCompositeG2_ extends DatasetResourceComposite_ {
    public static volatile SingularAttribute<DatasetResourceCompositeG2, Double> maxValue;
}
