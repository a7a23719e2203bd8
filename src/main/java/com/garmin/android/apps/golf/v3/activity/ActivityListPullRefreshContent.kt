/*
 * Supplies the padded body of the activity list screen as a pull-to-refresh container. On each
 * call it derives the refreshing flag from the screen data and pads a full-size box with the
 * incoming padding. It then hands every list input through to ActivityListRefreshBoxContent, which
 * becomes the box's content. The state holders it receives are passed on as the same references,
 * so the inner list reads and writes the same state.
 */
package com.garmin.android.apps.golf.v3.activity

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager.DeviceIncorrectPasscode
import com.garmin.android.apps.golf.v3.activity.data.ActivityData
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgress
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataTournament
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo
import com.garmin.android.apps.golf.v3.activity.data.ActivityScreenData
import com.garmin.android.apps.golf.v3.activity.data.Notification
import com.garmin.android.apps.golf.v3.activity.enums.PullRefreshState

/**
 * Each field mirrors a parameter of ActivityListRefreshBoxContent except onRefresh, which only the
 * pull-to-refresh box uses.
 */
internal class ActivityListPullRefreshContent(
    val screenData: ActivityScreenData,
    val onRefresh: () -> Unit,
    val modifier: Modifier,
    val listState: LazyListState,
    val canRefresh: Boolean,
    val context: Context,
    val notifications: List<Notification>,
    val isSelectionMode: Boolean,
    val onNotificationClick: (Notification) -> Unit,
    val primaryPasscodeState: MutableState<DeviceIncorrectPasscode?>,
    val secondaryPasscodeState: MutableState<DeviceIncorrectPasscode?>,
    val navController: NavController,
    val onRetry: () -> Unit,
    val showDialogState: MutableState<Boolean>,
    val inProgressActivities: List<ActivityDataInProgress>,
    val selectedIndex: MutableIntState,
    val onResumeActivity: (ActivityResumeInfo) -> Unit,
    val onResumeInProgress: (ActivityResumeInfo) -> Unit,
    val onLaunchActivity: (ActivityLaunchData) -> Unit,
    val onPracticeSelected: (ActivityDataPractice) -> Unit,
    val activities: List<ActivityData>,
    val tournamentIndex: MutableIntState,
    val onTournamentSelected: (ActivityDataTournament) -> Unit,
    val onActivityClick: (ActivityData) -> Unit,
    val onActivityDelete: (ActivityData) -> Unit,
    val pendingActivities: List<ActivityData>,
    val pendingIndex: MutableIntState,
    val resumeInfoState: MutableState<ActivityResumeInfo?>,
    val selectedActivityState: MutableState<ActivityData?>,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When the caller's two low bits are clear, the composer compares paddingValues by
        // equality and records 0x4 for changed or 0x2 for unchanged.
        if (changed and 0x6 == 0) {
            dirty = dirty or if (composer.changed(paddingValues)) 0x4 else 0x2
        }
        // Skips only when the padding is unchanged (0x2), the caller has set 0x10 and left bit 0x1
        // clear, and the composer is skipping. For example, changed padding gives 0x4, so the
        // masked value cannot be 0x12 and the body runs.
        if (dirty and 0x13 == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1946695403,
                dirty,
                -1,
                "com.garmin.android.apps.golf.v3.activity.ActivityList.<anonymous> (ActivityList.kt:279)",
            )
        }
        // Only the REFRESHING value marks the box as refreshing, and every other PullRefreshState
        // value counts as not refreshing.
        val isRefreshing = screenData.pullRefreshingState == PullRefreshState.REFRESHING
        // fillMaxSize comes before padding, so the box takes the whole area and the incoming
        // padding insets what is inside it. The caller's own modifier is not used here but goes to
        // the inner list.
        val boxModifier = Modifier.fillMaxSize().padding(paddingValues)
        // rememberComposableLambda keeps one lambda instance under this key across recompositions
        // and swaps in the freshly built block, so the box receives a stable content argument. The
        // key matches the trace key used in ActivityListRefreshBoxContent.
        val content = rememberComposableLambda(
            -1652812817,
            true,
            ActivityListRefreshBoxContent(
                modifier = modifier,
                listState = listState,
                canRefresh = canRefresh,
                context = context,
                notifications = notifications,
                isSelectionMode = isSelectionMode,
                onNotificationClick = onNotificationClick,
                primaryPasscodeState = primaryPasscodeState,
                secondaryPasscodeState = secondaryPasscodeState,
                navController = navController,
                onRetry = onRetry,
                showDialogState = showDialogState,
                inProgressActivities = inProgressActivities,
                selectedIndex = selectedIndex,
                onResumeActivity = onResumeActivity,
                onResumeInProgress = onResumeInProgress,
                onLaunchActivity = onLaunchActivity,
                onPracticeSelected = onPracticeSelected,
                activities = activities,
                tournamentIndex = tournamentIndex,
                onTournamentSelected = onTournamentSelected,
                onActivityClick = onActivityClick,
                onActivityDelete = onActivityDelete,
                pendingActivities = pendingActivities,
                pendingIndex = pendingIndex,
                screenData = screenData,
                resumeInfoState = resumeInfoState,
                selectedActivityState = selectedActivityState,
            ),
            composer,
            54,
        )
        // onRefresh is handed straight to the box, so a pull gesture calls it. The box shows its
        // refreshing state from isRefreshing, and content draws the list inside BoxScope.
        PullToRefreshBox(
            isRefreshing,
            onRefresh,
            boxModifier,
            null,
            null,
            null,
            content,
            composer,
            0x180000,
            0x38,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
