/*
 * Lays out a generic full-width shot row from left to right: optional leading content, then a
 * weighted column, then optional trailing content. The column holds an optional secondary-colored
 * title above a primary-colored summary. The caller's modifier comes first in the chain, and full
 * width, minimum height and background are added after it.
 */
package com.garmin.android.apps.golf.v3.shotMap.rows

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.shotMap.rowHeight
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Row with an optional title above the summary and optional leading and trailing content.
 */
@Composable
fun ShotRow(
    modifier: Modifier,
    title: String? = null,
    summary: String,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .fillMaxWidth()
            .sizeIn(minHeight = rowHeight)
            .background(
                color = Gds.colors.surface.primary,
            )
    ) {
        // When leading is null nothing is emitted, and the column starts at the row's edge with
        // only vertical padding.
        leading?.invoke()
        // weight(1f) gives the column all the width left after leading and trailing are measured,
        // which pushes trailing to the end edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = DefaultDimensions.spacing.medium),
        ) {
            // A null title omits the label completely, so the row shows only the summary instead
            // of an empty line.
            title?.let {
                Text(
                    text = it,
                    style = DefaultType.labelLarge.withSecondaryColor(),
                )
            }
            Text(
                text = summary,
                style = DefaultType.titleSmall.withPrimaryColor(),
            )
        }
        trailing?.invoke()
    }
}
