/*
 * Shows a full-screen modal bottom sheet that lists every GolfClubFamilyType as a tappable row
 * under a titled close bar. Tapping a row hands the choice back through the caller's callbacks.
 * The putter family goes straight to adding a club, and any other family opens its own family
 * screen. Both the close button and a swipe or outside-tap dismissal share one handler, which
 * notifies the caller and then hides the sheet.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.closeNavIcon
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getCloseX
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import kotlinx.coroutines.launch

/**
 * addClubEnabled is not read here except to pass it to onNavigateToAddClub when the putter row is
 * tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClubFamilyListModalBottomSheet(
    onCancel: () -> Unit,
    onNavigateToAddClubFamilyScreen: (GolfClubFamilyType) -> Unit,
    onNavigateToAddClub: (GolfClubType, Boolean) -> Unit,
    addClubEnabled: Boolean,
) {
    // values() returns the constants in declaration order, so that order is the row order on
    // screen; an enum with no constants would give an empty list.
    val clubFamilyTypes = GolfClubFamilyType.values()
    val clubFamilyListCoroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-height stop.
    val clubFamilyListModalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // when the user dismisses the modal bottom sheet or taps the close button
    val onDismissRequest: () -> Unit = {
        clubFamilyListCoroutineScope.launch {
            // hide() is a suspend function, so it must run inside the launched coroutine. onCancel
            // is called before hide() starts, so the caller is told of the cancel before the
            // closing animation runs.
            onCancel()
            clubFamilyListModalBottomSheetState.hide()
        }
    }

    // fillMaxSize together with RectangleShape makes the sheet fill the screen with square corners
    // instead of a rounded, partial-height panel.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.fillMaxSize(),
        sheetState = clubFamilyListModalBottomSheetState,
        shape = RectangleShape,
        containerColor = ScorecardShotsMapCallbacks.getOutlineColor(Gds.colors),
    ) {
        // statusBarsPadding keeps the title bar below the system status bar, since the sheet
        // covers the whole screen.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize()
                .background(ScorecardShotsMapCallbacks.getSecondaryTextColor(Gds.colors)),
        ) {
            GolfTitleBar(
                image = GdsIcons.getCloseX(),
                title = stringResource(id = R.string.golf_title_add_clubs),
                descriptor = Descriptor.Builder(null).apply { closeNavIcon() }.build(),
                onClick = { onDismissRequest() },
            )
            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.medium))
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // No key is given, so rows are identified by their position in clubFamilyTypes.
                items(clubFamilyTypes) { clubFamilyType ->
                    ListRow.OneLineWithLabel(
                        headlineText = stringResource(clubFamilyType.labelRes()),
                        onClick = {
                            if (clubFamilyType == GolfClubFamilyType.PUTTER) {
                                // The putter family has no family screen step; its row goes
                                // directly to adding a GolfClubType.PUTTER club.
                                onNavigateToAddClub(GolfClubType.PUTTER, addClubEnabled)
                            } else {
                                onNavigateToAddClubFamilyScreen(clubFamilyType)
                            }
                        },
                    )
                }
            }
        }
    }
}
