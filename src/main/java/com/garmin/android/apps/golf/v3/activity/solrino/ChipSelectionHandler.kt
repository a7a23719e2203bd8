package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.state.ToggleableState

import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import com.garmin.android.apps.ui.ChipData

/**
 * A factory for a lambda that handles the selection of a chip.
 */
internal fun chipClickHandler(
    clubChips: List<ClubChip>,
    selectedClubs: SnapshotStateList<String> // key
) =
    { updatedList: List<ChipData>, _: Int ->
        val list = mutableListOf<String>()
        for (i in updatedList.indices) {
            // Chips and clubChips must be index-aligned; a shorter clubChips throws
            // IndexOutOfBoundsException.
            if (updatedList[i].selected) list.add(clubChips[i].key)
        }
        (selectedClubs as SnapshotStateList).apply {
            // The list is changed in place rather than replaced, so holders of this same instance
            // see the new selection in chip order.
            clear()
            addAll(list)
        }
    }

/**
 * A factory for a lambda that forwards a checkbox change to the checkbox handlers of all given headers.
 */
internal fun checkboxClickHandler(
    leadingHeaders: List<Pair<TableGroupedHeaderData, *>>,
    trailingHeaders: List<Pair<TableGroupedHeaderData, *>>
) =
    { checked: Boolean, state: ToggleableState ->

        for (it in leadingHeaders) {
            // Leading headers are notified before trailing ones, each with the same checked value
            // and state.
            it.first.onCheckboxClick?.invoke(checked, state)
        }

        for (it in trailingHeaders) {
            it.first.onCheckboxClick?.invoke(checked, state)
        }
    }
