/*
 * JPA static metamodel for DatasetResourceCompositeG3 that adds maxValue to the inherited
 * attributes. The persistence provider assigns the field at runtime.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = DatasetResourceCompositeG3.class)
public class DatasetResourceCompositeG3_ extends DatasetResourceComposite_ {

    public static volatile SingularAttribute<DatasetResourceCompositeG3, Double> maxValue;

    
 
}
