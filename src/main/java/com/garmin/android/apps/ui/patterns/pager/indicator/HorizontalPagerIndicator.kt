/*
 * Draws a row of page dots for a Compose pager that shows at most five dots at once and scrolls
 * that window as the current page changes. A LaunchedEffect keyed to the pager's current page
 * scrolls a non-user-scrollable LazyRow, and each dot reads the row's first visible index to pick
 * its animated size. Dots at a window edge that have more pages beyond them shrink to borderWidth,
 * the current page grows to dotSize, and the rest use spacing.
 */
package com.garmin.android.apps.ui.patterns.pager.indicator

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.Gds
import kotlin.math.max

private const val visibleIndicatorsThreshold = 5
private val indicatorSpacing = 4.dp
/**
 * With a five-dot window this is 3, so the current page is kept no further right than the fourth
 * slot.
 */
private const val indicatorThreshold = visibleIndicatorsThreshold - 2

@Composable
@JvmName("HorizontalPagerIndicator")
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    pageCount: Int,
    selectedIndex: Int = 0,
    activeColor: Color = Gds.colors.fill.active,
    inactiveColor: Color = Gds.colors.fill.disabled,
    dotSize: Dp = 8.dp,
    spacing: Dp = 6.dp,
    borderWidth: Dp = 4.dp,
    shape: Shape = CircleShape,
) {
    // Every slot is sized to the largest of the three animated sizes, so dots never shift when
    // they grow or shrink.
    val elementMaxSize = remember(dotSize, spacing, borderWidth) {
        maxOf(dotSize, maxOf(spacing, borderWidth))
    }
    // Row width fits at most visibleIndicatorsThreshold indicators plus the gaps between them
    val width = remember(elementMaxSize, pageCount) {
        // For example, with 10 pages and default sizes, 5 visible dots of 8dp plus 4 gaps of 4dp
        // give 56dp.
        val visibleIndicatorCount = pageCount.coerceIn(0, visibleIndicatorsThreshold)
        indicatorSpacing * maxOf(visibleIndicatorCount - 1, 0) + elementMaxSize * visibleIndicatorCount
    }
    val lazyListState = rememberLazyListState()

    LaunchedEffect(pagerState.currentPage) {
        with(pagerState) {
            when {
                // For example, with window 0..4, moving to page 4 scrolls to item 1, putting page
                // 4 in the fourth slot.
                currentPage > lazyListState.firstVisibleItemIndex + indicatorThreshold ->
                    lazyListState.animateScrollToItem(currentPage - indicatorThreshold)
                // Moving back to the second slot or earlier scrolls so the current page sits in
                // the second slot, clamped at item 0.
                currentPage <= lazyListState.firstVisibleItemIndex + 1 ->
                    lazyListState.animateScrollToItem(max(currentPage - 1, 0))
            }
        }
    }

    // Keyed to a constant, so it runs once on first composition and later selectedIndex changes
    // are ignored.
    LaunchedEffect(true) {
        pagerState.scrollToPage(selectedIndex)
    }

    val firstVisibleItemIndex = remember {
        derivedStateOf { lazyListState.firstVisibleItemIndex }
    }

    val lastVisibleItemIndex = remember {
        // Assumes a full five-item window and does not clamp to pageCount.
        derivedStateOf { firstVisibleItemIndex.value + visibleIndicatorsThreshold - 1 }
    }

    LazyRow(
        state = lazyListState,
        modifier = modifier.width(width),
        horizontalArrangement = Arrangement.spacedBy(indicatorSpacing),
        verticalAlignment = Alignment.CenterVertically,
        userScrollEnabled = false
    ) {
        repeat(pageCount) { index ->
            item(key = index) {
                val dotShape by animateDpAsState(
                    targetValue = if (index == firstVisibleItemIndex.value && index > 0 || index == lastVisibleItemIndex.value && index < pageCount - 1) { // index larger than 0 for firstVisibleItem and smaller than pageCount -1 for lastVisibleItem
                        borderWidth
                    } else if (index == pagerState.currentPage) {
                        dotSize
                    } else {
                        spacing
                    },
                    label = ""
                )

                val color = if (pagerState.currentPage == index) activeColor else inactiveColor
                Indicator(elementMaxSize, dotShape, color, shape)
            }
        }
    }
}

@Composable
@JvmName("Indicator")
internal fun Indicator(
    elementMaxSize: Dp,
    elementShape: Dp,
    color: Color,
    indicatorShape: Shape
) {
    // The fixed outer box keeps each slot's layout width constant while the inner dot animates.
    Box(
        Modifier.size(elementMaxSize),
        contentAlignment = Alignment.Center
    ) {
        Box(
            Modifier
                .size(elementShape)
                .background(color, indicatorShape)
        )
    }
}
