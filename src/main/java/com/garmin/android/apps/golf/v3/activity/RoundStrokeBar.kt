/*
 * Draws a row of thin rounded bars, one per hole, each coloured from that hole's stroke and par.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.HoleStrokePar

@Composable
fun RoundStrokeBar(
    strokeParList: List<HoleStrokePar>,
    modifier: Modifier,
    spaceBetweenWidth: Dp = 2.dp,
    maxHeight: Dp = 4.dp
) {
    // Every bar has the same weight, so the width left after spacing is split equally. For
    // example, 18 holes give 18 equal bars.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spaceBetweenWidth), verticalAlignment = Alignment.Top) {
        // An empty list draws no bars. Only stroke and par are copied from each item into a new
        // HoleStrokePar, with the hole fixed at 0 and the handicap at 9.
        strokeParList.forEach {
            // Colour by score type; holes without a score type fall back to grey
            val color = HoleStrokePar(0, stroke = it.stroke, par = it.par, handicap = 9).getScoreType()?.color
                ?: colorResource(R.color.gray_25_static)
            // All bars share the same height, maxHeight, so only the colour varies by score.
            Box(modifier =
                Modifier
                    .height(maxHeight)
                    .weight(1.0f)
                    .background(color, RoundedCornerShape(2.dp))
            )
        }
    }
}
