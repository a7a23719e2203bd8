package com.garmin.android.apps.golf.enums

/**
 * The app's light/dark choice; UserBizMgr stores it by name, and the application turns it into the
 * night mode (Device follows the system setting).
 */
enum class AppTheme {
    Light,
    Dark,
    Device
}
