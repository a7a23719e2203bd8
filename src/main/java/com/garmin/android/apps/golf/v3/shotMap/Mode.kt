package com.garmin.android.apps.golf.v3.shotMap

/**
 * How the shot list is shown: read only, or with its edit controls.
 */
enum class Mode {
    VIEW,
    EDIT
}
