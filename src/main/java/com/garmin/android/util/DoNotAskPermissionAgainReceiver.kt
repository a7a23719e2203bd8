package com.garmin.android.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/**
 * Receives the "don't ask again" action of the notification-access prompt (posted under id 98 by
 * the GNCS start-up task) and takes the prompt down.
 */
class DoNotAskPermissionAgainReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        GNCSCoreUtil.logDebug("DoNotAskPermissionAgainReceiver.onReceive -> dismissing notification access prompt")
        NotificationManagerCompat.from(context).cancel(98)
    }
}
