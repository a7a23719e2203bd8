package com.garmin.android.apps.golf.deviceInteraction

import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.workerName

/**
 * Handles the device connect and disconnect broadcasts that [GarminDeviceBroadcastReceiver] turns
 * into work: it keeps the unit id of the device last connected.
 */
class GarminDeviceWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    override fun doWork(): Result {
        val jobType = inputData.getString(KEY_JOB_TYPE)?.let { JobType.valueOf(it) } ?: return Result.failure()
        val unitId = inputData.getLong(KEY_UNIT_ID, -1L)
        debug(workerName, "doWork: $jobType unitId: $unitId pairing: ${isUserInPairingFlow()}")
        when (jobType) {
            JobType.CONNECTED -> synchronized(Companion) { deviceId = unitId }
            JobType.DISCONNECTED -> synchronized(Companion) { if (deviceId == unitId) deviceId = -1L }
        }
        return Result.success()
    }

    companion object {
        private const val KEY_JOB_TYPE = "jobType"
        private const val KEY_UNIT_ID = "unitId"

        enum class JobType {
            CONNECTED,
            DISCONNECTED
        }

        /** Unit id of the device last connected, -1 when none is. */
        @Volatile
        var deviceId: Long = -1L

        /**
         * Whether the user is in the pairing flow; set by the pairing screens. It is the pairing library's cache switch
         * (PreferencesCacheHelper.cacheEnabled, read as "user is in pairing flow" by the setup strategy, the
         * reconnection worker and the sync).
         */
        fun setIsUserInPairingFlow(inPairingFlow: Boolean) {
            PreferencesCacheHelper.cacheEnabled = inPairingFlow
        }

        fun isUserInPairingFlow(): Boolean = PreferencesCacheHelper.cacheEnabled

        /** A request for the job, carrying the device unit id of the broadcast. */
        fun createWorkRequest(intent: Intent, jobType: JobType): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<GarminDeviceWorker>()
                .setInputData(
                    workDataOf(
                        KEY_JOB_TYPE to jobType.name,
                        KEY_UNIT_ID to intent.getLongExtra("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", -1L)
                    )
                )
                .build()
    }
}
