package com.garmin.android.apps.golf.v3.activity.scorecard.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.activity.scorecard.LocalStartingHole
import com.garmin.android.apps.golf.v3.activity.scorecard.LocalTableSize
import com.garmin.android.apps.golf.v3.activity.scorecard.isNotStartingHole
import com.garmin.android.apps.ui.theme.Gds

/**
 * Stacks the tee name, then the front- or back-nine secondary headers, then a divider.
 */
@Composable
fun ColumnScope.TeeHeader(teeName: String, frontNine: Boolean) {
    val context = LocalContext.current
    val sizeData =
        LocalTableSize.current
    // The padding is one secondary cell height when isNotStartingHole() is true and zero
    // otherwise. Both notStartingHole and LocalTableSize are remember keys, so a change to either
    // recomputes it.
    val notStartingHole = isNotStartingHole(LocalStartingHole.current.value)
    // Bottom padding of one secondary cell height, or none
    val topPaddingIfStartingHole: Dp =
        remember(notStartingHole, sizeData) { if (notStartingHole) sizeData.secondaryCellHeight else 0.dp }

    // The padding goes to the bottom of the cell, despite the variable's name.
    PrimaryHeaderCell(text = teeName, modifier = Modifier.padding(bottom = topPaddingIfStartingHole))

    (if (frontNine) SecondaryHeader.frontNineHeaders else SecondaryHeader.backNineHeaders).forEach { item ->
        val resourceId = item.labelResId
        val text = context.getString(resourceId)

        SecondaryHeaderCell(text = text)
    }

    // Divider below to cap off table header and to visually separate the header from the table content
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = ScorecardShotsMapCallbacks.getPrimaryAccentColor()
    )
}
