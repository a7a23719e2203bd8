package com.garmin.android.apps.ui.patterns.chipgroup.selection

/**
 * ChipSelectionStrategy implementation for the regular chip toggle behavior. Each chip can switch
 * between selected and unselected states. The Chip Group must have at least one selected chip.
 */
class AtLeastOneChipSelectionStrategy: ChipSelectionStrategy {
    override fun select(
        index: Int,
        enabledChipIndexes: ArrayList<Int>,
        selectedChipIndexes: ArrayList<Int>
    ): ArrayList<Int> {
        val newSelectedIndices = ArrayList(selectedChipIndexes)

        // Deselecting the only selected chip would leave none, so the selection resets to every
        // enabled chip instead. For example, selected [2] and enabled [0,1,3] give [0,1,3].
        if (newSelectedIndices.size == 1 && newSelectedIndices.contains(index)) {
            newSelectedIndices.clear()
            newSelectedIndices.addAll(enabledChipIndexes)

        } else {
            if (newSelectedIndices.contains(index))
                // This removes the value index, not the element at that position.
                newSelectedIndices.remove(index)
            else
                newSelectedIndices.add(index)
        }

        return newSelectedIndices
    }
}
