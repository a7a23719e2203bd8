package com.garmin.device.filetransfer.core.agent

import kotlinx.coroutines.Job

/**
 * Waits for a running populate-queue job to complete.
 */
internal class ActivePopulateQueueWaiter(
    private val job: Job
) {
    /**
     * Returns once the job completes, whether normally, failed or cancelled.
     */
    suspend fun run() {
        job.join()
    }
}
