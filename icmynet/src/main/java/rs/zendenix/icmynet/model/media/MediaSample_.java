/*
 * Static JPA metamodel for MediaSample, whose fields the persistence provider fills at startup so
 * that Criteria queries can name the id, conversation and sample attributes in a type-safe way.
 */
package rs.zendenix.icmynet.model.media;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.flow.Flow;

/**
 * The JPA Metamodel for {@link MediaSample} class.
 * 
 */
@StaticMetamodel(MediaSample.class)
public class MediaSample_ {
	public static volatile SingularAttribute<MediaSample, Long>              id;
	public static volatile SingularAttribute<MediaSample, MediaConversation> conversation;
	public static volatile SingularAttribute<MediaSample, Flow>              sample;

}
