/*
 * Builds the app's root Compose layout: a side rail on non-compact windows, and a Scaffold whose
 * top bar and bottom navigation bar appear only on top-level destinations, around a NavHost. The
 * graph receives the chosen activity filter and shared dependencies. GolfAppState supplies the nav
 * controller, destinations, start destination and compact flag used throughout. A keyed launched
 * effect checks sign-in and routes a saved child-account deep link. On each resume, a separate
 * effect waits three seconds, asks the biz manager whether to prompt for feedback, and navigates
 * to the feedback graph only if the review status lookup returns true.
 */
package com.garmin.android.apps.golf.v3.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import org.joda.time.DateTime
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.ui.activities.StartupActivity
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.profile.settings.navigation.navigateToSettingsGraph
import com.garmin.android.apps.golf.v3.ui.navigation.GolfNavigationBar
import com.garmin.android.apps.golf.v3.ui.navigation.GolfNavigationRail
import com.garmin.android.apps.golf.v3.ui.navigation.GolfTopAppBar
import com.garmin.android.apps.golf.v3.childaccounts.viewmodel.ChildProfileViewModel
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.util.pushnotifications.SubscriptionNotificationHandler
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity
import com.garmin.android.apps.golf.dto.golf.FeedbackLoopDTO
import com.garmin.android.apps.golf.enums.FeedbackAction
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.biz.operations.GetReviewStatusOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.library.mobileauth.AuthenticationHelper

private const val TAG = "GolfApp"

/**
 * Defaults to zero padding, so a screen read outside the provider below gets no insets; as a
 * static local, a new padding value recomposes the whole provided subtree rather than tracking
 * individual readers.
 */
val LocalPaddingValues = staticCompositionLocalOf { PaddingValues() }

@Composable
fun GolfApp(
    windowSizeClass: WindowSizeClass,
    state: GolfAppState,
    subscriptionAction: MutableState<SubscriptionNotificationHandler.ClickAction?>,
    bizManager: UserBizMgr,
    savedInstanceState: Pair<Intent, DateTime>?,
) {
    val context = LocalContext.current

    // Called first, but its work runs in a keyed effect, so later recompositions of GolfApp do not
    // repeat the sign-in check or the navigation.
    HandleIntentChanged(savedInstanceState, state.navController)

    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Rail and bottom bar are chosen by the same isCompact flag, so at most one of them shows;
        // the bottom bar also needs a top-level destination.
        if (state.isCompact.not()) {
            GolfNavigationRail(
                state.topLevelDestinations,
                state::navigateToTopLevelDestination,
                navigate = GolfAppStateDeferredAction(state, context, 0),
                currentDestination = state.currentDestination
            )
        }

        // The scroll connection is attached to the Scaffold only on top-level destinations, where
        // a top bar exists to collapse; other screens get a plain Modifier.
        val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
        // Saveable, so the picked filter survives configuration changes and state restoration; it
        // starts at ALL.
        var filter by rememberSaveable { mutableStateOf(ActivityFilterType.ALL) }
        // May be null; it is handed to the graph as is.
        val intent: Intent? = LocalActivity.current.intent
        // Read once per composition and shared by the modifier and top bar, so both agree on
        // whether a top-level screen is shown.
        val topLevelDestination = state.currentTopLevelDestination
        Scaffold(
            modifier = if (topLevelDestination != null) {
                Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
            } else {
                Modifier
            },
            topBar = {
                if (topLevelDestination != null) {
                    // Picking a filter writes the saveable state, which recomposes this function
                    // and passes the new value to both this bar and the graph.
                    GolfTopAppBar(
                        topLevelDestination,
                        scrollBehavior,
                        onFilterActivities = {
                            filter = it
                        },
                        filter,
                        state.navController::navigateToSettingsGraph
                    )
                }
            },
            bottomBar = {
                if (state.isCompact && state.currentTopLevelDestination != null) {
                    // The new-activity action is built from the same state and context as the
                    // rail's navigate action, differing only in its last argument.
                    GolfNavigationBar(
                        destinations = state.topLevelDestinations,
                        onNavigateToDestination = state::navigateToTopLevelDestination,
                        onStartNewActivity = GolfAppStateDeferredAction(state, context, 1),
                        currentDestination = state.currentDestination
                    )
                }
            },
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { padding ->
            val startForResult =
                rememberLauncherForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { }
            // Obtained outside the NavHost, from the owner in scope here, so every destination in
            // the graph shares this one instance.
            val childProfileViewModel: ChildProfileViewModel = viewModel()
            // Read here, so that the graph's builder holds the picked value and each pick builds the graph again.
            val pickedFilter = filter
            // Screens inside the graph read LocalPaddingValues to place content clear of the bars.
            CompositionLocalProvider(LocalPaddingValues provides padding) {
                NavHost(
                    state.navController,
                    startDestination = state.startDestination(),
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    golfNavGraph(
                        state,
                        childProfileViewModel,
                        pickedFilter,
                        windowSizeClass,
                        subscriptionAction,
                        bizManager,
                        startForResult,
                        context,
                        intent,
                    )
                }
                // Tied to this composition, so leaving it cancels every coroutine started from it,
                // including the feedback scope derived below.
                val coroutineScope = rememberCoroutineScope()
                // Keyed on Unit, so the block runs on every resume, not only the first, and each
                // resume gets a fresh feedback scope.
                LifecycleResumeEffect(Unit) {
                    // Own scope so that pausing cancels the pending feedback check and navigation
                    val feedbackScope = CoroutineScope(coroutineScope.coroutineContext + Job())
                    // The scope is passed down so the navigation launched from the nested
                    // callbacks is cancelled together with this check.
                    feedbackScope.launch { checkFeedbackLoop(bizManager, context, state, feedbackScope) }
                    onPauseOrDispose { feedbackScope.cancel() }
                }
            }
        }
    }
}

@Composable
fun HandleIntentChanged(
    savedInstanceState: Pair<Intent, DateTime>?,
    navController: NavController,
) {
    // Keyed on savedInstanceState, so the sign-in check and the deep link are handled once per
    // new pair, not on every recomposition.
    LaunchedEffect(savedInstanceState) {
        // While signed out, the startup screen is launched and the deep link is not handled.
        if (!AuthenticationHelper.isSignedIn()) {
            // Return from the effect skips the deep link; since the key is unchanged, the same
            // pair is not handled again after signing in unless a new pair arrives.
            debug(TAG, "User not signed in. Launching Startup Activity")
            StartupActivity.launchStartup(GarminGolfApplication.getAppContext())
            return@LaunchedEffect
        }
        val savedIntent = savedInstanceState?.first
        val data = savedIntent?.data
        // Example: a link whose last path segment is manage-child-acct with request=a b navigates
        // to createChildAccount?request=a%20b; encoding keeps spaces, ampersands and similar
        // characters from breaking the route's query.
        if (data != null) {
            val saveDataText = data.lastPathSegment
            if (saveDataText != null) {
                // Any other last path segment, or a missing request parameter, leaves navigation
                // unchanged.
                if (saveDataText == "manage-child-acct") {
                    val request = data.getQueryParameter("request")
                    if (request != null) {
                        navController.navigate(route = "createChildAccount?request=${Uri.encode(request)}")
                    }
                }
            }
        }
    }
}

/**
 * The feedback check GolfApp starts on each resume, in feedbackScope, which the pause cancels;
 * GolfAppCallback's resume branch starts the same check.
 */
internal suspend fun checkFeedbackLoop(bizManager: UserBizMgr, context: Context, state: GolfAppState, feedbackScope: CoroutineScope) {
                        // A pause within these three seconds cancels the scope, the delay throws,
                        // and the feedback loop is never updated for that resume.
                        delay(3.seconds)
                        // Results come back through the listener rather than as a return value;
                        // only onResults leads on to a prompt.
                        bizManager.updateFeedbackLoop(
                            context,
                            0,
                            FeedbackLoopEntity.Type.CHECK_TIME,
                            BizOperation.Priority.UI_PRIORITY,
                            object :
                                BizOperation.BizOperationResultListener<Any> {
                                override fun onComplete(
                                    bizOperationId: Long,
                                    status: BizOperation.OperationStatus
                                ) {
                                    // A failed check is only logged; no prompt and no deferral
                                    // follow.
                                    if (status != BizOperation.OperationStatus.SUCCESS) {
                                        warn(
                                            TAG,
                                            "Failed to check feedback",
                                        )
                                    }
                                }

                                override fun onResults(
                                    bizOperationId: Long,
                                    source: BizOperation.ResultSource,
                                    data: Any
                                ) {
                                    // The cast assumes the result is a FeedbackLoopDTO; any other
                                    // type throws a ClassCastException here.
                                    val loop: FeedbackLoopDTO =
                                        data as FeedbackLoopDTO
                                    // The review status is fetched only when the loop says to
                                    // prompt; otherwise nothing further happens.
                                    if (loop.shouldPromptUser) {
                                        val connectEnvironment =
                                            AppAuthHelper.getConnectEnvironment()
                                        BizOperationManager.execute(
                                            null,
                                            GetReviewStatusOperation(
                                                context,
                                                connectEnvironment,
                                                object :
                                                    BizOperation.BizOperationListener {
                                                    override fun onComplete(
                                                        bizOperation: BizOperation<*>,
                                                    ) {
                                                        // On a failed lookup, the ask-later choice is logged
                                                        // as an analytics event and the loop is updated with
                                                        // ASKLATER, in place of showing the prompt.
                                                        if (bizOperation.status != BizOperation.OperationStatus.SUCCESS) {
                                                            warn(
                                                                TAG,
                                                                "Failed to get review status",
                                                            )

                                                            FirebaseEvent.logFeedbackAction(
                                                                FeedbackAction.ASK_ME_LATER,
                                                            )
                                                            bizManager.updateFeedbackLoop(
                                                                context,
                                                                0,
                                                                FeedbackLoopEntity.Type.ASKLATER,
                                                                BizOperation.Priority.UI_PRIORITY,
                                                                object :
                                                                    BizOperation.BizOperationResultListener<Any> {
                                                                    override fun onComplete(
                                                                        bizOperationId: Long,
                                                                        status: BizOperation.OperationStatus,
                                                                    ) {
                                                                        if (status != BizOperation.OperationStatus.SUCCESS) {
                                                                            warn(
                                                                                TAG,
                                                                                "Failed to defer feedback",
                                                                            )
                                                                        }
                                                                    }

                                                                    // The deferral's results are ignored; only its
                                                                    // completion status is checked, for logging.
                                                                    override fun onResults(
                                                                        bizOperationId: Long,
                                                                        source: BizOperation.ResultSource,
                                                                        data: Any,
                                                                    ) {
                                                                    }
                                                                },
                                                            )
                                                        }
                                                    }

                                                    override fun onResults(
                                                        bizOperation: BizOperation<*>,
                                                        source: BizOperation.ResultSource,
                                                        data: Any
                                                    ) {
                                                        // Compares against Boolean true, so false, a
                                                        // non-Boolean value, or a null-like result leaves
                                                        // the user where they are.
                                                        if (data == true)
                                                            // Navigation is posted to the main dispatcher
                                                            // because NavController must be used on the main
                                                            // thread; if the scope was already cancelled by a
                                                            // pause, the launched block never runs.
                                                            feedbackScope.launch(
                                                                Dispatchers.Main
                                                            ) {
                                                                // This route string must match the feedback graph's
                                                                // route in the graph built above, or navigate
                                                                // throws.
                                                                state.navController
                                                                    .navigate("app_feedback_graph")
                                                            }
                                                    }
                                                },
                                            ),
                                        )
                                    }
                                }
                            },
                        )
}
