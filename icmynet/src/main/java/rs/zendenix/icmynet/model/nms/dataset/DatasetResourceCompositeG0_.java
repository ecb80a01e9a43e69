/*
 * Static JPA metamodel for DatasetResourceCompositeG0, adding no attributes.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DatasetResourceCompositeG0.class)
public class DatasetResourceCompositeG0_ extends DatasetResourceComposite_ {

}
