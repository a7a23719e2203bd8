/*
 * Draws a player's avatar on a theme-dependent background and, when the player shares a standing
 * with others, darkens it and overlays a count of the other tied players. The Box centres the
 * overlay over the avatar.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.getDividerColor
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.ui.theme.Gds

@Composable
@JvmName("LeaderboardPlayerStandingIcon")
fun LeaderboardPlayerStandingIcon(
    profileImageUrl: String?,
    playerName: String,
    size: Dp,
    tiedCount: Int?
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
    ) {
        // Initials shown in place of an image use the divider colour.
        val avatarTextStyle = Gds.defaultType.titleMedium.copy(color = getDividerColor())
        ProfileAvatar(
            imageUrl = profileImageUrl,
            name = playerName,
            backgroundColor = if (isSystemInDarkTheme()) {
                Gds.colors.surface.container
            } else {
                Gds.colors.surface.secondary
            },
            size = size,
            textStyle = avatarTextStyle,
            showBorder = false
        )
        // A null count or a count of 1 leaves the avatar plain.
        if (tiedCount != null && tiedCount > 1) {
            // The scrim matches the avatar size and is clipped to a circle, so it covers only the
            // round avatar.
            Canvas(
                modifier = Modifier
                    .size(size)
                    .clip(CircleShape),
            ) {
                drawRect(
                    color = Color.Black,
                    alpha = 0.5f
                )
            }
            // The count excludes the player shown. Example: tiedCount 3 formats the string with 2.
            Text(
                text = stringResource(R.string.leaderboard_tied_player_number, tiedCount - 1),
                style = Gds.defaultType.bodyLarge.copy(
                    color = Gds.colors.text.white
                )
            )
        }

    }

}
