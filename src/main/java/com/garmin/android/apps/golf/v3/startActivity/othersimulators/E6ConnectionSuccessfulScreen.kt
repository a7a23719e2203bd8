/*
 * Shows the E6 "all set" confirmation through the generic E6Screen, with no title and an empty
 * content slot. The simulator name is formatted into the paragraph, and the primary button runs
 * the caller's E6 Connect navigation.
 */
package com.garmin.android.apps.golf.v3.startActivity.othersimulators

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R

@Composable
fun E6ConnectionSuccessfulScreen(
    onBack: () -> Unit,
    onNavigateToE6Connect: () -> Unit,
    simulator: String,
) {
    E6Screen(
        E6ScreenData(
            title = null,
            header = stringResource(R.string.golf_e6_connect_lbl_all_set),
            paragraph = stringResource(R.string.golf_partner_msg_all_set, simulator),
            onBack = onBack,
            primaryButton = stringResource(R.string.golf_e6_connect_start),
            onPrimaryButtonClick = onNavigateToE6Connect,
            content = {}
        )
    )
}
