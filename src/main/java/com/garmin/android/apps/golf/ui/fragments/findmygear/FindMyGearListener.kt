package com.garmin.android.apps.golf.ui.fragments.findmygear

import com.garmin.android.apps.golf.ui.activities.findmygear.ITrackableGear

interface FindMyGearListener {
    /**
     * The gear argument is nullable, so implementations must handle null.
     */
    fun onGearUpdated(deviceGolf: ITrackableGear?)
}
