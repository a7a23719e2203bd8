/*
 * Shows a full-screen list of completed badge activities with a title bar whose button navigates
 * back, and swaps the list for a loading indicator while loading is true. The page keeps one piece
 * of state, the activity awaiting delete confirmation. A card's delete action stores that
 * activity, the confirmation dialog appears while it is non-null, and confirming or dismissing
 * clears it. The list calls back for more activities whenever its last entry enters composition.
 */
package com.garmin.android.apps.golf.v3.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.activity.CompletedActivityCard
import com.garmin.android.apps.golf.v3.activity.data.ActivityData
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataScorecard
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.theme.Gds

/**
 * This page lists the completed activities related to a badge.
 * An activity can be opened for its details or deleted after confirmation,
 * and more activities are requested when the end of the list is reached.
 */

@Composable
fun BadgeRelatedActivitiesPage(
    isLoading: Boolean,
    completedActivityList: List<ActivityData>,
    onNavigateToActivityDetailsPage: (ActivityLaunchData) -> Unit,
    onDeleteCompletedActivity: (ActivityData) -> Unit,
    onNavigateBack: () -> Unit,
    onLoadMoreActivities: () -> Unit
) {
    // Holds the activity awaiting confirmation across recompositions; null means no dialog is
    // shown.
    var deleteActivity: ActivityData? by rememberSaveable {
        mutableStateOf(
            null
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScorecardShotsMapCallbacks.getSecondaryTextColor(currentComposer, Gds.colors)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleBar(onNavigateBack)

        // While loading, ActivityList leaves composition, so its remembered scroll state is
        // dropped and the list starts again from the top afterwards.
        if (isLoading) {
            GolfLoadingIndicator()
        } else {
            ActivityList(
                completedActivityList,
                { deleteActivity = it },
                onNavigateToActivityDetailsPage,
                onLoadMoreActivities
            )
        }

        // Composed outside the loading branch, so a pending confirmation stays visible even if
        // loading begins.
        DeleteDialog(deleteActivity, onDeleteCompletedActivity) {
            deleteActivity = null
        }
    }
}

@Composable
private fun ActivityList(
    completedActivities: List<ActivityData>,
    onDeleteRequest: (ActivityData) -> Unit,
    onNavigateToActivityDetailsPage: (ActivityLaunchData) -> Unit,
    onLoadMoreActivities: () -> Unit
) {
    // Remembered inside ActivityList, so this scroll state lives only while the list is composed.
    val lazyListState = rememberLazyListState()

    LazyColumn(
        state = lazyListState,
        contentPadding = PaddingValues(
            start = Gds.defaultDimensions.spacing.large,
            end = Gds.defaultDimensions.spacing.large,
            top = Gds.defaultDimensions.spacing.large
        )
    ) {
        // Keys are positions, so after a removal the following activities take over their
        // neighbours' keys; for example, deleting index 2 of 5 gives the former index 3 the key 2.
        itemsIndexed(
            completedActivities,
            key = { index, _ -> index }
        ) { index, item ->
            when (item) {
                is ActivityDataScorecard -> {
                    CompletedActivityCard(item, { onDeleteRequest(item) }, onLaunchActivity = onNavigateToActivityDetailsPage)
                    Spacer(Modifier.height(Gds.defaultDimensions.spacing.large))
                }
            }
            // Request the next page once the last item is shown
            if (index == completedActivities.size - 1) {
                // The Unit key runs the effect each time this last entry enters composition. With
                // 10 items, index 9 fires it; after growth to 20, index 19 fires instead. If the
                // list does not grow, scrolling the last entry away and back fires it again.
                LaunchedEffect(Unit) {
                    onLoadMoreActivities()
                }
            }
        }
    }
}

@Composable
private fun DeleteDialog(
    activityToDelete: ActivityData?,
    onDelete: (ActivityData) -> Unit,
    onDismiss: () -> Unit
) {
    // Nothing is composed when no activity is pending.
    activityToDelete?.let { activity ->
        Dialog.simpleAlertDialog(
            title = stringResource(R.string.golf_delete_activity_title),
            message = stringResource(R.string.golf_delete_activity_message),
            confirmButtonText = stringResource(R.string.lbl_delete),
            onConfirm = {
                onDismiss()
                onDelete(activity)
            },
            cancelText = stringResource(R.string.lbl_cancel),
            onDismiss = onDismiss,
        )
    }
}

@Composable
private fun TitleBar(onNavigateBack: () -> Unit) {
    // Uses the left-arrow icon as the back action.
    GolfTitleBar(
        image = GdsIcons.arrowLeft,
        title = stringResource(R.string.lbl_badge_activities),
        onClick = onNavigateBack
    )
}
