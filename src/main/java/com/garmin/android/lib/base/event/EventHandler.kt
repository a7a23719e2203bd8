package com.garmin.android.lib.base.event

import androidx.annotation.Keep

/**
 * EventHandler receives the values notified by an event.
 */
@Keep
fun interface EventHandler<T> {
    /**
     * Runs on the thread that calls notify, once per notification.
     */
    fun onEvent(value: T)
}
