/*
 * Draws a list row that can be swiped sideways and, once a swipe settles in a direction listed in
 * swipeDirections, shows the caller's confirmation dialog. The swipe state's settled value drives
 * a LaunchedEffect, which sets a visibility flag that the background label's tap handler can also
 * set. While the user drags toward a listed direction, the background turns colored and shows a
 * "Delete" label on the side being revealed. The dialog's onDismiss snaps the row back to Settled
 * before clearing the flag.
 */
@file:JvmName("ListKt")

package com.garmin.android.apps.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.ui.swipe.DismissActions
import com.garmin.android.apps.ui.swipe.SwipeDirection
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun SwipeableItem(
    swipeDirections: Set<SwipeDirection>,
    coroutineScope: CoroutineScope,
    enabled: Boolean = true,
    listType: ListType = ListType.ROW,
    onSwiped: () -> Unit,
    dismissContent: @Composable () -> Unit,
    dismissDialogContent: @Composable (onDismiss: () -> Unit) -> Unit,
) {
    val density = LocalDensity.current

    val swipeDistance =
        with(density) {
            // The positional threshold is half the screen width in pixels, so the drag must pass
            // it to settle. For example, a 400dp wide screen at density 2.0 gives 800px, and the
            // threshold is 400px.
            LocalConfiguration.current.screenWidthDp.dp.toPx() * 0.5f
        }

    // This flag is shared by the settle effect, the label's tap handler and onDismiss, and it
    // alone controls the dialog.
    val deleteDialogVisible = remember { mutableStateOf(false) }

    val swipeToDismissBoxState =
        rememberSwipeToDismissBoxState(
            initialValue = SwipeToDismissBoxValue.Settled,
            positionalThreshold = { swipeDistance },
        )

    // Keying the effect on settledValue makes it run only when a swipe finishes settling, not on
    // every drag frame.
    val selectedSwipeDirection = swipeToDismissBoxState.settledValue

    LaunchedEffect(selectedSwipeDirection) {
        // A return to Settled, such as after onDismiss snaps the row back, reruns the effect but
        // does nothing.
        if (swipeToDismissBoxState.settledValue != SwipeToDismissBoxValue.Settled) {
            // If the settled direction is listed, the dialog opens. A settled value with no
            // matching entry calls onSwiped instead.
            val swipeDirection = swipeDirections.firstOrNull { it.dismissValue == swipeToDismissBoxState.settledValue }
            if (swipeDirection != null) {
                deleteDialogVisible.value = true
            } else {
                onSwiped()
            }
        }
    }

    // dismissDirection follows the direction of the current drag, so this value is non-null while
    // the user drags toward a listed direction. It sets the background color, the label text and
    // the label's side.
    val settledSwipeDirection =
        swipeDirections.firstOrNull { it.dismissValue == swipeToDismissBoxState.dismissDirection }

    // A direction can be swiped only when enabled is true and the set holds an entry for that
    // direction. Both flags go off when enabled is false.
    val isStartToEndDismissable =
        enabled && swipeDirections.any { it.dismissValue == SwipeToDismissBoxValue.StartToEnd }

    val isEndToStartDismissable =
        enabled && swipeDirections.any { it.dismissValue == SwipeToDismissBoxValue.EndToStart }

    SwipeToDismissBox(
        state = swipeToDismissBoxState,
        backgroundContent = {
            val color: Color
            val dismissAction: DismissActions?

            if (settledSwipeDirection != null) {
                dismissAction = DismissActions.DELETE
                color = Gds.colors.button.fill.color12
            } else {
                dismissAction = null
                color = Color.Transparent
            }

            val shape =
                if (listType == ListType.CARD) {
                    RoundedCornerShape(8.dp)
                } else {
                    RectangleShape
                }

            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(color = color, shape = shape),
                contentAlignment = Alignment.TopStart,
            ) {
                // Tapping the label opens the delete confirmation
                val onDelete: () -> Unit =
                    remember(settledSwipeDirection) {
                        {
                            if (settledSwipeDirection != null) {
                                deleteDialogVisible.value = true
                            }
                        }
                    }

                // With no matching direction the text is empty. It stays clickable, but onDelete
                // then does nothing.
                Text(
                    text = if (dismissAction != null) "Delete" else "",
                    modifier =
                        Modifier
                            .padding(
                                horizontal = DefaultDimensions.spacing.large,
                            ).align(
                                if (settledSwipeDirection?.dismissValue == SwipeToDismissBoxValue.EndToStart) {
                                    // An end-to-start swipe uncovers the end edge, so the label is
                                    // placed there. Every other case, including null, uses the
                                    // start edge.
                                    Alignment.CenterEnd
                                } else {
                                    Alignment.CenterStart
                                },
                            ).clickable(onClick = onDelete),
                    color = Gds.colors.text.white,
                    style = DefaultType.bodyLarge,
                )
            }
        },
        enableDismissFromStartToEnd = isStartToEndDismissable,
        enableDismissFromEndToStart = isEndToStartDismissable,
    ) {
        dismissContent()
    }

    // The dialog stays composed only while the flag is true.
    AnimatedVisibility(visible = deleteDialogVisible.value) {
        // Snaps the item back to its settled position and hides the dialog
        val onDismiss: () -> Unit =
            remember(coroutineScope, swipeToDismissBoxState) {
                {
                    coroutineScope.launch {
                        // Snapping first resets settledValue to Settled, so the effect's guard
                        // ignores the rerun, and only then is the dialog hidden.
                        swipeToDismissBoxState.snapTo(SwipeToDismissBoxValue.Settled)
                        deleteDialogVisible.value = false
                    }
                }
            }

        // The caller must invoke onDismiss to close the dialog and reset the row. Nothing else
        // clears the flag.
        dismissDialogContent(onDismiss)
    }
}
