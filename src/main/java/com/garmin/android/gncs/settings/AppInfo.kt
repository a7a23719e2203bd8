package com.garmin.android.gncs.settings

import android.graphics.drawable.Drawable

/**
 * One row per package; enabled is the only mutable field.
 */
data class AppInfo(
    val packageName: String,
    val displayName: String,
    val icon: Drawable?,
    var enabled: Boolean
)
