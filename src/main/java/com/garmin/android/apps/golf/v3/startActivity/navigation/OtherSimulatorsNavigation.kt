/*
 * Registers the simulator destinations on a Compose navigation graph. It covers a landing screen,
 * one page for each third-party simulator, and a chain of E6 screens that ends at a
 * connection-success page. Each destination maps a fixed route string to a screen composable and
 * passes it remembered callbacks that push another route or pop the back stack. The landing screen
 * also gets resume, save and discard actions from an activity-scoped ActivityViewModel. All E6
 * destinations fetch one E6ConnectViewModel from the activity's store, so the title written by the
 * E6 Connect or E6 Apex page is the one the play-on-PC and success pages later read.
 */
package com.garmin.android.apps.golf.v3.startActivity.navigation

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.ActivityViewModel
import com.garmin.android.apps.golf.v3.activity.ActivityViewModelFactory
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.AwesomeGolfLandingScreen
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.CreativeGolfLandingScreen
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.E6ApexLandingScreen
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.E6ConnectLandingScreen
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.E6ConnectionSuccessfulScreen
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.GSProLandingScreen
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.GolfClubLandingScreen
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.ManageE6ConnectionScreen
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.OtherSimulatorsLandingScreen
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.PlayOnPCLandingScreen
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.E6ConnectViewModel

/** The simulator landing page; StartActivityNavigation navigates to it by this name. */
internal const val OTHER_SIMULATORS_ROUTE = "other_simulators_route"

/**
 * Every callback below pushes or pops on this controller. Each string passed to navigate must
 * match a composable route here exactly, because navigating to an unregistered route throws at
 * runtime.
 */
fun NavGraphBuilder.otherSimulatorsScreen(
    navController: NavController
) {
    composable(OTHER_SIMULATORS_ROUTE) {
        val localActivity = LocalActivity.current
        // When no activity is provided, this falls back to CreationExtras.Empty, so the factory
        // receives no activity-level extras.
        val extras = localActivity?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        // The view model is scoped to the activity, not to this back-stack entry, so it outlives
        // the destination. The factory is used only when no instance exists yet in that store, and
        // it sets ActivityFilterType.ALL as the default filter.
        val activityViewModel = viewModel<ActivityViewModel>(
            viewModelStoreOwner = localActivity,
            extras = extras,
            factory = ActivityViewModelFactory(
                defaultActivityFilterType = ActivityFilterType.ALL,
            ),
        )

        // Each callback is wrapped in remember with its controller or view model as the key.
        // Recomposition then hands the screen the same lambda instance, and a new one is built
        // only when the key changes.
        OtherSimulatorsLandingScreen(
            popBackStack = remember(navController) { { navController.popBackStack() } },
            navigateToE6Apex = remember(navController) { { navController.navigate("e6_apex_route") } },
            navigateToE6Connect = remember(navController) { { navController.navigate("e6_connect_route") } },
            navigateToAwesomeGolfScreen = remember(navController) { { navController.navigate("awesome_golf_route") } },
            navigateToCreativeGolfScreen = remember(navController) { { navController.navigate("creative_golf_route") } },
            navigateToGolfClubScreen = remember(navController) { { navController.navigate("golf_club_route") } },
            navigateToGSProScreen = remember(navController) { { navController.navigate("gspro_route") } },
            resumeActivity = remember(activityViewModel) { activityViewModel::resumeActivity },
            saveActivity = remember(activityViewModel) { activityViewModel::saveActivity },
            discardActivity = remember(activityViewModel) { activityViewModel::discardActivity },
        )
    }

    // Each of the four third-party simulator pages gets only a back action, which pops this entry
    // off the stack.
    composable("awesome_golf_route") {
        AwesomeGolfLandingScreen(
            onNavigateBack = remember(navController) { { navController.popBackStack() } }
        )
    }

    composable("golf_club_route") {
        GolfClubLandingScreen(
            onNavigateBack = remember(navController) { { navController.popBackStack() } }
        )
    }

    composable("creative_golf_route") {
        CreativeGolfLandingScreen(
            onNavigateBack = remember(navController) { { navController.popBackStack() } }
        )
    }

    composable("gspro_route") {
        GSProLandingScreen(
            onNavigateBack = remember(navController) { { navController.popBackStack() } }
        )
    }

    composable("e6_connect_route") {
        val activity = LocalActivity.current
        // This uses the same activity store as the other E6 destinations. A view model scoped to
        // the back-stack entry would give each route its own copy, and the title written below
        // would not reach later screens.
        val e6ConnectViewModel = viewModel<E6ConnectViewModel>(
            viewModelStoreOwner = activity,
            extras = (activity as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        )

        // The activity-scoped view model carries the chosen simulator's title to the following screens.
        e6ConnectViewModel.statusMessage.value = stringResource(id = R.string.golf_e6_connect_title)

        E6ConnectLandingScreen(
            onNavigateBack = remember(navController) { { navController.popBackStack() } },
            onNavigateToPlayOnPc = remember(navController) { { navController.navigate("play_on_pc_route") } },
            onNavigateToManageConnection = remember(navController) { { navController.navigate("manage_connection_route") } }
        )
    }

    // This mirrors the E6 Connect route but writes the Apex title. Whichever of the two pages was
    // composed last decides the simulator name that later screens show.
    composable("e6_apex_route") {
        val activity = LocalActivity.current
        val e6ConnectViewModel = viewModel<E6ConnectViewModel>(
            viewModelStoreOwner = activity,
            extras = (activity as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        )

        // The assignment runs during composition, so the title is written again on every
        // recomposition of this destination.
        e6ConnectViewModel.statusMessage.value = stringResource(id = R.string.golf_e6_apex_title)

        E6ApexLandingScreen(
            onNavigateBack = remember(navController) { { navController.popBackStack() } },
            onNavigateToPlayOnPc = remember(navController) { { navController.navigate("play_on_pc_route") } },
            onNavigateToManageConnection = remember(navController) { { navController.navigate("manage_connection_route") } }
        )
    }

    composable("play_on_pc_route") {
        val activity = LocalActivity.current
        val e6ConnectViewModel = viewModel<E6ConnectViewModel>(
            viewModelStoreOwner = activity,
            extras = (activity as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        )

        // The title is read once per composition and passed down as the simulator name. If neither
        // E6 route has written it in this activity, the screen gets the view model's initial
        // value.
        val statusMessage = e6ConnectViewModel.statusMessage.value

        PlayOnPCLandingScreen(
            simulator = statusMessage,
            back = remember(navController) { { navController.popBackStack() } },
            onNavigateToManageConnection = remember(navController) { { navController.navigate("manage_connection_route") } }
        )
    }

    composable("manage_connection_route") {
        val activity = LocalActivity.current
        val e6ConnectViewModel = viewModel<E6ConnectViewModel>(
            viewModelStoreOwner = activity,
            extras = (activity as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        )

        // connectionState.value is read while composing, so the screen receives the state as it
        // stands at this composition.
        val connectionState = e6ConnectViewModel.connectionState

        // The field callbacks forward text or reset requests directly to the view model.
        // testConnection and resetConnectionStatus build a fresh E6ConnectResetAction on each
        // call, passing 1 and 0 respectively as the second argument, and invoke it at once.
        ManageE6ConnectionScreen(
            navigationBack = remember(navController) { { navController.popBackStack() } },
            navigateToConnectionSuccessful = remember(navController) { { navController.navigate("connection_successful_route") } },
            connectionState = connectionState.value,
            updateIpAddressFieldText = remember(e6ConnectViewModel) { { text: String -> e6ConnectViewModel.updateIpAddressFieldText(text) } },
            updateRemotePortFieldText = remember(e6ConnectViewModel) { { text: String -> e6ConnectViewModel.updateRemotePortFieldText(text) } },
            resetIpAddressFieldText = remember(e6ConnectViewModel) { { e6ConnectViewModel.resetIpAddressFieldText() } },
            resetRemotePortFieldText = remember(e6ConnectViewModel) { { e6ConnectViewModel.resetRemotePortFieldText() } },
            testConnection = remember(e6ConnectViewModel) { { E6ConnectResetAction(e6ConnectViewModel, 1).invoke() } },
            resetConnectionStatus = remember(e6ConnectViewModel) { { E6ConnectResetAction(e6ConnectViewModel, 0).invoke() } },
        )
    }

    composable("connection_successful_route") {
        // The context is needed only as a key and argument for the launcher built below.
        val context = LocalContext.current
        val activity = LocalActivity.current
        val e6ConnectViewModel = viewModel<E6ConnectViewModel>(
            viewModelStoreOwner = activity,
            extras = (activity as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        )

        // deviceId is the selected unit at composition time. As a remember key, it makes the
        // GolfDeviceLauncher be rebuilt when the selection, context or controller changes and
        // reused otherwise.
        val deviceId = e6ConnectViewModel.selectedUnitId.value

        // This reads the same title as the play-on-PC page, so the success page names the
        // simulator chosen on the E6 Connect or E6 Apex page.
        E6ConnectionSuccessfulScreen(
            onBack = remember(navController) { { navController.popBackStack() } },
            simulator = e6ConnectViewModel.statusMessage.value,
            onNavigateToE6Connect = remember(deviceId, context, navController) { GolfDeviceLauncher(deviceId, context, navController) }
        )
    }

}
