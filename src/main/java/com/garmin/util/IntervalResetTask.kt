package com.garmin.util

import java.util.TimerTask

// Allows execution again once the interval has elapsed.
class IntervalResetTask(
    private val interval: SingleExecutionPerTimeInterval,
) : TimerTask() {
    override fun run() {
        // Runs on the Timer thread; the atomic flag makes the reopen visible to other threads.
        interval.canExecute.set(true)
        interval.pendingTask = null
    }
}
