/*
 * JPA static metamodel for DatasetResourceComposite that gives idResourceComposite, time and value
 * as typed attributes for Criteria queries. They stay null until the persistence provider assigns
 * them.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = DatasetResourceComposite.class)
public class DatasetResourceComposite_ {

    public static volatile SingularAttribute<DatasetResourceComposite, Long> idResourceComposite;
    public static volatile SingularAttribute<DatasetResourceComposite, Date> time;

    public static volatile SingularAttribute<DatasetResourceComposite, Double> value;

}
