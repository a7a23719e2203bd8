/*
 * Builds a shareable summary card of a multiplayer golf round in Jetpack Compose: a top area with
 * a background image and title texts, a bordered standings panel, and a logo tag at the bottom
 * end. The public composable splits the players into winners and the rest. It draws the winners
 * inside a highlighted frame with a badge whose look depends on whether there is exactly one
 * winner, then lists the remaining players below. Each player line comes from the private row
 * composable, which takes a flag for a left accent bar and an avatar click handler that only the
 * signed-in user's row receives.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.v3.activity.data.PlayerShareScoringData
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.golf.v3.ui.common.nonScaledSp
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * isTied only picks the height weight of the standings panel, while the badge style is chosen
 * separately from the winner count, so the two inputs are never checked against each other.
 */
@Composable
fun MultiplayerRoundShareCard(
    isTied: Boolean,
    primaryText: String,
    secondaryTexts: ArrayList<String>,
    winnerPlayers: List<PlayerShareScoringData>,
    otherPlayers: List<PlayerShareScoringData>,
    onAvatarClick: (() -> Unit)?
) {
    // Read once and kept by remember, so a change of signed-in user while the card stays composed
    // does not move the avatar click to another row.
    val loggedInProfileId = remember { UserBizMgr.getSignedInUserProfileIDFromCache() }
    // The config's weight sets how tall the standings panel is relative to the title area above
    // it, which always has weight 1.
    val sizeConfig = if (isTied) {
        ShareCardConfig.Equal
    } else {
        ShareCardConfig.Default
    }

    val spacing = Gds.defaultDimensions.spacing
    val titleSmall = Gds.defaultType.titleSmall
    val labelLarge = Gds.defaultType.labelLarge

    // There is no bottom padding, so the logo image at the end sits flush against the card's lower
    // edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScorecardShotsMapCallbacks.outlineColor)
            .padding(
                start = spacing.large,
                end = spacing.large,
                top = spacing.large
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            // The image is declared before the titles, so the titles are drawn on top of it inside
            // the centered Box.
            Image(
                painter = painterResource(id = R.drawable.competitive_round_background),
                contentDescription = null,
            )

            GolfActivityTitles(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = spacing.large),
                primaryText,
                titleSmall.withMediumWeight().withPrimaryColor()
                    .copy(fontSize = titleSmall.fontSize.value.nonScaledSp),
                secondaryTexts,
                labelLarge.withSecondaryColor()
                    .copy(fontSize = labelLarge.fontSize.value.nonScaledSp),
                Arrangement.spacedBy(spacing.small, Alignment.Bottom)
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(sizeConfig.weight),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        Gds.colors.stroke.base,
                        RoundedCornerShape(spacing.medium)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Exactly one winner selects OnlyOneWinner, and both zero winners and two or more
                // winners fall through to Tie.
                val winnerConfig = if (winnerPlayers.size == 1) {
                    WinnerHighlightConfig.OnlyOneWinner
                } else {
                    WinnerHighlightConfig.Tie
                }

                // Holds the badge's measured width in pixels. It starts at 0, so the first frame
                // offsets the badge by spacing.medium. The layout callback then writes the real
                // width, and the state change recomposes with the larger offset.
                var width by remember { mutableIntStateOf(0) }
                // The badge is shifted down by its measured size, but never less than the corner spacing
                val badgeOffset = max(with(LocalDensity.current) { width.toDp() }, spacing.medium)

                // Kotlin's collection minus drops every entry equal to any winner and keeps the
                // order, so a winner who is also in otherPlayers is listed only once.
                val listMinusWinners = otherPlayers - winnerPlayers
                // -1L stands for no remaining player. In that case every winner row compares
                // unequal and gets the accent bar, unless a profile id is itself -1.
                val firstNonWinnerID = if (listMinusWinners.isNotEmpty()) {
                    listMinusWinners.first().profileId
                } else {
                    -1L
                }

                // A TopStart Box lets the badge overlap the winners frame: the badge is aligned to
                // the bottom center, then pushed down by badgeOffset past the frame's lower
                // border.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.border(
                            2.dp,
                            colorResource(id = winnerConfig.borderColorRes),
                            RoundedCornerShape(spacing.medium)
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Winners are drawn in the order given. Only the row whose profile id
                        // matches the signed-in user receives the avatar click handler.
                        winnerPlayers.forEach { winner ->
                            val shouldColor = winner.profileId != firstNonWinnerID
                            PlayerShareSummaryRow(
                                shouldColor,
                                winner.profileImageUrl,
                                winner.playerName,
                                "${winner.typeScore}",
                                if (winner.profileId == loggedInProfileId) onAvatarClick else null
                            )
                        }
                    }

                    // onGloballyPositioned comes before offset and padding in the chain, so it
                    // reports the badge's full laid-out size, of which only the width is stored.
                    Row(
                        modifier = Modifier
                            .onGloballyPositioned { coordinates ->
                                width = coordinates.size.width
                            }
                            .offset(y = badgeOffset)
                            .background(
                                colorResource(id = winnerConfig.borderColorRes),
                                RoundedCornerShape(spacing.extraLarge)
                            )
                            .padding(horizontal = spacing.large, vertical = spacing.small)
                            .align(Alignment.BottomCenter),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only configs with showIcon add the leaderboard icon and its gap, so
                        // otherwise the badge holds the text alone.
                        if (winnerConfig.showIcon) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_leaderboard),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                                tint = colorResource(id = winnerConfig.iconColorRes)
                            )

                            Spacer(modifier = Modifier.width(spacing.medium))
                        }

                        // The label uses iconColorRes, like the icon, while the pill background
                        // uses borderColorRes, the same color as the winners frame border.
                        Text(
                            text = LocalContext.current.getString(winnerConfig.textRes),
                            style = labelLarge.copy(
                                color = colorResource(id = winnerConfig.iconColorRes),
                                fontSize = labelLarge.fontSize.value.nonScaledSp
                            )
                        )
                    }
                }

                val nonWinnerList = listMinusWinners
                // For example, winners [A] and others [A, B, C] give [B, C] and firstNonWinnerID
                // B, so rows A and C get the accent bar and B does not.
                nonWinnerList.forEach { nonWinner ->
                    val shouldColor = nonWinner.profileId != firstNonWinnerID
                    PlayerShareSummaryRow(
                        shouldColor,
                        nonWinner.profileImageUrl,
                        nonWinner.playerName,
                        "${nonWinner.typeScore}",
                        if (nonWinner.profileId == loggedInProfileId) onAvatarClick else null
                    )
                }
            }
        }

        // Aligned to the end of the outer Column after both weighted boxes, so it takes only its
        // own height and the boxes share the rest.
        Image(
            painterResource(R.drawable.garmin_logo_tag),
            contentDescription = null,
            modifier = Modifier.align(Alignment.End)
        )
    }
}

/**
 * Draws one player line: an avatar, then a row holding the name and the score. When shouldColor is
 * true, a 4 dp accent bar is drawn at the start of the name area.
 */
@Composable
private fun PlayerShareSummaryRow(
    shouldColor: Boolean,
    imageUrl: String?,
    playerName: String,
    score: String,
    onAvatarClick: (() -> Unit)?
) {
    val spacing = Gds.defaultDimensions.spacing
    val bodyMedium = Gds.defaultType.titleMedium
    val titleSmall = Gds.defaultType.titleSmall

    // IntrinsicSize.Max gives this row the height of its tallest child, usually the padded avatar.
    // That gives the inner row's fillMaxHeight, and so the accent bar, a defined height to fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(start = spacing.large)
                .padding(vertical = spacing.medium)
        ) {
            // onClick is always a non-null lambda, so when onAvatarClick is null a tap simply does
            // nothing.
            ProfileAvatar(
                size = Gds.defaultDimensions.icon.large,
                imageUrl = imageUrl,
                name = playerName,
                textStyle = bodyMedium.withPrimaryColor()
                    .copy(fontSize = bodyMedium.fontSize.value.nonScaledSp),
                backgroundColor = colorResource(id = R.color.gray_25_static),
                showBorder = false,
                onClick = { onAvatarClick?.invoke() }
            )
        }

        val baseColor = ScorecardShotsMapCallbacks.primaryAccentColor
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .then(
                    if (shouldColor) {
                        // Accent bar along the left edge of the row
                        Modifier.drawBehind {
                            // Multiplying by density turns 4 dp into pixels, for example 12 px at
                            // density 3. drawBehind comes before the padding modifiers, so the bar
                            // hugs the inner row's left edge while the text starts after
                            // spacing.large.
                            drawRect(
                                color = baseColor,
                                topLeft = Offset.Zero,
                                size = Size(4 * density, size.height)
                            )
                        }
                    } else {
                        Modifier
                    }
                )
                .padding(start = spacing.large)
                .padding(vertical = spacing.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name whatever width the score leaves, so a long name is cut to
            // one ellipsized line and the score keeps its full width.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = spacing.large)
                    .fillMaxWidth(),
                text = playerName,
                style = titleSmall.withPrimaryColor()
                    .copy(fontSize = titleSmall.fontSize.value.nonScaledSp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = score,
                style = titleSmall.withPrimaryColor()
                    .copy(fontSize = titleSmall.fontSize.value.nonScaledSp),
                modifier = Modifier.padding(end = spacing.large)
            )
        }
    }
}
