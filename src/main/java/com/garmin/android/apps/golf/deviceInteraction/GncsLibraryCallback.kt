/*
 * Holds only a private logger tagged GncsLibraryCallback and exposes nothing to callers.
 */
package com.garmin.android.apps.golf.deviceInteraction

import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.glogger.Glogger
import org.slf4j.Logger

@StabilityInferred(parameters = 0)
object GncsLibraryCallback {
    private val logger: Logger = Glogger.getLogger("GncsLibraryCallback")
}
