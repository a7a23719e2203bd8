/*
 * Draws a group of golf players as overlapping circular avatars with their names as text, in two
 * parts. Players flagged as winners go into a pill-shaped WinnerRow with a rank marker, and the
 * remaining players go into ParticipantAvatarsRow. Both rows list current users first, reverse
 * that list and give it to a reverse-layout LazyRow, so the original order still reads from the
 * start edge. A "+" indicator is laid over the avatar at the end edge when more players exist than
 * are drawn. Each row replaces its children's semantics with one content description built from
 * the player names.
 */
package com.garmin.android.apps.golf.v3.activity.tournament

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.MultiPlayerViewData
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Entry point that splits the players and chooses where the participant text goes. With
 * displaySelf false the text sits inline at the end of the FlowRow; with displaySelf true it goes
 * on its own line under the FlowRow. Note that showNameIfUser, not displaySelf, is forwarded as
 * the display flag to both avatar rows.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@JvmName("MultiPlayerView")
fun MultiPlayerView(
    modifier: Modifier = Modifier,
    players: List<MultiPlayerViewData>,
    rank: Int,
    playerCount: Int,
    backgroundColor: Color = colorResource(id = R.color.gray_25_static),
    textColor: Color = Gds.colors.text.black,
    titleStyle: TextStyle = DefaultType.labelLarge.withPrimaryColor(),
    valueStyle: TextStyle = DefaultType.labelSmall.withSecondaryColor(),
    displaySelf: Boolean = false,
    showNameIfUser: Boolean = true,
    onImageClick: () -> Unit = {}
) {
    // Partitioned once per players list and kept across recompositions until the list changes.
    val (winners, _) = remember(players) {
        // The losing half of the partition is discarded; non-winners are taken from topPlayers
        // further down instead.
        players.partition { it.isWinner }
    }

    // Sorting on a Boolean in descending order puts isUser == true first, so with 7 players of
    // whom one is the user, that user is always among the 5 kept.
    val topPlayers = players
        .sortedByDescending { it.isUser }
        .take(5)

    // Reversed to match the reversed layout of the avatar row
    val displayPlayers = topPlayers
        .filterNot { it.isWinner }
        .reversed()

    // Names are built from topPlayers, winners included, while playerCount is passed separately
    // for the total.
    val participants = MultiPlayerViewData.formatParticipantNames(
        topPlayers,
        playerCount,
        context = LocalContext.current,
    )

    Column {
        FlowRow(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(DefaultDimensions.spacing.small, Alignment.CenterVertically),
        ) {
            // winners comes from the full list, not from topPlayers, so a winner cut by take(5)
            // still reaches WinnerRow, which applies its own limit.
            if (winners.isNotEmpty()) {
                WinnerRow(
                    players = winners,
                    rank = rank,
                    displaySelf = showNameIfUser,
                    onImageClick = onImageClick
                )
                Spacer(modifier = Modifier.width(12.dp))
            }

            // This checks players, not displayPlayers, so a list made only of winners still
            // composes an empty avatar row whose content description is the participant text.
            if (players.isNotEmpty()) {
                ParticipantAvatarsRow(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = participants,
                    players = displayPlayers,
                    maxAvatars = playerCount,
                    backgroundColor = backgroundColor,
                    contentColor = textColor,
                    textStyle = titleStyle,
                    isVisble = showNameIfUser,
                    onImageClick = onImageClick
                )
            }

            // The spacer is added only when non-winner avatars exist, so the text does not start
            // with a gap after an empty row.
            if (!displaySelf) {
                if (displayPlayers.isNotEmpty()) {
                    Spacer(modifier = Modifier.width(DefaultDimensions.spacing.small))
                }

                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    text = participants,
                    style = valueStyle
                )
            }
        }

        // With displaySelf the participant names go below the avatars instead of beside them
        if (displaySelf) {
            Text(
                modifier = Modifier.padding(top = DefaultDimensions.spacing.extraSmall),
                text = participants,
                style = valueStyle
            )
        }
    }
}

/**
 * Draws the non-winner avatars, overlapping, in a reverse-layout row. maxAvatars only decides
 * whether the "+" overlay appears and does not limit how many avatars are drawn.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@JvmName("ParticipantAvatarsRow")
fun ParticipantAvatarsRow(
    modifier: Modifier,
    text: String,
    players: List<MultiPlayerViewData>,
    maxAvatars: Int,
    backgroundColor: Color,
    contentColor: Color,
    textStyle: TextStyle,
    isVisble: Boolean,
    onImageClick: () -> Unit
) {
    // clearAndSetSemantics hides every avatar's own description, so accessibility services read
    // only the participant text for the whole group.
    FlowRow(modifier = modifier.clearAndSetSemantics { contentDescription = text }) {
        LazyRow(
            reverseLayout = true,
            verticalAlignment = Alignment.CenterVertically,
            // Avatars overlap by a negative spacing that follows the font scale
            horizontalArrangement = Arrangement.spacedBy(-DefaultDimensions.spacing.small * LocalDensity.current.fontScale)
        ) {
            // Because players arrives reversed and the layout is reversed too, index 0 is the last
            // kept player and sits at the end edge.
            itemsIndexed(players) { index, player ->
                Box(modifier = Modifier) {
                    // The avatar is clickable only when the player has a profile image URL;
                    // otherwise onClick is null.
                    ProfileAvatar(
                        size = DefaultDimensions.icon.large,
                        imageUrl = player.profileImageUrl,
                        contentDescription = player.name ?: "",
                        textStyle = textStyle,
                        backgroundColor = backgroundColor,
                        contentColor = contentColor,
                        borderWidth = 2.dp,
                        displaySelf = isVisble,
                        isDisplayName = isVisble,
                        onClick = if (player.profileImageUrl != null) onImageClick else null,
                    )

                    // Example: with playerCount 8, at most five avatars are drawn and a "+" is
                    // laid over the one at index 0, because the Box draws it after the avatar.
                    if (maxAvatars > 5 && index == 0) {
                        UserCountIndicator(Alignment.Center,
                            28.dp,
                            2.dp)
                    }
                }
            }
        }
    }
}

/**
 * Both dimensions are multiplied by the font scale, so the marker grows with the avatars.
 */
@Composable
@JvmName("UserCountIndicator")
fun UserCountIndicator(
    alignment: Alignment,
    paddingHorizontal: Dp,
    paddingVertical: Dp = 0.dp
) {
    // Padding comes before background, so the circle is inset. Example: 28.dp with 2.dp at font
    // scale 1 gives a 28dp box holding a 24dp circle. copy(alpha = 0.5f) replaces the literal's
    // own alpha.
    Box(
        modifier = Modifier
            .size(paddingHorizontal * LocalDensity.current.fontScale)
            .padding(paddingVertical * LocalDensity.current.fontScale)
            .background(
                Color(0x80000000).copy(alpha = 0.5f),
                CircleShape
            ),
        contentAlignment = alignment,
    ) {
        Text(
            text = "+",
            style = DefaultType.labelLarge.copy(color = Gds.colors.text.hover)
        )
    }
}

/**
 * Draws up to three winners in a light-gray pill together with a rank marker, and gives the whole
 * pill one spoken description.
 */
@Composable
fun WinnerRow(
    players: List<MultiPlayerViewData>,
    rank: Int,
    displaySelf: Boolean,
    onImageClick: () -> Unit
) {
    // Users are sorted first before the cut, as in MultiPlayerView, so a winning user always stays
    // among the three.
    val players = players
        .sortedByDescending { it.isUser }
        .take(3)

    // Reversed to match the reversed layout of the row
    val avatarPlayers = players.reversed()

    // rank is passed where MultiPlayerView passes playerCount.
    val names = MultiPlayerViewData.formatParticipantNames(players, rank, context = LocalContext.current)

    // Example: rank 1 gives the first-place label; rank 2 or 3 gives the tie label; rank 5 gives
    // the tied string formatted with 5.
    val appendices = when {
        rank > 1 -> {
            if (rank > 3) {
                stringResource(id = R.string.golf_round_tied, rank)
            } else {
                stringResource(id = R.string.golf_activity_tie_lbl)
            }
        }
        else -> stringResource(id = R.string.golf_lbl_first_place)
    }

    // This text is used only as the semantics description and is not drawn.
    val text = names + " " + appendices

    // RoundedCornerShape(50) rounds each corner by 50 percent, which gives a pill outline. The
    // negative spacing overlaps the avatars in the same way as the participant row.
    LazyRow(
        modifier = Modifier
            .clearAndSetSemantics { contentDescription = text }
            .background(colorResource(id = R.color.light_gray), RoundedCornerShape(50)),
        reverseLayout = true,
        horizontalArrangement = Arrangement.spacedBy(
            -DefaultDimensions.spacing.small * LocalDensity.current.fontScale,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically,
        contentPadding = PaddingValues(
            start = 2.dp,
            top = 2.dp,
            end = DefaultDimensions.spacing.small,
            bottom = 2.dp
        ),
    ) {
        // WinnerStatus is emitted inside the item at index 0, the one at the end edge.
        itemsIndexed(avatarPlayers) { index, player ->
            if (index == 0) {
                WinnerStatus(rank)
            }

            Box(contentAlignment = Alignment.Center) {
                ProfileAvatar(
                    size = DefaultDimensions.icon.large,
                    imageUrl = player.profileImageUrl,
                    contentDescription = player.name ?: "",
                    textStyle = DefaultType.labelLarge.withPrimaryColor(),
                    backgroundColor = colorResource(id = R.color.gray_25_static),
                    contentColor = colorResource(id = R.color.light_gray),
                    borderWidth = 2.dp,
                    displaySelf = displaySelf,
                    isDisplayName = displaySelf,
                    onClick = if (player.profileImageUrl != null) onImageClick else null,
                )

                // With rank above 3, a "+" the size of the avatar and with no padding covers the
                // end avatar.
                if (rank > 3 && index == 0) {
                    UserCountIndicator(Alignment.Center,
                        DefaultDimensions.icon.large)
                }
            }
        }
    }
}

/**
 * Draws the rank marker: a text label for tied ranks above 1, or a tinted icon for rank 1 or
 * below.
 */
@Composable
fun WinnerStatus(rank: Int) {
    // Example: rank 5 gives "5 " followed by the tie label, while rank 2 or 3 gives the tie label
    // alone.
    val text = when {
        rank > 3 -> {
            "$rank " + stringResource(id = R.string.golf_activity_tie_lbl)
        }
        else -> stringResource(id = R.string.golf_activity_tie_lbl)
    }

    if (rank > 1) {
        Spacer(modifier = Modifier.width(DefaultDimensions.spacing.extraSmall))
        Text(
            text = text,
            style = DefaultType.labelSmall.withPrimaryColor(),
        )
        Spacer(modifier = Modifier.width(DefaultDimensions.spacing.extraSmall))
    } else {
        // The icon is scaled by the font scale and centred in a box sized like an avatar, so it
        // takes an avatar's place in the row.
        Box(modifier = Modifier.size(DefaultDimensions.icon.large * LocalDensity.current.fontScale)) {
            Image(
                painterResource(R.drawable.ic_leaderboard),
                contentDescription = stringResource(id = R.string.golf_lbl_first_place),
                modifier = Modifier
                    .size(12.dp * LocalDensity.current.fontScale)
                    .align(Alignment.Center),
                colorFilter = ColorFilter.tint(colorResource(R.color.gray_50_static)))
        }
        Spacer(modifier = Modifier.width(DefaultDimensions.spacing.extraSmall))
    }
}
