package com.garmin.android.apps.golf.v3.activity.tournament

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.activity.data.MultiPlayerViewData
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * A participant's avatar of [size] dp in the given style and colours, bordered as
 * ParticipantAvatarsRow draws them. Only a player with a profile image takes the click.
 */
@Composable
internal fun UserAvatar(
    player: MultiPlayerViewData,
    onClick: () -> Unit,
    textStyle: TextStyle,
    backgroundColor: Color,
    contentColor: Color,
    size: Int,
) {
    ProfileAvatar(
        size = size.dp,
        imageUrl = player.profileImageUrl,
        contentDescription = player.name ?: "",
        textStyle = textStyle,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        borderWidth = 2.dp,
        onClick = if (player.profileImageUrl != null) onClick else null,
    )
}

/**
 * A participant's plain avatar circle at the large icon size. Only a player with a profile image
 * takes the click.
 */
@Composable
internal fun UserAvatarCircle(
    player: MultiPlayerViewData,
    onClick: () -> Unit,
) {
    ProfileAvatar(
        size = DefaultDimensions.icon.large,
        imageUrl = player.profileImageUrl,
        contentDescription = player.name ?: "",
        textStyle = DefaultType.labelLarge.withPrimaryColor(),
        onClick = if (player.profileImageUrl != null) onClick else null,
    )
}
