/*
 * Registers two Compose navigation destinations, a passcode input route and a completion route, on
 * the NavGraphBuilder it is invoked with, so an instance can be passed wherever a graph-building
 * lambda is expected. Both destinations share the same view model instance, completeScreen and
 * onResult.
 */
package com.garmin.android.device.passcode.presentation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

class PasscodeNavGraphBuilder(
    val viewModel: DevicePasscodeViewModel,
    val inputScreen: (Any, Any?, Any?, Any?) -> Unit,
    val completeScreen: (Any, Any?, Any?, Any?) -> Unit,
    val navController: NavHostController,
    val onBack: () -> Unit,
    val onResult: (Any?) -> Unit,
) : (NavGraphBuilder) -> Unit {

    private val INPUT_ROUTE = "PASSCODE_INPUT_ROUTE"
    private val COMPLETE_ROUTE = "PASSCODE_COMPLETE_ROUTE"

    override fun invoke(input: NavGraphBuilder) {
        // Only the input destination is handed navController and onBack; the completion
        // destination gets neither.
        input.composable(
            route = INPUT_ROUTE,
            content = {
                DevicePasscodeInputContent(
                    viewModel = viewModel,
                    inputScreen = inputScreen,
                    completeScreen = completeScreen,
                    navController = navController,
                    onBack = onBack,
                    onResult = onResult,
                )
            },
        )
        input.composable(
            route = COMPLETE_ROUTE,
            content = {
                DevicePasscodeCompleteContent(
                    completeScreen = completeScreen,
                    viewModel = viewModel,
                    onResult = onResult,
                )
            },
        )
    }
}
