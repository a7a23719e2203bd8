package com.garmin.android.apps.golf.v3.activity

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager
import com.garmin.android.apps.golf.v3.activity.data.ActivityData
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgress
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressPractice
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressRound
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressSim
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressSimTournament
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataScorecard
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataTournament
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo
import com.garmin.android.apps.golf.v3.activity.data.Notification
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType
import com.garmin.android.apps.golf.v3.ui.common.NotificationBanner
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/*
 * The activity feed's cards for notifications, in-progress activities and upcoming activities,
 * written from ActivityList, their one caller. They draw the data they are given with the feed's
 * existing pieces (NotificationBanner, ActivityCard, ActivitySolriNoCardContent and the swipe box
 * of the completed cards).
 */

/** The resume info every in-progress kind holds, as the activity view model reads it. */
internal val ActivityDataInProgress.resumeInfo: ActivityResumeInfo
    get() = when (this) {
        is ActivityDataInProgressPractice -> resumeInfo
        is ActivityDataInProgressRound -> resumeInfo
        is ActivityDataInProgressSim -> resumeInfo
        is ActivityDataInProgressSimTournament -> resumeInfo
    }

/**
 * One notification's banner. Closing stores the dismissal (Notification.setDismissed) and hands
 * the notification to [onNotificationDeleted]; a click opens the manage-passcode dialog for the
 * passcode notifications, the nearby-devices permission dialog for that notification, and runs the
 * notification's own action (Notification.performAction) for every other one. The nearby-devices
 * banner shows only while [hasNearbyDevicePermissionsWarning] holds.
 *
 * [hasDisconnectedDevice]: no file states what the card does with it; it is not read.
 */
@Composable
fun ActivityNotificationCard(
    notification: Notification,
    navController: NavController,
    context: Context,
    onNotificationDeleted: (Notification) -> Unit,
    onShowManagePasscode: (DevicePasscodeStatusManager.DeviceIncorrectPasscode) -> Unit,
    hasNearbyDevicePermissionsWarning: Boolean,
    hasDisconnectedDevice: Boolean,
    onRenewSubscription: () -> Unit,
    onNearbyDevicePermissionShow: (Boolean) -> Unit,
) {
    if (notification == Notification.NearbyDevicesPermission && !hasNearbyDevicePermissionsWarning) {
        return
    }
    NotificationBanner(
        notification,
        {
            notification.setDismissed(context, true)
            onNotificationDeleted(notification)
        },
        {
            when (notification) {
                is Notification.IncorrectPasscode -> onShowManagePasscode(notification.device)
                is Notification.DeviceLocked -> onShowManagePasscode(notification.device)
                Notification.NearbyDevicesPermission -> onNearbyDevicePermissionShow(true)
                else -> notification.performAction(navController, onRenewSubscription)
            }
        }
    )
    Spacer(Modifier.height(DefaultDimensions.spacing.itemGap))
}

/**
 * An activity in progress: its card opens its details (a scorecard's golf details, a practice
 * session's driving range details); below it, resume, end and more options (the resume sheet with
 * resume, save and delete).
 */
@Composable
fun InProgressActivityCard(
    activity: ActivityDataInProgress,
    onEndActivity: () -> Unit,
    onResumeActivity: () -> Unit,
    onShowResumeSheet: (ActivityResumeInfo) -> Unit,
    onNavigateToGolfActivityDetailsScreen: (ActivityDataScorecard) -> Unit,
    onNavigateToSolriNoDetailsScreen: (ActivityDataPractice) -> Unit,
) {
    val isPractice = activity is ActivityDataInProgressPractice
    val actions: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = DefaultDimensions.spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(DefaultDimensions.spacing.medium)
        ) {
            Button.Primary(text = stringResource(R.string.activity_lbl_resume), onClick = onResumeActivity)
            Button.Secondary(
                text = stringResource(if (isPractice) R.string.golf_lbl_end_session else R.string.golf_lbl_end_round),
                modifier = Modifier,
                onClick = onEndActivity
            )
            Button.Tertiary(
                text = stringResource(R.string.more_options),
                onClick = { onShowResumeSheet(activity.resumeInfo) }
            )
        }
    }
    Column(modifier = Modifier.padding(bottom = DefaultDimensions.spacing.large)) {
        when (activity) {
            is ActivityDataInProgressPractice -> {
                val practice = activity.activityInfo
                ActivitySolriNoCardContent(
                    startTime = practice.startTime.millis,
                    startTimeText = practice.startTimeText,
                    numShots = practice.numShots,
                    numVideo = practice.numVideo,
                    numClubs = practice.numClubs,
                    practiceType = practice.type,
                    content = actions,
                    onClick = { onNavigateToSolriNoDetailsScreen(practice) }
                )
            }
            is ActivityDataInProgressRound -> InProgressScorecardCard(activity.activityInfo, activity.deviceName, onNavigateToGolfActivityDetailsScreen, actions)
            is ActivityDataInProgressSim -> InProgressScorecardCard(activity.activityInfo, null, onNavigateToGolfActivityDetailsScreen, actions)
            is ActivityDataInProgressSimTournament -> InProgressScorecardCard(activity.activityInfo, activity.deviceName, onNavigateToGolfActivityDetailsScreen, actions)
        }
    }
}

@Composable
private fun InProgressScorecardCard(
    scorecard: ActivityDataScorecard,
    deviceName: String?,
    onNavigateToGolfActivityDetailsScreen: (ActivityDataScorecard) -> Unit,
    actions: @Composable () -> Unit,
) {
    ActivityCard(
        activityType = scorecard.activityRoundType,
        activityDate = scorecard.startTimeText,
        primaryText = scorecard.courseName,
        secondaryText = deviceName,
        onClick = { onNavigateToGolfActivityDetailsScreen(scorecard) },
        footerContent = actions
    )
}

/**
 * An upcoming activity: swiping it away declines it ([onSwipeToDelete]); a tournament's card opens
 * its upcoming tournament page and its start button starts it ([onLaunchActivity]). Kinds other
 * than tournaments draw nothing, as the completed cards do for their unknown kinds.
 */
@Composable
fun UpcomingActivityCard(
    activity: ActivityData,
    onSwipeToDelete: (ActivityData) -> Unit,
    onLaunchActivity: (ActivityData) -> Unit,
    onNavigateToUpcomingTournamentPage: (ActivityDataTournament) -> Unit,
) {
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = {
            // The card slides back; it goes when the confirmed decline takes it off the list.
            if (it == SwipeToDismissBoxValue.EndToStart) onSwipeToDelete(activity)
            false
        }
    )
    when (activity) {
        is ActivityDataTournament -> {
            ActivityCardSwipeToDismissBox(dismissState = dismissState) {
                ActivityCard(
                    modifier = Modifier.padding(bottom = DefaultDimensions.spacing.large),
                    activityType = ActivityRoundType.GOLF_TOURNAMENT,
                    activityDate = activity.startTimeText,
                    primaryText = activity.name,
                    secondaryText = activity.courseName,
                    tertiaryText = activity.secondaryCourseName,
                    onClick = { onNavigateToUpcomingTournamentPage(activity) },
                    footerContent = {
                        Button.Primary(
                            text = stringResource(R.string.lbl_start),
                            modifier = Modifier.padding(top = DefaultDimensions.spacing.medium),
                            onClick = { onLaunchActivity(activity) }
                        )
                    }
                )
            }
        }
        else -> {}
    }
}
