package com.garmin.android.apps.golf.ui.activities.devicesetup

import androidx.appcompat.app.ActionBar

/**
 * The callback that the activity hosting the Wi-Fi settings flow hands to WifiSettingManager
 * (kept there as activityCallback); the Wi-Fi screens set their titles on its action bar.
 */
interface WifiSettingActivityCallback {
    val supportActionBar: ActionBar?
}
