/*
 * Holds one analytics event: a name, an ordered parameter list, a mutable upload flag and a
 * creation time in epoch milliseconds. Equality and hashing cover all four fields, so two
 * otherwise identical events created a millisecond apart never compare equal.
 */
package com.garmin.analytics

class AnalyticEvent(
    val eventName: String,
    val parameters: List<AnalyticsParameter>,
    var uploadImmediately: Boolean = false,
    val timestamp: Long = System.currentTimeMillis()
) {
    /**
     * A null map gives an empty parameter list, and parameter order follows the map's iteration
     * order.
     */
    constructor(eventType: String, eventDataMap: Map<String, Any>?) : this(
        eventName = eventType,
        parameters = eventDataMap?.map { entry ->
            AnalyticsParameter(entry.key, entry.value)
        } ?: listOf()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticEvent) return false

        if (eventName != other.eventName) return false
        if (parameters != other.parameters) return false
        if (uploadImmediately != other.uploadImmediately) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + (if (uploadImmediately) 1 else 0)
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnalyticEvent(name=$eventName, parameters=$parameters, uploadImmediately=$uploadImmediately, timestamp=$timestamp)"
    }
}
