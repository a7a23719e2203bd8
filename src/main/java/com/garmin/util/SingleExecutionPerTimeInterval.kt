package com.garmin.util

import androidx.compose.foundation.text.selection.l

/**
 * Executes the `execution()` callback on a cap of 1 per 2 seconds.
 */
class SingleExecutionPerTimeInterval(execution: l): NonRedundantExecution(execution) {
    private val intervalMillis = 2000L
    /**
     * Null while no reset is scheduled; IntervalResetTask clears it after firing.
     */
    var pendingTask: IntervalResetTask? = null

}
