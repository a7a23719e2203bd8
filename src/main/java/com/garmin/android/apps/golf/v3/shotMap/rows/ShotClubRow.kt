package com.garmin.android.apps.golf.v3.shotMap.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.ListRow

/**
 * Creates row for club option to be displayed in shot options.
 */
@Composable
fun ShotClubRow(modifier: Modifier = Modifier, club: String?, onClick: () -> Unit) {
    val clubTitle = stringResource(R.string.golf_lbl_club)
    // If no club is set display the select-club label, otherwise display club name.
    val clubValue = if (club == null) {
        stringResource(R.string.golf_select_club)
    } else club

    // The title is always the club label; only the value changes with club, and onClick is passed
    // through unchanged.
    ListRow.TwoLine(title = clubTitle,
        subtitle = clubValue, modifier = modifier, onClick = onClick)
}
