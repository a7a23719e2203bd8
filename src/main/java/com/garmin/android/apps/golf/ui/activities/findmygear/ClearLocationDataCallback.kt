package com.garmin.android.apps.golf.ui.activities.findmygear

/**
 * What the clear-location confirmation runs once the user confirms.
 */
interface ClearLocationDataCallback {
    fun clearLocationData()
}
