/*
 * Shows the clubs of one club family as a scrolling list and hands each choice to navigation
 * callbacks supplied by the caller. The club list is built from every GolfClubType entry whose
 * family matches, ordered by GolfClubUtil.indexByClubId. For the irons family, an extra header and
 * row lead to a multi-select flow before the individual clubs; other families get only a spacer.
 * The back arrow in the title bar calls onBackPress, and the screen keeps no state of its own
 * beyond the remembered list.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.Header
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

@Composable
fun AddClubFamilyScreen(
    clubFamilyType: GolfClubFamilyType,
    onNavigateToAddClub: (GolfClubType) -> Unit,
    onNavigateToSelectMultipleClubs: (GolfClubFamilyType) -> Unit,
    onBackPress: () -> Unit,
) {
    // Keyed on clubFamilyType, so the filter and sort run again only when the family changes, not
    // on every recomposition.
    val applicableClubs: List<GolfClubType> =
        remember(clubFamilyType) {
            GolfClubType.entries
                .filter { it.family() == clubFamilyType }
                .sortedBy { GolfClubUtil.indexByClubId[it.id] }
        }

    Column(
        modifier = Modifier.fillMaxSize()
            .background(ScorecardShotsMapCallbacks.secondaryTextColor(currentComposer, Gds.colors))
            .windowInsetsPadding(WindowInsets.safeDrawing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GolfTitleBar(
            image = GdsIcons.arrowLeft,
            title = stringResource(clubFamilyType.labelRes()),
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            onClick = onBackPress,
        )
        // Only irons offer picking a whole set at once; the iron-sets row passes the family, not a
        // single club, to onNavigateToSelectMultipleClubs.
        if (clubFamilyType == GolfClubFamilyType.IRONS) {
            Header(text = stringResource(R.string.golf_title_iron_sets))
            ListRow.OneLineWithLabel(
                headlineText = stringResource(R.string.golf_lbl_select_irons),
                onClick = {
                    onNavigateToSelectMultipleClubs.invoke(clubFamilyType)
                }
            )
            Header(text = stringResource(R.string.golf_title_individual_irons))
        } else {
            // Takes the place of the headers so that non-iron lists start one section spacing
            // below the title bar.
            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.section))
        }
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(bottom = DefaultDimensions.spacing.section),
            userScrollEnabled = true,
        ) {
            // Each row passes its own club type to onNavigateToAddClub, so tapping a row starts
            // adding just that one club.
            items(applicableClubs) { clubSubType ->
                val builder = Descriptor.Builder(null)
                builder.put("label", stringResource(clubSubType.nameResId))
                val descriptor = builder.build()
                ListRow.OneLineWithLabel(
                    headlineText = stringResource(clubSubType.nameResId),
                    onClick = {
                        onNavigateToAddClub(clubSubType)
                    },
                )
            }
        }
    }
}
