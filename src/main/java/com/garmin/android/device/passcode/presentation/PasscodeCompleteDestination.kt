/*
 * Renders the completion route. With no titleContent it shows CompleteScreen alone; otherwise it
 * wraps it in PasscodeScaffold, titled from the flow's titleResId.
 */
package com.garmin.android.device.passcode.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

internal class PasscodeCompleteDestination(
    private val titleContent: (@Composable (ImageVector?, String) -> Unit)?,
    private val viewModel: DevicePasscodeViewModel,
    private val onFinish: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        if (titleContent == null) {
            CompleteScreen(viewModel, onFinish)
        } else {
            // The icon is null here, unlike the back arrow the input route passes to its top bar.
            PasscodeScaffold(
                title = stringResource(viewModel.passcodeFlow.titleResId),
                icon = null,
                titleContent = titleContent,
            ) {
                CompleteScreen(viewModel, onFinish)
            }
        }
    }
}
