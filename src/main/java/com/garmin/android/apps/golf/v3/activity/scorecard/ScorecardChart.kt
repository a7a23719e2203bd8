package com.garmin.android.apps.golf.v3.activity.scorecard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.activity.data.HoleStrokePar
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * The scorecard card's holes, as UserScorecardInfo hands them in: the starting nine first, then
 * the other nine. Written from its callers (the chart's own drawing is nowhere in the tree), it
 * shows each nine as one row of holes, each hole as its number, par and strokes; a nine with no
 * holes adds no row, and an unset par or stroke shows nothing.
 */
@Composable
fun ScorecardChart(
    firstSetOfHoles: List<HoleStrokePar>,
    secondSetOfHoles: List<HoleStrokePar>,
) {
    Column(modifier = Modifier.padding(horizontal = DefaultDimensions.spacing.large)) {
        listOf(firstSetOfHoles, secondSetOfHoles).filter { it.isNotEmpty() }.forEach { holes ->
            Row(modifier = Modifier.fillMaxWidth()) {
                holes.forEach { hole ->
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(hole.holeNumber.toString(), style = DefaultType.bodySmall.withSecondaryColor())
                        Text(hole.par?.takeIf { it > 0 }?.toString().orEmpty(), style = DefaultType.bodySmall.withSecondaryColor())
                        Text(hole.stroke?.takeIf { it > 0 }?.toString().orEmpty(), style = DefaultType.bodyMedium.withPrimaryColor())
                    }
                }
            }
        }
    }
}
