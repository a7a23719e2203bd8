/*
 * Hosts a Compose navigation graph for a round screen and keeps its view model supplied with
 * scorecard data from a bound scorecard service. onCreate registers a local broadcast receiver for
 * two scorecard-data actions, binds the service and builds the graph. When the messenger connects,
 * a request message goes to the service with mReplyMessenger as the reply target. Scorecard data
 * reaches ActivityRoundViewModel.roundDataInit both from the receiver and from
 * onFitScorecardWrapperUpdated, and each path rebuilds a HoleStat list from the signed-in user's
 * scorecard. The shared isLoading flag drives a spinner overlay, and end-of-round results either
 * open the activity details destination or finish the activity.
 */
package com.garmin.android.apps.golf.v3.playcourse

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.os.RemoteException
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.ui.activities.playcourse.AbstractPlayCourseActivity
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.navigation.activityRoundScreen
import com.garmin.android.apps.golf.v3.activity.navigation.activityRoundSettingScreen
import com.garmin.android.apps.golf.v3.activity.navigation.fullLeaderboardScreen
import com.garmin.android.apps.golf.v3.activity.navigation.fullScorecardScreen
import com.garmin.android.apps.golf.v3.activity.navigation.golfActivityDetailsScreenAsDestination
import com.garmin.android.apps.golf.v3.activity.navigation.navigateToGolfActivityDetails
import com.garmin.android.apps.golf.v3.activity.navigation.viewShotsMapScreen
import com.garmin.android.apps.golf.v3.badge.navigation.badgeDetailPage
import com.garmin.android.apps.golf.v3.badge.navigation.addBadgePage
import com.garmin.android.apps.golf.v3.badge.navigation.badgeRelatedActivitiesPage
import com.garmin.android.apps.golf.v3.playcourse.data.HoleStat
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.subscription.addSubscriptionGraph
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.fit.Bool
import com.garmin.fit.GolfRoundType

class ActivityRoundScreenActivity : AbstractPlayCourseActivity() {

    /**
     * Assigned only when setContent first composes, so anything that navigates, such as
     * onEndRoundResult, must run after that or the lateinit read throws.
     */
    private lateinit var navController: NavHostController
    /**
     * Set by the onRoundEnded callback; once true, onResume stops calling refreshRound.
     */
    @JvmField internal var routeLoaded = false
    /**
     * Decides which message onServiceMessengerConnected sends: 6 on the first connection, 4 on
     * every later one.
     */
    private var updatedHoleMapUris = false
    /**
     * Compose state read during composition, so writing it from any callback shows or hides the
     * loading overlay on the next recomposition.
     */
    @JvmField internal val isLoading = mutableStateOf(false)

    private val viewModel: ActivityRoundViewModel by viewModels()
    
    val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(GarminGolfApplication.getAppContext())
    /**
     * Handles both actions registered in onCreate and pushes a freshly built round snapshot into
     * the view model each time one fires.
     */
    private val fitWrapperInitializedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Reads the inherited scorecard at broadcast time rather than taking data from the
            // intent, so it sees whatever the activity holds when the broadcast arrives.
            val roundInfoMesg = this@ActivityRoundScreenActivity.fitScorecardForSignedInUser?.roundInfo
            val holeStats = arrayListOf<HoleStat>()
            val playerHoleStatsMesgSparseArray = this@ActivityRoundScreenActivity.fitScorecardForSignedInUser?.playerHoleStats
            // If the scorecard or its courseHoleInfos is null, no loop runs and roundDataInit
            // still receives an empty hole list.
            this@ActivityRoundScreenActivity.fitScorecardForSignedInUser?.courseHoleInfos?.let { list ->
                val size = list.size()
                for (i in 0 until size) {
                    // The sparse-array key is used both as the HoleStat id and to look up the
                    // matching entry in playerHoleStats.
                    val key = list.keyAt(i)
                    val courseHoleInfoMesg = list.valueAt(i)
                    val holeNumber = courseHoleInfoMesg.l(2)?.toShort()
                    // Entries whose l(2) is null are skipped, so holeStats can hold fewer entries
                    // than courseHoleInfos.
                    if (holeNumber != null) {
                        // Falls back to 0 when there is no playerHoleStats entry for this key or
                        // when h(8) is null.
                        val par: Byte = playerHoleStatsMesgSparseArray?.get(key)?.h(8) ?: 0
                        val yardage = courseHoleInfoMesg.l(3)
                        holeStats.add(HoleStat(key, holeNumber.toInt(), par.toInt(), yardage.toInt()))
                    }
                }
            }

            // With no roundInfo the round type becomes GolfRoundType.ALL, and the t() check
            // becomes null == Bool.FALSE, which passes false. A missing scorecard passes isDirty
            // false and editable true.
            viewModel.roundDataInit(
                this@ActivityRoundScreenActivity.fitScorecardWrapper,
                roundInfoMesg?.k(0),
                roundInfoMesg?.k(15),
                this@ActivityRoundScreenActivity.fitScorecardForSignedInUser?.userProfileId,
                holeStats,
                roundInfoMesg?.v() ?: GolfRoundType.ALL,
                roundInfoMesg?.t() == Bool.FALSE,
                this@ActivityRoundScreenActivity.fitScorecardForSignedInUser?.isDirty ?: false,
                this@ActivityRoundScreenActivity.fitScorecardForSignedInUser?.editable ?: true,
            )
        }
    }

    /**
     * Each connection sends exactly one message. The first sets the spinner and marks
     * updatedHoleMapUris before sending, so even a failed first send makes the next connection
     * send 4.
     */
    public override fun onServiceMessengerConnected() {
        debug(TAG, "onServiceMessengerConnected: updatedHoleMapUris=$updatedHoleMapUris")
        var clientMessage: Int
        if (!updatedHoleMapUris) {
            isLoading.value = true
            updatedHoleMapUris = true
            clientMessage = 6
        } else {
            clientMessage = 4
        }


        // On both failure paths, a send error or a null service, the spinner is cleared so the
        // screen is not left loading with no reply coming.
        mScorecardService?.let {
            try {
                info(TAG, "onServiceMessengerConnected: requesting fitScorecardWrapper via clientMessage=$clientMessage")
                val msg = Message.obtain(null, clientMessage)
                // The service's answer goes to mReplyMessenger, not to the caller.
                msg.replyTo = mReplyMessenger
                it.send(msg)
            } catch (e: RemoteException) {
                isLoading.value = false
                error(TAG, "onServiceMessengerConnected: $e")
            }
        } ?: run {
            isLoading.value = false
            error(TAG, "onServiceMessengerConnected: mScorecardService is null. This is preventing communication with the service.")
        }
    }

    /**
     * Clears the spinner and closes the screen; finish also unregisters the receiver.
     */
    override fun handleEndRoundFail() {
        error(TAG, "handleEndRoundFail: failed to end round")
        isLoading.value = false
        finish()
    }

    override fun onEndRoundResult(fitScorecardWrapper: FitScorecardWrapper?, scorecardSaved: Boolean) {
        // Cleared before branching so the spinner never outlives the result, including on the
        // early return below.
        isLoading.value = false

        if (scorecardSaved) {
            // A saved result whose fileId or t() is null returns here without navigating or
            // finishing, so the activity stays on its current screen.
            val createdTime = fitScorecardWrapper?.fileId?.t() ?: return
            val scorecardStartTime: Long = createdTime.timestamp

            // The preferences file is named by the timestamp as a string, for example a timestamp
            // of 1000 reads the file "1000". If it has no "scorecardStartTime" entry, -1 is passed
            // on.
            val startTimeFromCacheMills = PreferencesCacheHelper.getPreferencesByName(scorecardStartTime.toString())
                    .getLong("scorecardStartTime", -1)

            // Taken from the view model's current round data, so it is null if roundData has not
            // been filled yet.
            val activityId = viewModel.roundData.value?.leaderboardId
            val activityLaunchData = ActivityLaunchData(
                false,
                startTimeFromCacheMills,
                activityId,
                null,
            )

            navController.navigateToGolfActivityDetails(activityLaunchData)
        } else {
            finish()
        }
    }

    /**
     * Builds the same hole list and arguments as the broadcast receiver, but passes the wrapper
     * received here instead of the activity's fitScorecardWrapper field. The hole and round values
     * still come from fitScorecardForSignedInUser.
     */
    override fun onFitScorecardWrapperUpdated(fitScorecardWrapper: FitScorecardWrapper) {
        val playerHoleStats = fitScorecardForSignedInUser?.playerHoleStats
        val holeStats = arrayListOf<HoleStat>()
        fitScorecardForSignedInUser?.courseHoleInfos?.let { list ->
            val size = list.size()
            for (i in 0 until size) {
                val key = list.keyAt(i)
                val courseHoleInfoMesg = list.valueAt(i)
                val holeNumber = courseHoleInfoMesg.l(2)?.toShort()
                if (holeNumber != null) {
                    val par: Byte = playerHoleStats?.get(key)?.h(8) ?: 0
                    val yardage = courseHoleInfoMesg.l(3)
                    holeStats.add(HoleStat(key, holeNumber.toInt(), par.toInt(), yardage.toInt()))
                }
            }
        }

        val roundInfoMesg = fitScorecardForSignedInUser?.roundInfo

        viewModel.roundDataInit(
            fitScorecardWrapper,
            roundInfoMesg?.k(0),
            roundInfoMesg?.k(15),
            fitScorecardForSignedInUser?.userProfileId,
            holeStats,
            roundInfoMesg?.v() ?: GolfRoundType.ALL,
            roundInfoMesg?.t() == Bool.FALSE,
            fitScorecardForSignedInUser?.isDirty ?: false,
            fitScorecardForSignedInUser?.editable ?: true,
        )
    }

    override fun hideLoadingIndicator() {
        isLoading.value = false
    }

    /**
     * The receiver registered in onCreate is unregistered here and again in onDestroy.
     */
    override fun finish() {
        super.finish()
        localBroadcastManager.unregisterReceiver(fitWrapperInitializedReceiver)
    }

    /**
     * The window size class needs this opt-in. It is computed once per composition and passed to
     * the round and shots-map destinations.
     */
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        val intentFilter = IntentFilter()
        // Both the created and changed actions trigger the same receiver, so the first load and
        // later edits follow one path.
        intentFilter.addAction("com.garmin.android.apps.golf.ui.widget.scoring.fit.data.created")
        intentFilter.addAction("com.garmin.android.apps.golf.ui.widget.scoring.fit.data.changed")
        localBroadcastManager.registerReceiver(fitWrapperInitializedReceiver, intentFilter)

        // Binding here leads to onServiceMessengerConnected, which issues the data request.
        // onDestroy undoes the binding.
        bindToScorecardService()
        setContent {
            CompositionLocalProvider(LocalActivity provides this) {
                GolfTheme {
                    Surface(color = ScorecardShotsMapCallbacks.secondaryTextColor(currentComposer, Gds.colors)) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            // rememberNavController returns the same controller on recomposition,
                            // so the remember(navController) block below builds the graph only
                            // once.
                            navController = rememberNavController()
                            val windowSizeClass = calculateWindowSizeClass(this@ActivityRoundScreenActivity)

                            val graph = remember(navController) {
                                navController.createGraph(startDestination = "activity_round_graph_route") {
                                    // Called when a round ends: it raises the spinner until
                                    // onEndRoundResult or handleEndRoundFail clears it, and it
                                    // stops onResume from refreshing.
                                    val onRoundEnded = {
                                        routeLoaded = true
                                        isLoading.value = true
                                    }

                                    val onNavigateBack = {
                                        finish()
                                    }

                                    val onNavigateBackFromActivityDetails = {
                                        finish()
                                    }

                                    // The nested graph is the start destination, so the activity
                                    // opens on "round_route".
                                    navigation(
                                        startDestination = "round_route",
                                        route = "activity_round_graph_route",
                                    ) {
                                        activityRoundScreen(navController,
                                                                windowSizeClass,
                                                                onRoundEnded,
                                                                onNavigateBack)
                                    }

                                    activityRoundSettingScreen(navController)
                                    
                                    // Backing out of the details destination closes the whole
                                    // activity instead of returning to the round screen.
                                    golfActivityDetailsScreenAsDestination(navController) { onNavigateBackFromActivityDetails() }
                                    // The details' own destinations, as the home's activity graph registers them.
                                    fullScorecardScreen(navController)
                                    fullLeaderboardScreen(navController)
                                    viewShotsMapScreen(navController, windowSizeClass)

                                    addSubscriptionGraph(
                                        navController,
                                        "subscription_paywall_route",
                                    )

                                    addBadgePage(navController)
                                    badgeDetailPage(navController)
                                    badgeRelatedActivitiesPage(navController)
                                }
                            }

                            NavHost(
                                navController = navController,
                                graph = graph,
                                modifier = Modifier.fillMaxSize(),
                            )

                            // Remembers the same state object as isLoading, not a copy, so writes
                            // made outside composition still toggle the overlay.
                            val showLoading = remember { isLoading }
                            if (showLoading.value) {
                                // Drawn after NavHost inside the same Box, so it sits on top of
                                // the current destination.
                                GolfLoadingIndicator(true)
                            }
                        }
                    }
                }
            }
        }

        // Runs after setContent is set up; when the intent has no "EXTRA_STARTING_HOLE", 1 is
        // used.
        viewModel.setZoomLevel(intent.getIntExtra("EXTRA_STARTING_HOLE", 1))
        // Gives the view model a reference to this activity.
        viewModel.activity = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration and binding done in onCreate.
        localBroadcastManager.unregisterReceiver(fitWrapperInitializedReceiver)
        unbindFromScorecardService()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Refreshes on every permission result, whether or not the permission was granted.
        viewModel.refreshRound()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on each resume until a round has ended, after which the end-of-round flow
        // controls what is shown.
        if (!routeLoaded) {
            viewModel.refreshRound()
        }
    }

    companion object {
        private const val TAG = "ActivityRoundScreenActivity"
    }
}
