/*
 * Shows the pre-start view of a golf activity: a collapsible header with the activity's name,
 * course and start time, and below it a card that summarises the invited players. The caller
 * supplies every value and callback, so the screen holds no state of its own and only reads the
 * data and invokes the callbacks. The card lists up to five overlapping avatars, covers the fifth
 * with a count of remaining invitees when more than five are invited, and offers buttons to view
 * all players and, when permitted, to invite more.
 */
package com.garmin.android.apps.golf.v3.activity.tournament

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.activity.GolfActivityCollapsableHeaderToolbar
import com.garmin.android.apps.golf.v3.activity.data.GolfActivityData
import com.garmin.android.apps.golf.v3.activity.data.PlayerInvitationData
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType
import com.garmin.android.apps.golf.v3.activity.leaderboard.LeaderboardBackgroundCard
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Shared by the avatar and the overflow circle drawn over it, so the circle covers the avatar
 * exactly.
 */
internal val AvatarSize = 56.dp

@Composable
fun UpcomingTournamentScreen(
    golfActivityData: GolfActivityData,
    players: List<PlayerInvitationData>,
    invitedCount: Int,
    canInvite: Boolean,
    onNavigateBack: () -> Unit,
    onNavigateToViewPlayers: () -> Unit,
    onNavigateToInvitePlayers: () -> Unit
) {
    // Both tournament types show tournamentName and fall back to an empty title when it is null.
    // Every other type uses the name its caller passes: the upcoming tournament's name, which
    // UpcomingTournamentScreenContent puts in roundXName with the round type GOLF_ROUND.
    val title = if (golfActivityData.activityRoundType == ActivityRoundType.GOLF_TOURNAMENT || golfActivityData.activityRoundType == ActivityRoundType.GOLF_SIM_TOURNAMENT) {
        // For both tournament types the title comes only from roundXName, and it becomes an empty
        // string when that is null.
        golfActivityData.roundXName ?: ""
    } else {
        // Other types prefer title, then roundXName, then an empty string.
        golfActivityData.title ?: golfActivityData.roundXName.orEmpty()
    }

    // At most five players are drawn, and fewer when the list is shorter; invitedCount, not this
    // list's size, drives the overflow count below.
    val visiblePlayers = players.take(5)

    // The activity header with titles: the tournament's name over its course (clubName) and its
    // start date text (the data holds no end date).
    GolfActivityCollapsableHeaderToolbar(
        headerToolbarTitle = title,
        headerToolbarSubtitle = golfActivityData.clubName.orEmpty(),
        activityPrimaryTitle = title,
        activitySecondaryTitles = listOfNotNull(golfActivityData.startTime),
        iconRes = if (golfActivityData.activityRoundType == ActivityRoundType.GOLF_SIM_ROUND || golfActivityData.activityRoundType == ActivityRoundType.GOLF_SIM_TOURNAMENT) {
            R.drawable.icon_golf_sim_black
        } else {
            R.drawable.ic_golfer
        },
        actions = {},
        onNavigateBack = onNavigateBack
    ) {
        // The card is inset by large spacing and rounded with medium spacing.
        val modifier1 = Modifier.padding(DefaultDimensions.spacing.large)
        val shape = RoundedCornerShape(DefaultDimensions.spacing.medium)
        LeaderboardBackgroundCard(modifier1, shape) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val modifier = Modifier.padding(top = DefaultDimensions.spacing.extraLarge)
                Text(
                    stringResource(R.string.golf_leaderboard_players),
                    modifier,
                    style = withMediumWeight(DefaultType.titleMedium)
                )
                val modifier2 = Modifier.padding(top = 2.dp)
                // invitedCount is formatted into the subtitle as given, so it can differ from the
                // number of avatars shown.
                Text(
                    stringResource(R.string.golf_lbl_tournament_players_invited, invitedCount),
                    modifier2,
                    style = withSecondaryColor(DefaultType.bodyLarge)
                )
                val modifier3 = Modifier.padding(vertical = DefaultDimensions.spacing.extraLarge)
                // Negative spacing so the avatars overlap, scaled with the font size
                val space = -DefaultDimensions.spacing.medium
                // At a font scale of 1.5 the overlap is 1.5 times the medium spacing, which keeps
                // the overlap in proportion to the font-scaled avatar circles.
                val avatarSpacing = space * LocalDensity.current.fontScale
                LazyRow(
                    modifier = modifier3,
                    horizontalArrangement = Arrangement.spacedBy(avatarSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Items are addressed by index because the overflow overlay below depends on
                    // the position i.
                    items(visiblePlayers.size) { i ->
                        val player = visiblePlayers[i]
                        Box(contentAlignment = Alignment.Center) {
                            ProfileAvatar(
                                size = AvatarSize,
                                imageUrl = player.imageUrlMedium ?: player.imageUrlSmall,
                                name = player.playerName,
                                textStyle = withPrimaryColor(DefaultType.titleSmall),
                                backgroundColor = if (isSystemInDarkTheme()) {
                                    colorResource(R.color.gray_40_static)
                                } else {
                                    colorResource(R.color.gray_25_static)
                                },
                                borderColor = Gds.colors.stroke.base,
                                borderWidth = 2.dp
                            )
                            // The last visible avatar is covered by a circle with the number of remaining players
                            if (invitedCount > 5 && i == 4) {
                                val color = Gds.colors.backgrounds.overlay
                                // Box stacks its children in order, so this circle paints over the
                                // avatar and the Text after it paints over the circle. The size
                                // goes through ComposeUtils.fontScaledSize with the same AvatarSize
                                // the avatar gets.
                                Canvas(
                                    modifier = ComposeUtils.fontScaledSize(LocalDensity.current, AvatarSize, Modifier)
                                        .clip(CircleShape),
                                    onDraw = { drawCircle(color) }
                                )
                                Text(
                                    text = stringResource(R.string.leaderboard_tied_player_number, invitedCount - 5),
                                    style = DefaultType.bodyLarge.copy(
                                        color = Gds.colors.text.overlay
                                    )
                                )
                            }
                        }
                    }
                }

                // The view-all button is always shown, whatever canInvite is.
                Button.Tertiary(
                    stringResource(R.string.txt_view_all),
                    onClick = { onNavigateToViewPlayers() }
                )

                // The invite button is left out entirely, not disabled, when inviting isn't
                // allowed.
                if (canInvite) {
                    Button.Tertiary(
                        stringResource(R.string.golf_lbl_invite_players),
                        onClick = { onNavigateToInvitePlayers() }
                    )
                }
            }
        }
    }
}
