/*
 * Renders LongestDriveCard with fixed values: a 3.0-meter shot timestamped now, a zero
 * previous-period distance marked as a first round, and a longest drive of 10.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garmin.android.apps.golf.biz.managers.IndexedSupplier
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.v3.ui.common.ShotMapSnapshotViewContext
import org.joda.time.DateTime

internal val ShotMapLambda: @Composable () -> Unit = {
    val shotToDisplay = ShotDTO().apply {
        shotTime = DateTime().millis
        meters = 3.0
    }

    LongestDriveCard(
        prevPeriodMetres = 0,
        prevPeriodDescription = DateTime().toString(),
        prevPeriodIsFirstRound = true,
        longestDrive = 10,
        shotToDisplay = shotToDisplay,
        shotMapSnapshotViewContext = ShotMapSnapshotViewContext.CourseStats,
        imageProvider = remember { IndexedSupplier(21) }
    )
}
