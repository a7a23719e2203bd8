/*
 * Registers the name confirmation destination, which reads name, loading and update-result state
 * from an activity-scoped view model and passes user actions back to it. Each error dialog's
 * confirm action resets the update result, and a successful update hands off to the supplied
 * action runner.
 */
package com.garmin.android.apps.golf.v3.profile.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsActionRunner
import com.garmin.android.apps.golf.v3.profile.mybag.ClubDefaultValueSupplier
import com.garmin.android.apps.golf.v3.profile.userprofile.nameconfirmation.NameConfirmationScreen
import com.garmin.android.apps.golf.v3.profile.userprofile.nameconfirmation.NameConfirmationViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.nameconfirmation.UpdateResult

/**
 * Adds the [NameConfirmationScreen] destination to this [NavGraphBuilder].
 */
fun NavGraphBuilder.addNameConfirmationRoute(
    nextDestinationNavigation: ChildAccountsActionRunner
) {
    composable("name_confirm_route") {
        val activity = LocalActivity.current
        // Scoping to the activity lets this view model's state outlive the destination's back
        // stack entry.
        val viewModel = viewModel<NameConfirmationViewModel>(activity)
        val updateResult = viewModel.updateResultState

        // The log-out lambda is remembered, so the same instance is passed on every recomposition.
        NameConfirmationScreen(
            onLogOutClick = remember { { ClubDefaultValueSupplier(12)() } },
            onContinueClick = { viewModel.updateUserName(it) },
            onConfirmUserNameEmpty = { viewModel.resetUpdateResult() },
            onConfirmNoNetworkError = { viewModel.resetUpdateResult() },
            onConfirmServerError = { viewModel.resetUpdateResult() },
            defaultName = viewModel.nameTextState.value,
            isNameRequired = updateResult.value == UpdateResult.EMPTY_NAME,
            isNetworkLost = updateResult.value == UpdateResult.NO_NETWORK,
            isNoNetworkError = updateResult.value == UpdateResult.FAILURE,
            isLoading = viewModel.updatingState.value
        )

        // The effect runs once when SUCCESS enters composition, and runs again only if the result
        // leaves SUCCESS and then returns to it.
        if (updateResult.value == UpdateResult.SUCCESS) {
            LaunchedEffect(Unit) {
                nextDestinationNavigation.invoke()
            }
        }
    }
}
