/*
 * Builds the summary text for a smart notifications setting from two dependent values: a
 * notification status and a privacy mode. getDisplay walks the view's dependencies and maps each
 * stored string onto one of the two enums. It then joins their label resources into one string.
 */
package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context

import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class SmartNotificationsTransform(context: Context) : Transform(context) {

    /**
     * enum representing cases for smart notifications status
     */
    enum class SmartNotificationStatus(val value: String, val stringResId: Int) {
        SHOW_ALL("SHOW_ALL", R.string.device_settings_show_all),
        /**
         * The stored string differs from the constant name, so lookups must match on value and not
         * on name.
         */
        CALLS_AND_TEXTS("SHOW_CALLS_AND_TEXTS", R.string.device_settings_show_calls_and_texts),
        SHOW_CALLS_ONLY("SHOW_CALLS_ONLY", R.string.device_settings_show_calls_only),
        OFF("OFF", R.string.lbl_off);
    }

    /**
     * enum representing cases for privacy status
     */
    enum class PrivacyStatus(val value: String, val stringResId: Int) {
        GESTURE("GESTURE", R.string.lbl_on),
        /**
         * This constant is stored as "ACTION", and both on modes share the same "on" label.
         */
        PRESS_START("ACTION", R.string.lbl_on),
        OFF("OFF", R.string.lbl_off);
    }

    override fun getDisplay(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>,
    ): String {
        val viewsDependencies = settingsViewModel.getDependencies(viewAttributeMap)
        var privacyStatus: PrivacyStatus? = null
        // The status stays OFF when there is no "status" dependency.
        var smartNotificationStatus: SmartNotificationStatus = SmartNotificationStatus.OFF
        viewsDependencies?.forEach {
            // A missing or non-string valueId becomes an empty id.
            val globalDeviceId = it["valueId"] as? String ?: ""
            when (it["id"]) {
                "privacy" -> {
                    val dataValue = getDataValueFromModel(settingsViewModel, globalDeviceId)
                    // An unknown privacy string leaves privacyStatus null, whereas an unknown
                    // status string falls back to OFF.
                    privacyStatus =
                        PrivacyStatus.values()
                            .firstOrNull { status -> status.value == dataValue }
                }

                "status" -> {
                    val dataValue = getDataValueFromModel(settingsViewModel, globalDeviceId)
                    smartNotificationStatus =
                        SmartNotificationStatus.values()
                            .firstOrNull { status -> status.value == dataValue }
                            ?: SmartNotificationStatus.OFF
                }
            }
        }
        // Without a privacy value, only the status label is shown. With one, an OFF status still
        // shows just its label. Otherwise both labels are joined through the comma format; for
        // example, SHOW_ALL with GESTURE gives the show-all label followed by the on label.
        return privacyStatus?.let {
            if (smartNotificationStatus == SmartNotificationStatus.OFF) context.getString(smartNotificationStatus.stringResId) else context.getString(R.string.generic_values_separated_by_comma).format(context.getString(smartNotificationStatus.stringResId), context.getString(it.stringResId))
        }
            ?: run {
                context.getString(smartNotificationStatus.stringResId)
            }
    }
}
