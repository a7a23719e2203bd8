/*
 * Defines composable lambdas holding sample tooltip content for map components, all built on
 * TooltipBody with the same three label and value pairs. lapCardLambda titles the tooltip with the
 * plain string "Lap", while lapCardWithHeaderLambda passes splitRowLambda as titleContent, so a
 * styled label with a chevron icon becomes the header.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.chevronDown
import com.garmin.android.apps.ui.patterns.map.TooltipBody
import com.garmin.android.apps.ui.theme.Gds

val lapCardLambda: @Composable () -> Unit = {
    TooltipBody(
        "Lap",
        content = listOf(
            "Time" to "15:47",
            "Distance" to "2.86 mi",
            "Ascent" to "468 ft"
        )
    )
}

/**
 * Places the "Split" text and a chevron icon left to right, centred vertically, for use as the
 * custom header in lapCardWithHeaderLambda.
 */
val splitRowLambda: @Composable () -> Unit = {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "Split",
            style = Gds.defaultType.titleSmall.copy(
                color = Color(0xFF101010)
            )
        )
        // A null contentDescription marks the chevron as decorative for accessibility, and the 4
        // dp start padding separates it from the text.
        Icon(
            GdsIcons.chevronDown,
            contentDescription = null,
            modifier = Modifier.padding(start = 4.dp),
            tint = Color(0xFF6C6C6C)
        )
    }
}

val lapCardWithHeaderLambda: @Composable () -> Unit = {
    TooltipBody(
        titleContent = splitRowLambda,
        content = listOf(
            "Time" to "15:47",
            "Distance" to "2.86 mi",
            "Ascent" to "468 ft"
        )
    )
}
