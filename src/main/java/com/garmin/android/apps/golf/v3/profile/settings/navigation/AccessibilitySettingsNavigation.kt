/*
 * Registers the accessibility settings destination under the caller's route and wires its back
 * action to pop the navigation back stack.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.garmin.android.apps.golf.v3.profile.settings.AccessibilityScreen

fun NavGraphBuilder.accessibilitySettingsScreen(navController: NavController, route: String) {
    composable(route) {
        // The remembered back lambda is rebuilt only when navController changes.
        AccessibilityScreen(
            back = remember(navController) {
                { navController.popBackStack() }
            }
        )
    }
}
