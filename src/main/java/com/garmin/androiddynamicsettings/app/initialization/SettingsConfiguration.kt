package com.garmin.androiddynamicsettings.app.initialization

import android.content.pm.ActivityInfo
import android.graphics.Typeface
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.networklayer.initialization.DeviceSettingsConfiguration
import com.garmin.androiddynamicsettings.networklayer.initialization.NetworkConfiguration

/**
 * The global configuration for the settings UI. Default values are set. If non-default values are desired, call
 * the copy method and provide the non-default values. Consumer apps should copy the `settingsConfiguration`
 * member of `DynamicSettingsInitializer`.
 */
data class SettingsConfiguration(

    /**
     * The layout resource in the consumer Android app that is the loading indicator.
     */
    val loadingViewResourceId: Int = 0,

    /**
     * If provided (not null), the drawable used for the back button in the settings menu.
     */
    val backButtonResourceId: Int? = null,

    /**
     * The drawable used for the cancel button in the settings menu.
     */
    val cancelButtonResourceId: Int = R.drawable.dsl_ic_cancel,

    /**
     * If provided (not null), the drawable used for the apply button in the settings menu.
     */
    val confirmButtonResourceId: Int? = R.drawable.dsl_ic_check_white,

    /**
     * The title used for the apply button text in the settings menu.
     */
    val confirmButtonTitle: String = "",

    /**
     * Whether the divider line in the ActionBar is rendered.
     */
    val isActionBarDividerLineRequired: Boolean = true,

    /**
     * Whether the settings framework should display a toast message after a successful save.
     */
    val isShowSaveSuccessToastEnabled: Boolean = true,

    /**
     * Whether a confirmation is shown before unsaved changes are discarded.
     */
    val isShowSaveConfirmBeforeDiscardEnabled: Boolean = true,

    /**
     * If provided (not null), the typeface used for regular text.
     */
    val regularTypeface: Typeface? = null,

    /**
     * If provided (not null), the typeface used for semi-bold text.
     */
    val semiBoldTypeface: Typeface? = null,

    /**
     * Default is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
     */
    val requestedOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,

    val networkConfiguration: NetworkConfiguration? = null,

    val deviceSettingsConfiguration: DeviceSettingsConfiguration? = null
)
