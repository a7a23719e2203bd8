package com.garmin.util.coroutines

/**
 * A source of the current time in milliseconds, so that time can be supplied in tests. The companion is the
 * system clock, under each of the names its callers use.
 */
fun interface Clock {
    fun millis(): Long

    companion object : Clock {
        override fun millis(): Long = System.currentTimeMillis()

        @JvmField val system: Clock = this
        @JvmField val SYSTEM: Clock = this
        @JvmField val DEFAULT: Clock = this
        @JvmField val systemClock: Clock = this
        @JvmField val systemDefault: Clock = this
    }
}
