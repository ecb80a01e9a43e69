/*
 * Collapses raw alarm entries into one total entry and one entry per key for display. For the
 * total list, only active alarms are considered if any exist, otherwise only inactive ones, and
 * the lowest level among them wins. Specific alarms are grouped by key() into
 * InternalSpecificAlarmsTableDTO buckets, each of which applies the same active-first,
 * lowest-level rule and sets the count to the size of the chosen list. filterAlarms writes the
 * results into this object's fields and returns it.
 */
package rs.zendenix.icmynet.model.netflow.alarm;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.netflow.NetflowAlarmManagerImpl;
import rs.zendenix.icmynet.model.netflow.alarm.dto.TotalAlarmsTableDTO;

public class  AlarmsTableWrapperDTO
{

	private static Logger logger = LogManager.getLogger(NetflowAlarmManagerImpl.class);

	/**
	 * Per-key bucket that keeps active and inactive alarms apart until setFinalAlarm picks the
	 * representative alarm.
	 */
	private static class InternalSpecificAlarmsTableDTO {

		private HashMap<String, InternalSpecificAlarmsTableDTO> map;
		private AlarmsTableDTO finalAlarm;

		private List<AlarmsTableDTO> listActive, listInactive;

		public InternalSpecificAlarmsTableDTO() {

			map = new HashMap<String, InternalSpecificAlarmsTableDTO>();

			listActive = new LinkedList<AlarmsTableDTO>();
			listInactive = new LinkedList<AlarmsTableDTO>();
		}

		public void addAlarm(AlarmsTableDTO alarm) {

			if (alarm.getIsActive())
				listActive.add(alarm);
			else
				listInactive.add(alarm);
		}

		public void setFinalAlarm(boolean shouldIncludeAllAlarms) {


			// A bucket is created only when an alarm is added, so at least one of the two lists is
			// non-empty and the loop below always finds a maximum.
			List<AlarmsTableDTO> list = (listActive.size() > 0) ? listActive : listInactive;

			AlarmsTableDTO maxPrioAlarm = null;

			// find the alarm with the highest priority (lowest level)
			for (AlarmsTableDTO alarm : list) {
				if (maxPrioAlarm == null){
					maxPrioAlarm = alarm;
				}
				else {
					// A lower level means a higher priority; on a tie, the alarm seen first is
					// kept.
					if (alarm.getLevel() < maxPrioAlarm.getLevel()) {
						maxPrioAlarm = alarm;
					}
				}
			}

			// depending on shouldIncludeAllAlarms value create finalAlarm
			// slightly differently
			if (shouldIncludeAllAlarms) {
				// The copy keeps the input alarm untouched. The bucket's own list becomes
				// allAlarms and is shared, not copied.
				finalAlarm = maxPrioAlarm.copy();
				finalAlarm.allAlarms = list;
			} else {
				// In this branch, the caller's alarm object itself gets its count overwritten
				// below.
				finalAlarm = maxPrioAlarm;
			}

			// update count
			finalAlarm.setCount(list.size());
			
		}
		
	}

	private AlarmsTableDTO total;
	private List<AlarmsTableDTO> specific;

	public AlarmsTableWrapperDTO() {
	}

	public AlarmsTableWrapperDTO filterAlarms(	List<AlarmsTableDTO> totalAlarms,
												List<AlarmsTableDTO> specificAlarms, boolean shouldIncludeAllAlarms) {

		/*
		 * TOTAL
		 */
		if (totalAlarms.size() > 0) {

			// Empty input leaves total unchanged, which is null on a fresh wrapper.
			boolean hasActiveAlarmsInTotalList = hasActiveAlarmsInList(totalAlarms);

			Predicate<AlarmsTableDTO> shouldEvenConsiderInTotalList = (alarm) -> 
				{
					boolean isActive = alarm.getIsActive();
					// Filters the list to one activity state: all active alarms if any exist,
					// otherwise all inactive ones. The filtered set is never empty, so
					// maxPrioAlarm ends up non-null.
					return (hasActiveAlarmsInTotalList) ? (isActive) : (!isActive);
				};

			AlarmsTableDTO maxPrioAlarm = null;

			List<AlarmsTableDTO> allTotalAlarms = new LinkedList<AlarmsTableDTO>();

			for (AlarmsTableDTO alarm : totalAlarms) {
				if (!shouldEvenConsiderInTotalList.test(alarm))
					continue;

				if (maxPrioAlarm == null)
					maxPrioAlarm = alarm;
				else if (alarm.getLevel() < maxPrioAlarm.getLevel())
					maxPrioAlarm = alarm;

				// allTotalAlarms keeps the considered alarms in input order.
				allTotalAlarms.add(alarm);
			}

			TotalAlarmsTableDTO copyMinPrioAlarm = new TotalAlarmsTableDTO(maxPrioAlarm);

			copyMinPrioAlarm.setAllAlarms(allTotalAlarms);

			total = copyMinPrioAlarm;
		}

		/*
		 * SPECIFIC
		 */

		if (specificAlarms.size() > 0) {
			specific = new LinkedList<AlarmsTableDTO>();

			HashMap<String, InternalSpecificAlarmsTableDTO> specificMap = new HashMap<String, InternalSpecificAlarmsTableDTO>();

			for (AlarmsTableDTO alarm : specificAlarms) {
				// Alarms with equal keys, including null keys, share one bucket.
				String key = alarm.key();

				if (specificMap.containsKey(key)) {
					InternalSpecificAlarmsTableDTO internalAlarms = specificMap.get(key);
					internalAlarms.addAlarm(alarm);
				}
				else {
					InternalSpecificAlarmsTableDTO internalAlarms = new InternalSpecificAlarmsTableDTO();
					internalAlarms.addAlarm(alarm);
					specificMap.put(key, internalAlarms);
				}
			}
			
			// Results follow HashMap iteration order, not input order.
			specificMap.forEach(new BiConsumer<String, AlarmsTableWrapperDTO.InternalSpecificAlarmsTableDTO>() {

				@Override
				public void accept(String key, InternalSpecificAlarmsTableDTO internalAlarms) {
					internalAlarms.setFinalAlarm(shouldIncludeAllAlarms);
					specific.add(internalAlarms.finalAlarm);
					
				}
			});
		}
		return this;
	}

	private boolean hasActiveAlarmsInList(List<AlarmsTableDTO> list) {
		for (AlarmsTableDTO alarm : list)
			if (alarm.getIsActive())
				return true;

		return false;
	}

	public AlarmsTableDTO getTotal() {
		return total;
	}

	public void setTotal(AlarmsTableDTO total) {
		this.total = total;
	}

	public List<AlarmsTableDTO> getSpecific() {
		return specific;
	}

	public void setSpecific(List<AlarmsTableDTO> specific) {
		this.specific = specific;
	}
}
