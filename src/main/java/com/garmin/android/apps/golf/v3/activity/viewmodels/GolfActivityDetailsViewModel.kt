package com.garmin.android.apps.golf.v3.activity.viewmodels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData

private const val GOLF_LOG_TAG = "GolfActivityDetailsViewModel"

/**
 * Prefers the details route's back-stack entry as owner, so screens under that route share one
 * instance. Otherwise the current composition owner is used.
 */
@Composable
fun golfActivityDetailsViewModel(
    backStackEntry: NavBackStackEntry?,
    navController: NavController,
    activityLaunchData: ActivityLaunchData,
    fitScorecardWrapper: FitScorecardWrapper?
): GolfActivityDetailsViewModel {
    LaunchedEffect(Unit) { debug(GOLF_LOG_TAG, "golfActivityDetailsViewModel: activityLaunchData = $activityLaunchData.") }
    // A null wrapper is replaced by an empty FitScorecardWrapper. The version code is only logged.
    val fitWrapper = fitScorecardWrapper ?: run {
        val context = GarminGolfApplication.appContext
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionCode = packageInfo.longVersionCode
        LaunchedEffect(Unit) { warn(GOLF_LOG_TAG, "golfActivityDetailsViewModel: fitScorecardWrapper is null, creating default wrapper with version code ($versionCode).") }
        FitScorecardWrapper()
    }
    var viewModel: GolfActivityDetailsViewModel? = null

    if (backStackEntry != null) {
        // The lookup reruns only when backStackEntry changes. getBackStackEntry throws when the
        // route is not on the back stack, so the visible routes are logged and null is returned.
        val activityDetailsRoute = remember(backStackEntry) {
            try {
                navController.getBackStackEntry("golf_activity_details_route")
            } catch (e: Exception) {
                warn(GOLF_LOG_TAG, "golfActivityDetailsViewModel: visibleEntries = ${navController.visibleEntries.value.joinToString { it.destination.route.toString() }}")
                null
            }
        }
        if (activityDetailsRoute != null) {
            LaunchedEffect(Unit) { debug(GOLF_LOG_TAG, "golfActivityDetailsViewModel: backStackEntry found for golf_activity_details_route, using it as ViewModelStoreOwner") }
            // The factory runs only when the owner has no instance yet. Later arguments are
            // ignored.
            viewModel = viewModel<GolfActivityDetailsViewModel>(
                viewModelStoreOwner = activityDetailsRoute,
                factory = GolfActivityDetailsViewModelFactory(activityLaunchData, fitWrapper),
                extras = activityDetailsRoute.defaultViewModelCreationExtras
            )
        }
        if (viewModel == null) {
            LaunchedEffect(Unit) { debug(GOLF_LOG_TAG, "golfActivityDetailsViewModel: backStackEntry for golf_activity_details_route not found, returning default viewModel()") }
            viewModel = viewModel<GolfActivityDetailsViewModel>(factory = GolfActivityDetailsViewModelFactory(activityLaunchData, fitWrapper))
        }
    }
    if (viewModel == null) {
        // Not wrapped in LaunchedEffect, so this logs on every recomposition.
        debug(GOLF_LOG_TAG, "golfActivityDetailsViewModel: backStackEntry is null, returning default viewModel()")
        viewModel = viewModel(factory = GolfActivityDetailsViewModelFactory(activityLaunchData, fitWrapper))
    }
    return viewModel
}
