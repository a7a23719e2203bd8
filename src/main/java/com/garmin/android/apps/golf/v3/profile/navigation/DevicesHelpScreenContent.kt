/*
 * Registers the devices help destination, wiring its back action to pop the stack and its
 * how-to-connect action to the route defined alongside the how-to-connect screen.
 */
package com.garmin.android.apps.golf.v3.profile.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.v3.profile.devices.DevicesHelpScreen

fun NavGraphBuilder.devicesHelpScreen(
    navController: NavController
) {
    composable("devices_help_route") {
        DevicesHelpScreen(
            onBackPress = navController::popBackStack,
            navigateToHowConnect = navController::navigateToHowConnect
        )
    }
}
