/*
 * Shows the details of one golf scorecard. onCreate gets a ScorecardSummaryDTO from a parcelable
 * extra or builds one from separate extras, starts a leaderboard fetch for its id, and sets the
 * Compose content. leaderboardFetchListener stores the fetched leaderboard and then sets isLoading
 * to false. Because isLoading is Compose state, that change recomposes the screen from a loading
 * indicator to a NavHost built by activityNavigationRoute. If there is no summary, an error dialog
 * is shown and dismissing it finishes the activity.
 */
@file:OptIn(androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi::class)

package com.garmin.android.apps.golf.v3.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.garmin.android.apps.golf.biz.managers.LeaderboardBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class GolfActivityDetailsScreenActivity : AppCompatActivity() {
    @JvmField
    internal val isLoading = mutableStateOf(true)
    /**
     * Written by onResults and read only when the details branch composes. It is not Compose
     * state, so a change to it alone does not trigger recomposition. It stays null if no results
     * arrive, which gives ActivityLaunchData a null leaderboardId.
     */
    private var leaderboard: LeaderboardDTO? = null
    private val leaderboardFetchListener = object : BizOperation.BizOperationResultListener<Any> {
        // Loading is cleared whatever the status is, so a failed fetch still leads to the details
        // screen, with leaderboard left null.
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            isLoading.value = false
        }

        override fun onResults(
            operationId: Long,
            source: BizOperation.ResultSource,
            response: Any,
        ) {
            // The listener is typed Any, so this cast narrows the response. Only its leaderboard
            // part is kept.
            response as LeaderboardWithSummaryDTO
            leaderboard = response.leaderboard
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The summary comes from one of three sources, checked in order. A parcelable extra wins.
        // Otherwise a summary is built from separate extras, but only when the cached signed-in
        // profile id is positive. Otherwise it is null. Example: scorecard_id 42 with no
        // parcelable and a cached profile id of 7 gives id 42 and playerProfileId 7, unless
        // player_profile_id is supplied.
        val scorecardSummary = if (intent.hasExtra("scorecardSummary")) {
            intent.getParcelableExtra<ScorecardSummaryDTO>("scorecardSummary")
        } else if (UserBizMgr.getSignedInUserProfileIDFromCache() > 0) {
            ScorecardSummaryDTO().apply {
                // A missing scorecard_id extra gives -1.
                id = intent.getLongExtra("scorecard_id", -1)
                playerProfileId =
                    intent.getLongExtra(
                        "player_profile_id", UserBizMgr.getSignedInUserProfileIDFromCache()
                    )
                roundInProgress = intent.getBooleanExtra("round_in_progress", false)
                scoreType = intent.getStringExtra("score_type")
                typeScore = intent.getIntExtra("type_score", 0)
                // Ensures the field holds an empty array rather than null when the DTO leaves it
                // unset.
                if (guestScorecardSummaries == null) {
                    guestScorecardSummaries = arrayOf()
                }
            }
        } else {
            null
        }

        // Do we need to fetch the leaderboard?
        scorecardSummary?.id?.let {
            // The fetch starts only when both the summary and its id are non-null. Its results and
            // completion arrive through leaderboardFetchListener.
            LeaderboardBizMgr().fetchScorecardLeaderboard(
                this,
                it.toLong(),
                1,
                20,
                BizOperation.Priority.UI_PRIORITY,
                leaderboardFetchListener
            )
        }


        // The composition reads isLoading.value, so it recomposes when the listener sets it to
        // false.
        setContent {
            val activity = this@GolfActivityDetailsScreenActivity
            CompositionLocalProvider(LocalActivity provides activity) {
                GolfTheme {
                    Surface(color = ScorecardShotsMapCallbacks.getSecondaryTextColor(currentComposer, Gds.colors)) {
                        // The null-summary check comes before the loading check. That way the
                        // error dialog shows even though no fetch was started.
                        if (scorecardSummary != null) {
                            if (isLoading.value) {
                                GolfLoadingIndicator()
                            } else {
                                // isRoundActive is always false on this screen. scorecardId falls
                                // back to -1 when the summary has no id.
                                val data =
                                    ActivityLaunchData(
                                        isRoundActive = false,
                                        scorecardId = scorecardSummary.id ?: -1,
                                        leaderboardId = leaderboard?.id,
                                        null
                                    )
                                val navHostController = rememberNavController()
                                val windowSizeClass = calculateWindowSizeClass(activity)
                                // Keyed on all four captured values, so the graph builder lambda
                                // is recreated only when one of them changes. The startDestination
                                // string below has to match a route that activityNavigationRoute
                                // registers.
                                val onBack: NavGraphBuilder.() -> Unit =
                                    remember(navHostController, data, activity, windowSizeClass) {
                                        {
                                            activityNavigationRoute(
                                                navHostController = navHostController,
                                                activityLaunchData = data,
                                                windowSizeClass = windowSizeClass,
                                                activity = activity,
                                                context = activity.applicationContext
                                            )
                                        }
                                    }
                                NavHost(
                                    navController = navHostController,
                                    startDestination = "golf_activity_details_route",
                                    modifier = Modifier
                                        .fillMaxSize(),
                                    builder = onBack
                                )}
                        } else {
                            // Dismissing the dialog finishes the activity.
                            GolfGeneralErrorDialog(
                                onDismiss = { activity.finish() }
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Starts the GolfActivityDetailsScreenActivity
         * @param summaryDTO the scorecard summary to load in this activity
         */
        fun start(activity: Activity, summaryDTO: ScorecardSummaryDTO) {
            // Puts the summary under the same "scorecardSummary" key that onCreate checks first,
            // so activities started here always use the passed summary.
            Intent(activity, GolfActivityDetailsScreenActivity::class.java).apply {
                putExtra("scorecardSummary", summaryDTO)
                activity.startActivity(this)
            }
        }

    }
}
