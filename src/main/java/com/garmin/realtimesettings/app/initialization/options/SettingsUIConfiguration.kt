package com.garmin.realtimesettings.app.initialization.options

import android.content.pm.ActivityInfo
import android.graphics.Typeface

/**
 * Contains UI specific properties for the settings view.
 */
data class SettingsUIConfiguration (val loadingViewResourceId: Int = 0,
                                    val regularTypeface: Typeface? = null,
                                    val semiBoldTypeface: Typeface? = null,
                                    val requestedOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
