/*
 * Renders the golf activity feed inside a Scaffold and turns its user requests into confirmation
 * dialogs, navigation and subscription prompts. ActivityList callbacks for declining or ending an
 * activity do not act directly. They store the chosen item in saveable state, and the dialogs
 * further down read that state, call the caller's callback and then clear it. Subscription prompts
 * are driven by the caller-owned subscriptionAction state and by the local
 * showSubscriptionManagement flag. A snackbar host state is shared between the Scaffold and the
 * feedback snackbar.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.util.pushnotifications.SubscriptionNotificationHandler.ClickAction
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.data.ActivityData
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataScorecard
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataTournament
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo
import com.garmin.android.apps.golf.v3.activity.data.ActivityScreenData
import com.garmin.android.apps.golf.v3.activity.data.Notification
import com.garmin.android.apps.golf.v3.activity.enums.PageLoadingState
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackReminderDialog
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.ShowFeedbackSnackbar
import com.garmin.android.apps.golf.v3.subscription.SubscriptionManagementLauncher
import com.garmin.android.apps.golf.v3.subscription.SubscriptionManagementViewModel
import com.garmin.android.apps.golf.v3.ui.common.GolfSnackbarHost
import com.garmin.android.apps.golf.v3.ui.dialog.DeleteActivityConfirmationDialog
import com.garmin.android.apps.golf.v3.ui.dialog.EndActivityDialog
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.ui.Dialog as UiDialog
import com.garmin.android.apps.ui.patterns.dialogs.Dialog
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * Holds no activity data of its own. Everything arrives through screenData and the flags, and
 * every change is reported back through the lambdas. The caller also shares subscriptionAction and
 * may set it at any time to open a subscription prompt here.
 */
@Composable
fun ActivityScreen(
    navController: NavController,
    screenData: ActivityScreenData,
    showErrorDialog: Boolean,
    isLoading: Boolean,
    onDismissErrorDialog: () -> Unit,
    onLoadNextPage: () -> Unit,
    onPullToRefresh: () -> Unit,
    onNavigateToGolfActivityDetailsScreen: (ActivityLaunchData) -> Unit,
    onNavigateToSolriNoDetailsScreen: (ActivityDataPractice) -> Unit,
    onNavigateToUpcomingTournamentPage: (ActivityDataTournament) -> Unit,
    onNavigateToSubscriptionFeedback: () -> Unit,
    onNavigateToNotificationSettings: () -> Unit,
    onDismissNotification: (Notification) -> Unit,
    onPermissionNearbyDeviceNotificationChangeState: (Boolean) -> Unit,
    onStartActivity: (ActivityData) -> Unit,
    onDeclineActivity: (ActivityData) -> Unit,
    onResumeActivity: (ActivityResumeInfo) -> Unit,
    onSaveActivity: (ActivityResumeInfo) -> Unit,
    onDeleteActiveActivity: (ActivityResumeInfo) -> Unit,
    onDeleteCompletedActivity: (ActivityData) -> Unit,
    subscriptionAction: MutableState<ClickAction?>,
    model: SubscriptionManagementViewModel = viewModel()
) {
    // Chooses the step of the end-activity flow. While false, EndActivityDialog is shown; once
    // true, the delete confirmation is shown for the same item. It is saveable so the step
    // survives recreation, and it is reset to false after a delete or a cancel.
    val resumeDismissed = rememberSaveable { mutableStateOf(false) }

    // Set to true by the LAUNCH_MANAGEMENT action and set to false when ActivityList reports a
    // renewal. It uses plain remember, so it is not kept across activity recreation.
    val showSubscriptionManagement = remember { mutableStateOf(false) }

    val viewModel: ProfileScreenViewModel = viewModel()
    // Keyed on the ViewModel instance, so club refresh runs when this enters composition or gets a
    // new ViewModel, not on every recomposition.
    LaunchedEffect(viewModel) { viewModel.refreshPlayerClubs() }

    if (showErrorDialog) GolfGeneralErrorDialog(onDismiss = onDismissErrorDialog)

    // Follow a destination handed over in the launching intent, then consume it
    val intent = LocalActivity.current.intent
    // Keyed on the intent object, so it reruns only when the activity's intent changes or the
    // screen re-enters composition. Removing the extra keeps a rerun on the same intent from
    // navigating a second time.
    LaunchedEffect(intent) {
        intent?.getStringExtra("NAVIGATION_DESTINATION")?.let { destination ->
            navController.navigate(destination)
            intent.removeExtra("NAVIGATION_DESTINATION")
        }
    }

    // Shared by the Scaffold's snackbar host and ShowFeedbackSnackbar, so feedback messages appear
    // in this screen's host.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    Scaffold(
        snackbarHost = { GolfSnackbarHost(snackbarHostState) },
        content = { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ScorecardShotsMapCallbacks.getSecondaryTextColor(Gds.colors))
            ) {
                // A non-null value means a decline confirmation is pending for that item, and null
                // means no dialog.
                val activityToDecline = rememberSaveable { mutableStateOf<ActivityData?>(null) }
                val activeActivityToDelete = rememberSaveable { mutableStateOf<ActivityResumeInfo?>(null) }
                val isFilteredActivitiesLoading = rememberSaveable { mutableStateOf(false) }
                // Overwritten on every recomposition from pageLoadingState, so it always mirrors
                // whether filtering is in progress. It is handed to ActivityList as MutableState.
                isFilteredActivitiesLoading.value = screenData.pageLoadingState == PageLoadingState.FilteringActivities
                val activityListModifier = Modifier.padding(horizontal = DefaultDimensions.spacing.large)
                ActivityList(
                    navController,
                    activityListModifier,
                    screenData,
                    isFilteredActivitiesLoading,
                    onLoadNextPage,
                    onPullToRefresh,
                    onNavigateToGolfActivityDetailsScreen,
                    onNavigateToSolriNoDetailsScreen,
                    onNavigateToUpcomingTournamentPage,
                    onDismissNotification,
                    onPermissionNearbyDeviceNotificationChangeState,
                    onStartActivity,
                    onDeclineActivity = { activityToDecline.value = it },
                    onResumeActivity,
                    onSaveActivity,
                    onEndActivity = { activeActivityToDelete.value = it },
                    onDeleteActiveActivity,
                    onDeleteCompletedActivity,
                    onRenewSubscription = { showSubscriptionManagement.value = false }
                )
                // The full-screen scrim loader takes precedence, so at most one indicator shows,
                // and the filter loader appears only when isLoading is false.
                if (isLoading) GolfLoadingIndicator(showScrim = true)
                else if (isFilteredActivitiesLoading.value) GolfLoadingIndicator()
                activityToDecline.value?.run {
                    // Only tournaments get a confirmation. The message differs when the user owns
                    // the tournament, and only Yes forwards the decline to the caller.
                    when (this) {
                        is ActivityDataPractice, is ActivityDataScorecard -> Unit

                        is ActivityDataTournament -> UiDialog.simpleAlertDialog(
                            title = stringResource(R.string.golf_decline_event_title),
                            message = stringResource(if (this.isTournamentOwner) R.string.golf_decline_event_as_creator_message else R.string.golf_decline_event_message),
                            confirmButtonText = stringResource(R.string.lbl_yes),
                            onConfirm = {
                                onDeclineActivity.invoke(this)
                                activityToDecline.value = null
                            },
                            cancelText = stringResource(R.string.lbl_cancel),
                            onDismiss = { activityToDecline.value = null }
                        )
                    }
                }
                // The end request is a two-step flow over the same ActivityResumeInfo. The first
                // dialog can save and close, advance to the delete step, or close.
                activeActivityToDelete.value?.run {
                    when {
                        !resumeDismissed.value ->
                            EndActivityDialog(
                                this,
                                {
                                    // Saving forwards to the caller and closes the flow, leaving
                                    // resumeDismissed at false.
                                    onSaveActivity.invoke(this)
                                    activeActivityToDelete.value = null
                                },
                                { resumeDismissed.value = true },
                                { activeActivityToDelete.value = null }
                            )

                        else ->
                            DeleteActivityConfirmationDialog(
                                this,
                                {
                                    // After deleting, both states are cleared so the next end
                                    // request starts again at EndActivityDialog.
                                    onDeleteActiveActivity.invoke(this)
                                    activeActivityToDelete.value = null
                                    resumeDismissed.value = false
                                },
                                {
                                    // Cancelling the delete also resets the step. Otherwise the
                                    // next end request would skip straight to delete confirmation.
                                    activeActivityToDelete.value = null
                                    resumeDismissed.value = false
                                }
                            )
                    }
                }
            }
        }
    )

    // Collects the global subscription status. The management launcher is composed only while the
    // status is an ActiveSubscription, so a LAUNCH_MANAGEMENT request has no visible effect
    // otherwise.
    val subscriptionStatus by SubscriptionProvider.subscriptionStatus.collectAsState()
    (subscriptionStatus as? ActiveSubscription)?.run {
        SubscriptionManagementLauncher(showSubscriptionManagement, this, model)
    }

    FeedbackReminderDialog(onNavigateToSubscriptionFeedback)
    // The snackbar reads the current back stack entry's saved state and is skipped when there is
    // no entry.
    navController.currentBackStackEntry?.savedStateHandle?.run {
        ShowFeedbackSnackbar(this, scope, snackbarHostState)
    }

    // SHOW_READY_TO_USE leaves the action set, so the dialog stays until the dialog itself clears
    // it. LAUNCH_MANAGEMENT is turned into the local flag and cleared at once, so it acts only one
    // time.
    subscriptionAction.value?.run {
        when (this) {
            ClickAction.SHOW_READY_TO_USE ->
                SubscriptionReadyDialog(subscriptionAction, onNavigateToNotificationSettings)

            ClickAction.LAUNCH_MANAGEMENT -> {
                showSubscriptionManagement.value = true
                subscriptionAction.value = null
            }
        }
    }
}

/**
 * Both the close button and dismissal clear the shared action, which removes the dialog on the
 * next composition. Only the close button also navigates to notification settings. The message
 * string takes two formatted arguments, the profile label and the membership label.
 */
@Composable
fun SubscriptionReadyDialog(
    subscriptionReadyNotification: MutableState<ClickAction?>,
    onNavigateToNotificationSettings: () -> Unit
) = Dialog.renderTitledMessage(
    header = Dialog.HeaderIcon(
        R.drawable.icon_membership_vector,
        ColorFilter.tint(ScorecardShotsMapCallbacks.getOnSurfaceColor(Gds.colors))
    ),
    title = stringResource(R.string.golf_e6_connect_lbl_all_set),
    messageText = stringResource(
        R.string.enjoy_your_garmin_golf_membership,
        stringResource(R.string.lbl_profile),
        stringResource(R.string.golf_lbl_garmin_golf_membership)
    ),
    primaryText = stringResource(R.string.lbl_close),
    primaryAction = {
        subscriptionReadyNotification.value = null
        onNavigateToNotificationSettings.invoke()
    },
    onDismiss = { subscriptionReadyNotification.value = null }
)
