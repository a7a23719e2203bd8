/*
 * Registers the developer API status destination; each visit builds its view model from the back
 * stack entry and passes a back-press callback that pops the stack.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.garmin.android.apps.golf.v3.profile.settings.developer.apistatus.DeveloperApiStatusScreen
import com.garmin.android.apps.golf.v3.profile.settings.developer.apistatus.DeveloperApiStatusViewModel

fun NavGraphBuilder.developerApiStatusView(navController: NavController, route: String) {
    composable(route) { backStackEntry ->
        val viewModel: DeveloperApiStatusViewModel = viewModel(
            viewModelStoreOwner = backStackEntry
        )

        // remember keeps the same back lambda across recompositions until navController changes,
        // so the screen sees a stable callback.
        DeveloperApiStatusScreen(
            viewModel = viewModel,
            onBackPress = remember(navController) {
                { navController.popBackStack() }
            }
        )
    }
}
