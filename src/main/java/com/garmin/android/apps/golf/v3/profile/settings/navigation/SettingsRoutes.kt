package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.navigation.NavController

/** Routes of the settings graph's destinations, as the navigation files register them. */
object Navigator {
    object Composables {
        const val LEGAL = "legal_route"
        const val INSTANT_INPUT_SETTING = "instant_input_setting_route"
        const val EDIT_DOWNLOADED_COURSE_SETTINGS = "edit_downloaded_course_settings_route"
        const val DOWNLOADED_COURSE_SETTINGS = "downloaded_course_settings_route"

        /** The course list the edit screen sends the user to: the download course screen. */
        const val DOWNLOADED_COURSE_LIST = DOWNLOADED_COURSE_SETTINGS
    }
}

object Routes {
    const val HELP_SUPPORT = "help_support_route"
}

object AppDestinations {
    const val VIRTUAL_CADDIE = "virtual_caddie_route"
}

// The settings screen's rows open these destinations of the settings graph.

fun NavController.navigateToEditCourseScreen() {
    navigate(Navigator.Composables.EDIT_DOWNLOADED_COURSE_SETTINGS)
}

fun NavController.navigateToNotifications() {
    navigate("notifications_route")
}

fun NavController.navigateToVirtualCaddie() {
    navigate(AppDestinations.VIRTUAL_CADDIE)
}

fun NavController.navigateToInstantInputSetting() {
    navigate(Navigator.Composables.INSTANT_INPUT_SETTING)
}

fun NavController.navigateToHelpSupport() {
    navigate(Routes.HELP_SUPPORT)
}

fun NavController.navigateToLegal() {
    navigate(Navigator.Composables.LEGAL)
}

fun NavController.navigateToDeveloperSetting() {
    navigate("developerSettings")
}

/** Route the settings graph registers the accessibility screen at. */
internal const val ACCESSIBILITY_SETTINGS_ROUTE = "accessibility_settings_route"

fun NavController.navigateToAccessibilitySettings() {
    navigate(ACCESSIBILITY_SETTINGS_ROUTE)
}

/** Routes of the developer sub-screens; their names are placeholders that no other file reads. */
internal const val DEVELOPER_FAKE_ACTIVITY_ROUTE = "developer_fake_activity_route"
internal const val DEVELOPER_ACCOUNT_INFORMATION_ROUTE = "developer_account_information_route"
internal const val DEVELOPER_REMOTE_CONFIG_ROUTE = "developer_remote_config_route"
internal const val DEVELOPER_API_STATUS_ROUTE = "developer_api_status_route"
