package com.garmin.android.apps.golf.v3.activity.data

/**
 * Class that holds activity data for in progress activities.
 */
sealed class ActivityDataInProgress(open val activityId: String)
