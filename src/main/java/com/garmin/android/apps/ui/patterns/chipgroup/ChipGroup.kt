/*
 * Lays out ChipData lists as tappable chips and turns each tap into a new selection. ChipGridGroup
 * wraps chips over several rows and ChipGroup scrolls them in one row. Both pass the tapped index,
 * the enabled indices and the selected indices to a ChipSelectionStrategy, then rebuild the whole
 * list from the returned indices and hand it to onSelectionChanged. Neither keeps state, so the
 * caller must feed the new list back as chipList for the change to show. FilterChipGroup instead
 * reports only the tapped item and leaves selection to the caller.
 */
package com.garmin.android.apps.ui.patterns.chipgroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.Chip
import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.FilterChip
import com.garmin.android.apps.ui.patterns.chipgroup.selection.AtMostOneChipSelectionStrategy
import com.garmin.android.apps.ui.patterns.chipgroup.selection.ChipSelectionStrategy
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import kotlinx.collections.immutable.ImmutableList

/**
 * Wraps chips across as many rows as the width needs; tap handling is the same as in ChipGroup.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ChipGridGroup(
    chipList: ImmutableList<ChipData>,
    modifier: Modifier = Modifier,
    strategy: ChipSelectionStrategy,
    onSelectionChanged: (List<ChipData>, clickedIndex: Int) -> Unit,
) {
    /*
     * determines a default spacedBy if the font size is 150% or higher.
     */
    val verticalSpacing = when {
        // Below a font scale of 1.5, wrapped rows sit directly under one another with no added
        // gap.
        LocalDensity.current.fontScale >= 1.5 -> Arrangement.spacedBy(DefaultDimensions.spacing.rowGap)
        else -> Arrangement.Top
    }
    FlowRow(
        modifier = modifier,
        verticalArrangement = verticalSpacing,
    ) {
        chipList.forEach { chipData ->
            Chip(
                modifier = Modifier.padding(
                    end = 8.dp,
                ),
                chipData = chipData,
            ) {
                // Taps on disabled chips are ignored, with no strategy call and no callback.
                if (chipData.enabled) {
                    val enabledChipList = chipList.filter { chipData -> chipData.enabled }
                    // Despite the name, this is the tapped chip's index in the full chipList, not
                    // in the enabled sublist. Every index here comes from indexOf, which returns
                    // the first equal entry, so equal ChipData values resolve to one index.
                    val enabledChipListPositionOfTappedChip = chipList.indexOf(chipData)
                    val alreadySelectedEnabledChipIndices = enabledChipList.filter { it.selected }.map { chipList.indexOf(it) }
                    // Example: four chips, chip 2 disabled, chip 0 selected, chip 3 tapped gives
                    // index 3, enabledChipIndexes [0, 1, 3] and selectedChipIndexes [0]. The
                    // strategy returns the set of indices to select.
                    val newSelectedIndices = strategy.select(
                        index = chipList.indexOf(chipData),
                        enabledChipIndexes = ArrayList(enabledChipList.map { chipList.indexOf(it) }),
                        selectedChipIndexes = ArrayList(alreadySelectedEnabledChipIndices),
                    )
                    // disabled chips are always deselected
                    val newChipList = chipList.mapIndexed { index, chip ->
                        chip.copy(selected = chip.enabled && (index in newSelectedIndices))
                    }
                    // Every chip is passed as a copy with its selected flag reset. A returned
                    // index of a disabled chip still ends up unselected, and the caller must store
                    // this list for the chips to redraw.
                    onSelectionChanged(
                        newChipList,
                        enabledChipListPositionOfTappedChip,
                    )
                }
            }
        }
    }
}

/**
 * Single scrollable row whose scroll position lives in the caller's listState. Selection defaults
 * to AtMostOneChipSelectionStrategy and otherwise follows the same steps as ChipGridGroup.
 */
@Composable
internal fun ChipGroup(
    chipList: ImmutableList<ChipData>,
    strategy: ChipSelectionStrategy = AtMostOneChipSelectionStrategy(),
    listState: LazyListState,
    modifier: Modifier = Modifier,
    horizontalContentPadding: PaddingValues = PaddingValues(horizontal = DefaultDimensions.spacing.screenEdge),
    onSelectionChanged: (List<ChipData>, clickedIndex: Int) -> Unit,
) {
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = horizontalContentPadding,
    ) {
        items(chipList) { chipData ->
            Chip(
                modifier = Modifier.padding(
                    end = 8.dp,
                ),
                chipData = chipData,
            ) {
                // Same handling as the grid version: disabled taps do nothing, and the reported
                // index is the position in the full chipList.
                if (chipData.enabled) {
                    val enabledChipList = chipList.filter { chipData -> chipData.enabled }
                    val enabledChipListPositionOfTappedChip = chipList.indexOf(chipData)
                    val alreadySelectedEnabledChipIndices = enabledChipList.filter { it.selected }.map { chipList.indexOf(it) }
                    val newSelectedIndices = strategy.select(
                        index = chipList.indexOf(chipData),
                        enabledChipIndexes = ArrayList(enabledChipList.map { chipList.indexOf(it) }),
                        selectedChipIndexes = ArrayList(alreadySelectedEnabledChipIndices),
                    )
                    // disabled chips are always deselected
                    val newChipList = chipList.mapIndexed { index, chip ->
                        chip.copy(selected = chip.enabled && (index in newSelectedIndices))
                    }
                    onSelectionChanged(
                        newChipList,
                        enabledChipListPositionOfTappedChip,
                    )
                }
            }
        }
    }
}

/**
 * Each item is mapped to ChipData by chipDataProducer during composition. A tap only forwards that
 * item to onChipSelected, so the caller decides how selection changes.
 */
@Composable
fun <T> FilterChipGroup(
    chipList: ImmutableList<T>,
    chipDataProducer: @Composable (T?) -> ChipData,
    listState: LazyListState,
    modifier: Modifier,
    key: (T?) -> Any,
    horizontalContentPadding: PaddingValues = PaddingValues(horizontal = DefaultDimensions.spacing.screenEdge),
    onChipSelected: (T?) -> Unit,
) {
    // Gaps come from spacedBy(8.dp) rather than end padding on each chip, so no gap follows the
    // last chip.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        contentPadding = horizontalContentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // key gives each item a stable identity, which animateItem needs to animate insertions,
        // removals and moves. Keys must be unique within the list, as LazyRow requires.
        items(chipList, key = key) { item ->
            val chipData = chipDataProducer(item)
            FilterChip(
                modifier = Modifier.animateItem(),
                chipData = chipData,
                onSelected = {
                    onChipSelected(item)
                },
            )
        }
    }
}
