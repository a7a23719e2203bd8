/*
 * Defines a composable lambda that stacks a leaderboard title above a no-internet alert card,
 * starting from the top and centred horizontally.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.getDividerColor
import com.garmin.android.apps.golf.v3.activity.GolfActivityDetailsInternetAlertCard
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Held as a value rather than a function, so callers can pass it directly wherever a composable
 * lambda is expected.
 */
val leaderboardCardContent = @Composable {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title uses the medium-weight titleMedium style, recoloured with the divider colour,
        // and has large top padding.
        Text(
            modifier = Modifier.padding(top = DefaultDimensions.spacing.large),
            text = stringResource(R.string.golf_tab_bar_leaderboard),
            style = withMediumWeight(DefaultType.titleMedium).copy(color = getDividerColor())
        )

        // Large vertical gap between the title and the alert card.
        Spacer(modifier = Modifier.height(DefaultDimensions.spacing.large))

        // Shows the leaderboard no-internet message and passes Color.Transparent as the card's
        // colour argument.
        GolfActivityDetailsInternetAlertCard(R.string.golf_lbl_leaderboard_no_internet, Color.Transparent)
    }
}
