/*
 * Composes the activity list screen for a back stack entry and wires it to an ActivityViewModel
 * scoped to the hosting activity. Data crosses screens through saved state handles. An upcoming
 * tournament stored on the "activity_route" entry is merged into the list. An activity id deleted
 * on a detail page is removed and then cleared. The view model's screen state, error flag and busy
 * flag drive ActivityScreen, whose callbacks forward to the view model or to navController, and
 * notifications refresh on every resume.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.garmin.android.apps.golf.ui.activities.leaderboard.LeaderboardNoDrawerActivity
import com.garmin.android.apps.golf.util.pushnotifications.SubscriptionNotificationHandler
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.ActivityScreen
import com.garmin.android.apps.golf.v3.activity.ActivityViewModel
import com.garmin.android.apps.golf.v3.activity.ActivityViewModelFactory
import com.garmin.android.apps.golf.v3.activity.TournamentDataHandler
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataTournament
import com.garmin.android.apps.golf.v3.activity.data.ActivityScreenData
import com.garmin.android.apps.golf.v3.activity.solrino.StateInitializer
import com.garmin.android.apps.golf.v3.activity.solrino.StateValueSetter
import com.garmin.android.apps.golf.v3.activity.whatsnew.WhatsNewProvider
import com.garmin.android.apps.golf.v3.activity.whatsnew.WhatsNewScreen
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.v3.profile.settings.navigation.navigateToNotifications
import com.garmin.android.apps.golf.v3.profile.userprofile.navigation.navigateToMembershipFeedback
import com.garmin.android.apps.golf.v3.ui.common.addStandardNavPadding
import com.garmin.android.apps.golf.util.warn

@Composable
internal fun ActivityNavigationContent(
    entry: NavBackStackEntry,
    filterType: ActivityFilterType,
    navController: NavController,
    clickAction: MutableState<SubscriptionNotificationHandler.ClickAction?>,
) {
    val activity = LocalActivity.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Remembered per entry, so the lookup runs again only when entry changes. getBackStackEntry
    // throws IllegalArgumentException when no "activity_route" entry is on the stack; the lookup
    // then yields null, and the tournament hand-off below is skipped.
    val previousBackstackEntry = remember(entry) {
        try {
            navController.getBackStackEntry("activity_route")
        } catch (e: IllegalArgumentException) {
            warn("ActivityScreen", "could not find backStackEntry for key: activity_route")
            null
        }
    }

    // A new factory is built on every recomposition, but viewModel only uses it when the store
    // holds no ActivityViewModel yet. A later filterType therefore does not recreate the model;
    // the LaunchedEffect below pushes it instead.
    val vmFactory = ActivityViewModelFactory(filterType)

    // Scoped to the activity rather than to this entry, so the same instance outlives navigating
    // away from this screen and back.
    val viewModel: ActivityViewModel =
        viewModel(
            viewModelStoreOwner = activity,
            factory = vmFactory,
            extras = activity?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        )
    // Calls refreshNotifications on each ON_RESUME of the current lifecycle owner, not only on the
    // first one.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME, onEvent = viewModel::refreshNotifications)

    // The launcher is registered during composition; any result it returns is handed to
    // TournamentDataHandler together with the view model.
    val leaderboardContract = LeaderboardNoDrawerActivity.UpdateTournamentResultContract()
    val startLeaderboardActivity =
        rememberLauncherForActivityResult(leaderboardContract) { TournamentDataHandler(viewModel, 1).invoke(it) }

    // Keyed on filterType, so the view model's filter is set again each time the route supplies a
    // different value.
    LaunchedEffect(filterType) { viewModel.activityFilterType = filterType }

    // The upcoming tournament is handed over through the saved state of the "activity_route" back stack entry.
    previousBackstackEntry?.savedStateHandle?.get<ActivityDataTournament>("upcoming_tournament_activity")
        ?.let { tournament ->
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) runs once while this branch stays composed, so
                // recompositions do not merge the same tournament again; the saved state value
                // itself is not cleared.
                viewModel.updateTournamentDataInList(tournament)
            }
        }

    // Collected as a flow from the current entry's saved state, so a value set under this key
    // later still causes recomposition; it stays null until one is set.
    val deletedActivityId =
        navController.currentBackStackEntry?.savedStateHandle
            ?.getStateFlow("did_delete_activity_from_detail_page", null as Long?)?.collectAsStateWithLifecycle()?.value
    LaunchedEffect(deletedActivityId) {
        deletedActivityId?.let {
            viewModel.removeActivityById(it.toString())
            // Resetting the key stops the same id being removed twice. For example, id 42 is
            // removed, the key becomes null, and the effect restarts with null and does nothing.
            navController.currentBackStackEntry?.savedStateHandle?.set("did_delete_activity_from_detail_page", null)
        }
    }

    // The view model's error flag shows the error dialog; dismissing it clears the flag.
    val showErrorDialog = viewModel.errorState
    // Read by delegation, so changes to busyState recompose this function.
    val isLoading by viewModel.busyState
    val whatsNewContent = WhatsNewProvider.WhatsNewFeature.getContent()

    // The What's New screen is composed next to the list only while getContent returns content;
    // dismissing it runs StateInitializer.
    whatsNewContent?.let {
        WhatsNewScreen(
            whatsNewSections = it,
            onDismiss = { StateInitializer(28).invoke() }
        )
    }

    Box(modifier = Modifier.addStandardNavPadding(), contentAlignment = Alignment.TopStart) {
        // The screen state is cast to ActivityScreenData. The error flag is passed by value, while
        // StateValueSetter holds the MutableState itself so dismissal can change it. The upcoming
        // tournament is stored on the current entry before navigating, so that entry becomes the
        // new screen's previous entry.
        ActivityScreen(
            navController,
            viewModel.screenStateRef.value as ActivityScreenData,
            showErrorDialog.value,
            isLoading,
            onDismissErrorDialog = StateValueSetter(showErrorDialog, 19) as () -> Unit,
            onLoadNextPage = viewModel::loadNextActivityPage,
            onPullToRefresh = viewModel::pullToRefresh,
            onNavigateToGolfActivityDetailsScreen = NavigationCallback(navController, 0),
            onNavigateToSolriNoDetailsScreen = NavigationCallback(navController, 1),
            onNavigateToUpcomingTournamentPage = { tournament ->
                // The upcoming tournament screen reads it from its previous entry's saved state
                navController.currentBackStackEntry?.savedStateHandle?.set("upcoming_tournament_activity", tournament)
                navController.navigate("upcoming_tournament_route")
            },
            onNavigateToSubscriptionFeedback = navController::navigateToMembershipFeedback,
            onNavigateToNotificationSettings = navController::navigateToNotifications,
            onDismissNotification = viewModel::removeNotification,
            // ActivityList takes this callback but does not call it
            onPermissionNearbyDeviceNotificationChangeState = { _ -> },
            onStartActivity = viewModel::startActivity,
            onDeclineActivity = viewModel::declineActivity,
            onResumeActivity = viewModel::resumeActivity,
            onSaveActivity = { viewModel.saveActivity(it) },
            onDeleteActiveActivity = viewModel::discardActivity,
            onDeleteCompletedActivity = viewModel::deleteCompletedActivity,
            subscriptionAction = clickAction
        )
    }
}
