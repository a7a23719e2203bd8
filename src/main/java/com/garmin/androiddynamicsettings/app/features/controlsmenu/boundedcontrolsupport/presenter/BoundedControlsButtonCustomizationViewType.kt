package com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter

import com.garmin.androiddynamicsettings.app.constants.ActivityResultSet

/**
 * The bounded controls menu's customization screens, each with the request code it is started
 * with (taken from the shared request code counter).
 */
enum class BoundedControlsButtonCustomizationViewType(val id: Int) {
    /** The watch face centre's settings screen, [BoundedControlsMenuSettingsActivity]. */
    CustomizationRequestCode(ActivityResultSet.requestCodeBase++),
}
