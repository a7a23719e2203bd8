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
