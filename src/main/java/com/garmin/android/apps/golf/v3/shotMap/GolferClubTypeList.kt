package com.garmin.android.apps.golf.v3.shotMap

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.ui.Header
import com.garmin.android.apps.ui.ListRow
import util.helpers.MiscHelpers

/**
 * The header of a club family in the club type list, labelled as GolferClubListView labels its
 * families (putters with their own label).
 */
@Composable
internal fun GolferClubFamilyHeader(family: GolfClubFamilyType) {
    Header(
        stringResource(
            if (family == GolfClubFamilyType.PUTTER) R.string.putters else family.labelRes(),
        ),
    )
}

/**
 * One club type of the list, with a radio button showing whether it is the selected type. The
 * whole row takes the click: it selects the type, tells [onClubSelected], then dismisses.
 */
@Composable
internal fun GolferClubItemContent(
    club: GolfClubType,
    selectionState: MutableState<GolfClubType?>,
    onClubSelected: (GolfClubType) -> Unit,
    onDismiss: () -> Unit,
) {
    ListRow.OneLineWithLabel(
        headlineText = stringResource(club.nameResId),
        trailingContent = {
            RadioButton(
                selected = selectionState.value == club,
                onClick = null,
                colors = RadioButtonDefaults.colors(selectedColor = MiscHelpers.getThemeColor()),
            )
        },
        onClick = {
            selectionState.value = club
            onClubSelected(club)
            onDismiss()
        },
    )
}
