package com.garmin.android.apps.golf.ui.activities.settings

import android.content.Context
import com.garmin.android.apps.golf.util.WebUtil

/**
 * Opens the support center's topics page, the link the app shows under the support center label
 * (as the child account graduation screen links it).
 */
fun Context.garminSupportCenterIntent() {
    WebUtil.openUrl(this, "https://support.golfapp.example/ql/?focus=topics")
}
