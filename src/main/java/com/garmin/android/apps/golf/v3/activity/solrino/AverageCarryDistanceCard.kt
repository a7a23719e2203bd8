/*
 * Renders a titled card listing clubs' average carry distances, with one row per club and a
 * divider under each. The list is sorted before rendering, and each row is drawn by
 * AverageCarryDistanceListRow.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.SolriNoClubFamilyComparator
import com.garmin.android.apps.golf.enums.SolriNoClubSortComparator
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.ui.common.GeneralCardLayout
import com.garmin.android.apps.ui.theme.Gds

@Composable
fun AverageCarryDistanceCard(clubs: List<SolriNoClubData>) {
    GeneralCardLayout(
        title = stringResource(R.string.golf_label_avg_carry_distances),
        contentDescription = stringResource(R.string.golf_lbl_average_carry_distances)
    ) {
        // Sorting is remembered with clubs as its key, so it reruns only when a different list
        // instance arrives, not on every recomposition.
        val sortedClubs = remember(clubs) { clubs.sortedWith(SolriNoClubSortComparator(SolriNoClubFamilyComparator())) }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            sortedClubs.forEach { rowData: SolriNoClubData ->
                AverageCarryDistanceListRow(rowData)
                // The divider follows every row, including the last one.
                HorizontalDivider(thickness = 1.dp, color = Gds.colors.stroke.base)
            }
        }
    }
}
