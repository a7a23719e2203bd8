package com.garmin.util


/**
 * Executes the `execution()` callback on a cap of 1 per 2 seconds.
 */
class SingleExecutionPerTimeInterval(execution: () -> Unit): NonRedundantExecution(execution) {
    val intervalMillis = 2000L
    /**
     * Null while no reset is scheduled; IntervalResetTask clears it after firing.
     */
    var pendingTask: IntervalResetTask? = null

}
