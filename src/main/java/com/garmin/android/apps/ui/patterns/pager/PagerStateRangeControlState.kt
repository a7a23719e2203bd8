/*
 * Adapts a PagerState to PagerRangeControlState, so a range control can move the pager one page
 * back or forward and show a title for the current page. The step methods animate the foundation
 * pager. observePage turns the current page and the scroll limits into a Page value that updates
 * as the pager moves.
 */
package com.garmin.android.apps.ui.patterns.pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.snapshotFlow
import com.garmin.android.apps.ui.patterns.pager.range.PagerRangeControlState
import com.garmin.android.apps.ui.patterns.pager.range.PagerRangeControlTitleFormatter
import kotlinx.coroutines.flow.combine

@Stable
class PagerStateRangeControlState(@JvmField internal val pagerState: PagerState, private val titleFormatter: PagerRangeControlTitleFormatter<Int>) : PagerRangeControlState {

    /**
     * At page 0 the target is (0 - 1).coerceAtLeast(0) = 0, so stepping back from the first page
     * stays on it.
     */
    override suspend fun goToPreviousPage() {
        pagerState.foundationState.animateScrollToPage(
            (pagerState.foundationState.currentPage - 1).coerceAtLeast(0)
        )
    }

    override suspend fun goToNextPage() {
        pagerState.foundationState.animateScrollToPage(
            (pagerState.foundationState.currentPage + 1).coerceAtLeast(0)
        )
    }

    override
    @Composable
    fun observePage(): State<PagerRangeControlState.Page> {
        // Built from the current values so that the first composition has a Page before the
        // producer emits.
        val state = PagerRangeControlState.Page(
            pageTitle = titleFormatter.format(pagerState.foundationState.currentPage),
            firstPage = !pagerState.foundationState.canScrollBackward,
            lastPage = !pagerState.foundationState.canScrollForward
        )

        // The collection restarts when pagerState or titleFormatter changes. combine emits once
        // all three snapshotFlows have produced a value, then again on any change. Its second
        // value comes from canScrollBackward, so firstPage is true when the pager cannot scroll
        // back.
        return produceState(initialValue = state, pagerState, titleFormatter) {
            combine(
                snapshotFlow { pagerState.foundationState.currentPage },
                snapshotFlow { pagerState.foundationState.canScrollBackward },
                snapshotFlow { pagerState.foundationState.canScrollForward }
            ) { currentPage, isNextEnabled, isPreviousEnabled ->
                PagerRangeControlState.Page(
                    pageTitle = titleFormatter.format(currentPage),
                    firstPage = !isNextEnabled,
                    lastPage = !isPreviousEnabled
                )
            }.collect { value = it }
        }
    }

    /**
     * Equal only when both the pager state and the formatter are equal, which matches hashCode,
     * built from the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagerStateRangeControlState) return false

        if (pagerState != other.pagerState) return false
        if (titleFormatter != other.titleFormatter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pagerState.hashCode()
        result = 31 * result + titleFormatter.hashCode()
        return result
    }
}
