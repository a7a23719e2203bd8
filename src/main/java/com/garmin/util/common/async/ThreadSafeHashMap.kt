/*
 * Implements MutableMap by passing every operation to a ConcurrentHashMap, so threads can share
 * one instance. The entries, keys and values views are live views of the backing map.
 * ConcurrentHashMap rejects null keys and values, so a null given to get, put or containsKey
 * throws NullPointerException.
 */
package com.garmin.util.common.async

import java.util.AbstractMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe hash map, built to deal with multi-thread access
 */
class ThreadSafeHashMap<K, V> : MutableMap<K, V> {
    /**
     * Public, so callers can reach the backing map directly.
     */
    val map = ConcurrentHashMap<K, V>()

    /**
     * Under concurrent updates, the size is only an estimate at the moment it is read.
     */
    override val size: Int
        get() = map.size

    override fun containsKey(key: K): Boolean {
        return map.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return map.containsValue(value)
    }

    override fun get(key: K): V? {
        return map[key]
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = map.entries
    /**
     * Calling keys through the AbstractMap type resolves to keySet() with a plain Set return type,
     * not ConcurrentHashMap's narrower KeySetView signature.
     */
    override val keys: MutableSet<K>
        get() = (map as AbstractMap<K, V>).keys
    override val values: MutableCollection<V>
        get() = map.values

    override fun clear() {
        map.clear()
    }

    override fun put(key: K, value: V): V? {
        return map.put(key, value)
    }

    /**
     * Each entry is inserted on its own, so other threads may see a partly applied putAll.
     */
    override fun putAll(from: Map<out K, V>) {
        map.putAll(from)
    }

    override fun remove(key: K): V? {
        return map.remove(key)
    }
}
