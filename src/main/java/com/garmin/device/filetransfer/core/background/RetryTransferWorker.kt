/*
 * A background transfer worker that differs only in option creation: returning null makes each
 * target go through shouldAttemptSync and request a sync without explicit options.
 */
package com.garmin.device.filetransfer.core.background

import android.content.Context
import androidx.work.WorkerParameters
import com.garmin.device.filetransfer.core.SyncOptions
import com.garmin.gfdi.DeviceInfo
import org.slf4j.LoggerFactory

class RetryTransferWorker(context: Context, workerParams: WorkerParameters) :
    BackgroundTransferWorker(
        context,
        workerParams
    ) {

    override fun createSyncOptions(device: DeviceInfo): SyncOptions? {
        return null // use default sync options
    }

    companion object {
        internal val retryLogger = LoggerFactory.getLogger("CFT#RetryTransferWorker")
    }
}
