/*
 * Registers the virtual caddie screen as a composable destination at
 * AppDestinations.VIRTUAL_CADDIE. Its back action pops the given controller's back stack.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.v3.profile.settings.virtualcaddie.VirtualCaddieScreen

fun NavGraphBuilder.virtualCaddieScreen(navController: NavController) {
    composable(
        route = AppDestinations.VIRTUAL_CADDIE,
    ) {
        // Call the composable function to show the virtual caddie screen
        VirtualCaddieScreen(onNavigateBack = navController::popBackStack)
    }
}
