/*
 * Starts a background download, without waiting for it, for each nine whose availability flag is
 * still false and whose id is set, in a child coroutine of the receiver scope.
 */
package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchSatelliteDownloads(model: ActivityRoundViewModel) {
    // A nine already marked available is skipped, so a repeat call launches only the halves still
    // false; a null id launches nothing.
    if (!model.frontSatelliteAvailableFlow.value) {
        model.frontId?.let { satelliteId ->
            launch { model.loadSatelliteImagery(satelliteId.toInt(), model.frontSatelliteAvailableFlow) }
        }
    }
    if (!model.backSatelliteAvailableFlow.value) {
        model.backId?.let { satelliteId ->
            launch { model.loadSatelliteImagery(satelliteId.toInt(), model.backSatelliteAvailableFlow) }
        }
    }
}
