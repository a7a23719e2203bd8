package com.garmin.android.apps.golf.ui.activities.settings

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the support center's topics page, the link the app shows under the support center label
 * (as the child account graduation screen links it).
 */
fun Context.garminSupportCenterIntent() {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://support.golfapp.example/ql/?focus=topics")))
}
