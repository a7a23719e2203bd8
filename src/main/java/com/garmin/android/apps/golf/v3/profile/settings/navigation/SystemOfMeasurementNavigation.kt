/*
 * Ties the units screen to one route string, used both for registering it in the settings graph
 * and for opening it through a NavController.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

private const val SYSTEM_OF_MEASUREMENT_ROUTE = "system_of_measurement_route"

/** Registers the units screen in the settings graph. */
fun NavGraphBuilder.systemOfMeasurementScreen(navController: NavController) {
    // Built once per graph build, so every back-stack entry for this route reuses this content
    // object.
    val content = SystemOfMeasurementScreenContent(navController)
    composable(route = SYSTEM_OF_MEASUREMENT_ROUTE) { entry ->
        content(this, entry)
    }
}

fun NavController.navigateToSystemOfMeasurement() {
    navigate(SYSTEM_OF_MEASUREMENT_ROUTE)
}
