/*
 * Registers the developer remote config destination, handing the screen an entry-scoped view
 * model, a back-press callback that pops the stack, and a pull-to-refresh callback that asks the
 * view model to refresh its remote config.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperRemoteConfigScreen
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperRemoteConfigViewModel

fun NavGraphBuilder.developerRemoteConfigScreen(navController: NavController, route: String) {
    composable(route) { backStackEntry ->
        val viewModel: DeveloperRemoteConfigViewModel = viewModel(
            viewModelStoreOwner = backStackEntry
        )
        // Keyed on viewModel, the refresh lambda is rebuilt only when another view model instance
        // arrives.
        DeveloperRemoteConfigScreen(
            viewModel = viewModel,
            onBackPress = remember(navController) { { navController.popBackStack() } },
            onPullToRefresh = remember(viewModel) { { viewModel.refreshRemoteConfig() } },
        )
    }
}
