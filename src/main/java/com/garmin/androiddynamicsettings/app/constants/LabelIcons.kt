package com.garmin.androiddynamicsettings.app.constants

import androidx.annotation.DrawableRes
import com.garmin.android.apps.golf.R

/**
 * An enum to link all of the image assets in [R.drawable] to their appropriate use
 * in native settings screens to JSON setting keys
 *
 * @property settingsKey a [String] representing the matching JSON key to query settings
 * @property iconResId the [Int] ID of the [R.drawable] asset for the icon
 *
 * @see com.garmin.android.apps.golf.R
 */
enum class LabelIcons(val settingsKey: String, @DrawableRes val iconResId: Int) {
    MUSIC(settingsKey = "musicIcon", iconResId = R.drawable.icon_settings_bic_setup_music),
    GARMIN_PAY(settingsKey = "garminPayIcon", iconResId = R.drawable.icon_settings_garmin_pay),
    /**
     * The key is "textResponses", without the "Icon" suffix most other keys carry.
     */
    TEXT_RESPONSES(
        settingsKey = "textResponses", iconResId = R.drawable.icon_settings_category_text_response
    ),
    /**
     * The drawable is icon_lte, outside the icon_settings_ naming the others use.
     */
    LTE(settingsKey = "lteIcon", iconResId = R.drawable.icon_lte),
    /**
     * The key reads "activitiesAppsIcon", with "Apps" plural, unlike the constant name.
     */
    ACTIVITIES_APP(
        settingsKey = "activitiesAppsIcon", iconResId = R.drawable.icon_settings_activities_app
    ),
    APPEARANCE(settingsKey = "appearanceIcon", iconResId = R.drawable.icon_settings_appearance),
    SOUNDS_ALERTS(
        settingsKey = "soundsAlertsIcon", iconResId = R.drawable.icon_settings_sounds_alerts
    ),
    ACTIVITY_OPTIONS(
        settingsKey = "activityOptionsIcon", iconResId = R.drawable.icon_settings_activity_options
    ),
    ACTIVITY_TRACKING(
        settingsKey = "activityTrackingIcon", iconResId = R.drawable.icon_settings_activity_tracking
    ),
    USER_SETTINGS(
        settingsKey = "userSettingsIcon", iconResId = R.drawable.icon_settings_user_settings
    ),
    GENERAL(settingsKey = "generalIcon", iconResId = R.drawable.icon_settings_general),
    /**
     * The key "sync" has no "Icon" suffix, and its drawable is a header asset.
     */
    SYNC(settingsKey = "sync", iconResId = R.drawable.icon_settings_sync_header),
    SOLAR_INTENSITY(
        settingsKey = "solarIcon", iconResId = R.drawable.icon_settings_solar_intensity
    ),
    HAND_ALIGNMENT(
        settingsKey = "handAlignmentIcon", iconResId = R.drawable.icon_settings_hand_alignment
    )
}
