/*
 * Receives the outcome of the background operation that increments scorecard feedback, and logs a
 * warning for any completion status other than SUCCESS. Delivered results are ignored.
 */
package com.garmin.android.apps.golf.v3.activity.viewmodels

import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class IncrementFeedbackCountListener: BizOperation.BizOperationResultListener<Any> {
    override fun onComplete(id: Long, status: BizOperation.OperationStatus) {
        if (status != BizOperation.OperationStatus.SUCCESS) warn("GolfActivityDetailsViewModel", "Failed to increment scorecard feedback")
    }

    override fun onResults(id: Long, resultSource: BizOperation.ResultSource, result: Any) {
        // no-op
    }
}
