/*
 * Stand-in for pom.util.CacheManager, outside code that no registry serves: keeps the metric values
 * computed per entity until the cache is emptied.
 */
package pom.util;

import java.util.HashMap;
import java.util.Map;
import java.util.function.DoubleSupplier;

public final class CacheManager {

	private static final CacheManager instance = new CacheManager();

	private final Map<String, Double> values = new HashMap<String, Double>();

	public static CacheManager getInstance() {
		return instance;
	}

	/**
	 * @return the value of the metric for the entity, computed when the cache does not hold it
	 */
	public double get(String entityID, String metric, DoubleSupplier computation) {
		String key = entityID + '|' + metric;
		Double value = values.get(key);
		if (value == null) {
			value = computation.getAsDouble();
			values.put(key, value);
		}
		return value;
	}

	public void emptyCache() {
		values.clear();
	}
}
