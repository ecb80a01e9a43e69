/*
 * Static JPA metamodel for DatasetResourceG3; the persistence provider fills maxValue at startup,
 * and idResource, time and value come from DatasetResource_.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DatasetResourceG3.class)
public class DatasetResourceG3_ extends DatasetResource_ {
  public static volatile SingularAttribute<DatasetResourceG3, Double>  maxValue;
}
