/*
 * Starts the next item on a resource update, using the event's text as the work label.
 */
package com.garmin.device.filetransfer.core

import com.garmin.device.filetransfer.ResourceUpdateEvent

internal suspend fun CoreTransferManager.onResourceUpdatedJob(event: ResourceUpdateEvent) {
    startNextItem(event.toString(), null)
}
