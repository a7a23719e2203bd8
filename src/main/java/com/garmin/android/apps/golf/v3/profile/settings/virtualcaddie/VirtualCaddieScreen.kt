/*
 * Renders the virtual caddie settings page, where the user picks which data source the caddie
 * uses: real rounds or bag mapping sessions. The first overload reads the source and session
 * availability from the view model as Compose state. It then hands plain values to the second
 * overload, which draws a scaffolded list of two selectable rows. Each tap goes back through
 * onChangeSource to the view model's selectSource, and the screen only shows the new choice once
 * the model emits an updated source.
 */
package com.garmin.android.apps.golf.v3.profile.settings.virtualcaddie

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.viewmodel.compose.viewModel

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.check
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.titleBar

/**
 * Stateful entry point: collectAsState recomposes the screen whenever either model flow emits, and
 * the default viewModel() ties the model to the current owner's scope.
 */
@Composable
fun VirtualCaddieScreen(
    modifier: Modifier = Modifier,
    model: VirtualCaddieViewModel = viewModel(),
    onNavigateBack: () -> Unit,
) {
    val source by model.source.collectAsState()
    val hasBagMappingSessions by model.hasBagMappingSessions.collectAsState()
    VirtualCaddieScreen(
        // A failed source result falls back to real rounds
        selectedSource = source.getOrDefault(VirtualCaddieSource.REAL_ROUNDS),
        hasBagMappingSessions = hasBagMappingSessions,
        onChangeSource = model::selectSource,
        modifier = modifier,
        onNavigateBack = onNavigateBack,
    )
}

/**
 * Stateless overload: the caller owns the selection, so tapping a row changes nothing here until
 * the caller passes back a new selectedSource, which also makes it usable in previews or tests.
 */
@Composable
fun VirtualCaddieScreen(
    selectedSource: VirtualCaddieSource,
    hasBagMappingSessions: Boolean,
    onChangeSource: (VirtualCaddieSource) -> Unit,
    modifier: Modifier,
    onNavigateBack: () -> Unit,
) {
    GolfScaffold(
        topBar = {
            val descriptorBuilder = Descriptor.Builder(null)
            descriptorBuilder.put(
                "navigateIconDescription",
                stringResource(R.string.golf_talk_back_accessibility_navigate_back),
            )
            titleBar(
                icon = Icons.AutoMirrored.Filled.ArrowBack,
                title = stringResource(R.string.golf_lbl_virtual_caddie),
                descriptor = descriptorBuilder.build(),
                onNavigate = onNavigateBack,
            )
        },
    ) {
        Column(
            modifier = modifier
                .padding(top = DefaultDimensions.spacing.medium)
                .background(Gds.colors.backgrounds.base)
                .verticalScroll(rememberScrollState())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ListRow.TwoLine(
                leadingContent = {
                    SelectionIcon(selected = selectedSource == VirtualCaddieSource.REAL_ROUNDS)
                },
                title = stringResource(R.string.golf_lbl_real_rounds),
                subtitle = stringResource(R.string.golf_lbl_real_round_description),
                modifier = Modifier.semantics {
                    // The check icon has no content description, so this semantics flag is what
                    // tells accessibility services which row is chosen.
                    selected = selectedSource == VirtualCaddieSource.REAL_ROUNDS
                },
                onClick = {
                    onChangeSource(VirtualCaddieSource.REAL_ROUNDS)
                },
            )
            ListRow.TwoLine(
                leadingContent = {
                    SelectionIcon(selected = selectedSource == VirtualCaddieSource.BAG_MAPPING_SESSIONS)
                },
                title = stringResource(R.string.golf_lbl_bag_mapping_sessions),
                subtitle = stringResource(R.string.golf_lbl_bag_mapping_sessions_description),
                modifier = Modifier.semantics {
                    selected = selectedSource == VirtualCaddieSource.BAG_MAPPING_SESSIONS
                },
                enable = hasBagMappingSessions,
                onClick = {
                    onChangeSource(VirtualCaddieSource.BAG_MAPPING_SESSIONS)
                },
            )
        }
    }
}

@Composable
fun SelectionIcon(selected: Boolean) {
    // The icon is always laid out and only hidden with alpha 0, so both rows keep the same leading
    // width and text alignment whether selected or not.
    Icon(
        imageVector = GdsIcons.check,
        contentDescription = null,
        modifier = Modifier.alpha(if (selected) 1f else 0f),
        tint = Gds.colors.icon.base,
    )
}
