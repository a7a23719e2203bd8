/*
 * Shows a swipeable gallery that renders one composable per page at a fixed aspect ratio. Below it
 * sits a page indicator when there is more than one item, and over it a fading "n/total" counter
 * when there are more than five. GalleryPager keeps a showCounter flag that a page-keyed effect
 * turns on for two seconds, and every page passes that flag to AnimatedCounter. A second effect
 * turns page changes into onPageChange calls. The deprecated overload fills in defaults, including
 * per-page padding from getDefaultContentPaddingValues, and fixes snapping to the start.
 */
package com.garmin.android.apps.ui.patterns.pager

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.patterns.pager.indicator.HorizontalPagerIndicator
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Builds a one-based label, so page index 2 of 8 reads "3/8". The label is visible only when
 * showCounter is set and there are more than five pages. It fades in after a 500 ms delay and
 * fades out over 300 ms.
 */
@Composable
fun BoxScope.AnimatedCounter(showCounter: Boolean, pagerState: PagerState) {
    val pageCount = pagerState.pageCount
    val counterText = "${pagerState.currentPage + 1}/$pageCount"

    AnimatedVisibility(
        visible = showCounter && pageCount > 5,
        modifier = Modifier.align(Alignment.BottomEnd),
        enter = fadeIn(animationSpec = tween(delayMillis = 500)),
        exit = fadeOut(animationSpec = tween(durationMillis = 300)),
    ) {
        Surface(
            modifier = Modifier.padding(DefaultDimensions.spacing.large),
            shape = RoundedCornerShape(DefaultDimensions.radius.small),
            color = Gds.colors.inverse.base.copy(alpha = 0.6f),
        ) {
            Text(
                modifier = Modifier.padding(DefaultDimensions.spacing.small),
                text = counterText,
                color = ComposeUtils.getTextColor(),
                style = DefaultType.titleSmall,
            )
        }
    }
}

@Composable
fun GalleryPager(
    modifier: Modifier,
    galleryItems: ImmutableList<@Composable () -> Unit>,
    aspectRatio: Float,
    contentPadding: (itemCount: Int, page: Int) -> PaddingValues,
    spacing: Dp,
    onPageChange: ((page: Int) -> Unit)?,
    pagerState: PagerState,
    enabled: Boolean,
    snapPosition: SnapPosition,
) {
    val itemCount = galleryItems.size

    var showCounter by remember { mutableStateOf(false) }

    // Shows the page counter for two seconds after each page change.
    if (itemCount > 5 && enabled) {
        // Keying on currentPage cancels the pending delay when the page changes again, so the
        // counter hides two seconds after the last change rather than the first.
        LaunchedEffect(pagerState.currentPage) {
            showCounter = true
            delay(2000)
            showCounter = false
        }
    }

    // Lets the long-lived collector below call the newest callback without restarting when the
    // caller passes a fresh lambda.
    val currentOnPageChange by rememberUpdatedState(onPageChange)

    // Keyed only on pagerState, so collection survives recompositions. snapshotFlow emits the page
    // it starts on, so onPageChange also receives the initial page, and distinctUntilChanged drops
    // repeated values.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { newPageIndex ->
                currentOnPageChange?.invoke(newPageIndex)
            }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio),
            contentPadding = contentPadding(itemCount, pagerState.currentPage),
            pageSize = PageSize.Fill,
            beyondViewportPageCount = 0,
            pageSpacing = spacing,
            snapPosition = snapPosition,
        ) { pageIndex ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The pager's page count is expected to match itemCount, since a larger count
                // would index past the list.
                galleryItems[pageIndex]()

                if (itemCount > 5) {
                    // Each page carries its own counter overlay, placed in the bottom end corner
                    // of that page's box.
                    AnimatedCounter(showCounter, pagerState)
                }
            }
        }

        // The indicator's page count comes from the list size, not from pagerState.
        if (itemCount > 1) {
            HorizontalPagerIndicator(
                pagerState,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = DefaultDimensions.spacing.large),
                pageCount = itemCount,
                selectedIndex = pagerState.currentPage,
            )
        }
    }
}

/**
 * Applies defaults of a 16:9 ratio, extra-small spacing, no callback and enabled, then forwards
 * with SnapPosition.Start.
 */
@Composable
@Deprecated("Use the GalleryPager overload that takes a SnapPosition")
@JvmName("GalleryPager")
fun GalleryPager(
    modifier: Modifier,
    galleryItems: ImmutableList<@Composable () -> Unit>,
    aspectRatio: Float = 16f / 9f,
    contentPadding: (itemCount: Int, page: Int) -> PaddingValues = ::getDefaultContentPaddingValues,
    spacing: Dp = DefaultDimensions.spacing.extraSmall,
    onPageChange: ((page: Int) -> Unit)? = null,
    pagerState: PagerState,
    enabled: Boolean = true,
) = GalleryPager(
    modifier,
    galleryItems,
    aspectRatio,
    contentPadding,
    spacing,
    onPageChange,
    pagerState,
    enabled,
    SnapPosition.Start,
)

/**
 * For four items, page 0 pads only the end, page 3 only the start, and pages 1 and 2 both sides. A
 * single item gets no padding.
 */
private fun getDefaultContentPaddingValues(itemCount: Int, page: Int) = when {
    itemCount == 1 -> PaddingValues()
    page == 0 -> PaddingValues(end = DefaultDimensions.spacing.large)
    page == itemCount - 1 -> PaddingValues(start = DefaultDimensions.spacing.large)
    else -> PaddingValues(
        start = DefaultDimensions.spacing.large,
        end = DefaultDimensions.spacing.large,
    )
}
