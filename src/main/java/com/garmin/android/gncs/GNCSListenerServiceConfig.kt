package com.garmin.android.gncs

import android.content.Context

/**
 * What the app hands the notification listener before it starts: its context, its callback, and
 * which modules run (notifications to the device, music control).
 */
class GNCSListenerServiceConfig {
    lateinit var context: Context
    var callback: Any? = null
    var notificationBroadcastingEnabled: Boolean = false
    var musicControlEnabled: Boolean = false
}
