package com.garmin.android.apps.golf.v3.startActivity.othersimulators

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import com.garmin.android.apps.golf.R

@Composable
internal fun GolfClubLandingScreen(
    onNavigateBack: () -> Unit,
) {
    val uriHandler = LocalUriHandler.current
    // Captured during composition so the second click lambda can start an activity.
    val context = LocalContext.current
    startActivityPageTemplate(
        onNavigateBack = onNavigateBack,
        painterIcon = painterResource(id = R.drawable.ic_golfclub_2019_large),
        title = stringResource(id = R.string.golf_lbl_the_golf_club_2019_title),
        maxPlayersLabel = stringResource(id = R.string.golf_sim_up_to_four_players),
        bodyText = stringResource(id = R.string.golf_lbl_the_golf_club_2019_description),
        buttonLabel = stringResource(id = R.string.golf_lbl_the_golf_club_2019_link),
        onButtonClick = { uriHandler.openUri(URI_THE_GOLF_CLUB_EU_PLATFORM_DOWNLOAD) },
        buttonLabel2 = stringResource(id = R.string.golf_btn_play_now),
        onButtonClick2 = {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, (URI_THE_GOLF_CLUB_EU_PLATFORM_GOLF_ACTIVITY).toUri())
            )
        },
    )
}
