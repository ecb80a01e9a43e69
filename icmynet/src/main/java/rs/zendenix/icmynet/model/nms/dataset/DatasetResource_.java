/*
 * Static JPA metamodel for DatasetResource, giving Criteria queries typed handles to idResource,
 * time and value; the G2 and G3 metamodels extend it.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DatasetResource.class)
public class DatasetResource_ {
  public static volatile SingularAttribute<DatasetResource, Long>     idResource;
  public static volatile SingularAttribute<DatasetResource, Date>     time;
  public static volatile SingularAttribute<DatasetResource, Double>   value;
}
