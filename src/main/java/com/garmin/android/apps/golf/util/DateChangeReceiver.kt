package com.garmin.android.apps.golf.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.joda.time.LocalDate

/** Updates the owning [DateReceiver]'s date whenever a time broadcast arrives. */
class DateChangeReceiver(private val receiver: DateReceiver) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The intent is ignored. A StateFlow skips equal values, so minute ticks emit only when
        // the date actually changes.
        receiver.currentDate.value = LocalDate()
    }
}
