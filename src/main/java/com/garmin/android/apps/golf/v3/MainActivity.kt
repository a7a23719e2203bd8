/*
 * Hosts the home screen as a Compose tree inside a ComposeView and links two ViewModels back to
 * this activity. Scorecard callbacks from HomePageActivity pass device and service events to
 * ActivityViewModel: a synced scorecard ends the active round, a processed one updates it, a
 * device file of another type adds an in-progress round, and an ended round or a return to the
 * screen reloads the list. onCreate must run before any callback, because both ViewModels are
 * assigned there. New intents are stored with a timestamp in pendingIntentState, which the
 * composition passes to GolfApp, and are also given to the nav controller as deep links.
 */
package com.garmin.android.apps.golf.v3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.material3.Surface
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.getSecondaryTextColor
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.service.model.ScorecardFitInfo
import com.garmin.android.apps.golf.ui.activities.HomePageActivity
import com.garmin.android.apps.golf.ui.activities.playcourse.AbstractPlayCourseActivity
import com.garmin.android.apps.golf.util.DiskScorecardUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.pushnotifications.SubscriptionNotificationHandler.ClickAction
import com.garmin.android.apps.golf.v3.activity.ActivityViewModel
import com.garmin.android.apps.golf.v3.activity.ActivityViewModelFactory
import com.garmin.android.apps.golf.v3.activity.data.toInProgressRoundData
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartARoundViewModel
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartARoundViewModelFactory
import com.garmin.android.apps.golf.v3.ui.GolfApp
import com.garmin.android.apps.golf.v3.ui.GolfAppState
import com.garmin.android.apps.golf.v3.ui.theme.StyledGolfTheme
import com.garmin.android.apps.ui.theme.Gds
import org.joda.time.DateTime

/**
 * Main Activity for the Golf App. Hosts the Compose-based UI and holds the ViewModels used by
 * its screens.
 */
open class MainActivity : HomePageActivity() {

    companion object {
        /**
         * Set true by onCreate and false by onDestroy of whichever instance runs them.
         */
        @JvmField
        var isActive: Boolean = false

        /** The home while it lives: a round started on another screen is handed to it to open. */
        @JvmField
        var running: MainActivity? = null

        /**
         * onCreate reads the extra back under the same key and casts it to ClickAction, so a null
         * source ends up as a null action.
         */
        fun createIntent(context: Context, source: ClickAction?): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("EXTRA_SUBSCRIPTION_ACTION", source)
            return intent
        }
    }

    /**
     * Both are assigned near the end of onCreate, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityViewModel: ActivityViewModel
    lateinit var startARoundViewModel: StartARoundViewModel
    /**
     * Stays null until the LaunchedEffect in the composition runs, so an intent that arrives
     * earlier gets no deep-link handling.
     */
    var navController: NavHostController? = null

    val userBizMgr: UserBizMgr = UserBizMgr()

    /**
     * Holds the latest intent from onNewIntent and the time it arrived, and the composition
     * re-reads it whenever it is set.
     */
    val pendingIntentState = mutableStateOf<Pair<Intent, DateTime>?>(null)

    override fun onFitScorecardSynced(
        fitScorecardWrapper: FitScorecardWrapper,
        isCompleted: Boolean
    ) {
        // Every step is null-safe, so a missing file ID or timestamp makes this null and the block
        // is skipped; for example, a timestamp of 1000 becomes the preferences name "1000".
        val scorecardId: String? = fitScorecardWrapper.fileId?.t()?.timestamp?.toLong()?.toString()
        scorecardId?.let {
            // Gives -1 when that preferences file has no "scorecardStartTime" entry.
            val scorecardStartTime: Long = PreferencesCacheHelper.getPreferencesByName(scorecardId).getLong("scorecardStartTime", -1)
            activityViewModel.endActiveRoundFromDevice(scorecardStartTime, isCompleted)
        }
    }

    /**
     * A round ended through the scorecard service (saved or deleted): the home stays, and its
     * activity list is loaded again.
     */
    override fun onEndRoundResult(fitScorecardWrapper: FitScorecardWrapper?, scorecardSaved: Boolean) {
        activityViewModel.pullToRefresh()
    }

    override fun onFitScorecardProcessed(fitScorecardWrapper: FitScorecardWrapper) {
        activityViewModel.updateActiveGolfRoundFromDevice(fitScorecardWrapper)
    }

    override fun onFitScorecardFromDevice(fitScorecardWrapper: FitScorecardWrapper) {
        // Wrappers without another file type are ignored.
        if (fitScorecardWrapper.hasOtherFileType()) {
            // Adds the round to the in-progress list unless its ID is invalid or already listed
            val inProgressActivities = activityViewModel.activitiesInProgress
            val round = fitScorecardWrapper.toInProgressRoundData() ?: return
            val roundScorecardId = round.activityId
            // An ID of "-1" marks a round that could not be identified.
            if (roundScorecardId == "-1") {
                error("ActivityViewModel", "addActiveGolfRoundFromDevice: invalid scorecard ID.")
                return
            }
            // Rejects a duplicate by comparing IDs against every in-progress round.
            if (inProgressActivities.map { it.activityId }.contains(roundScorecardId)) {
                error("ActivityViewModel", "addActiveGolfRoundFromDevice: activity already in the list")
                return
            }
            // The list is changed in place, then the ViewModel is told and the activities are
            // refreshed, in that order.
            inProgressActivities.add(round)
            activityViewModel.onInProgressActivitiesChanged()
            activityViewModel.refreshActivities()
        }
    }

    /**
     * Loads the in-progress scorecards from disk and reloads each one whose ID matches; if none
     * match, only the completed flag may change. The flag is only ever set to true here, never
     * cleared.
     */
    fun reloadScorecardsById(scorecardId: Long, wasCompleted: Boolean) {
        if (wasCompleted) pendingScorecardIsCompleted = true

        val mostRecentScorecards: MutableList<ScorecardFitInfo> = DiskScorecardUtil.loadInProgressScorecards(this)
        val desiredScorecardFitInfos = mostRecentScorecards.filter { it.scorecardID == scorecardId }
        desiredScorecardFitInfos.forEach { scorecardFitInfo ->
            scorecardFitInfo.run { loadScorecardFromDisk(profileId, scorecardID, roundStartTime) }
        }
    }

    /**
     * Java callers see this as setPendingScorecardIndexCompleted, and every call also marks the
     * pending scorecard as completed.
     */
    @JvmName("setPendingScorecardIndexCompleted")
    fun setPendingScorecardIndex(idx: Int) {
        pendingScorecardIsCompleted = true
        pendingScorecardIndex = idx
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the window is set up edge to edge before anything else.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        MainActivity.isActive = true
        running = this

        val composeView = ComposeView(this)
        composeView.setContent {
            val activity: MainActivity = this@MainActivity
            // The starting value comes from the launching intent only on the first composition and
            // is restored after recreation, so a later setIntent does not change it.
            val currentInvitationActionState: MutableState<ClickAction?> =
                rememberSaveable {
                    mutableStateOf(activity.intent.getSerializableExtra("EXTRA_SUBSCRIPTION_ACTION") as? ClickAction)
                }

            // Descendants read the activity through LocalActivity; without this provider, that
            // read fails.
            CompositionLocalProvider(LocalActivity provides activity) {
                StyledGolfTheme {
                    Surface(
                        color = getSecondaryTextColor()
                    ) {
                        // Set up objects used by screens
                        val windowSizeClass = calculateWindowSizeClass(activity)
                        // Returns the activity-owned state itself, so its value changes from
                        // onNewIntent reach GolfApp.
                        val pendingIntent = remember { pendingIntentState }
                        val navController = rememberNavController()
                        // Rebuilt only when the nav controller or the window size class changes,
                        // for example when the window is resized.
                        val appState = remember(navController, windowSizeClass) {
                            GolfAppState(navController, windowSizeClass)
                        }
                        // Publishes the controller to the activity so that onNewIntent can pass
                        // deep links to it.
                        LaunchedEffect(appState.navController) {
                            this@MainActivity.navController = appState.navController
                        }
                        // Launch into the app
                        GolfApp(
                            windowSizeClass = windowSizeClass,
                            state = appState,
                            subscriptionAction = currentInvitationActionState,
                            bizManager = userBizMgr,
                            savedInstanceState = pendingIntent.value
                        )
                    }
                }
            }
        }
        setContentView(composeView)

        // The provider returns the same ViewModel after recreation, so the activity reference is
        // assigned again on each onCreate.
        activityViewModel = ViewModelProvider(
            this,
            ActivityViewModelFactory(ActivityFilterType.ALL)
        ).get(ActivityViewModel::class.java)
        activityViewModel.mainActivity = this
        // Gives the ViewModel the wrapper this activity inherits from HomePageActivity.
        activityViewModel.fitScorecardWrapper = fitScorecardWrapper

        startARoundViewModel = ViewModelProvider(
            this,
            StartARoundViewModelFactory()
        ).get(StartARoundViewModel::class.java)
        startARoundViewModel.mainActivity = this
    }

    override fun onDestroy() {
        MainActivity.isActive = false
        // Clears the reference only if it still points here, so a newer instance that has already
        // replaced it keeps its entry.
        if (running === this) running = null
        // Drops the back-references, since the ViewModels can outlive this instance.
        activityViewModel.mainActivity = null
        startARoundViewModel.mainActivity = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        debug("MainActivity", "onNewIntent - Intent: ${intent.data}")
        // Makes later intent reads return the new intent.
        setIntent(intent)
        pendingIntentState.value = Pair(intent, DateTime.now())
        // A no-op while the controller is not yet set.
        navController?.handleDeepLink(intent)
    }

    /**
     * Back on the home from another screen (the live round's among them): its activity list is
     * loaded again, so a round started or left there shows in progress.
     */
    override fun onRestart() {
        super.onRestart()
        activityViewModel.pullToRefresh()
    }

    override fun onStop() {
        // The play-course flag is cleared whenever the home screen stops.
        AbstractPlayCourseActivity.isActive = false
        super.onStop()
    }
}
