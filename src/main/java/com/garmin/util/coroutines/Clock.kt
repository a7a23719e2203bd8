package com.garmin.util.coroutines

/**
 * Source of the current time in milliseconds, so that timeouts and schedules can be driven by
 * another clock in tests.
 */
fun interface Clock {
    fun millis(): Long

    companion object {
        /** The wall clock. */
        @JvmField
        val DEFAULT: Clock = Clock { System.currentTimeMillis() }
    }
}
