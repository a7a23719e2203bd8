/*
 * Declares the callback a class implements to be told that a trackable gear item has changed.
 */
package com.garmin.android.apps.golf.ui.fragments.findmygear

import com.garmin.android.apps.golf.ui.activities.findmygear.ITrackableGear

interface FindMyGearListener {
    fun onGearUpdated(deviceGolf: ITrackableGear)
}
