package com.garmin.android.apps.ui.patterns.chipgroup

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.Chip
import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.patterns.chipgroup.selection.ChipSelectionStrategy

/**
 * One chip of ChipGroup's lazy row (its `items(chipList)` content): the chip at [index] of [items],
 * whose taps select through [strategy] over [chipList] and report the new list and the tapped
 * position to [onSelectionChanged], the same steps as ChipGroup's own item content.
 */
@Suppress("UNCHECKED_CAST")
class ChipGroupItemsDefault4(
    @JvmField val items: List<*>,
    @JvmField val chipList: List<*>,
    @JvmField val strategy: ChipSelectionStrategy,
    @JvmField val onSelectionChanged: Function2<*, *, *>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val chipData = items[index] as ChipData
        val chips = chipList as List<ChipData>
        val onChanged = onSelectionChanged as (List<ChipData>, Int) -> Unit
        Chip(
            modifier = Modifier.padding(
                end = 8.dp,
            ),
            chipData = chipData,
        ) {
            // Taps on disabled chips are ignored and fire no callback.
            if (chipData.enabled) {
                val enabledChipList = chips.filter { it.enabled }
                val alreadySelectedEnabledChipIndices = enabledChipList.filter { it.selected }.map { chips.indexOf(it) }
                val newSelectedIndices = strategy.select(
                    index = chips.indexOf(chipData),
                    enabledChipIndexes = ArrayList(enabledChipList.map { chips.indexOf(it) }),
                    selectedChipIndexes = ArrayList(alreadySelectedEnabledChipIndices),
                )
                // disabled chips are always deselected
                val newChipList = chips.mapIndexed { position, chip ->
                    chip.copy(selected = chip.enabled && (position in newSelectedIndices))
                }
                onChanged(newChipList, chips.indexOf(chipData))
            }
        }
    }
}
