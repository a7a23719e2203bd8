/*
 * Draws one invited player as a full-width row, with the profile avatar first and then the
 * player's name. The row background and the name's text color come from ScorecardShotsMapCallbacks
 * helpers fed with Gds.colors. The avatar background switches between two static gray resources
 * according to the system dark theme.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.activity.data.InvitedPlayerData
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor

@Composable
fun InvitedPlayerRow(playerData: InvitedPlayerData) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ScorecardShotsMapCallbacks.getOutlineColor(Gds.colors))
            .padding(Gds.defaultDimensions.spacing.large),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The avatar gets both the image URL and the name. Its label uses labelLarge in the
        // primary color, and it is sized to the large icon dimension.
        ProfileAvatar(
            imageUrl = playerData.profileImageUrl,
            name = playerData.playerName,
            backgroundColor = if (isSystemInDarkTheme()) {
                colorResource(R.color.gray_40_static)
            } else {
                colorResource(R.color.gray_25_static)
            },
            textStyle = Gds.defaultType.labelLarge.withPrimaryColor(),
            size = Gds.defaultDimensions.icon.large
        )
        // The name is inset from the avatar by the medium spacing. TextStyle.copy takes color as
        // its first positional parameter, so only bodyMedium's text color is replaced.
        Text(
            modifier = Modifier
                .padding(start = Gds.defaultDimensions.spacing.medium),
            text = playerData.playerName,
            style = Gds.defaultType.bodyMedium.copy(ScorecardShotsMapCallbacks.getDividerColor(Gds.colors))
        )
    }
}
