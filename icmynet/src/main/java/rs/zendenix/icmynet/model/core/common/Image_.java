/*
 * JPA static metamodel for Image; the provider fills these attributes at startup, giving typed
 * references for criteria queries.
 */
package rs.zendenix.icmynet.model.core.common;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Image.class)
public class Image_ {
	public static volatile SingularAttribute<Image, byte[]> content;
	public static volatile SingularAttribute<Image, Long> id;
	public static volatile SingularAttribute<Image, String> name;

}
