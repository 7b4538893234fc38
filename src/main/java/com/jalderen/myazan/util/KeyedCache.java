package com.jalderen.myazan.util;

import java.util.HashMap;

/**
 * Keeps one value per key for as long as the process lives.
 */
public class KeyedCache<K, V> {

	private final HashMap<K, V> map = new HashMap<K, V>();

	public synchronized V get(Object key) {
		return map.get(key);
	}

	public synchronized void put(K key, V value) {
		map.put(key, value);
	}
}
