package com.garmin.android.apps.golf.v3.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.settingsIcon
import com.garmin.android.apps.icon.gdsicons.app.userProfile

/**
 * Drawn from a drawable resource rather than GdsIcons. The description is looked up during
 * composition, so it follows the current locale.
 */
val activityIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.activity),
        contentDescription = stringResource(R.string.golf_activity_title)
    )
}

/**
 * Reuses the app tour stats title as its accessibility label.
 */
val statsIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.stats),
        contentDescription = stringResource(R.string.app_tour_stats_title)
    )
}

/**
 * Vector icon from GdsIcons, with the label still taken from string resources.
 */
val profileIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = GdsIcons.userProfile,
        contentDescription = stringResource(R.string.lbl_profile)
    )
}

val settingsIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = GdsIcons.settingsIcon,
        contentDescription = stringResource(R.string.lbl_settings)
    )
}

/**
 * The four tabs of the navigation bar, in bar order. route is the start screen of each tab's
 * graph (the graph itself is reached through GolfAppState.navigateToTopLevelDestination); label
 * gives the text under the icon, the same string the icon uses as its description.
 */
enum class TopLevelDestination(
    val route: String,
    val icon: @Composable () -> Unit,
    val label: @Composable () -> String
) {
    ACTIVITY("activity_route", activityIconLambda, { stringResource(R.string.golf_activity_title) }),
    STATS("stats", statsIconLambda, { stringResource(R.string.app_tour_stats_title) }),
    PROFILE("profile_route", profileIconLambda, { stringResource(R.string.lbl_profile) }),
    SETTINGS("settings_route", settingsIconLambda, { stringResource(R.string.lbl_settings) })
}
