/*
 * Immutable record of an app's package, display name, optional icon and enabled flag.
 */
package com.garmin.android.apps.golf.v3.profile.settings.notifications

import android.graphics.drawable.Drawable

data class AppInfo(
    val packageName: String,
    val displayName: String,
    val icon: Drawable?,
    val enabled: Boolean,
)
