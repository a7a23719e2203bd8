package com.garmin.android.apps.golf.v3.activity.data

/**
 * Being a data class, equals, hashCode and copy cover all six properties, startWithApp included.
 */
data class ActivityDataInProgressRound(
    override val activityId: String,
    val activityInfo: ActivityDataScorecard,
    val resumeInfo: ActivityResumeInfo.Round,
    val deviceName: String,
    val deviceImgUrl: String?,

    /** Whether or not the session was started with the app. */
    val startWithApp: Boolean,
) : ActivityDataInProgress(activityId)
