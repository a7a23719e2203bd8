package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.runtime.internal.StabilityInferred

// This class is used for reordering UI
@StabilityInferred(parameters = 0)
internal class HeaderTypeReorderUIData(
    items: List<HeaderType>
) {
    // Hidden (disabled) metrics are left out
    val items = items
        .distinct()
        .filter { it.enabled }
        .toCollection(ArrayList())

    // Header types that are not among the filtered metrics
    val inactiveItems = (HeaderType.allTypes - this.items.toSet())
        .distinct()
}
