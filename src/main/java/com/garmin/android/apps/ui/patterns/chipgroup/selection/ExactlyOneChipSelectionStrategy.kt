package com.garmin.android.apps.ui.patterns.chipgroup.selection

/**
 * ChipSelectionStrategy implementation where selecting a chip replaces the current selection and
 * a selected chip stays selected. The chip group must always have exactly one selected chip.
 */
class ExactlyOneChipSelectionStrategy: ChipSelectionStrategy {
    override fun select(
        index: Int,
        enabledChipIndexes: ArrayList<Int>,
        selectedChipIndexes: ArrayList<Int>
    ): ArrayList<Int> {
        val newSelectedIndices = ArrayList(selectedChipIndexes)

        // Tapping the selected chip changes nothing, so the selection never drops to zero. Any
        // other tap replaces the selection, and an empty selection gains index.
        if (!newSelectedIndices.contains(index)) {
            newSelectedIndices.clear()
            newSelectedIndices.add(index)
        }

        return newSelectedIndices
    }
}
