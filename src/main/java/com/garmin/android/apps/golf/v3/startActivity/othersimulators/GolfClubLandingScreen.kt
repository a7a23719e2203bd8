/*
 * Shows The Golf Club landing page through StartActivityPageTemplate, using its image and texts
 * and a link action built from UriOpenAction with id 6. It also adds a tertiary Play Now action.
 * Unlike the link, that action starts an ACTION_VIEW intent for the EU platform address directly
 * through the Android context.
 */
package com.garmin.android.apps.golf.v3.startActivity.othersimulators

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import app.compose.screens.UriOpenAction
import com.garmin.android.apps.golf.R

/**
 * The address the Play Now button opens: the golf activity of The Golf Club's EU platform.
 * Placeholder: no file states its value.
 */
internal const val URI_THE_GOLF_CLUB_EU_PLATFORM_GOLF_ACTIVITY = "https://thegolfclub.example/eu/platform/golf-activity"

@Composable
internal fun GolfClubLandingScreen(
    onNavigateBack: () -> Unit,
) {
    val uriHandler = LocalUriHandler.current
    // The context is needed only for the Play Now action, which starts an activity itself rather
    // than going through the URI handler.
    val context = LocalContext.current
    // The main action and Play Now take separate routes: the first goes through UriOpenAction, the
    // second through the intent below.
    StartActivityPageTemplate(
        back = onNavigateBack,
        headerBackgroundImage = painterResource(id = R.drawable.ic_golfclub_2019_large),
        title = stringResource(id = R.string.golf_lbl_the_golf_club_2019_title),
        maxPlayers = stringResource(id = R.string.golf_sim_up_to_four_players),
        activityDescription = stringResource(id = R.string.golf_lbl_the_golf_club_2019_description),
        actionLabel = stringResource(id = R.string.golf_lbl_the_golf_club_2019_link),
        onAction = UriOpenAction(uriHandler, 6),
        tertiaryLabel = stringResource(id = R.string.golf_btn_play_now),
        onTertiaryAction = {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, (URI_THE_GOLF_CLUB_EU_PLATFORM_GOLF_ACTIVITY).toUri())
            )
        },
    )
}
