package com.garmin.realtimesettings.app.util

import android.app.Activity

/**
 * True while the activity can still show UI: it is neither finishing nor destroyed.
 */
fun Activity.isActivityUsable(): Boolean = !isFinishing && !isDestroyed
