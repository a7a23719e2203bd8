package com.garmin.applicationevents.broadcast

import android.os.Bundle

/**
 * Broadcasts as the app's observers see them.
 */
object Broadcast {
    /** A received broadcast: its action and its extras, if any. */
    data class ReceivedEvent(val action: String?, val extras: Bundle?)
}
