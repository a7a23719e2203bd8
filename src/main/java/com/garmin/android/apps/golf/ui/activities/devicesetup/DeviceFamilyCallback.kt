package com.garmin.android.apps.golf.ui.activities.devicesetup

/**
 * Fragment interface to provide top level Device Family activity callback
 */
interface DeviceFamilyCallback {

    /**
     * Called by a fragment when the user asks for the don't-see-device page.
     */
    fun onDontSeeDeviceRequested()
}
