/*
 * Fills the shared StartActivityPageTemplate with the GSPro image and texts and wires the back
 * arrow to the caller's onNavigateBack. Its player-limit line reuses the E6 Connect string.
 */
package com.garmin.android.apps.golf.v3.startActivity.othersimulators

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.compose.screens.UriOpenAction
import com.garmin.android.apps.golf.R

@Composable
internal fun GSProLandingScreen(
    onNavigateBack: () -> Unit,
) {
    // The handler is read from the composition so the action opens links through the current UI's
    // URI handler.
    val uriHandler = LocalUriHandler.current
    // The only action opens the GSPro site through the URI handler (UriOpenAction id 5).
    StartActivityPageTemplate(
        back = onNavigateBack,
        headerBackgroundImage = painterResource(id = R.drawable.ic_gspro_large),
        title = stringResource(id = R.string.golf_lbl_gspro_title),
        maxPlayers = stringResource(id = R.string.golf_e6_connect_max_players),
        activityDescription = stringResource(id = R.string.golf_lbl_gspro_description),
        actionLabel = stringResource(id = R.string.golf_lbl_gspro_link),
        onAction = UriOpenAction(uriHandler, 5),
    )
}
