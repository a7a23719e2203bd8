/*
 * Registers three navigation destinations for child accounts and adds NavController helpers that
 * open two of them. The list, profile and account-creation destinations all look up the back stack
 * entry of "user_profile_graph_route". The profile and creation destinations use that entry to
 * obtain one shared ChildAccountsScreenViewModel. The profile destination reads its account list
 * from that shared view model instead of loading its own data. The creation destination also
 * builds its own CMCPortalViewModel and two activity-result launchers. These are then handed to
 * the portal screen.
 */
package com.garmin.android.apps.golf.v3.childaccounts

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.apps.golf.ui.activities.scorecards.club_performance.ClubPerformanceLambda
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.ActivityLambda
import com.garmin.android.apps.golf.v3.profile.userprofile.ageconfirmation.CMCPortalScreen
import com.garmin.android.apps.golf.v3.profile.userprofile.ageconfirmation.CMCPortalViewModel
import lambdas.LambdaDispatcher

fun NavGraphBuilder.addChildAccountsRoute(navController: NavController) {
    composable(route = "child_accounts_route") {
        val parentEntry =
            remember(it) {
                navController.getBackStackEntry("user_profile_graph_route")
            }

        // The handler objects are remembered per navController, so recompositions reuse the same
        // instances.
        ChildAccountsScreen(
            remember(navController) { ChildAccountsActionHandler(navController, 1) },
            remember(navController) { CreateAccountOrDismissAction(navController, 0) },
            parentEntry,
            back = { navController.popBackStack() },
        )
    }
}

fun NavGraphBuilder.addChildProfileRoute(navController: NavController) {
    composable(route = "child_profile_route/{profileId}") {
        val parentEntry = remember(it) { navController.getBackStackEntry("user_profile_graph_route") }
        // Scoping the view model to the parent graph entry makes this screen share the instance
        // and its loaded data with the other destinations of that graph.
        val parentViewModelStore = parentEntry?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        val parentViewModel: ChildAccountsScreenViewModel =
            viewModel(viewModelStoreOwner = parentEntry, extras = parentViewModelStore)

        val conversionData = parentViewModel.accountGroupFlow.collectAsState()

        val currentProfileId = it.arguments?.getString("profileId")
        // Only a Success state can yield a profile. Loading or failed states, a missing list or no
        // matching id all pass null to the screen.
        val currentProfileItem =
            when (val uiState = conversionData.value) {
                is UiState.Success -> {
                    val profiles = uiState.data?.managedAccountMemberList
                    // Ids are compared as Long. For example, the route "child_profile_route/42"
                    // gives "42", which becomes 42L and matches an item whose userProfileId
                    // converts to 42.
                    profiles?.find { item -> item.userProfileId?.toLong() == currentProfileId?.toLongOrNull() }
                }

                else -> null
            }
        ChildProfileScreen(
            dto = currentProfileItem,
            back = { navController.popBackStack() },
        )
    }
}

fun NavGraphBuilder.addCreateChildAccountRoute(navController: NavController) {
    composable(route = "create_child_account_route") {
        val parentEntry = remember(it) { navController.getBackStackEntry("user_profile_graph_route") }
        val parentViewModelStore = parentEntry?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        val parentViewModel: ChildAccountsScreenViewModel =
            viewModel(viewModelStoreOwner = parentEntry, extras = parentViewModelStore)

        // This is the owner of the current destination, so the portal view model lives with this
        // entry, unlike the shared parent one.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val viewModel: CMCPortalViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                viewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            },
        )
        val context = LocalContext.current

        // The Unit key runs the load once when the destination enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.load(false)
        }

        // Results of activities started through this launcher go to the remembered
        // ActivityLambda's invoke.
        val packageNameLauncher =
            rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartActivityForResult(),
                remember(viewModel, navController) { ActivityLambda(13, viewModel, navController) }::invoke,
            )

        // This callback is built from packageNameLauncher, so that launcher has to be created
        // first.
        val iap2ServiceActivityResultLauncher =
            rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartActivityForResult(),
                onResult = remember(viewModel, packageNameLauncher, context) {
                    LambdaDispatcher(
                        viewModel,
                        packageNameLauncher,
                        context,
                        22
                    )
                }::invoke,
            )

        // The dismiss handler receives both launchers and both view models. It is rebuilt whenever
        // any of those keys changes.
        CMCPortalScreen(
            viewModel,
            request = null,
            isChildAccount = true,
            dismiss = remember(
                navController,
                iap2ServiceActivityResultLauncher,
                context,
                packageNameLauncher,
                viewModel,
                parentViewModel
            ) {
                ClubPerformanceLambda(
                    navController,
                    iap2ServiceActivityResultLauncher,
                    context,
                    packageNameLauncher,
                    viewModel,
                    parentViewModel,
                    1
                )
            }
        )
    }
}

fun NavController.navigateToChildProfile(dto: ManagedAccountMemberDTO) {
    // This checks for a missing id before building the route.
    if (dto.userProfileId == null) {
        error("ChildAccountsNavigation", "missing child id")
    }

    // The placeholder is filled with the id, so id 42 navigates to "child_profile_route/42". That
    // matches the pattern registered by addChildProfileRoute.
    this.navigate("child_profile_route/{profileId}".replace("{profileId}", dto.userProfileId.toString()))
}

fun NavController.navigateToChildAccounts() {
    // The route string must stay identical to the one registered in addChildAccountsRoute.
    this.navigate("child_accounts_route")
}
