package com.garmin.android.apps.golf.util

import android.content.Context
import androidx.core.app.NotificationCompat
import com.garmin.android.apps.golf.R

/**
 * Sets the app's status-bar icon and tint color, and returns the same builder for chaining.
 */
fun NotificationCompat.Builder.applyNotificationStyle(context: Context): NotificationCompat.Builder {
    return this.apply {
        setSmallIcon(R.drawable.ic_notificationbar)
        setColor(context.getColor(R.color.grass))
    }
}
