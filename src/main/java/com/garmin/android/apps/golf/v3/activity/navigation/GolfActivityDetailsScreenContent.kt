/*
 * Builds the activity details destination from the controller, launch data and callbacks given at
 * construction, ignoring the scope and entry passed to invoke.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.garmin.android.apps.golf.v3.activity.ActivityLambda
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData

/**
 * Wrapper class that creates the activity details screen.
 *
 * Passes false for isUsedInLeaderboard.
 */
class GolfActivityDetailsScreenContent(
    private val navController: NavController,
    private val launchData: ActivityLaunchData,
    private val callbacks: ActivityLambda
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The second argument is null, the close button is hidden, and each back-navigation result
        // is forwarded to the callbacks lambda.
        GolfActivityDetailsScreenComposable(
            navController,
            null,
            launchData,
            needToShowCloseButton = false,
            onNavigateBack = { callbacks(it) }
        )
    }
}
