/*
 * One non-null key/value pair of an event. Equality and hashing use both key and value, and
 * component1/component2 allow destructuring as (key, value).
 */
package com.garmin.analytics

class AnalyticsParameter(
    val key: String,
    val value: Any
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsParameter) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnalyticsParameter(key=$key, value=$value)"
    }

    operator fun component1(): String = key

    operator fun component2(): Any = value
}
