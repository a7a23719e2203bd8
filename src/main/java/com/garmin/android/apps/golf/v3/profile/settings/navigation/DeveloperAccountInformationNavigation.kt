/*
 * Adds the developer account information destination to a navigation graph, with an entry-scoped
 * view model and a back callback that pops the stack.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperAccountInformationScreen
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperAccountInformationViewModel

fun NavGraphBuilder.accountInformationScreen(navController: NavController, route: String) {
    // Keying the view model to backStackEntry keeps one instance while the entry stays on the
    // stack and clears it when the entry is popped.
    composable(route) { backStackEntry ->
        val viewModel: DeveloperAccountInformationViewModel = viewModel(
            viewModelStoreOwner = backStackEntry
        )
        DeveloperAccountInformationScreen(
            viewModel = viewModel,
            onNavigateBack = remember(navController) {
                { navController.popBackStack() }
            },
        )
    }
}
