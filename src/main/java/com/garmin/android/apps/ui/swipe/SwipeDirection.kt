package com.garmin.android.apps.ui.swipe

import androidx.compose.material3.SwipeToDismissBoxValue

/**
 * Defines the behavior for a swipe action on swipe-to-dismissible composables
 *
 * @property dismissValue The SwipeToDismissBoxValue assigned to this swipe direction
 */
abstract class SwipeDirection(val dismissValue: SwipeToDismissBoxValue) {

    /**
     * Swiping the element right to left
     */
    class EndToStart(
        val dismissAction: DismissActions = DismissActions.DELETE,
        val dismissLabel: String = "Delete"
    ) : SwipeDirection(SwipeToDismissBoxValue.EndToStart)

    /**
     * Swiping the element left to right
     */
    class StartToEnd(
        val dismissAction: DismissActions = DismissActions.DELETE,
        val dismissLabel: String = "Delete"
    ) : SwipeDirection(SwipeToDismissBoxValue.StartToEnd)
}
