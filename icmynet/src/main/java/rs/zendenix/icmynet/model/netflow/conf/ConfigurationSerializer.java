package rs.zendenix.icmynet.model.netflow.conf;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.PostLoad;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

/**
 * Entity listener that writes entity to string on persist
 *
 */
public class ConfigurationSerializer {

	/** Counter and counter count */
	private static final String PATTERN = "([a-zA-Z]+)(\\(([0-9]+)\\))?";

	/**
	 * Persist handler
	 *
	 * @param object
	 */
	@PrePersist
	public void writeToString(Object object) {

		if (object instanceof CounterConfiguration) {
			CounterConfiguration cfg = (CounterConfiguration) object;

			cfg.mapToString();
		}
	}

	/**
	 * Update handler. A merged copy has no tracking map and keeps the value it was given.
	 *
	 * @param object
	 */
	@PreUpdate
	public void writeToStringOnUpdate(Object object) {

		if (object instanceof CounterConfiguration && ((CounterConfiguration) object).getTracking() != null) {
			writeToString(object);
		}
	}

	/**
	 * Load handler
	 *
	 * @param object
	 */
	@PostLoad
	public void readToMap(Object object) {

		if (object instanceof CounterConfiguration) {
			CounterConfiguration cfg = (CounterConfiguration) object;

			String value = cfg.value;

			HashMap<CounterType, Integer> tracking = new HashMap<CounterType, Integer>();

			if (value != null) {

				Pattern p = Pattern.compile(PATTERN);

				// Entries are split on ';', e.g. "CHILDREN(5);CHILDREN" parses each part
				// separately.
				String[] counters = value.split(";");

				for (String cntr : counters) {

					try {
						Matcher m = p.matcher(cntr);

						// Parts not matching NAME or NAME(digits) are skipped silently.
						if (m.matches()) {
							String name = m.group(1);
							String toKeep = m.group(3);
							if (toKeep == null) {
								// A bare name without a count is stored with count 0.
								toKeep = "0";
							}
							// Unknown names or counts beyond int range throw; that entry is
							// skipped. A repeated name keeps its last count.
							tracking.put(CounterType.valueOf(name),
									Integer.parseInt(toKeep));
						}
					} catch (Exception e) {

						// Deserialization exception

					}
				}
			}

			// A null value still yields an empty map, so tracking is always replaced.
			cfg.setTracking(tracking);
		}
	}

}
