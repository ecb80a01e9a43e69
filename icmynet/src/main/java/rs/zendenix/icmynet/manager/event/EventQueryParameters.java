/*
 * Holds the filters, sort order and paging window that EventManagerImpl.queryEvents reads; every
 * field starts null or false, which means no filter. String filters and the source-description
 * list count as set only when non-empty, through the has* methods, while level, source IP and
 * event IDs count as set whenever they are non-null. It is a mutable holder with no validation, so
 * callers set only the fields they need before running the query.
 */
package rs.zendenix.icmynet.manager.event;

import java.util.Date;
import java.util.List;

import rs.zendenix.icmynet.common.address.IPAddress;

public class EventQueryParameters {
	/**
	 * startTime and endTime must both be set for any time filtering, including showOnlyActive.
	 */
	private Date startTime;
	private Date endTime;
	private String filterByModule;
	private String filterByActivator;
	private String filterByEndMessage;
	private List<Integer> filterByLevel;
	private IPAddress filterBySourceIp;
	/**
	 * Names an Event attribute; null means startTime, and queryEvents maps "module" and
	 * "endMessage" to other paths.
	 */
	private String sortByField;
	/**
	 * A negative or null value sorts descending, and zero or positive sorts ascending.
	 */
	private Integer sortDirection;
	/**
	 * Backs the FilterByCategory accessors; queryEvents matches it as a case-insensitive
	 * substring.
	 */
	private String category;
	private Long[] eventIDs;
	private List<String> filterBySourceDescriptions;

	/**
	 * Takes effect only when both time bounds are set; it then replaces the overlap test with a
	 * check that endTime is null.
	 */
	private boolean showOnlyActive;

	/**
	 * A null offset or size leaves that bound unset on the data query, and the total count ignores
	 * both.
	 */
	private Integer resultOffset;
	private Integer resultSize;

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getFilterByModule() {
		return filterByModule;
	}

	public void setFilterByModule(String filterByModule) {
		this.filterByModule = filterByModule;
	}

	public boolean hasModuleFilter() {
		return filterByModule != null && !filterByModule.isEmpty();
	}

	public String getFilterByActivator() {
		return filterByActivator;
	}

	public void setFilterByActivator(String filterByActivator) {
		this.filterByActivator = filterByActivator;
	}

	public boolean hasActivatorFilter() {
		return filterByActivator != null && !filterByActivator.isEmpty();
	}

	public String getFilterByEndMessage() {
		return filterByEndMessage;
	}

	public void setFilterByEndMessage(String filterByEndMessage) {
		this.filterByEndMessage = filterByEndMessage;
	}

	public boolean hasEndMessageFilter() {
		return filterByEndMessage != null && !filterByEndMessage.isEmpty();
	}

	public List<Integer> getFilterByLevel() {
		return filterByLevel;
	}

	public void setFilterByLevel(List<Integer> filterByLevel) {
		this.filterByLevel = filterByLevel;
	}

	public String getSortByField() {
		return sortByField;
	}

	public void setSortByField(String sortByField) {
		this.sortByField = sortByField;
	}

	public Integer getSortDirection() {
		return sortDirection;
	}

	public void setSortDirection(Integer sortDirection) {
		this.sortDirection = sortDirection;
	}

	public boolean showOnlyActive() {
		return showOnlyActive;
	}

	public void setShowOnlyActive(boolean showOnlyActive) {
		this.showOnlyActive = showOnlyActive;
	}

	public Integer getResultOffset() {
		return resultOffset;
	}

	public void setResultOffset(Integer resultOffset) {
		this.resultOffset = resultOffset;
	}

	public Integer getResultSize() {
		return resultSize;
	}

	public void setResultSize(Integer resultSize) {
		this.resultSize = resultSize;
	}
	
	public boolean hasCategoryFilter() {
		return category != null && !category.isEmpty();
	}
	
	public String getFilterByCategory() {
		return this.category;
	}
	
	public void setFilterByCategory(String category) {
		this.category = category;
	}

	public Long[] getFilterByEventIDs() {
		return this.eventIDs;
	}
	
	public void setFilterByEventIDs(Long[] eventIDs) {
		this.eventIDs = eventIDs;
	}
	
	public IPAddress getFilterBySourceIp() {
		return filterBySourceIp;
	}

	public void setFilterBySourceIp(IPAddress filterBySourceIp) {
		this.filterBySourceIp = filterBySourceIp;
	}

	public List<String> getFilterBySourceDescriptions() {
		return filterBySourceDescriptions;
	}

	public void setFilterBySourceDescriptions(List<String> filterBySourceDescriptions) {
		this.filterBySourceDescriptions = filterBySourceDescriptions;
	}

	public boolean hasSourceDescriptionsFilter() {
		return filterBySourceDescriptions != null && !filterBySourceDescriptions.isEmpty();
	}
	
}
