/*
 * Holds a list of trap messages together with a separately set integer size; nothing here ties
 * that size to the list's length.
 */
package rs.zendenix.icmynet.manager.multilog;

import java.util.List;

import rs.zendenix.icmynet.model.multilog.SnmpTrapMessage;

public class SnmpTrapResult {
	
	private int size;
	private List<SnmpTrapMessage> messages;
	
	public int getSize() {
		return size;
	}
	public List<SnmpTrapMessage> getMessages() {
		return messages;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public void setMessages(List<SnmpTrapMessage> messages) {
		this.messages = messages;
	}
	
}
