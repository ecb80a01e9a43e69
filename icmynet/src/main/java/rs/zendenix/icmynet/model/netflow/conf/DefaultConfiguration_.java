/*
 * Static JPA metamodel for DefaultConfiguration, with one typed attribute per persistent field, so
 * criteria queries can name fields without strings. The JPA provider fills these volatile fields
 * when it initializes the metamodel; until then they are null.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DefaultConfiguration.class)
public class DefaultConfiguration_
{

    public static volatile SingularAttribute<DefaultConfiguration, Long> id;
    public static volatile SingularAttribute<DefaultConfiguration, Integer> trackAs;
    public static volatile SingularAttribute<DefaultConfiguration, Integer> trackChildren;
    public static volatile SingularAttribute<DefaultConfiguration, Integer> trackConversation;
    public static volatile SingularAttribute<DefaultConfiguration, Integer> trackHost;
    public static volatile SingularAttribute<DefaultConfiguration, Integer> trackProtocol;
    public static volatile SingularAttribute<DefaultConfiguration, Integer> trackQos;
    public static volatile SingularAttribute<DefaultConfiguration, Integer> trackService;
    public static volatile SingularAttribute<DefaultConfiguration, ConfigurationType> type;
}
