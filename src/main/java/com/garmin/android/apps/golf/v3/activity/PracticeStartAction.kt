/*
 * A no-argument function object that starts practice by handing a copy() of the in-progress
 * session's activity info to onStart.
 */
package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressPractice
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice

private class PracticeStartAction(
    private val onStart: (ActivityDataPractice) -> Unit,
    private val inProgress: ActivityDataInProgressPractice,
) : () -> Unit {
    override fun invoke() {
        onStart(inProgress.activityInfo.copy())
    }
}
