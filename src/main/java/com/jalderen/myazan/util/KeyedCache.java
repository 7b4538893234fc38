package com.jalderen.myazan.util;

import java.util.HashMap;

/**
 * Keeps one value per key for as long as the process lives.
 */
public class KeyedCache {

	private final HashMap map = new HashMap();

	public synchronized Object get(Object key) {
		return map.get(key);
	}

	public synchronized void put(Object key, Object value) {
		map.put(key, value);
	}
}
