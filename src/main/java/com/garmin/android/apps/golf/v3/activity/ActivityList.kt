/*
 * Renders the golf activity feed in Compose: a pull-to-refresh list of notification cards followed
 * by in-progress, upcoming and completed sections, or an empty state when there is nothing to show
 * and no filter is active. ActivityList receives ready-made ActivityScreenData and reports every
 * user action through callbacks. The card composables map scorecard and practice data onto a
 * shared ActivityCard. Paging works by recording, in a side effect, how many items of each section
 * were composed, then calling onLoadNextPage once that total reaches the loaded count. The delete,
 * permission and passcode dialogs are driven by local state that callbacks set and clear, so each
 * dialog shows while its state is non-null or true.
 */
package com.garmin.android.apps.golf.v3.activity

import android.net.ConnectivityManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.navigation.NavController
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager
import com.garmin.android.apps.golf.ui.activities.settings.DevicePasscodeActivity
import com.garmin.android.device.passcode.data.DevicePasscodeSource
import com.garmin.android.device.passcode.presentation.model.DevicePasscodeFlow
import com.garmin.android.apps.golf.enums.SolriNoDataSource
import com.garmin.android.apps.golf.enums.SensitivePermissionsType
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.v3.activity.data.ActivityData
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataTournament
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataScorecard
import com.garmin.android.apps.golf.v3.activity.data.toLaunchData
import com.garmin.android.apps.golf.v3.activity.enums.PullRefreshState
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo
import com.garmin.android.apps.golf.v3.activity.data.ActivityScreenData
import com.garmin.android.apps.golf.v3.activity.data.HoleStrokePar
import com.garmin.android.apps.golf.v3.activity.data.MultiPlayerViewData
import com.garmin.android.apps.golf.v3.activity.data.Notification
import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoChips
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType
import com.garmin.android.apps.golf.v3.activity.tournament.MultiPlayerView
import com.garmin.android.apps.golf.v3.startActivity.ResumeActivityBottomSheet
import com.garmin.android.apps.golf.v3.ui.permission.SensitivePermissionDialog
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.wifiOff
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.patterns.emptyStateWithShield
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * Wraps a card in a swipe box that allows only the end-to-start direction. The background is empty
 * and onDismiss does nothing, so any effect of a swipe comes from the confirmValueChange callback
 * the caller builds into dismissState.
 */
@Composable
fun ActivityCardSwipeToDismissBox(dismissState: SwipeToDismissBoxState, content: @Composable RowScope.() -> Unit) {
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {  },
        enableDismissFromStartToEnd = false,
        enableDismissFromEndToStart = true,
        onDismiss = {  }
    ) {
        content()
    }
}

/**
 * Builds a round card in two steps. First it picks the title and the two smaller text lines from
 * the round type. Then it picks the score component from the scoreType string. Under the card it
 * adds the stroke bar, the multiplayer view and any extra content, in that order.
 */
@Composable
fun ActivityContentAboveAndIncludeRoundStrokeBar(
    modifier: Modifier = Modifier,
    activityRoundType: ActivityRoundType,
    showScore: Boolean,
    scoreType: String,
    courseName: String,
    secondaryCourseName: String?,
    tournamentName: String?,
    startTimeText: String,
    score: Int,
    thruValue: Int,
    strokes: Int,
    handicapScore: Int?,
    holeStrokePars: List<HoleStrokePar>,
    multiPlayerData: List<MultiPlayerViewData>?,
    numWinners: Int,
    numParticipants: Int,
    useStrokeCounting: Boolean,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    // These defaults cover the else branch. warningBody starts as secondaryCourseName because the
    // manual branch needs it, and the tournament branches leave it untouched, so their tertiary
    // line is still the secondary course name.
    var title: String = ""
    var warningTitle: String? = ""
    var warningBody: String? = secondaryCourseName
    when (activityRoundType) {
        ActivityRoundType.MANUAL, ActivityRoundType.UPCOMING_MANUAL -> {
            // Friendly round type with host course name as title
            title = courseName

            // The friendly name is derived from scoreType. For example, with secondaryCourseName
            // "North", warningTitle becomes "North" and warningBody becomes the friendly name.
            // With secondaryCourseName null, the friendly name moves up to warningTitle and
            // warningBody becomes null.
            val friendlyRoundType = GolfUtility.getRoundTypeString(LocalContext.current, scoreType)

            // Show type name if no host course
            warningTitle = if (warningBody == null) friendlyRoundType else warningBody

            // Suppress if would be a dupe
            warningBody = if (warningTitle == friendlyRoundType) null else friendlyRoundType
        }
        ActivityRoundType.TOURNAMENT -> {
            // A tournament without a name gets an empty title rather than null, because title is
            // non-nullable.
            title = tournamentName ?: ""
            warningTitle = courseName
        }
        ActivityRoundType.UPCOMING_TOURNAMENT -> {
            title =  stringResource(R.string.golf_lbl_weekly_tournament_title)
            warningTitle = courseName
        }
        else -> {
            // Other round types keep the empty title and clear both smaller lines, so the card
            // shows only its date and type.
            warningTitle = null
            warningBody = null
        }
    }
    // The named content lambda fills the card's score slot, and the trailing lambda holds the
    // block drawn under the card text.
    ActivityCard(
        modifier = modifier,
        activityType = activityRoundType,
        activityDate = startTimeText,
        primaryText = title,
        secondaryText = warningTitle,
        tertiaryText = warningBody,
        onClick = onClick,
        content = {
            when (scoreType) {
                "match_play" -> {
                    // A match-play round gets a score component only when stroke counting is on.
                    // Any scoreType string not listed in this when leaves the score slot empty.
                    if (useStrokeCounting) {
                        ActivityScoreComponent.StrokePlayScore(
                            showThru = showScore,
                            value = score,
                            score = thruValue,
                            thruValue = handicapScore
                        )
                    }
                }
                "stroke_play", "scramble" -> {
                    ActivityScoreComponent.StrokePlayScore(
                        showThru = showScore,
                        value = score,
                        score = thruValue,
                        thruValue = handicapScore
                    )
                }
                "stableford" -> {
                    // The strokes argument is typeScore when the caller is CompletedActivityCard,
                    // so this shows the type-specific score next to thruValue.
                    ActivityScoreComponent.StablefordScore(showScore, strokes, thruValue)
                }
                "skins_game" -> {
                    ActivityScoreComponent.SkinsScore(
                        showThru = showScore,
                        value = strokes,
                        thruValue = thruValue
                    )
                }
            }
        }
    ) {
        // The hole-by-hole stroke bar is drawn only when two conditions hold: the round is not a
        // skins game, and stroke counting is on.
        if (scoreType != "skins_game") {
            if (useStrokeCounting) {
                RoundStrokeBar(
                    strokeParList = holeStrokePars,
                    modifier = Modifier.padding(top = DefaultDimensions.spacing.large)
                )
            }
        }
        // A null list and an empty list both skip the multiplayer view.
        if (!multiPlayerData.isNullOrEmpty()) {
            MultiPlayerView(
                Modifier.padding(top = DefaultDimensions.spacing.large),
                multiPlayerData,
                numWinners,
                numParticipants
            )
        }
        // The spacer is added only when extra content follows, so cards without content get no
        // trailing gap.
        if (content != null) {
            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.large))
        }
        content?.invoke()
    }
}

/**
 * Builds a practice-session card. The title comes from the practice type, and an unknown type
 * gives an empty title. Only driving-range sessions get a secondary line, which comes from the
 * data source matched to the start time.
 */
@Composable
fun ActivitySolriNoCardContent(
    modifier: Modifier = Modifier,
    startTime: Long,
    startTimeText: String,
    numShots: Int? = null,
    numVideo: Int? = null,
    numClubs: Int? = null,
    practiceType: String,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit) {

    val title = when (practiceType) {
        "DRIVING_RANGE" -> stringResource(R.string.golf_lbl_driving_range_title)
        "PUTTING" -> stringResource(R.string.golf_title_putting)
        "CLUB_EVALUATION" -> stringResource(R.string.golf_lbl_bag_mapping_title)
        else -> ""
    }
    val warningTitle = if (practiceType == "DRIVING_RANGE") {
        // The data source is chosen from the start time in epoch milliseconds, and its titleResId
        // supplies the secondary text.
        val dataSource: SolriNoDataSource = SolriNoDataSource.fromActivityStartTime(startTime)
        stringResource(dataSource.titleResId)
    } else {
        null
    }

    ActivityCard(
        modifier = modifier,
        activityType = ActivityRoundType.DRIVING_RANGE,
        activityDate = startTimeText,
        primaryText = title,
        secondaryText = warningTitle,
        onClick = onClick
    ) {
        // The chips need all three counts. If any one of them is null, no chips are drawn at all.
        if (numShots != null && numVideo != null && numClubs != null) {
            SolriNoChips(
                modifier = Modifier.padding(top = DefaultDimensions.spacing.large),
                practiceType = practiceType,
                shotCount = numShots,
                videoCount = numVideo,
                clubCount = numClubs
            )
        }
        content?.invoke()
    }
}

@Composable
fun ActivityHeader(text: String) {
    Text(
        modifier = Modifier.padding(start = DefaultDimensions.spacing.medium),
        text = text,
        style = DefaultType.titleMedium.withPrimaryColor()
    )
    Spacer(modifier = Modifier.height(DefaultDimensions.spacing.medium))
}

/**
 * Lays out the whole activity screen from screenData and owns only UI state: scroll position,
 * paging counters, the last filter seen, and the visibility of dialogs and the bottom sheet. Data
 * changes such as deleting, declining or loading more are handed to the callbacks, and the caller
 * then supplies new screenData.
 */
@Composable
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
fun ActivityList(
    navController: NavController,
    modifier: Modifier,
    screenData: ActivityScreenData,
    isFilteringActivity: MutableState<Boolean>,
    onLoadNextPage: () -> Unit,
    onPullToRefresh: () -> Unit,
    onNavigateToGolfActivityDetailsScreen: (ActivityLaunchData) -> Unit,
    onNavigateToSolriNoDetailsScreen: (ActivityDataPractice) -> Unit,
    onNavigateToUpcomingTournamentPage: (ActivityDataTournament) -> Unit,
    onDismissNotification: (Notification) -> Unit,
    onPermissionNearbyDeviceNotificationChangeState: (Boolean) -> Unit,
    onStartActivity: (ActivityData) -> Unit,
    onDeclineActivity: (ActivityData) -> Unit,
    onResumeActivity: (ActivityResumeInfo) -> Unit,
    onSaveActivity: (ActivityResumeInfo) -> Unit,
    onEndActivity: (ActivityResumeInfo) -> Unit,
    onDeleteActiveActivity: (ActivityResumeInfo) -> Unit,
    onDeleteCompletedActivity: (ActivityData) -> Unit,
    onRenewSubscription: () -> Unit
) {
    val context = LocalContext.current

    // sortedWith returns a new sorted list on each recomposition and leaves
    // screenData.notifications in its given order.
    val notifications = screenData.notifications.sortedWith(Notification.SortComparator())
    val upcomingActivities = screenData.upcomingActivities
    val completedActivities = screenData.completedActivities
    val inProgressActivities = screenData.inProgressActivities
    // While a filter is active, the screen never counts as empty. A filter that matches nothing
    // therefore shows the feed with only its notifications, not the empty-state graphic.
    val isEmpty = inProgressActivities.isEmpty() && upcomingActivities.isEmpty() && completedActivities.isEmpty() && !isFilteringActivity.value

    // Plain remember keeps these two values only for the life of the composition. The saveable
    // counters and dialog flags below survive activity recreation.
    var displayResumeActivityInfo by remember { mutableStateOf<ActivityResumeInfo?>(null) }
    var displayActivityDeleteDialog by remember { mutableStateOf<ActivityData?>(null) }

    // These counters hold the number of items of each section that the feed last composed. The
    // SideEffect inside the feed item writes them.
    val inProgressLoadTriggerIndex = rememberSaveable { mutableIntStateOf(0) }
    val upcomingLoadTriggerIndex = rememberSaveable { mutableIntStateOf(0) }
    val completedLoadTriggerIndex = rememberSaveable { mutableIntStateOf(0) }

    // The effect restarts only when the sum changes. For example, with 2 in-progress, 1 upcoming
    // and 12 completed loaded, the feed writes 15, the effect restarts, 15 >= 15 holds, and the
    // next page is requested. If that page adds nothing, the sum stays 15 and no further request
    // is made. On a fresh screen with empty lists, the check is 0 >= 0, so a load is requested
    // immediately.
    val corralSize = inProgressLoadTriggerIndex.intValue + upcomingLoadTriggerIndex.intValue + completedLoadTriggerIndex.intValue
    LaunchedEffect(corralSize) {
        // Request more activities once everything loaded so far is displayed
        if (corralSize >= inProgressActivities.size + upcomingActivities.size + completedActivities.size)
            onLoadNextPage()
    }

    // The LazyColumn and both scroll-to-top effects below share this list state.
    val listState = rememberLazyListState()
    val snackbarHostState = remember { SnackbarHostState() }

    // Scroll back to the top whenever the filter changes
    val isNewFilter = rememberSaveable { mutableStateOf(screenData.currentFilter) }
    // On a filter change from A to B, the values differ, so the effect enters composition. It
    // scrolls to the top and stores B. The next recomposition finds them equal and drops the
    // effect.
    if (isNewFilter.value != screenData.currentFilter) {
        LaunchedEffect(Unit) {
            listState.scrollToItem(0)
            isNewFilter.value = screenData.currentFilter
        }
    }

    // The BLUETOOTH_CONNECT and BLUETOOTH_SCAN runtime permissions exist only from Android 12 (API
    // 31, S). On older versions permissionsState is null, so no permission warning or request is
    // possible.
    val permissionsState: MultiplePermissionsState? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            rememberMultiplePermissionsState(
                listOf("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN")
            )
        } else {
            null
        }

    // Set by the notification card's callback and cleared by either button of the permission
    // dialog.
    var showNearbyDevicePermissionDialog by rememberSaveable { mutableStateOf<Boolean>(false) }

    //Passcode dialog show values
    var resetPasscode by rememberSaveable { mutableStateOf<DevicePasscodeStatusManager.DeviceIncorrectPasscode?>(null) }
    var resetPasscodeWarning by rememberSaveable { mutableStateOf<DevicePasscodeStatusManager.DeviceIncorrectPasscode?>(null) }
    var showPasscodeSetupAlert by rememberSaveable { mutableStateOf<Boolean>(false) }
    // Set to true just before the change-passcode screen is launched, and set back to false when
    // that screen returns.
    var isEnterPasscodeRequested by rememberSaveable { mutableStateOf<Boolean>(false) }

    //Passcode dialog launcher
    val wifiSettingsResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { isEnterPasscodeRequested = false }
    )

    // The warning shows only when two conditions hold: at least one device is registered, and at
    // least one of the two Bluetooth permissions is missing.
    val hasNearbyDevicePermissionsWarning = if (permissionsState != null) {
        screenData.hasDevicesRegistered && !permissionsState.allPermissionsGranted
    } else {
        false
    }
    // Keyed on both values, so the effect reruns when the warning changes or when the number of
    // notifications changes. It scrolls only when there are notifications to show.
    LaunchedEffect(hasNearbyDevicePermissionsWarning, notifications.size) {
        // Bring the notifications into view so the permission warning is visible
        if (hasNearbyDevicePermissionsWarning && notifications.isNotEmpty()) listState.scrollToItem(0)
    }

    // The Scaffold's inner padding is applied to the list, so the snackbar area does not cover the
    // content.
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        LazyColumn(
            modifier = modifier
                    .padding(innerPadding)
                    .pullToRefresh(
                        state = rememberPullToRefreshState(),
                        isRefreshing = screenData.pullRefreshingState == PullRefreshState.REFRESHING,
                        onRefresh = onPullToRefresh
                    ),
            state = listState,
            userScrollEnabled = (isEmpty).not()
        ) {
            // The empty state is a single item sized to the list's viewport. User scrolling is off
            // in that case, so it stays fixed.
            if (isEmpty) {
                item(key = "empty-state") {
                    // Connectivity is read once during this item's composition. A null manager or
                    // no active network both select the offline message.
                    val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
                    EmptyState(
                        modifier = Modifier.fillParentMaxSize(),
                        enabled = isEmpty,
                        connected = connectivityManager?.activeNetwork != null
                    )
                }
            } else {
                // The whole feed is one lazy item, so every card is composed together. That is why
                // the counters written below equal the full loaded list sizes and not just the
                // visible rows.
                item(key = "activity-feed") {
                    // Record how many activities of each section are displayed
                    SideEffect {
                        inProgressLoadTriggerIndex.intValue = inProgressActivities.size
                        upcomingLoadTriggerIndex.intValue = upcomingActivities.size
                        completedLoadTriggerIndex.intValue = completedActivities.size
                    }
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Each notification card can open the passcode dialog or the permission
                        // dialog by setting the local state variables. Dismissals go straight to
                        // onDismissNotification.
                        notifications.forEach { notification ->
                            ActivityNotificationCard(
                                notification = notification,
                                navController = navController,
                                context = context,
                                onNotificationDeleted = { notification -> onDismissNotification(notification) },
                                onShowManagePasscode = { resetPasscode = it },
                                hasNearbyDevicePermissionsWarning = hasNearbyDevicePermissionsWarning,
                                hasDisconnectedDevice = screenData.hasDisconnectedDevice,
                                onRenewSubscription = { onRenewSubscription() },
                                onNearbyDevicePermissionShow = { showNearbyDevicePermissionDialog = it }
                            )
                        }

                        inProgressActivities.let { inProgressActivities ->
                            if (inProgressActivities.isNotEmpty()) {
                                ActivityHeader(stringResource(R.string.in_progress_label))
                                // Ending and resuming use the activity's resumeInfo.
                                // onShowResumeSheet stores the info, which opens the bottom sheet
                                // at the end. Scorecards are converted with toLaunchData before
                                // navigation, and practice data is passed through unchanged.
                                inProgressActivities.forEach { activity ->
                                    InProgressActivityCard(
                                        activity = activity,
                                        onEndActivity = { onEndActivity(activity.resumeInfo) },
                                        onResumeActivity = { onResumeActivity(activity.resumeInfo) },
                                        onShowResumeSheet = { displayResumeActivityInfo = it },
                                        onNavigateToGolfActivityDetailsScreen = { scorecard ->
                                            onNavigateToGolfActivityDetailsScreen(
                                                scorecard.toLaunchData()
                                            )
                                        },
                                        onNavigateToSolriNoDetailsScreen = { practice ->
                                            onNavigateToSolriNoDetailsScreen(
                                                practice
                                            )
                                        }
                                    )

                                }
                            }
                        }

                        upcomingActivities.let { upcomingActivities ->
                            if (upcomingActivities.isNotEmpty()) {
                                ActivityHeader(stringResource(R.string.up_next_label))
                                // Here a swipe on an upcoming card calls onDeclineActivity
                                // directly. Unlike completed cards, no dialog is shown in this
                                // composable.
                                upcomingActivities.forEach { activity ->
                                    UpcomingActivityCard(
                                        activity = activity,
                                        onSwipeToDelete = { onDeclineActivity(it) },
                                        onLaunchActivity = { onStartActivity(it) },
                                        onNavigateToUpcomingTournamentPage = {
                                            onNavigateToUpcomingTournamentPage(it)
                                        }
                                    )
                                }
                            }
                        }

                        if (completedActivities.isNotEmpty()) {
                            ActivityHeader(stringResource(R.string.completed_label))
                            // A swipe on a completed card only stores the activity to open the
                            // delete dialog. Nothing is deleted until that dialog is confirmed.
                            completedActivities.forEach { activity ->
                                CompletedActivityCard(
                                    activity = activity,
                                    onSwipeToDelete = { displayActivityDeleteDialog = activity },
                                    // A completed card opens the activity's details, as the badge
                                    // page's completed cards do.
                                    onLaunchActivity = { onNavigateToGolfActivityDetailsScreen(it) },
                                    onNavigateToDrivingReportDetail = { practice ->
                                        when (practice.type) {
                                            "DRIVING_RANGE" -> {
                                                // The three practice types all open the same details
                                                // screen. A type missing from this when falls
                                                // through and opens nothing.
                                                onNavigateToSolriNoDetailsScreen(practice)
                                            }

                                            // A practice session has no scorecard: its details are the
                                            // simulator details screen, which titles both types.
                                            "PUTTING" -> {
                                                onNavigateToSolriNoDetailsScreen(practice)
                                            }

                                            "CLUB_EVALUATION" -> {
                                                onNavigateToSolriNoDetailsScreen(practice)
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // The positive button requests both Bluetooth permissions when permissionsState exists. Below
    // API 31 the button only closes the dialog.
    if (showNearbyDevicePermissionDialog) {

        SensitivePermissionDialog(SensitivePermissionsType.NEARBY_DEVICES,
            onPositiveActionClick = {
                permissionsState?.launchMultiplePermissionRequest()
                showNearbyDevicePermissionDialog = false
            }, onNegativeActionClick = {showNearbyDevicePermissionDialog = false})
    }

    // The dialog stays up while a completed activity is stored. Confirm passes the stored activity
    // to onDeleteCompletedActivity and clears it. Dismiss clears it without deleting anything.
    if (displayActivityDeleteDialog != null) {
        Dialog.simpleAlertDialog(
            false,
            stringResource(R.string.golf_delete_activity_title),
            stringResource(R.string.golf_delete_activity_message),
            null,
            stringResource(R.string.lbl_delete),
            false,
            false,
            onConfirm = {
                displayActivityDeleteDialog?.let {
                    onDeleteCompletedActivity(it)
                    displayActivityDeleteDialog = null
                }
            },
            stringResource(R.string.lbl_cancel),
            onDismiss = { displayActivityDeleteDialog = null },
        )
    }

    //Show reset passcode dialog triggered by the Notification card.
    resetPasscode.let {
        // The message depends on whether the device's wallet is enabled. The first action clears
        // this dialog and opens the change-passcode flow for the device's unit id from device
        // settings. The second action hands the same value to the reset warning.
        if (it != null) {
            Dialog.stackedAlertDialog(
                false,
                stringResource(R.string.manage_passcode),
                if (it.isWalletEnabled)
                    stringResource(R.string.you_can_change_your_passcode_remove_garmin_pay)
                else
                    stringResource(R.string.you_can_change_your_passcode_or_reset),
                stringResource(R.string.change_passcode),
                stringResource(R.string.reset_passcode),
                null,
                false,
                onAction1 = {
                    resetPasscode = null
                    isEnterPasscodeRequested = true
                    wifiSettingsResultLauncher.launch(
                        DevicePasscodeActivity.createIntent(
                            context, it.deviceUnitId, DevicePasscodeFlow.CHANGE_PASSCODE, DevicePasscodeSource.DEVICE_SETTINGS
                        )
                    )
                },
                onAction2 = {
                    resetPasscodeWarning = it //trigger the "are you sure" dialog
                    resetPasscode = null
                },
                null,
                onDismiss = { resetPasscode = null }
            )
        }
    }

    //Show "Are you Sure you want to reset passcode" dialog.
    resetPasscodeWarning?.let {
        // The message checks three cases in order. If reset is unsupported, the on-device message
        // wins even when the wallet is also enabled. Otherwise an enabled wallet gets the wallet
        // message, and anything else gets the plain confirmation. Confirming does not reset
        // anything here; it only opens the passcode-setup reminder.
        Dialog.simpleAlertDialog(
            false,
            stringResource(R.string.reset_passcode),
            when {
                !it.isResetSupported -> stringResource(R.string.are_you_sure_you_want_to_reset_on_your_device)
                it.isWalletEnabled -> stringResource(R.string.resetting_your_passcode_will_remove_garmin_pay)
                else -> stringResource(R.string.are_you_sure_you_want_to_reset_passcode)
            },
            null,
            stringResource(R.string.reset),
            false,
            false,
            onConfirm = {
                resetPasscodeWarning = null
                showPasscodeSetupAlert = true
            },
            stringResource(R.string.cancel),
            onDismiss = { resetPasscodeWarning = null })
    }

    //Remind them if they select reset and they have no passcode on their device.
    if (showPasscodeSetupAlert)
        // Both the OK button and dismissing the dialog just hide the reminder.
        Dialog.simpleAlertDialog(
            false,
            stringResource(R.string.create_passcode_on_device),
            stringResource(R.string.use_your_garmin_device_to_set_a_passcode),
            null,
            stringResource(R.string.ok),
            false,
            false,
            onConfirm = { showPasscodeSetupAlert = false },
            null,
            onDismiss = { showPasscodeSetupAlert = false })

    // The sheet is composed on every pass, even when displayResumeActivityInfo is null. Its first
    // callback clears the stored info. Resume, save and delete go straight to the caller's
    // callbacks.
    ResumeActivityBottomSheet(
        displayResumeActivityInfo,
        { displayResumeActivityInfo = null },
        onResumeActivity,
        onSaveActivity,
        onDeleteActiveActivity
    )
}

@Composable
fun CompletedActivityCard(
    activity: ActivityData,
    onSwipeToDelete: (ActivityData) -> Unit,
    onLaunchActivity: (ActivityLaunchData) -> Unit,
    onNavigateToDrivingReportDetail: ((ActivityDataPractice) -> Unit)? = null,
) {
    // The callback rejects the dismissed value, so the card settles back. For completed cards a
    // swipe only opens the delete dialog, and deletion waits for that dialog's confirm.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = {
            if (it == SwipeToDismissBoxValue.EndToStart) onSwipeToDelete(activity)
            it != SwipeToDismissBoxValue.EndToStart
        }
    )

    when(activity) {
        is ActivityDataScorecard -> {

            ActivityCardSwipeToDismissBox(dismissState = dismissState) {
                // Completed rounds never show the thru value, and they pass no handicap score. For
                // stroke play, the card therefore shows strokes as the value and
                // scoreWithoutHandicap as the score. For stableford, it shows typeScore and
                // scoreWithoutHandicap.
                ActivityContentAboveAndIncludeRoundStrokeBar(
                    activityRoundType = activity.activityRoundType,
                    scoreType = activity.scoreType,
                    courseName = activity.courseName,
                    secondaryCourseName = activity.secondaryCourseName,
                    tournamentName = activity.tournamentName,
                    startTimeText = activity.startTimeText,
                    score = activity.strokes,
                    thruValue = activity.scoreWithoutHandicap,
                    strokes = activity.typeScore,
                    handicapScore = null,
                    holeStrokePars = activity.holeStrokePars,
                    multiPlayerData = activity.multiPlayerData,
                    numWinners = activity.totalNumWinners,
                    numParticipants = activity.totalNumParticipants,
                    useStrokeCounting = activity.useStrokeCounting,
                    showScore = false,
                    onClick = {
                        onLaunchActivity(activity.toLaunchData())
                    }
                )
            }
        }
        is ActivityDataPractice -> {
            ActivityCardSwipeToDismissBox(dismissState = dismissState) {
                // The start time is passed in milliseconds for the data-source lookup. When
                // onNavigateToDrivingReportDetail is null, a tap does nothing.
                ActivitySolriNoCardContent(
                    startTime = activity.startTime.millis,
                    startTimeText = activity.startTimeText,
                    numShots = activity.numShots,
                    numVideo = activity.numVideo,
                    numClubs = activity.numClubs,
                    practiceType = activity.type,
                    onClick = {
                    onNavigateToDrivingReportDetail?.invoke(activity)
                })
            }
        }
        else -> {}
    }
}

@Composable
fun EmptyState(modifier: Modifier, enabled: Boolean, connected: Boolean) {
    Box(
        modifier = modifier
                .conditional(enabled) { fillMaxSize() }
                .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        if (connected) {
            emptyStateWithShield(
                vector = ImageVector.vectorResource(R.drawable.activity),
                title = stringResource(R.string.golf_activity_empty_title),
                message = stringResource(R.string.golf_activity_empty_caption)
            )
        } else {
            emptyStateWithShield(
                vector = GdsIcons.wifiOff,
                title = stringResource(R.string.common_network_reachability_error),
                message = stringResource(R.string.golf_lbl_activity_list_no_internet)
            )
        }
    }
}
