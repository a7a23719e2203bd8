/*
 * Shows a range control whose title and back and forward buttons follow the current page of a
 * PagerRangeControlState. Navigation taps start that state's suspend page moves in a coroutine
 * scope tied to this composition.
 */
package com.garmin.android.apps.ui.patterns.pager.range

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.patterns.range.RangeControlNavButtonsStatus
import com.garmin.android.apps.ui.patterns.range.RangeControlNavDirection
import com.garmin.android.apps.ui.patterns.range.RangeControl
import kotlinx.coroutines.launch

/**
 * Displays a range control backed by a particular pager.
 *
 * @param modifier Modifier for range control styling.
 * @param state State associated with the control.
 */
@Composable
fun PagerRangeControl(modifier: Modifier, state: PagerRangeControlState) {
    // Reading the State through the delegate subscribes this composable, so a new Page snapshot
    // recomposes the title and buttons.
    val currentPage by state.observePage()
    val coroutineScope = rememberCoroutineScope()

    // A single page that is both first and last disables both buttons; the remembered lambda stays
    // the same object until the scope or state changes.
    RangeControl(
        modifier = modifier,
        title = currentPage.pageTitle,
        navButtonsStatus = RangeControlNavButtonsStatus(
            backwardNavEnabled = !currentPage.firstPage,
            forwardNavEnabled = !currentPage.lastPage
        ),
        onNavigate = remember(coroutineScope, state) {
            { navDirection: RangeControlNavDirection ->
                when (navDirection) {
                    // The onNavigate callback is not suspending, so each tap launches its own
                    // coroutine for the suspend page move.
                    RangeControlNavDirection.PREVIOUS -> coroutineScope.launch {
                        state.goToPreviousPage()
                    }

                    RangeControlNavDirection.NEXT -> coroutineScope.launch {
                        state.goToNextPage()
                    }
                }
            }
        }
    )
}
