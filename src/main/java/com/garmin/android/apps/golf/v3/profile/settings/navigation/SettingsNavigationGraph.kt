/*
 * Builds a nested navigation graph reached through a single graph route, with the settings screen
 * as its start screen. It fills the graph by calling one registration extension per settings area,
 * each given the same controller. navigateToSettingsGraph enters the graph through that graph
 * route.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.garmin.android.apps.golf.v3.ui.common.webViewScreen

fun NavGraphBuilder.settingsGraph(
    navController: NavController
) {
    // Navigating to the graph route opens its startDestination, so one of the calls inside must
    // register that route.
    navigation(
        startDestination = "settings_route",
        route = "settings_graph_route"
    ) {
        settingsScreen(navController)
        // Registers both the edit course and the download course routes
        downloadedCoursesScreen(navController)
        notificationsScreen(navController)
        systemOfMeasurementScreen(navController)
        virtualCaddieScreen(navController)
        instantInputSettingScreen(navController)
        // Registers help/support, app diagnostics, diagnostic report and product support routes
        helpSupportScreen(navController)
        legalScreen(navController)
        webViewScreen(navController)
        developerSettingsScreen(navController)
        // Each of these calls receives its route as a constant argument.
        developerFakeActivityScreen(navController, DEVELOPER_FAKE_ACTIVITY_ROUTE)
        accountInformationScreen(navController, DEVELOPER_ACCOUNT_INFORMATION_ROUTE)
        developerRemoteConfigScreen(navController, DEVELOPER_REMOTE_CONFIG_ROUTE)
        accessibilitySettingsScreen(navController, ACCESSIBILITY_SETTINGS_ROUTE)
        developerApiStatusView(navController, DEVELOPER_API_STATUS_ROUTE)
    }
}

/** Opens the settings graph at its start screen. */
fun NavController.navigateToSettingsGraph() {
    navigate("settings_graph_route")
}
