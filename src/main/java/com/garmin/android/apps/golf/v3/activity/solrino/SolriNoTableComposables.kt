/*
 * Holds composable lambdas that render parts of the SolriNo table: a divider for lazy list items,
 * header labels, a row label and a full table built from sample rows. The full-table lambda
 * remembers one boolean and flips it through a single callback, so expanding is the only
 * interaction that changes state. Its other callbacks do nothing or return empty text pairs.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData
import com.garmin.android.apps.ui.theme.Gds

/**
 * Because LazyItemScope is the receiver, this lambda serves as item content inside a lazy list;
 * the divider is 1 dp thick in the theme's base stroke color.
 */
internal val SolriNoTableLambda1: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(thickness = 1.dp, color = Gds.colors.stroke.base)
}

// Header cells in every sort direction
internal val SolriNoTableLambda2: @Composable () -> Unit = {
    Column {
        // The three calls share text, unit and sizes, so only the sort direction differs between
        // the labels.
        GolfHeaderLabel("Golf Header", "unit", null, 90.dp, 24.dp, SortDirection.DESCENDING)
        GolfHeaderLabel("Golf Header", "unit", null, 90.dp, 24.dp, SortDirection.ASCENDING)
        GolfHeaderLabel("Golf Header", "unit", null, 90.dp, 24.dp, SortDirection.NONE)
    }
}

internal val SolriNoTableLambda3: @Composable () -> Unit = {
    Box(modifier = Modifier.height(IntrinsicSize.Min)) {
        // The parent Box sizes its height to the minimum intrinsic height of its content.
        GolfRowLabel("Golf Row Label", 90.dp)
    }
}

// Full table with sample rows, sorted by carry distance
internal val SolriNoTableLambda4: @Composable () -> Unit = {
    val expanded = remember { mutableStateOf(false) }
    SolriNoTable(
        getSolriNoTableWidthConfig(TypeSpecificData("DRIVING_RANGE")),
        TableType.defaultHeaders,
        defaultHeaderUnitLabels(),
        TypeSpecificData("DRIVING_RANGE"),
        sampleManualEntryRows(),
        listOf(expanded.value),
        emptyList(),
        HeaderType.CARRY_DISTANCE,
        SortDirection.ASCENDING,
        emptySet(),
        false,
        { _, _, _ -> "" to "" },
        { _, _ -> },
        { expanded.value = !expanded.value },
        {},
        { _, _, _ -> },
        { _, _, _ -> },
    )
}
