package com.garmin.unity.apps.golf

import android.content.Intent
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.ui.activities.golfsim.FullStatsViewActivity
import com.garmin.android.apps.golf.util.GsonUtil

/**
 * Parses a [FullLaunchDataDTO] from JSON and opens the full stats screen for a shot.
 *
 * @param payloadJson full launch data serialized as JSON.
 * @receiver simulator activity used to start [FullStatsViewActivity].
 */
internal suspend fun GolfSimulatorActivity.viewMetrics(payloadJson: String) {
    // Malformed JSON makes Gson throw here, before any intent is built, so no screen opens.
    val shotToShow = GsonUtil.gson.fromJson(payloadJson, FullLaunchDataDTO::class.java)
    val intent = Intent(this, FullStatsViewActivity::class.java)
    // Extra keys are plain string literals. Renaming one on only one side breaks the lookup
    // without any compile error.
    intent.putExtra("extra.golf.unit.preference", mUserGolfDistanceUnitPreference)
    intent.putExtra("extra.golf.elevation.unit.preference", mUserGolfElevationUnitPreference)
    intent.putExtra("extra.golf.speed.unit.preference", mUserGolfSpeedUnitPreference)
    intent.putExtra("extra.shot.to.show", shotToShow)
    // The qualified receiver makes clear which activity starts the stats screen.
    this@viewMetrics.startActivity(intent)
}
