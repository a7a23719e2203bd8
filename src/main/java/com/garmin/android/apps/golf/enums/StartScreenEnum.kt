package com.garmin.android.apps.golf.enums

/**
 * The screen the app opens on; PreferencesCacheHelper.setDefaultStartScreen stores [key]. No code
 * reads the keys back yet, so they are plain positions.
 */
enum class StartScreenEnum(@JvmField val key: Int) {
    HOMEPAGE(0),
    GOLF_SIM_FEATURE_PAGE(1)
}
