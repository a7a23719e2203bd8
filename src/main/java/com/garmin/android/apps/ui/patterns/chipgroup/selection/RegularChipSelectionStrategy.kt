package com.garmin.android.apps.ui.patterns.chipgroup.selection

/**
 * ChipSelectionStrategy implementation for the regular chip toggle behavior. Each chip can switch
 * between selected and unselected states. There is no restriction for at least or at most selected
 * chips limitations here.
 */
class RegularChipSelectionStrategy: ChipSelectionStrategy {
    override fun select(
        index: Int,
        enabledChipIndexes: ArrayList<Int>,
        selectedChipIndexes: ArrayList<Int>
    ): ArrayList<Int> {
        val newSelectedIndices = ArrayList(selectedChipIndexes)

        if (newSelectedIndices.contains(index))
            // This removes by value, not by position, so [0,4] with index 4 gives [0]. Added
            // indexes go to the end, so the list is not kept sorted.
            newSelectedIndices.remove(index)
        else
            newSelectedIndices.add(index)

        return newSelectedIndices
    }
}
