/*
 * Registers the how-to-connect destination under the shared route constant, so
 * navigateToHowConnect reaches it; its back action pops the navigation stack.
 */
package com.garmin.android.apps.golf.v3.profile.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.v3.profile.devices.HowToConnectScreen

fun NavGraphBuilder.howToConnectScreen(
    navController: NavController
) {
    composable(ROUTE_HOW_TO_CONNECT) {
        HowToConnectScreen(onBackPress = navController::popBackStack)
    }
}
