/*
 * Carries an in-progress simulator tournament session's id, summary, resume info, device name and
 * optional image URL.
 */
package com.garmin.android.apps.golf.v3.activity.data

data class ActivityDataInProgressSimTournament(
    override val activityId: String,
    val activityInfo: ActivityDataScorecard,
    val resumeInfo: ActivityResumeInfo.SimTournament,
    val deviceName: String,
    val deviceImgUrl: String?
) : ActivityDataInProgress(activityId)
