/*
 * Static metamodel for MediaApplication. Criteria queries use these attributes as typed paths to
 * its five persistent fields, and the JPA provider fills them in.
 */
package rs.zendenix.icmynet.model.media;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.filter.Criterion;

@StaticMetamodel(MediaApplication.class)
public class MediaApplication_ {
	public static volatile SingularAttribute<MediaApplication, Criterion> criterion;
	public static volatile SingularAttribute<MediaApplication, String> description;
	public static volatile SingularAttribute<MediaApplication, Integer> id;
	public static volatile SingularAttribute<MediaApplication, String> name;
	public static volatile SingularAttribute<MediaApplication, Integer> ordering;
}
