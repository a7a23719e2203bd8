package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.enums.PremiumMapType
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Watches the DB for premium green contour maps for the front and back nine courses and
 * observes them. They are combined with a debug setting, so if forceGreenContourDownloadFailure
 * is turned on, no green contour is reported as available.
 * Without a front nine course id, false is reported.
 *
 * It then sets [ActivityRoundViewModel.briviVanDisabledFlow] and calls [ActivityRoundViewModel.updateGreenContourOption].
 */
internal suspend fun ActivityRoundViewModel.observeGreenContourAvailability() {
    val context = GarminGolfApplication.getAppContext()
    val db = GolfDatabase.getDatabase(context)
    val premiumMapDAO = db.premiumMapDAO

    (frontId?.let {
        // combine emits only once every source has emitted, so nothing is reported until both
        // queries and the setting yield a value.
        combine(
            premiumMapDAO
                .observeLatest(
                    courseId = it.toInt(),
                    mapType = PremiumMapType.GREEN_CONTOUR.protoValue.number
                )
                .map { latestMapInfo -> latestMapInfo == null },
            backId?.let { backNineCourseId ->
                premiumMapDAO
                    .observeLatest(
                        courseId = backNineCourseId.toInt(),
                        mapType = PremiumMapType.GREEN_CONTOUR.protoValue.number
                    )
                    .map { latestMapInfo -> latestMapInfo == null }
            } ?: flowOf(false),
            SettingsDataStore.forceGreenContourDownloadFailure(context),
        ) { frontHasNone, backHasNone, forceFail ->
            frontHasNone || backHasNone || forceFail
        }
    } ?: flowOf(false))
        .collect { noGreenContourAvailable ->
            briviVanDisabledFlow.value = noGreenContourAvailable

            updateGreenContourOption()
        }
}
