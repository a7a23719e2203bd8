/*
 * Builds the Creative Golf 3D landing page by filling the shared start-activity template with its
 * image, texts and two URI actions. The back action comes from the caller unchanged.
 */
package com.garmin.android.apps.golf.v3.startActivity.othersimulators

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.compose.screens.UriOpenAction
import com.garmin.android.apps.golf.R

@Composable
fun CreativeGolfLandingScreen(
    onNavigateBack: () -> Unit,
) {
    // The handler is read once from the composition and shared by both UriOpenAction values, which
    // differ only in the integer passed with it.
    val uriHandler = LocalUriHandler.current
    StartActivityPageTemplate(
        back = onNavigateBack,
        headerBackgroundImage = painterResource(R.drawable.ic_creative_golf_3d_large),
        title = stringResource(R.string.golf_lbl_creative_golf_3d_title),
        maxPlayers = stringResource(R.string.golf_e6_connect_max_players),
        activityDescription = stringResource(R.string.golf_lbl_creative_golf_3d_description),
        actionLabel = stringResource(R.string.golf_lbl_creative_golf_3d_link),
        onAction = UriOpenAction(uriHandler, 1),
        tertiaryLabel = stringResource(R.string.golf_btn_play_now),
        onTertiaryAction = UriOpenAction(uriHandler, 2),
    )
}
