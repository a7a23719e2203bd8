/*
 * Logs the shot under the SolriNoActivity tag, then passes it with the activity to
 * SolriNoActivity.handleNewProcessedShot.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.util.debug

suspend fun sendShotToE6Coroutine(shot: FullLaunchDataDTO, activity: SolriNoActivity) {
    debug("SolriNoActivity", "sendShotToE6: shot=$shot")
    SolriNoActivity.handleNewProcessedShot(activity, shot)
}
