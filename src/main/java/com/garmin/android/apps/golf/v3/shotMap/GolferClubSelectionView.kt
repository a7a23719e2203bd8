/*
 * Shows a club picker where a golfer switches between active and inactive clubs with a segmented
 * control and taps one to choose it. The chosen list is grouped by club family, with a header per
 * family and a radio-button row per club. A tap marks the row as selected, reports the club to the
 * caller and then navigates back. The tab choice and the selected club id are held in saveable
 * state, so both survive recreation of the screen.
 */
package com.garmin.android.apps.golf.v3.shotMap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.v3.profile.mybag.ClubLabelImage
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfSegmentedControl
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getArrowLeft
import com.garmin.android.apps.ui.Header
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import util.helpers.MiscHelpers

/**
 * Holds which tab is showing and passes only that tab's clubs down, so the list below never sees
 * both lists at once.
 */
@Composable
fun GolferClubSelectionView(
    golfClubId: Long?,
    isShotMarkerEnabled: Boolean,
    activeClubs: List<PlayerClubDTO>,
    inactiveClubs: List<PlayerClubDTO>,
    onClubClicked: (PlayerClubDTO) -> Unit,
    onNavigateBack: () -> Unit,
) {
    // Starts on the active tab; rememberSaveable keeps the choice across configuration changes.
    val isActiveTabSelected = rememberSaveable { mutableStateOf(true) }

    // Recomputed on every recomposition, so flipping the tab hands a different list to
    // GolferClubListView, which regroups it because its grouping is keyed on the list.
    val clubs = if (isActiveTabSelected.value) activeClubs else inactiveClubs

    GolfScaffold(
        topBar = {
            GolfTitleBar(
                image = GdsIcons.getArrowLeft(),
                title = stringResource(R.string.golf_lbl_club),
                onClick = onNavigateBack
            )
        },
        content = {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Segment index 0 maps to the active tab and any other index to the inactive one;
                // for example, tapping the second segment passes 1 and sets the flag to false.
                GolfSegmentedControl(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ScorecardShotsMapCallbacks.outlineColor),
                    controlItems = listOf(
                        stringResource(R.string.lbl_gear_active),
                        stringResource(R.string.lbl_gear_inactive)
                    ),
                    onSegmentSelected = { isActiveTabSelected.value = it == 0 },
                )
                GolferClubListView(
                    selectedClubId = golfClubId,
                    isGhostShotOptionVisible = isShotMarkerEnabled,
                    clubs = clubs,
                    onClubClicked = onClubClicked,
                    onDismiss = onNavigateBack,
                )
            }
        },
    )
}

/**
 * Renders the given clubs as one scrolling list of family sections and tracks the selected club id
 * locally.
 */
@Composable
internal fun GolferClubListView(
    selectedClubId: Long?,
    isGhostShotOptionVisible: Boolean,
    clubs: List<PlayerClubDTO>,
    onClubClicked: (PlayerClubDTO) -> Unit,
    onDismiss: () -> Unit,
) {
    // groupBy keeps families in order of first appearance and clubs in input order within each
    // family; for example, families A, B, A become A with the first and third clubs, then B. Clubs
    // whose type id yields no family fall under a null key.
    val clubMap = remember(clubs) {
        clubs.groupBy { GolfClubType.fromId(it.clubTypeId)?.family() }
    }

    // The seed is read only when this state is first created, so a later change to selectedClubId
    // does not move the selection while the state lives.
    val selectedClubIndex = rememberSaveable {
        mutableStateOf(selectedClubId)
    }
    // Bottom padding of 20dp keeps the last row clear of the screen edge.
    LazyColumn(contentPadding = PaddingValues(bottom = 20.dp)) {
        // Each group emits an optional header item followed by its club rows, so the sections
        // appear in the grouping order.
        clubMap.forEach { (golfClubFamilyType, clubList) ->
            if (golfClubFamilyType != null) {
                // Null-family groups get no header, so their rows run straight after the previous
                // section.
                item {
                    Header(
                        stringResource(
                            if (golfClubFamilyType == GolfClubFamilyType.PUTTER) {
                                // The putter family uses its own string resource rather than the
                                // family's own label.
                                R.string.putters
                            } else {
                                golfClubFamilyType.labelRes()
                            },
                        ),
                    )
                }
            }
            items(clubList) { club ->
                val isSelected = club.id == selectedClubIndex.value
                // On tap the local selection is updated first, then the caller is notified, then
                // onDismiss closes the screen.
                GolferClubRow(
                    selectedClub = club,
                    isSelected = isSelected,
                    onClubClicked = {
                        selectedClubIndex.value = club.id
                        onClubClicked(club)
                        onDismiss()
                    },
                )
            }
        }
    }
}

/**
 * Builds one club row; the two-line and one-line layouts differ only in whether the model appears
 * as a subtitle. The radio button has no click handler of its own, so the whole row takes the tap.
 */
@Composable
private fun GolferClubRow(
    selectedClub: PlayerClubDTO,
    isSelected: Boolean,
    onClubClicked: () -> Unit,
) {
    // Clubs with a model name get a second line showing it.
    if (!selectedClub.model.isNullOrEmpty()) {
        // The surrounding check already ensures the model is non-empty here, so orEmpty only
        // satisfies the nullable type.
        ListRow.TwoLine(
            title = selectedClub.gearName,
            subtitle = selectedClub.model.orEmpty(),
            leadingContent = {
                ClubLabelImage(
                    selectedClub.id,
                    selectedClub.clubTypeId,
                    false
                ) { }
            },
            trailingContent = {
                RadioButton(
                    selected = isSelected,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MiscHelpers.getThemeColor(),
                        unselectedColor = ScorecardShotsMapCallbacks.backgroundColor,
                    ),
                )
            },
            onClick = onClubClicked,
        )
    } else {
        // Used when the model is null or empty, showing just the gear name.
        ListRow.OneLineWithLabel(
            headlineText = selectedClub.gearName,
            leadingContent = {
                ClubLabelImage(
                    selectedClub.id,
                    selectedClub.clubTypeId,
                    false
                ) { }
            },
            trailingContent = {
                RadioButton(
                    selected = isSelected,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MiscHelpers.getThemeColor(),
                        unselectedColor = ScorecardShotsMapCallbacks.backgroundColor,
                    ),
                )
            },
            onClick = onClubClicked,
        )
    }
}
