/*
 * Writes paired all-day and sleep boolean settings into the SettingsViewModel. Each value id comes
 * from the view's "allDayValueId" or "sleepValueId" attribute. The companion helpers do the
 * writing and skip any flag that is null. The acclimation and sleep-tracking methods parse their
 * input and then route through those helpers.
 */
package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

open class PulseOxSleepTransform protected constructor(context: Context) : Transform(context) {

    companion object {

        /**
         * A null flag is skipped, so a caller can update only one of the two settings. A missing
         * map key becomes the string "null" when it is used as the value id.
         */
        fun postAllDayAndSleepValues(
            model: SettingsViewModel,
            viewAttributeMap: Map<String, Any?>,
            allDay: Boolean?,
            sleep: Boolean?,
        ) {
            if (allDay != null)
                model.updateAndNotifyObservers(allDay, viewAttributeMap["allDayValueId"].toString())
            if (sleep != null)
                model.updateAndNotifyObservers(sleep, viewAttributeMap["sleepValueId"].toString())
        }

        /**
         * The named defaults let a caller pass just allDay or just sleep, and the other setting is
         * left untouched.
         */
        fun postAllDayAndSleepOptional(
            model: SettingsViewModel,
            viewAttributeMap: Map<String, Any?>,
            allDay: Boolean? = null,
            sleep: Boolean? = null,
        ) {
            postAllDayAndSleepValues(model, viewAttributeMap, allDay, sleep)
        }
    }

    fun postAcclimationValue(
        settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>,
        b: Boolean?,
    ) {
        // A null b becomes the string "null" before it is parsed.
        val isEnabled = Conversions.parseBooleanSafe(b.toString())
        // The state is always reported as false here.
        false.let {
            if (it) {
                if (isEnabled)
                    postAllDayAndSleepValues(settingsViewModel, viewAttributeMap, true, true)
                else
                    postAllDayAndSleepOptional(settingsViewModel, viewAttributeMap, allDay = false)
            } else {
                // Both settings are cleared to false in one call.
                postAllDayAndSleepValues(settingsViewModel, viewAttributeMap, false, false)
            }
        }
    }

    /**
     * Only the sleep value id is written here, and the all-day setting keeps its current value.
     */
    fun postSleepTrackingValue(
        settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>,
        b: Boolean?,
    ) {
        val enabled = Conversions.parseBooleanSafe(b.toString())
        // The state is always reported as false here.
        false.let {
            if (it) {
                postAllDayAndSleepOptional(settingsViewModel, viewAttributeMap, sleep = enabled)
            } else {
                postAllDayAndSleepOptional(settingsViewModel, viewAttributeMap, sleep = false)
            }
        }
    }

}
