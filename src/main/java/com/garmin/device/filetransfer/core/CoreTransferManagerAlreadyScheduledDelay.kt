package com.garmin.device.filetransfer.core

// Adapts the worker scheduling callback to a suspending call.
internal fun alreadyScheduledDelay(scheduleWorker: () -> Unit): suspend () -> Unit = scheduleWorker::invoke
