/*
 * Draws the share-scorecard option screen as a stateless composable. The caller owns the selected
 * option and the loading flag, and it receives each choice through onOptionChange and each back
 * press through onNavigateBack. A scrollable column holds the title bar and a radio group with one
 * row per ShareActivityOptionEnum entry, and a loading indicator is emitted while isLoading is
 * true.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.privacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.enums.ShareActivityOptionEnum
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds

@Composable
fun ShareActivityScreen(
    shareOption: ShareActivityOptionEnum,
    isLoading: Boolean,
    onOptionChange: (ShareActivityOptionEnum) -> Unit,
    onNavigateBack: () -> Unit
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GolfTitleBar(
            title = stringResource(id = R.string.lbl_share_scorecard),
            image = GdsIcons.arrowLeft,
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            onClick = onNavigateBack
        )

        // selectableGroup marks the rows as one radio set for accessibility services, so they are
        // announced as choices within a single group.
        Column(
            modifier = Modifier.selectableGroup(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow the enum's declaration order, and each entry needs valid titleResId and
            // subtitleResId strings.
            ShareActivityOptionEnum.entries.forEach { item ->
                val optionSelected = shareOption == item
                // The radio button, the selectable modifier and the row's own onClick all call
                // onOptionChange with this item. Tapping the option that is already selected still
                // reports it again, so the caller must handle repeats.
                ListRow.TwoLine(
                    title = stringResource(item.titleResId),
                    subtitle = stringResource(item.subtitleResId),
                    leadingContent = {
                        RadioButton(
                            selected = optionSelected,
                            onClick = { onOptionChange(item) },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = ScorecardShotsMapCallbacks.selectionColor(),
                                unselectedColor = ScorecardShotsMapCallbacks.getBackgroundColor()
                            ),
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = optionSelected,
                            onClick = { onOptionChange(item) },
                            role = Role.RadioButton
                        ),
                    onClick = { onOptionChange(item) }
                )
            }
        }
    }

    // The indicator is emitted after the Column rather than inside it, so where it appears depends
    // on the caller's layout; the options stay clickable while it shows.
    if (isLoading) {
        GolfLoadingIndicator()
    }
}
