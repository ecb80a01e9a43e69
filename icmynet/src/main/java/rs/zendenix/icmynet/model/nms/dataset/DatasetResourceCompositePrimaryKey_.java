/*
 * JPA static metamodel for DatasetResourceCompositePrimaryKey that exposes idResourceComposite and
 * time as typed attributes for Criteria queries. The provider assigns them at runtime.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = DatasetResourceCompositePrimaryKey.class)
public class DatasetResourceCompositePrimaryKey_  {

    public static volatile SingularAttribute<DatasetResourceCompositePrimaryKey, Long> idResourceComposite;

    
    public static volatile SingularAttribute<DatasetResourceCompositePrimaryKey, Date> time;
    
}
