/*
 * Wires the round details, comments and shot map destinations into a navigation graph and supplies
 * the helpers they use. Launch data reaches the details screen in one of three ways: fixed when
 * the graph is built, from a deep link scorecard id, or from the previous back stack entry's saved
 * state under "activity_data", which navigateToGolfActivityDetails writes just before navigating.
 * The details screen passes its launch data on to the shot map route the same way, through the
 * current entry's saved state under "view_shots_map_data". The shot map destination combines a
 * details view model with shot map and round view models scoped to its own entry, plus a map view
 * model, and keeps them in step through keyed effects.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.dropUnlessResumed
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.ActivityViewModel
import com.garmin.android.apps.golf.v3.activity.ActivityViewModelFactory
import com.garmin.android.apps.golf.v3.activity.EditScorecardDialog
import com.garmin.android.apps.golf.v3.activity.GolfActivityDetailsScreen
import com.garmin.android.apps.golf.v3.activity.GoToHoleBottomSheet
import com.garmin.android.apps.golf.v3.activity.enums.ActivityDeletionState
import com.garmin.android.apps.golf.v3.activity.enums.ScorecardSavingState
import com.garmin.android.apps.golf.v3.activity.viewmodels.golfActivityDetailsViewModel
import com.garmin.android.apps.golf.v3.badge.navigation.navigateToBadgePage
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.v3.playcourse.ActivityShotMapScreen
import com.garmin.android.apps.golf.v3.playcourse.ShotDropHandler
import com.garmin.android.apps.golf.v3.playcourse.data.HoleStat
import com.garmin.android.apps.golf.v3.playcourse.effects.LocalHoleOrientation
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionStatus
import com.garmin.android.apps.golf.v3.retrofit.LeaderboardRetrofitManager
import com.garmin.android.apps.golf.v3.shotMap.GolferClubSelectionFullScreenDialog
import com.garmin.android.apps.golf.v3.subscription.navigateToSubscriptionGraph
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.interact.AnimationType
import kotlinx.coroutines.launch

/**
 * Resolves launch data for a deep-linked scorecard id. A null id returns at once. A non-numeric
 * id, or a lookup that returns no scorecard, pops the page. Otherwise activityLaunchData is set.
 * Both lookups run on the IO dispatcher, one after the other, so the leaderboard is fetched only
 * once a scorecard was found.
 */
suspend fun loadDeeplinkLaunchData(
    deeplinkScorecardId: String?,
    navController: androidx.navigation.NavController,
    activityLaunchData: MutableState<ActivityLaunchData?>,
    activityContext: android.content.Context
) {
    val deeplinkId = deeplinkScorecardId ?: return
    // toLongOrNull accepts only a plain decimal Long: "12345" passes, while "abc" or an
    // overflowing "99999999999999999999" logs an error and pops the page.
    val scorecardId = deeplinkId.toLongOrNull() ?: run {
        error("GolfActivityDetailsNav", "Invalid scorecard id from deeplink: $deeplinkId")
        navController.popBackStack()
        return
    }
    val scorecardDto = withContext(Dispatchers.IO) {
        findScorecardDetailsJsonDto(scorecardId)
    }
    // Only the first entry of scorecardDetails is used. A null DTO, an empty list or a null
    // scorecard all take the branch below.
    val scorecard = scorecardDto?.scorecardDetails?.getOrNull(0)?.scorecard
    if (scorecard == null) {
        // Duration 0 is Toast.LENGTH_SHORT. The page is popped before the warning is logged, and
        // activityLaunchData is left untouched.
        Toast.makeText(activityContext, R.string.common_no_network_connection_permission, 0).show()
        navController.popBackStack()
        warn("GolfActivityDetailsNav", "No scorecard details returned for deeplink scorecard id: $scorecardId")
        return
    }
    val leaderboardDto = withContext(Dispatchers.IO) {
        findLeaderboardWithSummaryDto(scorecardId)
    }
    // A null inProgress counts as not in progress, a missing leaderboard leaves the leaderboard id
    // null, and the last field is always null here.
    activityLaunchData.value = ActivityLaunchData(
        scorecard.inProgress ?: false,
        scorecardId,
        leaderboardDto?.leaderboard?.id,
        null
    )
}

/**
 * Fills activityLaunchData for an in-app launch. It prefers the previous entry's saved
 * "activity_data" and falls back to the intent's "scorecard_id" extra.
 */
fun loadInitialLaunchData(
    deeplinkScorecardId: String?,
    activityLaunchData: MutableState<ActivityLaunchData?>,
    navController: androidx.navigation.NavController,
    activity: androidx.appcompat.app.AppCompatActivity
) {
    // Returns early when a deep link id is present or the data is already set, so a repeat call
    // never overwrites earlier data. Past this check, the intent extra uses -1 as its not-set
    // marker: with no extra, getLongExtra gives -1, takeIf drops it and the value stays null,
    // while an extra of 42 gives ActivityLaunchData(false, 42, null, null).
    if (deeplinkScorecardId != null || activityLaunchData.value != null) {
        return
    }

    // Falls back to the scorecard id passed in the launching intent
    activityLaunchData.value = navController.previousBackStackEntry
        ?.savedStateHandle
        ?.get<ActivityLaunchData>("activity_data")
        ?: activity.intent
            ?.getLongExtra("scorecard_id", -1L)
            ?.takeIf { it != -1L }
            ?.let { ActivityLaunchData(false, it, null, null) }
}

/**
 * Opening a round's details from a deep link counts as one viewed detailed card in the feedback
 * loop (FeedbackLoopEntity.Type.VIEWED_DETAILED_CARDS, which FeedbackLoopIncrementValueDBTask
 * counts up to 10); whether the review pop-up then shows is decided where the app reads the loop
 * (GolfApp's review status check). Without a BaseGolfActivity nothing is counted.
 */
fun shouldShowGuiReviewPopUp(scorecardId: Long, activity: AppCompatActivity?) {
    // Logged on every call, including when the safe cast below fails and nothing is counted.
    debug("GolfActivityDetailsNav", "viewed detailed card of scorecard $scorecardId")
    (activity as? BaseGolfActivity)?.incrementFeedbackValue(FeedbackLoopEntity.Type.VIEWED_DETAILED_CARDS)
}

/**
 * Only logs a warning; callers get Unit and no navigation happens.
 */
fun logMissingLaunchData(): Unit = warn(
    "GolfActivityDetailsNav",
    "No activity launch data found for ActivityShotMapScreen."
)

/**
 * Suspends until the hole's shots are posted, which lets the save action in the shot map run
 * reloadHole only afterwards.
 */
suspend fun postShotHoleData(shotMapViewModel: ShotMapViewModel, currentHole: Int) {
    shotMapViewModel.postHoleShotsData(currentHole)
}

/**
 * Starts the round refresh; the shot map calls it once per details back stack entry.
 */
fun refreshActivityRound(activityRoundViewModel: ActivityRoundViewModel) {
    activityRoundViewModel.refreshRound()
}

/**
 * Pushes the round's current hole to the shot map. With no round data yet, nothing happens.
 * Otherwise getResolvedHoleNumber maps the raw hole number, and onHoleChanged receives both the
 * mapped value and the raw number. It reads State.value, so it sees the latest round at call time,
 * not the round at composition.
 */
fun updateHoleFromRoundState(
    currentRoundData: androidx.compose.runtime.State<GolfRoundData?>,
    shotMapViewModel: ShotMapViewModel,
    activityRoundViewModel: ActivityRoundViewModel
) {
    currentRoundData.value?.let { round ->
        val currentHole = round.currentHoleNumber
        val currentHoleIndex = activityRoundViewModel.getResolvedHoleNumber(currentHole)
        shotMapViewModel.onHoleChanged(currentHoleIndex, currentHole)
    }
}

/**
 * Shows the details of one round. The ActivityViewModel is scoped to the activity, so its
 * fitScorecardWrapper is shared with any other screen that requests that view model from the same
 * activity. The details view model is built per back stack entry by golfActivityDetailsViewModel.
 * Effects handle lifecycle events, the leaderboard refresh, deletion results and scorecard saving
 * states, and the screen's callbacks lead to the share, settings, leaderboard, scorecard, shot
 * map, comments and badge destinations.
 */
@Composable
fun GolfActivityDetailsScreenComposable(
    navController: NavController,
    backStackEntry: NavBackStackEntry?,
    activityLaunchData: ActivityLaunchData,
    needToShowCloseButton: Boolean,
    onNavigateBack: (Boolean) -> Unit
) {
    val activity = LocalActivity.current
    // When LocalActivity provides no activity, the extras fall back to CreationExtras.Empty.
    val activityViewModel =
        viewModel<ActivityViewModel>(
            viewModelStoreOwner = activity,
            factory = ActivityViewModelFactory(ActivityFilterType.ROUND),
            extras = activity?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        )
    val viewModel =
        golfActivityDetailsViewModel(
            backStackEntry = backStackEntry,
            navController = navController,
            activityLaunchData = activityLaunchData,
            fitScorecardWrapper = activityViewModel.fitScorecardWrapper
        )

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer and onDispose removes the
    // old one. Without that removal, the view model would keep receiving events after this screen
    // leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> viewModel.onLifecycleEvent(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val context = LocalContext.current

    val screenState by viewModel.screenData
    // Both flows start as empty or null, so the first frames draw without hole scores or a player
    // scorecard until the flows emit.
    val holeScoreStates by viewModel.holeScores.collectAsState(initial = emptyList())
    val playerScorecard by viewModel.playerScorecard.collectAsState(null)
    // Taken from the launch data, not reloaded from the view model, and captured for the back
    // action below.
    val scorecardId = activityLaunchData.scorecardId

    // Runs once each time the screen enters composition, not on recompositions; leaving and coming
    // back refreshes again.
    LaunchedEffect(Unit) {
        viewModel.refreshLeaderboardDetails()
    }

    // The back action updates the activity list's entry for this scorecard when it was saved,
    // then hands false to onNavigateBack.
    GolfActivityDetailsScreen(
        golfActivityDetailsScreenData = screenState,
        relatedEarnedBadges = viewModel.relatedBadges.value,
        holesList = holeScoreStates,
        scorecardData = playerScorecard,
        excludeScore = viewModel.getScorecardDetail()?.useStrokeCounting ?: false,
        onNavigateToShareScorecard = { viewModel.prepareShareScorecardData(NavigationActionHandler(context, 3)) },
        onNavigateToRoundSettings = ActivityNavigationAction(viewModel, navController, activityLaunchData, 3),
        onNavigateToFullLeaderboard = { navController.navigate("full_leaderboard_route/${screenState.golfActivityData.launchLeaderboardId}") },
        onNavigateToFullScorecard = { navController.navigateToFullScorecard(activityLaunchData, true) },
        onNavigateToShotMaps = {
            navController.currentBackStackEntry?.savedStateHandle?.set("view_shots_map_data", activityLaunchData)
            navController.navigate("view_shots_map")
        },
        onSaveEditedScorecard = EditScorecardHolesCallback(viewModel),
        onDeleteGolfActivity = viewModel::deleteScorecard,
        onDeleteGolfActivityDismissError = DeletionStateResetCallback(viewModel),
        onNavigateToCommentsScreen = {
            navController.currentBackStackEntry?.savedStateHandle?.set("all_comment_data", activityLaunchData)
            navController.navigate("all_comments_route")
        },
        // No statistics destination is reachable from here; null leaves the stats card's button out.
        onNavigateToStatistics = null,
        onPostComment = AddCommentCallback(viewModel),
        onDeleteComment = CommentDeletionCallback(viewModel),
        onDismissCommentError = viewModel::resetCommentState,
        onDismissSaveScorecardAlert = ScorecardSavingResetCallback(viewModel),
        onNavigateToBadgeDetailPage = BadgeDetailNavigationCallback(navController),
        onNavigateToEarnedBadgesPage = { navController.navigateToBadgePage(0) },
        onNavigateBack = {
            ScorecardExitAction(viewModel, activityViewModel, onNavigateBack, scorecardId, 0).invoke()
        }
    )

    // Keyed on the deletion state, so the screen navigates back once when the state becomes
    // Success, not on every recomposition; the list behind it is told which round went.
    LaunchedEffect(screenState.activityDeletionState) {
        // A new handler is built with the current deletion state and the screen data state each
        // time the key changes.
        DeletionResultHandler(screenState.activityDeletionState, navController, onNavigateBack, viewModel.screenData).execute()
    }
    // Read directly from the current entry's saved state rather than collected, so a newly written
    // value is noticed only when this composable recomposes. The effect below then fires once per
    // distinct value.
    val savingState =
        navController.currentBackStackEntry?.savedStateHandle?.get<ScorecardSavingState>(
            "golf_activity_setting_saving_state_key"
        )
    // Failure and Success both close the saving alert. Only InProgress opens it.
    LaunchedEffect(savingState) {
        // Any other value, including null when nothing was written, changes nothing.
        when (savingState) {
            ScorecardSavingState.Failure -> {
                viewModel.setScorecardSavingState(ScorecardSavingState.None)
            }

            ScorecardSavingState.Success -> {
                viewModel.setScorecardSavingState(ScorecardSavingState.None)
            }

            ScorecardSavingState.InProgress -> {
                viewModel.setScorecardSavingState(ScorecardSavingState.InProgress)
            }

            else -> {}
        }
    }
    // Always enabled. A system back press passes true straight to onNavigateBack and bypasses
    // ScorecardExitAction, which the screen's own back action goes through.
    BackHandler(enabled = true) {
        onNavigateBack(true)
    }
}

/**
 * Fetches the scorecard's leaderboard through LeaderboardRetrofitManager's shared instance. A
 * failed call is logged with its message and turned into null, so callers see only a DTO or null.
 */
suspend fun findScorecardLeaderboard(scorecardId: Long): LeaderboardWithSummaryDTO? {
    return when (val result = LeaderboardRetrofitManager.getInstance()
        .getScorecardLeaderboard(scorecardId)) {
        is RetrofitResult.Success -> result.value
        is RetrofitResult.Error -> {
            error("GolfActivityDetailsNav", "Error occurs while fetching scorecard leaderboard data: ${result.message}")
            null
        }
    }
}

/**
 * Registers the details route for a launch known when the graph is built, plus the comments route.
 * Every visit to the route reuses that same launch data, with the close button flag set to false.
 */
fun NavGraphBuilder.golfActivityDetailsScreen(
    navController: NavController,
    activityLaunchData: ActivityLaunchData,
    onNavigateBack: (Boolean) -> Unit
) {
    composable(
        route = "golf_activity_details_route",
    ) {
        GolfActivityDetailsScreenComposable(
            navController = navController,
            backStackEntry = it,
            activityLaunchData = activityLaunchData,
            needToShowCloseButton = false,
            onNavigateBack = onNavigateBack
        )

    }

    composable(route = "all_comments_route") {
        // GolfActivityDetailsAllCommentsComposable returns content that is then invoked with the
        // animated content scope and the back stack entry.
        GolfActivityDetailsAllCommentsComposable(navController)(this, it)
    }
}

/**
 * Registers the details route as a standalone destination that deep links can reach, plus the
 * comments route. Launch data is resolved per entry: from the scorecard_id path argument when the
 * link carries one, otherwise from the previous entry's saved state. With neither, the page pops.
 */
fun NavGraphBuilder.golfActivityDetailsScreenAsDestination(
    navController: NavController,
    onNavigateBack: (Boolean) -> Unit,
) {
    // The application context supplies the scheme and host strings because the graph is built
    // outside composition, where LocalContext cannot be read.
    val context: Context = GarminGolfApplication.getAppContext()

    composable(
        route = "golf_activity_details_route",
        deepLinks = buildList {
            // Patterns built from poolId, tournamentId and fileName carry no scorecard_id, so the
            // argument read below is null for them and the saved-state path applies.
            add(navDeepLink { uriPattern = "${context.getString(R.string.scheme)}://${context.getString(R.string.deep_link_host_my_activities)}/detail/{scorecard_id}?from=${context.getString(R.string.deep_link_param_from_in_app_notification)}" })
            add(navDeepLink { uriPattern = "${context.getString(R.string.scheme)}://${context.getString(R.string.deep_link_host_my_activities)}/detail/{scorecard_id}" })
            add(navDeepLink { uriPattern = "https://golf.example/my-activities/detail/{scorecard_id}" })
            add(navDeepLink { uriPattern = "https://golf.example/my-activities/detail/{poolId}/{tournamentId}/{fileName}" })
            add(navDeepLink { uriPattern = "https://golf.example/open/detail/{poolId}/{tournamentId}/{fileName}" })
            add(navDeepLink { uriPattern = "https://golf.example/open/detail/{poolId}/{tournamentId}/{fileName}?intlExtId={intlExtId}" })
            add(navDeepLink { uriPattern = "https://golf.example/open/detail/{poolId}/{tournamentId}/{fileName}?evt_cd={evt_cd}" })
            add(navDeepLink { uriPattern = "https://golf.example/open/detail/{poolId}/{tournamentId}/{fileName}?rply={rply}" })
        },
    ) { navBackStackEntry ->
        val activity = LocalActivity.current
        // Null for in-app navigation and for links without a scorecard_id segment.
        val scorecardId: String? = navBackStackEntry.arguments?.getString("scorecard_id")
        // rememberSaveable keeps the resolved data across configuration changes, so the effect
        // below reuses it instead of reading the previous entry again.
        var launchData: ActivityLaunchData? by rememberSaveable { mutableStateOf(null) }

        LaunchedEffect(scorecardId) {
            if (scorecardId.isNullOrEmpty()) {
                // Opened from within the app: navigateToGolfActivityDetails left the launch data on the
                // caller's entry.
                launchData = launchData
                    ?: navController.previousBackStackEntry?.savedStateHandle?.get<ActivityLaunchData>("activity_data")
                // Data already held, or found in the saved state, ends the effect. Only when both
                // are missing is the page popped.
                if (launchData != null) return@LaunchedEffect
                warn("GolfActivityDetailsNav", "scorecardId is null. Finish golf activity details page.")
                navController.popBackStack()
            } else {
                // Expects a decimal id such as "12345". Anything else pops the page.
                val id = scorecardId.toLongOrNull()
                if (id == null) {
                    warn("GolfActivityDetailsNav", "Invalid scorecard id. Finish golf activity details page.")
                    navController.popBackStack()
                } else {
                    // A numeric id starts with inProgress false and no leaderboard id, whereas
                    // loadDeeplinkLaunchData looks both up.
                    launchData = ActivityLaunchData(false, id, null, null)
                }
            }
        }

        // A second effect with the same key counts the view. Only a numeric link id is counted, so
        // in-app launches without an id never increment the feedback value.
        LaunchedEffect(scorecardId) {
            if (!scorecardId.isNullOrBlank()) {
                scorecardId.toLongOrNull()?.let { id ->
                    shouldShowGuiReviewPopUp(
                        id,
                        activity as? AppCompatActivity
                    )
                }
            }
        }

        // Until an effect sets the launch data, nothing is drawn and a warning is logged on each
        // such composition. This includes the very first composition, because effects run after
        // it.
        launchData?.let {
            GolfActivityDetailsScreenComposable(
                navController = navController,
                backStackEntry = navBackStackEntry,
                activityLaunchData = it,
                needToShowCloseButton = true,
                onNavigateBack = onNavigateBack
            )
        } ?: run {
            warn("GolfActivityDetailsNav", "No launch data for opening golf activity detail page.")
        }

    }

    composable(route = "all_comments_route") {
        GolfActivityDetailsAllCommentsComposable(navController)(this, it)
    }
}

/**
 * The data must be stored before navigate: afterwards this entry becomes the
 * previousBackStackEntry of the details route, which is where the destination reads
 * "activity_data".
 */
fun NavController.navigateToGolfActivityDetails(golfActivityData: ActivityLaunchData) {
    this.currentBackStackEntry?.savedStateHandle?.set(
        "activity_data", golfActivityData
    )
    this.navigate("golf_activity_details_route")
}

/**
 * Registers the shot map route. It depends on the details screen having stored launch data on the
 * previous entry under "view_shots_map_data"; without that data, an error dialog is shown and
 * dismissing it pops the route.
 */
fun NavGraphBuilder.viewShotsMapScreen(
    navController: NavController,
    windowSizeClass: WindowSizeClass,
) {
    /**
     * Registers the route for the View Shots Map Screen.
     *
     * @param navController The navigation controller used for navigating between different screens in the app.
     * @param windowSizeClass The size class of the window, used for responsive UI adjustments.
     */
    composable("view_shots_map") { backStackEntry ->
        val viewModelStoreOwner =
            checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        // Inside a navigation destination, LocalViewModelStoreOwner is that destination's back
        // stack entry, so the map view model lives and is cleared with this route.
        val mapViewModel: MapViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner.defaultViewModelCreationExtras else CreationExtras.Empty
        )

        // getBackStackEntry throws when the route is not on the stack, and that case is turned
        // into null. The result is remembered per entry and later keys the round refresh.
        val activityBackStackEntry = remember(backStackEntry) {
            try {
                navController.getBackStackEntry("golf_activity_details_route")
            } catch (e: Exception) {
                warn("GolfActivityDetailsNav", "viewShotsMap: Could not find backStackEntry for key: golf_activity_details_route")
                null
            }
        }

        // Remembered per entry, so the data is read once and keeps that value even if the saved
        // state changes later.
        val activityData = remember(backStackEntry) {
            navController.previousBackStackEntry?.savedStateHandle?.get<ActivityLaunchData>("view_shots_map_data")
        }

        // The effect logs the warning once rather than on every recomposition. dropUnlessResumed
        // ignores a dismiss while the entry is not resumed, so a second tap during the exit cannot
        // pop again.
        if (activityData == null) {
            LaunchedEffect(Unit) {
                warn("GolfActivityDetailsNav", "viewShotsMap: No activity data.")
            }

            GolfGeneralErrorDialog(
                onDismiss = dropUnlessResumed(
                    block = {
                        navController.popBackStack()
                    }
                )
            )
            // activityData is remembered per entry, so this branch stays in force for the whole
            // entry and the view models below are never created for it.
            return@composable
        }

        // No fitScorecardWrapper is passed on this route.
        val detailsViewModel = golfActivityDetailsViewModel(
            backStackEntry = backStackEntry,
            navController = navController,
            activityLaunchData = activityData,
            fitScorecardWrapper = null
        )
        val activityId = detailsViewModel.launchData.scorecardId

        // Owned by this entry, so the scorecard id given to the factory is fixed when the view
        // model is first created.
        val shotMapViewModel: ShotMapViewModel = viewModel(
            viewModelStoreOwner = backStackEntry,
            factory = ShotMapViewModel.ShotMapViewModelFactory(activityId),
            extras = backStackEntry.defaultViewModelCreationExtras
        )

        val isLoadingPage = detailsViewModel.screenData.value.hasNetworkError

        // While hasNetworkError is set and no scorecard JSON has arrived, only the loading
        // indicator is drawn. Nothing below is created in that state, including the round view
        // model and its effects.
        if (isLoadingPage && detailsViewModel.scorecardDetailsJson == null) {
            GolfLoadingIndicator()
            return@composable
        }

        // The factory reads the course ids and start time only when the view model is first
        // created for this entry. Missing scorecard details pass nulls, and later changes to the
        // details never reach an existing view model.
        val roundViewModel: ActivityRoundViewModel = viewModel(
            viewModelStoreOwner = backStackEntry,
            factory = ActivityRoundViewModel.Factory(
                frontId = detailsViewModel.getScorecardDetail()?.courseGlobalId,
                backId = detailsViewModel.getScorecardDetail()?.backNineGlobalCourseId,
                dateString = detailsViewModel.getScorecardDetail()?.startTime
            ),
            extras = backStackEntry.defaultViewModelCreationExtras
        )
        // Tied to this composition; the drop handler and the save action both launch in it.
        val coroutineScope = rememberCoroutineScope()

        // The key is remembered per back stack entry, so the round refresh runs once per entry,
        // including when the key is null.
        LaunchedEffect(activityBackStackEntry) {
            refreshActivityRound(roundViewModel)
        }

        // shotMapHole is the round data and stays null until the LiveData first emits. Until then
        // the view mode falls back to Map, and the hole-based actions below do nothing.
        val shotMapHoleState = roundViewModel.roundDataLive.observeAsState()
        val shotMapHole by shotMapHoleState
        val viewMode: HoleViewMode = shotMapHole?.currentViewMode ?: HoleViewMode.Map
        val holeOrientation = LocalHoleOrientation.current

        val holesState = detailsViewModel.holeScores.collectAsState(initial = emptyList())
        val holes by holesState

        // Hole stats built from the bottom bar data replace the holes of the current round.
        val shotMapBottomBarState by shotMapViewModel.holeBottomBarState
        // The block runs during composition each time the bottom bar list changes, and it writes
        // the converted list into the round's holes as a side effect; a null round stays null. The
        // returned list feeds the go-to-hole sheet.
        val holeStats = remember(shotMapBottomBarState) {
            val shotMapHoleBottomBarData = shotMapBottomBarState
                .map { data -> HoleStat(data.number, data.par, data.allottedHandicap, data.handicapIndex) }

            roundViewModel.roundData.value =
                roundViewModel.roundData.value?.copy(
                    holes = shotMapHoleBottomBarData
                )

            shotMapHoleBottomBarData
        }

        // Holds the round's current hole number, so the effect below reruns on every hole change
        // and keeps the shot map on that hole.
        val initialHoleIndex = shotMapHole?.currentHoleNumber
        LaunchedEffect(initialHoleIndex) {
            updateHoleFromRoundState(shotMapHoleState, shotMapViewModel, roundViewModel)
        }

        val isDataFetched = shotMapViewModel.isDataFetched.collectAsState()
        var isInitialHoleSet by rememberSaveable { mutableStateOf(false) }

        // isInitialHoleSet is saveable, so the first hole and view mode are applied at most once
        // per entry, even across recreation. If the round data is still null when fetching
        // finishes, nothing is applied, and the flag stays false until isDataFetched changes
        // again.
        LaunchedEffect(isDataFetched.value) {
            if (isDataFetched.value && !isInitialHoleSet) {
                shotMapHole?.let {
                    isInitialHoleSet = true
                    updateHoleFromRoundState(shotMapHoleState, shotMapViewModel, roundViewModel)
                    roundViewModel.updateHoleViewMode(mapViewModel, viewMode, AnimationType.DEFAULT, holeOrientation, null)
                }
            }
        }

        // Reruns whenever the hole scores or the current hole change; updateHoleScores reads the
        // latest values from the states passed to it.
        LaunchedEffect(holes, initialHoleIndex) {
            updateHoleScores(shotMapViewModel, shotMapHoleState, holesState)
        }

        val subscriptionStatus = roundViewModel.subscriptionState.collectAsState()
        // Reruns on every change of the subscription status.
        LaunchedEffect(subscriptionStatus.value) {
            openSatelliteMapIfSubscribed(subscriptionStatus, roundViewModel)
        }

        // The two sheet flags survive recreation through rememberSaveable. The club selection uses
        // plain remember and is lost on recreation; its Triple holds the shot id, the nullable
        // club id and the handed flag.
        var showSettingBottomSheet by rememberSaveable { mutableStateOf(false) }
        var holeInfoBottomSheetHoleIndex by rememberSaveable { mutableStateOf<Short?>(null) }
        var clubSelection by remember { mutableStateOf<Triple<Long, Long?, Boolean>?>(null) }

        // Loading and saving both show the same indicator.
        val isLoading =
            shotMapViewModel.isLoadingState.value || shotMapViewModel.isSavingState.value

        // Most callbacks forward to the round or shot map view model together with the current map
        // view model and orientation. Shot deletion, saving and cancelling act only when round
        // data is present.
        ActivityShotMapScreen(
            showLoading = isLoading,
            shotItems = shotMapViewModel.shotItemsState.value,
            selectedShot = shotMapViewModel.pinMarkerState.collectAsState().value,
            lines = shotMapViewModel.polylinesState.value,
            points = shotMapViewModel.shotMapPointsState.value,
            allPoints = shotMapViewModel.shotMapPointsState.value,
            holeShotMapBottomBarData = shotMapViewModel.selectedHoleDataState.value,
            windowSizeClass = windowSizeClass,
            viewModel = roundViewModel,
            mapViewModel = mapViewModel,
            onClubSelectionClick = { shotId, clubId, isHanded ->
                clubSelection = Triple(shotId, clubId, isHanded)
            },
            onNavigateToSubscriptionPurchase = { navController.navigateToSubscriptionGraph(null) },
            onNavigateBack = { navController.popBackStack() },
            onLocationClick = { roundViewModel.handleLocationButtonClick(mapViewModel, holeOrientation) },
            onCompassClick = HoleOrientationAction(roundViewModel, mapViewModel, holeOrientation, 4),
            onLeftClick = { HoleSwitchAction(roundViewModel, mapViewModel, viewMode, holeOrientation, 0).invoke() },
            onRightClick = { HoleSwitchAction(roundViewModel, mapViewModel, viewMode, holeOrientation, 1).invoke() },
            onGoToHoleClick = { showSettingBottomSheet = true },
            onClickEditScore = { holeNumber -> holeInfoBottomSheetHoleIndex = holeNumber.toShort() },
            onShotDeleted = { shotId ->
                shotMapHole?.let { hole -> shotMapViewModel.deleteShotById(hole.currentHoleNumber, shotId) }
            },
            // A dropped shot's position and whether it lies within the green bounds: the view
            // switches to that side and pans to the drop, as ShotCapsuleContent handles it.
            onShotMoved = ShotDropHandler(coroutineScope, { newViewMode ->
                roundViewModel.switchViewMode(mapViewModel, newViewMode, AnimationType.DEFAULT, holeOrientation, null)
            }, roundViewModel, mapViewModel),
            onSaveEditShotList = {
                coroutineScope.launch {
                    // The scope comes from rememberCoroutineScope, so the save-and-reload is
                    // cancelled if this screen leaves composition. reloadHole runs only after
                    // the shots are posted.
                    shotMapHole?.let { hole ->
                        postShotHoleData(shotMapViewModel, hole.currentHoleNumber)
                        roundViewModel.reloadHole(mapViewModel, holeOrientation)
                    }
                }
            },
            onCancelEditShotList = {
                shotMapHole?.let { hole -> shotMapViewModel.cancelEditing(hole.currentHoleNumber) }
            },
            onMapViewSwitch = { newViewMode ->
                roundViewModel.switchViewMode(mapViewModel, newViewMode, AnimationType.DEFAULT, holeOrientation, null)
            },
            shotMapViewModel = shotMapViewModel,
            // The screen reads this as the hole number of its historical shots.
            currentRoute = shotMapHole?.currentHoleNumber ?: 1
        )

        // The go-to-hole sheet lists the hole stats built from the bottom bar data, not the scored
        // holes.
        if (showSettingBottomSheet) {
            GoToHoleBottomSheet(
                onDismissRequest = { showSettingBottomSheet = false },
                holesList = holeStats,
                isBackArrow = false,
                currentViewMode = viewMode,
                onDismissMenu = { showSettingBottomSheet = false },
                resetHoleLocation = {
                    roundViewModel.applyMapOrientation(mapViewModel, holeOrientation)
                },
                onSwitchHole = HoleSwitchingAction(roundViewModel, mapViewModel, holeOrientation, 0)
            )
        }

        // Copied to a local val because a delegated var cannot be smart cast to non-null.
        val holeInfoBottomSheetHoleIndexValue = holeInfoBottomSheetHoleIndex
        if (holeInfoBottomSheetHoleIndexValue != null) {
            // Falls back to the first hole when the selected hole is not in the list.
            val focusedIndex = remember(holes) {
                val index = holes.indexOfFirst { hole ->
                    hole.holeNumber.toInt() == holeInfoBottomSheetHoleIndexValue.toInt()
                }
                if (index < 0) 0 else index
            }
            // Saving first clears the selected hole, which closes the dialog, and then hands the
            // edited holes to the details view model.
            EditScorecardDialog(
                initialHole = focusedIndex,
                isEditable = true,
                onDismiss = {
                    holeInfoBottomSheetHoleIndex = null
                },
                onSaveClick = { editedHoles ->
                    holeInfoBottomSheetHoleIndex = null
                    detailsViewModel.editScorecardHoles(editedHoles)
                },
                holesList = holes
            )
        }

        // Destructures the stored Triple. Picking a club updates that shot and then clears the
        // selection, which removes the dialog.
        clubSelection?.let { (shotId, clubId, isHanded) ->
            GolferClubSelectionFullScreenDialog(isHanded, clubId) { newClubId ->
                shotMapViewModel.updateShotClub(shotId, newClubId)
                clubSelection = null
            }
        }
    }
}
