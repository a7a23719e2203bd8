package com.garmin.android.apps.golf.v3.profile.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** Registers the profile screen at "profile_route", the start destination of the profile graph. */
fun NavGraphBuilder.profileScreen(navController: NavController) {
    val destination = ProfileScreenDestination(navController)
    composable(route = "profile_route") { entry ->
        with(destination) { Content(entry) }
    }
}
