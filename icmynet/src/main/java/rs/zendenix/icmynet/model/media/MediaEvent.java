/*
 * Maps one media conversation to one event as a row in the flow.media_event table. The named
 * queries fetch rows by conversation or by event and bulk-delete every row of a conversation.
 */
package rs.zendenix.icmynet.model.media;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.event.Event;

@Entity
@Table(schema = "flow", name = "media_event")
@NamedQueries({
		// The delete query is a bulk JPQL DELETE, so it runs in the database without removing
		// MediaEvent instances already loaded in the persistence context.
		@NamedQuery(name = "MEDIAEVENT.getForConversation", query = "SELECT e FROM MediaEvent e WHERE e.conversation = :conversation"),
		@NamedQuery(name = "MEDIAEVENT.deleteForConversation", query = "DELETE FROM MediaEvent e WHERE e.conversation = :conversation"),
		@NamedQuery(name = "MEDIAEVENT.getForEvent", query = "SELECT e FROM MediaEvent e WHERE e.event = :event") })
public class MediaEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	// With IDENTITY generation the id stays null until the row is inserted and the database
	// assigns it.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)	
	private Long id;

	@ManyToOne
    @JoinColumn(name = "id_conversation")
    private MediaConversation conversation;
    
	@ManyToOne
    @JoinColumn(name = "id_event")
    private Event event;
	
	// JPA needs a no-argument constructor to build instances when loading rows.
	public MediaEvent() { }
	
	// Leaves id unset so the database assigns it on insert.
	public MediaEvent(MediaConversation conversation, Event event) {
		this.conversation = conversation;
		this.event = event;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public MediaConversation getConversation() {
		return conversation;
	}

	public void setConversation(MediaConversation conversation) {
		this.conversation = conversation;
	}

	public Event getEvent() {
		return event;
	}

	public void setEvent(Event event) {
		this.event = event;
	}
	
}
