/*
 * Hands device connect and disconnect broadcasts to WorkManager instead of handling them in
 * onReceive. Each recognized action picks a GarminDeviceWorker job type and a work name. The
 * worker request is built from the intent and queued as unique work. Any other action is logged
 * and dropped.
 */
package com.garmin.android.apps.golf.deviceInteraction

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import org.joda.time.DateTime

@StabilityInferred(parameters = 1)
class GarminDeviceBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        debug("GarminDeviceBroadcastReceiver", "onReceive : action = ${intent.action}")

        if (intent.action == null) {
            return
        }

        val workAction = intent.action ?: return
        val timestamp = DateTime.now()

        val jobType: GarminDeviceWorker.Companion.JobType
        val workName: String

        when (workAction) {
            "com.garmin.android.gdi.DEVICE_CONNECTED" ->{
                jobType = GarminDeviceWorker.Companion.JobType.CONNECTED
                // The name is the label plus the current time's text. KEEP therefore only merges
                // repeats of the same action within the same millisecond, and separate events
                // normally get separate work.
                workName = "CONNECTED".plus("_$timestamp")
            }

            "com.garmin.android.gdi.DEVICE_DISCONNECTED" -> {
                jobType = GarminDeviceWorker.Companion.JobType.DISCONNECTED
                workName = "DISCONNECTED".plus("_$timestamp")
            }
            else ->{
                error(TAG,"onReceive: Action not registered. Halting.")
                return
            }
        }

        val workRequest = GarminDeviceWorker.createWorkRequest(intent, jobType)

        // Enqueue the job under a unique name, keeping an already pending one
        WorkManager.getInstance(GarminGolfApplication.Companion.getAppContext()).enqueueUniqueWork(
            workName,
            ExistingWorkPolicy.KEEP,
            workRequest
        )
    }

    companion object {
        private const val TAG = "GarminDeviceBroadcastReceiver"
    }
}
