/*
 * Registers three Compose navigation destinations: an age-confirmation screen that can skip
 * itself, a child profile view that pops back when closed, and a create-child-account screen
 * reachable by deep link. The first and third each get a CMCPortalViewModel scoped to their back
 * stack entry, call load once, then render CMCPortalScreen; they pass different flags to load.
 */
package com.garmin.android.apps.golf.v3.profile.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.v3.childaccounts.ChildProfileScreen
import com.garmin.android.apps.golf.v3.childaccounts.viewmodel.ChildProfileViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.ageconfirmation.CMCPortalScreen
import com.garmin.android.apps.golf.v3.profile.userprofile.ageconfirmation.CMCPortalViewModel
import com.garmin.android.apps.golf.v3.ui.GolfAppCallback
import com.garmin.android.apps.golf.v3.ui.GolfAppStateDeferredAction

private const val AGE_CONFIRMATION_ROUTE = "age_confirm_route"

fun NavGraphBuilder.ageConfirmationScreen(
    nextDestinationNavigation: GolfAppStateDeferredAction
) {
    composable(AGE_CONFIRMATION_ROUTE) {
        val viewModel: CMCPortalViewModel = viewModel()
        // Keyed on Unit, so load runs once when the destination enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.load(true)
        }

        val uiState by viewModel.uiState
        CMCPortalScreen(
            viewModel = viewModel,
            isChildAccount = false,
            dismiss = { nextDestinationNavigation() },
        )

        // Check if state is Success with a value of 'false'.
        // In that case, we should skip this screen.
        val shouldDisplay = (uiState as? UiState.Success)?.data
        // Only Success with false data skips ahead. Other states, and Success with true or null
        // data, keep the screen, which is composed before the effect navigates away.
        if (shouldDisplay == false) {
            LaunchedEffect(Unit) {
                nextDestinationNavigation()
            }
        }
    }
}

fun NavGraphBuilder.childProfileScreen(
    navController: NavController,
    vm: ChildProfileViewModel
) {
    composable("viewChildProfile") {
        // The view model comes from the caller, so the member data outlives this destination, and
        // each emission recomposes the screen.
        val childData = vm.member.collectAsState().value
        ChildProfileScreen(childData) {
            navController.popBackStack()
        }
    }
}

fun NavGraphBuilder.createChildAccountScreen(
    dismiss: GolfAppCallback
) {
    composable("createChildAccount?request={requestId}",
        deepLinks = listOf(
            navDeepLink { uriPattern = "https://www.portal.example/open/{requestId}" },
            navDeepLink { uriPattern = "https://uk.portal.example/open/{requestId}" },
        )) { backStackEntry ->
        backStackEntry.arguments?.getString("requestId")?.let { requestUuid ->
            val viewModel: CMCPortalViewModel = viewModel()
            LaunchedEffect(Unit) { viewModel.load(/*requestedByClient=*/false) }
            CMCPortalScreen(
                viewModel,
                requestUuid,
                /*isAgeConfirmation=*/true,
                { dismiss(it) }
            )
        }
    }
}
