/*
 * Builds the scrolling list inside the pull-to-refresh box. It collects a change verdict over the
 * list data, flags and callbacks, rebuilds an ActivityListContentBuilder only when one of those
 * checked inputs differs, and passes that builder to LazyColumn as the list content. The caller's
 * modifier and LazyListState go straight to the column, so scroll position is held outside this
 * class.
 */
package com.garmin.android.apps.golf.v3.activity

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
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
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * Receives its values from ActivityListPullRefreshContent, and the BoxScope given to invoke is not
 * used.
 */
internal class ActivityListRefreshBoxContent(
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
    val screenData: ActivityScreenData,
    val resumeInfoState: MutableState<ActivityResumeInfo?>,
    val selectedActivityState: MutableState<ActivityData?>,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        boxScope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // No change check is made for boxScope, so the decision rests on the caller's flags alone.
        // With bit 0x10 set and 0x1 clear, while the composer is skipping, the previous list is
        // reused.
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1652812817,
                changed,
                -1,
                "com.garmin.android.apps.golf.v3.activity.ActivityList.<anonymous>.<anonymous> (ActivityList.kt:286)",
            )
        }
        // Only top padding is set, one medium spacing step above the first item, while the sides
        // and bottom stay zero.
        val contentPadding =
            PaddingValues(
                top = DefaultDimensions.spacing.medium,
            )
        composer.startReplaceGroup(2063001437)
        // Uses the non-short-circuit or, so every comparison runs on each pass. Each changed call
        // reads and stores a slot, and skipping some would shift the slot order between
        // recompositions.
        val inputsChanged =
            composer.changed(canRefresh) or
                // changedInstance compares by reference, so a list, context or screenData that is
                // equal but a different instance still forces a rebuild. changed compares by
                // equality.
                composer.changedInstance(context) or
                composer.changedInstance(notifications) or
                composer.changed(isSelectionMode) or
                composer.changed(onNotificationClick) or
                composer.changed(primaryPasscodeState) or
                composer.changed(secondaryPasscodeState) or
                composer.changedInstance(navController) or
                composer.changed(onRetry) or
                composer.changed(showDialogState) or
                composer.changedInstance(inProgressActivities) or
                composer.changed(selectedIndex) or
                composer.changed(onResumeActivity) or
                composer.changed(onResumeInProgress) or
                composer.changed(onLaunchActivity) or
                composer.changed(onPracticeSelected) or
                composer.changedInstance(activities) or
                composer.changed(tournamentIndex) or
                composer.changed(onTournamentSelected) or
                composer.changed(onActivityClick) or
                composer.changed(onActivityDelete) or
                composer.changedInstance(pendingActivities) or
                composer.changed(pendingIndex) or
                composer.changedInstance(screenData)
        var rememberedValue = composer.rememberedValue()
        // The first composition finds Composer.Empty and always builds; afterwards the stored
        // builder is reused until any checked input differs.
        if (inputsChanged || rememberedValue == Composer.Empty) {
            // Arguments are positional and ordered differently from this class's fields: value
            // inputs up to screenData come first, then callbacks and state holders. They must
            // match the builder's own parameter order when edited.
            rememberedValue = ActivityListContentBuilder(
                canRefresh,
                context,
                notifications,
                isSelectionMode,
                inProgressActivities,
                activities,
                pendingActivities,
                screenData,
                onNotificationClick,
                primaryPasscodeState,
                secondaryPasscodeState,
                navController,
                onRetry,
                showDialogState,
                selectedIndex,
                onLaunchActivity,
                onPracticeSelected,
                onResumeActivity,
                onResumeInProgress,
                tournamentIndex,
                onTournamentSelected,
                onActivityClick,
                onActivityDelete,
                resumeInfoState,
                pendingIndex,
                selectedActivityState,
            )
            composer.updateRememberedValue(rememberedValue)
        }
        // The replace group wraps only the comparisons and the remembered slot, so its start and
        // end must stay paired around them.
        composer.endReplaceGroup()
        // The remembered builder is cast to a LazyListScope extension and used as the column's
        // item content. The cast fails at run time if the builder does not implement that function
        // type.
        LazyColumn(
            modifier,
            listState,
            contentPadding,
            false,
            null,
            null,
            null,
            false,
            null,
            rememberedValue as LazyListScope.() -> Unit,
            composer,
            0,
            0x1f8,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
