/*
 * Builds the scrollable contents of the bottom sheet examples. Each of the two entry points fills
 * a LazyColumn with thirty identical two-line rows that differ only in their index subtitle. Each
 * one then appends a spacer list item from a shared extension lambda. The column is padded for the
 * on-screen keyboard and spaced with the theme's item gap.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds

/**
 * Row content for items(): the lambda receives the zero-based item index and shows it as the
 * subtitle under a fixed title, with a Favorite icon in the trailing slot.
 */
private val bottomSheetListItem: @Composable LazyItemScope.(Int) -> Unit = { index ->
    ListRow.TwoLine(
        title = "Item",
        subtitle = index.toString(),
        trailingContent = {
            Icon(
                Icons.Default.Favorite,
                contentDescription = "Localized description",
            )
        },
    )
}

/**
 * Adds one list item whose height equals the bottom inset of the system bars, so the last row can
 * scroll clear of the navigation bar.
 */
private val bottomSpacer: LazyListScope.() -> Unit = {
    item {
        Spacer(
            modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars),
        )
    }
}

/**
 * Also adds a single list item sized to the system bars' bottom inset.
 */
private val systemBarsSpacer: LazyListScope.() -> Unit = {
    item {
        Spacer(
            modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars),
        )
    }
}

/**
 * imePadding shrinks the list while the keyboard is open, and spacedBy places the theme's item gap
 * between consecutive rows, including before the spacer.
 */
@Composable
internal fun ColumnScope.BottomSheetExampleContent5_Item0() = LazyColumn(
    modifier = Modifier.imePadding(),
    verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.itemGap),
) {
    // Emits indices 0 through 29, each rendered by bottomSheetListItem.
    items(30, itemContent = bottomSheetListItem)

    // Extra spacing to avoid interaction with system navigation bar
    bottomSpacer()
}

@Composable
internal fun ColumnScope.BottomSheetModalExampleContent() = LazyColumn(
    modifier = Modifier.imePadding(),
    verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.itemGap),
) {
    items(30, itemContent = bottomSheetListItem)

    // Extra spacing to avoid interaction with system navigation bar
    systemBarsSpacer()
}
