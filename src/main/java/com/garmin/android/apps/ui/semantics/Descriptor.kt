/*
 * Holds an immutable map from string keys to nullable string values; Builder copies an existing
 * Descriptor's entries, lets callers add or overwrite keys, then builds a new Descriptor without
 * changing the source.
 */
package com.garmin.android.apps.ui.semantics

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap

class Descriptor(private val attributes: ImmutableMap<String, String?>) {
    constructor() : this(persistentMapOf())

    /**
     * Returns null both when the key is absent and when it was stored with a null value, so
     * callers cannot tell these apart.
     */
    fun getValue(key: String): String? {
        return attributes[key]
    }

    class Builder(descriptor: Descriptor? = null) {
        private val entries = LinkedHashMap<String, String?>()

        init { descriptor?.let { entries.putAll(it.attributes) } }

        fun put(key: String, value: String?) {
            entries[key] = value
        }

        fun build(): Descriptor {
            return Descriptor(entries.toImmutableMap())
        }
    }
}
