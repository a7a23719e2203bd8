/*
 * Tracks whether the app's activities are in the foreground by registering itself for the
 * application's activity lifecycle callbacks. A pause posts a delayed task on the main looper, and
 * a resume within the delay cancels it. When a resume finds wasForeground false, it refreshes push
 * notification settings, configures the transfer managers and marks the application visible.
 */
package com.garmin.android.apps.golf

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.dispatch.TaskRunnable2
import com.garmin.android.apps.golf.deviceInteraction.DeviceManager
import com.garmin.android.apps.golf.util.PushNotificationUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.device.filetransfer.core.TransferHelper

internal class ActivityLifecycleCallbacksAdapter(app: GarminGolfApplication) : Application.ActivityLifecycleCallbacks {
    private val handler = Handler(Looper.getMainLooper())
    var paused = true
    var wasForeground = false
    /**
     * Holds the last posted pause task so a later pause or resume can cancel it; null until the
     * first pause.
     */
    private var pauseTask : TaskRunnable2?  = null

    init {
        debug(TAG, "initialized")
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        paused = false
        // Read before wasForeground is set, so the work below runs only on a resume that follows
        // wasForeground being false.
        val wasBackground = !wasForeground
        wasForeground = true
        if (pauseTask != null) {
            handler.removeCallbacks(pauseTask!!)
        }
        if (wasBackground) {
            debug(TAG, "went foreground")
            PushNotificationUtil.updatePushNotificationSettings()

            // Configure the transfer managers.
            try {
                TransferHelper.configureAllManagers(TransferHelper.getInstance())
            } catch (e: Exception) {
                debug(TAG, "Transfer configuration not be set yet. $e")
            }
            // we've moved to the foreground so mark the application as visible
            DeviceManager.setApplicationVisibilityForAll(true)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        paused = true

        // An earlier pending task is removed first, so only one is ever queued: a pause followed
        // by another pause 300 ms later runs one task, 500 ms after the second.
        if (pauseTask != null) {
            handler.removeCallbacks(pauseTask!!)
        }

        pauseTask = TaskRunnable2(this,15)
        handler.postDelayed(pauseTask!!, 500)
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) { }

    companion object {
        private const val TAG = "ActivityLifecycleCallbacksAdapter"
    }
}
