package com.garmin.realtimesettings.app.initialization.options

/**
 * The theme the settings screens use for their icons, stored by RTSPhoneStorageCoordinator.setDefaultThemeMode.
 * [value] is the theme folder name that getDefaultThemeMode hands back; NONE stores nothing, so the phone's own
 * night mode decides.
 */
enum class DefaultThemeMode(val value: String?) {
    NONE(null),
    LIGHT_MODE("LIGHT"),
}
