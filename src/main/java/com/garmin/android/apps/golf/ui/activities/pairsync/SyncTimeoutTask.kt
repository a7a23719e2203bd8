/*
 * Timer task for the user-sync step: run cancels the coordinator's settings sync and calls
 * onProgress(12, 4), which turns a USERSYNC step into USERSYNC_FINISH.
 */
package com.garmin.android.apps.golf.ui.activities.pairsync

import com.garmin.android.apps.golf.util.Glog
import java.util.TimerTask

//User sync step timer
internal class SyncTimeoutTask(val activity: PairingActivity) : TimerTask() {
    override fun run() {
        activity.setupCoordinator?.cancelSettingsSync()
        activity.setupListener.onProgress(12, 4)
        Glog.debug2("PairingActivity", "Sync request sent. Timing out to unblock user from pairing flow.")
    }
}
