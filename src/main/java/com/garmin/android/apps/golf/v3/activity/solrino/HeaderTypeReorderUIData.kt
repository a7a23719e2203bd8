package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.runtime.internal.StabilityInferred

// This class is used for reordering UI
@StabilityInferred(parameters = 0)
internal class HeaderTypeReorderUIData(
    newActiveMetrics: List<HeaderType>
) {
    // Info for hidden (disabled) metrics are null
    val filteredMetrics = newActiveMetrics
        .distinct()
        .filter { it.info != null }
        .toCollection(ArrayList())

    // Header types that are not among the filtered metrics
    val reorderedMetrics = (HeaderType.allTypes - filteredMetrics.toSet())
        .distinct()
}
