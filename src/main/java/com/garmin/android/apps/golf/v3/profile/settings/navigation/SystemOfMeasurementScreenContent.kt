/*
 * Renders the units settings screen and gives it a back action that pops the shared
 * NavController's back stack, returning the user to whichever screen opened units, such as the
 * main settings screen.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.garmin.android.apps.golf.v3.profile.settings.systemofmeasurement.SystemOfMeasurementScreen

internal class SystemOfMeasurementScreenContent(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(composableContext: AnimatedContentScope, entry: NavBackStackEntry) {
        SystemOfMeasurementScreen(
            back = { navController.popBackStack() },
        )
    }
}
