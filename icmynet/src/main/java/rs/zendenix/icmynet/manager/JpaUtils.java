package rs.zendenix.icmynet.manager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;

/**
 * Utility methods for JPA entities.
 */
public class JpaUtils {

	/**
	 * Returns an unmanaged deep copy of the entity, made by serializing and deserializing it, so
	 * that it holds no persistence proxies.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T removeProxiesFor(T entity) {
		return (T) SerializationUtils.clone((Serializable) entity);
	}

	/**
	 * Returns a list of unmanaged deep copies of the entities.
	 */
	public static <T> List<T> removeProxiesFor(List<T> entities) {
		List<T> copies = new ArrayList<>(entities.size());
		for (T entity : entities)
			copies.add(removeProxiesFor(entity));
		return copies;
	}
}
