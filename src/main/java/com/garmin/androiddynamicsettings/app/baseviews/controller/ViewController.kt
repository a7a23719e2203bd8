package com.garmin.androiddynamicsettings.app.baseviews.controller

import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.util.LogUtil

class ViewController(settingsFragment: SettingsFragment) {
    val logUtil = LogUtil("ViewController", "")
    val fragment: SettingsFragment = settingsFragment

    /**
     * Removes the padding of the fragment's layout for header, spacer and device views.
     *
     * @param map A map containing information about a control.
     */
    fun resetPaddingForType(map: Map<String, Any?>) {
        // A missing or null "type" yields null and takes the no-op branch.
        val typeString: String? = map["type"]?.toString()
        val categoryType = typeString

        when (categoryType) {
            "device", "spacer", "header" -> {
                // These rows sit edge to edge. Padding is never restored here for later rows of
                // other types.
                fragment.linearLayout.setPadding(0, 0, 0, 0)
            }

            else -> {
                // No action needed for other categories
            }
        }
    }
}
