/*
 * JPA entity that ties one media conversation to one captured Flow row in the flow.media_sample
 * table. Samples are built with both links through the two-argument constructor, and the database
 * assigns the id on insert. The named queries read a conversation's samples in flow start order or
 * bulk-delete them, both by binding the conversation parameter.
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

import rs.zendenix.icmynet.model.flow.Flow;

/**
 * The Entity which carries sampled data for Media conversations.
 * 
 */
@Entity
@Table(schema="flow", name = "media_sample")
@NamedQueries({
	// The ORDER BY follows the sample link into Flow, so results come back in the order of each
	// flow's flowStart. The DELETE query runs as a bulk statement and does not update MediaSample
	// instances already loaded.
	@NamedQuery(name="MEDIASAMPLE.getForConversation", query = "SELECT s FROM MediaSample s WHERE s.conversation = :conversation ORDER BY s.sample.flowStart"),
	@NamedQuery(name="MEDIASAMPLE.deleteForConversation", query = "DELETE FROM MediaSample s WHERE s.conversation = :conversation")
})
public class MediaSample implements Serializable {
	private static final long serialVersionUID = 1L;

	// With IDENTITY generation the id stays null on a new instance until the row is inserted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne
	@JoinColumn(name = "id_conversation")
	private MediaConversation conversation;

	@ManyToOne
	@JoinColumn(name = "id_flow")
	private Flow sample;

	// JPA needs this no-argument constructor to build instances when loading rows.
	public MediaSample() {}

	public MediaSample(final MediaConversation conversation, final Flow sample) {
		this.conversation = conversation;
		this.sample = sample;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param pId the id to set
	 */
	public void setId(Long pId) {
		id = pId;
	}

	/**
	 * @return the conversation
	 */
	public MediaConversation getConversation() {
		return conversation;
	}

	/**
	 * @param pConversation the conversation to set
	 */
	public void setConversation(MediaConversation pConversation) {
		conversation = pConversation;
	}

	/**
	 * @param pSample the sample to set
	 */
	public void setSample(Flow pSample) {
		sample = pSample;
	}

	/**
	 * @return the sample
	 */
	public Flow getSample() {
		return sample;
	}

}
