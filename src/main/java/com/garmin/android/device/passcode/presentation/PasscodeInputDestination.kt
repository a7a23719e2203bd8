/*
 * Renders the input route inside the caller's loadingContainer, passing it the loading flag from
 * the view model's passcodeUIState. When titleContent is given, InputScreen is wrapped in
 * PasscodeScaffold with the flow's title and a back-arrow icon. Otherwise InputScreen is drawn
 * directly.
 */
package com.garmin.android.device.passcode.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class PasscodeInputDestination(
    private val viewModel: DevicePasscodeViewModel,
    private val loadingContainer: @Composable (Boolean, @Composable () -> Unit) -> Unit,
    private val titleContent: (@Composable (ImageVector?, String) -> Unit)?,
    private val navController: NavHostController,
    private val onError: () -> Unit,
    private val onFinish: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // collectAsState reads the state flow on each emission, so a change to loading recomposes
        // the container with the new flag.
        val state by viewModel.passcodeUIState.collectAsState()
        loadingContainer(state.loading) {
            // let returns the Unit from PasscodeScaffold, which is non-null, so the elvis fallback
            // runs only when titleContent is null.
            titleContent?.let {
                PasscodeScaffold(
                    title = stringResource(viewModel.passcodeFlow.titleResId),
                    icon = Icons.AutoMirrored.Filled.ArrowBack,
                    titleContent = it,
                ) {
                    // Both branches pass the same arguments, so navigation and callbacks behave
                    // alike with or without the top bar.
                    InputScreen(
                        viewModel = viewModel,
                        navController = navController,
                        onError = onError,
                        onFinish = onFinish,
                    )
                }
            } ?: InputScreen(
                viewModel = viewModel,
                navController = navController,
                onError = onError,
                onFinish = onFinish,
            )
        }
    }
}
