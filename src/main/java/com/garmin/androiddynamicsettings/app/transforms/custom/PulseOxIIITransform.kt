/*
 * Shows a pulse-ox mode as on, sleep or off from two boolean dependencies, and enables it when any
 * dependency has a stored value. getEnabled reads the dependency list straight from the view's
 * transform map, while getDisplay gets the list through the view model's getDependencies. The
 * class is open, but getDisplay is final, so subclasses can change only the enabled rule.
 */
package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import java.util.Locale

open class PulseOxIIITransform(context: Context) : Transform(context) {

    // Enabled as soon as any dependency has a stored value
    override fun getEnabled(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>): Boolean? {
        // A missing or mistyped transform map or dependency list, or an empty list, gives false
        // rather than null.
        val transform = (viewAttributeMap["transform"] as? Map<String, Any?>) ?: return false
        val dependencies = (transform["dependencies"] as? List<Map<String, Any?>>) ?: return false
        if (dependencies.isEmpty()) return false

        dependencies.forEach {
            // Any non-null value counts, including "false" or an empty string, so the method
            // returns true at the first dependency with a stored value.
            val value = settingsViewModel.getDataValue(it["valueId"].toString())?.lowercase(Locale.ENGLISH)
            value?.let {
                return true
            }
        }
        return false
    }

    final override fun getDisplay(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>): String {
        val dependencies = settingsViewModel.getDependencies(viewAttributeMap)
        var acclimationEnabled = false
        var sleepTrackingEnabled = false
        dependencies?.forEach {
            // Dependencies are matched by id and others are ignored. If an id repeats, the last
            // matching entry decides the flag.
            if (it["id"].toString() == "acclimationEnabled") {
                acclimationEnabled = Conversions.parseBooleanSafe(getDataValueFromModel(settingsViewModel, it["valueId"].toString()))
            }
            if (it["id"].toString() == "sleepTrackingEnabled") {
                sleepTrackingEnabled = Conversions.parseBooleanSafe(getDataValueFromModel(settingsViewModel, it["valueId"].toString()))
            }
        }
        // Acclimation takes priority, so when both flags are true the on label is shown rather
        // than the sleep title.
        return when {
            acclimationEnabled -> context.getString(R.string.lbl_on)
            sleepTrackingEnabled -> context.getString(R.string.user_settings_sleep_section_title)
            else -> context.getString(R.string.lbl_off)
        }
    }
}
