/*
 * Holds one listed app: package, label, optional icon and a mutable enabled flag.
 */
package com.garmin.android.gncs.settings

import android.graphics.drawable.Drawable

data class AppInfo(
    @JvmField val packageName: String,
    @JvmField val displayName: String,
    @JvmField val icon: Drawable?,
    @JvmField var enabled: Boolean
)
