package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.Chip
import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateIntervalType

/**
 * The chip of the interval type at the item's index: selected when it is the pager's current type; selecting it hands
 * the type to onSelect.
 */
fun DatePagerIntervalChip(
    selected: DateIntervalType,
    onSelect: (DateIntervalType) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val type = DateIntervalType.entries[index]
    Chip(
        modifier = Modifier.padding(end = 8.dp),
        chipData = ChipData(text = type.name, selected = type == selected),
        onSelected = { onSelect(type) },
    )
}
