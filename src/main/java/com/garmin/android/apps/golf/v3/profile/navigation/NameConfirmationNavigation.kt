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
        // Scoped to the activity rather than this back-stack entry, so the same instance and its
        // state outlive leaving and re-entering this route.
        val viewModel = viewModel<NameConfirmationViewModel>(activity)
        val updateResult = viewModel.updateResultState

        // A single UpdateResult drives the empty-name, offline and failure flags, so at most one
        // of those popups shows at a time.
        NameConfirmationScreen(
            themeColorsSupplier = remember { ClubDefaultValueSupplier(12) },
            onFirstNameTyped = { viewModel.onFirstNameTyped(it) },
            onBackPress = { viewModel.onNavigateBackPressed() },
            onNameSaveTapped = { viewModel.onNameSaveTapped() },
            onErrorDismissTapped = { viewModel.onDismissErrorTapped() },
            nameTextState = viewModel.nameTextState.value,
            nameNotSet = updateResult.value == UpdateResult.EMPTY_NAME,
            offlinePopup = updateResult.value == UpdateResult.NO_NETWORK,
            onUpdateErrorPopup = updateResult.value == UpdateResult.FAILURE,
            spinnerDialog = viewModel.updatingState.value
        )

        if (updateResult.value == UpdateResult.SUCCESS) {
            // Keyed on Unit, so navigation runs once when SUCCESS enters composition, not on each
            // recomposition. It runs again only if the result leaves SUCCESS and later returns.
            LaunchedEffect(Unit) {
                nextDestinationNavigation.invoke()
            }
        }
    }
}
