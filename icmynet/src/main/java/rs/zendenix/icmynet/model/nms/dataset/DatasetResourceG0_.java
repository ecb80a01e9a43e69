/*
 * Static metamodel for DatasetResourceG0, which adds no attributes to DatasetResource_.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = DatasetResourceG0.class)
public class DatasetResourceG0_ extends DatasetResource_ {

 
}
