/*
 * Registers the instant input setting destination. Its screen is driven by an
 * InstantKeyboardViewModel that viewModel() scopes to this back stack entry. The screen reads the
 * view model's current instantInputSettingState and reports each change through a
 * CallbackTransform built on that view model. The back action pops the stack.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.CallbackTransform
import com.garmin.android.apps.golf.v3.profile.settings.instantkeyboard.InstantInputSettingScreen
import com.garmin.android.apps.golf.v3.profile.settings.instantkeyboard.InstantKeyboardViewModel

fun NavGraphBuilder.instantInputSettingScreen(navController: NavController) {
    composable(
        route = Navigator.Composables.INSTANT_INPUT_SETTING,
    ) {
        val viewModel: InstantKeyboardViewModel = viewModel()
        InstantInputSettingScreen(
            { navController.popBackStack() },
            viewModel.instantInputSettingState.value,
            { CallbackTransform(viewModel, 18).invoke(it) }
        )
    }
}
