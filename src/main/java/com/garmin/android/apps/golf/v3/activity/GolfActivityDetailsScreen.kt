/*
 * Composes the golf activity details screen from one screen-data snapshot plus separate badge,
 * hole and scorecard inputs. It shows either a full-screen no-connection view or a
 * collapsing-header layout of summary, scorecard, statistics, leaderboard, badge and comment
 * cards. Loading overlays and error dialogs are drawn on top of that content, driven by the
 * deletion, comment and scorecard-saving states. Apart from opening and closing the add-comment
 * dialog, which is the only local state, user actions are passed to caller-supplied callbacks.
 * While composed, the screen locks the host activity to portrait and hands the prior orientation
 * to OrientationResetResult, which restores it on disposal.
 */
package com.garmin.android.apps.golf.v3.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.v3.activity.data.GolfActivityData
import com.garmin.android.apps.golf.v3.activity.data.GolfActivityDetailsScreenData
import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData
import com.garmin.android.apps.golf.v3.activity.data.PlayerScorecardData
import com.garmin.android.apps.golf.v3.activity.data.hasPositiveStrokes
import com.garmin.android.apps.golf.v3.activity.data.isPlayerScoreCounted
import com.garmin.android.apps.golf.v3.activity.data.isSimulationRoundType
import com.garmin.android.apps.golf.v3.activity.data.toGolfScoringType
import com.garmin.android.apps.golf.v3.activity.enums.ActivityDeletionState
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType
import com.garmin.android.apps.golf.v3.activity.enums.CommentState
import com.garmin.android.apps.golf.v3.activity.enums.ScorecardSavingState
import com.garmin.android.apps.golf.v3.activity.leaderboard.LeaderboardCard
import com.garmin.android.apps.golf.v3.activity.leaderboard.LeaderboardCardWithoutNetwork
import com.garmin.android.apps.golf.v3.activity.scorecard.ActivityScorecard
import com.garmin.android.apps.golf.v3.activity.statistics.StatisticsCard
import com.garmin.android.apps.golf.v3.activity.statistics.EmptyStatsView
import com.garmin.android.apps.golf.v3.activity.summary.SummaryCard
import com.garmin.android.apps.golf.v3.activity.tournament.AddCommentDialog
import com.garmin.android.apps.golf.v3.activity.tournament.LatestCommentCard
import com.garmin.android.apps.golf.v3.activity.tournament.LatestCommentCardWithoutNetwork
import com.garmin.android.apps.golf.v3.badge.BadgeVerticalListCard
import com.garmin.android.apps.golf.v3.badge.data.RelatedBadge
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.icon.gdsicons.app.shareAndroidIcon
import com.garmin.android.apps.icon.gdsicons.app.wifiOff
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.patterns.emptyStateWithShield

/**
 * Some nullable inputs change the layout. A null scorecardData makes the summary start at hole 1,
 * and onNavigateToStatistics is passed unchanged, possibly null, to both statistics views.
 */
@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun GolfActivityDetailsScreen(
    golfActivityDetailsScreenData: GolfActivityDetailsScreenData,
    relatedEarnedBadges: List<RelatedBadge>,
    holesList: List<HoleScoresData>,
    scorecardData: PlayerScorecardData?,
    excludeScore: Boolean,
    onNavigateToShareScorecard: () -> Unit,
    onNavigateToRoundSettings: () -> Unit,
    onNavigateToFullLeaderboard: (activityId: Long) -> Unit,
    onNavigateToFullScorecard: () -> Unit,
    onNavigateToShotMaps: () -> Unit,
    onSaveEditedScorecard: (List<HoleScoresData>) -> Unit,
    onDeleteGolfActivity: (activityId: Long) -> Unit,
    onDeleteGolfActivityDismissError: () -> Unit,
    onNavigateToCommentsScreen: () -> Unit,
    onNavigateToStatistics: (() -> Unit)?,
    onPostComment: (String) -> Unit,
    onDeleteComment: (commentUUId: Long) -> Unit,
    onDismissCommentError: () -> Unit,
    onDismissSaveScorecardAlert: () -> Unit,
    onNavigateToBadgeDetailPage: (badgeCount: Int) -> Unit,
    onNavigateToEarnedBadgesPage: () -> Unit,
    onNavigateBack: () -> Unit,
) {

    val golfActivity = golfActivityDetailsScreenData.golfActivityData
    val commentState = golfActivityDetailsScreenData.commentState
    val activityDeletionState = golfActivityDetailsScreenData.activityDeletionState
    val scorecardSavingState = golfActivityDetailsScreenData.scorecardSavingState

    // rememberSaveable keeps the open flag in saved instance state, so an open add-comment dialog
    // reappears after the activity is recreated.
    val showAddCommentDialog: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .safeDrawingPadding()
            .fillMaxSize()
    ) {
        // The whole screen is replaced only when a network error comes together with missing
        // performance stats. If stats are already loaded, the cards still render and the
        // network-dependent ones switch to their offline versions.
        if (golfActivityDetailsScreenData.hasNetworkError && golfActivityDetailsScreenData.performanceStats == null) {
            NoInternetConnectionView(onNavigateBack = onNavigateBack)
        } else {
            GolfActivityCollapsableHeaderToolbar(
                // The activity's name is its title; the header subtitle is the round's date and the
                // secondary line its tee boxes, as the view model fills them.
                headerToolbarTitle = when (golfActivity.activityRoundType) {
                    // Both tournament types title the header with roundXName instead of title. A
                    // null value becomes an empty string.
                    ActivityRoundType.GOLF_TOURNAMENT, ActivityRoundType.GOLF_SIM_TOURNAMENT -> golfActivity.roundXName.orEmpty()
                    else -> golfActivity.title.orEmpty()
                },
                headerToolbarSubtitle = golfActivity.completeDateTimeText,
                activityPrimaryTitle = golfActivity.courseName.orEmpty(),
                activitySecondaryTitles = listOf(golfActivity.teeBoxText).filter { it.isNotEmpty() },
                // Golfer icon for played rounds and tournaments, simulator icon for simulated ones.
                iconRes = golfActivity.activityRoundType.iconRes,
                actions = {
                    IconButton(
                        onClick = onNavigateToShareScorecard
                    ) {
                        Icon(GdsIcons.shareAndroidIcon, stringResource(R.string.lbl_share_scorecard))
                    }
                    GolfActivityDetailsMenuButton(
                        onViewClick = if (golfActivity.activityRoundType == ActivityRoundType.GOLF_SIM_ROUND || golfActivity.activityRoundType == ActivityRoundType.GOLF_SIM_TOURNAMENT) {
                            null
                        } else {
                            onNavigateToRoundSettings
                        },
                        onClickDelete = remember(
                            onDeleteGolfActivity,
                            golfActivity
                        ) {
                            { onDeleteGolfActivity(golfActivity.activityId!!) }
                        }
                    )
                },
                onNavigateBack = onNavigateBack,
            ) {
                // Computed once and shared by the summary card, the full-scorecard visibility
                // check and the scramble flag passed to the statistics card.
                val scoringType = toGolfScoringType(scorecardData?.scoreType)

                // The summary card appears only when a summary list exists. Without scorecard data
                // the start hole defaults to 1.
                golfActivityDetailsScreenData.playersRoundScoringSummary?.also { summaryList ->
                    SummaryCard(
                        summaryList,
                        scoringType,
                        golfActivity.isLiveRound,
                        scorecardData?.startingHole ?: 1,
                    )
                }

                val isScoringStarted = scorecardData.hasPositiveStrokes()
                // Because && binds tighter than ||, every non-simulation round shows the
                // full-scorecard link. A simulation round shows it only when scoringType is
                // non-null and isPlayerScoreCounted returns false. For example, a simulated round
                // with no score type hides the link.
                val showViewFullScorecard = !golfActivity.activityRoundType.isSimulationRoundType() || scoringType != null && !isPlayerScoreCounted(
                    scoringType,
                    excludeScore,
                    isScoringStarted
                )
                // The shot-maps callback is null when no hole shot data exists.
                ActivityScorecard(
                    golfActivity.isLiveRound,
                    holesList,
                    scorecardData,
                    showViewFullScorecard,
                    onNavigateToFullScorecard,
                    if (golfActivityDetailsScreenData.holeShotsDataExists) onNavigateToShotMaps else null,
                    onSaveEditedScorecard
                )

                // `also` returns its receiver, so the elvis branch runs only when the stats are
                // null or not complete, and then the empty stats view is shown. The scramble flag
                // compares against the FIT SDK's GolfScoringType.SCRAMBLE.
                golfActivityDetailsScreenData.performanceStats?.takeIf { it.isComplete }?.also {
                    StatisticsCard(
                        golfActivity.activityRoundType,
                        golfActivityDetailsScreenData.holeShotsDataExists,
                        it,
                        scoringType == com.garmin.fit.GolfScoringType.SCRAMBLE,
                        onNavigateToStatistics
                    )
                } ?: run {
                    EmptyStatsView(onNavigateToStatistics)
                }

                // Online, the leaderboard card appears only when summary data exists. Offline, the
                // placeholder card is always shown.
                if (!golfActivityDetailsScreenData.hasNetworkError) {
                    golfActivityDetailsScreenData.leaderboardSummaryData?.also {
                        // The remembered lambda is keyed on the activity and the callback. It
                        // reads activityId at click time, where !! requires it to be set.
                        LeaderboardCard(it,
                            remember(golfActivity, onNavigateToFullLeaderboard) {
                            { onNavigateToFullLeaderboard(golfActivity.activityId!!) }
                        })
                    }
                } else {
                    LeaderboardCardWithoutNetwork()
                }

                // Badges are hidden both offline and when the list is empty; no offline
                // placeholder is drawn for them.
                if (!golfActivityDetailsScreenData.hasNetworkError && relatedEarnedBadges.isNotEmpty()) {
                    BadgeVerticalListCard(
                        modifier = Modifier,
                        badges = relatedEarnedBadges,
                        onClickSeeAll = onNavigateToEarnedBadgesPage,
                        onClickBadgeItem = onNavigateToBadgeDetailPage
                    )
                }

                if (!golfActivityDetailsScreenData.hasNetworkError) {
                    val tournament = golfActivity.activityRoundType
                    // Online, comments appear only for GOLF_TOURNAMENT, not GOLF_SIM_TOURNAMENT,
                    // and only when latestComments is non-null.
                    if (tournament == ActivityRoundType.GOLF_TOURNAMENT) {
                        golfActivityDetailsScreenData.latestComments?.also {
                            // Tapping "add comment" only flips the local flag; the dialog below
                            // reacts to it.
                            LatestCommentCard(
                                onClickAddComment = remember(showAddCommentDialog) {
                                    { showAddCommentDialog.value = true }
                                },
                                onViewAllComments = onNavigateToCommentsScreen,
                                comments = it,
                                onDeleteComment = onDeleteComment
                            )
                        }
                    }
                } else {
                    // Offline, this placeholder is drawn for every round type, unlike the online
                    // branch, which is limited to tournaments.
                    LatestCommentCardWithoutNetwork()
                }

            }
            // One loading indicator covers the content while any listed state holds. It stays up
            // after a successful deletion as well as during one.
            if (activityDeletionState == ActivityDeletionState.Deleting ||
                activityDeletionState == ActivityDeletionState.Success ||
                commentState == CommentState.Deleting || commentState == CommentState.Adding ||
                golfActivityDetailsScreenData.holeShotsLoading ||
                golfActivityDetailsScreenData.scorecardLoading ||
                golfActivityDetailsScreenData.leaderboardLoading ||
                scorecardSavingState == ScorecardSavingState.InProgress
            ) {
                GolfLoadingIndicator()
            }

            // The alert is not cancelable and stays for as long as the saving state holds. The
            // dismiss callback must move scorecardSavingState away from NetworkNotAvailable, or
            // the alert is composed again.
            if (scorecardSavingState == ScorecardSavingState.NetworkNotAvailable) {
                Dialog.simpleAlertDialog(
                    title = stringResource(id = R.string.common_no_network_connection_scorecard_message),
                    confirmButtonText = stringResource(id = R.string.lbl_ok),
                    cancelable = false,
                    onConfirm = onDismissSaveScorecardAlert
                )
            }

            // Both save alerts share onDismissSaveScorecardAlert, so the caller clears
            // NetworkNotAvailable and Failure through the same path.
            if (scorecardSavingState == ScorecardSavingState.Failure) {
                GolfGeneralErrorDialog(onDismiss = onDismissSaveScorecardAlert)
            }

            // As with the other dialogs, this one shows until the caller changes the state through
            // the dismiss callback.
            if (activityDeletionState == ActivityDeletionState.Failure) {
                GolfGeneralErrorDialog(onDismiss = onDeleteGolfActivityDismissError)
            }

            if (commentState == CommentState.Error) {
                GolfGeneralErrorDialog(onDismiss = onDismissCommentError)
            }

            // The dialog's title comes from getActivityName, which is empty for simulator
            // tournaments.
            if (showAddCommentDialog.value) {
                AddCommentDialog(
                    tournamentName = getActivityName(golfActivity = golfActivity),
                    onDismiss = remember(showAddCommentDialog) {
                        { showAddCommentDialog.value = false }
                    },
                    onPostComment = remember(showAddCommentDialog, onPostComment) {
                        { comment: String ->
                            showAddCommentDialog.value = false
                            // The dialog is closed before the comment is forwarded, so it does not
                            // stay open while the post runs. Progress is then shown through
                            // CommentState.Adding.
                            onPostComment(comment)
                        }
                    }
                )
            }
        }

    }

    // This sits outside the Box, so the portrait lock also applies while the no-connection view is
    // shown. With no activity available, no lock is applied.
    val localActivity = LocalActivity.current
    localActivity?.also { activity ->
        DisposableEffect(Unit) {
            // The current orientation is captured before portrait is forced. The returned result
            // writes it back when the effect leaves composition. The Unit key makes this run once
            // per entry into composition.
            val originalOrientation = activity.requestedOrientation
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            OrientationResetResult(activity, originalOrientation)
        }
    }
}

/**
 * A back-arrow title bar above a vertically centered empty-state block that uses a Wi-Fi-off icon
 * and the reachability error texts.
 */
@Composable
fun NoInternetConnectionView(onNavigateBack: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GolfTitleBar(
            image = GdsIcons.arrowLeft,
            onClick = onNavigateBack,
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null)
        )
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                emptyStateWithShield(
                    GdsIcons.wifiOff,
                    stringResource(id = R.string.common_network_reachability_error),
                    stringResource(id = R.string.golf_lbl_activity_details_no_internet)
                )
            }
        }
    }
}


/**
 * Unlike the header title, this returns an empty string for GOLF_SIM_TOURNAMENT. GOLF_TOURNAMENT
 * uses roundXName, and every other type uses title.
 */
@Composable
fun getActivityName(golfActivity: GolfActivityData): String {
    return when (golfActivity.activityRoundType) {
        ActivityRoundType.GOLF_TOURNAMENT -> golfActivity.roundXName.orEmpty()
        ActivityRoundType.GOLF_SIM_TOURNAMENT -> ""
        else -> golfActivity.title.orEmpty()
    }
}
