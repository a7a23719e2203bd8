/*
 * Checks whether satellite imagery for the near and far greens has finished downloading and writes
 * the results into the view model. Each state is read from the CourseImagery singleton. A missing
 * near id or missing imagery counts as not ready, while a missing far id counts as ready. When
 * both are ready, satelliteFlow is set to false; otherwise it is left as it is.
 */
package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import com.garmin.android.apps.golf.util.debug
import com.garmin.camat.map.download.CourseImageryDownloadState
import com.garmin.camat.map.golf.CourseImagery

internal class SatelliteAvailabilityUpdater(
    private val nearGreenId: Int?,
    private val farGreenId: Int?,
    private val viewModel: ActivityRoundViewModel
) {
    suspend fun run() {
        val courseImagery = CourseImagery.getInstance()
        val nearGreenState = nearGreenId?.let { id -> courseImagery?.getDownloadState(id)?.a?.f() }
        val nearGreenReady = nearGreenState == CourseImageryDownloadState.COMPLETED
        val farGreenState = farGreenId?.let { id ->
            courseImagery?.getDownloadState(id)?.a?.f()
        }
        val farGreenReady = if (farGreenId == null) {
            true
        } else {
            farGreenState == CourseImageryDownloadState.COMPLETED
        }
        debug(
            "ActivityRoundViewModel",
            "updateSatelliteAvailability: front ($nearGreenId, $nearGreenState, $nearGreenReady), " +
                    "back ($farGreenId, $farGreenState, $farGreenReady)."
        )
        viewModel.frontSatelliteAvailableFlow.value = nearGreenReady
        viewModel.backSatelliteAvailableFlow.value = farGreenReady
        if (nearGreenReady && farGreenReady) {
            viewModel.satelliteFlow.value = false
        }
        // This call comes after the flags are written, so it sees the new values.
        viewModel.updateMapTypeOption()
    }
}
