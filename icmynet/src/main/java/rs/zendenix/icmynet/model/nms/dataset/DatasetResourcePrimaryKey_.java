/*
 * Static JPA metamodel for the key class DatasetResourcePrimaryKey, whose two attributes,
 * idResource and time, let Criteria queries name key fields with checked types.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DatasetResourcePrimaryKey.class)
public class DatasetResourcePrimaryKey_ {
  public static volatile SingularAttribute<DatasetResourcePrimaryKey, Long> idResource;
  public static volatile SingularAttribute<DatasetResourcePrimaryKey, Date> time;
}
