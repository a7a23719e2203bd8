package com.garmin.android.apps.golf.ui.activities.devicesetup

/**
 * The callback that the activity hosting the Wi-Fi settings flow hands to WifiSettingManager
 * (kept there as activityCallback). No caller invokes a member of it.
 */
interface WifiSettingActivityCallback
