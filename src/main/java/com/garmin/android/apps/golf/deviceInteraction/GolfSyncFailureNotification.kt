/*
 * Handles the device sync library's failure callback for a remote device by only writing a debug
 * log line that names the device's unit id.
 */
package com.garmin.android.apps.golf.deviceInteraction

import android.content.Context
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.lib.connectdevicesync.DeviceSync.LegacyGfdiFailure
import com.garmin.android.lib.connectdevicesync.notification.SyncFailureNotificationCallback

class GolfSyncFailureNotification : SyncFailureNotificationCallback {
    override fun notifyFailure(context: Context, remoteDeviceUnitId: Long,
            failure: LegacyGfdiFailure) {
        debug("GolfSyncFailureNotification","sync failure notification on remoteDeviceUnitId : $remoteDeviceUnitId")
    }
}
