/*
 * Counts the alarms of one level raised for one media conversation, as a row in
 * flow.media_alarm_stats. The level is set through the constructor, and the owning conversation is
 * set afterwards. increaseCount adds one to the count, which starts at zero.
 */
package rs.zendenix.icmynet.model.media;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Number of alarms of one level raised for one media conversation.
 */
@Entity
@Table(schema = "flow", name = "media_alarm_stats")
public class MediaAlarmStats implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Integer level;

	/**
	 * Starts at zero so the first increaseCount gives 1, not a NullPointerException from unboxing
	 * null.
	 */
	private Integer count = 0;

	@ManyToOne
	@JoinColumn(name = "id_conversation")
	private MediaConversation conversation;

	/**
	 * Leaves the level null. The no-argument form is the one JPA uses when it loads a row.
	 */
	public MediaAlarmStats() {
	}

	public MediaAlarmStats(Integer level) {
		this.level = level;
	}

	public Integer getLevel() {
		return level;
	}

	public void increaseCount() {
		// Unboxes and reboxes the count, so a count set to null would throw here.
		count = count + 1;
	}

	public void setConversation(MediaConversation conversation) {
		this.conversation = conversation;
	}
}
