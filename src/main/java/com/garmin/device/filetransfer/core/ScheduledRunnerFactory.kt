/*
 * Resets the cache owner, then returns a new single runner driven by the system clock.
 */
package com.garmin.device.filetransfer.core

import com.garmin.util.coroutines.Clock
import com.garmin.util.coroutines.ScheduledSingleRunner

fun CoreTransferManager.createNewItemScheduler(
): ScheduledSingleRunner<Any> {
    cacheOwner.reset()
    return ScheduledSingleRunner(Clock.system)
}
