/*
 * Builds a preview screen that shows GalleryPager in several setups inside one vertically
 * scrolling column. Ten random colors are made once and turned into composable pages, each a
 * full-size colored surface with a numbered, ellipsized text. Each pager gets its own PagerState,
 * whose page-count lambda returns the size of the list that pager is given. The sections show ten
 * pages, five pages, five pages starting on the second, one page, larger content padding and
 * spacing, and an onPageChange callback that drives a label below it.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.garmin.android.apps.ui.patterns.pager.GalleryPager
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.collections.immutable.toPersistentList
import java.util.Random

@Preview
@Composable
fun GalleryPagerExamples() {
    // The generator is created on every composition, but it is only read inside remember, so only
    // the first composition's values become colors.
    val random = Random()
    // generateSequence is infinite, so take(10) bounds it to ten colors. nextInt(256) yields 0 to
    // 255, the full range of each channel. The list is remembered, but mapIndexed runs outside
    // remember, so the page lambdas are rebuilt on each recomposition around the same colors.
    val pageContents = remember { generateSequence {
        Color(
            red = random.nextInt(256),
            green = random.nextInt(256),
            blue = random.nextInt(256),
        )
    }.take(10).toList() }.mapIndexed { index, color ->
        @Composable {
            // Each page fills the pager's page area with its color. The text shows index + 1, so
            // index 0 reads "Page 1".
            Surface(color = color, modifier = Modifier.fillMaxSize()) {
                Text(
                    modifier = Modifier.padding(Gds.defaultDimensions.spacing.large),
                    text = "Page ${index + 1}: Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.",
                    color = Gds.colors.text.base,
                    style = Gds.defaultType.titleSmall,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
    // The column needs its own scroll state because the stacked pagers and labels can be taller
    // than the screen. safeDrawingPadding comes after verticalScroll, so the inset is applied to
    // the content that scrolls.
    val contentVerticalScrollState = rememberScrollState()
    val textStyle = Gds.defaultType.titleMedium

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(contentVerticalScrollState)
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(
                start = Gds.defaultDimensions.spacing.large,
                top = Gds.defaultDimensions.spacing.large
            ),
            text = "Gallery Pager (> 5 items)",
            style = textStyle,
        )

        // The page count is read from pageContents, so this state reports ten pages.
        val galleryPagerState = rememberPagerState { pageContents.size }

        GalleryPager(
            modifier = Modifier.padding(Gds.defaultDimensions.spacing.extraSmall),
            galleryItems = pageContents.toPersistentList(),
            pagerState = galleryPagerState,)

        Spacer(modifier = Modifier.padding(Gds.defaultDimensions.spacing.small))

        Text(
            modifier = Modifier.padding(start = Gds.defaultDimensions.spacing.large),
            text = "Gallery Pager (2...5 items)",
            style = textStyle
        )

        // take(5) keeps the first five pages, so these show the same colors as the first five
        // pages of the pager above. The list is shared by the next two pagers.
        val limitedPages5 = pageContents.take(5).toPersistentList()
        val galleryPagerState2 = rememberPagerState { limitedPages5.size }

        GalleryPager(
            modifier = Modifier.padding(Gds.defaultDimensions.spacing.extraSmall),
            galleryItems = limitedPages5.toPersistentList(),
            pagerState = galleryPagerState2
        )

        Text(
            modifier = Modifier.padding(start = Gds.defaultDimensions.spacing.large),
            text = "Gallery Pager with inital page 2",
            style = textStyle
        )

        // initialPage is zero-based, so 1 opens on the second page, the one labeled "Page 2".
        val galleryPagerState3 = rememberPagerState(initialPage = 1) { limitedPages5.size }

        GalleryPager(
            modifier = Modifier.padding(Gds.defaultDimensions.spacing.extraSmall),
            galleryItems = limitedPages5.toPersistentList(),
            pagerState = galleryPagerState3
        )

        Spacer(modifier = Modifier.padding(Gds.defaultDimensions.spacing.small))

        Text(
            modifier = Modifier.padding(start = Gds.defaultDimensions.spacing.large),
            text = "Gallery Pager (1 item)",
            style = textStyle
        )

        // The single-item list is passed as is, since it is already a persistent list.
        val limitedPages1 = pageContents.take(1).toPersistentList()
        val galleryPagerState4 = rememberPagerState { limitedPages1.size }

        GalleryPager(
            modifier = Modifier.padding(Gds.defaultDimensions.spacing.extraSmall),
            galleryItems = limitedPages1,
            pagerState = galleryPagerState4
        )

        Spacer(modifier = Modifier.padding(Gds.defaultDimensions.spacing.small))

        Text(
            modifier = Modifier.padding(start = Gds.defaultDimensions.spacing.large),
            text = "Set a bigger content padding and page spacing",
            style = textStyle
        )

        Spacer(modifier = Modifier.padding(Gds.defaultDimensions.spacing.small))

        val galleryPagerState5 = rememberPagerState { pageContents.size }

        GalleryPager(
            modifier = Modifier.padding(Gds.defaultDimensions.spacing.extraSmall),
            galleryItems = pageContents.toPersistentList(),
            pagerState = galleryPagerState5,
            contentPadding = { _: Int, _: Int -> PaddingValues(Gds.defaultDimensions.spacing.large) },
            spacing = Gds.defaultDimensions.spacing.large
        )

        Spacer(modifier = Modifier.padding(Gds.defaultDimensions.spacing.small))

        Text(
            modifier = Modifier.padding(start = Gds.defaultDimensions.spacing.large),
            text = "Set onPageChangeCallback",
            style = textStyle
        )

        Spacer(modifier = Modifier.padding(Gds.defaultDimensions.spacing.small))

        // currentPage lives in remembered state, so each onPageChange write recomposes the label
        // that reads it. It stays 0 until the callback first fires.
        var currentPage by remember { mutableIntStateOf(0) }
        val galleryPagerState6 = rememberPagerState { pageContents.size }

        GalleryPager(
            modifier = Modifier.padding(Gds.defaultDimensions.spacing.extraSmall),
            galleryItems = pageContents.toPersistentList(),
            pagerState = galleryPagerState6,
            onPageChange = { page: Int -> currentPage = page }
        )

        Spacer(modifier = Modifier.padding(Gds.defaultDimensions.spacing.small))

        Text(
            modifier = Modifier.padding(start = Gds.defaultDimensions.spacing.large),
            text = "Current page: ${currentPage + 1}",
            style = textStyle
        )

        Spacer(modifier = Modifier.padding(Gds.defaultDimensions.spacing.small))
    }
}
