/*
 * Static metamodel for DatasetResourceG1 that adds the maxValue attribute to those inherited from
 * DatasetResource_.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = DatasetResourceG1.class)
public class DatasetResourceG1_ extends DatasetResource_ {

    public static volatile SingularAttribute<DatasetResourceG1, Double> maxValue;

    
 
}
