package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls the pager to its last page, or else to the requested page if it is in range,
 * and stores the page scrolled to in [currentPageState].
 */
fun CoroutineScope.pageSyncEffect(
    pagerState: PagerState,
    lastPageRequested: State<Boolean>,
    currentPageState: MutableIntState,
    requestedPageState: State<Int?>
) {
    launch {
        when {
            // A last-page request takes priority over any requested page index.
            lastPageRequested.value -> {
                val requestedPage = pagerState.pageCount - 1
                pagerState.animateScrollToPage(requestedPage)
                // The page is stored only after the scroll animation has finished.
                currentPageState.intValue = pagerState.pageCount - 1
            }
            // A null or out-of-range index matches no branch, so nothing scrolls and the stored
            // page is kept.
            requestedPageState.value in 0..<pagerState.pageCount -> {
                requestedPageState.value?.let {
                    pagerState.animateScrollToPage(it)
                    currentPageState.intValue = it
                }
            }
        }
    }
}
