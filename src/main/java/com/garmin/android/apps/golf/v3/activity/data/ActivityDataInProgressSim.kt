/*
 * Carries an in-progress simulator session's id, summary, resume info and optional device image
 * URL.
 */
package com.garmin.android.apps.golf.v3.activity.data

data class ActivityDataInProgressSim(
    override val activityId: String,
    val activityInfo: ActivityDataScorecard,
    val resumeInfo: ActivityResumeInfo.Sim,
    val deviceImgUrl: String?,
) : ActivityDataInProgress(activityId)
