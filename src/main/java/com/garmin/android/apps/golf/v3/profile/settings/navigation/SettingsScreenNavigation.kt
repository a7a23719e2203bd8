package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** Registers the settings screen at "settings_route", the start destination of the settings graph. */
fun NavGraphBuilder.settingsScreen(navController: NavController) {
    val content = SettingsScreenContent(navController)
    composable(route = "settings_route") { entry ->
        content(this, entry)
    }
}
