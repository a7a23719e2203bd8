/*
 * Shows pages side by side by handing the foundation state inside the module's PagerState to
 * HorizontalPager.
 */
package com.garmin.android.apps.ui.patterns.pager

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Pager(
    modifier: Modifier,
    state: PagerState,
    beyondViewportPageCount: Int,
    userScrollEnabled: Boolean = true,
    content: @Composable (Int) -> Unit
) {
    // The content lambda receives the page index. beyondViewportPageCount sets how many pages
    // outside the visible ones stay composed.
    HorizontalPager(
        state = state.foundationState,
        modifier = modifier,
        beyondViewportPageCount = beyondViewportPageCount,
        userScrollEnabled = userScrollEnabled
    ) { page ->
        content(page)
    }
}
