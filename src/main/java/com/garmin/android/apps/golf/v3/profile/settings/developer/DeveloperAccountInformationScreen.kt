/*
 * Shows a developer screen with a back-arrow title bar and, once it is known, the signed-in
 * account's email in a two-line row. The email comes from the view model's state flow, so the
 * screen redraws whenever that value changes. The title bar's click handler is onNavigateBack,
 * which leaves navigation to the caller.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getArrowLeft
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds

@Composable
fun DeveloperAccountInformationScreen(
    viewModel: DeveloperAccountInformationViewModel,
    onNavigateBack: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScorecardShotsMapCallbacks.getSecondaryTextColor(currentComposer, Gds.colors)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The state is collected inside the Column, so the composition re-reads the flow's current
        // value and recomposes on each change.
        val email by viewModel.email.collectAsState()
        GolfTitleBar(
            image = GdsIcons.getArrowLeft(),
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            title = stringResource(R.string.dev_account_information),
            onClick = onNavigateBack,
        )
        // While the email is null, for example when no cached profile was found, the row is left
        // out and only the title bar shows.
        email?.let { email ->
            ListRow.TwoLine(
                title = stringResource(R.string.golf_lbl_email),
                subtitle = email,
            )
        }
    }
}
