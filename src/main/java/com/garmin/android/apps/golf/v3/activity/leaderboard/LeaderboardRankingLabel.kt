/*
 * Draws a one-row ranking label: an optional leaderboard icon, then the ranking text, both
 * vertically centred and packed to the start.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType

@Composable
fun LeaderboardRankingLabel(
    modifier: Modifier,
    rankingText: String,
    showIcon: Boolean,
) {
    // One colour feeds both the icon tint and the text style, so changing it here changes both.
    val rankingTextColor = colorResource(R.color.gray_70_static)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When showIcon is false, neither the icon nor its trailing spacer is emitted, so the text
        // begins at the row's start edge.
        if (showIcon) {
            val icon = painterResource(id = R.drawable.ic_leaderboard)
            // The null content description means accessibility services read only the ranking
            // text.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(Gds.defaultDimensions.icon.large)
                    .padding(top = Gds.defaultDimensions.spacing.small),
                tint = rankingTextColor
            )
            Spacer(Modifier.width(Gds.defaultDimensions.spacing.medium))
        }

        Text(
            text = rankingText,
            style = DefaultType.labelLarge.copy(color = rankingTextColor)
        )
    }
}
