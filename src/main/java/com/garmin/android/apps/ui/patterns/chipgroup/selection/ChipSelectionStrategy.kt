/*
 * Contract that returns the next selected chip indexes for a tapped chip index.
 */
package com.garmin.android.apps.ui.patterns.chipgroup.selection

interface ChipSelectionStrategy {
    fun select (
        index: Int,
        enabledChipIndexes: ArrayList<Int>,
        selectedChipIndexes: ArrayList<Int>
    ): ArrayList<Int>
}
