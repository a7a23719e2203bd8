package com.garmin.android.apps.ui.patterns.chipgroup.selection

/**
 * ChipSelectionStrategy implementation for the regular chip toggle behavior. Each chip can switch
 * between selected and unselected states. The chip group must always have at most one selected chip.
 */
class AtMostOneChipSelectionStrategy: ChipSelectionStrategy {
    override fun select(
        index: Int,
        enabledChipIndexes: ArrayList<Int>,
        selectedChipIndexes: ArrayList<Int>
    ): ArrayList<Int> {
        val newSelectedIndices = ArrayList(selectedChipIndexes)

        // Tapping the selected chip empties the selection, and tapping any other chip replaces it.
        // For example, [1] and a tap on 3 give [3].
        if (newSelectedIndices.contains(index)) {
            newSelectedIndices.remove(index)

        } else {
            newSelectedIndices.clear()
            newSelectedIndices.add(index)
        }

        return newSelectedIndices
    }
}
