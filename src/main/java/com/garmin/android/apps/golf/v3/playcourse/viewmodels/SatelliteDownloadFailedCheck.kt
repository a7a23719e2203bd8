/*
 * Reports a failure when the near green, the far green or both are not ready.
 */
package com.garmin.android.apps.golf.v3.playcourse.viewmodels

internal class SatelliteDownloadFailedCheck(
    private val nearGreenReady: Boolean,
    private val farGreenReady: Boolean,
) {
    // True unless both are ready
    operator fun invoke(): Boolean {
        return !nearGreenReady || !farGreenReady
    }
}
