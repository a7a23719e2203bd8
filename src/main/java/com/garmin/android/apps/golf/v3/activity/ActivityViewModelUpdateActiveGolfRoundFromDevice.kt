/*
 * Folds a device scorecard into the in-progress list. The scorecard is converted, matched by
 * activityId, rebuilt with tournament fields from the existing entry, swapped in, and then
 * listeners are notified.
 */
package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressRound
import com.garmin.android.apps.golf.v3.activity.data.toInProgressRoundData

/**
 * Replaces the matching in-progress round with the round reported by the device,
 * keeping some scorecard fields of the existing entry.
 */
internal fun ActivityViewModel.updateActiveGolfRoundFromDevice(activity: FitScorecardWrapper) {
    // A scorecard that does not convert ends the update with no change and no notification.
    val deviceData = activity.toInProgressRoundData() ?: return
    // Only the first entry with the same activityId that is also an ActivityDataInProgressRound is
    // used; with no match nothing is added.
    val existing = activitiesInProgress.firstOrNull {
        it.activityId == deviceData.activityId && it is ActivityDataInProgressRound
    } ?: return

    val existingRound = existing as ActivityDataInProgressRound
    // These three fields come from the existing entry, while every other field of activityInfo
    // comes from the device.
    val mergedInfo = deviceData.activityInfo.copy(
        leaderboardId = existingRound.activityInfo.leaderboardId,
        tournamentName = existingRound.activityInfo.tournamentName,
        totalNumParticipants = existingRound.activityInfo.totalNumParticipants
    )

    val updated = ActivityDataInProgressRound(
        activityId = deviceData.activityId,
        activityInfo = mergedInfo,
        resumeInfo = deviceData.resumeInfo,
        deviceName = deviceData.deviceName,
        deviceImgUrl = deviceData.deviceImgUrl,
        startWithApp = deviceData.startWithApp
    )
    // The old entry is removed before the new one is added, so the list keeps one entry for this
    // activity rather than two.
    activitiesInProgress.remove(existing)
    activitiesInProgress.add(updated)
    onInProgressActivitiesChanged()
}
