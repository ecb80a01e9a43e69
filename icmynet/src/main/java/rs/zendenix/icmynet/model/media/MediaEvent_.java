/*
 * JPA static metamodel for MediaEvent, giving typed attribute references for Criteria queries; the
 * persistence provider fills these fields at startup.
 */
package rs.zendenix.icmynet.model.media;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.event.Event;

@StaticMetamodel(MediaEvent.class)
public class MediaEvent_ {
	public static volatile SingularAttribute<MediaEvent, MediaConversation> conversation;
	public static volatile SingularAttribute<MediaEvent, Event> event;
	public static volatile SingularAttribute<MediaEvent, Long> id;
}
