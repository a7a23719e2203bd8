package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

import androidx.compose.ui.state.ToggleableState
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData

/**
 * Applies a header box's toggle to every row of one group. The box shows only in Edit: it hands on
 * whether to check all, and the group's rows are checked or cleared in the set being edited. Both
 * group kinds pass the same rows to applySelection.
 */
class SelectionToggleHandler(
    private val viewModel: SolriNoTableViewModel,
    private val entry: Map.Entry<*, List<ShotTableRowData>>,
    private val kind: Int,
) : (Boolean, ToggleableState) -> Unit {

    override fun invoke(value: Boolean, state: ToggleableState) {
        val rows = entry.value
        val newState = if (value) ToggleableState.On else ToggleableState.Off
        when (this.kind) {
            1 -> viewModel.toggleSelection(true, newState, rows)
            else -> viewModel.toggleSelection(true, newState, rows)
        }
    }
}
